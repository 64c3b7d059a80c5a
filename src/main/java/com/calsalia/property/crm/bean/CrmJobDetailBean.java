/*
 * Holds a nested data tree made of mutable JavaBeans. The root carries an int code and a DataBean.
 * That DataBean holds a paged list of delay-application rows, one report detail record, a list of
 * job detail entries and two strings. Every class is a static nested type with only the implicit
 * no-argument constructor and plain get/set pairs, so the tree is built by calling setters from
 * the root down and read back through getters. No method computes, validates, copies or converts
 * anything. Lists are kept as the very references passed in, and CustomContent is the one type
 * used at two places, under ReportDetailBeanX and under JobDetailBean.
 */
package com.calsalia.property.crm.bean;

import java.util.List;

/**
 * Root of the tree. With no declared constructor, a new instance has code 0 and data null until
 * the setters run. Neither this class nor any nested one overrides equals or hashCode, so two
 * trees with identical contents still compare unequal and act as distinct keys in a HashMap.
 */
public class CrmJobDetailBean {

    /**
     * As an int this reads 0 when never set, so a stored 0 cannot be told apart from a missing
     * value by looking at the bean alone.
     */
    private int code;
    /**
     * Stays null until setData is called. Any chained read such as getData().getReportDetail()
     * therefore throws NullPointerException on a fresh root, so each step of the chain needs its
     * own null check.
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

    /**
     * Replaces the whole payload reference. The previous DataBean is neither merged with the new
     * one nor copied, and passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the payload parts, each set on its own. Any part may be null while others are filled:
     * a DataBean on which only setToast was called returns null from getJobDetail, getReportDetail
     * and getDelayApplyDtoPageInfo.
     */
    public static class DataBean {

        private DelayApplyDtoPageInfoBean delayApplyDtoPageInfo;
        /**
         * message and toast are two unrelated strings. Setting one never fills or clears the
         * other.
         */
        private String message;
        /**
         * A single ReportDetailBeanX object. That class has its own field also named reportDetail,
         * which is a List of ReportDetailBean, so the same property name means two different types
         * at the two levels.
         */
        private ReportDetailBeanX reportDetail;
        private String toast;
        /**
         * Kept in whatever order and with whatever duplicates the list had when it was set.
         * Nothing here sorts, filters or removes entries.
         */
        private List<JobDetailBean> jobDetail;

        /**
         * Returns the stored reference or null. The paging data is only reachable through this
         * getter, so getDelayApplyDtoPageInfo().getList() needs a null check at both steps.
         */
        public DelayApplyDtoPageInfoBean getDelayApplyDtoPageInfo() {
            return delayApplyDtoPageInfo;
        }

        public List<JobDetailBean> getJobDetail() {
            return jobDetail;
        }

        public String getMessage() {
            return message;
        }

        public ReportDetailBeanX getReportDetail() {
            return reportDetail;
        }

        public String getToast() {
            return toast;
        }

        public void setDelayApplyDtoPageInfo(DelayApplyDtoPageInfoBean delayApplyDtoPageInfo) {
            this.delayApplyDtoPageInfo = delayApplyDtoPageInfo;
        }

