/*
 * Extends the base task record with a point visit's times, sign type, image list, helper user list
 * and text fields, and parcels all of them. The three base strings go first, then nine fields of
 * its own. The Parcel constructor mirrors that sequence, so any new field must be added to both at
 * the same position.
 */
package com.calsalia.sc.offline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcels the base class fields first, then its own, and rebuilds itself through its own CREATOR.
 */
public class PointRequestBean extends BaseOfflineRequestBean implements Parcelable {

    private long arrivalTime;
    private List<String> auxiliaryUserList;
    private String description;
    private long finishTime;
    private List<String> imgList;
    private int signType;
    private String taskId;
    /**
     * Hides the base class field of the same name. getTaskPointId and setTaskPointId here read and
     * write only this field. super.writeToParcel still parcels the base field, so both values
     * travel in the parcel.
     */
    private String taskPointId;
    private String updateUserId;

    public PointRequestBean() {
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public List<String> getAuxiliaryUserList() {
        return auxiliaryUserList;
    }

    public String getDescription() {
        return description;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getSignType() {
        return signType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskPointId() {
        return taskPointId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setAuxiliaryUserList(List<String> auxiliaryUserList) {
        this.auxiliaryUserList = auxiliaryUserList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first, because the Parcel constructor calls super(in), which
        // consumes the three base strings before this class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.taskId);
        dest.writeInt(this.signType);
        // writeStringList accepts a null list, which createStringArrayList reads back as null. A
        // non-null list comes back as a new ArrayList.
        dest.writeStringList(this.imgList);
        dest.writeString(this.taskPointId);
        // Longs and ints are written as raw values, so unset ones come back as 0.
        dest.writeLong(this.arrivalTime);
        dest.writeString(this.updateUserId);
        dest.writeString(this.description);
        dest.writeLong(this.finishTime);
        dest.writeStringList(this.auxiliaryUserList);
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected PointRequestBean(Parcel in) {
        super(in);
        this.taskId = in.readString();
        this.signType = in.readInt();
        this.imgList = in.createStringArrayList();
        this.taskPointId = in.readString();
        this.arrivalTime = in.readLong();
        this.updateUserId = in.readString();
        this.description = in.readString();
        this.finishTime = in.readLong();
        this.auxiliaryUserList = in.createStringArrayList();
    }

    /**
     * Hides the base CREATOR. A Parcel read through PointRequestBean.CREATOR yields a
     * PointRequestBean with both the base fields and its own fields filled.
     */
    public static final Parcelable.Creator<PointRequestBean> CREATOR = new Parcelable.Creator<PointRequestBean>() {
        @Override
        public PointRequestBean createFromParcel(Parcel source) {
            return new PointRequestBean(source);
        }

        @Override
        public PointRequestBean[] newArray(int size) {
            return new PointRequestBean[size];
        }
    };
}
