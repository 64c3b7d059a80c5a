/*
 * Gathers the options for a statistics request: the account-binding flag, the building and region
 * picked, the region tree path, the time dimension and the unit of the header indicator. Each
 * field is set and read through plain accessors with no checks. The class is Serializable, so a
 * filled-in request can be passed on through serialization.
 */
package com.taldabex.guanjia.home.bean;

import com.taldabex.guanjia.homepage.bean.HomePageBean;

import java.io.Serializable;
import java.util.List;

public class StatisticsDataRequest implements Serializable{

    /**
     * Kept as an int and not a boolean, so callers compare it with the code they expect.
     */
    private int hkAccountTag;     // 标志海康账号绑定成功 

    private String buildingId; // 楼栋ID
    private String buildingName; // 楼栋名称
    private String regionName;  // 区域名称

    private String regionId; // 区域id

    /**
     * Stores the list reference it is given, made of region tree nodes from the home page bean.
     */
    private List<HomePageBean.RegionTreeVo> regionList; // 区域层级列表

    /**
     * A raw int with no constants defined here, so its meaning rests on the codes shared with the
     * service.
     */
    private int timeDimension;     /* 时间维度 */

    /**
     * 头部指标所属单位
     */
    private String uint;

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public int getHkAccountTag() {
        return hkAccountTag;
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Returns the stored list itself, which stays null until setRegionList is called.
     */
    public List<HomePageBean.RegionTreeVo> getRegionList() {
        return regionList;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getTimeDimension() {
        return timeDimension;
    }

    /**
     * Accessor named after the field uint, as it stands.
     */
    public String getUint() {
        return uint;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setHkAccountTag(int hkAccountTag) {
        this.hkAccountTag = hkAccountTag;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionList(List<HomePageBean.RegionTreeVo> regionList) {
        this.regionList = regionList;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setTimeDimension(int timeDimension) {
        this.timeDimension = timeDimension;
    }

    public void setUint(String uint) {
        this.uint = uint;
    }
}
