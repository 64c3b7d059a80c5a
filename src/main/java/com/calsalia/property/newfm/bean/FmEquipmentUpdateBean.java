/*
 * Response holder for an equipment-update history query. It carries a total count, a message, a
 * toast text and a list of per-region entries. Each entry has a region id, an update flag and an
 * update time string. Values go in through the setters and come out through the getters. No field
 * is checked against another or derived from one.
 */
package com.calsalia.property.newfm.bean;

import java.util.List;

public class FmEquipmentUpdateBean {

    /**
     * totalCount : 76
     * equipmentUpdateVOList : [{"regionId":"007c88f753334059bd80334b21852f12","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"04f5bc8c9c8643a3882325a7318ad176","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"08f9b89aebaa44338d8e93c74a5c3371","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"09f0b373949a411c8fb72f19cb87fcb6","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"0a4b8cd12e544a36bc05e86b3c747779","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"0a5675c9ad7e4fd6ac68ab068174a4e2","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"0d01542706314f5aa5fb6716c0bcc434","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"0f33252c12624f38866c83935673a86c","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"1173fd23dde94100aeb10da5d0b639ee","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"1559bf68c9af4776818caf9c2a7f8846","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"1729f2e1406c4aee876f9d514eb1cf25","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"20d2eb3564fb44d090bd6ddfbe3be482","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"214c2ddff91b4cb0ab1a21b57a2fd2c4","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"2208d80ae8a345f1a756a72ab9536183","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"23b463e328f4409c8ce37f6459bf3031","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"27314939371f4d9da48baa31300b410c","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"28048c38f2ef40508959dcdd482cb504","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"2a3f2ae148b640c2914496c78395cc63","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"2a5cd06f2b704675b68e1a8958d585c4","updata":false,"updatatime":"2019-07-22 15:36:01"},{"regionId":"2b3e9c83072c483a831d86507cbdea08","updata":false,"updatatime":"2019-07-22 15:36:01"}]
     * message : 获取设备信息更新历史记录成功
     * toast : 获取设备信息更新历史记录成功
     */

    private int totalCount;
    /**
     * message and toast are separate strings; the sample gives both the same text, but nothing
     * here keeps them equal.
     */
    private String message;
    private String toast;
    /**
     * Not tied to totalCount: the sample declares a totalCount of 76 but lists 20 entries, so code
     * that needs the total must read totalCount rather than the list size.
     */
    private List<EquipmentUpdateVOListBean> equipmentUpdateVOList;

    public int getTotalCount() {
        return totalCount;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set; callers should
     * handle both null and an empty list.
     */
    public List<EquipmentUpdateVOListBean> getEquipmentUpdateVOList() {
        return equipmentUpdateVOList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setEquipmentUpdateVOList(List<EquipmentUpdateVOListBean> equipmentUpdateVOList) {
        this.equipmentUpdateVOList = equipmentUpdateVOList;
    }

    /**
     * Static nested entry type, one per region; it holds no reference to the outer response and
     * can be created on its own.
     */
    public static class EquipmentUpdateVOListBean {
        /**
         * regionId : 007c88f753334059bd80334b21852f12
         * updata : false
         * updatatime : 2019-07-22 15:36:01
         */

        private String regionId;
        /**
         * A primitive boolean, so an unset value reads as false, the same as an explicit false;
         * the getter takes the is-prefixed form isUpdata.
         */
        private boolean updata;
        /**
         * Kept as raw text; nothing here parses it, so sorting entries by this field compares
         * strings, not times.
         */
        private String updatatime;

        public String getRegionId() {
            return regionId;
        }

        public boolean isUpdata() {
            return updata;
        }

        public String getUpdatatime() {
            return updatatime;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setUpdata(boolean updata) {
            this.updata = updata;
        }

        public void setUpdatatime(String updatatime) {
            this.updatatime = updatatime;
        }
    }
}
