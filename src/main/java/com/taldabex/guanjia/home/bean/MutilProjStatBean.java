/*
 * Holds statistics for a multi-project chart: an overall description, a baseline value with its
 * label and colour, an x-axis maximum with tick values and their display strings, and a list of
 * DataStatisticsDetailVoList rows. Each row repeats the chart fields for itself and adds its own
 * name, value, icon, tags and ids. It also holds list-display state (view type, position and a bar
 * chart type from MutilProjStatAdapter.ViewHolderBarChartItem). valueType selects number or
 * percent handling, tested through isSupportPercent. The two colour strings start with fixed
 * defaults until a setter replaces them.
 */
package com.taldabex.guanjia.home.bean;

import com.taldabex.guanjia.home.adapter.MutilProjStatAdapter;
import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class MutilProjStatBean extends BaseBean {
    /**
     * Codes for valueType. The code here tests only TYPE_PERCENT, through isSupportPercent;
     * TYPE_NUMBER is never compared against in this class.
     */
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_PERCENT = 2;



    /**
     * baseLineDesc : 超标
     * dataBaseLine : 0
     * dataDesc : 较昨日
     * dataStatisticsDetailVoList : [
     * {"dataDesc":"比上周增长5%","dataIcon":"","dataName":"停车缴费人员","dataValue":35660}]
     * description : 物业维修准时完成率较低, 构成项：
     * valueType : 2
     * xaxisCoordinates : [0,70,80,90,100]
     * xaxisMax : 80
     */

    private String baseLineDesc;
    /**
     * The default colour string is used when nothing sets this field. Calling the setter with null
     * replaces it with null rather than restoring the default.
     */
    private String baseLineDescColor = "#FF7F33";
    private long dataBaseLine;
    private String dataDesc;
    /**
     * The default colour string for the data description; it behaves the same way as
     * baseLineDescColor when set.
     */
    private String dataDescColor = "#14D2B8";
    /**
     * This is a separate field from dataDesc on the line above; the two names differ by one letter
     * and are set independently.
     */
    private String dateDesc;
    private String description;
    private int valueType;
    private long xaxisMax;
    /**
     * Tick values and their display labels are two lists set through separate setters. Nothing in
     * this class derives one from the other or keeps their lengths equal.
     */
    private List<Long> xaxisCoordinates;
    private List<String> xaxisCoordinatesShow;
    private List<DataStatisticsDetailVoList> dataStatisticsDetailVoList;

    public String getBaseLineDesc() {
        return baseLineDesc;
    }

    public String getBaseLineDescColor() {
        return baseLineDescColor;
    }

    public long getDataBaseLine() {
        return dataBaseLine;
    }

    public String getDataDesc() {
        return dataDesc;
    }

    public String getDataDescColor() {
        return dataDescColor;
    }

    public List<DataStatisticsDetailVoList> getDataStatisticsDetailVoList() {
        return dataStatisticsDetailVoList;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public String getDescription() {
        return description;
    }

    public int getValueType() {
        return valueType;
    }

    public List<Long> getXaxisCoordinates() {
        return xaxisCoordinates;
    }

    public List<String> getXaxisCoordinatesShow() {
        return xaxisCoordinatesShow;
    }

    public long getXaxisMax() {
        return xaxisMax;
    }

    /**
     * True only when valueType is exactly TYPE_PERCENT (2). For example, 1, or an unset 0, gives
     * false.
     */
    public boolean isSupportPercent() {
        return (TYPE_PERCENT == valueType);
    }

    public void setBaseLineDesc(String baseLineDesc) {
        this.baseLineDesc = baseLineDesc;
    }

    public void setBaseLineDescColor(String baseLineDescColor) {
        this.baseLineDescColor = baseLineDescColor;
    }

    public void setDataBaseLine(long dataBaseLine) {
        this.dataBaseLine = dataBaseLine;
    }

    public void setDataDesc(String dataDesc) {
        this.dataDesc = dataDesc;
    }

    public void setDataDescColor(String dataDescColor) {
        this.dataDescColor = dataDescColor;
    }

    public void setDataStatisticsDetailVoList(List<DataStatisticsDetailVoList> dataStatisticsDetailVoList) {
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

    public void setXaxisMax(long xaxisMax) {
        this.xaxisMax = xaxisMax;
    }

    /**
     * One row of the chart list. Besides its data fields, it carries a view type, so one list can
     * mix top, bar-item, bottom and empty rows.
     */
    public static class DataStatisticsDetailVoList extends BaseBean {

        /**
         * View type codes 0 to 3. A new row starts as VIEW_TYPE_BARCHART_ITEM unless setViewType
         * changes it.
         */
        public static final int VIEW_TYPE_TOP = 0;
        public static final int VIEW_TYPE_BARCHART_ITEM = 1;
        public static final int VIEW_TYPE_BARCHART_BOTTOM = 2;
        public static final int VIEW_TYPE_EMPTY = 3;

        /**
         * baseLineDesc : 超标
         * dataBaseLine : 0
         * dataDesc : 比上周增长5%
         * dataIcon :
         * dataName : 停车缴费人员
         * dataValue : 35660
         * description : 物业费缴费率较低, 构成项：已缴费户数和欠缴 户数
         * valueType : 1
         * xaxisCoordinates : [0,70,80,90,100]
         * xaxisMax : 80
         */
        private String baseLineDesc;
        private String baseLineDescColor = "#FF7F33";
        private String dataDesc;
        private String dataDescColor = "#14D2B8";
        private String dateDesc;
        private String dataIcon;
        private String dataName;
        private String dataValueName;
        private String description;
        private String personId;
        private String regionId;

        private long dataBaseLine;
        private long dataValue;
        private long xaxisMax;
        private int valueType;
        /**
         * A package-private field with no initial value, so it stays null until setBarChartType is
         * called.
         */
        MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType barChartType;//只存在barcharItem
        /**
         * Starts at -1, meaning no position has been assigned yet; only setPosition changes it.
         */
        private int position = -1;
        private int viewType = VIEW_TYPE_BARCHART_ITEM;
        private List<Long> xaxisCoordinates;
        private List<String> xaxisCoordinatesShow;

        /**
         * Returns the dataTag list, which is declared further down. Java fields can be declared
         * after the methods that use them.
         */
        public List<String> getDataTag() {
            return dataTag;
        }

        public void setDataTag(List<String> dataTag) {
            this.dataTag = dataTag;
        }

        private List<String> dataTag;//标签

        public MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType getBarChartType() {
            return barChartType;
        }

        public String getBaseLineDesc() {
            return baseLineDesc;
        }

        public String getBaseLineDescColor() {
            return baseLineDescColor;
        }

        public long getDataBaseLine() {
            return dataBaseLine;
        }

        public String getDataDesc() {
            return dataDesc;
        }

        public String getDataDescColor() {
            return dataDescColor;
        }

        public String getDataIcon() {
            return dataIcon;
        }

        public String getDataName() {
            return dataName;
        }

        public String getDataValueName() {
            return dataValueName;
        }

        public long getDataValue() {
            return dataValue;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public String getDescription() {
            return description;
        }

        public int getValueType() {
            return valueType;
        }

        public List<Long> getXaxisCoordinates() {
            return xaxisCoordinates;
        }

        public List<String> getXaxisCoordinatesShow() {
            return xaxisCoordinatesShow;
        }

        public long getXaxisMax() {
            return xaxisMax;
        }

        /**
         * Reads the outer class's TYPE_PERCENT directly, since a static nested class can see its
         * outer class's static members. For example, valueType 2 gives true and anything else
         * gives false.
         */
        public boolean isSupportPercent() {
            return (TYPE_PERCENT == valueType);
        }

        public void setBarChartType(MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType barChartType) {
            this.barChartType = barChartType;
        }

        public void setBaseLineDesc(String baseLineDesc) {
            this.baseLineDesc = baseLineDesc;
        }

        public void setBaseLineDescColor(String baseLineDescColor) {
            this.baseLineDescColor = baseLineDescColor;
        }

        public void setDataBaseLine(long dataBaseLine) {
            this.dataBaseLine = dataBaseLine;
        }

        public void setDataDesc(String dataDesc) {
            this.dataDesc = dataDesc;
        }

        public void setDataDescColor(String dataDescColor) {
            this.dataDescColor = dataDescColor;
        }

        public void setDataIcon(String dataIcon) {
            this.dataIcon = dataIcon;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public void setDataValueName(String dataValueName) {
            this.dataValueName = dataValueName;
        }

        public void setDataValue(long dataValue) {
            this.dataValue = dataValue;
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

        public void setXaxisMax(long xaxisMax) {
            this.xaxisMax = xaxisMax;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }
    }
}
