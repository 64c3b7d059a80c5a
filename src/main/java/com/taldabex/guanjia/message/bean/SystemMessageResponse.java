/*
 * Wraps a Java-serializable response: toast and message strings, an hkAccountTag int, and the list
 * of SystemMessageBean entries. Serializing it also serializes each element in that list.
 */
package com.taldabex.guanjia.message.bean;

import java.io.Serializable;
import java.util.List;

public class SystemMessageResponse implements Serializable{
    private String toast;

    private String message;
    private int hkAccountTag;

    public int getHkAccountTag() {
        return hkAccountTag;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * response. It is null until something assigns it.
     */
    public List<SystemMessageBean> getMessageBoxInfoList() {
        return messageBoxInfoList;
    }

    private List<SystemMessageBean> messageBoxInfoList;

    public String getToast() {
        return toast;
    }

    public void setHkAccountTag(int hkAccountTag) {
        this.hkAccountTag = hkAccountTag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageBoxInfoList(List<SystemMessageBean> messageBoxInfoList) {
        this.messageBoxInfoList = messageBoxInfoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
