/*
 * Holds the fields of a quality-problem submission (task, item and point ids, problem type,
 * description, position, treatment type, deadline, assignee, region, label ids and images) and
 * moves it between Android components as a Parcelable. Getters and setters only store and return
 * references, with no checks or defaults. writeToParcel and the Parcel constructor must stay in
 * step: they write and read the same fourteen values in the same order, twelve strings followed by
 * two string lists.
 */
package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No field is validated here; each value is whatever the setters or the parcel supplied, and null
 * is kept as null.
 */
public class ProblemRequestBean implements Parcelable {

  /**
   * 问题详情所属的任务ID
   */
  private String taskId;
  /**
   * 当前问题详情所属质量大项ID
   */
  private String taskItemId;
  /**
   * 当前问题详情所属质量标准子项ID
   */
  private String qualityItemId;
  /**
   * 当前问题详情所属质量要点ID
   */
  private String taskPointId;
  //   *    问题类型（1个真实问题，0个隐患）
  private String problemTypeId;
  /**
   * 问题描述
   */
  private String memo;
  /**
   * 位置信息
   */
  private String positionDesc;
  /**
   * 情况类型：0：无指定整改人，1：同标段施工单位,2:同标段施工单位班组,3:外协施工单位,4:外协施工单位班组
   */
  private String treatType;
  /**
   * 整改最晚时间(yyyy-MM-dd HH:mm:ss)
   */
  private String planStartTime;
  /**
   * treatType非 0 时必传，指定整改人；treatType为0,则无需指定
   */
  private String exeUserId;
  /**
   * treatType非 0 时必传，指定整改人名字
   */
  private String exeUserName;
  /**
   * 机构ID
   */
  private String regionId;
  /**
   * 标签
   */
  private List<String> problemLabelIds;
  /**
   * 图片
   */
  private List<String> images;

  /**
   * Leaves every field null until the setters are called.
   */
  public ProblemRequestBean() {
  }

  /**
   * Returns the same static CREATOR object; Android locates the public static CREATOR field itself
   * when unparcelling, so this getter only gives Java code another way to reach it.
   */
  public static Creator<ProblemRequestBean> getCREATOR() {
    return CREATOR;
  }

  public String getExeUserId() {
    return exeUserId;
  }

  public String getExeUserName() {
    return exeUserName;
  }

  public List<String> getImages() {
    return images;
  }

  public String getMemo() {
    return memo;
  }

  public String getPlanStartTime() {
    return planStartTime;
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

  public String getRegionId() {
    return regionId;
  }

  public String getTaskId() {
    return taskId;
  }

  public String getTaskItemId() {
    return taskItemId;
  }

  public String getTaskPointId() {
    return taskPointId;
  }

  public String getTreatType() {
    return treatType;
  }

  public void setExeUserId(String exeUserId) {
    this.exeUserId = exeUserId;
  }

  public void setExeUserName(String exeUserName) {
    this.exeUserName = exeUserName;
  }

  /**
   * Stores the caller's list reference without copying, so later changes to that list show up in
   * this bean and in any parcel written afterwards.
   */
  public void setImages(List<String> images) {
    this.images = images;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setPlanStartTime(String planStartTime) {
    this.planStartTime = planStartTime;
  }

  public void setPositionDesc(String positionDesc) {
    this.positionDesc = positionDesc;
  }

  /**
   * Same as setImages: the list reference is shared with the caller, not copied.
   */
  public void setProblemLabelIds(List<String> problemLabelIds) {
    this.problemLabelIds = problemLabelIds;
  }

  public void setProblemTypeId(String problemTypeId) {
    this.problemTypeId = problemTypeId;
  }

  public void setQualityItemId(String qualityItemId) {
    this.qualityItemId = qualityItemId;
  }

  public void setRegionId(String regionId) {
    this.regionId = regionId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public void setTaskItemId(String taskItemId) {
    this.taskItemId = taskItemId;
  }

  public void setTaskPointId(String taskPointId) {
    this.taskPointId = taskPointId;
  }

  public void setTreatType(String treatType) {
    this.treatType = treatType;
  }

  @Override
  public int describeContents() {
    // Returns 0 because only strings and string lists are written, with no file descriptors that
    // would call for CONTENTS_FILE_DESCRIPTOR.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This sequence is the parcel layout: Parcel values carry no names, so adding, removing or
    // reordering a write without the matching read in the Parcel constructor shifts every later
    // value into the wrong field.
    dest.writeString(this.taskId);
    dest.writeString(this.taskItemId);
    dest.writeString(this.qualityItemId);
    dest.writeString(this.taskPointId);
    dest.writeString(this.problemTypeId);
    dest.writeString(this.memo);
    dest.writeString(this.positionDesc);
    dest.writeString(this.treatType);
    dest.writeString(this.planStartTime);
    dest.writeString(this.exeUserId);
    dest.writeString(this.exeUserName);
    dest.writeString(this.regionId);
    // writeStringList writes a length of -1 for a null list, which createStringArrayList reads
    // back as null, so null and empty lists stay distinct across the parcel.
    dest.writeStringList(this.problemLabelIds);
    dest.writeStringList(this.images);
  }

  /**
   * Rebuilds the bean from a parcel produced by writeToParcel, reading fields in exactly the order
   * they were written.
   */
  protected ProblemRequestBean(Parcel in) {
    this.taskId = in.readString();
    this.taskItemId = in.readString();
    this.qualityItemId = in.readString();
    this.taskPointId = in.readString();
    this.problemTypeId = in.readString();
    this.memo = in.readString();
    this.positionDesc = in.readString();
    this.treatType = in.readString();
    this.planStartTime = in.readString();
    this.exeUserId = in.readString();
    this.exeUserName = in.readString();
    this.regionId = in.readString();
    // Each list comes back as a new ArrayList, whatever List implementation was set before
    // parcelling.
    this.problemLabelIds = in.createStringArrayList();
    this.images = in.createStringArrayList();
  }

  /**
   * Android's unparcelling looks for a public static final field with this exact name, so renaming
   * or removing it breaks reading the bean from an Intent or Bundle.
   */
  public static final Creator<ProblemRequestBean> CREATOR = new Creator<ProblemRequestBean>() {
    @Override
    public ProblemRequestBean createFromParcel(Parcel source) {
      return new ProblemRequestBean(source);
    }

    @Override
    public ProblemRequestBean[] newArray(int size) {
      // Returns an array of nulls of the requested size, which Parcel fills when reading arrays of
      // this type.
      return new ProblemRequestBean[size];
    }
  };
}
