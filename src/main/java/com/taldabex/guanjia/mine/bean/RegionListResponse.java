/*
 * Response carrying two lists of ProjectInfoBean, projectList and projectInfoExtList, plus toast
 * and message text. The class only stores and returns the values; it neither merges the two lists
 * nor relates them to each other.
 */
package com.taldabex.guanjia.mine.bean;

import java.util.List;

public class RegionListResponse {
    /**
     * Any field left unset reads as null, including both lists, so callers check before iterating.
     */
    private List<ProjectInfoBean> projectList;
    private List<ProjectInfoBean> projectInfoExtList;
    private String toast;
    private String message;

    public String getMessage() {
        return message;
    }

    public List<ProjectInfoBean> getProjectInfoExtList() {
        return projectInfoExtList;
    }

    public List<ProjectInfoBean> getProjectList() {
        return projectList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProjectInfoExtList(List<ProjectInfoBean> projectInfoExtList) {
        this.projectInfoExtList = projectInfoExtList;
    }

    public void setProjectList(List<ProjectInfoBean> projectList) {
        this.projectList = projectList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
