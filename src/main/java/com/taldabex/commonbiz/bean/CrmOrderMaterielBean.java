/*
 * Holds one material line: the type, the item, one chosen spec and an ascription, plus
 * actualPrice, materielNum and the item's full specs list. It is Parcelable, so a line can pass
 * through a Parcel whole, with its specs written by SpecsListBean's own parcel code. Prices are
 * Strings here and specsId is a long, while SpecsListBean uses an int id and a double price.
 * Copying a chosen spec into this bean therefore needs the id widened and the price turned into
 * text.
 */
package com.taldabex.commonbiz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CrmOrderMaterielBean implements Parcelable {

    private int materielType;
    private String materielTypeName;
    private int materielId;
    private String materielMemo;
    private String materielPrice;
    /**
     * A long, wider than SpecsListBean's int specsId; it is written with writeLong and read with
     * readLong, so the full value survives.
     */
    private long specsId;
    private String specsName;
    private String specsPrice;
    private int ascription;
    private String actualPrice;
    /**
     * A plain int count with no check here, so it holds whatever a setter or the parcel gives it,
     * including 0.
     */
    private int materielNum;
    private ArrayList<SpecsListBean> specsList;

    public int getMaterielType() {
        return materielType;
    }

    public void setMaterielType(int materielType) {
        this.materielType = materielType;
    }

    public String getMaterielTypeName() {
        return materielTypeName;
    }

    public void setMaterielTypeName(String materielTypeName) {
        this.materielTypeName = materielTypeName;
    }

    public int getMaterielId() {
        return materielId;
    }

    public void setMaterielId(int materielId) {
        this.materielId = materielId;
    }

    public String getMaterielMemo() {
        return materielMemo;
    }

    public void setMaterielMemo(String materielMemo) {
        this.materielMemo = materielMemo;
    }

    public String getMaterielPrice() {
        return materielPrice;
    }

    public void setMaterielPrice(String materielPrice) {
        this.materielPrice = materielPrice;
    }

    public long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(long specsId) {
        this.specsId = specsId;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public String getSpecsPrice() {
        return specsPrice;
    }

    public void setSpecsPrice(String specsPrice) {
        this.specsPrice = specsPrice;
    }

    public int getAscription() {
        return ascription;
    }

    public void setAscription(int ascription) {
        this.ascription = ascription;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getMaterielNum() {
        return materielNum;
    }

    public void setMaterielNum(int materielNum) {
        this.materielNum = materielNum;
    }

    public ArrayList<SpecsListBean> getSpecsList() {
        return specsList;
    }

    public void setSpecsList(ArrayList<SpecsListBean> specsList) {
        this.specsList = specsList;
    }

    /**
     * Leaves the strings and specsList null and the numbers at 0 until setters run.
     */
    public CrmOrderMaterielBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.materielType);
        dest.writeString(this.materielTypeName);
        dest.writeInt(this.materielId);
        dest.writeString(this.materielMemo);
        dest.writeString(this.materielPrice);
        dest.writeLong(this.specsId);
        dest.writeString(this.specsName);
        dest.writeString(this.specsPrice);
        dest.writeInt(this.ascription);
        dest.writeString(this.actualPrice);
        dest.writeInt(this.materielNum);
        // A null specsList is written as -1 and comes back null; otherwise each element is written
        // by SpecsListBean.writeToParcel.
        dest.writeTypedList(this.specsList);
    }

    protected CrmOrderMaterielBean(Parcel in) {
        this.materielType = in.readInt();
        this.materielTypeName = in.readString();
        this.materielId = in.readInt();
        this.materielMemo = in.readString();
        this.materielPrice = in.readString();
        // readLong must pair with writeLong; reading an int here would consume only part of the
        // long and shift every later field.
        this.specsId = in.readLong();
        this.specsName = in.readString();
        this.specsPrice = in.readString();
        this.ascription = in.readInt();
        this.actualPrice = in.readString();
        this.materielNum = in.readInt();
        this.specsList = in.createTypedArrayList(SpecsListBean.CREATOR);
    }

    /**
     * Android finds this CREATOR by name to rebuild a line, or an array of lines through newArray.
     */
    public static final Creator<CrmOrderMaterielBean> CREATOR = new Creator<CrmOrderMaterielBean>() {
        @Override
        public CrmOrderMaterielBean createFromParcel(Parcel source) {
            return new CrmOrderMaterielBean(source);
        }

        @Override
        public CrmOrderMaterielBean[] newArray(int size) {
            return new CrmOrderMaterielBean[size];
        }
    };

}
