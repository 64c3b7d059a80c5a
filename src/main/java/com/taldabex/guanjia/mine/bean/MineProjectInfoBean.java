/*
 * Summarizes one project: id, name, three int counters and a list of building entries, each with a
 * plain getter and setter. buildingCount is stored apart from buildingInfoList, so nothing keeps
 * it equal to the list's size. The list is stored and returned by reference. It has the same
 * fields as ProjectInfoBean in this package.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class MineProjectInfoBean extends BaseBean{

    private int buildingCount;
    private int count;
    private String projectId;
    private String projectName;
    private int dispatchCount;
    /**
     * Null until set; callers iterating it must check for null first.
     */
    private List<BuildingInfoBean> buildingInfoList;

    public int getBuildingCount() {
        return buildingCount;
    }

    public int getCount() {
        return count;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getDispatchCount() {
        return dispatchCount;
    }

    public List<BuildingInfoBean> getBuildingInfoList() {
        return buildingInfoList;
    }

    public void setBuildingCount(int buildingCount) {
        this.buildingCount = buildingCount;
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

    public void setDispatchCount(int dispatchCount) {
        this.dispatchCount = dispatchCount;
    }

    public void setBuildingInfoList(List<BuildingInfoBean> buildingInfoList) {
        this.buildingInfoList = buildingInfoList;
    }
}
