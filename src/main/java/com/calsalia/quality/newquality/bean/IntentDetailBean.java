/*
 * Holds the details that open one intent-check list entry, including task fields, the entry mode,
 * a space id and name, a configuration value, a nested quality standard and a list of build
 * entries, and passes them through a Parcel. writeToParcel and the protected Parcel constructor
 * must keep the same field order, and CREATOR exposes that constructor to Android. Instances are
 * otherwise filled field by field through the no-argument constructor and setters.
 */
package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * desc   :意图检查列表详情bean
 */
public class IntentDetailBean implements Parcelable {
    private String currentTime;
    private String planEndTime;
    private String taskName;
    private String exeUserId;
    /**
     * Parcelled with writeParcelable, so it may be null; it is written after every primitive and
     * string field.
     */
    private QualityStandardBean standardBean;
    private String rouTemplateId;
    private String taskTypeCode;
    /**
     * Kept as an int, not a boolean, and written with writeInt.
     */
    private int isQualified;
    private int scanCode;//判断是扫码带入还是正常进入 0 是正常进入，1是扫码进入
    private String taskPointId;//空间id，事件和问题的空间id
    private String taskPointName;//空间名称，事件的存疑点
    private String regionId;
    private String taskResponsiblePerson;
    /**
     * Because of the field name, its accessors are isStandard() and setStandard(boolean); it
     * travels through the Parcel as one byte.
     */
    private boolean isStandard;
    private String taskCode;
    private String taskId;
    private String taskMemo;
    private int configFlag;//配置项打开的功能
    /**
     * Declared as List, but after a Parcel round trip it is an ArrayList built by
     * createTypedArrayList, or null.
     */
    private List<BuildListEntity> mBuildListEntity;


    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getExeUserId() {
        return exeUserId;
    }

    public void setExeUserId(String exeUserId) {
        this.exeUserId = exeUserId;
    }

    public String getRouTemplateId() {
        return rouTemplateId;
    }

    public void setRouTemplateId(String rouTemplateId) {
        this.rouTemplateId = rouTemplateId;
    }

    public String getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(String taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getTaskResponsiblePerson() {
        return taskResponsiblePerson;
    }

    public void setTaskResponsiblePerson(String taskResponsiblePerson) {
        this.taskResponsiblePerson = taskResponsiblePerson;
    }

    public boolean isStandard() {
        return isStandard;
    }

    public void setStandard(boolean standard) {
        isStandard = standard;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public List<BuildListEntity> getmBuildListEntity() {
        return mBuildListEntity;
    }

    public void setmBuildListEntity(List<BuildListEntity> mBuildListEntity) {
        this.mBuildListEntity = mBuildListEntity;
    }

    /**
     * Leaves strings and the list null, the ints 0 and the boolean false until setters are called;
     * 0 for scanCode means normal entry, as the field comment states.
     */
    public IntentDetailBean(){

    }

    public QualityStandardBean getStandardBean() {
        return standardBean;
    }

    public void setStandardBean(QualityStandardBean standardBean) {
        this.standardBean = standardBean;
    }

    public int getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(int isQualified) {
        this.isQualified = isQualified;
    }

    public int getConfigFlag() {
        return configFlag;
    }

    public void setConfigFlag(int configFlag) {
        this.configFlag = configFlag;
    }

    public int getScanCode() {
        return scanCode;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }

    public String getTaskPointId() {
        return taskPointId;
    }

    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    public String getTaskPointName() {
        return taskPointName;
    }

    public void setTaskPointName(String taskPointName) {
        this.taskPointName = taskPointName;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentTime);
        dest.writeString(this.planEndTime);
        dest.writeString(this.taskName);
        dest.writeString(this.exeUserId);
        dest.writeString(this.rouTemplateId);
        dest.writeString(this.taskTypeCode);
        dest.writeString(this.taskPointId);
        dest.writeString(this.taskPointName);
        dest.writeString(this.regionId);
        dest.writeString(this.taskResponsiblePerson);
        // The boolean becomes 1 or 0 and is read back with != 0, so any non-zero byte counts as
        // true.
        dest.writeByte(this.isStandard ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isQualified);
        dest.writeInt(this.scanCode);
        dest.writeString(this.taskCode);
        dest.writeString(this.taskId);
        dest.writeString(this.taskMemo);
        dest.writeInt(this.configFlag);
        // The nested QualityStandardBean is stored with its class name and may be null.
        dest.writeParcelable(this.standardBean, flags);
        dest.writeTypedList(this.mBuildListEntity);
    }

    /**
     * Mirrors writeToParcel read for read; it only works on data written by this same layout.
     */
    protected IntentDetailBean(Parcel in) {
        this.currentTime = in.readString();
        this.planEndTime = in.readString();
        this.taskName = in.readString();
        this.exeUserId = in.readString();
        this.rouTemplateId = in.readString();
        this.taskTypeCode = in.readString();
        this.taskPointId = in.readString();
        this.taskPointName = in.readString();
        this.regionId = in.readString();
        this.taskResponsiblePerson = in.readString();
        this.isStandard = in.readByte() != 0;
        this.isQualified = in.readInt();
        this.scanCode = in.readInt();
        this.taskCode = in.readString();
        this.taskId = in.readString();
        this.taskMemo = in.readString();
        this.configFlag = in.readInt();
        // The QualityStandardBean class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.standardBean = in.readParcelable(QualityStandardBean.class.getClassLoader());
        // createTypedArrayList yields null when a null list was written, so callers still need a
        // null check after unparcelling.
        this.mBuildListEntity = in.createTypedArrayList(BuildListEntity.CREATOR);
    }

    /**
     * Android finds this public static field by name when it rebuilds IntentDetailBean from a
     * Parcel.
     */
    public static final Creator<IntentDetailBean> CREATOR = new Creator<IntentDetailBean>() {
        @Override
        public IntentDetailBean createFromParcel(Parcel source) {
            return new IntentDetailBean(source);
        }

        @Override
        public IntentDetailBean[] newArray(int size) {
            return new IntentDetailBean[size];
        }
    };
}
