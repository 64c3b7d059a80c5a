/*
 * Carries a building list response: a message, a toast text and the list of BuildingInfoBean
 * entries. It is a plain holder with getters and setters and no base class.
 */
package com.taldabex.guanjia.mine.bean;

import java.util.List;

public class BuildingInfoListResponse {

        private String message;
        private String toast;
        /**
         * Remains null until set, so callers must handle a missing list.
         */
        private List<BuildingInfoBean> buildingInfoList;

        public String getMessage() {
                return message;
        }

        public void setMessage(String message) {
                this.message = message;
        }

        public String getToast() {
                return toast;
        }

        public void setToast(String toast) {
                this.toast = toast;
        }

        public List<BuildingInfoBean> getBuildingInfoList() {
                return buildingInfoList;
        }

        public void setBuildingInfoList(List<BuildingInfoBean> buildingInfoList) {
                this.buildingInfoList = buildingInfoList;
        }

}
