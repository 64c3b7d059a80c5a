/*
 * Builds the private-conversation list from the RongIM SDK instead of from HTTP.
 * loadProprietorMessages asks RongIM for PRIVATE conversations. It converts each non-null one into
 * a MessageEntity with toMessageEntity and saves it into ConversationCache. Afterwards the view
 * receives the full list read back from that cache. RongCloudEvent supplies the preview text, and
 * it supplies a title and an icon where the SDK conversation has a placeholder title or no
 * portrait.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.MessageEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ProprietorMessagePresenter extends com.taldabex.guanjia.contract.ProprietorMessagePresenter {

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadProprietorMessages() {

        // The final argument limits the query to private conversations.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if ((getView() != null) && (errorCode != null)) {
                    getView().getProprietorMessageFailure(errorCode.getMessage());
                }
            }

            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null or empty result skips the saving step but still reaches the view call
                // below. The view then gets whatever the cache already held.
                if (!CollectionUtils.isEmpty(conversations)) {
                    for (Conversation conversation : conversations) {
                        if (conversation != null) {
                            ConversationCache.saveConversation(toMessageEntity(conversation));
                        }
                    }
                }

                if (getView() != null){
                    // The list shown is read from ConversationCache, not from the SDK result, so
                    // entries saved by earlier loads stay in it.
                    getView().getProprietorMessageSuccess(ConversationCache.getConversationList());
                }
            }


        }, Conversation.ConversationType.PRIVATE);
    }
    /**
     * Returns null only for a null conversation, and the caller has already filtered those out.
     */
    private MessageEntity toMessageEntity(Conversation conversation) {
        if (conversation != null) {
            MessageContent messageContent = conversation.getLatestMessage();

            String id = conversation.getTargetId();
            // buildMessageEntity creates the entity and fills only the preview text. Every other
            // field is set in the steps below.
            MessageEntity messageEntity = buildMessageEntity(conversation.getSenderUserId(), messageContent, conversation.getConversationType());
            // When RongCloudEvent.isPlaceholderName judges the SDK title to be a placeholder for
            // the target id, the title is looked up by conversation type and target id. Otherwise
            // the SDK title is kept.
            if(RongCloudEvent.isPlaceholderName(conversation.getConversationTitle(),conversation.getTargetId())){
                messageEntity.setConversationTitle(RongCloudEvent.getConversationTitle(conversation.getConversationType(),id));
            }else {
                messageEntity.setConversationTitle(conversation.getConversationTitle());
            }

            messageEntity.setConversationType(conversation.getConversationType().getValue());
            messageEntity.setLatestMessageId(conversation.getLatestMessageId());
            // Only a null portrait URL falls back to RongCloudEvent's icon lookup. An empty but
            // non-null URL is stored as is.
            if (conversation.getPortraitUrl() != null) {
                messageEntity.setIconUrl(conversation.getPortraitUrl());
            } else {
                String iconUrl = RongCloudEvent.getInstance(GJApplicationUtils.getContext()).getConversationIconUrl(conversation.getConversationType(), id);
                messageEntity.setIconUrl(iconUrl);
            }

            messageEntity.setTargetId(conversation.getTargetId());
            messageEntity.setConversationTime(conversation.getSentTime());
            //未读数量
            messageEntity.setUnReadMessageCount(conversation.getUnreadMessageCount());
            // The notification status is stored as its int value. The top flag becomes 1 for true
            // and 0 for false.
            int status = conversation.getNotificationStatus().getValue();
            //是否置顶：是 1 否：0
            boolean isTop = conversation.isTop();

            messageEntity.setNotificationStatus(status);
            messageEntity.setTop(isTop ? 1 : 0);

            //助手判断
            if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                if (ChatMessageHelper.isOfficialAssistant(conversation.getTargetId())) {
                    messageEntity.setCustomAssistantType(33);
                } else {
                    messageEntity.setCustomAssistantType(32);
                }
            }

            // Every converted entity is marked valid before it is saved.
            messageEntity.setValid(true);
            return messageEntity;
        }
        return null;
    }

    /**
     * Public helper that creates a new entity holding only the preview text. RongCloudEvent builds
     * that text from the sender id, the latest message content and the conversation type.
     */
    public MessageEntity buildMessageEntity(final String senderUserId, MessageContent messageContent, Conversation.ConversationType conversationType) {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setConversationContent(RongCloudEvent.getInstance(GJApplicationUtils.getContext()).buildMessageText(senderUserId, messageContent, conversationType));
        return messageEntity;
    }
}
