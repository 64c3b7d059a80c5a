/*
 * Holds a group-information bean together with a message text and a toast text, set and read
 * through plain getters and setters with no logic of their own.
 */
package com.taldabex.guanjia.message.response;

import com.taldabex.guanjia.message.bean.GroupInfoBean;

public class GroupBeanResponse {

    private GroupInfoBean groupInfo;
    private String        message;

    private String toast;

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
