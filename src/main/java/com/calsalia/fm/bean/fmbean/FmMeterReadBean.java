/*
 * Holds a meter-reading result as a plain object: message and toast strings, an int total and a
 * list of row beans. Each row is a flat set of int readings and string labels, reached through
 * getters and setters. Neither class here implements Parcelable, so unlike the other beans in this
 * package there is no write and read order to keep in step. The row type extends
 * BaseFmOrderReviewBean, so rows also carry whatever that type declares.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

/**
 * Every setter stores the given value or reference as is. The list getter returns the stored list
 * itself, so changes made through it show up in this bean.
 */
public class FmMeterReadBean {


    /**
     * orderDataList : [{"electricity":"","equipmentCategoryName":"","equipmentId":"","flatElectricity":"","flatNum":"","flatOver":"","id":"","lastFlatNum":"","lastOrdinaryNum":"","lastPeakNum":"","lastTipPeakNum":"","lastValleyNum":"","location":"","measureObject":"","meterCode":"","meterType":"","orderId":"","ordinaryNum":"","ordinaryOver":"","overConfirm":"","peakElectricity":"","peakNum":"","peakOver":"","regionId":"","regionName":"","tipOver":"","tipPeakElectricity":"","tipPeakNum":"","valleyElectricity":"","valleyNum":"","valleyOver":""}]
     * message :
     * toast :
     * total : 1
     */

    private String message;
    private String toast;
    /**
     * Stored independently of orderDataList: setting one never updates the other, so total need
     * not equal the list's size.
     */
    private int total;
    /**
     * Null until setOrderDataList is called, so callers that iterate it must handle null.
     */
    private List<OrderDataListBean> orderDataList;

    public String getMessage() {
        return message;
    }

    public List<OrderDataListBean> getOrderDataList() {
        return orderDataList;
    }

