/*
 * Holds one spec: an int id, a name, a double price and a selected flag, flattened to a Parcel in
 * that order. MaterielListBean and CrmOrderMaterielBean both nest lists of it and rebuild them
 * through its CREATOR, so its write order is part of their streams too.
 */
package com.taldabex.commonbiz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecsListBean implements Parcelable {
    private int specsId;
    private String specsName;
    /**
     * A double here, while the other beans hold prices as Strings; writeDouble and readDouble pass
     * the value through unchanged.
     */
    private double specsPrice;
    private boolean selected;


    public int getSpecsId() {
        return specsId;
    }

    public void setSpecsId(int specsId) {
        this.specsId = specsId;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public double getSpecsPrice() {
        return specsPrice;
    }

    public void setSpecsPrice(double specsPrice) {
        this.specsPrice = specsPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SpecsListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.specsId);
        dest.writeString(this.specsName);
        dest.writeDouble(this.specsPrice);
        // selected is written as one byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected SpecsListBean(Parcel in) {
        this.specsId = in.readInt();
        this.specsName = in.readString();
        this.specsPrice = in.readDouble();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<SpecsListBean> CREATOR = new Creator<SpecsListBean>() {
        @Override
        public SpecsListBean createFromParcel(Parcel source) {
            return new SpecsListBean(source);
        }

        @Override
        public SpecsListBean[] newArray(int size) {
            return new SpecsListBean[size];
        }
    };
}
