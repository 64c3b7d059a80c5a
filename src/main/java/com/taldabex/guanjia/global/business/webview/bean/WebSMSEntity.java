/*
 * Holds an SMS share request from the page: a body, a subject, and a recipient list that
 * getMobiles flattens into one comma-separated string for the SMS screen.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import android.text.TextUtils;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

/**
 * 短信分享
 *
 */

public class WebSMSEntity extends BaseBean {

    private String body;
    private List<String> recipients;
    private String subject;

    public String getBody() {
        return body;
    }

    /**
     * Joins the recipients with commas, so ["a", "b"] gives "a,b" and a null list gives "". Empty
     * entries at the front add no separator, because mobiles is still empty when the next entry
     * arrives.
     */
    public String getMobiles() {
        String mobiles = "";
        if (recipients == null) {
            return mobiles;
        }
        for (String recipient : recipients) {
            if (TextUtils.isEmpty(mobiles)) {
                mobiles = recipient;
            } else {
                mobiles = mobiles + "," + recipient;
            }
        }
        return mobiles;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public String getSubject() {
        return subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRecipients(List<String> recipients) {
        this.recipients = recipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
