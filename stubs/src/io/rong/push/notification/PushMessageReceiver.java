/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Receives push broadcasts. ACTION_MESSAGE_ARRIVED brings a text message in: it is stored as
 * received (RongIMClient) and then offered to onNotificationMessageArrived. ACTION_MESSAGE_CLICKED
 * tells of a tap on such a notification. The extras name the conversation type (an int), the target
 * id, the sender id, the title and the text.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_SENDER_ID = "senderId";
    public static final String EXTRA_PUSH_TITLE = "pushTitle";
    public static final String EXTRA_PUSH_CONTENT = "pushContent";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Conversation.ConversationType type = Conversation.ConversationType.setValue(
                intent.getIntExtra(EXTRA_CONVERSATION_TYPE, Conversation.ConversationType.PRIVATE.getValue()));
        PushNotificationMessage message = new PushNotificationMessage(type, intent.getStringExtra(EXTRA_TARGET_ID),
                intent.getStringExtra(EXTRA_SENDER_ID), intent.getStringExtra(EXTRA_PUSH_TITLE),
                intent.getStringExtra(EXTRA_PUSH_CONTENT));
        if (message.getTargetId() == null) {
            return;
        }
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            String text = message.getPushContent() == null ? "" : message.getPushContent();
            RongIMClient.getInstance().receiveMessage(
                    Message.obtain(message.getTargetId(), type, TextMessage.obtain(text)), message.getSenderId());
            onNotificationMessageArrived(context, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, message);
        }
    }

    /** Return true when the app shows the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /** Return true when the app opened the conversation itself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
