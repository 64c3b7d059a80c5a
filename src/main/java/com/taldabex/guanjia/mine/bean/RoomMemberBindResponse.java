/*
 * Response wrapping message and toast text and a list of RegionRoomVoBean, each grouping one
 * project's room bindings. It only stores and returns values, and the list is null until set.
 */
package com.taldabex.guanjia.mine.bean;

import java.util.List;

public class RoomMemberBindResponse{
    private String message;
    private String toast;
    private List<RegionRoomVoBean> regionRoomVoList;

    public String getMessage() {
        return message;
    }

    public List<RegionRoomVoBean> getRegionRoomVoList() {
        return regionRoomVoList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegionRoomVoList(List<RegionRoomVoBean> regionRoomVoList) {
        this.regionRoomVoList = regionRoomVoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
