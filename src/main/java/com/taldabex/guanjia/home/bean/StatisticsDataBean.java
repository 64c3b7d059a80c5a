/*
 * Holds one statistics item for a chart or list: current and baseline values, each kept as both a
 * long and a double, plus the display texts, ids, tags, the indicator type and an x-axis maximum.
 * valueType decides which of the two number forms applies, and isRatioOfValue reports the
 * percentage case. viewType, with the three TYPE_ constants, marks the item as a normal row, a
 * header or an empty placeholder, and defaults to normal.
 */
package com.taldabex.guanjia.home.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class StatisticsDataBean extends BaseBean {

    /**
     * Default row code; it is 0 here, unlike in QualityTaskBean, where 0 marks a "no more data"
     * row.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * Header row code 1 for statistics lists.
     */
    public static final int TYPE_HEADER = 1;
    /**
     * Placeholder row code 2 for a list with no statistics.
     */
    public static final int TYPE_EMPTY=2;

    // 基准指标值
    private long dataBaseLine;
    // 小数型基准指标值
    private double dataBaseLineDouble;
    
    // 数据描述
    private String dataDesc;
    private String dataIcon;
    private String dataName;
    // 当前指标值
    private long dataValue;
    // 小数型当前指标值
    private double dataValueDouble;
    // 当前指标值的单位
    private String dataValueName;

    /**
     * Tag texts for the item; the field stays null until set, and nothing here copies or checks
     * the list.
     */
    private List<String>dataTag;
    
    /**
     * 时间以整理后的显示方式xx-xx-xx格式的字符串
     */
    private String dateDesc;

    // 写死的描述
    private String description;

    // 个人id
    private String personId;

    // 项目id
    private String regionId;

    // 指标
    private StatisticsType statisticsType;

    // 基准指标
    private String totalData;

    /**
     * SDK VIEW字段
     */

    private int viewType = TYPE_NORMAL;

    // 描述
    private String baseLineDesc;

    /**
     * 控制该指标使用哪种数值物质，如果为百分比则使用double类型的值，其它为long类型值
     * 1. 绝对值型
     * 2. 百分比型
     * 3. 报警型
     */
    private int valueType;

    public String getBaseLineDesc() {
        return baseLineDesc;
    }

    /**
     * Whole-number baseline; it is the one to read when isRatioOfValue is false.
     */
    public long getDataBaseLine() {
        return dataBaseLine;
    }

    /**
     * Decimal baseline; it is the one to read when isRatioOfValue is true.
     */
    public double getDataBaseLineDouble() {
        return dataBaseLineDouble;
    }

    public String getDataDesc() {
        return dataDesc;
    }

    public String getDataIcon() {
        return dataIcon;
    }

    public String getDataName() {
        return dataName;
    }

    public List<String> getDataTag() {
        return dataTag;
    }

    /**
     * Whole-number current value; for example, with valueType 1 a reading of 120 comes from here,
     * and dataValueDouble is not used.
     */
    public long getDataValue() {
        return dataValue;
    }

    public double getDataValueDouble() {
        return dataValueDouble;
    }

    public String getDataValueName() {
        return dataValueName;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getPersonId() {
        return personId;
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Returns the indicator type object, which stays null if it was never set.
     */
    public StatisticsType getStatisticsType() {
        return statisticsType;
    }

    public String getTotalData() {
        return totalData;
    }

    public int getValueType() {
        return valueType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * True only for valueType 2: with valueType 2, a value of 0.85 is read from dataValueDouble,
     * while types 1 and 3, or an unset 0, give false and the long fields apply.
     */
    public boolean isRatioOfValue() {
        return valueType == 2;
    }
    
    public void setBaseLineDesc(String baseLineDesc) {
        this.baseLineDesc = baseLineDesc;
    }

    public void setDataBaseLine(long dataBaseLine) {
        this.dataBaseLine = dataBaseLine;
    }

    public void setDataBaseLineDouble(double dataBaseLineDouble) {
        this.dataBaseLineDouble = dataBaseLineDouble;
    }

    public void setDataDesc(String dataDesc) {
        this.dataDesc = dataDesc;
    }

    public void setDataIcon(String dataIcon) {
        this.dataIcon = dataIcon;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataTag(List<String> dataTag) {
        this.dataTag = dataTag;
    }

    public void setDataValue(long dataValue) {
        this.dataValue = dataValue;
    }

    public void setDataValueDouble(double dataValueDouble) {
        this.dataValueDouble = dataValueDouble;
    }

    public void setDataValueName(String dataValueName) {
        this.dataValueName = dataValueName;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setStatisticsType(StatisticsType statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Declared below the accessors, but it is an ordinary field like the rest, set and read
     * through the pair of methods that follow.
     */
    private long xaxisMax;

    public long getXaxisMax() {
        return xaxisMax;
    }

    public void setXaxisMax(long xaxisMax) {
        this.xaxisMax = xaxisMax;
    }
}
