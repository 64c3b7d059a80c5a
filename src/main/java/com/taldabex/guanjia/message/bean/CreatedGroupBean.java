/*
 * Holds one group member's id, name, avatar address, mobile and user type for group create and
 * join requests, with identity decided by userId alone so that collections drop repeats.
 */
package com.taldabex.guanjia.message.bean;

/**
 * 建群、入群请求中的一名群成员（groupUserList 的一项）。同一 userId 视为同一成员。
 */
public class CreatedGroupBean {
    private String userId;//用户id
    private String userName;//用户名称
    private String userHeadUrl;//头像
    private String userMobile;//手机号
    private int userType;//用户类型

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Equality compares userId only: two beans with the same userId but different names or mobiles
     * are equal, and two beans whose userId are both null are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreatedGroupBean)) {
            return false;
        }
        String otherId = ((CreatedGroupBean) o).userId;
        return userId == null ? otherId == null : userId.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null userId hashes to 0, otherwise to the String hash, so a HashSet
        // given several beans for one userId keeps only the first one added.
        return userId == null ? 0 : userId.hashCode();
    }
}
