/*
 * Carries a task list answer on two levels: code at the top, and under data the message, toast,
 * totalCount and reportList. Each getter returns its field as stored, so data or reportList is
 * null when the answer lacks it. Callers reach the tasks through getData().getReportList() and
 * should check both steps for null.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

/**
 * Answer of the task list requests (and of the all-tasks download kept as the "allQualityTask"
 * cache): an int code and a DataBean with the tasks in reportList.
 */
public class QualityTaskListBean {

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
         * Stored apart from reportList, and nothing here keeps it equal to reportList.size().
         */
        private int totalCount;
        private List<QualityTaskBean> reportList;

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

        public List<QualityTaskBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<QualityTaskBean> reportList) {
            this.reportList = reportList;
        }
    }
}
