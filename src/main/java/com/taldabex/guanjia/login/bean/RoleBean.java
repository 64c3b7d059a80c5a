/*
 * Describes one selectable role: an int avatar value, a description text, the matching account
 * tag, and a mutable select flag that stays false until setSelect is called.
 */
package com.taldabex.guanjia.login.bean;

import android.annotation.SuppressLint;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * Suppresses the lint warning about a missing Parcelable CREATOR field for this class.
 */
@SuppressLint("ParcelCreator")
public class RoleBean extends BaseBean {


    /**
     * 身份头像
     */
    private int roleAvatar;

    /**
     * 身份描述
     */
    private String roleDes;

    /**
     * 身份对应的ID
     */
    private int hkAccountTag;

    private boolean select;

    /**
     * The no-argument form leaves every field at its default: 0, null and false.
     */
    public RoleBean() {
    }
    public int getHkAccountTag() {
        return hkAccountTag;
    }

    public int getRoleAvatar() {
        return roleAvatar;
    }

    public String getRoleDes() {
        return roleDes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setHkAccountTag(int hkAccountTag) {
        this.hkAccountTag = hkAccountTag;
    }

    public void setRoleAvatar(int roleAvatar) {
        this.roleAvatar = roleAvatar;
    }

    public void setRoleDes(String roleDes) {
        this.roleDes = roleDes;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Fills the three display fields only, so a role built here starts unselected.
     */
    public RoleBean( int roleAvatar, String roleDes, int hkAccountTag) {
        this.roleAvatar = roleAvatar;
        this.roleDes = roleDes;
        this.hkAccountTag = hkAccountTag;
    }

}
