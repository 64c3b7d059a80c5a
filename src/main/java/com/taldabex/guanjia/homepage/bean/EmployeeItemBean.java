/*
 * Holds one statistic item for an employee view: a numeric type tag, the displayed count with a
 * total, a description, and the flags and text that control the empty state and the percent
 * symbol. It is a plain data holder with getters and setters, and toString lists every field.
 */
package com.taldabex.guanjia.homepage.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class EmployeeItemBean extends BaseBean {

    /**
     * These type codes, 10 to 13, can be stored in type. They are plain ints, so nothing prevents
     * other values from being set.
     */
    public static final int type_finish_tasks = 10;
    public static final int type_good_reputation_tasks = 11;
    public static final int type_property_fee_rate_of_charge = 12;
    public static final int type_quality_standard_percentage_complete = 13;


    /**
     * Starts at -1, which matches none of the type codes, so an item whose type was never set
     * stays distinct from all of them. The field is public and also has a setter.
     */
    public int type = -1;
    /**
     * count is stored as text while totalCount is an int, so the displayed value does not have to
     * be a parsed number.
     */
    private String count;
    private int totalCount;
    private boolean showPercentSymbol;
    private String desc;
    private String emptyString;
    private boolean showEmpty;
    /**
     * Unlike the other booleans, which default to false, this one starts as true.
     */
    private boolean showEmptyDefaultContent = true;
    /**
     * Stays 0 if it is never set.
     */
    private int clickType;//点击跳转类型

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEmptyString() {
        return emptyString;
    }

    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isShowPercentSymbol() {
        return showPercentSymbol;
    }

    public void setShowPercentSymbol(boolean showPercentSymbol) {
        this.showPercentSymbol = showPercentSymbol;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isShowEmptyDefaultContent() {
        return showEmptyDefaultContent;
    }

    public void setShowEmptyDefaultContent(boolean showEmptyDefaultContent) {
        this.showEmptyDefaultContent = showEmptyDefaultContent;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null field prints as null.
        return "EmployeeItemBean{" +
                "type=" + type +
                ", count='" + count + '\'' +
                ", totalCount=" + totalCount +
                ", showPercentSymbol=" + showPercentSymbol +
                ", desc='" + desc + '\'' +
                ", emptyString='" + emptyString + '\'' +
                ", showEmpty=" + showEmpty +
                ", showEmptyDefaultContent=" + showEmptyDefaultContent +
                ", clickType=" + clickType +
                '}';
    }
}
