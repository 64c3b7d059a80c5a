/*
 * Hands out notification ids from a counter kept in its own SharedPreferences file, starting at 1
 * and wrapping back to 1 after Integer.MAX_VALUE.
 */
package com.selvevio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通知 id 分配：每次取下一个 id 并持久化，重启后继续递增
 */
public class NotificationUtil {
    private static final String SP_NAME = "notification_id";
    private static final String KEY_NEXT_ID = "next_id";

    private NotificationUtil() {
    }

    /**
     * synchronized stops two callers in one process from reading the same value. apply updates the
     * in-memory value before returning, so the next call sees the new value.
     */
    public static synchronized int getNextNotificationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int id = sp.getInt(KEY_NEXT_ID, 1);
        sp.edit().putInt(KEY_NEXT_ID, id == Integer.MAX_VALUE ? 1 : id + 1).apply();
        return id;
    }
}
