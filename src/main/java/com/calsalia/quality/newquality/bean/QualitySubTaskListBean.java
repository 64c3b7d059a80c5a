/*
 * Holds a three-level result: an integer code, a DataBean with message and toast text, and a list
 * of ReportListBean rows. Callers walk from getData to getReportList and then to each row. Every
 * level is a plain mutable holder without validation, so any field may be null or zero until it is
 * set. Unlike QualityStandardBean, none of these classes implements Parcelable.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

public class QualitySubTaskListBean {

    private int code;
    /**
     * Null until setData is called, so callers must check it before reaching the report list.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing QualitySubTaskListBean instance.
     */
    public static class DataBean {

        private String message;
        private String toast;
        /**
         * Null until set. The getter returns this same reference, so edits made through it change
         * this object.
         */
        private List<ReportListBean> reportList;

        public String getMessage() {
            return message;
        }

        public List<ReportListBean> getReportList() {
            return reportList;
        }

        public String getToast() {
            return toast;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setReportList(List<ReportListBean> reportList) {
            this.reportList = reportList;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        /**
         * One report row. Times and ids are kept as raw strings with no parsing or format checks,
         * so their format is whatever the setter received.
         */
        public static class ReportListBean {

            private String closeMemo;
            private String closeTag;
            private String closeUserId;
            private String departmentId;
            private String departmentName;
            private String endTime;
            private String exeUserId;
            private String exeUserName;
            private String finishPosition;
            /**
             * fullScore and score are ints, so fractional values cannot be held, unlike the double
             * scores in QualityStandardBean.
             */
            private int fullScore;
            /**
             * Kept as an int, not a boolean; any value is accepted because no range is enforced.
             */
            private int isUrgent;
            private String leadTime;
            private String organId;
            private String parentTaskId;
            private String planEndTime;
            private String planStartTime;
            private String position;
            private String regionId;
            private String resultMemo;
            private String rouTemplateId;
            private int score;
            private String startTime;
            private String supplierId;
            private String supplierName;
            private String taskCode;
            private String taskId;
            private String taskMemo;
            /**
             * A raw int status with no mapping to names in this class.
             */
            private int taskStatus;
            private String taskTitle;
            private String taskTypeCode;

            /**
             * Starts false and changes only through setSelect; no other field affects it. Under
             * JavaBeans naming, isSelect and setSelect expose it as a property named select.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Assigns without this because the parameter name differs from the field name.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getCloseMemo() {
                return closeMemo;
            }

            public String getCloseTag() {
                return closeTag;
            }

            public String getCloseUserId() {
                return closeUserId;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getExeUserId() {
                return exeUserId;
            }

            public String getExeUserName() {
                return exeUserName;
            }

            public String getFinishPosition() {
                return finishPosition;
            }

            public int getFullScore() {
                return fullScore;
            }

            public int getIsUrgent() {
                return isUrgent;
            }

            public String getLeadTime() {
                return leadTime;
            }

            public String getOrganId() {
                return organId;
            }

            public String getParentTaskId() {
                return parentTaskId;
            }

            public String getPlanEndTime() {
                return planEndTime;
            }

            public String getPlanStartTime() {
                return planStartTime;
            }

            public String getPosition() {
                return position;
            }

            public String getRegionId() {
                return regionId;
            }

            public String getResultMemo() {
                return resultMemo;
            }

            public String getRouTemplateId() {
                return rouTemplateId;
            }

            /**
             * Returns the stored int as is; no ratio to fullScore is computed here.
             */
            public int getScore() {
                return score;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getTaskCode() {
                return taskCode;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskMemo() {
                return taskMemo;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public String getTaskTitle() {
                return taskTitle;
            }

            public String getTaskTypeCode() {
                return taskTypeCode;
            }

            public void setCloseMemo(String closeMemo) {
                this.closeMemo = closeMemo;
            }

            public void setCloseTag(String closeTag) {
                this.closeTag = closeTag;
            }

            public void setCloseUserId(String closeUserId) {
                this.closeUserId = closeUserId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setExeUserId(String exeUserId) {
                this.exeUserId = exeUserId;
            }

            public void setExeUserName(String exeUserName) {
                this.exeUserName = exeUserName;
            }

            public void setFinishPosition(String finishPosition) {
                this.finishPosition = finishPosition;
            }

            public void setFullScore(int fullScore) {
                this.fullScore = fullScore;
            }

            public void setIsUrgent(int isUrgent) {
                this.isUrgent = isUrgent;
            }

            public void setLeadTime(String leadTime) {
                this.leadTime = leadTime;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public void setParentTaskId(String parentTaskId) {
                this.parentTaskId = parentTaskId;
            }

            public void setPlanEndTime(String planEndTime) {
                this.planEndTime = planEndTime;
            }

            public void setPlanStartTime(String planStartTime) {
                this.planStartTime = planStartTime;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public void setResultMemo(String resultMemo) {
                this.resultMemo = resultMemo;
            }

            public void setRouTemplateId(String rouTemplateId) {
                this.rouTemplateId = rouTemplateId;
            }

            /**
             * Accepts any int, including negatives or values above fullScore.
             */
            public void setScore(int score) {
                this.score = score;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public void setTaskCode(String taskCode) {
                this.taskCode = taskCode;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTaskMemo(String taskMemo) {
                this.taskMemo = taskMemo;
            }

            public void setTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
            }

            public void setTaskTitle(String taskTitle) {
                this.taskTitle = taskTitle;
            }

            /**
             * Stores the code as given, with no check against a known set.
             */
            public void setTaskTypeCode(String taskTypeCode) {
                this.taskTypeCode = taskTypeCode;
            }
        }
    }
}
