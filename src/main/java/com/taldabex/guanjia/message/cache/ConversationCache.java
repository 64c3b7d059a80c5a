/*
 * Reads and writes conversation rows, keyed by targetId, in the signed-in user's database through
 * a DAO that is looked up again on each call. saveConversation and cacheGroupInfo both fetch any
 * existing row first with getMessageEntity, then write with insertOrReplace, so a targetId keeps a
 * single row. The list queries return only rows marked valid, sorted by the top flag and then by
 * conversation time, descending. getColleagueConversations filters that list in memory, while
 * getWholeGroupList narrows it inside the query to type 30.
 */
package com.taldabex.guanjia.message.cache;

import android.text.TextUtils;

import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.message.bean.GroupInfoBean;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.database.daoentity.MessageEntityDao;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表的本地缓存：当前用户数据库中的 MESSAGE_ENTITY 表，每个 targetId 一行。
 * 列表按置顶、会话时间倒序排列。customAssistantType 30 为全员群（企业群）。
 */
public class ConversationCache {

    /**
     * 全员群（企业群）的助手类型
     */
    private static final int WHOLE_GROUP_TYPE = 30;

    /**
     * Resolved from the current user id on every call, so after the user changes, the next call
     * reads that user's database.
     */
    private static MessageEntityDao dao() {
        return DbManager.getDaoSession(UserInfoUtils.getInstance().getId()).getMessageEntityDao();
    }

    /**
     * 写入一个会话：已有同一 targetId 的行时覆盖该行，未带助手类型（0）时保留原有类型。
     */
    public static void saveConversation(MessageEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getTargetId())) {
            return;
        }
        MessageEntity stored = getMessageEntity(entity.getTargetId());
        if (stored != null) {
            // Taking the stored primary key makes insertOrReplace write over that row rather than
            // adding a second row for the same targetId.
            entity.setId(stored.getId());
            // Example: stored type 30 and incoming type 0 save 30; an incoming type 5 would
            // replace it.
            if (entity.getCustomAssistantType() == 0) {
                entity.setCustomAssistantType(stored.getCustomAssistantType());
            }
        }
        dao().insertOrReplace(entity);
    }

    /**
     * targetId 对应的会话，没有时为 null。
     */
    public static MessageEntity getMessageEntity(String targetId) {
        // A null or empty targetId returns null without running a query.
        if (TextUtils.isEmpty(targetId)) {
            return null;
        }
        // Unlike the list queries, this does not filter on Valid, so rows marked invalid are found
        // too.
        List<MessageEntity> list = dao().queryBuilder()
                .where(MessageEntityDao.Properties.TargetId.eq(targetId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void deleteConversation(MessageEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getTargetId())) {
            return;
        }
        // Deletes every row with the entity's targetId in one transaction, not only the row
        // matching the entity's own id.
        dao().deleteInTx(dao().queryBuilder()
                .where(MessageEntityDao.Properties.TargetId.eq(entity.getTargetId())).list());
    }

    /**
     * 全部会话：置顶在前，其余按会话时间倒序。
     */
    public static List<MessageEntity> getConversationList() {
        // Rows whose Valid is false are left out.
        return dao().queryBuilder().where(MessageEntityDao.Properties.Valid.eq(true))
                .orderDesc(MessageEntityDao.Properties.Top, MessageEntityDao.Properties.ConversationTime).list();
    }

    /**
     * 同事会话：业主以外的单聊和群聊。
     */
    public static List<MessageEntity> getColleagueConversations() {
        List<MessageEntity> colleagues = new ArrayList<>();
        // Keeps the top-then-time order of getConversationList, because it only drops proprietor
        // ids.
        for (MessageEntity entity : getConversationList()) {
            if (!ChatMessageHelper.isProprietorId(entity.getTargetId())) {
                colleagues.add(entity);
            }
        }
        return colleagues;
    }

    /**
     * 已缓存的全员群（企业群）。
     */
    public static List<MessageEntity> getWholeGroupList() {
        return dao().queryBuilder().where(MessageEntityDao.Properties.Valid.eq(true),
                MessageEntityDao.Properties.CustomAssistantType.eq(WHOLE_GROUP_TYPE))
                .orderDesc(MessageEntityDao.Properties.Top, MessageEntityDao.Properties.ConversationTime).list();
    }

    /**
     * 写入企业群的名称和头像：已有会话只更新名称、头像和类型，没有时新建一行（默认接收消息）。
     */
    public static void cacheGroupInfo(GroupInfoBean group) {
        if (group == null || TextUtils.isEmpty(group.getGroupId())) {
            return;
        }
        MessageEntity entity = getMessageEntity(group.getGroupId());
        if (entity == null) {
            entity = new MessageEntity();
            entity.setTargetId(group.getGroupId());
            // A new row gets conversation type 3 and takes its time from the group's update time;
            // an existing row keeps its own conversation time and type.
            entity.setConversationType(3);
            entity.setConversationTime(group.getGroupUpdateTime());
            entity.setNotificationStatus(1);
            entity.setValid(true);
        }
        entity.setConversationTitle(group.getGroupName());
        entity.setIconUrl(group.getGroupHeadUrl());
        entity.setCustomAssistantType(WHOLE_GROUP_TYPE);
        dao().insertOrReplace(entity);
    }
}
