/*
 * Holds a parsed user-door reply. The JSON keys door_list and room_info map to the door and room
 * lists. setAppUserId must run before saving, since it stamps the owning user ID onto every door
 * and room entry.
 */
package com.welvetec.opendoor.server.model;

import com.google.gson.annotations.SerializedName;
import com.welvetec.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.sqldatabase.UserRoomLocationInfo;

import java.util.List;

public class UserDoorInfoResponse extends BaseResponse {
    @SerializedName("door_list")
    private List<UserDoorDeviceInfo> doorList;
    @SerializedName("room_info")
    private List<UserRoomLocationInfo> roomList;

    public List<UserDoorDeviceInfo> getDoorList() {
        return doorList;
    }

    public List<UserRoomLocationInfo> getRoomList() {
        return roomList;
    }

    /**
     * Changes each entry in place. A null list is skipped, so a reply that lacks either key does
     * not fail.
     */
    public void setAppUserId(final String appUserId) {
        if (doorList != null) {
            for (UserDoorDeviceInfo door : doorList) {
                door.setApp_user_id(appUserId);
            }
        }
        if (roomList != null) {
            for (UserRoomLocationInfo room : roomList) {
                room.setApp_user_id(appUserId);
            }
        }
    }

    public void setDoorList(List<UserDoorDeviceInfo> doorList) {
        this.doorList = doorList;
    }

    public void setRoomList(List<UserRoomLocationInfo> roomList) {
        this.roomList = roomList;
    }
}
