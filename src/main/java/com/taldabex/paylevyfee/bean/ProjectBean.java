/*
 * Holds one page of the residential community (小区) list as a plain bean: paging numbers, two text
 * fields and a list of ProjectInfoListBean entries, each with an id, a name, a count and a status.
 * The fields mirror the JSON keys in the sample comment below, so the getters and setters are what
 * a JSON mapper would use to fill it. Each entry also carries a selection flag that has no key in
 * that sample.
 */
package com.taldabex.paylevyfee.bean;

import java.util.List;

/**
 * Desc 小区列表实体
 */


public class ProjectBean {


    /**
     * message :
     * pageNo : 0
     * pageSize : 0
     * projectInfoList : [{"count":0,"projectId":"","projectName":"","status":0}]
     * toast :
     */

    private String message;
    private int pageNo;
    private int pageSize;
    private String toast;
    /**
     * Null until setProjectInfoList is called, so callers must check it before iterating.
     */
    private List<ProjectInfoListBean> projectInfoList;

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ProjectInfoListBean> getProjectInfoList() {
        return projectInfoList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProjectInfoList(List<ProjectInfoListBean> projectInfoList) {
        this.projectInfoList = projectInfoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * One row of the list; count and status are plain ints that stay 0 until set.
     */
    public static class ProjectInfoListBean {
        /**
         * count : 0
         * projectId :
         * projectName :
         * status : 0
         */

        private int count;
        private String projectId;
        private String projectName;
        private int status;
        /**
         * Not among the keys in the sample above; it stays false until setSelected is called.
         */
        private boolean isSelected;

        public int getCount() {
            return count;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
