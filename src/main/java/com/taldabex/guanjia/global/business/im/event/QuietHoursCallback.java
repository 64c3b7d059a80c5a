/*
 * Receives the SDK's quiet-hours setting and calls showNotification on the event held by the
 * NotificationStatusCallback, for that callback's message. It skips the notification only when a
 * valid window (non-empty start, span from 1 to 1439 minutes) covers the current local time. An
 * error only logs, so nothing is shown.
 */
package com.taldabex.guanjia.global.business.im.event;

import android.text.TextUtils;

import java.util.Calendar;

import com.selvevio.sdk.log.LogUtil;

import io.rong.imlib.RongIMClient;

class QuietHoursCallback extends RongIMClient.GetNotificationQuietHoursCallback {
    final NotificationStatusCallback notificationCallback;

    QuietHoursCallback(NotificationStatusCallback callback) {
        this.notificationCallback = callback;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        LogUtil.d("获取融云免打扰状态失败：" + errorCode);
    }

    @Override
    public void onSuccess(String startTime, int spanMinutes) {
        LogUtil.d("获取融云免打扰状态成功 " + startTime + "," + spanMinutes);
        // 未设置有效的免打扰时段或当前不在免打扰时段内时显示通知
        if (TextUtils.isEmpty(startTime) || spanMinutes <= 0 || spanMinutes >= 1440 || !isInQuietHours(startTime, spanMinutes)) {
            QuietHoursCallback quietHoursCallback = QuietHoursCallback.this;
            quietHoursCallback.notificationCallback.event.showNotification(quietHoursCallback.notificationCallback.message);
        }
    }

    /**
     * Parses "H" or "H:MM" into minutes of the day, ignoring any seconds part, and measures how
     * far now lies after the start, wrapping past midnight. For example, start "22:30" (1350) at
     * 01:00 (60) gives ((60-1350)%1440+1440)%1440 = 150, which is quiet for any span of 150 or
     * more.
     */
    private static boolean isInQuietHours(String start, int spanMinutes) {
        String[] parts = start.split(":");
        int startMinutes = Integer.parseInt(parts[0].trim()) * 60
                + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int elapsed = ((nowMinutes - startMinutes) % 1440 + 1440) % 1440;
        // The end minute counts as quiet, so the rest mode's 00:00:00 plus 1439 minutes covers
        // the whole day.
        return elapsed <= spanMinutes;
    }
}
