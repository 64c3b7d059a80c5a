/*
 * Holds one page of task list results: paging counters, message and toast strings, a count of new
 * tasks, and a list of ItemsBean entries, each a flat record of one task. Every accessor reads or
 * writes its field directly with no checks, so the counters are not kept in line with each other
 * or with the list size. ItemsBean is a static nested class, so its instances can be created
 * without any outer TaskListBean. It shares many field names and types with TaskBean, but neither
 * class refers to the other, so moving values between them takes explicit setter calls.
 */
package com.taldabex.guanjia.homepage.bean;

import java.util.List;

public class TaskListBean {

    /**
     * The paging fields start at 0 and are never derived from one another. For example, totalCount
     * 25 with pageSize 10 does not set pageCount to 3 here; it stays whatever setPageCount last
     * stored.
     */
    private int currentPage;
    private String message;
    /**
     * Same name and type as the count in TaskNumBean, which carries only this count with message
     * and toast.
     */
    private int newTaskInfoCount;
    private int pageCount;
    private int pageSize;
    private String toast;
    private int totalCount;
    /**
     * Starts as null, not as an empty list, so getItems returns null until setItems is called, and
     * an unset list differs from an empty one.
     */
    private List<ItemsBean> items;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getNewTaskInfoCount() {
        return newTaskInfoCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Keeps the caller's list reference, so later adds or removes on that list show up through
     * getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewTaskInfoCount(int newTaskInfoCount) {
        this.newTaskInfoCount = newTaskInfoCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Unlike TaskBean, this has no extends clause, so it does not inherit from BaseBean. It has no
     * evaluation, power or attention fields, but it adds fields such as taskName, taskCode,
     * jumpUrl and startTime.
     */
    public static class ItemsBean {

        private long currentTime;
        private String informRegion;
        /**
         * An int flag, as in TaskBean, and getIsCuiBan returns the raw value.
         */
        private int isCuiBan;
        private String jumpUrl;
        private String orderType;
        private long planEndTime;
        private long planStartTime;
        private String regionName;
        /**
         * startTime and endTime sit beside planStartTime and planEndTime as separate longs. None
         * is computed from another, and all start at 0.
         */
        private long startTime;
        private String taskCode;
        private String taskDesc;
        private String taskName;
        private int taskStatus;
        private String taskTime;
        private int taskType;

        private long endTime;
        /**
         * Unlike the int status fields, this is a String, so it defaults to null rather than 0.
         */
        private String robStatus;
        private String id;
        private String orderTypeDetail;
        private String informRoom;
        private String informUser;
        private String skipModel;
        private String optPuserId;
        /**
         * The only boolean field. It defaults to false and is read through isMatterPermissions
         * rather than a get-prefixed method.
         */
        private boolean matterPermissions;
        private String taskImage;

        public long getCurrentTime() {
            return currentTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getInformRegion() {
            return informRegion;
        }

        public String getInformRoom() {
            return informRoom;
        }

        public String getInformUser() {
            return informUser;
        }

        public int getIsCuiBan() {
            return isCuiBan;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getOptPuserId() {
            return optPuserId;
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

        public String getRobStatus() {
            return robStatus;
        }

        public String getSkipModel() {
            return skipModel;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public String getTaskImage() {
            return taskImage;
        }

        public String getTaskName() {
            return taskName;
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

        public boolean isMatterPermissions() {
            return matterPermissions;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInformRegion(String informRegion) {
            this.informRegion = informRegion;
        }

        public void setInformRoom(String informRoom) {
            this.informRoom = informRoom;
        }

        public void setInformUser(String informUser) {
            this.informUser = informUser;
        }

        public void setIsCuiBan(int isCuiBan) {
            this.isCuiBan = isCuiBan;
        }

        /**
         * Stored as given; nothing here checks its form.
         */
        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMatterPermissions(boolean matterPermissions) {
            this.matterPermissions = matterPermissions;
        }

        public void setOptPuserId(String optPuserId) {
            this.optPuserId = optPuserId;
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

        public void setRobStatus(String robStatus) {
            this.robStatus = robStatus;
        }

        public void setSkipModel(String skipModel) {
            this.skipModel = skipModel;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public void setTaskImage(String taskImage) {
            this.taskImage = taskImage;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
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
