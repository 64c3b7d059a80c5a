/*
 * Describes the offline completion of one task item: the organisation, task and item ids, the
 * executor, where and when it was finished, a memo, expected and actual scores, attached images,
 * and the focus items checked under it. Like the other offline request beans, it extends
 * BaseOfflineRequestBean and chains its Parcel write and read to the parent first. The image list
 * and the focus-item list are written as typed lists and rebuilt with AttachBean.CREATOR and
 * TaskItemFocusDtoList.CREATOR, so each element goes through its own Parcelable code.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 标准完成
 */
public class StandardCompleteRequestBean extends BaseOfflineRequestBean implements Parcelable {

    /**
     * 小组id
     */
    private String organId;
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 任务清单项id
     */
    private String taskItemId;
    /**
     * 应该分数
     */
    private double itemScore;
    /**
     * 备注说明
     */
    private String resultMemo;
    /**
     * 完成地点
     */
    private String finishPosition;
    /**
     * 执行人id
     */
    private String exeUserId;
    /**
     * 执行人名
     */
    private String exeUserName;
    /**
     * 完成时间
     */
    private Long finishTime;
    /**
     * 标准图片
     */
    private List<AttachBean> attachDtos;
    /**
     * 重点问题
     */
    private List<TaskItemFocusDtoList> taskItemFocusDtoList;
    /**
     * 实际得分
     */
    private double actualScore;

    /**
     * actualScore is a double that defaults to 0.0; it is set separately from itemScore, and
     * nothing in this class derives one from the other.
     */
    public double getActualScore() {
        return actualScore;
    }

    public void setActualScore(double actualScore) {
        this.actualScore = actualScore;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public double getItemScore() {
        return itemScore;
    }

    public void setItemScore(double itemScore) {
        this.itemScore = itemScore;
    }

    public String getResultMemo() {
        return resultMemo;
    }

    public void setResultMemo(String resultMemo) {
        this.resultMemo = resultMemo;
    }

    public String getFinishPosition() {
        return finishPosition;
    }

    public void setFinishPosition(String finishPosition) {
        this.finishPosition = finishPosition;
    }

    public String getExeUserId() {
        return exeUserId;
    }

    public void setExeUserId(String exeUserId) {
        this.exeUserId = exeUserId;
    }

    public String getExeUserName() {
        return exeUserName;
    }

    public void setExeUserName(String exeUserName) {
        this.exeUserName = exeUserName;
    }

    /**
     * The field is a boxed Long, so this returns null when no finish time was set; unboxing the
     * result without a check would throw.
     */
    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public List<AttachBean> getAttachDtos() {
        return attachDtos;
    }

    public void setAttachDtos(List<AttachBean> attachDtos) {
        this.attachDtos = attachDtos;
    }

    public List<TaskItemFocusDtoList> getTaskItemFocusDtoList() {
        return taskItemFocusDtoList;
    }

    public void setTaskItemFocusDtoList(List<TaskItemFocusDtoList> taskItemFocusDtoList) {
        this.taskItemFocusDtoList = taskItemFocusDtoList;
    }

    /**
     * Used when building a request from scratch; every field starts null or 0 until it is set.
     */
    public StandardCompleteRequestBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.organId);
        dest.writeString(this.taskId);
        dest.writeString(this.taskItemId);
        dest.writeDouble(this.itemScore);
        dest.writeString(this.resultMemo);
        dest.writeString(this.finishPosition);
        dest.writeString(this.exeUserId);
        dest.writeString(this.exeUserName);
        // writeLong cannot take null, so a presence byte comes first: a null finishTime writes
        // only 0, while a value such as 1000 writes 1 and then the long 1000.
        if (this.finishTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.finishTime);
        }
        // writeTypedList calls writeToParcel on each element and records a null list, so
        // createTypedArrayList later returns null rather than an empty list.
        dest.writeTypedList(this.attachDtos);
        dest.writeTypedList(this.taskItemFocusDtoList);
        // actualScore is appended last, so the reader must also take it last.
        dest.writeDouble(this.actualScore);
    }

    protected StandardCompleteRequestBean(Parcel in) {
        super(in);
        this.organId = in.readString();
        this.taskId = in.readString();
        this.taskItemId = in.readString();
        this.itemScore = in.readDouble();
        this.resultMemo = in.readString();
        this.finishPosition = in.readString();
        this.exeUserId = in.readString();
        this.exeUserName = in.readString();
        // Mirrors the presence byte: 0 means no long follows and finishTime stays null, while any
        // other value means the next long is the time.
        if (in.readByte() == 0) {
            this.finishTime = null;
        } else {
            this.finishTime = in.readLong();
        }
        // Each element is built by its own CREATOR, and the order of these two lists must match
        // the order of the writes.
        this.attachDtos = in.createTypedArrayList(AttachBean.CREATOR);
        this.taskItemFocusDtoList = in.createTypedArrayList(TaskItemFocusDtoList.CREATOR);
        this.actualScore = in.readDouble();
    }

    public static final Creator<StandardCompleteRequestBean> CREATOR = new Creator<StandardCompleteRequestBean>() {
        @Override
        public StandardCompleteRequestBean createFromParcel(Parcel source) {
            return new StandardCompleteRequestBean(source);
        }

        @Override
        public StandardCompleteRequestBean[] newArray(int size) {
            return new StandardCompleteRequestBean[size];
        }
    };
}
