/*
 * Holds a result of an integer code and a DataBean describing one record: building, community and
 * room ids, a room sign, a master id and name, a phone, an int linkType, and message and toast
 * strings. Every member simply stores or returns its value without validation.
 */
package com.calsalia.property.business.createreport.bean;

public class ReportPorprietorInfoBean {

    private int code;
    /**
     * Null until set; every other field is reached through it, so check it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String buildId;
        private String communityId;
        /**
         * An int that reads 0 when unset, unlike the String linkType of
         * CrmCreateReportParamBean.ReportInfoParam, so copying between them needs a conversion.
         */
        private int linkType;
        /**
         * masterId and masterName are separate fields; nothing here keeps them consistent.
         */
        private String masterId;
        private String masterName;
        /**
         * message and toast are two independent strings; this class does not decide which one is
         * shown.
         */
        private String message;
        private String phone;
        private String roomId;
        private String roomSign;
        private String toast;

        public String getBuildId() {
            return buildId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getMasterId() {
            return masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getMessage() {
            return message;
        }

        public String getPhone() {
            return phone;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomSign() {
            return roomSign;
        }

        public String getToast() {
            return toast;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomSign(String roomSign) {
            this.roomSign = roomSign;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }
    }
}
