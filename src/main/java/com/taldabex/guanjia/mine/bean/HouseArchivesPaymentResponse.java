/*
 * Holds a member's payment records for the archive screen: a list of per-room rows plus message,
 * toast and an online flag. Each row keeps this year's and former years' debt as BigDecimal,
 * exposes null-safe double views of both, and derives an arrears flag from those views. viewType
 * lets one list mix real rows with a no-more-data marker row.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 描述:房产档案缴费记录数据
 */
public class HouseArchivesPaymentResponse {
    private List<ProprietorPaymentList> memberPaymentVoList;
    private String message;
    private boolean online;
    private String toast;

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
        public static final int TASK_NORMAL_DATA_TYPE = 0;//0是正常数据type ，1是无更多数据
        public static final int TASK_NO_MORE_DATA_TYPE = 1;
        private BigDecimal formerYearDebtAmount;
        private String personId;
        private int proprietorPaymentRecords;
        private String roomId;
        private String roomSign;
        private BigDecimal thisYearDebtAmount;
        /**
         * Starts at the value of TASK_NORMAL_DATA_TYPE, so a row never passed to setViewType
         * counts as a data row.
         */
        private int viewType = 0;

        public BigDecimal getFormerYearDebtAmount() {
            return formerYearDebtAmount;
        }

        public double getFormerYearDebtAmountDouble() {
            // Returns 0 when the amount is null, so a missing debt counts as no debt.
            return formerYearDebtAmount != null ? formerYearDebtAmount.doubleValue() : 0;
        }

        public String getPersonId() {
            return personId;
        }

        /**
         * 是否欠费：本年或往年欠费大于0时返回1，否则返回0
         */
        public int getProprietorPaymentArrearage() {
            // Uses the null-safe double getters, so either amount may be absent; with
            // thisYearDebtAmount null and formerYearDebtAmount 12.50 the check sees 0 and 12.5 and
            // returns 1, while both null, both zero or both negative return 0.
            if (getThisYearDebtAmountDouble() > 0 || getFormerYearDebtAmountDouble() > 0) {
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

        public double getThisYearDebtAmountDouble() {
            // Same null-to-zero rule as the former-year helper; in this class the double is used
            // only for the sign test in getProprietorPaymentArrearage.
            return thisYearDebtAmount != null ? thisYearDebtAmount.doubleValue() : 0;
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
