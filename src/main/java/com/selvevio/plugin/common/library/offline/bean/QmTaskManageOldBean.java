/*
 * Holds the state of one standard-completion task: an integer type, a task code and memo, a flag
 * for whether the action button may be used, and three maps of request beans keyed by string.
 * Fields are set and read through plain accessors. The bean can be passed as a Parcelable, but
 * only the code, memo, button flag and type are written to the Parcel, so a copy rebuilt through
 * CREATOR has all three maps null.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 标准完成 任务状态
 */

public class QmTaskManageOldBean implements Parcelable {
    //    代办下标
    private int type;
    /**
     * The setters replace each map wholesale and the getters return the same instance, so a caller
     * that mutates a returned map changes this bean's state directly.
     */
    private HashMap<String, StandardCompleteRequestBean> standardBeanMap;
    private HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap;
    private HashMap<String, ProblemRequestBean> problemRequestBeanMap;
    private String taskCode;
    private String taskMemo;
    /**
     * Starts true, so a bean made with the no-arg constructor allows the button until
     * setBtnEnable(false) is called.
     */
    private boolean btnEnable = true;// 是否能操作按钮


    public QmTaskManageOldBean() {

    }

    public HashMap<String, PointQualifyRequestBean> getPointQualifyRequestBeanMap() {
        return pointQualifyRequestBeanMap;
    }

    public HashMap<String, ProblemRequestBean> getProblemRequestBeanMap() {
        return problemRequestBeanMap;
    }

    public HashMap<String, StandardCompleteRequestBean> getStandardBeanMap() {
        return standardBeanMap;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public int getType() {
        return type;
    }

    public boolean isBtnEnable() {
        return btnEnable;
    }

    public void setBtnEnable(boolean btnEnable) {
        this.btnEnable = btnEnable;
    }

    public void setPointQualifyRequestBeanMap(HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap) {
        this.pointQualifyRequestBeanMap = pointQualifyRequestBeanMap;
    }

    public void setProblemRequestBeanMap(HashMap<String, ProblemRequestBean> problemRequestBeanMap) {
        this.problemRequestBeanMap = problemRequestBeanMap;
    }

    public void setStandardBeanMap(HashMap<String, StandardCompleteRequestBean> standardBeanMap) {
        this.standardBeanMap = standardBeanMap;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reading order in the Parcel constructor below; the
        // three maps are left out on both sides.
        dest.writeString(this.taskCode);
        dest.writeString(this.taskMemo);
        dest.writeByte(this.btnEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    protected QmTaskManageOldBean(Parcel in) {
        this.taskCode = in.readString();
        this.taskMemo = in.readString();
        this.btnEnable = in.readByte() != 0;
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<QmTaskManageOldBean> CREATOR = new Parcelable.Creator<QmTaskManageOldBean>() {
        @Override
        public QmTaskManageOldBean createFromParcel(Parcel source) {
            return new QmTaskManageOldBean(source);
        }

        @Override
        public QmTaskManageOldBean[] newArray(int size) {
            return new QmTaskManageOldBean[size];
        }
    };
}
