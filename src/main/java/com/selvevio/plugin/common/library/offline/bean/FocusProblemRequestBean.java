/*
 * Offline record of a focus-item problem. It extends the base task fields with organization,
 * quality item, score deduction, status, finish time, memo, location, executing user, building,
 * room and an attachment list. NewQualityOfflineRequest.submitFocusRecord serializes it with
 * fastjson and posts it. Its parcel layout starts with the base class's three strings and then
 * appends its own fields. Equality is keyed on focusFinishTime alone, so two records with the same
 * finish time count as the same element in a HashSet or in List.contains.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FocusProblemRequestBean extends BaseOfflineRequestBean implements Parcelable {

    private String organId;
    private String qualityItemId;
    private String id;
    private double deductionScore;
    private int status;
    private long focusFinishTime;
    private String memo;
    private String regionId;
    private String problemLabelId;
    private String location;
    private String exeUserId;
    private String exeUserName;
    private String buildingId;
    private String roomId;
    private ArrayList<AttachBean> attachDtos;

    // Records are considered equal when their focus finish time matches
    @Override
    public boolean equals(Object obj){
        // Ids, scores and contents are ignored. Null or any other type fails the instanceof test
        // and goes to the inherited identity check, which the base class leaves as Object's and
        // which therefore answers false.
        if (obj instanceof FocusProblemRequestBean){
            FocusProblemRequestBean requestBean = (FocusProblemRequestBean)obj;
            return this.focusFinishTime == requestBean.getFocusFinishTime();
        }
        return super.equals(obj);
    }

    // Matches equals, which compares only the focus finish time
    @Override
    public int hashCode() {
        // Same folding as Long.hashCode: the high 32 bits are XORed into the low ones before the
        // cast. For 5 the result is 5; for 4294967297 (2^32 + 1) the shift gives 1, the XOR gives
        // 2^32, and the int cast leaves 0.
        return (int) (focusFinishTime ^ (focusFinishTime >>> 32));
    }

    public ArrayList<AttachBean> getAttachDtos() {
        return attachDtos;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public double getDeductionScore() {
        return deductionScore;
    }

    public String getExeUserId() {
        return exeUserId;
    }

    public String getExeUserName() {
        return exeUserName;
    }

    public long getFocusFinishTime() {
        return focusFinishTime;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrganId() {
        return organId;
    }

    public String getProblemLabelId() {
        return problemLabelId;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setAttachDtos(ArrayList<AttachBean> attachDtos) {
        this.attachDtos = attachDtos;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setDeductionScore(double deductionScore) {
        this.deductionScore = deductionScore;
    }

    public void setExeUserId(String exeUserId) {
        this.exeUserId = exeUserId;
    }

    public void setExeUserName(String exeUserName) {
        this.exeUserName = exeUserName;
    }

    public void setFocusFinishTime(long focusFinishTime) {
        this.focusFinishTime = focusFinishTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setProblemLabelId(String problemLabelId) {
        this.problemLabelId = problemLabelId;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first; the Parcel constructor calls super(in) before reading anything
        // else, so both sides stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(this.organId);
        dest.writeString(this.qualityItemId);
        dest.writeString(this.id);
        dest.writeDouble(this.deductionScore);
        dest.writeInt(this.status);
        // The attachment list sits between status and focusFinishTime. writeTypedList writes each
        // AttachBean through its own writeToParcel, and a null list is marked so that
        // createTypedArrayList restores null.
        dest.writeTypedList(this.attachDtos);
        dest.writeLong(this.focusFinishTime);
        dest.writeString(this.memo);
        dest.writeString(this.regionId);
        dest.writeString(this.problemLabelId);
        dest.writeString(this.location);
        dest.writeString(this.exeUserId);
        dest.writeString(this.exeUserName);
        dest.writeString(this.buildingId);
        dest.writeString(this.roomId);
    }

    public FocusProblemRequestBean() {
    }

    /**
     * Reads exactly the order written above, field for field.
     */
    protected FocusProblemRequestBean(Parcel in) {
        super(in);
        this.organId = in.readString();
        this.qualityItemId = in.readString();
        this.id = in.readString();
        this.deductionScore = in.readDouble();
        this.status = in.readInt();
        this.attachDtos = in.createTypedArrayList(AttachBean.CREATOR);
        this.focusFinishTime = in.readLong();
        this.memo = in.readString();
        this.regionId = in.readString();
        this.problemLabelId = in.readString();
        this.location = in.readString();
        this.exeUserId = in.readString();
        this.exeUserName = in.readString();
        this.buildingId = in.readString();
        this.roomId = in.readString();
    }

    /**
     * Hides the base CREATOR, so unparcelling through this class yields the subclass with all its
     * fields, not only the base three.
     */
    public static final Creator<FocusProblemRequestBean> CREATOR = new Creator<FocusProblemRequestBean>() {
        @Override
        public FocusProblemRequestBean createFromParcel(Parcel source) {
            return new FocusProblemRequestBean(source);
        }

        @Override
        public FocusProblemRequestBean[] newArray(int size) {
            return new FocusProblemRequestBean[size];
        }
    };
}
