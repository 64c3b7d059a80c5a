/*
 * Holds a response with a message, a toast text, a total count and a list of per-region update
 * entries, each with an update flag and a time string, all through plain accessors.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

public class FmEquipmentUpdateBean {

    private String message;
    private String toast;
    /**
     * A plain int that defaults to 0. Nothing here derives it from the size of
     * equipmentUpdateVOList.
     */
    private int totalCount;
    private List<EquipmentUpdateVOListBean> equipmentUpdateVOList;

    public List<EquipmentUpdateVOListBean> getEquipmentUpdateVOList() {
        return equipmentUpdateVOList;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setEquipmentUpdateVOList(List<EquipmentUpdateVOListBean> equipmentUpdateVOList) {
        this.equipmentUpdateVOList = equipmentUpdateVOList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One region's entry: whether it is updated, the time kept as a raw string, and the region id.
     */
    public static class EquipmentUpdateVOListBean {

        /**
         * Defaults to false until set; its accessor is isUpdata, by the boolean naming rule.
         */
        private boolean updata;
        private String updatatime;
        private String regionId;

        public boolean isUpdata() {
            return updata;
        }

        public String getUpdatatime() {
            return updatatime;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setUpdata(boolean updata) {
            this.updata = updata;
        }

        public void setUpdatatime(String updatatime) {
            this.updatatime = updatatime;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }
    }
}
