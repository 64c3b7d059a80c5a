/*
 * Holds a result made of an integer code and a DataBean of room location fields plus message and
 * toast strings. Every member is a plain getter or setter with no validation, so values pass
 * through unchanged.
 */
package com.calsalia.property.business.createreport.bean;

public class CheckGongquBean {

    /**
     * Stays 0 until setCode runs, so an unset result cannot be told apart from a code of 0.
     */
    private int code;
    /**
     * Null until set; check it before reading, since every room field lives inside it.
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

    /**
     * Identifies a room by several keys at once (building, region, room id, code, name and sign);
     * nothing here checks that they agree.
     */
    public static class DataBean {

        private String buildingId;
        private String message;
        private String regionId;
        private String roomCode;
        private String roomId;
        private String roomName;
        private String roomSign;
        private String toast;

        public String getBuildingId() {
            return buildingId;
        }

        public String getMessage() {
            return message;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomSign() {
            return roomSign;
        }

        public String getToast() {
            return toast;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomSign(String roomSign) {
            this.roomSign = roomSign;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }
    }
}
