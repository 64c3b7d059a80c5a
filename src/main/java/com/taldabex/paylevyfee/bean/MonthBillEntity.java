/*
 * A serializable bill record for one month. It holds year and month strings, a selection flag, and
 * a MonthBillDto that carries a BigDecimal total and a list of ProjectBillEntity items.
 */
package com.taldabex.paylevyfee.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MonthBillEntity implements Serializable {
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Not transient, so the selection state is serialized with the other fields; it is false until
     * set.
     */
    private boolean isSelected;

    private String billMonth;
    private String billYear;

    private MonthBillDto monthBillDto;

    public String getBillMonth() {
        return billMonth;
    }

    public String getBillYear() {
        return billYear;
    }

    public MonthBillDto getMonthBillDto() {
        return monthBillDto;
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

    /**
     * An inner class, not a static one. Each MonthBillDto keeps a hidden reference to the
     * MonthBillEntity that created it, so it must be built as outer.new MonthBillDto(), and
     * serializing it also serializes that outer entity.
     */
    public class MonthBillDto implements Serializable {
        private BigDecimal monthTotalAmount;
        private List<ProjectBillEntity> receBillList;

        public BigDecimal getMonthTotalAmount() {
            return monthTotalAmount;
        }

        public List<ProjectBillEntity> getReceBillList() {
            return receBillList;
        }

        public void setMonthTotalAmount(BigDecimal monthTotalAmount) {
            this.monthTotalAmount = monthTotalAmount;
        }

        public void setReceBillList(List<ProjectBillEntity> receBillList) {
            this.receBillList = receBillList;
        }
    }
}