        /**
         * Stores the list reference itself rather than a copy. A later add or remove on the
         * caller's list shows through getJobDetail, and passing null makes that getter return null
         * instead of an empty list.
         */
        public void setJobDetail(List<JobDetailBean> jobDetail) {
            this.jobDetail = jobDetail;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setReportDetail(ReportDetailBeanX reportDetail) {
            this.reportDetail = reportDetail;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        /**
         * Paging wrapper around ListBean rows. Every count and flag is stored independently by its
         * own setter, and no method here ties pageNum, pageSize, total, pages, the neighbour page
         * numbers or the boolean flags together. Whoever fills the bean decides whether they
         * agree.
         */
        public static class DelayApplyDtoPageInfoBean {

            private int endRow;
            private int firstPage;
            private boolean hasNextPage;
            private boolean hasPreviousPage;
            /**
             * The accessors are named isIsFirstPage and setIsFirstPage. Under JavaBeans naming
             * that pair describes a property called isFirstPage, the same as this field, just as
             * isHasNextPage and setHasNextPage describe hasNextPage. isLastPage below follows the
             * same pattern.
             */
            private boolean isFirstPage;
            private boolean isLastPage;
            private int lastPage;
            private int navigatePages;
            private int nextPage;
            /**
             * pageNum here is separate from the pageNum field that each ListBean row carries.
             * Setting one leaves the other unchanged.
             */
            private int pageNum;
            private int pageSize;
            private int pages;
            private int prePage;
            /**
             * size is its own stored int, not read from list. getSize() and getList().size() can
             * therefore differ, and getSize() returns 0 even when a populated list was set without
             * setSize.
             */
            private int size;
            private int startRow;
            /**
             * total is never used to derive anything. For example, setTotal(25) and
             * setPageSize(10) leave getPages() at 0 and isIsLastPage() false until setPages(3) and
             * setIsLastPage(true) are also called.
             */
            private int total;
            /**
             * Null until setList is called. Code iterating getList() must check for null first,
             * since an unset bean returns null rather than an empty list.
             */
            private List<ListBean> list;
            /**
             * Elements are boxed Integer values. A null element in the list throws
             * NullPointerException when unboxed into an int, for example in a loop over int.
             */
            private List<Integer> navigatepageNums;

            public int getEndRow() {
                return endRow;
            }

            public int getFirstPage() {
                return firstPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getNavigatePages() {
                return navigatePages;
            }

            public List<Integer> getNavigatepageNums() {
                return navigatepageNums;
            }

            /**
             * Returns whatever setNextPage stored. With pageNum 2 and no call to setNextPage, this
             * still returns 0, because nothing computes pageNum plus one.
             */
            public int getNextPage() {
                return nextPage;
            }

            public int getPageNum() {
                return pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getPages() {
                return pages;
            }

            public int getPrePage() {
                return prePage;
            }

            public int getSize() {
                return size;
            }

            public int getStartRow() {
                return startRow;
            }

            public int getTotal() {
                return total;
            }

            /**
             * Reads the stored flag only, not pageNum against pages. A bean with pageNum 3 and
             * pages 3 still answers true here if setHasNextPage(true) was called.
             */
            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public boolean isHasPreviousPage() {
                return hasPreviousPage;
            }

            public boolean isIsFirstPage() {
                return isFirstPage;
            }

            public boolean isIsLastPage() {
                return isLastPage;
            }

            public void setEndRow(int endRow) {
                this.endRow = endRow;
            }

            public void setFirstPage(int firstPage) {
                this.firstPage = firstPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public void setHasPreviousPage(boolean hasPreviousPage) {
                this.hasPreviousPage = hasPreviousPage;
            }

            public void setIsFirstPage(boolean isFirstPage) {
                this.isFirstPage = isFirstPage;
            }

            public void setIsLastPage(boolean isLastPage) {
                this.isLastPage = isLastPage;
            }

            public void setLastPage(int lastPage) {
                this.lastPage = lastPage;
            }

            /**
             * Keeps the caller's list reference. Changes the caller makes to that list afterwards
             * are visible through getList, and getSize is not updated by this call.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setNavigatePages(int navigatePages) {
                this.navigatePages = navigatePages;
            }

            public void setNavigatepageNums(List<Integer> navigatepageNums) {
                this.navigatepageNums = navigatepageNums;
            }

            public void setNextPage(int nextPage) {
                this.nextPage = nextPage;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public void setPrePage(int prePage) {
                this.prePage = prePage;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setStartRow(int startRow) {
                this.startRow = startRow;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One row of the paged list. Its time data is split across types: createTime and
             * updateTime are longs, while createTimeStart and createTimeEnd are strings. No getter
             * here compares or converts between them.
             */
            public static class ListBean {

                private int applyId;
                private String applyMemo;
                private String applySearchBox;
                /**
                 * applyStatus, auditStatus and btnDelayAudit are ints that read 0 when never set.
                 * A stored 0 and an absent value look the same to callers.
                 */
                private int applyStatus;
                private String auditMemo;
                private int auditStatus;
                private int btnDelayAudit;
                private long createTime;
                private String createTimeEnd;
                private String createTimeStart;
                private String createUserId;
                private String createUserMobile;
                private String createUserName;
                /**
                 * delayHours is a plain int with no range check. Negative or zero values are
                 * stored as given.
                 */
                private int delayHours;
                private String informRegionName;
                private String informRoomSign;
                private String orderCode;
                private String orderId;
                private String orderTypeDetailName;
                private String orderTypeId;
                private String orderTypeName;
                private String organId;
                /**
                 * These per-row pageNum and pageSize fields are distinct from the same-named
                 * fields on the enclosing DelayApplyDtoPageInfoBean. Nothing copies values between
                 * the two.
                 */
                private int pageNum;
                private int pageSize;
                private String processModeId;
                private int sort;
                private long updateTime;
                private String updateUserId;
                private String updateUserMobile;
                private String updateUserName;
                /**
                 * The wildcard element type means readers see elements only as Object and cannot
                 * add anything but null without a cast. roleIdList below has the same type.
                 */
                private List<?> applyStatusList;
                /**
                 * Holds AttachDtoListBean entries and is null until set. The setter stores the
                 * given reference, so shared lists stay shared.
                 */
                private List<AttachDtoListBean> attachDtoList;
                private List<?> roleIdList;

                public int getApplyId() {
                    return applyId;
                }

                public String getApplyMemo() {
                    return applyMemo;
                }

                public String getApplySearchBox() {
                    return applySearchBox;
                }

                public int getApplyStatus() {
                    return applyStatus;
                }

                public List<?> getApplyStatusList() {
                    return applyStatusList;
                }

                public List<AttachDtoListBean> getAttachDtoList() {
                    return attachDtoList;
                }

                public String getAuditMemo() {
                    return auditMemo;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }

                public int getBtnDelayAudit() {
                    return btnDelayAudit;
                }

                /**
                 * A long that defaults to 0 on a row whose setter was never called. The bean holds
                 * no unit or time-zone information for it.
                 */
                public long getCreateTime() {
                    return createTime;
                }

                public String getCreateTimeEnd() {
                    return createTimeEnd;
                }

                public String getCreateTimeStart() {
                    return createTimeStart;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public String getCreateUserMobile() {
                    return createUserMobile;
                }

                public String getCreateUserName() {
                    return createUserName;
                }

                public int getDelayHours() {
                    return delayHours;
                }

                public String getInformRegionName() {
                    return informRegionName;
                }

                public String getInformRoomSign() {
                    return informRoomSign;
                }

                public String getOrderCode() {
                    return orderCode;
                }

                public String getOrderId() {
                    return orderId;
                }

                public String getOrderTypeDetailName() {
                    return orderTypeDetailName;
                }

                public String getOrderTypeId() {
                    return orderTypeId;
                }

                public String getOrderTypeName() {
                    return orderTypeName;
                }

                public String getOrganId() {
                    return organId;
                }

                public int getPageNum() {
                    return pageNum;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public String getProcessModeId() {
                    return processModeId;
                }

                public List<?> getRoleIdList() {
                    return roleIdList;
                }

                public int getSort() {
                    return sort;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public String getUpdateUserMobile() {
                    return updateUserMobile;
                }

                public String getUpdateUserName() {
                    return updateUserName;
                }

                /**
                 * applyId is an int here. orderId and organId on the same row are strings, so
                 * identifiers on one row do not share a type.
                 */
                public void setApplyId(int applyId) {
                    this.applyId = applyId;
                }

                public void setApplyMemo(String applyMemo) {
                    this.applyMemo = applyMemo;
                }

                public void setApplySearchBox(String applySearchBox) {
                    this.applySearchBox = applySearchBox;
                }

                public void setApplyStatus(int applyStatus) {
                    this.applyStatus = applyStatus;
                }

                public void setApplyStatusList(List<?> applyStatusList) {
                    this.applyStatusList = applyStatusList;
                }

                public void setAttachDtoList(List<AttachDtoListBean> attachDtoList) {
                    this.attachDtoList = attachDtoList;
                }

                public void setAuditMemo(String auditMemo) {
                    this.auditMemo = auditMemo;
                }

                public void setAuditStatus(int auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public void setBtnDelayAudit(int btnDelayAudit) {
                    this.btnDelayAudit = btnDelayAudit;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setCreateTimeEnd(String createTimeEnd) {
                    this.createTimeEnd = createTimeEnd;
                }

                public void setCreateTimeStart(String createTimeStart) {
                    this.createTimeStart = createTimeStart;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public void setCreateUserMobile(String createUserMobile) {
                    this.createUserMobile = createUserMobile;
                }

                public void setCreateUserName(String createUserName) {
                    this.createUserName = createUserName;
                }

                public void setDelayHours(int delayHours) {
                    this.delayHours = delayHours;
                }

                public void setInformRegionName(String informRegionName) {
                    this.informRegionName = informRegionName;
                }

                public void setInformRoomSign(String informRoomSign) {
                    this.informRoomSign = informRoomSign;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setOrderTypeDetailName(String orderTypeDetailName) {
                    this.orderTypeDetailName = orderTypeDetailName;
                }

                public void setOrderTypeId(String orderTypeId) {
                    this.orderTypeId = orderTypeId;
                }

                public void setOrderTypeName(String orderTypeName) {
                    this.orderTypeName = orderTypeName;
                }

                public void setOrganId(String organId) {
                    this.organId = organId;
                }

                public void setPageNum(int pageNum) {
                    this.pageNum = pageNum;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public void setProcessModeId(String processModeId) {
                    this.processModeId = processModeId;
                }

                public void setRoleIdList(List<?> roleIdList) {
                    this.roleIdList = roleIdList;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                public void setUpdateUserMobile(String updateUserMobile) {
                    this.updateUserMobile = updateUserMobile;
                }

                public void setUpdateUserName(String updateUserName) {
                    this.updateUserName = updateUserName;
                }

                /**
                 * One attachment belonging to a row. The lengths and type codes are ints, the
                 * names, memo and url are strings, and the create and update times are longs, each
                 * written only by its setter.
                 */
                public static class AttachDtoListBean {

                    private int attachLen;
                    private int attachType;
                    private String attachMemo;
                    private String attachName;
                    private String attachUrl;
                    private long createTime;
                    private long updateTime;
                    private String createUserId;
                    private String informId;
                    /**
                     * This orderId is stored apart from the orderId of the ListBean that holds the
                     * attachment. Nothing checks that the two match.
                     */
                    private String orderId;
                    private String updateUserId;

                    public int getAttachLen() {
                        return attachLen;
                    }

                    public String getAttachMemo() {
                        return attachMemo;
                    }

                    public String getAttachName() {
                        return attachName;
                    }

                    public int getAttachType() {
                        return attachType;
                    }

                    public String getAttachUrl() {
                        return attachUrl;
                    }

                    public long getCreateTime() {
                        return createTime;
                    }

                    public String getCreateUserId() {
                        return createUserId;
                    }

                    public String getInformId() {
                        return informId;
                    }

                    public String getOrderId() {
                        return orderId;
                    }

                    public long getUpdateTime() {
                        return updateTime;
                    }

                    public String getUpdateUserId() {
                        return updateUserId;
                    }

                    public void setAttachLen(int attachLen) {
                        this.attachLen = attachLen;
                    }

                    public void setAttachMemo(String attachMemo) {
                        this.attachMemo = attachMemo;
                    }

                    public void setAttachName(String attachName) {
                        this.attachName = attachName;
                    }

                    public void setAttachType(int attachType) {
                        this.attachType = attachType;
                    }

                    public void setAttachUrl(String attachUrl) {
                        this.attachUrl = attachUrl;
                    }

                    public void setCreateTime(long createTime) {
                        this.createTime = createTime;
                    }

                    public void setCreateUserId(String createUserId) {
                        this.createUserId = createUserId;
                    }

                    public void setInformId(String informId) {
                        this.informId = informId;
                    }

                    public void setOrderId(String orderId) {
                        this.orderId = orderId;
                    }

                    public void setUpdateTime(long updateTime) {
                        this.updateTime = updateTime;
                    }

                    public void setUpdateUserId(String updateUserId) {
                        this.updateUserId = updateUserId;
                    }
                }
            }
        }

        /**
         * The single detail record in DataBean. Most btn fields are booleans read through isBtn
         * getters, but btnDelayApply is an int. Flags like isVip, isInsurance and isNext are ints
         * too, so callers compare them as numbers rather than test them as booleans.
         */
        public static class ReportDetailBeanX {

            private int actTag;
            private String beCommunityId;
            private String beRoomId;
            private String beRoomName;
            private String beRoomSign;
            private int btnDelayApply;
            private String buildId;
            private int chargeConf;
            private int chargeFlag;
            private int closeType;
            private String communityName;
            private String docType;
            /**
             * endTime and reserveTime are strings, while beginTime, planBeginTime, planEndTime,
             * reportTime and orderCreateTime are longs. Code that mixes them has to convert
             * between the two forms itself.
             */
            private String endTime;
            private int endType;
            private int insuranceNum;
            private int isFinishPicture;
            private int isInsurance;
            private int isJunLinHui;
            private int isNext;
            private int isOwnerLable;
            private int isVip;
            private String jobCode;
            private String jobId;
            private int jobState;
            /**
             * nowTime is only a stored value. Nothing here reads the system clock, so it keeps
             * whatever was last set, or 0.
             */
            private long nowTime;
            private int orderForm;
            private String phoneNumber;
            private long planBeginTime;
            private long planEndTime;
            private int procMode;
            private String reason1Id;
            private String reason1Name;
            private String reason2Id;
            private String reason2Name;
            private String reportName;
            private String reportPId;
            private long reportTime;
            private String reportType;
            private String reserveTime;
            private String roomCode;
            private String roomId;
            private int roomIsPublic;
            private String roomName;
            private String roomSign;
            private int sourceSystem;
            private String toUserId;
            private int versionNum;
            private boolean btnCopyCreate;
            private long beginTime;
            private long orderCreateTime;
            private boolean btnAssess;
            private boolean btnAssign;
            private boolean btnExe;
            private boolean btnFinish;
            private boolean btnForward;
            private boolean btnMaster;
            private boolean btnNext;
            private boolean btnReply;
            private boolean btnTaking;
            private boolean btnUrge;
            private boolean btnWl;
            /**
             * Uses the same CustomContent type as JobDetailBean.customContent, so a change to
             * CustomContent affects both places.
             */
            private List<CustomContent> customContent;
            /**
             * ifHang and ifRework are strings rather than booleans. Their getters return the
             * stored text or null unchanged.
             */
            private String ifHang;
            private String ifRework;
            private List<PayInfoDtos> payInfoDtos;
            /**
             * A List of ReportDetailBean, unlike DataBean.reportDetail, which holds one
             * ReportDetailBeanX.
             */
            private List<ReportDetailBean> reportDetail;

            public int getActTag() {
                return actTag;
            }

            /**
             * assignToRoles is declared just below this getter. Java resolves instance fields
             * across the whole class body, so declaration order has no effect here. The same holds
             * for beBuildId and for the six fields declared after setVersionNum.
             */
            public String getAssignToRoles() {
                return assignToRoles;
            }

            private String assignToRoles;

            public String getBeBuildId() {
                return beBuildId;
            }

            private String beBuildId;

            public String getBeCommunityId() {
                return beCommunityId;
            }

            public String getBeRoomId() {
                return beRoomId;
            }

            public String getBeRoomName() {
                return beRoomName;
            }

            public String getBeRoomSign() {
                return beRoomSign;
            }

            public long getBeginTime() {
                return beginTime;
            }

            /**
             * getBtnCopyCreate and isBtnCopyCreate both return this same field, so they always
             * give the same answer. getBtnWl and isBtnWl pair up the same way.
             */
            public boolean getBtnCopyCreate() {
                return btnCopyCreate;
            }

            /**
             * An int, unlike the boolean btn flags around it. It reads 0 when never set.
             */
            public int getBtnDelayApply() {
                return btnDelayApply;
            }

            public boolean getBtnWl() {
                return btnWl;
            }

            public String getBuildId() {
                return buildId;
            }

            public int getChargeConf() {
                return chargeConf;
            }

            public int getChargeFlag() {
                return chargeFlag;
            }

            public int getCloseType() {
                return closeType;
            }

            public String getCommunityName() {
                return communityName;
            }

            public List<CustomContent> getCustomContent() {
                return customContent;
            }

            public int getCustomerEvaluate() {
                return customerEvaluate;
            }

            public String getDoRoles() {
                return doRoles;
            }

            public String getDocType() {
                return docType;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getEndType() {
                return endType;
            }

            public String getFinishPhoto() {
                return finishPhoto;
            }

            public String getIfHang() {
                return ifHang;
            }

            public String getIfRework() {
                return ifRework;
            }

            public int getInsuranceNum() {
                return insuranceNum;
            }

            public int getIsFinishPicture() {
                return isFinishPicture;
            }

            public int getIsInsurance() {
                return isInsurance;
            }

            public int getIsJunLinHui() {
                return isJunLinHui;
            }

            public int getIsNext() {
                return isNext;
            }

            public int getIsOwnerLable() {
                return isOwnerLable;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getJobCode() {
                return jobCode;
            }

            public String getJobId() {
                return jobId;
            }

            public int getJobState() {
                return jobState;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getNextRoleIds() {
                return nextRoleIds;
            }

            public long getNowTime() {
                return nowTime;
            }

            public long getOrderCreateTime() {
                return orderCreateTime;
            }

            public int getOrderForm() {
                return orderForm;
            }

            /**
             * Returns the stored list reference or null. Nothing sums or checks the amounts it
             * contains.
             */
            public List<PayInfoDtos> getPayInfoDtos() {
                return payInfoDtos;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public long getPlanBeginTime() {
                return planBeginTime;
            }

            public long getPlanEndTime() {
                return planEndTime;
            }

            public int getProcMode() {
                return procMode;
            }

            public String getReason1Id() {
                return reason1Id;
            }

            public String getReason1Name() {
                return reason1Name;
            }

            public String getReason2Id() {
                return reason2Id;
            }

            public String getReason2Name() {
                return reason2Name;
            }

            public int getRemindFlag() {
                return remindFlag;
            }

            public List<ReportDetailBean> getReportDetail() {
                return reportDetail;
            }

            public String getReportName() {
                return reportName;
            }

            public String getReportPId() {
                return reportPId;
            }

            public long getReportTime() {
                return reportTime;
            }

            public String getReportType() {
                return reportType;
            }

            public String getReserveTime() {
                return reserveTime;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public String getRoomId() {
                return roomId;
            }

            public int getRoomIsPublic() {
                return roomIsPublic;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomSign() {
                return roomSign;
            }

            public int getSourceSystem() {
                return sourceSystem;
            }

            public String getToUserId() {
                return toUserId;
            }

            public int getVersionNum() {
                return versionNum;
            }

            public boolean isBtnAssess() {
                return btnAssess;
            }

            public boolean isBtnAssign() {
                return btnAssign;
            }

            public boolean isBtnCopyCreate() {
                return btnCopyCreate;
            }

            public boolean isBtnExe() {
                return btnExe;
            }

            public boolean isBtnFinish() {
                return btnFinish;
            }

            public boolean isBtnForward() {
                return btnForward;
            }

            public boolean isBtnMaster() {
                return btnMaster;
            }

            public boolean isBtnNext() {
                return btnNext;
            }

            public boolean isBtnReply() {
                return btnReply;
            }

            public boolean isBtnTaking() {
                return btnTaking;
            }

            public boolean isBtnUrge() {
                return btnUrge;
            }

            public boolean isBtnWl() {
                return btnWl;
            }

            public void setActTag(int actTag) {
                this.actTag = actTag;
            }

            public void setAssignToRoles(String assignToRoles) {
                this.assignToRoles = assignToRoles;
            }

            public void setBeBuildId(String beBuildId) {
                this.beBuildId = beBuildId;
            }

            public void setBeCommunityId(String beCommunityId) {
                this.beCommunityId = beCommunityId;
            }

            public void setBeRoomId(String beRoomId) {
                this.beRoomId = beRoomId;
            }

            public void setBeRoomName(String beRoomName) {
                this.beRoomName = beRoomName;
            }

            public void setBeRoomSign(String beRoomSign) {
                this.beRoomSign = beRoomSign;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public void setBtnAssess(boolean btnAssess) {
                this.btnAssess = btnAssess;
            }

            public void setBtnAssign(boolean btnAssign) {
                this.btnAssign = btnAssign;
            }

            public void setBtnCopyCreate(boolean btnCopyCreate) {
                this.btnCopyCreate = btnCopyCreate;
            }

            public void setBtnDelayApply(int btnDelayApply) {
                this.btnDelayApply = btnDelayApply;
            }

            public void setBtnExe(boolean btnExe) {
                this.btnExe = btnExe;
            }

            public void setBtnFinish(boolean btnFinish) {
                this.btnFinish = btnFinish;
            }

            public void setBtnForward(boolean btnForward) {
                this.btnForward = btnForward;
            }

            public void setBtnMaster(boolean btnMaster) {
                this.btnMaster = btnMaster;
            }

            public void setBtnNext(boolean btnNext) {
                this.btnNext = btnNext;
            }

            public void setBtnReply(boolean btnReply) {
                this.btnReply = btnReply;
            }

            public void setBtnTaking(boolean btnTaking) {
                this.btnTaking = btnTaking;
            }

            public void setBtnUrge(boolean btnUrge) {
                this.btnUrge = btnUrge;
            }

            public void setBtnWl(boolean btnWl) {
                this.btnWl = btnWl;
            }

            public void setBuildId(String buildId) {
                this.buildId = buildId;
            }

            public void setChargeConf(int chargeConf) {
                this.chargeConf = chargeConf;
            }

            public void setChargeFlag(int chargeFlag) {
                this.chargeFlag = chargeFlag;
            }

            public void setCloseType(int closeType) {
                this.closeType = closeType;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            /**
             * Stores the list as given. Since JobDetailBean can hold CustomContent objects too,
             * passing the same list object to both places makes them share it.
             */
            public void setCustomContent(List<CustomContent> customContent) {
                this.customContent = customContent;
            }

            public void setCustomerEvaluate(int customerEvaluate) {
                this.customerEvaluate = customerEvaluate;
            }

            public void setDoRoles(String doRoles) {
                this.doRoles = doRoles;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setEndType(int endType) {
                this.endType = endType;
            }

            public void setFinishPhoto(String finishPhoto) {
                this.finishPhoto = finishPhoto;
            }

            public void setIfHang(String ifHang) {
                this.ifHang = ifHang;
            }

            public void setIfRework(String ifRework) {
                this.ifRework = ifRework;
            }

            public void setInsuranceNum(int insuranceNum) {
                this.insuranceNum = insuranceNum;
            }

            public void setIsFinishPicture(int isFinishPicture) {
                this.isFinishPicture = isFinishPicture;
            }

            public void setIsInsurance(int isInsurance) {
                this.isInsurance = isInsurance;
            }

            public void setIsJunLinHui(int isJunLinHui) {
                this.isJunLinHui = isJunLinHui;
            }

            public void setIsNext(int isNext) {
                this.isNext = isNext;
            }

            public void setIsOwnerLable(int isOwnerLable) {
                this.isOwnerLable = isOwnerLable;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setJobCode(String jobCode) {
                this.jobCode = jobCode;
            }

            public void setJobId(String jobId) {
                this.jobId = jobId;
            }

            public void setJobState(int jobState) {
                this.jobState = jobState;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public void setNextRoleIds(String nextRoleIds) {
                this.nextRoleIds = nextRoleIds;
            }

            public void setNowTime(long nowTime) {
                this.nowTime = nowTime;
            }

            public void setOrderCreateTime(long orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public void setOrderForm(int orderForm) {
                this.orderForm = orderForm;
            }

            /**
             * setOrderform writes the same orderForm field as setOrderForm, so whichever runs last
             * wins. Under JavaBeans naming it describes a separate write-only property named
             * orderform, since no matching getter exists.
             */
            public void setOrderform(int orderForm) {
                this.orderForm = orderForm;
            }

            public void setPayInfoDtos(List<PayInfoDtos> payInfoDtos) {
                this.payInfoDtos = payInfoDtos;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public void setPlanBeginTime(long planBeginTime) {
                this.planBeginTime = planBeginTime;
            }

            public void setPlanEndTime(long planEndTime) {
                this.planEndTime = planEndTime;
            }

            public void setProcMode(int procMode) {
                this.procMode = procMode;
            }

            public void setReason1Id(String reason1Id) {
                this.reason1Id = reason1Id;
            }

            public void setReason1Name(String reason1Name) {
                this.reason1Name = reason1Name;
            }

            public void setReason2Id(String reason2Id) {
                this.reason2Id = reason2Id;
            }

            public void setReason2Name(String reason2Name) {
                this.reason2Name = reason2Name;
            }

            public void setRemindFlag(int remindFlag) {
                this.remindFlag = remindFlag;
            }

            public void setReportDetail(List<ReportDetailBean> reportDetail) {
                this.reportDetail = reportDetail;
            }

            public void setReportName(String reportName) {
                this.reportName = reportName;
            }

            public void setReportPId(String reportPId) {
                this.reportPId = reportPId;
            }

            public void setReportTime(long reportTime) {
                this.reportTime = reportTime;
            }

            public void setReportType(String reportType) {
                this.reportType = reportType;
            }

            public void setReserveTime(String reserveTime) {
                this.reserveTime = reserveTime;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setRoomIsPublic(int roomIsPublic) {
                this.roomIsPublic = roomIsPublic;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setRoomSign(String roomSign) {
                this.roomSign = roomSign;
            }

            public void setSourceSystem(int sourceSystem) {
                this.sourceSystem = sourceSystem;
            }

            public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
            }

            public void setVersionNum(int versionNum) {
                this.versionNum = versionNum;
            }

            /**
             * remindFlag and customerEvaluate are ints defaulting to 0. The string fields
             * linkType, nextRoleIds, doRoles and finishPhoto stay null until their setters run.
             */
            private int remindFlag;
            private String linkType;
            private String nextRoleIds;
            private int customerEvaluate;
            private String doRoles;
            private String finishPhoto;

            /**
             * Element of ReportDetailBeanX.reportDetail. All three values are strings, including
             * radioTime, so any numeric use needs parsing by the caller.
             */
            public static class ReportDetailBean {

                private String path;
                private String radioTime;
                private String type;

                public String getPath() {
                    return path;
                }

                public String getRadioTime() {
                    return radioTime;
                }

                public String getType() {
                    return type;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public void setRadioTime(String radioTime) {
                    this.radioTime = radioTime;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * Name, type code and value list for one custom item, used by ReportDetailBeanX and
         * JobDetailBean alike. customizeType is an int that reads 0 when unset, and customizeValue
         * is a List of String that may be null.
         */
        public static class CustomContent {

            private String customizeName;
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
         * One payment line. amount and realAmount are doubles, while count and stanPrice are
         * strings. Nothing here relates amount to count times stanPrice, or amount to realAmount;
         * each is whatever its setter stored.
         */
        public static class PayInfoDtos {

            private double amount;
            private double realAmount;
            private String costId;
            private String costName;
            private String count;
            private String memo;
            private String regionId;
            private String stanFormula;
            private String stanFormulaMemo;
            private String stanId;
            private String stanName;
            private String stanPrice;

            public double getAmount() {
                return amount;
            }

            public String getCostId() {
                return costId;
            }

            public String getCostName() {
                return costName;
            }

            public String getCount() {
                return count;
            }

            public String getMemo() {
                return memo;
            }

            public double getRealAmount() {
                return realAmount;
            }

            public String getRegionId() {
                return regionId;
            }

            public String getStanFormula() {
                return stanFormula;
            }

            public String getStanFormulaMemo() {
                return stanFormulaMemo;
            }

            public String getStanId() {
                return stanId;
            }

            public String getStanName() {
                return stanName;
            }

            public String getStanPrice() {
                return stanPrice;
            }

            /**
             * Stores the double as given, with no rounding, sign check or link to realAmount.
             */
            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setCostId(String costId) {
                this.costId = costId;
            }

            public void setCostName(String costName) {
                this.costName = costName;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setRealAmount(double realAmount) {
                this.realAmount = realAmount;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public void setStanFormula(String stanFormula) {
                this.stanFormula = stanFormula;
            }

            public void setStanFormulaMemo(String stanFormulaMemo) {
                this.stanFormulaMemo = stanFormulaMemo;
            }

            public void setStanId(String stanId) {
                this.stanId = stanId;
            }

            public void setStanName(String stanName) {
                this.stanName = stanName;
            }

            public void setStanPrice(String stanPrice) {
                this.stanPrice = stanPrice;
            }
        }

        /**
         * One entry of DataBean.jobDetail. jobState here is a String, while
         * ReportDetailBeanX.jobState is an int, so comparing the two needs a conversion.
         */
        public static class JobDetailBean {

            /**
             * doTime is a long that reads 0 when never set.
             */
            private long doTime;
            private String doUserId;
            private String imreCode;
            private String jobState;
            private String memo;
            private String phoneNumber;
            private String userName;
            /**
             * Holds CustomContent objects, the same type stored on ReportDetailBeanX.
             */
            private List<CustomContent> customContent;
            private List<ReviewUsersBean> reviewUsers;
            /**
             * A List of CrmAttachBean stored and returned by reference through getReBackDetail and
             * setReBackDetail. It is null until set.
             */
            private List<CrmAttachBean> reBackDetail;


            public long getDoTime() {
                return doTime;
            }

            public String getDoUserId() {
                return doUserId;
            }

            public String getImreCode() {
                return imreCode;
            }

            public String getJobState() {
                return jobState;
            }

            public String getMemo() {
                return memo;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }


            public String getUserName() {
                return userName;
            }

            public void setDoTime(long doTime) {
                this.doTime = doTime;
            }

            public void setDoUserId(String doUserId) {
                this.doUserId = doUserId;
            }

            public void setImreCode(String imreCode) {
                this.imreCode = imreCode;
            }

            public void setJobState(String jobState) {
                this.jobState = jobState;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public List<CustomContent> getCustomContent() {
                return customContent;
            }

            public void setCustomContent(List<CustomContent> customContent) {
                this.customContent = customContent;
            }

            public List<ReviewUsersBean> getReviewUsers() {
                return reviewUsers;
            }

            public void setReviewUsers(List<ReviewUsersBean> reviewUsers) {
                this.reviewUsers = reviewUsers;
            }

            public List<CrmAttachBean> getReBackDetail() {
                return reBackDetail;
            }

            public void setReBackDetail(List<CrmAttachBean> reBackDetail) {
                this.reBackDetail = reBackDetail;
            }

            /**
             * Holds a name and a phone string for one entry of reviewUsers. Both stay null until
             * set, and neither is checked for format.
             */
            public static class ReviewUsersBean {
                private String name;
                private String phone;

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }
            }
        }
    }
}
