/*
 * Holds one fee bill line: fee name, unit price, quantity, receivable and outstanding amounts,
 * bill id, and the start and end of the billing period. It is Serializable so it can travel inside
 * MonthBillDto's list when a month entity is serialized; otherwise it only stores and returns
 * values.
 */
package com.taldabex.guanjia.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * function:项目缴费账单
 */
public class ProprietorPaymentRecordProjectBillEntity implements Serializable {
    /**
     * The money and quantity fields use BigDecimal to keep exact decimal values. Any of them is
     * null when unset, so callers check before doing arithmetic.
     */
    private BigDecimal debtAmount;//欠费金额
    private String feeName;//费用名称
    private BigDecimal price;//单价
    private BigDecimal num;//用量
    private BigDecimal receAmount;//应收金额
    private String billId;//账单id
    /**
     * Plain longs default to 0 when never set, so 0 is what an unset period boundary reads as.
     */
    private long beginDate;//账期开始时间
    private long endDate;//账期结束时间

    public long getBeginDate() {
        return beginDate;
    }

    public String getBillId() {
        return billId;
    }

    public BigDecimal getDebtAmount() {
        return debtAmount;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFeeName() {
        return feeName;
    }

    public BigDecimal getNum() {
        return num;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getReceAmount() {
        return receAmount;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setDebtAmount(BigDecimal debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setReceAmount(BigDecimal receAmount) {
        this.receAmount = receAmount;
    }
}
