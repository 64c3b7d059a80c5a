/*
 * Holds one offline point-assessment submission: organization id, assessment memo, position
 * string, scan flag, optional finish time and attachment list, filled in through setters. It moves
 * between Android components as a Parcel. writeToParcel lets BaseOfflineRequestBean write its part
 * first and then appends these six fields. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PointQualifyRequestBean extends BaseOfflineRequestBean implements Parcelable {

    private String organId;

    /**
     评定说明
     */
    private String resultMemo;

    /**
     经纬度
     */
    private String position;

    /**
     扫码参与 扫码为1，否则为0
     */
    private int scanCode;

    /**
     * This is a boxed Long so the time can be absent, which is why it is parcelled with
     * writeValue/readValue rather than writeLong.
     */
    private Long finishTime;

    //附件
    private List<AttachBean> attachDtos;

    public PointQualifyRequestBean() {

    }

    public List<AttachBean> getAttachDtos() {
        return attachDtos;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public String getOrganId() {
        return organId;
    }

    public String getPosition() {
        return position;
    }

    public String getResultMemo() {
        return resultMemo;
    }

    public int getScanCode() {
        return scanCode;
    }

    public void setAttachDtos(List<AttachBean> attachDtos) {
        this.attachDtos = attachDtos;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setResultMemo(String resultMemo) {
        this.resultMemo = resultMemo;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first because the Parcel constructor calls super(in) before
        // reading anything else; reordering either side shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.organId);
        dest.writeString(this.resultMemo);
        dest.writeString(this.position);
        dest.writeInt(this.scanCode);
        dest.writeValue(this.finishTime);
        // A null list is written as a marker, and createTypedArrayList on the read side then
        // returns null rather than an empty list.
        dest.writeTypedList(this.attachDtos);
    }

    protected PointQualifyRequestBean(Parcel in) {
        super(in);
        this.organId = in.readString();
        this.resultMemo = in.readString();
        this.position = in.readString();
        this.scanCode = in.readInt();
        // readValue reads back the type tag that writeValue stored, so a null finishTime survives
        // the round trip as null.
        this.finishTime = (Long) in.readValue(Long.class.getClassLoader());
        this.attachDtos = in.createTypedArrayList(AttachBean.CREATOR);
    }

    public static final Parcelable.Creator<PointQualifyRequestBean> CREATOR = new Parcelable.Creator<PointQualifyRequestBean>() {
        @Override
        public PointQualifyRequestBean createFromParcel(Parcel source) {
            return new PointQualifyRequestBean(source);
        }

        @Override
        public PointQualifyRequestBean[] newArray(int size) {
            return new PointQualifyRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
