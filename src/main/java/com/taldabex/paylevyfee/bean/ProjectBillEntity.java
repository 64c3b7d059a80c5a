/*
 * Carries one fee bill line: its id, its fee name, the period it covers as two long values, and
 * four BigDecimal amounts for quantity, unit price, receivable and debt. It is Serializable, so it
 * can travel in an Intent or a Bundle, and its getters and setters only read and write the fields.
 */
package com.taldabex.paylevyfee.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProjectBillEntity implements Serializable {
    /**
     * "beginDate": 0,
     * "billId": "string",
     * "debtAmount": 0,
     * "endDate": 0,
     * "feeName": "string",
     * "num": 0,
     * "price": 0,
     * "receAmount": 0
     */

    private long beginDate;
    private String billId;
    /**
     * The money and quantity fields are BigDecimal objects, so they stay null rather than zero
     * until set, and callers must check for null before doing arithmetic.
     */
    private BigDecimal debtAmount;
    /**
     * beginDate and endDate are primitive longs and read as 0 when never set.
     */
    private long endDate;
    private String feeName;
    private BigDecimal num;
    private BigDecimal price;
    private BigDecimal receAmount;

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
