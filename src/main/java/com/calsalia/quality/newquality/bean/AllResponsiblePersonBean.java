/*
 * Holds a nested response for responsible people: a top-level integer code and a DataBean. The
 * DataBean carries message and toast strings and a list of per-region entries, each with its own
 * message, toast, regionId, totalCount and a list of PersonBean. All members are plain getters and
 * setters with no validation or defaults, so unset objects and lists stay null and unset ints stay
 * 0.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

/**
 * 责任人实体
 */

public class AllResponsiblePersonBean {

    /**
     * Nothing in this class interprets code; if it is never set, it reads 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Getters hand back the stored list reference itself, so a caller that changes the returned
     * list changes this bean's contents.
     */
    public static class DataBean {

        private String message;
        private String toast;
        private List<CompassUserListDatasBean> compassUserListDatas;

        public String getMessage() {
            return message;
        }

        public String getToast() {
            return toast;
        }

        public List<CompassUserListDatasBean> getCompassUserListDatas() {
            return compassUserListDatas;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public void setCompassUserListDatas(List<CompassUserListDatasBean> compassUserListDatas) {
            this.compassUserListDatas = compassUserListDatas;
        }

        public static class CompassUserListDatasBean {

            private String message;
            private String regionId;
            private String toast;
            /**
             * totalCount is stored separately from reportList, and nothing here checks that it
             * matches reportList's size.
             */
            private int totalCount;
            private List<PersonBean> reportList;

            public String getMessage() {
                return message;
            }

            public String getRegionId() {
                return regionId;
            }

            public String getToast() {
                return toast;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public List<PersonBean> getReportList() {
                return reportList;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public void setToast(String toast) {
                this.toast = toast;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setReportList(List<PersonBean> reportList) {
                this.reportList = reportList;
            }

        }
    }
}
