/*
 * Holds a project list response with message and toast strings and a list of MineProjectInfoBean,
 * on top of the shared BaseBean.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class FamilyPortraitProjectsResp extends BaseBean {

    private String message;
    private String toast;
    /**
     * The list is null until the setter is called.
     */
    private List<MineProjectInfoBean> projectList;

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

    public List<MineProjectInfoBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<MineProjectInfoBean> projectList) {
        this.projectList = projectList;
    }


}
