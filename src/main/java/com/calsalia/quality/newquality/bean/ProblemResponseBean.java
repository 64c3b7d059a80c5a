/*
 * Models the answer of a focus item's problem-list request. The problems arrive as ProblemItemBean
 * entries in DataBean.taskItemFocusOrderRespDataList, next to a result code, a message and a toast
 * text, with no logic here.
 */
package com.calsalia.quality.newquality.bean;

import com.selvevio.plugin.common.library.offline.bean.ProblemItemBean;

import java.util.List;

/**
 * Answer of the focus item's problem list request: the problems in taskItemFocusOrderRespDataList.
 */
public class ProblemResponseBean {

    /**
     * The result code is stored as received, and nothing here interprets it.
     */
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
         * The problem list. It is null if the JSON has no such field, so callers should check for
         * null before iterating.
         */
        private List<ProblemItemBean> taskItemFocusOrderRespDataList;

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

        public List<ProblemItemBean> getTaskItemFocusOrderRespDataList() {
            return taskItemFocusOrderRespDataList;
        }

        public void setTaskItemFocusOrderRespDataList(List<ProblemItemBean> taskItemFocusOrderRespDataList) {
            this.taskItemFocusOrderRespDataList = taskItemFocusOrderRespDataList;
        }
    }
}
