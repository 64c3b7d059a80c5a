/*
 * Holds one conversation-list row that MessageEntityDao writes to and reads from the
 * MESSAGE_ENTITY table, with one field per column except the transient check flag. The DAO builds
 * objects through the 13-argument constructor in column order and writes them back through the
 * getters. After an insert, the DAO sets id from the new row id. Instances are Serializable, so
 * they can also go through Java serialization whole.
 */
package com.selvevio.sdk.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * 会话列表的一行（表 MESSAGE_ENTITY），按 targetId 区分会话。top 为 1 表示置顶；
 * check 只用于界面勾选，不入库。
 */
@Entity
public class MessageEntity implements Serializable {
    /**
     * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null on new objects until an insert, when MessageEntityDao.updateKeyAfterInsert stores
     * the row id the database assigned; a non-null id is bound into the _id column instead.
     */
    @Id(autoincrement = true)
    private Long id;
    private String targetId;
    private int conversationType;
    private String conversationTitle;
    private String conversationContent;
    /**
     * Boxed so it can be null; a null time is left unbound and stored as SQL NULL, and a NULL
     * column reads back as null.
     */
    private Long conversationTime;
    private String iconUrl;
    private int latestMessageId;
    private int notificationStatus;
    /**
     * Stored as a plain integer in the NOT NULL TOP column, so an unset value persists as 0.
     */
    private int top;
    private int unReadMessageCount;
    private int customAssistantType;
    /**
     * Persisted as 1 or 0 in the VALID column; on read, any non-zero value becomes true.
     */
    private boolean valid;
    @Transient
    private boolean check;

    /**
     * Parameter order matches the column order 0 to 12 that MessageEntityDao.readEntity passes in,
     * so reordering parameters or columns would silently shift values between fields of the same
     * type.
     */
    public MessageEntity(Long id, String targetId, int conversationType, String conversationTitle,
                         String conversationContent, Long conversationTime, String iconUrl, int latestMessageId,
                         int notificationStatus, int top, int unReadMessageCount, int customAssistantType,
                         boolean valid) {
        this.id = id;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.conversationTitle = conversationTitle;
        this.conversationContent = conversationContent;
        this.conversationTime = conversationTime;
        this.iconUrl = iconUrl;
        this.latestMessageId = latestMessageId;
        this.notificationStatus = notificationStatus;
        this.top = top;
        this.unReadMessageCount = unReadMessageCount;
        this.customAssistantType = customAssistantType;
        this.valid = valid;
    }

    /**
     * Leaves every field at its default (null references, 0, false); callers then fill it through
     * the setters.
     */
    public MessageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(String conversationContent) {
        this.conversationContent = conversationContent;
    }

    public Long getConversationTime() {
        return conversationTime;
    }

    public void setConversationTime(Long conversationTime) {
        this.conversationTime = conversationTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public int getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(int notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    /**
     * Returns the raw int rather than a boolean; the class comment gives 1 as pinned.
     */
    public int isTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getCustomAssistantType() {
        return customAssistantType;
    }

    public void setCustomAssistantType(int customAssistantType) {
        this.customAssistantType = customAssistantType;
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        // Leaves out content, icon URL, latest message id, notification status and check.
        return "MessageEntity{id=" + id + ", targetId='" + targetId + "', conversationType=" + conversationType
                + ", conversationTitle='" + conversationTitle + "', conversationTime=" + conversationTime
                + ", top=" + top + ", unReadMessageCount=" + unReadMessageCount
                + ", customAssistantType=" + customAssistantType + ", valid=" + valid + "}";
    }
}
