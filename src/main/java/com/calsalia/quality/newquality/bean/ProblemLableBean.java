/*
 * Models the cached answer of the common-data request as a two-level tree of problem labels.
 * DataBean.list holds the first-level labels, and each of them carries its second-level labels in
 * problemLabelDataList. These are plain getter and setter holders filled from JSON.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

/**
 * Answer of the common-data request, kept as the "problemLabel" cache: every first-level problem
 * label (ListBean) with its second-level labels in problemLabelDataList, so tags can be chosen
 * offline.
 */
public class ProblemLableBean {

    /**
     * The answer's result code. Its values are not checked here.
     */
    private int code;
    /**
     * Holds the message, the toast text and the label list.
     */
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
         * The server's message text is kept as plain text.
         */
        private String message;
        /**
         * Text meant to be shown to the user, if the server sends it.
         */
        private String toast;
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One first-level label and its children.
         */
        public static class ListBean {

            /**
             * The label's own id. Second-level labels refer to a first-level label through
             * parentId.
             */
            private String id;
            private String parentId;
            private String name;
            /**
             * The second-level labels of this label. It stays null if the JSON has no such field.
             */
            private List<ProblemTagBean> problemLabelDataList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ProblemTagBean> getProblemLabelDataList() {
                return problemLabelDataList;
            }

            public void setProblemLabelDataList(List<ProblemTagBean> problemLabelDataList) {
                this.problemLabelDataList = problemLabelDataList;
            }
        }
    }
}
