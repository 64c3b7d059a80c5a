/*
 * Lazily created singleton that keeps the Application passed to init and, on each notifyAppStart,
 * records the opened activity's class name and the current time and logs both. It makes no network
 * calls.
 */
package com.taldabex.guanjia.global.business.push;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * 推送入口。推送云服务在这个构建里没有（不重建），这里只是让调用处能运行的简单替身：
 * init 记下应用，notifyAppStart 记下应用最近一次被打开的页面和时间（推送统计打开次数用），不连任何服务。
 * 通知的点击由 ActivityNavigator.onPushNotificationClick 处理。
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static PushManager instance;

    private Application application;
    private String lastStartPage;
    private long lastStartTime;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        Log.i(TAG, "push service is not part of this build; notifications come only from the IM stand-in");
    }

    public void notifyAppStart(Activity activity) {
        // A call before init is logged as a warning and leaves the last page and time unchanged.
        if (application == null) {
            Log.w(TAG, "notifyAppStart before init: " + activity.getClass().getSimpleName());
            return;
        }
        lastStartPage = activity.getClass().getName();
        // Wall-clock milliseconds, so the value moves if the device clock is changed.
        lastStartTime = System.currentTimeMillis();
        Log.d(TAG, "app start " + lastStartPage + " at " + lastStartTime);
    }
}
