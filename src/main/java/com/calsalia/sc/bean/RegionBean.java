/*
 * Groups a list of point beans under a region id. Both this class and PointBean are Serializable,
 * so a region and its points can go through Java serialization together when the list
 * implementation allows it.
 */
package com.calsalia.sc.bean;

import java.io.Serializable;
import java.util.List;

public class RegionBean implements Serializable {

    private String regionId;
    private List<PointBean> pointList;

    public List<PointBean> getPointList() {
        return pointList;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setPointList(List<PointBean> pointList) {
        this.pointList = pointList;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

}
