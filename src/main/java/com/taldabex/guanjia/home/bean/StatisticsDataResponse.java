/*
 * Carries a statistics query's result: the x-axis values and their display labels, a list of
 * StatisticsDataBean items, baseline values in long and double form, a valueType choosing between
 * them, fixed description texts and an x-axis maximum. The top-level baseline and valueType repeat
 * the same pairing each item bean has, so the header and the items can be read the same way.
 */
package com.taldabex.guanjia.home.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class StatisticsDataResponse extends BaseBean {

    /**
     * Raw x-axis values, held separately from the display labels in xaxisCoordinatesShow.
     */
    private List<Long> xaxisCoordinates;
    /**
     * Display labels for the x axis; nothing here keeps this list the same length as
     * xaxisCoordinates.
     */
    private List<String> xaxisCoordinatesShow;
    /**
     * 统计数据结构对象
     */
    private List<StatisticsDataBean> dataStatisticsDetailVoList;

    // 写死的注释
    private String description;

    // 基准指标
    private long dataBaseLine;
    // 基准指标的double类型值
    private double dataBaseLineDouble;

    /**
     * 控制该指标使用哪种数值物质，如果为百分比则使用double类型的值，其它为long类型值
     * 1. 绝对值型
     * 2. 百分比型
     * 3. 报警型
     * {@link StatisticsDataBean#isRatioOfValue()}
     */
    private int valueType;
    // 写死的基准指标描述 基准指标：
    private String baseLineDesc;
    // 写死的时间段描述
    private String dateDesc;
    // 写死的指标数据描述
    private String dataDesc;

    /**
     * Largest x-axis value, a field that also exists on each StatisticsDataBean.
     */
    private long xaxisMax;

    public String getBaseLineDesc() {
        return baseLineDesc;
    }

    public long getDataBaseLine() {
        return dataBaseLine;
    }

    public double getDataBaseLineDouble() {
        return dataBaseLineDouble;
    }

    public String getDataDesc() {
        return dataDesc;
    }

    /**
     * Returns the item list itself; it stays null until set, so callers check it before looping.
     */
    public List<StatisticsDataBean> getDataStatisticsDetailVoList() {
        return dataStatisticsDetailVoList;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public String getDescription() {
        return description;
    }

    /**
     * This class has no isRatioOfValue helper, so callers compare with 2 directly to choose the
     * double baseline: valueType 2 gives dataBaseLineDouble, while 1 or 3 give dataBaseLine.
     */
    public int getValueType() {
        return valueType;
    }

    public List<Long> getXaxisCoordinates() {
        return xaxisCoordinates;
    }

    public List<String> getXaxisCoordinatesShow() {
        return xaxisCoordinatesShow;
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

    public void setDataStatisticsDetailVoList(List<StatisticsDataBean> dataStatisticsDetailVoList) {
        this.dataStatisticsDetailVoList = dataStatisticsDetailVoList;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public void setXaxisCoordinates(List<Long> xaxisCoordinates) {
        this.xaxisCoordinates = xaxisCoordinates;
    }

    public void setXaxisCoordinatesShow(List<String> xaxisCoordinatesShow) {
        this.xaxisCoordinatesShow = xaxisCoordinatesShow;
    }

    public long getXaxisMax() {
        return xaxisMax;
    }

    public void setXaxisMax(long xaxisMax) {
        this.xaxisMax = xaxisMax;
    }
}
