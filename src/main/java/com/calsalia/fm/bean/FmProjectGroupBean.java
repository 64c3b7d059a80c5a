/*
 * Describes a region and group selection, plus an int type and a first-entry flag, as a
 * Parcelable. writeToParcel and the public Parcel constructor, which CREATOR uses, share one fixed
 * order: the four strings, then type, then the flag.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FmProjectGroupBean implements Parcelable {
    private String regionId;
    private String regionName;
    private String groupId;
    private String groupName;
    private int type;
    /**
     * Defaults to false. Its accessors follow the boolean property naming pattern, so the setter
     * is setFirstEntry rather than setIsFirstEntry.
     */
    private boolean isFirstEntry;

    public boolean isFirstEntry() {
        return isFirstEntry;
    }

    public void setFirstEntry(boolean firstEntry) {
        isFirstEntry = firstEntry;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.type);
        // The flag is stored as a single byte, 1 for true and 0 for false, and is read back as the
        // last value.
        dest.writeByte((byte) (this.isFirstEntry ? 1 : 0));
    }

    public FmProjectGroupBean() {
    }

    /**
     * Public, unlike the protected Parcel constructors in the sibling beans, so code outside
     * CREATOR can also build an instance from a Parcel positioned at this object's data.
     */
    public FmProjectGroupBean(Parcel in) {
        this.regionId = in.readString();
        this.regionName = in.readString();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.type = in.readInt();
        // Any non-zero byte reads as true, so the 1 written for true becomes true and 0 becomes
        // false.
        this.isFirstEntry = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FmProjectGroupBean> CREATOR = new Parcelable.Creator<FmProjectGroupBean>() {
        @Override
        public FmProjectGroupBean createFromParcel(Parcel in) {
            return new FmProjectGroupBean(in);
        }

        @Override
        public FmProjectGroupBean[] newArray(int size) {
            return new FmProjectGroupBean[size];
        }
    };
}
