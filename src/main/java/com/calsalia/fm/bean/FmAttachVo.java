/*
 * Describes one attachment and carries it through a Parcel in field declaration order. The
 * attachment data is its type code and name, its url, a review id, a location text and a location
 * timestamp.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FmAttachVo implements Parcelable {

    private int adjunctType;//类型（101->评价照片 102->评价语音   103->评价视频  104->确认照片    105->确认签字  106->回访语音）
    private String adjunctTypeName;
    private String adjunctUrl;
    private int orderReviewId;
    private String location;
    /**
     * A long, written with writeLong and read with readLong, so values beyond the int range
     * round-trip intact.
     */
    private long locationTime;

    public FmAttachVo() {
    }

    public int getAdjunctType() {
        return adjunctType;
    }

    public String getAdjunctTypeName() {
        return adjunctTypeName;
    }

    public String getAdjunctUrl() {
        return adjunctUrl;
    }

    public String getLocation() {
        return location;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public int getOrderReviewId() {
        return orderReviewId;
    }

    public void setAdjunctType(int adjunctType) {
        this.adjunctType = adjunctType;
    }

    public void setAdjunctTypeName(String adjunctTypeName) {
        this.adjunctTypeName = adjunctTypeName;
    }

    public void setAdjunctUrl(String adjunctUrl) {
        this.adjunctUrl = adjunctUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setOrderReviewId(int orderReviewId) {
        this.orderReviewId = orderReviewId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor below mirrors it
        // exactly. Adding a field means adding it at the same place in both methods.
        dest.writeInt(this.adjunctType);
        dest.writeString(this.adjunctTypeName);
        dest.writeString(this.adjunctUrl);
        dest.writeInt(this.orderReviewId);
        dest.writeString(this.location);
        dest.writeLong(this.locationTime);
    }

    protected FmAttachVo(Parcel in) {
        this.adjunctType = in.readInt();
        this.adjunctTypeName = in.readString();
        this.adjunctUrl = in.readString();
        this.orderReviewId = in.readInt();
        this.location = in.readString();
        this.locationTime = in.readLong();
    }

    /**
     * CREATOR is the static field the platform looks up by name when rebuilding FmAttachVo from a
     * Parcel, including when it sits inside a list written with writeList.
     */
    public static final Creator<FmAttachVo> CREATOR = new Creator<FmAttachVo>() {
        @Override
        public FmAttachVo createFromParcel(Parcel source) {
            return new FmAttachVo(source);
        }

        @Override
        public FmAttachVo[] newArray(int size) {
            return new FmAttachVo[size];
        }
    };
}
