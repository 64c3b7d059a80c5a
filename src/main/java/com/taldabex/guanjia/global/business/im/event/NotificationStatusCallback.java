/*
 * Relays a received message toward a possible notification. When the SDK reports the
 * conversation's status as NOTIFY, it asks for the global quiet hours and passes itself to
 * QuietHoursCallback, so the event and message reach showNotification. Any other status, a null
 * status or an error ends the chain with nothing shown.
 */
package com.taldabex.guanjia.global.business.im.event;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final RongCloudEvent event;
    final Message message;

    NotificationStatusCallback(RongCloudEvent event, Message message) {
        this.event = event;
        this.message = message;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus status) {
        if (status != null && Conversation.ConversationNotificationStatus.NOTIFY == status) {
            // 会话未设置免打扰时再检查免打扰时段
            RongIM.getInstance().getNotificationQuietHours(new QuietHoursCallback(this));
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
