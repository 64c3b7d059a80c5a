/*
 * Holds one page of work-order delay applications as nested plain objects. The outer bean carries
 * an int code and a DataBean; the DataBean carries paging numbers, message and toast text and a
 * list of TBean rows; each TBean can carry a list of AttachDtoListBean attachments. No
 * constructors are declared, so a new instance has 0 in every int and long field and null in every
 * reference until a setter runs. Setters only assign, with no checks or copies, and getters return
 * the stored object itself. Every level implements Serializable, so the whole tree can go through
 * Java serialization as long as the list objects placed in it can too.
 */
package com.calsalia.property.business.joblist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工单延期申请列表 bean
 *
 */

public class DelayApplayListBean implements Serializable {


    /**
     * Stays 0 until setCode runs, and the class gives 0 no special meaning, so a reader cannot
     * tell a code set to 0 from one never set.
     */
    private int code;
    /**
     * Null until setData runs, so a chain such as getData().getT() throws NullPointerException on
     * a bean whose data was never filled; check for null first.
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
     * Keeps the given reference as is, so later changes the caller makes to that DataBean show
     * through this bean as well.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page-level part of the result, with paging counters beside the row list. Nothing here ties
     * total, pageNum or pageSize to the size of t: total can read 57 while t holds 10 rows, or t
     * can be null while total reads 0.
     */
    public static class DataBean implements Serializable {

        private String message;
        /**
         * Plain int with no range check; 0 or a negative page number is stored exactly as given.
         */
        private int pageNum;
        /**
         * No check here either, so a page size of 0 is kept, and code that divides total by it
         * must guard that case itself.
         */
        private int pageSize;
        /**
         * An int, so it holds at most 2147483647; it defaults to 0 when never set.
         */
        private int total;
        private String toast;
        /**
         * Null until setT runs, so a caller looping over the rows must handle null as well as an
         * empty list.
         */
        private List<TBean> t;

