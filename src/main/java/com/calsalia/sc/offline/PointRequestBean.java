package com.calsalia.sc.offline;

import android.os.Parcelable;

import java.util.List;

/**
 * This class declares no writeToParcel or Parcel constructor of its own. Its fields are plain bean
 * properties beside those of the base class.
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
     * taskPointId is declared again here. The getter and setter in this class read and write this
     * field, not the base class field of the same name.
     */
    private String taskPointId;
    private String updateUserId;

    public long getArrivalTime() {
        return arrivalTime;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean. It is null
     * until set.
     */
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

}
