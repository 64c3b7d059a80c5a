package com.taldabex.guanjia.global.business.im.event;

import android.text.TextUtils;

import com.selvevio.sdk.log.LogUtil;

import io.rong.imlib.RongIMClient;

/**
 * Last step of the background notification chain, holding the status callback for its event and
 * message.
 */
class QuietHoursCallback extends RongIMClient.GetNotificationQuietHoursCallback {
    final NotificationStatusCallback notificationCallback;

    QuietHoursCallback(NotificationStatusCallback callback) {
        this.notificationCallback = callback;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // On error the message gets no notification.
        LogUtil.d("获取融云免打扰状态失败：" + errorCode);
    }

    @Override
    public void onSuccess(String s, int i) {
        LogUtil.d("获取融云免打扰状态成功 " + s + "," + i);
        // 未设置有效的免打扰时段时显示通知
        if (TextUtils.isEmpty(s) || i <= 0 || i >= 1440) {
            QuietHoursCallback quietHoursCallback = QuietHoursCallback.this;
            quietHoursCallback.notificationCallback.event.showNotification(quietHoursCallback.notificationCallback.message);
        }
    }
}
