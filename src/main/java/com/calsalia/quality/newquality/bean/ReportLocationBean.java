/*
 * Holds a building and a room as id and name pairs. Each accessor touches only its own field and
 * nothing keeps a pair in step, so setting a new roomId leaves the old roomName in place.
 */
package com.calsalia.quality.newquality.bean;

/**
 * The building and room a problem is reported at (picked in QualitySelectRoomActivity, kept by
 * ReportLocationCache).
 */
public class ReportLocationBean {

    /**
     * All four fields are strings and stay null until set.
     */
    private String buildingId;
    private String buildingName;
    private String roomId;
    private String roomName;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
