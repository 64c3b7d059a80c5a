/*
 * Plain holder of five strings for the signed-in user. No accessor checks or changes a value, so a
 * null passes through set and get unchanged.
 */
package com.selvevio.plugin.common.library.user;

import java.io.Serializable;

/**
 * The signed-in user of the standard-check plug-in, kept serialized in the preferences
 * ("scUserInfo").
 */
public class ScUserInfo implements Serializable {

    /**
     * Fixed at 1, so a stored user still reads back after a compatible change of fields. Changing
     * this number makes the stored object fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String loginId;
    private String name;
    private String organId;
    private String telphone;
    private String userId;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
