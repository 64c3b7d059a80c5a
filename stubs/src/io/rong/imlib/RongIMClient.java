/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The IM client: a message and conversation store in this process. Connecting with a token makes
 * the store answer for that user; sent and inserted messages are kept per conversation, newest
 * last, and the conversation list shows each conversation's latest message. Results come through
 * the callbacks on the main thread, as from the real service.
 */
public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<Runnable> storeListeners = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;
    private String appKey;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;
    private String quietHoursStart;
    private int quietHoursSpan;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- connection

    /** Uses another application key: the store of the previous one is dropped and the user logged out. */
    public synchronized void switchAppKey(String newAppKey) {
        if (!TextUtils.equals(appKey, newAppKey)) {
            appKey = newAppKey;
            messages.clear();
            conversations.clear();
            quietHoursStart = null;
            quietHoursSpan = 0;
            logout();
        }
    }

    /**
     * Connects as the user that the token names. There is no token service here: the token is the
     * user's IM id (the server stand-in hands each user's IM id out as the token). An empty token is
     * refused as incorrect.
     */
    public void connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return;
        }
        synchronized (this) {
            currentUserId = token;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** The id that messages sent from now on carry as their sender. */
    public synchronized void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        synchronized (this) {
            if (status == newStatus) {
                return;
            }
            status = newStatus;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(newStatus);
                }
            }
        });
    }

    // ---------------------------------------------------------------- messages

    /**
     * Stores an outgoing message from the current user (onAttached), then marks it sent
     * (onSuccess). Without a target, or while not connected, it fails (onError).
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())
                || message.getContent() == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(message, ErrorCode.PARAMETER_ERROR);
                    }
                }
            });
            return;
        }
        final boolean connected;
        synchronized (this) {
            connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
            message.setSenderUserId(currentUserId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENDING);
            store(message);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                }
                message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                notifyStoreChanged();
                if (callback != null) {
                    if (connected) {
                        callback.onSuccess(message);
                    } else {
                        callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                    }
                }
            }
        });
        notifyStoreChanged();
    }

    /**
     * Stores a message as received from senderUserId at sentTime, without notifying the receive
     * listener. The received status is accepted and not used.
     */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      final ResultCallback<Message> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        synchronized (this) {
            store(message);
            message.setSentTime(sentTime);
            Conversation conversation = conversationOf(type, targetId);
            conversation.setLatest(message);
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        notifyStoreChanged();
        succeed(callback, message);
    }

    /**
     * Stores a message that arrived for the current user (from senderUserId) and hands it to the
     * receive listener. The push receiver brings such messages in.
     */
    public void receiveMessage(final Message message, String senderUserId) {
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        synchronized (this) {
            store(message);
            Conversation conversation = conversationOf(message.getConversationType(), message.getTargetId());
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        notifyStoreChanged();
        post(new Runnable() {
            @Override
            public void run() {
                if (receiveMessageListener != null) {
                    // left is always 0 here, because each message is handed over on its own. In
                    // the real SDK it counts how many messages of a received batch are still to
                    // come.
                    receiveMessageListener.onReceived(message, 0);
                }
            }
        });
    }

    private void store(Message message) {
        message.setMessageId(nextMessageId++);
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        messages.add(message);
        conversationOf(message.getConversationType(), message.getTargetId()).setLatest(message);
    }

    /**
     * Up to count messages of the conversation older than oldestMessageId (-1: the newest), newest
     * first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                Message message = messages.get(i);
                if (inConversation(message, type, targetId)
                        && (oldestMessageId < 0 || message.getMessageId() < oldestMessageId)) {
                    result.add(message);
                }
            }
        }
        succeed(callback, result);
    }

    /** Marks every message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        boolean changed = false;
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null && conversation.getUnreadMessageCount() > 0) {
                conversation.setUnreadMessageCount(0);
                changed = true;
            }
        }
        if (changed) {
            notifyStoreChanged();
        }
    }

    /** The conversation's messages, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (inConversation(message, type, targetId)) {
                result.add(message);
            }
        }
        return result;
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean removed = false;
        synchronized (this) {
            for (int id : messageIds) {
                for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                    if (it.next().getMessageId() == id) {
                        it.remove();
                        removed = true;
                    }
                }
            }
            refreshLatest();
        }
        notifyStoreChanged();
        succeed(callback, removed);
    }

    /** Deletes every message of the conversation; the conversation itself stays listed. */
    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                if (inConversation(it.next(), type, targetId)) {
                    it.remove();
                }
            }
            refreshLatest();
        }
        notifyStoreChanged();
        succeed(callback, true);
    }

    private static boolean inConversation(Message message, Conversation.ConversationType type, String targetId) {
        return message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId);
    }

    /** Makes each conversation's latest message match what is left in the store. */
    private void refreshLatest() {
        for (Conversation conversation : conversations.values()) {
            Message latest = null;
            for (Message message : messages) {
                if (inConversation(message, conversation.getConversationType(), conversation.getTargetId())) {
                    latest = message;
                }
            }
            if (latest != null) {
                conversation.setLatest(latest);
            } else {
                conversation.clearLatest();
            }
        }
    }

    // ---------------------------------------------------------------- conversations

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + "/" + targetId;
    }

    private Conversation conversationOf(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations of the given types (all when none given): those on top first, then newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            List<Conversation.ConversationType> wanted = types == null ? null : Arrays.asList(types);
            for (Conversation conversation : conversations.values()) {
                if (wanted == null || wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                    result.add(conversation);
                }
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        succeed(callback, result);
    }

    /** The conversation, or null when it is not in the store. */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(type, targetId));
        }
        succeed(callback, conversation);
    }

    /** Takes the conversation off the list; its messages stay. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId));
        }
        notifyStoreChanged();
        succeed(callback, removed != null);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversationOf(type, targetId).setTop(top);
        }
        notifyStoreChanged();
        succeed(callback, true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus notificationStatus,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            conversationOf(type, targetId).setNotificationStatus(notificationStatus);
        }
        succeed(callback, notificationStatus);
    }

    /** NOTIFY unless the conversation was set to DO_NOT_DISTURB. */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus result;
        synchronized (this) {
            Conversation conversation = conversations.get(key(type, targetId));
            result = conversation == null ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus();
        }
        succeed(callback, result);
    }

    // ---------------------------------------------------------------- quiet hours

    /** No notifications for spanMinutes from startTime ("HH:mm:ss") each day. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, final OperationCallback callback) {
        if (TextUtils.isEmpty(startTime) || spanMinutes <= 0 || spanMinutes >= 1440) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ErrorCode.PARAMETER_ERROR);
                    }
                }
            });
            return;
        }
        // Only getNotificationQuietHours reads these fields, so in this stub they hold back no
        // notification. In the real SDK, quiet hours silence message notifications during that
        // window each day.
        synchronized (this) {
            quietHoursStart = startTime;
            quietHoursSpan = spanMinutes;
        }
        succeed(callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        synchronized (this) {
            quietHoursStart = null;
            quietHoursSpan = 0;
        }
        succeed(callback);
    }

    /** The quiet hours set, or "" and 0 when none are. */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final String start;
        final int span;
        synchronized (this) {
            start = quietHoursStart == null ? "" : quietHoursStart;
            span = quietHoursSpan;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(start, span);
                }
            }
        });
    }

    // ---------------------------------------------------------------- store listeners and callbacks

    /** Runs listener on the main thread after every change of the store. */
    public void addStoreListener(Runnable listener) {
        storeListeners.add(listener);
    }

    public void removeStoreListener(Runnable listener) {
        storeListeners.remove(listener);
    }

    private void notifyStoreChanged() {
        post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : storeListeners) {
                    listener.run();
                }
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private <T> void succeed(final ResultCallback<T> callback, final T result) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    private <T> void fail(final ResultCallback<T> callback, final ErrorCode code) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code);
                }
            });
        }
    }

    private void succeed(final OperationCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    // ---------------------------------------------------------------- callback types

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        /** startTime "HH:mm:ss" and the span in minutes; "" and 0 when none are set. */
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** A message arrived; left is how many more are still to come. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    /**
     * Only the two codes this class reports are defined. The real SDK's ErrorCode has many more,
     * so callers that name other codes will not compile against this stub.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "Network is unavailable."),
        PARAMETER_ERROR(33003, "Parameter error.");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
