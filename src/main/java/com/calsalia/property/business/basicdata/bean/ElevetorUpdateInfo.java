/*
 * Holds a parsed reply for region update checks, with a code at the top and a data part. The data
 * part carries a message, a toast text, a total count and a list of regions, each with an id, an
 * update time and a boolean update flag.
 */
package com.calsalia.property.business.basicdata.bean;

import java.util.List;

public class ElevetorUpdateInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Explicit empty constructor, so instances can be created before their setters are called.
         */
        public DataBean() {

        }

        private String message;
        private String toast;
        /**
         * A separate field, not computed from list, so it can differ from list.size().
         */
        private int totalCount;
        private List<ListBean> list;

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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Update state of one region.
         */
        public static class ListBean {

            /**
             * Empty constructor for creating an entry and then filling it through setters.
             */
            public ListBean() {
            }

            private String regionId;
            private String updateTime;

            /**
             * A primitive boolean, so an entry whose flag is never set reads as false.
             */
            private boolean update;

            public boolean isUpdate() {
                return update;
            }

            public void setUpdate(boolean update) {
                this.update = update;
            }

            public String getRegionId() {
                return regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
