/*
 * Loads system messages from the server and combines them with cached private conversations for
 * the view. loadSystemMessages posts one request and passes the response or the error to the view.
 * showSystemMessages fetches private conversations from RongIM, saves each one to
 * ConversationCache, and then gives the view the whole cached list together with the system
 * messages it was passed. The entity mapping repeats ConversationManager's toMessageEntity and
 * buildMessageEntity, but nothing here notifies ConversationManager listeners.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.message.bean.SystemMessageBean;
import com.taldabex.guanjia.message.bean.SystemMessageResponse;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SystemMessagePresenter extends com.taldabex.guanjia.contract.SystemMessagePresenter {


    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadSystemMessages(int source) {

        // The source number is sent as a string in the messageType field.
        PostRequest request = EasyHttp.post(ApiUrls.SYSTEM_MESSAGE_URL)
                .params("messageType", String.valueOf(source));
        request.execute(new SimpleCallBack<SystemMessageResponse>() {

            @Override
            public void onSuccess(SystemMessageResponse data) {
                // A null body is dropped, and the view check covers a response that arrives after
                // the view is gone.
                if (getView() != null && data != null) {
                    getView().getSystemMessageSuccess(data);
                }
            }

            @Override
            public void onCompleted() {
                // Adds nothing to the parent behaviour.
                super.onCompleted();
            }

            @Override
            public void onError(ApiException t) {
                if (getView() != null) {
                    // The view receives the ApiException itself rather than only its message.
                    getView().getSystemMessageFailure(t);
                }
            }
        });

    }

    @Override
    public void showSystemMessages(final List<SystemMessageBean> systemMessageBeans) {
        // Only PRIVATE conversations are fetched, while ConversationManager.syncConversations also
        // fetches GROUP.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {

                // An empty or null result saves nothing, yet the view is still given whatever the
                // cache already holds.
                if (!CollectionUtils.isEmpty(conversations)) {
                    for (Conversation c : conversations) {
                        if (c != null) {
                            ConversationCache.saveConversation(toMessageEntity(c));
                        }
                    }
                }

                // The system messages passed in are handed on unchanged.
                if (getView() != null) {
                    // The list comes from the cache, not from this fetch, so entries saved
                    // earlier, including any group conversations, are part of it.
                    getView().getProprietorMessageSuccess(ConversationCache.getConversationList(), systemMessageBeans);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // A null error code means the view is not told of the failure.
                if (getView() != null && e != null) {
                    getView().getProprietorMessageFailure(e.getMessage());
                }
            }
        }, Conversation.ConversationType.PRIVATE);

    }

    /**
     * Kept in step by hand with ConversationManager.toMessageEntity; a change to one mapping does
     * not reach the other. Returns null for a null conversation.
     */
    private MessageEntity toMessageEntity(Conversation c) {

        if (c != null) {
            MessageContent latestMessage = c.getLatestMessage();

            String targetId = c.getTargetId();

            MessageEntity messageEntity = buildMessageEntity(c.getSenderUserId(), latestMessage, c.getConversationType());
            // A title RongCloudEvent calls a placeholder for this target is replaced by one looked
            // up by type and target id.
            if (RongCloudEvent.isPlaceholderName(c.getConversationTitle(), c.getTargetId())) {
                messageEntity.setConversationTitle(RongCloudEvent.getConversationTitle(c.getConversationType(), targetId));
            } else {
                messageEntity.setConversationTitle(c.getConversationTitle());
            }
            messageEntity.setConversationType(c.getConversationType().getValue());
            messageEntity.setLatestMessageId(c.getLatestMessageId());
            // The icon falls back to RongCloudEvent's lookup when the conversation has no portrait
            // URL.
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
            messageEntity.setTop(c.isTop() ? 1 : 0);

            // Private conversations get 33 when ChatMessageHelper reports an official assistant
            // and 32 otherwise; others leave the field unset.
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
     * Only the conversation content is filled, from RongCloudEvent's message text; toMessageEntity
     * sets the rest.
     */
    public MessageEntity buildMessageEntity(String senderId, MessageContent messageContent, Conversation.ConversationType conversationType) {
        MessageEntity messageEntity = new MessageEntity();

        String messageText = RongCloudEvent.getInstance(GJApplicationUtils.getContext()).buildMessageText(senderId, messageContent, conversationType);
        messageEntity.setConversationContent(messageText);
        return messageEntity;
    }
}
