/*
 * Holds one task entry as plain mutable state. Each private field has a public getter and setter
 * that read or write it directly, with no checks, conversion or copying. Three groups of int
 * constants have names that pair them with viewType, taskStatus and taskIconStatus. The groups
 * reuse the same numbers, so a value such as 1 only means something together with the field that
 * holds it. The class extends BaseBean and adds nothing beyond field access, so whatever fills the
 * fields decides which combinations go together.
 */
package com.taldabex.guanjia.homepage.bean;

import com.calsalia.property.business.joblist.bean.JobList;
import com.selvevio.sdk.framework.bean.BaseBean;

public class TaskBean extends BaseBean {

    /**
     * Five distinct values from 0 to 4. TASK_NORMAL_DATA_TYPE (1) is the initial value of
     * viewType, while the no-more case (0) and the no-data case (4) sit outside the 1 to 3 run of
     * the other three.
     */
    public static final int TASK_NORMAL_DATA_TYPE = 1;
    public static final int TASK_CRM_DATA_TYPE = 2;
    public static final int TASK_GOOD_REPUTATION_DATA_TYPE = 3;
    public static final int TASK_NO_MORE_DATA_TYPE = 0;
    public static final int TASK_NO_DATA_TYPE = 4;

    /**
     * The task status codes are not contiguous: 0, 1 and 2, then 8 and 9. Code that checks them
     * must test each value rather than a span such as 0 to 2. An unset taskStatus reads as 0, the
     * same as STATUS_TASK_UNDO.
     */
    public static final int STATUS_TASK_UNDO = 0;           //未完成
    public static final int STATUS_TASK_FINISH = 1;         //已完成
    public static final int STATUS_TASK_MY_CREATED = 2;     //我创建的
    public static final int STATUS_TASK_CLOSED = 9;         //已关闭任务
    public static final int STATUS_TASK_UNDO_OVERDUE = 8;   //未完成已超时

    /**
     * The icon status codes start at 1, so an unset taskIconStatus (0) matches none of them. The
     * value 1 is also TASK_NORMAL_DATA_TYPE and STATUS_TASK_FINISH, so a value must be read
     * together with its field.
     */
    public static final int STATUS_ICON_URGED = 1;          //已催办
    public static final int STATUS_ICON_OVERDUE = 2;        //已超时
    public static final int STATUS_ICON_INVALID = 3;        //已失效


    /**
     * This is the only field given an explicit start value. Every other field begins as 0, 0L or
     * null until its setter runs.
     */
    private int viewType = TASK_NORMAL_DATA_TYPE;
    private int taskStatus;
    private String id;
    private String orderType;
    private String orderTypeDetail;
    /**
     * 客户电话
     */
    private String informRoom;

    private String skipModel;
    /**
     * 来源名称
     */
    private String regionName;
    /**
     * 创建时间
     */
    private String taskTime;
    /**
     * 客户留言
     */
    private String taskDesc;
    /**
     * 图片地址,多为图片链接
     */
    private String taskImage;
    /**
     * 提交评价的时间
     */
    private String evaluateTimeString;
    private int qdpCode;
    private String businessId;
    private String businessCode;


    /**
     * Four times kept as raw long values, each starting at 0, while taskTime is a String. Nothing
     * here converts them or requires planStartTime to be at most planEndTime.
     */
    private long planEndTime;
    private long planStartTime;
    private long currentTime;
    private long endTime;


    /**
     * 评级级别 7 star
     */
    private int evaluateLevel;
    /**
     * 催办标志：0-否，1-是
     */
    private int isCuiBan;
    /**
     * 是否有完成的图片
     */
    private int finishPhoto;
    /**
     * 烦恼的内容（界面二次扩展的内容）
     */
    private String customerIdea;


    /**
     * setJobListEntity stores the given object itself, so later changes to that object show
     * through getJobListEntity. The field starts as null.
     */
    private JobList.DataEntity.JobListEntity jobListEntity;

    /**
     * 任务图标显示的状态
     */
    private int taskIconStatus;


    /**
     * 任务类型
     */
    private int taskType;

    /**
     * 任务卡片显示类
     */
    private int taskCardType;
    /**
     * 是否关注
     */
    private int attentionStatus;
    /**
     * code:
     * <p>
     * 1无限制
     * <p>
     * 2 我创建的任务
     * <p>
     * 3 非我创建的任务
     */
    private int powerCode;
    /**
     * 无权限文字 msg
     */
    private String powerMsg;


    //终极透传字段
    private String taskInfoEntity;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getCustomerIdea() {
        return customerIdea;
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
     * Returns the raw int, not a boolean. The field note gives 0 and 1, but any int passed to
     * setIsCuiBan comes back unchanged.
     */
    public int getIsCuiBan() {
        return isCuiBan;
    }

    public JobList.DataEntity.JobListEntity getJobListEntity() {
        return jobListEntity;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeDetail() {
        return orderTypeDetail;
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

    /**
     * Returns the string passed to setTaskInfoEntity untouched; nothing in the bean parses it.
     */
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

    /**
     * Returns TASK_NORMAL_DATA_TYPE (1) until setViewType is called, because the field is
     * initialised to it.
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

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setCustomerIdea(String customerIdea) {
        this.customerIdea = customerIdea;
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

    /**
     * Stores the code as given, so values other than the five status constants are kept as well.
     */
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Accepts any int; nothing checks it against the five data-type constants.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
