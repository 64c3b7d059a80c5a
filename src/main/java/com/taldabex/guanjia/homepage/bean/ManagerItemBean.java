/*
 * Describes one tile of the manager summary: its type, the main figure, a description, an optional
 * prefixed value, and flags for the arrow, the percent sign, the value and an empty state. Every
 * field is a plain stored value with a getter and setter, and toString prints all of them in one
 * line.
 */
package com.taldabex.guanjia.homepage.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * The four type constants run from 0 to 3, and type starts at -1, matching none of them, until it
 * is set; because the field is public it can also be assigned directly without going through
 * setType.
 */
public class ManagerItemBean extends BaseBean {

    /**
     * 类型 目前共四种
     1.管理处服务标准报告
     2.当月投诉量
     3.物业费收缴率
     4.服务标准覆盖率
     */
    /**
     * 管理处服务标准报告
     */
    public static final int type_standard_report = 0;
    /**
     * 当月投诉量
     */
    public static final int type_complaints = 1;
    /**
     * 物业费收缴率
     */
    public static final int type_property_fee_rate_of_charge = 2;
    /**
     * 服务标准覆盖率
     */
    public static final int type_quality_standard_percentage_complete = 3;

    /**
     * 类型
     */
    public int type = -1;

    /**
     * 默认的string
     */
    private String managerCount;

    /**
     * 达标率
     */
    private String desc;

    /**
     * 上月收缴率
     */
    private String managerValuePrefix;

    /**
     * 上月收缴率百分比
     */
    private String managerValue;

    /**
     * 是否显示箭头
     */
    private boolean showArrow;

    /**
     * 箭头的方向（上upArrow还是下downArrow）
     */
    private int arrowStatus;

    /**
     * 是否显示百分比的符号
     */
    private boolean showPercentSymbol;

    /**
     * 是否显示数值
     */
    private boolean showValue = true;

    /**
     * 是否是按月的数据
     */
    private boolean isMonth;

    /**
     * Has no default, so it is null until setEmptyString is called.
     */
    private String emptyString;

    /**
     * Defaults to false, unlike showValue, which starts true, so a fresh item reports showValue
     * true and showEmpty false.
     */
    private boolean showEmpty;

    /**
     * Defaults to 0, and the class defines no constants for it; its values come only from callers
     * of setClickType.
     */
    private int clickType;

    /**
     * Defaults to 0; the class defines no constants for the up and down states, so the meaning of
     * each number rests with whoever sets it.
     */
    public int getArrowStatus() {
        return arrowStatus;
    }

    public int getClickType() {
        return clickType;
    }

    public String getDesc() {
        return desc;
    }

    public String getEmptyString() {
        return emptyString;
    }

    public String getManagerCount() {
        return managerCount;
    }

    public String getManagerValue() {
        return managerValue;
    }

    public String getManagerValuePrefix() {
        return managerValuePrefix;
    }

    public int getType() {
        return type;
    }

    public boolean isMonth() {
        return isMonth;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public boolean isShowPercentSymbol() {
        return showPercentSymbol;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setArrowStatus(int arrowStatus) {
        this.arrowStatus = arrowStatus;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
    }

    public void setManagerCount(String managerCount) {
        this.managerCount = managerCount;
    }

    public void setManagerValue(String managerValue) {
        this.managerValue = managerValue;
    }

    public void setManagerValuePrefix(String managerValuePrefix) {
        this.managerValuePrefix = managerValuePrefix;
    }

    /**
     * Named without the is prefix so isMonth and setMonth follow the usual boolean getter and
     * setter pairing, while the field keeps the is prefix.
     */
    public void setMonth(boolean month) {
        isMonth = month;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setShowPercentSymbol(boolean showPercentSymbol) {
        this.showPercentSymbol = showPercentSymbol;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // String fields such as desc are wrapped in single quotes, so a null prints as 'null',
        // while managerValue is printed without quotes.
        return "ManagerItemBean{" +
                "type=" + type +
                ", managerCount='" + managerCount + '\'' +
                ", desc='" + desc + '\'' +
                ", managerValuePrefix='" + managerValuePrefix + '\'' +
                ", managerValue=" + managerValue +
                ", showArrow=" + showArrow +
                ", arrowStatus=" + arrowStatus +
                ", showPercentSymbol=" + showPercentSymbol +
                ", showValue=" + showValue +
                ", isMonth=" + isMonth +
                ", emptyString='" + emptyString + '\'' +
                ", showEmpty=" + showEmpty +
                ", clickType=" + clickType +
                '}';
    }
}
