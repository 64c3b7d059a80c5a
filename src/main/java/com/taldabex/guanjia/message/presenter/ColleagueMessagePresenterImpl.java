/*
 * Builds the colleague conversation list and keeps the local conversation table in step with the
 * server's group list. loadColleagueMessages asks RongIM for private and group conversations and
 * turns each one into a MessageEntity through toConversationEntity and buildMessageEntity. It
 * saves each entity via ConversationCache, then hands the cache's full list to the view.
 * loadWholeGroupList posts for all groups and, when the per-user table exists, updates or inserts
 * one MessageEntity row per group through the greenDAO session. Every callback checks getView()
 * first, so nothing is delivered when no view is attached.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.contract.ColleagueMessagePresenter;
import com.taldabex.guanjia.contact.cache.ContactTableChecker;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.database.daoentity.MessageEntityDao;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ColleagueMessagePresenterImpl extends ColleagueMessagePresenter {
    @Override
    public void loadColleagueMessages() {
        // Only PRIVATE and GROUP conversations are requested; the two types are passed as the
        // trailing arguments after the callback.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A null error code produces no callback, so in that case the view gets neither
                // success nor failure.
                if (getView() != null && errorCode != null) {
                    getView().getColleagueMessageFailure(errorCode.getMessage());
                }
            }

            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Null entries are skipped. A null or empty result still falls through to the
                // success call below, which reports the cache's current list.
                if (!CollectionUtils.isEmpty(conversations)) {
                    for (Conversation m : conversations) {
                        if (m != null) {
                            MessageEntity messageEntity = toConversationEntity(m);
                            ConversationCache.saveConversation(messageEntity);
                        }
                    }
                }
                if (getView() != null) {
                    // The view receives the whole cached list, not only the conversations just
                    // fetched.
                    getView().getColleagueMessageSuccess(ConversationCache.getConversationList());
                }
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    @Override
    public void loadWholeGroupList() {
        EasyHttp.post(ApiUrls.ALL_GROUP_LIST).params("groupType", "0").execute(new SimpleCallBack<AllGroupResponseBean>() {

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {getView().getWholeGroupListFailure(e.getMessage());}
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(AllGroupResponseBean groupResponseBean) {
                // A null response or an empty group list skips all database work, but success is
                // still reported below.
                if(groupResponseBean!=null&&!CollectionUtils.isEmpty(groupResponseBean.getGroupInfoList())){
                    List<AllGroupResponseBean.GroupInfoRest> groupInfoList = groupResponseBean.getGroupInfoList();
                    // Rows are written only when this user's table already exists. Otherwise the
                    // groups are dropped and success is still reported.
                    if (ContactTableChecker.tableExists(GJApplicationUtils.getContext(), UserInfoUtils.getInstance().getId())) {
                        // The DAO is held as a raw AbstractDao, so query results must be cast to
                        // MessageEntity.
                        AbstractDao messageEntityDao = DbManager.getDaoSession(UserInfoUtils.getInstance().getId()).getMessageEntityDao();
                        for (AllGroupResponseBean.GroupInfoRest groupInfoRest : groupInfoList) {
                            // greenDAO's unique() returns null when no row matches and throws if
                            // more than one row has this target id.
                            MessageEntity entity = (MessageEntity) messageEntityDao
                                    .queryBuilder()
                                    .where(MessageEntityDao.Properties.TargetId.eq(groupInfoRest.getGroupId()))
                                    .unique();
                            if(entity!=null){
                                // For an existing row, only the title, the icon and assistant type
                                // 30 are refreshed. Its time, unread count and other fields are
                                // left as stored.
                                if (entity.getTargetId().equals(groupInfoRest.getGroupId())) {
                                    entity.setConversationTitle(groupInfoRest.getGroupName());
                                    entity.setIconUrl(groupInfoRest.getGroupHeadUrl());
                                    entity.setCustomAssistantType(30);
                                    messageEntityDao.save(entity);
                                }
                            }else {
                                // A group with no local row gets a new entity: conversation type
                                // 3, assistant type 30, marked valid, with the group's update time
                                // as its conversation time.
                                MessageEntity groupEntity = new MessageEntity();
                                groupEntity.setConversationTitle(groupInfoRest.getGroupName());
                                groupEntity.setConversationType(3);
                                groupEntity.setCustomAssistantType(30);
                                groupEntity.setConversationTime(groupInfoRest.getGroupUpdateTime());
                                groupEntity.setIconUrl(groupInfoRest.getGroupHeadUrl());
                                groupEntity.setTargetId(groupInfoRest.getGroupId());
                                groupEntity.setNotificationStatus(1);//群组消息默认接收
                                groupEntity.setValid(true);
                                messageEntityDao.save(groupEntity);
                            }
                        }
                    }
                }
               
                // Reached on every successful response, whether or not any rows were written.
                if (getView() != null) {
                    getView().getWholeGroupListSuccess();
                }
            }
        });
    }

    
    // 将融云Conversation转换为MessageEntity格式
    private MessageEntity toConversationEntity(Conversation message) {
        // Returns null for a null conversation. The only caller here skips nulls first, so the
        // branch below always runs in practice.
        MessageEntity conversationEntity = null;
        if (message != null) {
            // 这里做融云的消息实体设置偏好！！！
            MessageContent messageContent = message.getLatestMessage();
            String conversationTargetId = message.getTargetId();
            // The content text is set first by buildMessageEntity, and every other field is then
            // copied onto that fresh entity.
            conversationEntity = buildMessageEntity(message.getSenderUserId(), messageContent, message.getConversationType());
            // 如果缓存的会话标题是占位符，则从缓存中获取

            if (RongCloudEvent.isPlaceholderName(message.getConversationTitle(), message.getTargetId())) {
                conversationEntity.setConversationTitle(RongCloudEvent.getConversationTitle(message.getConversationType(), conversationTargetId));
            } else {
                conversationEntity.setConversationTitle(message.getConversationTitle());
            }
            conversationEntity.setConversationType(message.getConversationType().getValue());
            conversationEntity.setLatestMessageId(message.getLatestMessageId());
            // When the conversation has no portrait URL, an icon URL is looked up by conversation
            // type and target id instead.
            if (message.getPortraitUrl() != null) {
                conversationEntity.setIconUrl(message.getPortraitUrl());
            } else {
                conversationEntity.setIconUrl(RongCloudEvent.getInstance(GJApplicationUtils.getContext()).getConversationIconUrl(message.getConversationType(), conversationTargetId));
            }
            conversationEntity.setTargetId(message.getTargetId());
            conversationEntity.setConversationTime(message.getSentTime());
            conversationEntity.setUnReadMessageCount(message.getUnreadMessageCount());
            conversationEntity.setNotificationStatus(message.getNotificationStatus().getValue());
            // The boolean top state is stored as an int flag: 1 or 0.
            if (message.isTop()) {
                conversationEntity.setTop(1);
            } else {
                conversationEntity.setTop(0);
            }
            // Only private conversations get an assistant type here: 33 when the target is an
            // official assistant, 32 otherwise. Group conversations leave the field untouched.
            if(message.getConversationType()== Conversation.ConversationType.PRIVATE){
                if(ChatMessageHelper.isOfficialAssistant(message.getTargetId())){
                    conversationEntity.setCustomAssistantType(33);
                }else {
                    conversationEntity.setCustomAssistantType(32);
                }
            }
            conversationEntity.setValid(true);
        }
        return conversationEntity;
    }

    /**
     * Builds the display text from sender, content and conversation type, and returns a new
     * MessageEntity whose only field set is that content.
     */
    public MessageEntity buildMessageEntity(String senderUserId, MessageContent messageContent, Conversation.ConversationType type) {
        MessageEntity messageEntity = new MessageEntity();
        String messageText = RongCloudEvent.getInstance(GJApplicationUtils.getContext()).buildMessageText(senderUserId, messageContent, type);
        messageEntity.setConversationContent(messageText);
        return messageEntity;
    }

    /**
     * No cleanup on detach; each callback already checks for a missing view.
     */
    @Override
    protected void onViewDetached() {

    }
}
