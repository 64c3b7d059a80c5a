/*
 * Holds one task card's data for a list, most fields being plain values read and written through
 * matching getters and setters with no checks or conversions. Besides the task data, the class
 * carries one UI-only field, viewType, which tells a list what kind of row this bean stands for.
 * The four int constants give the codes for that field. The bean can also keep a reference to a
 * job-list entity from another package, so one object can carry both task fields and a linked job
 * entry.
 */
package com.taldabex.guanjia.home.bean;

import com.calsalia.property.business.joblist.bean.JobList;
import com.selvevio.sdk.framework.bean.BaseBean;

public class QualityTaskBean extends BaseBean {

    /**
     * Row code for an ordinary task card, and the default viewType of every new bean, so a bean
     * built without setViewType shows as a normal task.
     */
    public final static int TASK_NORMAL_DATA_TYPE = 1;
    /**
     * Row code for a header row; note the header code here is 2, while StatisticsDataBean uses 1
     * for its header, so the two sets of codes must not be mixed.
     */
    public final static int TASK_HEAD_DATA_TYPE = 2;
    /**
     * Row code 0 is used for a "no more data" footer row, not as an "unset" value: viewType starts
     * at 1, so 0 only appears if set explicitly.
     */
    public final static int TASK_NO_MORE_DATA_TYPE = 0;
    /**
     * Row code 3 is used for a "no data" placeholder row, which stands for an empty list instead
     * of an empty item.
     */
    public final static int TASK_NO_DATA_TYPE=3;
    /**
     * Flag kept as a primitive boolean, so it reads false until setHasList(true) is called.
     */
    private boolean hasList;
    private int attentionStatus;//是否是关注任务
    private String businessCode;
    private String businessId;
    private String completeRate;
    /**
     * Kept as a long next to endTime and the plan times; this class does no arithmetic on them and
     * fixes no unit for them.
     */
    private long currentTime;
    private String customerIdea;//用户意见
    private String dataTitle;
    private long endTime;
    private int evaluateLevel;
    private String evaluateTimeString;
    private int finishPhoto;
    private String id;
    private String informRoom;
    private int isCuiBan;
    /**
     * Holds a reference to an object from the job-list package and stays null until
     * setJobListEntity is called, so readers must handle null.
     */
    private JobList.DataEntity.JobListEntity jobListEntity;
    private String orderType;
    private String orderTypeDetail;
    private String period;
    /**
     * Planned end, paired with planStartTime; nothing here checks that the end falls after the
     * start.
     */
    private long planEndTime;
    private long planStartTime;
    private int powerCode;
    private String powerMsg;
    private int qdpCode;
    private String regionName;
    private String skipModel;
    /**
     * Card type is kept separate from viewType: viewType picks the row kind, while this int is
     * just data carried with the task.
     */
    private int taskCardType;//任务卡片类型
    private String taskDesc;
    private int taskIconStatus;
    private String taskImage;
    private String taskInfoEntity;
    private int taskStatus;
    private String taskTime;
    private int taskType;
    private String tip;
    private String title;

    /**************ui业务字段******************/
    private int viewType = TASK_NORMAL_DATA_TYPE;
    
    public int getAttentionStatus() {
        return attentionStatus;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getCustomerIdea() {
        return customerIdea;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEvaluateLevel() {
        return evaluateLevel;
    }

    public String getEvaluateTimeString() {
        return evaluateTimeString;
    }

    public int getFinishPhoto() {
        return finishPhoto;
    }

    public String getId() {
        return id;
    }

    public String getInformRoom() {
        return informRoom;
    }

    /**
     * Returns the int as stored; it is not turned into a boolean here, so callers compare against
     * the codes they expect.
     */
    public int getIsCuiBan() {
        return isCuiBan;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean as
     * well.
     */
    public JobList.DataEntity.JobListEntity getJobListEntity() {
        return jobListEntity;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeDetail() {
        return orderTypeDetail;
    }

    public String getPeriod() {
        return period;
    }

    public long getPlanEndTime() {
        return planEndTime;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public int getPowerCode() {
        return powerCode;
    }

    public String getPowerMsg() {
        return powerMsg;
    }

    public int getQdpCode() {
        return qdpCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getSkipModel() {
        return skipModel;
    }

    public int getTaskCardType() {
        return taskCardType;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getTaskIconStatus() {
        return taskIconStatus;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public String getTaskInfoEntity() {
        return taskInfoEntity;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Getter named in JavaBean boolean style from the field hasList, giving isHasList.
     */
    public boolean isHasList() {
        return hasList;
    }

    /**
     * Returns one of the four row codes unless setViewType stored some other int.
     */
    public int getViewType() {
        return viewType;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setCustomerIdea(String customerIdea) {
        this.customerIdea = customerIdea;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEvaluateLevel(int evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public void setEvaluateTimeString(String evaluateTimeString) {
        this.evaluateTimeString = evaluateTimeString;
    }

    public void setFinishPhoto(int finishPhoto) {
        this.finishPhoto = finishPhoto;
    }

    public void setHasList(boolean hasList) {
        this.hasList = hasList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformRoom(String informRoom) {
        this.informRoom = informRoom;
    }

    public void setIsCuiBan(int isCuiBan) {
        this.isCuiBan = isCuiBan;
    }

    public void setJobListEntity(JobList.DataEntity.JobListEntity jobListEntity) {
        this.jobListEntity = jobListEntity;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeDetail(String orderTypeDetail) {
        this.orderTypeDetail = orderTypeDetail;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPlanEndTime(long planEndTime) {
        this.planEndTime = planEndTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setPowerCode(int powerCode) {
        this.powerCode = powerCode;
    }

    public void setPowerMsg(String powerMsg) {
        this.powerMsg = powerMsg;
    }

    public void setQdpCode(int qdpCode) {
        this.qdpCode = qdpCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSkipModel(String skipModel) {
        this.skipModel = skipModel;
    }

    public void setTaskCardType(int taskCardType) {
        this.taskCardType = taskCardType;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskIconStatus(int taskIconStatus) {
        this.taskIconStatus = taskIconStatus;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public void setTaskInfoEntity(String taskInfoEntity) {
        this.taskInfoEntity = taskInfoEntity;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts any int without checking, so a value outside 0 to 3 is stored as is and is left for
     * the list code to handle.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
