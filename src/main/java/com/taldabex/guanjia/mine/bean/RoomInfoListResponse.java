/*
 * Holds one page of rooms: the RoomInfoBean list with the total count, page number and page size,
 * plus message and toast text. Values are stored as given; nothing here computes paging or checks
 * totalCount against the list.
 */
package com.taldabex.guanjia.mine.bean;

import java.util.List;

public class RoomInfoListResponse {
    /**
     * Null until set, so callers check before iterating.
     */
    private List<RoomInfoBean> roomInfoList;//房间列表
    private int totalCount;//总数量
    private int pageNo;//页码
    private int pageSize;//页大小
    private String message;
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

    public List<RoomInfoBean> getRoomInfoList() {
        return roomInfoList;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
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

    public void setRoomInfoList(List<RoomInfoBean> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
