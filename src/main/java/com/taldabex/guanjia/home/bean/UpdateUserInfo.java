/*
 * Holds the result of a user-info refresh: the member's user data, the role authority list, and
 * the service's message and toast texts, each set and read through plain accessors with no checks.
 */
package com.taldabex.guanjia.home.bean;

import com.selvevio.bean.guanjia.RoleAuthorBean;
import com.selvevio.bean.guanjia.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class UpdateUserInfo implements Serializable{

    private UserInfoBean member;
    private String message;
    private String toast;
    private List<RoleAuthorBean> roleAuthorityList;

    /**
     * Returns the stored user object, which stays null until setMember is called.
     */
    public UserInfoBean getMember() {
        return member;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored authority list itself, not a copy, and it is null when it was never set.
     */
    public List<RoleAuthorBean> getRoleAuthorityList() {
        return roleAuthorityList;
    }

    public String getToast() {
        return toast;
    }

    public void setMember(UserInfoBean member) {
        this.member = member;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoleAuthorityList(List<RoleAuthorBean> roleAuthorityList) {
        this.roleAuthorityList = roleAuthorityList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
