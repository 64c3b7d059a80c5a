/*
 * Groups a year's bills as a year string plus a list of MonthBillEntity items. It is Serializable
 * so it can be passed between screens, and the list is held as given and stays null until set.
 */
package com.taldabex.paylevyfee.bean;

import java.io.Serializable;
import java.util.List;

public class YearBillEntity implements Serializable {
    /**
     * "billMonthList": [
     *  { }
     * ]
     * "billYear": "string"
     */

    private List<MonthBillEntity> billMonthList;
    private String billYear;

    public List<MonthBillEntity> getBillMonthList() {
        return billMonthList;
    }

    public String getBillYear() {
        return billYear;
    }

    public void setBillMonthList(List<MonthBillEntity> billMonthList) {
        this.billMonthList = billMonthList;
    }

    public void setBillYear(String billYear) {
        this.billYear = billYear;
    }
}
