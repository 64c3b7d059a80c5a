/*
 * Represents one page of reported tasks for a house archive: paging numbers, the tasks on the
 * page, a total count, and message and toast strings. Each task carries identifiers, status and
 * type codes, text fields and several time values, all exposed through plain getters and setters
 * that neither convert nor validate. Nothing here relates taskListCount, pageNo or pageSize to the
 * size of taskList, so callers deciding whether more pages exist must compare them themselves.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

/**
 * 描述:房屋档案报事bean
 */
public class HouseArchivesReportedBean {

    private String message;
    /**
     * pageNo, pageSize and taskListCount default to 0 when never set, so a zero count and a
     * missing count look the same.
     */
    private int pageNo;
    private int pageSize;
    /**
     * The list reference is stored as passed and may be null; getTaskList returns it unchanged.
     */
    private List<TaskListBean> taskList;
    private int taskListCount;
    private String toast;

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public int getTaskListCount() {
        return taskListCount;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public void setTaskListCount(int taskListCount) {
        this.taskListCount = taskListCount;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * One reported task; it extends BaseBean, while the outer page class does not.
     */
    public static class TaskListBean extends BaseBean{

        private int attentionStatus;
        /**
         * currentTime, planStartTime and planEndTime are longs while endTime is an int; passing a
         * long to setEndTime needs an explicit cast, which keeps only the low 32 bits.
         */
        private long currentTime;
        private int docType;
        private int endTime;
        private String id;
        private String informRoom;
        private int isCuiBan;
        /**
         * orderType and orderTypeDetail are strings while taskType and docType are int codes;
         * unset ints read 0 and unset strings read null.
         */
        private String orderType;
        private String orderTypeDetail;
        private long planEndTime;
        private long planStartTime;
        private String regionName;
        private String skipModel;
        private String taskDesc;
        /**
         * taskIconStatus, taskStatus, isCuiBan and attentionStatus are independent int codes; no
         * setter here updates one when another changes.
         */
        private int taskIconStatus;
        private String taskImage;
        private int taskStatus;
        /**
         * taskTime is text held apart from the numeric time fields; nothing here derives one from
         * the other, so they can disagree if set separately.
         */
        private String taskTime;
        private int taskType;

        public int getAttentionStatus() {
            return attentionStatus;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public int getDocType() {
            return docType;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getInformRoom() {
            return informRoom;
        }

        public int getIsCuiBan() {
            return isCuiBan;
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

        public String getRegionName() {
            return regionName;
        }

        public String getSkipModel() {
            return skipModel;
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

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getTaskTime() {
            return taskTime;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setDocType(int docType) {
            this.docType = docType;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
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

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setSkipModel(String skipModel) {
            this.skipModel = skipModel;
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

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTaskTime(String taskTime) {
            this.taskTime = taskTime;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }
}
