/*
 * Holds one reply text and whether it is selected, as plain public fields with getters and
 * setters; nothing is computed or checked here.
 */
package com.calsalia.property.business.outcallback.bean;

public class CrmOutReplyBean {
    public String content;
    public boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
