/*
 * A BaseBean subclass carrying a project id and a name, both plain strings that stay null until
 * set.
 */
package com.selvevio.bean.guanjia;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * 用户所属的项目
 */
public class ProjectBean extends BaseBean {

    private String projectId;
    private String projectName;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
