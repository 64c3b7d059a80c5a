/*
 * Holds a response made of a message, a toast text and a list of entries, each pairing a region id
 * with the auxiliary users for that region. Values go in and out only through plain getters and
 * setters, with nothing computed or checked, so any field can be null if it was never set.
 */
package com.calsalia.sc.bean;

import java.util.List;

public class AccompanyPersonBean {

    private String message;
    private String toast;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public static class DataBean {

        private String regionId;
        /**
         * The element type is the Auxiliary class nested in ScTaskListBean, not the one nested in
         * AuxiliaryBean, so these lists cannot be assigned to or from AuxiliaryBean's lists.
         */
        private List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> auxiliaryUserList;

        public List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> getAuxiliaryUserList() {
            return auxiliaryUserList;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setAuxiliaryUserList(List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> auxiliaryUserList) {
            this.auxiliaryUserList = auxiliaryUserList;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }
    }
}
