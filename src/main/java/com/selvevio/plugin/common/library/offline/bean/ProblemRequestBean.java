/*
 * Holds one problem reported offline, with task, standard item, point, type, label, executor,
 * location and attachment details. Two beans count as the same report when their locationTime
 * values match. equals and hashCode both use only that field, so in a HashSet, or as a key in a
 * list lookup, a second report with the same timestamp is treated as a duplicate. The bean travels
 * as a Parcel: after the BaseOfflineRequestBean part, writeToParcel and the Parcel constructor
 * share one fixed field order.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 问题上报离线上传bean
 */
public class ProblemRequestBean extends BaseOfflineRequestBean implements Parcelable {

    private String organId;

    /**
     * 上报时的任务名称
     */
    private String taskName;

    /**
     * 记录ID
     */
    private String recordId;

    private String taskId;

    private String taskItemId;

    private String qualityItemId;

    private String taskPointId;

    private String problemTypeId;

    /**
     * 问题描述
     * */
    private String memo;

    /**
     * 位置描述
     * */
    private String positionDesc;

    /**
     * 处理方式
     * */
    private String treatType;

    /**
     * 计划整改完成时间
     * */
    private String planEndTime;

    /**
     * 执行人员的ID
     */
    private String exeUserId;

    /**
     * 执行人员的name
     */
    private String exeUserName;

    /**
     * 扫码参与 扫码为1，否则为0
     */
    private int scanCode;

    /**
     * 问题标签ID列表
     * */
    private List<String> problemLabelIds;

    /**
     * 附件列表
     * */
    private List<AttachBean> attachDtos;

    /**
     * 定位时间，也用于判断两个对象是否相同
     * */
    private long locationTime;

    private String buildingId;

    private String roomId;


    /**
     * 区域Id
     */
    private String regionId;

    /**
     * Builds an empty bean for the setters to fill; every field declared here starts as null or 0.
     */
    public ProblemRequestBean() {

    }

    @Override
    public boolean equals(Object obj) {
        // Any ProblemRequestBean, subclasses included, is compared on locationTime alone; memo,
        // attachments and every other field are ignored, so two different reports with the same
        // locationTime compare equal.
        if (obj instanceof ProblemRequestBean) {
            ProblemRequestBean newBean = (ProblemRequestBean) obj;
            return this.locationTime == newBean.getLocationTime();
        }
        // Objects of other types fall through to the superclass equals instead of getting a direct
        // false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into an int by XOR of its high and low halves, the same formula as
        // Long.hashCode, so equal locationTime values give equal hashes as equals requires.
        // Example: 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        return (int) (locationTime ^ (locationTime >>> 32));
    }

    public List<AttachBean> getAttachDtos() {
        return attachDtos;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getExeUserId() {
        return exeUserId;
    }

    public String getExeUserName() {
        return exeUserName;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrganId() {
        return organId;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public List<String> getProblemLabelIds() {
        return problemLabelIds;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getScanCode() {
        return scanCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTreatType() {
        return treatType;
    }

    public void setAttachDtos(List<AttachBean> attachDtos) {
        this.attachDtos = attachDtos;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setExeUserId(String exeUserId) {
        this.exeUserId = exeUserId;
    }

    public void setExeUserName(String exeUserName) {
        this.exeUserName = exeUserName;
    }

    /**
     * Changing locationTime on a bean already held in a HashSet or used as a HashMap key changes
     * its hash, and the collection can then no longer find it.
     */
    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public void setProblemLabelIds(List<String> problemLabelIds) {
        this.problemLabelIds = problemLabelIds;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTreatType(String treatType) {
        this.treatType = treatType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseOfflineRequestBean part comes first because the Parcel constructor starts with
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.organId);
        dest.writeString(this.taskName);
        dest.writeString(this.taskId);
        dest.writeString(this.taskItemId);
        dest.writeString(this.qualityItemId);
        dest.writeString(this.taskPointId);
        dest.writeString(this.problemTypeId);
        dest.writeString(this.memo);
        dest.writeString(this.positionDesc);
        dest.writeString(this.treatType);
        dest.writeString(this.planEndTime);
        dest.writeString(this.exeUserId);
        dest.writeString(this.exeUserName);
        // The write order here, not the field declaration order, defines the Parcel layout:
        // regionId comes before the two lists, recordId and scanCode come after them, and
        // buildingId and roomId come last.
        dest.writeString(this.regionId);
        // Null lists are written as markers and come back as null, not as empty lists, from
        // createStringArrayList and createTypedArrayList.
        dest.writeStringList(this.problemLabelIds);
        dest.writeTypedList(this.attachDtos);
        dest.writeString(this.recordId);
        dest.writeInt(this.scanCode);
        dest.writeLong(this.locationTime);
        dest.writeString(this.buildingId);
        dest.writeString(this.roomId);
    }

    protected ProblemRequestBean(Parcel in) {
        // Each read must stay at the same position as its write above; inserting a field in only
        // one of the two methods makes every later read take the wrong value.
        super(in);
        this.organId = in.readString();
        this.taskName = in.readString();
        this.taskId = in.readString();
        this.taskItemId = in.readString();
        this.qualityItemId = in.readString();
        this.taskPointId = in.readString();
        this.problemTypeId = in.readString();
        this.memo = in.readString();
        this.positionDesc = in.readString();
        this.treatType = in.readString();
        this.planEndTime = in.readString();
        this.exeUserId = in.readString();
        this.exeUserName = in.readString();
        this.regionId = in.readString();
        this.problemLabelIds = in.createStringArrayList();
        this.attachDtos = in.createTypedArrayList(AttachBean.CREATOR);
        this.recordId = in.readString();
        this.scanCode = in.readInt();
        this.locationTime = in.readLong();
        this.buildingId = in.readString();
        this.roomId = in.readString();
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable; newArray
     * lets the framework size typed arrays when it unparcels lists of these beans.
     */
    public static final Creator<ProblemRequestBean> CREATOR = new Creator<ProblemRequestBean>() {
        @Override
        public ProblemRequestBean createFromParcel(Parcel source) {
            return new ProblemRequestBean(source);
        }

        @Override
        public ProblemRequestBean[] newArray(int size) {
            return new ProblemRequestBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
