/*
 * A Parcelable holder for a message, a toast string and two string lists. Fields are written and
 * read in the order message, toast, floorList, unitList.
 */
package com.taldabex.paylevyfee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LevyfeesUnitAndFloorListBean implements Parcelable {
    private String message;

    private String toast;

    /**
     * May be null: writeStringList writes a negative length for null, and createStringArrayList
     * returns null for it.
     */
    private List<String> floorList;

    private List<String> unitList;

    /**
     * Kept so the bean can be built empty and filled through its setters, because the protected
     * Parcel constructor replaces the default one.
     */
    public LevyfeesUnitAndFloorListBean() {
    }

    public List<String> getFloorList() {
        return floorList;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public List<String> getUnitList() {
        return unitList;
    }

    public void setFloorList(List<String> floorList) {
        this.floorList = floorList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUnitList(List<String> unitList) {
        this.unitList = unitList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.toast);
        // floorList must go first and unitList second, matching the Parcel constructor. Both are
        // string lists, so reversing the order on only one side would swap the two lists without
        // any error.
        dest.writeStringList(this.floorList);
        dest.writeStringList(this.unitList);
    }

    protected LevyfeesUnitAndFloorListBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        this.floorList = in.createStringArrayList();
        this.unitList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<LevyfeesUnitAndFloorListBean> CREATOR = new Parcelable.Creator<LevyfeesUnitAndFloorListBean>() {
        @Override
        public LevyfeesUnitAndFloorListBean createFromParcel(Parcel source) {
            return new LevyfeesUnitAndFloorListBean(source);
        }

        @Override
        public LevyfeesUnitAndFloorListBean[] newArray(int size) {
            return new LevyfeesUnitAndFloorListBean[size];
        }
    };
}
