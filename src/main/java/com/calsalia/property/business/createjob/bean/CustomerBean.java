/*
 * Holds one customer's owner, building, room and community ids and display names as plain strings
 * behind getters and setters. Implementing Serializable lets an instance travel in an Intent extra
 * or a Bundle, and every field is a String, which is itself serializable.
 */
package com.calsalia.property.business.createjob.bean;

import java.io.Serializable;

/**
 * 客户信息
 */

public class CustomerBean implements Serializable {
    private String masterid;// 业主id
    private String mastername;// 业主名称
    private String buildid;// 楼栋ID
    private String buildname;// 楼号
    private String roomname;//单号
    private String roomid;// 房间ID
    private String communityid;// 小区id
    /**
     * Getters and setters neither copy nor check anything; a null is stored and returned as given.
     */
    public String getBuildid() {
        return buildid;
    }
    public String getBuildname() {
        return buildname;
    }

    public String getCommunityid() {
        return communityid;
    }

    public String getMasterid() {
        return masterid;
    }

    public String getMastername() {
        return mastername;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }

    public void setMastername(String mastername) {
        this.mastername = mastername;
    }
    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

}
