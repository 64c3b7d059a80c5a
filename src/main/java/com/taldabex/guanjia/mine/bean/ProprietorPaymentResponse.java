/*
 * Response for the owner payment overview: an online flag, message and toast text, and a list of
 * per-room payment entries. Each ProprietorPaymentList entry holds room and person ids, this
 * year's and earlier years' debt, a record count, and a view type. The view type tells a list UI
 * whether to draw real data or a no-more-data placeholder. The Double helpers turn a missing debt
 * into 0, and getProprietorPaymentArrearage builds on them to give a 0/1 arrears flag.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class ProprietorPaymentResponse {

    private boolean online;
    private String message;
    private String toast;
    private List<ProprietorPaymentList> memberPaymentVoList;

    public List<ProprietorPaymentList> getMemberPaymentVoList() {
        return memberPaymentVoList;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public boolean isOnline() {
        return online;
    }

    public void setMemberPaymentVoList(List<ProprietorPaymentList> memberPaymentVoList) {
        this.memberPaymentVoList = memberPaymentVoList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public static class ProprietorPaymentList extends BaseBean {

        public static final int TASK_NORMAL_DATA_TYPE = 0;// 普通数据类型
        public static final int TASK_NO_MORE_DATA_TYPE = 1;// 没有更多面板数据类型

        private String roomSign;
        private String personId;
        private String roomId;
        private BigDecimal thisYearDebtAmount;//欠款总额(不含罚金)-今年
        private BigDecimal formerYearDebtAmount;//欠款总额(不含罚金)-以前

        private int proprietorPaymentRecords;

        /**
         * Defaults to TASK_NORMAL_DATA_TYPE, so only entries explicitly set to
         * TASK_NO_MORE_DATA_TYPE are treated as the placeholder panel.
         */
        private int viewType = TASK_NORMAL_DATA_TYPE;//UI中通过该类型区分是显示占位的面板还是显示正常的数据

        public BigDecimal getFormerYearDebtAmount() {
            return formerYearDebtAmount;
        }

        /**
         * Null-safe view of the earlier-years debt: null gives 0, and any other value is converted
         * with doubleValue, which can round amounts beyond double precision.
         */
        public double getFormerYearDebtAmountDouble() {
            if (null != formerYearDebtAmount) {
                return formerYearDebtAmount.doubleValue();
            }
            
            return 0;
        }

        public String getPersonId() {
            return personId;
        }

        /**
         * Gives 1 when either debt converts to more than 0, and 0 otherwise. For example, this
         * year null and earlier 12.50 become 0 and 12.5, so the result is 1. Both null, both zero
         * or both negative give 0. Through the Double helpers, a missing amount counts as no debt
         * instead of throwing.
         */
        public int getProprietorPaymentArrearage() {
            if (getThisYearDebtAmountDouble() > 0 || getFormerYearDebtAmountDouble() > 0) {//今年或以前欠费只要有一个大于0就返回1
                return 1;
            }
            
            return 0;
        }

        public int getProprietorPaymentRecords() {
            return proprietorPaymentRecords;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomSign() {
            return roomSign;
        }


        public BigDecimal getThisYearDebtAmount() {
            return thisYearDebtAmount;
        }

        /**
         * Applies the same null-to-0 rule as getFormerYearDebtAmountDouble to this year's debt.
         */
        public double getThisYearDebtAmountDouble() {
            if (null != thisYearDebtAmount) {
                return thisYearDebtAmount.doubleValue();
            }

            return 0;
        }

        public int getViewType() {
            return viewType;
        }

        public void setFormerYearDebtAmount(BigDecimal formerYearDebtAmount) {
            this.formerYearDebtAmount = formerYearDebtAmount;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setProprietorPaymentRecords(int proprietorPaymentRecords) {
            this.proprietorPaymentRecords = proprietorPaymentRecords;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomSign(String roomSign) {
            this.roomSign = roomSign;
        }

        public void setThisYearDebtAmount(BigDecimal thisYearDebtAmount) {
            this.thisYearDebtAmount = thisYearDebtAmount;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
