package com.taldabex.paylevyfee.bean;

/**
 * Answer of getOasBillSMSSendMessage: the text of the reminder SMS for the chosen bills, which
 * the bill detail screen shows for confirmation before sending it.
 */
public class GetMsgContentResponse extends LevyFeesBaseResponse {
    private String sendSMSMessage;

    public String getSendSMSMessage() {
        return sendSMSMessage;
    }

    public void setSendSMSMessage(String sendSMSMessage) {
        this.sendSMSMessage = sendSMSMessage;
    }
}
