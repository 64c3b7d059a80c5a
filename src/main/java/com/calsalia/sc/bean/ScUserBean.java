/*
 * Holds a parsed user response: an envelope of data, message and toast whose data carries the
 * user's login id, name, organ id, qdUserId, telephone and user id, all strings stored and
 * returned unchanged by plain getters and setters.
 */
package com.calsalia.sc.bean;

/**
 * @description :用户JavaBean
 */
public class ScUserBean {
    /**
     * Null until setData is called, so getData can return null and callers need to check it before
     * reading any user field.
     */
    private DataBean data;
    private String   message;
    private String   toast;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Static nested and not Serializable; every field is a String that stays null until set.
     */
    public static class DataBean {
        private String loginId;
        private String name;
        private String organId;
        private String qdUserId;
        private String telphone;
        private String userId;

        public String getLoginId() {
            return loginId;
        }

        public String getName() {
            return name;
        }

        public String getOrganId() {
            return organId;
        }

        public String getQdUserId() {
            return qdUserId;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getUserId() {
            return userId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public void setQdUserId(String qdUserId) {
            this.qdUserId = qdUserId;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
