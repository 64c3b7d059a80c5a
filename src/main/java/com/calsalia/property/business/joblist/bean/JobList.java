/*
 * Holds a job list result as nested plain objects. JobList carries an int code and a DataEntity;
 * the DataEntity carries counters, message texts and a list of JobListEntity rows; each row pairs
 * one JobEntityEntity with a list of AccessBean report details. No constructors are declared, so
 * int and long fields start at 0, boolean fields at false and references at null until a setter
 * runs. Setters assign without checks or copies and getters hand back the stored object itself, so
 * a list read from a bean is the same object held inside it. Unlike the delay list bean in the
 * same package, none of these classes implements Serializable.
 */
package com.calsalia.property.business.joblist.bean;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class JobList {


    /**
     * Defaults to 0 until setCode runs; the class does not treat any value specially.
     */
    private int code;
    /**
     * Null until setData runs, so getData().getJobList() throws NullPointerException on an
     * unfilled bean; check for null first.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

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
     * Besides the row list it carries several status values (message, toast, qdpCode, powerMsg,
     * powerCode) and finishPhoto. The class derives none of them from another, so each reads its
     * default until its own setter runs.
     */
    public static class DataEntity {

        /**
         * A String stored as given; no format check is made on it.
         */
        private String finishPhoto;
        /**
         * Not derived from jobList: it can hold 120 while jobList has 20 entries, and nothing
         * updates it when the list changes.
         */
        private int totalCount;
        private String message;
        private String toast;
        /**
         * Null until setJobList runs, so loops over it must handle null as well as an empty list.
         */
        private List<JobListEntity> jobList;
        /**
         * An int defaulting to 0, kept apart from both code and powerCode.
         */
        private int qdpCode;
        private String powerMsg;
        /**
         * An int defaulting to 0 while its companion powerMsg defaults to null; the two are set
         * independently.
         */
        private int powerCode;

        public String getFinishPhoto() {
            return finishPhoto;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this bean.
         */
        public List<JobListEntity> getJobList() {
            return jobList;
        }

        public void setFinishPhoto(String finishPhoto) {
            this.finishPhoto = finishPhoto;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Keeps the caller's list object; later changes to that list show up here.
         */
        public void setJobList(List<JobListEntity> jobList) {
            this.jobList = jobList;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }


        public int getQdpCode() {
            return qdpCode;
        }

        public String getPowerMsg() {
            return powerMsg;
        }

        public int getPowerCode() {
            return powerCode;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public void setPowerMsg(String powerMsg) {
            this.powerMsg = powerMsg;
        }

        public void setPowerCode(int powerCode) {
            this.powerCode = powerCode;
        }

        /**
         * Pairs one job with its report details. Both parts are set separately, so either can be
         * null while the other is filled.
         */
        public static class JobListEntity {

            private JobEntityEntity jobEntity;
            /**
             * The element type comes from a library outside this package; this class only stores
             * and returns the list.
             */
            private List<AccessBean> reportDetail;

            public JobEntityEntity getJobEntity() {
                return jobEntity;
            }

            public List<AccessBean> getReportDetail() {
                return reportDetail;
            }

            public void setJobEntity(JobEntityEntity jobEntity) {
                this.jobEntity = jobEntity;
            }

            /**
             * Stores the reference as is, with no copy or null check.
             */
            public void setReportDetail(List<AccessBean> reportDetail) {
                this.reportDetail = reportDetail;
            }

            /**
             * Flat record of one job: identifiers and names mostly as Strings (takingOrderId is a
             * long), state and flag values as ints, button flags as booleans and some times as
             * longs. No field is computed from another; each getter returns what a setter last
             * stored, or the default.
             */
            public static class JobEntityEntity {
                private int chargeFlag;
                /**
                 * Times come in two forms here: planBeginTime, planEndTime, reserveTime, beginTime
                 * and endTime are Strings, while informTime, orderCreateTime and nowTime are
                 * longs. The class converts between neither form, so comparing a String time with
                 * a long one requires parsing first.
                 */
                private String planBeginTime;
                private String phoneNumber;
                private String reason1Name;
                /**
                 * Any int is stored as given, with no range check; an unset job reads 0.
                 */
                private int jobState;
                /**
                 * These is-named fields (isJunLinHui, isNext, isFinishPicture, isInsurance, isVip)
                 * are ints read through getIs getters rather than boolean ones, and any int is
                 * kept as given, so a value of 2 stays 2.
                 */
                private int isJunLinHui;
                private String reportType;
                private String reason1Id;
                private int isNext;
                private int remindFlag;
                private String jobId;
                private String assignRoleId;
                /**
                 * Held as one String despite the plural name; this class does not split it into
                 * separate ids.
                 */
                private String nextRoleIds;
                private String beCommunityId;
                private String reason2Id;
                private String jobCode;
                private String reserveTime;
                private String reportName;
                private String reasonTagId;
                private String beRoomName;
                private int procMode;
                private int isFinishPicture;
                private int isInsurance;
                private String reason2Name;
                /**
                 * Also a single String; any splitting into separate roles happens outside this
                 * class.
                 */
                private String doRoles;
                private String reportPId;
                private String imreCode;
                private String communityName;
                private String beRoomCode;
                private String assignUserId;
                private String planEndTime;
                /**
                 * The btn fields (btnForward, btnAssess, btnAssign, btnTaking, btnMaster, btnUrge,
                 * btnExe, btnFinish, btnNext, btnReply) are booleans that default to false, so a
                 * job whose flags were never set reads false for every one of them.
                 */
                private boolean btnForward;
                /**
                 * A String rather than an int or boolean like the other flags; this class gives no
                 * particular string a meaning.
                 */
                private String ifRework;
                private int takingOrderTag;
                /**
                 * A long, unlike the String identifiers around it, so it holds values beyond the
                 * int range and defaults to 0.
                 */
                private long takingOrderId;
                private int versionNum;
                private long informTime;
                private String endTime;
                /**
                 * Held apart from isInsurance: nothing keeps the count and the flag consistent, so
                 * isInsurance 0 together with insuranceNum 3 is stored as is.
                 */
                private int insuranceNum;
                private String beginTime;
                private int customerEvaluate;
                private boolean btnAssess;
                private boolean btnAssign;
                private int sourceSystem;
                private boolean btnTaking;
                private boolean btnMaster;
                private String reasonTagName;
                private boolean btnUrge;
                private boolean btnExe;
                private int isVip;
                /**
                 * Written by both setOrderForm and setOrderform, which assign this same field, so
                 * whichever runs last wins and getOrderForm reads that value.
                 */
                private int orderForm;
                /**
                 * roomName and roomCode are separate from beRoomName and beRoomCode; setting one
                 * pair leaves the other unchanged.
                 */
                private String roomName;
                private String roomCode;
                private int roomIsPublic;
                private boolean btnFinish;
                private boolean btnNext;
                private boolean btnReply;
                private long orderCreateTime;// 订单创建时间
                private int actTag;// 所属栏目
                /**
                 * A long that is never read from the clock here; it is only set through setNowTime
                 * and stays 0 until then.
                 */
                private long nowTime;

                public int getChargeFlag() {
                    return chargeFlag;
                }

                public String getPlanBeginTime() {
                    return planBeginTime;
                }

                public String getPhoneNumber() {
                    return phoneNumber;
                }

                public String getReason1Name() {
                    return reason1Name;
                }

                /**
                 * Returns the stored int unchanged; no mapping to named states happens in this
                 * class.
                 */
                public int getJobState() {
                    return jobState;
                }

                public int getIsJunLinHui() {
                    return isJunLinHui;
                }

                public String getReportType() {
                    return reportType;
                }

                public String getReason1Id() {
                    return reason1Id;
                }

                public int getIsNext() {
                    return isNext;
                }

                public int getRemindFlag() {
                    return remindFlag;
                }

                public String getJobId() {
                    return jobId;
                }

                public String getAssignRoleId() {
                    return assignRoleId;
                }

                public String getNextRoleIds() {
                    return nextRoleIds;
                }

                public String getBeCommunityId() {
                    return beCommunityId;
                }

                public String getReason2Id() {
                    return reason2Id;
                }

                public String getJobCode() {
                    return jobCode;
                }

                public String getReserveTime() {
                    return reserveTime;
                }

                public String getReportName() {
                    return reportName;
                }

                public String getReasonTagId() {
                    return reasonTagId;
                }

                public String getBeRoomName() {
                    return beRoomName;
                }

                public int getProcMode() {
                    return procMode;
                }

                public int getIsFinishPicture() {
                    return isFinishPicture;
                }

                public int getIsInsurance() {
                    return isInsurance;
                }

                public String getReason2Name() {
                    return reason2Name;
                }

                public String getDoRoles() {
                    return doRoles;
                }

                public String getReportPId() {
                    return reportPId;
                }

                public String getImreCode() {
                    return imreCode;
                }

                public String getCommunityName() {
                    return communityName;
                }

                public String getBeRoomCode() {
                    return beRoomCode;
                }

                public String getAssignUserId() {
                    return assignUserId;
                }

                public String getPlanEndTime() {
                    return planEndTime;
                }

                /**
                 * Uses the is prefix for a boolean, the JavaBeans form, so bean introspection sees
                 * a property named btnForward.
                 */
                public boolean isBtnForward() {
                    return btnForward;
                }

                public String getIfRework() {
                    return ifRework;
                }

                public int getTakingOrderTag() {
                    return takingOrderTag;
                }

                public long getTakingOrderId() {
                    return takingOrderId;
                }

                public int getVersionNum() {
                    return versionNum;
                }

                public long getInformTime() {
                    return informTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public int getInsuranceNum() {
                    return insuranceNum;
                }

                public String getBeginTime() {
                    return beginTime;
                }

                public int getCustomerEvaluate() {
                    return customerEvaluate;
                }

                public boolean isBtnAssess() {
                    return btnAssess;
                }

                public boolean isBtnAssign() {
                    return btnAssign;
                }

                public int getSourceSystem() {
                    return sourceSystem;
                }

                public boolean isBtnTaking() {
                    return btnTaking;
                }

                public boolean isBtnMaster() {
                    return btnMaster;
                }

                public String getReasonTagName() {
                    return reasonTagName;
                }

                public boolean isBtnUrge() {
                    return btnUrge;
                }

                public boolean isBtnExe() {
                    return btnExe;
                }

                public int getIsVip() {
                    return isVip;
                }

                public int getOrderForm() {
                    return orderForm;
                }

                public String getRoomName() {
                    return roomName;
                }

                public String getRoomCode() {
                    return roomCode;
                }

                public int getRoomIsPublic() {
                    return roomIsPublic;
                }

                public boolean isBtnFinish() {
                    return btnFinish;
                }

                public boolean isBtnNext() {
                    return btnNext;
                }

                public boolean isBtnReply() {
                    return btnReply;
                }

                public void setChargeFlag(int chargeFlag) {
                    this.chargeFlag = chargeFlag;
                }

                public void setPlanBeginTime(String planBeginTime) {
                    this.planBeginTime = planBeginTime;
                }

                public void setPhoneNumber(String phoneNumber) {
                    this.phoneNumber = phoneNumber;
                }

                public void setReason1Name(String reason1Name) {
                    this.reason1Name = reason1Name;
                }

                public void setJobState(int jobState) {
                    this.jobState = jobState;
                }

                public void setIsJunLinHui(int isJunLinHui) {
                    this.isJunLinHui = isJunLinHui;
                }

                public void setReportType(String reportType) {
                    this.reportType = reportType;
                }

                public void setReason1Id(String reason1Id) {
                    this.reason1Id = reason1Id;
                }

                public void setIsNext(int isNext) {
                    this.isNext = isNext;
                }

                public void setRemindFlag(int remindFlag) {
                    this.remindFlag = remindFlag;
                }

                public void setJobId(String jobId) {
                    this.jobId = jobId;
                }

                public void setAssignRoleId(String assignRoleId) {
                    this.assignRoleId = assignRoleId;
                }

                public void setNextRoleIds(String nextRoleIds) {
                    this.nextRoleIds = nextRoleIds;
                }

                public void setBeCommunityId(String beCommunityId) {
                    this.beCommunityId = beCommunityId;
                }

                public void setReason2Id(String reason2Id) {
                    this.reason2Id = reason2Id;
                }

                public void setJobCode(String jobCode) {
                    this.jobCode = jobCode;
                }

                public void setReserveTime(String reserveTime) {
                    this.reserveTime = reserveTime;
                }

                public void setReportName(String reportName) {
                    this.reportName = reportName;
                }

                public void setReasonTagId(String reasonTagId) {
                    this.reasonTagId = reasonTagId;
                }

                public void setBeRoomName(String beRoomName) {
                    this.beRoomName = beRoomName;
                }

                public void setProcMode(int procMode) {
                    this.procMode = procMode;
                }

                public void setIsFinishPicture(int isFinishPicture) {
                    this.isFinishPicture = isFinishPicture;
                }

                public void setIsInsurance(int isInsurance) {
                    this.isInsurance = isInsurance;
                }

                public void setReason2Name(String reason2Name) {
                    this.reason2Name = reason2Name;
                }

                public void setDoRoles(String doRoles) {
                    this.doRoles = doRoles;
                }

                public void setReportPId(String reportPId) {
                    this.reportPId = reportPId;
                }

                public void setImreCode(String imreCode) {
                    this.imreCode = imreCode;
                }

                public void setCommunityName(String communityName) {
                    this.communityName = communityName;
                }

                public void setBeRoomCode(String beRoomCode) {
                    this.beRoomCode = beRoomCode;
                }

                public void setAssignUserId(String assignUserId) {
                    this.assignUserId = assignUserId;
                }

                public void setPlanEndTime(String planEndTime) {
                    this.planEndTime = planEndTime;
                }

                public void setBtnForward(boolean btnForward) {
                    this.btnForward = btnForward;
                }

                public void setIfRework(String ifRework) {
                    this.ifRework = ifRework;
                }

                public void setTakingOrderTag(int takingOrderTag) {
                    this.takingOrderTag = takingOrderTag;
                }

                public void setTakingOrderId(long takingOrderId) {
                    this.takingOrderId = takingOrderId;
                }

                public void setVersionNum(int versionNum) {
                    this.versionNum = versionNum;
                }

                public void setInformTime(long informTime) {
                    this.informTime = informTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public void setInsuranceNum(int insuranceNum) {
                    this.insuranceNum = insuranceNum;
                }

                public void setBeginTime(String beginTime) {
                    this.beginTime = beginTime;
                }

                public void setCustomerEvaluate(int customerEvaluate) {
                    this.customerEvaluate = customerEvaluate;
                }

                public void setBtnAssess(boolean btnAssess) {
                    this.btnAssess = btnAssess;
                }

                public void setBtnAssign(boolean btnAssign) {
                    this.btnAssign = btnAssign;
                }

                public void setSourceSystem(int sourceSystem) {
                    this.sourceSystem = sourceSystem;
                }

                public void setBtnTaking(boolean btnTaking) {
                    this.btnTaking = btnTaking;
                }

                public void setBtnMaster(boolean btnMaster) {
                    this.btnMaster = btnMaster;
                }

                public void setReasonTagName(String reasonTagName) {
                    this.reasonTagName = reasonTagName;
                }

                public void setBtnUrge(boolean btnUrge) {
                    this.btnUrge = btnUrge;
                }

                public void setBtnExe(boolean btnExe) {
                    this.btnExe = btnExe;
                }

                public void setIsVip(int isVip) {
                    this.isVip = isVip;
                }

                /**
                 * Same assignment as setOrderform: after setOrderForm(1) followed by
                 * setOrderform(2), getOrderForm returns 2.
                 */
                public void setOrderForm(int orderForm) {
                    this.orderForm = orderForm;
                }

                /**
                 * Second setter for orderForm whose name differs only in case; bean introspection
                 * treats it as a separate write-only property named orderform, though it writes
                 * the same field.
                 */
                public void setOrderform(int orderForm) {
                    this.orderForm = orderForm;
                }

                public void setRoomName(String roomName) {
                    this.roomName = roomName;
                }

                public void setRoomCode(String roomCode) {
                    this.roomCode = roomCode;
                }

                public void setRoomIsPublic(int roomIsPublic) {
                    this.roomIsPublic = roomIsPublic;
                }

                public void setBtnFinish(boolean btnFinish) {
                    this.btnFinish = btnFinish;
                }

                public void setBtnNext(boolean btnNext) {
                    this.btnNext = btnNext;
                }

                public void setBtnReply(boolean btnReply) {
                    this.btnReply = btnReply;
                }

                public long getOrderCreateTime() {
                    return orderCreateTime;
                }

                public int getActTag() {
                    return actTag;
                }

                /**
                 * Stores the long as given; no unit or range is checked here.
                 */
                public void setOrderCreateTime(long orderCreateTime) {
                    this.orderCreateTime = orderCreateTime;
                }

                public void setActTag(int actTag) {
                    this.actTag = actTag;
                }

                public long getNowTime() {
                    return nowTime;
                }

                /**
                 * The only way nowTime changes; nothing else in this class updates it.
                 */
                public void setNowTime(long nowTime) {
                    this.nowTime = nowTime;
                }
            }
        }
    }
}
