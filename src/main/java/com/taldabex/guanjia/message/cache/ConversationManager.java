/*
 * Keeps the local conversation cache (ConversationCache) in step with the RongIM client and tells
 * registered listeners when it changes. Sync and refresh calls fetch conversations from RongIM
 * asynchronously, map each one to a MessageEntity through toMessageEntity and buildMessageEntity,
 * save it, and then notify. Notification-status updates and deletes change the cache directly and
 * notify at once. Listeners sit in a map keyed by a string, and notifyListeners calls those under
 * "all" plus any keyed by the conversation type's name. getInstance hands out one shared instance;
 * clearInstance drops it, so the next getInstance starts with no listeners.
 */
package com.taldabex.guanjia.message.cache;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.log.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManager {

    /**
     * Declared volatile so that a thread passing the unlocked check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile ConversationManager instance;

    private Map<String, List<ConversationListener>> listenersByType = new HashMap<>();

    public static void clearInstance() {
        instance = null;
    }

    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    /**
     * removeListener takes it off again. Registering the same listener twice makes it fire twice.
     */
    public void addListener(ConversationListener listener) {
        addListener(listener, "all");
    }

    public void removeListener(ConversationListener listener) {
        // Each key's list is searched, and List.remove drops only the first matching entry, so a
        // listener added twice needs two calls to go away completely.
        for (List<ConversationListener> listeners : listenersByType.values()) {
            listeners.remove(listener);
        }
    }

    /**
     * The only caller passes "all", so no other key is filled through the calls shown here.
     */
    private void addListener(ConversationListener listener, String identify) {
        // A key's list is created on first registration, which lets the add below assume it
        // exists.
        if (!listenersByType.containsKey(identify)) {
            listenersByType.put(identify, new ArrayList<ConversationListener>());
        }
        listenersByType.get(identify).add(listener);
    }

    public void syncConversations() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // saveConversations notifies every "all" listener afterwards, even when the list
                // is empty.
                saveConversations(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On failure the error is only logged; the cache is left as it was and no listener
                // is called.
                LogUtil.d(e.getMessage());
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    public void refreshConversation(Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().getConversation(type, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null result is neither saved nor announced, and onError below ignores failures
                // entirely.
                if (conversation != null) {
                    LogUtil.d(conversation.getConversationTitle() + "==会话更新===" + conversation.getNotificationStatus().getValue());
                    ConversationCache.saveConversation(toMessageEntity(conversation));
                    notifyListeners(conversation.getConversationType());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    public void updateNotificationStatus(Conversation.ConversationType type, int notificationStatus, String targetId) {
        // Works only on the cache: if nothing is cached for targetId, nothing is saved, no
        // listener fires, and RongIM is not asked.
        MessageEntity entity = ConversationCache.getMessageEntity(targetId);
        if (entity != null) {
            entity.setNotificationStatus(notificationStatus);
            ConversationCache.saveConversation(entity);
            notifyListeners(type);
        }


    }


    public void deleteConversation(final MessageEntity conversationBean) {
        // The entity stores the type as an int, so it is mapped back first; a value other than 1
        // or 3 gives a null type.
        final Conversation.ConversationType type = toConversationType(conversationBean.getConversationType());
        // The cache entry goes before the remote calls, so listeners notified below already see it
        // removed.
        ConversationCache.deleteConversation(conversationBean);
        // Both RongIM calls run asynchronously and their results are only logged; a failure does
        // not restore the cached entry.
        RongIM.getInstance().removeConversation(type, conversationBean.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                LogUtil.d("delConversation", "removeConversation onSuccess:" + b);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.d("delConversation", "removeConversation onError errorCode:" + errorCode);
            }
        });

        RongIM.getInstance().deleteMessages(type, conversationBean.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                LogUtil.d("delConversation", "deleteMessages onSuccess:" + b);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.d("delConversation", "deleteMessages onError errorCode:" + errorCode);
            }
        });


        // Runs straight away without waiting for either callback.
        notifyListeners(type);
    }


    /**
     * 1 maps to PRIVATE and 3 to GROUP; every other value gives null.
     */
    public Conversation.ConversationType toConversationType(int type) {
        if (type == 1) {
            return Conversation.ConversationType.PRIVATE;
        } else if (type == 3) {
            return Conversation.ConversationType.GROUP;
        }
        return null;
    }

    private void notifyListeners(Conversation.ConversationType type) {

        if (listenersByType != null) {
            if (listenersByType.containsKey("all")) {
                for (ConversationListener listener : listenersByType.get("all")) {
                    listener.onConversationChanged();
                }
            }

            // A null type, as sent by notifyAllListeners, reaches only the "all" list. For GROUP,
            // the "all" list runs first and then any list stored under GROUP.getName().
            if (type != null && listenersByType.containsKey(type.getName())) {
                for (ConversationListener listener : listenersByType.get(type.getName())) {
                    listener.onConversationChanged();
                }
            }

        }
    }

    private void notifyAllListeners() {
        notifyListeners(null);
    }

    private void saveConversations(List<Conversation> conversations) {
        if (!CollectionUtils.isEmpty(conversations)) {
            for (Conversation c : conversations) {
                if (c != null) {
                    ConversationCache.saveConversation(toMessageEntity(c));
                }
            }
        }


        notifyAllListeners();
    }

    /**
     * Returns null for a null conversation; saveConversations already skips nulls before calling
     * it.
     */
    private MessageEntity toMessageEntity(Conversation c) {

        if (c != null) {

            MessageContent latestMessage = c.getLatestMessage();
            String targetId = c.getTargetId();

            MessageEntity messageEntity = buildMessageEntity(c.getSenderUserId(), latestMessage, c.getConversationType());
            // When RongCloudEvent reports the title as a placeholder for this target, a title is
            // looked up by type and target id instead.
            if (RongCloudEvent.isPlaceholderName(c.getConversationTitle(), c.getTargetId())) {
                messageEntity.setConversationTitle(RongCloudEvent.getConversationTitle(c.getConversationType(), targetId));
            } else {
                messageEntity.setConversationTitle(c.getConversationTitle());
            }
            messageEntity.setConversationType(c.getConversationType().getValue());
            messageEntity.setLatestMessageId(c.getLatestMessageId());
            // Without a portrait URL on the conversation, the icon comes from RongCloudEvent for
            // this type and target.
            if (c.getPortraitUrl() != null) {
                messageEntity.setIconUrl(c.getPortraitUrl());
            } else {
                String conversationIconUrl = RongCloudEvent.getInstance(GJApplicationUtils.getContext()).getConversationIconUrl(c.getConversationType(), targetId);
                messageEntity.setIconUrl(conversationIconUrl);
            }
            messageEntity.setTargetId(c.getTargetId());
            messageEntity.setConversationTime(c.getSentTime());
            messageEntity.setUnReadMessageCount(c.getUnreadMessageCount());
            messageEntity.setNotificationStatus(c.getNotificationStatus().getValue());
            // The pinned flag is stored as 1 or 0.
            messageEntity.setTop(c.isTop() ? 1 : 0);

            //区别是自定义助手还是平台生成的助手
            if (c.getConversationType() == Conversation.ConversationType.PRIVATE) {
                boolean isOfficialAssistant = ChatMessageHelper.isOfficialAssistant(c.getTargetId());
                if (isOfficialAssistant) {
                    messageEntity.setCustomAssistantType(33);
                } else {
                    messageEntity.setCustomAssistantType(32);
                }
            }

            messageEntity.setValid(true);
            return messageEntity;
        }

        return null;
    }

    /**
     * Fills only the conversation content, using the text built by RongCloudEvent; the caller sets
     * every other field.
     */
    public MessageEntity buildMessageEntity(String senderId, MessageContent messageContent, Conversation.ConversationType conversationType) {
        MessageEntity messageEntity = new MessageEntity();

        String messageText = RongCloudEvent.getInstance(GJApplicationUtils.getContext()).buildMessageText(senderId, messageContent, conversationType);
        messageEntity.setConversationContent(messageText);
        return messageEntity;
    }

    public interface ConversationListener {

        void onConversationChanged();
    }

}
