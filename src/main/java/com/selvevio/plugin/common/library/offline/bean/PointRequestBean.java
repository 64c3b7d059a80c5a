/*
 * Holds one offline point-inspection record: task and point ids, sign-in type, photo paths,
 * arrival and finish times, inspector id, description and helper user ids. Values arrive through
 * setters, and the object travels as a Parcel. writeToParcel writes the BaseOfflineRequestBean
 * part and then these nine fields, and the Parcel constructor used by CREATOR reads them back in
 * exactly that order. The no-argument constructor is protected, so code outside this package
 * creates instances only through subclasses or CREATOR.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PointRequestBean extends BaseOfflineRequestBean implements Parcelable {
    private String taskId;

    /**
     * 到场巡检方式
     */
    private int signType;

    /**
     * 现场照片 原图
     */
    private List<String> imgList;

    /**
     * 点位ID
     */
    private String taskPointId;

    /**
     * 开始巡检时间
     */
    private long arrivalTime;

    /**
     * 巡检人ID
     */
    private String updateUserId;

    /**
     * 点位评定说明
     */
    private String description;

    /**
     * 结束巡检时间
     */
    private long finishTime;

    /**
     * 辅助巡检人员ID列表
     */
    private List<String> auxiliaryUserList;

    /**
     * Because this is protected, it is reachable outside the package only from subclasses.
     */
    protected PointRequestBean() {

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

    /**
     * Overrides the superclass accessor, so calls made through a BaseOfflineRequestBean reference
     * return this class's taskPointId field.
     */
    @Override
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

    @Override
    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.taskId);
        dest.writeInt(this.signType);
        // Both string lists go through writeStringList, which accepts null, and
        // createStringArrayList returns null for it, so readers must handle a null imgList or
        // auxiliaryUserList.
        dest.writeStringList(this.imgList);
        dest.writeString(this.taskPointId);
        // arrivalTime and finishTime are primitive longs, so an unset time is parcelled as 0
        // rather than as absent.
        dest.writeLong(this.arrivalTime);
        dest.writeString(this.updateUserId);
        dest.writeString(this.description);
        dest.writeLong(this.finishTime);
        dest.writeStringList(this.auxiliaryUserList);
    }

    protected PointRequestBean(Parcel in) {
        // Each read mirrors writeToParcel one for one; a new field has to be added at the same
        // position in both methods or every later value shifts.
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

    @Override
    public int describeContents() {
        return 0;
    }
}
