/*
 * Response holder for a member list request: a message, a toast text, a total count and a list of
 * MemberListBean entries. MemberListBean is a nested static class, so each entry can exist apart
 * from any response object. Every field has a plain getter and setter with no checks or
 * conversion.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class SelectStewardResp extends BaseBean {

    private String message;
    private String toast;
    /**
     * Set independently of memberList; nothing here keeps it equal to the list's size, so it may
     * also count entries that this list does not hold.
     */
    private int totalCount;
    /**
     * Stays null until setMemberList is called, so callers must handle a null list as well as an
     * empty one.
     */
    private List<MemberListBean> memberList;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * One member entry with identity, contact, profile, tenement and token fields. The int fields
     * are 0 and privacy is false until set, so a missing value cannot be told apart from a real 0
     * or false.
     */
    public static class MemberListBean extends BaseBean {

        private String accountId;
        private String avatar;
        /**
         * Kept as a String, so no date parsing or format check happens here.
         */
        private String birthDay;
        private int gender;
        private int hkAccountTag;
        /**
         * Kept alongside memberId, accountId and thirdId as separate strings; nothing here links
         * or checks them against each other.
         */
        private String id;
        private int infoInputStatus;
        private String mobile;
        /**
         * The setter takes a parameter named status and stores it here unchanged.
         */
        private int authStatus;
        private String memberId;
        private String name;
        private int perspectiveTag;
        private boolean privacy;
        private String tenementId;
        private String tenementName;
        private String thirdId;
        /**
         * Both token strings are stored and returned as given, with no copying, masking or checks.
         */
        private String userToken;
        private String rongCloudToken;

        public String getAccountId() {
            return accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public int getGender() {
            return gender;
        }

        public int getHkAccountTag() {
            return hkAccountTag;
        }

        public String getId() {
            return id;
        }

        public int getInfoInputStatus() {
            return infoInputStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public int getPerspectiveTag() {
            return perspectiveTag;
        }

        public boolean isPrivacy() {
            return privacy;
        }

        public String getTenementId() {
            return tenementId;
        }

        public String getTenementName() {
            return tenementName;
        }

        public String getThirdId() {
            return thirdId;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getRongCloudToken() {
            return rongCloudToken;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHkAccountTag(int hkAccountTag) {
            this.hkAccountTag = hkAccountTag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfoInputStatus(int infoInputStatus) {
            this.infoInputStatus = infoInputStatus;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Stores status directly in authStatus, with no range check.
         */
        public void setAuthStatus(int status) {
            this.authStatus = status;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPerspectiveTag(int perspectiveTag) {
            this.perspectiveTag = perspectiveTag;
        }

        public void setPrivacy(boolean privacy) {
            this.privacy = privacy;
        }

        public void setTenementId(String tenementId) {
            this.tenementId = tenementId;
        }

        public void setTenementName(String tenementName) {
            this.tenementName = tenementName;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public void setRongCloudToken(String rongCloudToken) {
            this.rongCloudToken = rongCloudToken;
        }
    }
}
