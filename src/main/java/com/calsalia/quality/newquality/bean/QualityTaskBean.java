/*
 * Holds one quality task as plain fields, each with a getter and setter that only read or write
 * that field. Lists are stored and returned as the same references that were passed in, so a
 * caller that edits a returned list edits the task. A field that is never set keeps its Java
 * default: null for strings and lists, 0 for numbers and false for booleans.
 */
package com.calsalia.quality.newquality.bean;

import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.util.List;

/**
 * One quality task, as the task list and the task detail answers carry it. Times are millisecond
 * timestamps kept as strings. taskTypeCode: "1" special check, "2" routine inspection, "3" other,
 * "4" temporary task; taskStatus: 1 not started, 2 started, 3 overdue, 4 finished, 5 closed.
 * hasCache is set on the phone (a draft is saved for the task) and is not part of the answer.
 */
public class QualityTaskBean {
    private String taskId;
    private String taskCode;
    private String taskTitle;
    private String taskMemo;
    /**
     * This is a String, so the type codes match only through equals, as in
     * "2".equals(getTaskTypeCode()).
     */
    private String taskTypeCode;
    /**
     * Stays 0 until set, and 0 is none of the statuses 1 to 5.
     */
    private int taskStatus;
    /**
     * The plan times are digit strings. Parse them with Long.parseLong before comparing them,
     * because string order is right only when both have the same number of digits: "999" sorts
     * after "1000".
     */
    private String planStartTime;
    private String planEndTime;
    private String currentTime;
    private String leadTime;
    private String exeUserId;
    private String exeUserName;
    private String createUserName;
    private String regionId;
    private String regionName;
    private String rouTemplateId;
    private String resultMemo;
    private String position;
    private int configFlag;
    /**
     * An int rather than a boolean, so its getter is getIsUrgent.
     */
    private int isUrgent;
    private int taskModel;
    private boolean photograph;
    /**
     * Both scores are doubles and start at 0.0 when the answer leaves them out.
     */
    private double actualScore;
    private double score;
    /**
     * Each of the three lists is null, not empty, when the answer has none.
     */
    private List<AttachBean> attachDtos;
    private List<BuildListEntity> buildings;
    private List<QualityStandardBean> qualityRespDtoList;
    /**
     * Never filled from the answer, so a freshly parsed task reads false here until
     * setCached(true) runs.
     */
    private boolean hasCache;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public String getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(String taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(String leadTime) {
        this.leadTime = leadTime;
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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRouTemplateId() {
        return rouTemplateId;
    }

    public void setRouTemplateId(String rouTemplateId) {
        this.rouTemplateId = rouTemplateId;
    }

    public String getResultMemo() {
        return resultMemo;
    }

    public void setResultMemo(String resultMemo) {
        this.resultMemo = resultMemo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getConfigFlag() {
        return configFlag;
    }

    public void setConfigFlag(int configFlag) {
        this.configFlag = configFlag;
    }

    public int getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(int isUrgent) {
        this.isUrgent = isUrgent;
    }

    public int getTaskModel() {
        return taskModel;
    }

    public void setTaskModel(int taskModel) {
        this.taskModel = taskModel;
    }

    public boolean isPhotograph() {
        return photograph;
    }

    public void setPhotograph(boolean photograph) {
        this.photograph = photograph;
    }

    public double getActualScore() {
        return actualScore;
    }

    public void setActualScore(double actualScore) {
        this.actualScore = actualScore;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Hands back the stored list itself, which may be null.
     */
    public List<AttachBean> getAttachDtos() {
        return attachDtos;
    }

    public void setAttachDtos(List<AttachBean> attachDtos) {
        this.attachDtos = attachDtos;
    }

    public List<BuildListEntity> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<BuildListEntity> buildings) {
        this.buildings = buildings;
    }

    public List<QualityStandardBean> getQualityRespDtoList() {
        return qualityRespDtoList;
    }

    public void setQualityRespDtoList(List<QualityStandardBean> qualityRespDtoList) {
        this.qualityRespDtoList = qualityRespDtoList;
    }

    /**
     * As in QualityStandardBean: setCached writes hasCache and isHasCache reads it.
     */
    public void setCached(boolean hasCache) {
        this.hasCache = hasCache;
    }

    /**
     * Reads the flag that setCached writes.
     */
    public boolean isHasCache() {
        return hasCache;
    }
}
