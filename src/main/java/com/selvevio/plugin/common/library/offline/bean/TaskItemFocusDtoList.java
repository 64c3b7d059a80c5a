/*
 * Models one focus item under a task item: its id and text, status values, local and server image
 * lists, ids linking it to a quality item, task item and organisation, problem counts, expected
 * and actual scores, and a remark with local and server photo lists. Most members are plain
 * accessors, and isStandardUnFinish derives a flag from standardStatus. As a Parcelable it writes
 * seventeen fields in a fixed order, and its Parcel constructor reads them back in the same order.
 * The two linked problem lists are not written, so they are null on a rebuilt copy.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点问题
 */
public class TaskItemFocusDtoList implements Parcelable {
    /**
     * 重点问题id
     */
    private String id;
    /**
     * 重点问题描述
     */
    private String focus;
    /**
     * 标准状态
     */
    private int status;
    /**
     * 标准状态
     */
    private int standardStatus;
    /**
     * 重点问题项的taskItemFocusOrderDtoList 关联的问题
     */
    private ArrayList<ProblemItemBean> taskItemFocusOrderDtoList;

    /**
     * 重点问题图片,本地url，只存本地路径
     */
    private ArrayList<AttachBean> attachBeanList;
    /**
     * 图片服务端url
     */
    private List<String> imgUrlList;

    /**
     * These link ids each travel through the Parcel as plain strings, null included.
     */
    private String qualityItemId;
    private String taskItemId;
    private String organId;
    private String updateUserId;
    /**
     * 初始为0，如果没有关联到问题，不可编辑为对号，
     * 如果有关联到问题，可编辑为sum值
     */
    private int problemNum;
    /**
     * 初始为0，如果没有关联到问题，不可编辑为对号，
     * 如果有关联到问题，可编辑为sum值
     * 离线时，只是本地数据库关联的问题数量
     */
    private int problemNumLocal;
    /**
     * 初始为0
     */
    private double itemScore;

    /**
     * 实际得分，taskItem taskItemFocus
     */
    private double actualScore;
    /**
     * 备注说明
     */
    private String remark;

    /**
     * 备注进行选择照片的图片集合，只保存本地路径
     */
    private ArrayList<AttachBean> localRemarkUrlList;

    /**
     * 备注进行选择照片的图片集合,实际应该是保存的服务端的url，上传完成后再进行赋值
     */
    private ArrayList<String> remarkUrlList;

    /**
     * These are the accessors for the local problem list declared just below; like
     * taskItemFocusOrderDtoList, that list is not written to the Parcel, so it does not survive a
     * round trip.
     */
    public ArrayList<ProblemItemBean> getTaskItemFocusOrderDtoListLocal() {
        return taskItemFocusOrderDtoListLocal;
    }

    public void setTaskItemFocusOrderDtoListLocal(ArrayList<ProblemItemBean> taskItemFocusOrderDtoListLocal) {
        this.taskItemFocusOrderDtoListLocal = taskItemFocusOrderDtoListLocal;
    }

    private ArrayList<ProblemItemBean> taskItemFocusOrderDtoListLocal;

    /**
     * actualScore is independent of itemScore here; nothing in this class computes one from the
     * other.
     */
    public double getActualScore() {
        return actualScore;
    }

