/*
 * Carries one offline problem report: the task and task-point ids, the creator id, the problem
 * type, a description, a creation time, and three string lists for images, problem labels and
 * auxiliary users. It extends BaseOfflineRequestBean and chains to it in both Parcel directions,
 * so the parent's fields are written first and read first. The bean is either created empty and
 * filled by setters, or rebuilt from a Parcel through CREATOR.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScReportRequestBean extends BaseOfflineRequestBean implements Parcelable {
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 创建人id
     */
    private String createUserId;
    /**
     * 图片地址列表
     */
    private List<String> imgList;
    /**
     * 问题标签id列表
     */
    private List<String> problemLabelIdList;
    /**
     * 任务清单Id
     */
    private String  taskPointId;
    /**
     * 问题创建时间
     */
    private long problemCreateTime;
    /**
     * 问题类型Id
     */
    private String problemTypeId;
    /**
     * 问题描述
     */
    private String description;
    /**
     * 辅助用户id列表
     */
    private List<String> auxiliaryUserList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getProblemLabelIdList() {
        return problemLabelIdList;
    }

    public void setProblemLabelIdList(List<String> problemLabelIdList) {
        this.problemLabelIdList = problemLabelIdList;
    }

    /**
     * Overrides the parent's accessor pair, so calls made through the parent type read and write
     * this class's own taskPointId field.
     */
    @Override
    public String getTaskPointId() {
        return taskPointId;
    }

    @Override
    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    public long getProblemCreateTime() {
        return problemCreateTime;
    }

    public void setProblemCreateTime(long problemCreateTime) {
        this.problemCreateTime = problemCreateTime;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getAuxiliaryUserList() {
        return auxiliaryUserList;
    }

    public void setAuxiliaryUserList(List<String> auxiliaryUserList) {
        this.auxiliaryUserList = auxiliaryUserList;
    }

    public ScReportRequestBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, and the Parcel constructor calls super(in) first; reversing
        // either side would shift every field that follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.taskId);
        dest.writeString(this.createUserId);
        // A null list is written with a length of -1 and comes back as null from
        // createStringArrayList, so null and empty lists stay distinct.
        dest.writeStringList(this.imgList);
        dest.writeStringList(this.problemLabelIdList);
        dest.writeString(this.taskPointId);
        // Written as a raw long, so an unset time travels as 0.
        dest.writeLong(this.problemCreateTime);
        dest.writeString(this.problemTypeId);
        dest.writeString(this.description);
        dest.writeStringList(this.auxiliaryUserList);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a new field must be added at the
     * same position on both sides.
     */
    protected ScReportRequestBean(Parcel in) {
        super(in);
        this.taskId = in.readString();
        this.createUserId = in.readString();
        // createStringArrayList returns a new ArrayList, so the rebuilt bean does not share list
        // instances with the bean that was written.
        this.imgList = in.createStringArrayList();
        this.problemLabelIdList = in.createStringArrayList();
        this.taskPointId = in.readString();
        this.problemCreateTime = in.readLong();
        this.problemTypeId = in.readString();
        this.description = in.readString();
        this.auxiliaryUserList = in.createStringArrayList();
    }

    public static final Creator<ScReportRequestBean> CREATOR = new Creator<ScReportRequestBean>() {
        @Override
        public ScReportRequestBean createFromParcel(Parcel source) {
            return new ScReportRequestBean(source);
        }

        @Override
        public ScReportRequestBean[] newArray(int size) {
            return new ScReportRequestBean[size];
        }
    };
}
