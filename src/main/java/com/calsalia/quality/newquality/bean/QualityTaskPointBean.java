/*
 * Has the same shape as QualityTaskListBean, but reportList holds QualityStandardBean elements.
 * Every accessor only reads or writes its own field, so code stays where it was parsed, and data
 * stays null when the answer has none.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

/**
 * Answer of the task's standards request: an int code and a DataBean whose reportList holds the
 * task's standards, each with its check points.
 */
public class QualityTaskPointBean {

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

        private String message;
        private String toast;
        /**
         * Set independently of reportList, and nothing ties it to the list's size.
         */
        private int totalCount;
        /**
         * Null when the answer has no list. The getter returns this same list, so edits to it
         * change this answer.
         */
        private List<QualityStandardBean> reportList;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public List<QualityStandardBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<QualityStandardBean> reportList) {
            this.reportList = reportList;
        }
    }
}
