/*
 * Holds a nested data tree with no logic: a top-level int code and a DataEntity that carries
 * message text, a toast string, a second int code, one ReportDetailEntity and a list of
 * JobDetailEntity records. Both entity kinds can carry their own CustomContent lists and lists of
 * AccessBean items, so CustomContent is shared by two parents. Every getter returns the stored
 * field as is and every setter assigns the value it receives, with no checks, copies or
 * conversions. Unset fields keep Java defaults: null for objects and lists, 0 for int and long. A
 * caller cannot tell a missing value from a real 0.
 */
package com.calsalia.property.business.jobdetail.bean;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

/**
 * 指令详情实体
 */
public class JobDetailInfo {
    /**
     * 返回码
     */
    private int code;
    /**
     * 数据实体
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held DataEntity itself, not a copy, so edits made through it change this bean
     * too; null until setData is called.
     */
    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Groups the payload parts under one object. The report and the job list are separate
     * references and either may be null on its own, so callers check each before use.
     */
    public static class DataEntity {
        private String message;//返回消息
        private String toast;//toast提示
        /**
         * The explicit 0 matches the int default, so getQdpCode reads 0 both before any setter
         * call and after setQdpCode(0).
         */
        private int qdpCode = 0;//返回码

        private ReportDetailEntity reportDetail;
        /**
         * Kept by reference; a null list and an empty list are different states and code that
         * iterates it must handle null.
         */
        private List<JobDetailEntity> jobDetail;


        public String getMessage() {
            return message;
        }

