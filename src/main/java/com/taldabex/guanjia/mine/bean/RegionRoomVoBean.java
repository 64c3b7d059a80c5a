/*
 * Groups the room bindings of one project under its id and name, with a list of RoomMemberBindBean
 * entries. RoomMemberBindResponse carries a list of these groups. The class only stores and
 * returns values.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

/**
 * function:项目下的所有房间列表和用户角色
 */
public class RegionRoomVoBean extends BaseBean {
    private String regionId;//项目id
    private String regionName;//项目名称
    /**
     * Null until set, so callers check before iterating.
     */
    private List<RoomMemberBindBean> roomMemberBindList;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<RoomMemberBindBean> getRoomMemberBindList() {
        return roomMemberBindList;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRoomMemberBindList(List<RoomMemberBindBean> roomMemberBindList) {
        this.roomMemberBindList = roomMemberBindList;
    }
}
