/*
 * Parcelable attachment record carrying a type code, a URL, a reference id and type, and a
 * location string with its timestamp. Instances travel inside other request beans, and
 * FocusProblemRequestBean rebuilds its attachment list through this CREATOR.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachBean implements Parcelable {
    private int attachType;
    private String location;
    private long locationTime;
    private String referId;
    private int referType;
    private String url;

    public int getAttachType() {
        return attachType;
    }

    public String getLocation() {
        return location;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public String getReferId() {
        return referId;
    }

    public int getReferType() {
        return referType;
    }

    public String getUrl() {
        return url;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public void setReferType(int referType) {
        this.referType = referType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AttachBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is attachType, url, referId, referType, location, locationTime, which
        // differs from the field declaration order; the Parcel constructor must read in exactly
        // this order or each value lands in the wrong field.
        dest.writeInt(this.attachType);
        dest.writeString(this.url);
        dest.writeString(this.referId);
        dest.writeInt(this.referType);
        dest.writeString(this.location);
        dest.writeLong(this.locationTime);
    }

    /**
     * Mirror of writeToParcel, read field by field; adding a field means appending it at the same
     * position in both methods.
     */
    protected AttachBean(Parcel in) {
        this.attachType = in.readInt();
        this.url = in.readString();
        this.referId = in.readString();
        this.referType = in.readInt();
        this.location = in.readString();
        this.locationTime = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<AttachBean> CREATOR = new Creator<AttachBean>() {
        @Override
        public AttachBean createFromParcel(Parcel source) {
            return new AttachBean(source);
        }

        @Override
        public AttachBean[] newArray(int size) {
            return new AttachBean[size];
        }
    };
}
