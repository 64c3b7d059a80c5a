/*
 * Holds one message-box summary: a type code, title, content and date, a skip model string and an
 * unread count. It implements Serializable and all its fields are plain types, so it can be
 * written with Java serialization along with SystemMessageResponse, whose list contains it.
 */
package com.taldabex.guanjia.message.bean;

import java.io.Serializable;

public class SystemMessageBean implements Serializable{
    /**
     * int codes for message kinds. 1 to 4 run in sequence and the last jumps to 100. This class
     * only declares them: messageBoxType is set and read as a plain int, with no check that it
     * matches any of these.
     */
    public static final int MSG_TYPE_ORDER = 1;
    public static final int MSG_TYPE_NEWS = 2;
    public static final int MSG_TYPE_BIND_HOUSE = 3;
    public static final int MSG_TYPE_AUTH_HOUSE = 4;
    public static final int MSG_TYPE_PROPRIETOR_MSG = 100;

    private int messageBoxType;
    private String messageBoxTitle;
    private String messageContent;
    private String messageDate;
    private String messageBoxSkipModel;
    private int unReadCount;

    public String getMessageBoxSkipModel() {
        return messageBoxSkipModel;
    }

    public String getMessageBoxTitle() {
        return messageBoxTitle;
    }

    public int getMessageBoxType() {
        return messageBoxType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setMessageBoxSkipModel(String messageBoxSkipModel) {
        this.messageBoxSkipModel = messageBoxSkipModel;
    }

    public void setMessageBoxTitle(String messageBoxTitle) {
        this.messageBoxTitle = messageBoxTitle;
    }

    public void setMessageBoxType(int messageBoxType) {
        this.messageBoxType = messageBoxType;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

}