    public void setActualScore(double actualScore) {
        this.actualScore = actualScore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<AttachBean> getLocalRemarkUrlList() {
        return localRemarkUrlList;
    }

    public void setLocalRemarkUrlList(ArrayList<AttachBean> localRemarkUrlList) {
        this.localRemarkUrlList = localRemarkUrlList;
    }

    public ArrayList<String> getRemarkUrlList() {
        return remarkUrlList;
    }

    public void setRemarkUrlList(ArrayList<String> remarkUrlList) {
        this.remarkUrlList = remarkUrlList;
    }


    public double getItemScore() {
        return itemScore;
    }

    public void setItemScore(double itemScore) {
        this.itemScore = itemScore;
    }

    public int getProblemNumLocal() {
        return problemNumLocal;
    }

    public void setProblemNumLocal(int problemNumLocal) {
        this.problemNumLocal = problemNumLocal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public void setAttachBeanList(ArrayList<AttachBean> attachBeanList) {
        this.attachBeanList = attachBeanList;
    }

    public ArrayList<ProblemItemBean> getTaskItemFocusOrderDtoList() {
        return taskItemFocusOrderDtoList;
    }

    public void setTaskItemFocusOrderDtoList(ArrayList<ProblemItemBean> taskItemFocusOrderDtoList) {
        this.taskItemFocusOrderDtoList = taskItemFocusOrderDtoList;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public int getProblemNum() {
        return problemNum;
    }

    public void setProblemNum(int problemNum) {
        this.problemNum = problemNum;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public int getStandardStatus() {
        return standardStatus;
    }

    public void setStandardStatus(int standardStatus) {
        this.standardStatus = standardStatus;
    }

    /**
     * True only when standardStatus is exactly 0, so a bean whose standardStatus was never set
     * counts as unfinished, while a value of 1 or -1 gives false.
     */
    public boolean isStandardUnFinish() {
        return standardStatus == 0;
    }

    /**
     * All int and double fields start at 0 and all references start at null, so problemNum and
     * problemNumLocal begin at 0, as their field notes say.
     */
    public TaskItemFocusDtoList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the Parcel layout; the Parcel constructor must read the same
     * types in the same sequence, or every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.focus);
        dest.writeInt(this.status);
        // Each AttachBean writes itself after the list length; a null list is recorded so that it
        // reads back as null.
        dest.writeTypedList(this.attachBeanList);
        dest.writeStringList(this.imgUrlList);
        dest.writeString(this.qualityItemId);
        dest.writeString(this.taskItemId);
        dest.writeString(this.organId);
        dest.writeString(this.updateUserId);
        // problemNum and problemNumLocal are carried separately, so the overall count and the
        // local-database count stay independent after a round trip.
        dest.writeInt(this.problemNum);
        dest.writeInt(this.problemNumLocal);
        dest.writeDouble(this.itemScore);
        dest.writeDouble(this.actualScore);
        dest.writeString(this.remark);
        dest.writeTypedList(this.localRemarkUrlList);
        dest.writeStringList(this.remarkUrlList);
        // standardStatus is written last, after the remark lists rather than next to status, and
        // the constructor reads it last too.
        dest.writeInt(this.standardStatus);
    }

    protected TaskItemFocusDtoList(Parcel in) {
        this.id = in.readString();
        this.focus = in.readString();
        this.status = in.readInt();
        // Rebuilt with AttachBean.CREATOR, the same creator used for localRemarkUrlList below,
        // because both lists hold AttachBean.
        this.attachBeanList = in.createTypedArrayList(AttachBean.CREATOR);
        this.imgUrlList = in.createStringArrayList();
        this.qualityItemId = in.readString();
        this.taskItemId = in.readString();
        this.organId = in.readString();
        this.updateUserId = in.readString();
        this.problemNum = in.readInt();
        this.problemNumLocal = in.readInt();
        this.itemScore = in.readDouble();
        this.actualScore = in.readDouble();
        this.remark = in.readString();
        this.localRemarkUrlList = in.createTypedArrayList(AttachBean.CREATOR);
        this.remarkUrlList = in.createStringArrayList();
        this.standardStatus = in.readInt();
    }

    /**
     * StandardCompleteRequestBean uses this creator to rebuild its focus-item list with
     * createTypedArrayList.
     */
    public static final Creator<TaskItemFocusDtoList> CREATOR = new Creator<TaskItemFocusDtoList>() {
        @Override
        public TaskItemFocusDtoList createFromParcel(Parcel source) {
            return new TaskItemFocusDtoList(source);
        }

        @Override
        public TaskItemFocusDtoList[] newArray(int size) {
            return new TaskItemFocusDtoList[size];
        }
    };
}
