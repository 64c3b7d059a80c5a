/*
 * Holds one offline problem report for a task point, with the fields that problemUpload copies
 * into its request body. It also writes itself to and reads itself from an Android Parcel, with
 * the base-class fields first and then its own fields in a fixed order.
 */
package com.calsalia.sc.offline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScReportRequestBean extends BaseOfflineRequestBean implements Parcelable {
    /**
     * Rebuilds each bean through the Parcel constructor, so a reader gets a new instance; newArray
     * only allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<ScReportRequestBean> CREATOR = new Parcelable.Creator<ScReportRequestBean>() {
        @Override
        public ScReportRequestBean createFromParcel(Parcel source) {
            return new ScReportRequestBean(source);
        }

        @Override
        public ScReportRequestBean[] newArray(int size) {
            return new ScReportRequestBean[size];
        }
    };
    private String taskId;
    private String createUserId;
    //图片
    private List<String> imgList;
    private List<String> problemLabelIdList;
    private String taskPointId;
    /**
     * Stored as a long, so it is written with writeLong and sent unchanged as problemCreateTime.
     */
    private long problemCreateTime;
    private String problemTypeId;
    private String description;
    private List<String> auxiliaryUserList;

    public ScReportRequestBean() {
    }

    public List<String> getAuxiliaryUserList() {
        return auxiliaryUserList;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public long getProblemCreateTime() {
        return problemCreateTime;
    }

    public List<String> getProblemLabelIdList() {
        return problemLabelIdList;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Overrides the BaseOfflineRequestBean accessor and returns this class's own taskPointId
     * field.
     */
    @Override
    public String getTaskPointId() {
        return taskPointId;
    }



    public void setAuxiliaryUserList(List<String> auxiliaryUserList) {
        this.auxiliaryUserList = auxiliaryUserList;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setProblemCreateTime(long problemCreateTime) {
        this.problemCreateTime = problemCreateTime;
    }

    public void setProblemLabelIdList(List<String> problemLabelIdList) {
        this.problemLabelIdList = problemLabelIdList;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly. A new field has
        // to be added at the same position in both places. Base fields come first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.taskId);
        dest.writeString(this.createUserId);
        dest.writeStringList(this.imgList);
        dest.writeStringList(this.problemLabelIdList);
        dest.writeString(this.taskPointId);
        dest.writeLong(this.problemCreateTime);
        dest.writeString(this.problemTypeId);
        dest.writeString(this.description);
        dest.writeStringList(this.auxiliaryUserList);
    }

    /**
     * Reads fields in the same order as writeToParcel, the base class fields first.
     */
    protected ScReportRequestBean(Parcel in) {
        super(in);
        this.taskId = in.readString();
        this.createUserId = in.readString();
        // A null list written by writeStringList reads back as null, and a non-null one as a new
        // ArrayList, so callers of the list getters must handle null.
        this.imgList = in.createStringArrayList();
        this.problemLabelIdList = in.createStringArrayList();
        this.taskPointId = in.readString();
        this.problemCreateTime = in.readLong();
        this.problemTypeId = in.readString();
        this.description = in.readString();
        this.auxiliaryUserList = in.createStringArrayList();
    }
}
