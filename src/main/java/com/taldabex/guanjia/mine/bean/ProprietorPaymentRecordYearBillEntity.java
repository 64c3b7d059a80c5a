/*
 * Top of the payment-history tree: a year label with the list of month entities under it, each
 * carrying its own bills. It is Serializable so the whole year-to-month-to-bill chain can be
 * serialized in one pass.
 */
package com.taldabex.guanjia.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * function:缴费历史-物业管理费
 */
public class ProprietorPaymentRecordYearBillEntity implements Serializable {
    private String billYear;
    private List<ProprietorPaymentRecordMonthBillEntity> billMonthList;

    public List<ProprietorPaymentRecordMonthBillEntity> getBillMonthList() {
        return billMonthList;
    }

    public String getBillYear() {
        return billYear;
    }

    public void setBillMonthList(List<ProprietorPaymentRecordMonthBillEntity> billMonthList) {
        this.billMonthList = billMonthList;
    }

    public void setBillYear(String billYear) {
        this.billYear = billYear;
    }
}
