/*
 * Handles Rong push notifications: arriving notifications are not shown as a popup, and a tapped
 * notification opens a chat screen chosen by conversation type. Private chats go to an owner
 * conversation when the target id is recognised as an owner id, and to a private conversation
 * otherwise. Every other conversation type opens a group conversation. Each screen gets the push
 * title and the target id.
 */
package com.taldabex.guanjia.global.business.im.receiver;

import android.content.Context;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;

import io.rong.imlib.model.Conversation;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 可对单聊、群聊、系统消息的点击进行不同的处理
 *
 */
public class CusRongNotificationReceiver extends PushMessageReceiver {

    // 不进行推送消息弹窗
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        return true; // false 会弹出推送消息，true不会弹出
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        // single the Push notification is received and intent to the specified
        // activity.
        if (pushNotificationMessage != null) {
            // Types are compared by numeric value; any non-private type, system messages included,
            // falls through to the group branch.
            if (pushNotificationMessage.getConversationType().getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                // 判断targetId是否为业主消息
                final boolean isProprietor = ChatMessageHelper.isProprietorId(pushNotificationMessage.getTargetId());
                if (isProprietor) {
                    // 启动业主会话
                    ActivityNavigator.startProprietorConversation(context, pushNotificationMessage.getPushTitle(), pushNotificationMessage.getTargetId());
                } else {
                    // 启动私信会话
                    ActivityNavigator.startPrivateConversation(context, pushNotificationMessage.getPushTitle(), pushNotificationMessage.getTargetId());
                }
            } else {
                ActivityNavigator.startGroupConversation(context, pushNotificationMessage.getPushTitle(), pushNotificationMessage.getTargetId());
            }
        }
        // True is returned in every case, including a null message, which reports the click as
        // handled.
        return true;
    }


}
