/*
 * Pairs a numeric user id with the integrating app's user id string. The two-argument constructor
 * takes the numeric id first.
 */
package com.welvetec.opendoor.v4;

public class UserInfo {
    /**
     * 对接App用户id
     */
    private String outer_app_user_id;
    private long userId;

    public String getOuter_app_user_id() {
        return outer_app_user_id;
    }

    public long getUserId() {
        return userId;
    }

    public void setOuter_app_user_id(String outer_app_user_id) {
        this.outer_app_user_id = outer_app_user_id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UserInfo() {
    }

    public UserInfo(long userId, String outer_app_user_id) {
        this.userId = userId;
        this.outer_app_user_id = outer_app_user_id;
    }
}