        public int getQdpCode() {
            return qdpCode;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        /**
         * Returns the single ReportDetailEntity. The entity has its own getReportDetail, which
         * returns a List of AccessBean instead, so a chained call such as
         * getReportDetail().getReportDetail() goes from the entity to that list.
         */
        public ReportDetailEntity getReportDetail() {
            return reportDetail;
        }

        public void setReportDetail(ReportDetailEntity reportDetail) {
            this.reportDetail = reportDetail;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<JobDetailEntity> getJobDetail() {
            return jobDetail;
        }


        /**
         * Stores the caller's list directly, so later adds or removes on that list show up through
         * getJobDetail without another set call.
         */
        public void setJobDetail(List<JobDetailEntity> jobDetail) {
            this.jobDetail = jobDetail;
        }


        /**
         * One record in the job list. Its fields are independent of the ReportDetailEntity held
         * beside it, and nothing here links a record to that report.
         */
        public static class JobDetailEntity {

            private String imreCode;
            private String memo;
            private String doUserId;
            private String userName;
            /**
             * A String here, while ReportDetailEntity.jobState is an int, so comparing the two
             * needs an explicit conversion.
             */
            private String jobState;
            /**
             * A long defaulting to 0; a record whose doTime was never set reads the same as one
             * set to 0.
             */
            private long doTime;
            /**
             * Uses the same AccessBean element type as ReportDetailEntity.reportDetail, so one
             * piece of code can handle either list.
             */
            private List<AccessBean> reBackDetail;
            /**
             * Same CustomContent type as the report's customContent; one CustomContent instance
             * placed in both lists is shared, and changing it shows in both.
             */
            private List<CustomContent> customContent;
            private String phoneNumber;

            public String getImreCode() {
                return imreCode;
            }

            public String getMemo() {
                return memo;
            }

            public String getDoUserId() {
                return doUserId;
            }

            public String getUserName() {
                return userName;
            }

            public String getJobState() {
                return jobState;
            }

            public long getDoTime() {
                return doTime;
            }

            public List<AccessBean> getReBackDetail() {
                return reBackDetail;
            }

            public List<CustomContent> getCustomContent() {
                return customContent;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setImreCode(String imreCode) {
                this.imreCode = imreCode;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setDoUserId(String doUserId) {
                this.doUserId = doUserId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setJobState(String jobState) {
                this.jobState = jobState;
            }

            public void setDoTime(long doTime) {
                this.doTime = doTime;
            }

            public void setReBackDetail(List<AccessBean> reBackDetail) {
                this.reBackDetail = reBackDetail;
            }

            public void setCustomContent(List<CustomContent> customContent) {
                this.customContent = customContent;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }
        }

        /**
         * A name, an int type and a list of string values. Because the values are a List, one
         * entry can carry zero, one or many strings, and nothing here ties how many there are to
         * the type.
         */
        public static class CustomContent {

            private String customizeName;
            /**
             * Any int is accepted and stored; no range or set of allowed values is checked.
             */
            private int customizeType;
            private List<String> customizeValue;


            public String getCustomizeName() {
                return customizeName;
            }

            public int getCustomizeType() {
                return customizeType;
            }

            public List<String> getCustomizeValue() {
                return customizeValue;
            }

            public void setCustomizeName(String customizeName) {
                this.customizeName = customizeName;
            }

            public void setCustomizeType(int customizeType) {
                this.customizeType = customizeType;
            }

            public void setCustomizeValue(List<String> customizeValue) {
                this.customizeValue = customizeValue;
            }
        }

        /**
         * A flat holder for the report fields. Time fields come in two forms: planBeginTime,
         * planEndTime, reportTime, nowTime and orderCreateTime are long, while beginTime and
         * endTime are String.
         */
        public static class ReportDetailEntity {

            private String jobId;
            private String beCommunityId;

            /**
             * An int here, unlike the String jobState in JobDetailEntity; the default 0 also
             * stands for "never set".
             */
            private int jobState;
            private String reason2Id;
            private long planEndTime;
            private long reportTime;
            private String jobCode;
            /**
             * Held as text, not as a long like planEndTime, so arithmetic or comparisons with the
             * long times need parsing first.
             */
            private String endTime;
            /**
             * isNext, roomIsPublic, isFinishPicture and isOwnerLable are int, not boolean, so any
             * int the setter gets is kept unchanged, not cut down to two states.
             */
            private int isNext;
            private String roomName;
            private int roomIsPublic;
            private int versionNum;
            private String beRoomName;
            private String docType;
            private String phoneNumber;
            private long planBeginTime;
            private String beRoomSign;
            private String doRoles;
            private String nextRoleIds;
            private String beginTime;
            private int isFinishPicture;
            /**
             * ifHang is a String, not a number like the int flags above, so it is compared as
             * text.
             */
            private String ifHang;
            private String reason2Name;
            private String reportName;
            private String assignToRoles;
            private int isOwnerLable;
            private String roomCode;
            private long nowTime;
            private String toUserId;
            private String reportPId;
            private int procMode;
            private String reason1Id;
            private String reportType;
            private long orderCreateTime;
            private String reason1Name;
            /**
             * Shares its name with DataEntity.reportDetail but holds a List of AccessBean, not a
             * ReportDetailEntity.
             */
            private List<AccessBean> reportDetail;
            private List<CustomContent> customContent;

            public String getJobId() {
                return jobId;
            }

            public String getBeCommunityId() {
                return beCommunityId;
            }

            public String getReason2Id() {
                return reason2Id;
            }

            public long getPlanEndTime() {
                return planEndTime;
            }

            public long getReportTime() {
                return reportTime;
            }

            public String getJobCode() {
                return jobCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getIsNext() {
                return isNext;
            }

            public String getRoomName() {
                return roomName;
            }

            public int getRoomIsPublic() {
                return roomIsPublic;
            }

            public int getVersionNum() {
                return versionNum;
            }

            public String getBeRoomName() {
                return beRoomName;
            }

            public String getDocType() {
                return docType;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            /**
             * Returns the int state; default 0 when setJobState was never called.
             */
            public int getJobState() {
                return jobState;
            }

            public long getPlanBeginTime() {
                return planBeginTime;
            }

            public String getBeRoomSign() {
                return beRoomSign;
            }

            public String getDoRoles() {
                return doRoles;
            }

            public String getNextRoleIds() {
                return nextRoleIds;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public int getIsFinishPicture() {
                return isFinishPicture;
            }

            public String getIfHang() {
                return ifHang;
            }

            public String getReason2Name() {
                return reason2Name;
            }

            public String getReportName() {
                return reportName;
            }

            public String getAssignToRoles() {
                return assignToRoles;
            }

            public int getIsOwnerLable() {
                return isOwnerLable;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public long getNowTime() {
                return nowTime;
            }

            public String getToUserId() {
                return toUserId;
            }

            public String getReportPId() {
                return reportPId;
            }

            public int getProcMode() {
                return procMode;
            }

            public String getReason1Id() {
                return reason1Id;
            }

            public String getReportType() {
                return reportType;
            }

            public long getOrderCreateTime() {
                return orderCreateTime;
            }

            public String getReason1Name() {
                return reason1Name;
            }

            /**
             * Returns the stored list itself; null when unset, and caller edits change this
             * entity's list.
             */
            public List<AccessBean> getReportDetail() {
                return reportDetail;
            }

            public List<CustomContent> getCustomContent() {
                return customContent;
            }

            public void setJobId(String jobId) {
                this.jobId = jobId;
            }

            public void setBeCommunityId(String beCommunityId) {
                this.beCommunityId = beCommunityId;
            }

            public void setReason2Id(String reason2Id) {
                this.reason2Id = reason2Id;
            }

            public void setPlanEndTime(long planEndTime) {
                this.planEndTime = planEndTime;
            }

            public void setReportTime(long reportTime) {
                this.reportTime = reportTime;
            }

            public void setJobCode(String jobCode) {
                this.jobCode = jobCode;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIsNext(int isNext) {
                this.isNext = isNext;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setRoomIsPublic(int roomIsPublic) {
                this.roomIsPublic = roomIsPublic;
            }

            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
            }

            public void setBeRoomName(String beRoomName) {
                this.beRoomName = beRoomName;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            /**
             * Takes an int, so a String state from JobDetailEntity must be converted before it is
             * passed here.
             */
            public void setJobState(int jobState) {
                this.jobState = jobState;
            }

            public void setPlanBeginTime(long planBeginTime) {
                this.planBeginTime = planBeginTime;
            }

            public void setBeRoomSign(String beRoomSign) {
                this.beRoomSign = beRoomSign;
            }

            public void setDoRoles(String doRoles) {
                this.doRoles = doRoles;
            }

            public void setNextRoleIds(String nextRoleIds) {
                this.nextRoleIds = nextRoleIds;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setIsFinishPicture(int isFinishPicture) {
                this.isFinishPicture = isFinishPicture;
            }

            public void setIfHang(String ifHang) {
                this.ifHang = ifHang;
            }

            public void setReason2Name(String reason2Name) {
                this.reason2Name = reason2Name;
            }

            public void setReportName(String reportName) {
                this.reportName = reportName;
            }

            public void setAssignToRoles(String assignToRoles) {
                this.assignToRoles = assignToRoles;
            }

            public void setIsOwnerLable(int isOwnerLable) {
                this.isOwnerLable = isOwnerLable;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }

            public void setNowTime(long nowTime) {
                this.nowTime = nowTime;
            }

            public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
            }

            public void setReportPId(String reportPId) {
                this.reportPId = reportPId;
            }

            public void setProcMode(int procMode) {
                this.procMode = procMode;
            }

            public void setReason1Id(String reason1Id) {
                this.reason1Id = reason1Id;
            }

            public void setReportType(String reportType) {
                this.reportType = reportType;
            }

            public void setOrderCreateTime(long orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public void setReason1Name(String reason1Name) {
                this.reason1Name = reason1Name;
            }

            /**
             * Stores the given reference; passing null clears the list and getReportDetail then
             * returns null.
             */
            public void setReportDetail(List<AccessBean> reportDetail) {
                this.reportDetail = reportDetail;
            }

            public void setCustomContent(List<CustomContent> customContent) {
                this.customContent = customContent;
            }
        }
    }
}
