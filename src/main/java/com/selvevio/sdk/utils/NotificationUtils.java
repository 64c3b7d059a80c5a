/*
 * Posts a notification on one fixed channel, creating that channel first on Android O and above.
 * Each notification gets a new id from NotificationUtil, so earlier notifications stay instead of
 * being replaced.
 */
package com.selvevio.sdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 发送一条系统通知（Android O 起先建通知渠道）
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "message_channel";
    private static final String CHANNEL_NAME = "消息通知";
    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationUtils(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void sendNotification(String title, String content, int smallIcon, PendingIntent intent,
                                 String ticker, boolean autoCancel, Uri sound) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every send still leaves a single channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setSmallIcon(smallIcon)
                .setContentIntent(intent)
                .setAutoCancel(autoCancel)
                .setWhen(System.currentTimeMillis());
        if (sound != null) {
            // On O and above, sound comes from the channel settings, so this setting only affects
            // older versions.
            builder.setSound(sound);
        }
        Notification notification = builder.build();
        // The id must differ on each call for notifications to stack rather than replace each
        // other.
        mManager.notify(NotificationUtil.getNextNotificationId(mContext), notification);
    }
}
