/*
 * Gathers what one offline task still has to submit: task code, memo, the isSC flag, config type,
 * status, error text, and six maps of pending requests. The maps hold problem reports, SC problem
 * reports, SC point submissions, point assessments, standard completions and focus-point
 * submissions. The class never creates the maps; each one stays null until its setter supplies
 * one. Getters return the stored map objects, so changes made through a getter change this bean's
 * data. A copy rebuilt through CREATOR has every map null and must be refilled before any
 * submission data is read.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 离线任务的待提交数据汇总
 * 只有任务信息写入Parcel，各提交map不写入
 */
public class QmTaskManageBean implements Parcelable {

    private String taskCode;

    private String taskMemo;

    /**
     * 当前任务是否是圈点
     */
    private boolean isSC;


    private int configType;

    private int status;

    /**
     * 错误详情
     */
    private String errorMsg;

    /**
     * 问题上报map
     */
    private HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap;

    /**
     * 圈点问题上报map
     */
    private LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap;

    /**
     * 圈点点位提交map
     */
    private LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap;

    /**
     * 点位评定提交map
     */
    private HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap;

    /**
     * 标准完成提交Map
     */
    private HashMap<String, StandardCompleteRequestBean> standardBeanMap;

    /**
     * 关注点提交map
     * */
    private HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap;

    /**
     * Every map starts null, so callers must set each one before reading it through its getter.
     */
    public QmTaskManageBean() {

    }

    public int getConfigType() {
        return configType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the stored map itself, not a copy, so entries a caller adds end up in this bean.
     */
    public HashMap<String, ArrayList<FocusProblemRequestBean>> getFocusBeanMap() {
        return focusBeanMap;
    }

    public HashMap<String, PointQualifyRequestBean> getPointQualifyRequestBeanMap() {
        return pointQualifyRequestBeanMap;
    }

    public HashMap<String, ArrayList<ProblemRequestBean>> getProblemRequestBeanMap() {
        return problemRequestBeanMap;
    }

    /**
     * These two maps are LinkedHashMaps, so iterating them returns keys in insertion order, unlike
     * the four HashMap-typed maps.
     */
    public LinkedHashMap<String, PointRequestBean> getScpointRequestBeanHashMap() {
        return scpointRequestBeanHashMap;
    }

    public LinkedHashMap<String, ArrayList<ScReportRequestBean>> getScproblemRequestBeanMap() {
        return scproblemRequestBeanMap;
    }

    public HashMap<String, StandardCompleteRequestBean> getStandardBeanMap() {
        return standardBeanMap;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public boolean isSC() {
        return isSC;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFocusBeanMap(HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap) {
        this.focusBeanMap = focusBeanMap;
    }

    public void setPointQualifyRequestBeanMap(HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap) {
        this.pointQualifyRequestBeanMap = pointQualifyRequestBeanMap;
    }

    public void setProblemRequestBeanMap(HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap) {
        this.problemRequestBeanMap = problemRequestBeanMap;
    }

    public void setSC(boolean SC) {
        isSC = SC;
    }

    public void setScpointRequestBeanHashMap(LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap) {
        this.scpointRequestBeanHashMap = scpointRequestBeanHashMap;
    }

    public void setScproblemRequestBeanMap(LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap) {
        this.scproblemRequestBeanMap = scproblemRequestBeanMap;
    }

    public void setStandardBeanMap(HashMap<String, StandardCompleteRequestBean> standardBeanMap) {
        this.standardBeanMap = standardBeanMap;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is taskCode, taskMemo, isSC, configType, status, errorMsg, and the Parcel
        // constructor must read in exactly this sequence.
        dest.writeString(this.taskCode);
        dest.writeString(this.taskMemo);
        // The flag is stored as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSC ? (byte) 1 : (byte) 0);
        dest.writeInt(this.configType);
        dest.writeInt(this.status);
        dest.writeString(this.errorMsg);
    }

    /**
     * There is no superclass part to read here, so reading starts directly with taskCode, and the
     * six maps are left null.
     */
    protected QmTaskManageBean(Parcel in) {
        this.taskCode = in.readString();
        this.taskMemo = in.readString();
        this.isSC = in.readByte() != 0;
        this.configType = in.readInt();
        this.status = in.readInt();
        this.errorMsg = in.readString();
    }

    /**
     * createFromParcel returns a bean whose six maps are all null, because the constructor it
     * calls never assigns them.
     */
    public static final Creator<QmTaskManageBean> CREATOR = new Creator<QmTaskManageBean>() {
        @Override
        public QmTaskManageBean createFromParcel(Parcel source) {
            return new QmTaskManageBean(source);
        }

        @Override
        public QmTaskManageBean[] newArray(int size) {
            return new QmTaskManageBean[size];
        }
    };
}
