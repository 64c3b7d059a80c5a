/*
 * Holds a group's information bean, its list of member beans, and message and toast texts, exposed
 * through plain getters and setters. Nothing is checked or copied: getList returns the stored list
 * itself, so a caller's changes to it show up for every holder, and it stays null until setList is
 * called.
 */
package com.taldabex.guanjia.message.response;

import com.taldabex.guanjia.message.bean.GroupInfoBean;
import com.taldabex.guanjia.message.bean.GroupMemberBean;

import java.util.List;

public class GroupMemberResponse {

    private GroupInfoBean groupInfo;
    private List<GroupMemberBean> list;
    private String        message;

    private String toast;

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public List<GroupMemberBean> getList() {
        return list;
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

    public void setList(List<GroupMemberBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
