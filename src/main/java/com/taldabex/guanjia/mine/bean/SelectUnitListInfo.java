/*
 * Data holder for one unit of a building: a building id, a unit label, account and avatar strings,
 * and three counters of rooms. It implements Parcelable so it can be put in a Bundle or Intent.
 * writeToParcel writes the fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR ties the two together when Android rebuilds the object.
 */
package com.taldabex.guanjia.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.sdk.framework.bean.BaseBean;

public class SelectUnitListInfo extends BaseBean implements Parcelable {

    private String buildingId;
    private String unit;
    private String accountId;
    private String accountName;
    private String avatar;
    /**
     * Counters default to 0; roomTotal, roomBindCount and ownBindCount are set separately, and
     * nothing here checks that a bound count stays at or below roomTotal.
     */
    private int roomTotal;
    private int roomBindCount;
    private int ownBindCount;

    public String getBuildingId() {
        return buildingId;
    }

    public String getUnit() {
        return unit;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRoomTotal() {
        return roomTotal;
    }

    public int getRoomBindCount() {
        return roomBindCount;
    }

    public int getOwnBindCount() {
        return ownBindCount;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRoomTotal(int roomTotal) {
        this.roomTotal = roomTotal;
    }

    public void setRoomBindCount(int roomBindCount) {
        this.roomBindCount = roomBindCount;
    }

    public void setOwnBindCount(int ownBindCount) {
        this.ownBindCount = ownBindCount;
    }

    @Override
    public String toString() {
        return "SelectUnitListInfo{" +
                "buildingId='" + buildingId + '\'' +
                ", unit='" + unit + '\'' +
                ", accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", roomTotal=" + roomTotal +
                ", roomBindCount=" + roomBindCount +
                ", ownBindCount=" + ownBindCount +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, with no file descriptors in the
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (five strings, then roomTotal, roomBindCount, ownBindCount) must match the
        // reads in the Parcel constructor exactly; swapping two writes would put values into the
        // wrong fields on the other side.
        dest.writeString(this.buildingId);
        dest.writeString(this.unit);
        dest.writeString(this.accountId);
        dest.writeString(this.accountName);
        dest.writeString(this.avatar);
        dest.writeInt(this.roomTotal);
        dest.writeInt(this.roomBindCount);
        dest.writeInt(this.ownBindCount);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public SelectUnitListInfo() {
    }

    protected SelectUnitListInfo(Parcel in) {
        // Reads mirror writeToParcel field by field; a null string written there comes back as
        // null here.
        this.buildingId = in.readString();
        this.unit = in.readString();
        this.accountId = in.readString();
        this.accountName = in.readString();
        this.avatar = in.readString();
        this.roomTotal = in.readInt();
        this.roomBindCount = in.readInt();
        this.ownBindCount = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<SelectUnitListInfo> CREATOR = new Creator<SelectUnitListInfo>() {
        @Override
        public SelectUnitListInfo createFromParcel(Parcel source) {
            return new SelectUnitListInfo(source);
        }

        @Override
        public SelectUnitListInfo[] newArray(int size) {
            return new SelectUnitListInfo[size];
        }
    };
}
