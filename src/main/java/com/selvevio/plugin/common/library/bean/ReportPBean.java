/*
 * Parcelable record of a project, building and room given as ids with names, a reporting person's
 * id, name and phone, a link type, and a flag that picks one of the two area kinds described on
 * isGongqu. It only stores values and moves them through a Parcel. Eleven fields are written in a
 * fixed order, and the protected constructor reads them back in that same order.
 */
package com.selvevio.plugin.common.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 报事权限相关
 */

public class ReportPBean implements Parcelable {
    /**
     * 项目id
     */
    private String communityid;
    /**
     * 项目名称
     */
    private String communityname;
    /**
     * 房间对应的楼栋id
     */
    private String buildid;
    /**
     * 楼栋的名称
     */
    private String buildname;
    /**
     * 房间id
     */
    private String roomid;
    /**
     * 房间名称
     */
    private String roomname;
    /**
     * 报修人id
     */
    private String masterid;
    /**
     * 报修人姓名
     */
    private String mastername;
    /**
     * true为 公区 ，false 为 户内
     */
    private boolean isGongqu;
    /**
     * Stored and parceled as a plain string; nothing here checks or interprets its value.
     */
    private String linkType;

    /**
     * 报修人电话
     */
    private String phone;

    /**
     * Empty bean; isGongqu starts as false and every string starts as null.
     */
    public ReportPBean() {
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getMasterid() {
        return masterid;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }

    public String getMastername() {
        return mastername;
    }

    public void setMastername(String mastername) {
        this.mastername = mastername;
    }

    public boolean isGongqu() {
        return isGongqu;
    }

    public void setIsGongqu(boolean isGongqu) {
        this.isGongqu = isGongqu;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * No file descriptors are parceled, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings go first in declaration order, from the project id to the reporter name.
        dest.writeString(communityid);
        dest.writeString(communityname);
        dest.writeString(buildid);
        dest.writeString(buildname);
        dest.writeString(roomid);
        dest.writeString(roomname);
        dest.writeString(masterid);
        dest.writeString(mastername);
        // The boolean travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.isGongqu ? (byte) 1 : (byte) 0);
        // linkType and phone come after the flag at the end of the layout. The constructor reads
        // them in this same order, so a new field has to go in the same position on both sides.
        dest.writeString(this.linkType);
        dest.writeString(this.phone);
    }

    /**
     * Must read exactly the sequence writeToParcel wrote; a mismatch would put one field's string
     * into another without raising an error.
     */
    protected ReportPBean(Parcel in) {
        communityid = in.readString();
        communityname = in.readString();
        buildid = in.readString();
        buildname = in.readString();
        roomid = in.readString();
        roomname = in.readString();
        masterid = in.readString();
        mastername = in.readString();
        this.isGongqu = in.readByte() != 0;
        this.linkType = in.readString();
        this.phone = in.readString();
    }

    /**
     * Static Creator that Android requires to recreate a ReportPBean from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Parcelable.Creator<ReportPBean> CREATOR = new Parcelable.Creator<ReportPBean>() {
        @Override
        public ReportPBean createFromParcel(Parcel source) {
            return new ReportPBean(source);
        }

        @Override
        public ReportPBean[] newArray(int size) {
            return new ReportPBean[size];
        }
    };
}