    public String getToast() {
        return toast;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The message and toast setters accept null; nothing in this file reads either value.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderDataList(List<OrderDataListBean> orderDataList) {
        this.orderDataList = orderDataList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of readings. Its numeric fields are primitive ints, so a value that was never set
     * reads as 0 and cannot be told apart from a real 0. String fields read as null when unset.
     */
    public static class OrderDataListBean extends BaseFmOrderReviewBean{
        /**
         * electricity :
         * equipmentCategoryName :
         * equipmentId :
         * flatElectricity :
         * flatNum :
         * flatOver :
         * id :
         * lastFlatNum :
         * lastOrdinaryNum :
         * lastPeakNum :
         * lastTipPeakNum :
         * lastValleyNum :
         * location :
         * measureObject :
         * meterCode :
         * meterType :
         * orderId :
         * ordinaryNum :
         * ordinaryOver :
         * overConfirm :
         * peakElectricity :
         * peakNum :
         * peakOver :
         * regionId :
         * regionName :
         * tipOver :
         * tipPeakElectricity :
         * tipPeakNum :
         * valleyElectricity :
         * valleyNum :
         * valleyOver :
         */

        private int electricity;
        /**
         * equipmentCategoryName, location, measureObject and regionName are the row's text labels.
         */
        private String equipmentCategoryName;
        /**
         * equipmentId, id, orderId and meterType are ints, while regionId and meterCode are
         * strings, so the row's identifiers do not share one type.
         */
        private int equipmentId;
        /**
         * Readings come in five bands: flat, ordinary, peak, tipPeak and valley. Each band has a
         * current count (xNum), a last count (lastXNum) and an over value (xOver, named tipOver
         * for tipPeak). Every band except ordinary also has an xElectricity value.
         */
        private int flatElectricity;
        private int flatNum;
        private int flatOver;
        private int id;
        /**
         * No code here derives one of these fields from another, so each value changes only
         * through its own setter.
         */
        private int lastFlatNum;
        private int lastOrdinaryNum;
        private int lastPeakNum;
        private int lastTipPeakNum;
        private int lastValleyNum;
        private String location;
        private String measureObject;
        private String meterCode;
        private int meterType;
        private int orderId;
        private int ordinaryNum;
        private int ordinaryOver;
        /**
         * overConfirm is a single int for the whole row, kept alongside the per-band over values.
         */
        private int overConfirm;
        private int peakElectricity;
        private int peakNum;
        private int peakOver;
        /**
         * regionId and regionName are stored separately; setting one does not update the other.
         */
        private String regionId;
        private String regionName;
        private int tipOver;
        private int tipPeakElectricity;
        private int tipPeakNum;
        private int valleyElectricity;
        private int valleyNum;
        private int valleyOver;

        /**
         * Getters return the stored primitive or reference without any conversion or check.
         */
        public int getElectricity() {
            return electricity;
        }

        public String getEquipmentCategoryName() {
            return equipmentCategoryName;
        }

        public int getEquipmentId() {
            return equipmentId;
        }

        public int getFlatElectricity() {
            return flatElectricity;
        }

        public int getFlatNum() {
            return flatNum;
        }

        public int getFlatOver() {
            return flatOver;
        }

        public int getId() {
            return id;
        }

        public int getLastFlatNum() {
            return lastFlatNum;
        }

        public int getLastOrdinaryNum() {
            return lastOrdinaryNum;
        }

        public int getLastPeakNum() {
            return lastPeakNum;
        }

        public int getLastTipPeakNum() {
            return lastTipPeakNum;
        }

        public int getLastValleyNum() {
            return lastValleyNum;
        }

        public String getLocation() {
            return location;
        }

        public String getMeasureObject() {
            return measureObject;
        }

        public String getMeterCode() {
            return meterCode;
        }

        public int getMeterType() {
            return meterType;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getOrdinaryNum() {
            return ordinaryNum;
        }

        public int getOrdinaryOver() {
            return ordinaryOver;
        }

        public int getOverConfirm() {
            return overConfirm;
        }

        public int getPeakElectricity() {
            return peakElectricity;
        }

        public int getPeakNum() {
            return peakNum;
        }

        public int getPeakOver() {
            return peakOver;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getTipOver() {
            return tipOver;
        }

        public int getTipPeakElectricity() {
            return tipPeakElectricity;
        }

        public int getTipPeakNum() {
            return tipPeakNum;
        }

        public int getValleyElectricity() {
            return valleyElectricity;
        }

        public int getValleyNum() {
            return valleyNum;
        }

        public int getValleyOver() {
            return valleyOver;
        }

        /**
         * Setters accept any int, including zero and negative values; no range is enforced.
         */
        public void setElectricity(int electricity) {
            this.electricity = electricity;
        }

        public void setEquipmentCategoryName(String equipmentCategoryName) {
            this.equipmentCategoryName = equipmentCategoryName;
        }

        public void setEquipmentId(int equipmentId) {
            this.equipmentId = equipmentId;
        }

        public void setFlatElectricity(int flatElectricity) {
            this.flatElectricity = flatElectricity;
        }

        public void setFlatNum(int flatNum) {
            this.flatNum = flatNum;
        }

        public void setFlatOver(int flatOver) {
            this.flatOver = flatOver;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastFlatNum(int lastFlatNum) {
            this.lastFlatNum = lastFlatNum;
        }

        public void setLastOrdinaryNum(int lastOrdinaryNum) {
            this.lastOrdinaryNum = lastOrdinaryNum;
        }

        public void setLastPeakNum(int lastPeakNum) {
            this.lastPeakNum = lastPeakNum;
        }

        public void setLastTipPeakNum(int lastTipPeakNum) {
            this.lastTipPeakNum = lastTipPeakNum;
        }

        public void setLastValleyNum(int lastValleyNum) {
            this.lastValleyNum = lastValleyNum;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMeasureObject(String measureObject) {
            this.measureObject = measureObject;
        }

        public void setMeterCode(String meterCode) {
            this.meterCode = meterCode;
        }

        public void setMeterType(int meterType) {
            this.meterType = meterType;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrdinaryNum(int ordinaryNum) {
            this.ordinaryNum = ordinaryNum;
        }

        public void setOrdinaryOver(int ordinaryOver) {
            this.ordinaryOver = ordinaryOver;
        }

        public void setOverConfirm(int overConfirm) {
            this.overConfirm = overConfirm;
        }

        public void setPeakElectricity(int peakElectricity) {
            this.peakElectricity = peakElectricity;
        }

        public void setPeakNum(int peakNum) {
            this.peakNum = peakNum;
        }

        public void setPeakOver(int peakOver) {
            this.peakOver = peakOver;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setTipOver(int tipOver) {
            this.tipOver = tipOver;
        }

        public void setTipPeakElectricity(int tipPeakElectricity) {
            this.tipPeakElectricity = tipPeakElectricity;
        }

        public void setTipPeakNum(int tipPeakNum) {
            this.tipPeakNum = tipPeakNum;
        }

        public void setValleyElectricity(int valleyElectricity) {
            this.valleyElectricity = valleyElectricity;
        }

        public void setValleyNum(int valleyNum) {
            this.valleyNum = valleyNum;
        }

        /**
         * Last setter in the row. The 31 getters and 31 setters here cover all 31 fields declared
         * in this class.
         */
        public void setValleyOver(int valleyOver) {
            this.valleyOver = valleyOver;
        }
    }
}