        public String getMessage() {
            return message;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the live list, not a copy, so adding or removing rows through it changes this
         * bean.
         */
        public List<TBean> getT() {
            return t;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Stores the caller's list object itself; a later clear() on that list also empties this
         * bean's rows.
         */
        public void setT(List<TBean> t) {
            this.t = t;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }
        /**
         * One delay application row. It has its own pageNum and pageSize, separate from the
         * DataBean fields of the same names, so setting TBean.pageNum to 3 leaves DataBean.pageNum
         * untouched.
         */
        public static class TBean implements Serializable {

            /**
             * An int that defaults to 0, so a row whose applyId was never set reads 0.
             */
            private int applyId;
            private String applyMemo;
            private String applySearchBox;
            private int applyStatus;
            private String auditMemo;
            private int auditStatus;
            /**
             * createTime is a long while createTimeStart and createTimeEnd are Strings; this class
             * neither converts nor compares between the two forms.
             */
            private long createTime;
            private String createTimeEnd;
            private String createTimeStart;
            private String createUserId;
            private String createUserMobile;
            private String createUserName;
            /**
             * Stored as a whole number of hours in an int with no range check; 0, the default, is
             * also what an unset row reads.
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
             * Independent of DataBean.pageNum; the two can disagree and nothing here syncs them.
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
             * Wildcard list, so elements come out typed as Object and, through this generic type,
             * nothing but null can be added to the list the getter returns.
             */
            private List<?> applyStatusList;
            /**
             * Null until setAttachDtoList runs; a row with no attachments may hold either null or
             * an empty list, so callers should handle both.
             */
            private List<AttachDtoListBean> attachDtoList;
            /**
             * Same wildcard form as applyStatusList: element type not fixed, reads as Object.
             */
            private List<?> roleIdList;

            public int getApplyId() {
                return applyId;
            }

            public void setApplyId(int applyId) {
                this.applyId = applyId;
            }

            public String getApplyMemo() {
                return applyMemo;
            }

            public void setApplyMemo(String applyMemo) {
                this.applyMemo = applyMemo;
            }

            public String getApplySearchBox() {
                return applySearchBox;
            }

            public void setApplySearchBox(String applySearchBox) {
                this.applySearchBox = applySearchBox;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }

            public String getAuditMemo() {
                return auditMemo;
            }

            public void setAuditMemo(String auditMemo) {
                this.auditMemo = auditMemo;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreateTimeEnd() {
                return createTimeEnd;
            }

            public void setCreateTimeEnd(String createTimeEnd) {
                this.createTimeEnd = createTimeEnd;
            }

            public String getCreateTimeStart() {
                return createTimeStart;
            }

            public void setCreateTimeStart(String createTimeStart) {
                this.createTimeStart = createTimeStart;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateUserMobile() {
                return createUserMobile;
            }

            public void setCreateUserMobile(String createUserMobile) {
                this.createUserMobile = createUserMobile;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public int getDelayHours() {
                return delayHours;
            }

            public void setDelayHours(int delayHours) {
                this.delayHours = delayHours;
            }

            public String getInformRegionName() {
                return informRegionName;
            }

            public void setInformRegionName(String informRegionName) {
                this.informRegionName = informRegionName;
            }

            public String getInformRoomSign() {
                return informRoomSign;
            }

            public void setInformRoomSign(String informRoomSign) {
                this.informRoomSign = informRoomSign;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderTypeDetailName() {
                return orderTypeDetailName;
            }

            public void setOrderTypeDetailName(String orderTypeDetailName) {
                this.orderTypeDetailName = orderTypeDetailName;
            }

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getProcessModeId() {
                return processModeId;
            }

            public void setProcessModeId(String processModeId) {
                this.processModeId = processModeId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public String getUpdateUserMobile() {
                return updateUserMobile;
            }

            public void setUpdateUserMobile(String updateUserMobile) {
                this.updateUserMobile = updateUserMobile;
            }

            public String getUpdateUserName() {
                return updateUserName;
            }

            public void setUpdateUserName(String updateUserName) {
                this.updateUserName = updateUserName;
            }

            public List<?> getApplyStatusList() {
                return applyStatusList;
            }

            /**
             * Accepts a list of any element type, for example a List<Integer> or a List<String>,
             * because the parameter is List<?>.
             */
            public void setApplyStatusList(List<?> applyStatusList) {
                this.applyStatusList = applyStatusList;
            }

            /**
             * Returns the stored list itself, so edits through it reach this row.
             */
            public List<AttachDtoListBean> getAttachDtoList() {
                return attachDtoList;
            }

            public void setAttachDtoList(List<AttachDtoListBean> attachDtoList) {
                this.attachDtoList = attachDtoList;
            }

            public List<?> getRoleIdList() {
                return roleIdList;
            }

            public void setRoleIdList(List<?> roleIdList) {
                this.roleIdList = roleIdList;
            }

            /**
             * One attachment of a TBean. It carries its own orderId, createTime and updateTime,
             * stored apart from the TBean fields of the same names, so nothing keeps the two
             * orderId values equal.
             */
            public static class AttachDtoListBean implements Serializable {

                /**
                 * An int with no range check, default 0; values above 2147483647 cannot be held.
                 */
                private int attachLen;
                private String attachMemo;
                private String attachName;
                /**
                 * Any int is stored as given; this class attaches no meaning to particular values.
                 */
                private int attachType;
                private String attachUrl;
                /**
                 * A long defaulting to 0, separate from the owning TBean's createTime.
                 */
                private long createTime;
                private String createUserId;
                private String informId;
                private String orderId;
                private long updateTime;
                private String updateUserId;

                public int getAttachLen() {
                    return attachLen;
                }

                public void setAttachLen(int attachLen) {
                    this.attachLen = attachLen;
                }

                public String getAttachMemo() {
                    return attachMemo;
                }

                public void setAttachMemo(String attachMemo) {
                    this.attachMemo = attachMemo;
                }

                public String getAttachName() {
                    return attachName;
                }

                public void setAttachName(String attachName) {
                    this.attachName = attachName;
                }

                public int getAttachType() {
                    return attachType;
                }

                public void setAttachType(int attachType) {
                    this.attachType = attachType;
                }

                public String getAttachUrl() {
                    return attachUrl;
                }

                /**
                 * Stores the string as given; no format check is made on it.
                 */
                public void setAttachUrl(String attachUrl) {
                    this.attachUrl = attachUrl;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public String getInformId() {
                    return informId;
                }

                public void setInformId(String informId) {
                    this.informId = informId;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }
            }
        }
    }
}
