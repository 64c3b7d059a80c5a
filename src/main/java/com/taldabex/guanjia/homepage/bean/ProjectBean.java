/*
 * Holds one page of a project list response: the page number and size, the list of project
 * entries, and a message and toast text. Each entry records a project ID and name, a count, a
 * status and a selection flag, all set and read through plain accessors.
 */
package com.taldabex.guanjia.homepage.bean;

import java.util.List;

public class ProjectBean {

    private String message;
    private int pageNo;
    private int pageSize;
    /**
     * Stored as given with no copy, so the getter returns this same list, and it is null until
     * set.
     */
    private List<ProjectInfoListBean> projectInfoList;
    private String toast;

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

    public static class ProjectInfoListBean {

        private int count;//Int 服务标准/问题 推送总数
        private String projectId;//String 项目ID
        private String projectName;//String 项目名称
        /**
         * An int with no named values in this class, defaulting to 0 when unset.
         */
        private int status;

        /**
         * Private and changed only through setSelected, defaulting to false, so a new entry starts
         * unselected.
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
