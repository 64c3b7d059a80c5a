/*
 * Models one month in the payment-history tree: a year and month label, a selection flag, and a
 * MonthBillDto holding the month total and its project bills. Java serialization walks from this
 * class into MonthBillDto and its list of ProprietorPaymentRecordProjectBillEntity, which is why
 * each of those types also implements Serializable.
 */
package com.taldabex.guanjia.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * function:月账单
 */
public class ProprietorPaymentRecordMonthBillEntity implements Serializable {
    private MonthBillDto monthBillDto;
    private String billYear;
    private String billMonth;
    /**
     * Kept alongside the bill data, so it is serialized too whenever the entity is.
     */
    private boolean isSelected;

    public String getBillMonth() {
        return billMonth;
    }

    public String getBillYear() {
        return billYear;
    }

    public MonthBillDto getMonthBillDto() {
        return monthBillDto;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setBillYear(String billYear) {
        this.billYear = billYear;
    }

    public void setMonthBillDto(MonthBillDto monthBillDto) {
        this.monthBillDto = monthBillDto;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Must implement Serializable because it is a field of the outer entity; otherwise serializing
     * the month would throw NotSerializableException.
     */
    public static class MonthBillDto implements Serializable {
        /**
         * Stored as given; it is not computed here from the amounts in receBillList.
         */
        private BigDecimal monthTotalAmount;
        private List<ProprietorPaymentRecordProjectBillEntity> receBillList;

        public BigDecimal getMonthTotalAmount() {
            return monthTotalAmount;
        }

        public List<ProprietorPaymentRecordProjectBillEntity> getReceBillList() {
            return receBillList;
        }

        public void setMonthTotalAmount(BigDecimal monthTotalAmount) {
            this.monthTotalAmount = monthTotalAmount;
        }

        public void setReceBillList(List<ProprietorPaymentRecordProjectBillEntity> receBillList) {
            this.receBillList = receBillList;
        }
    }
}
