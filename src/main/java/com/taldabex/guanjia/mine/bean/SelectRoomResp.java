/*
 * Response holder for a room list request: a message, a toast text and the list of
 * SelectRoomInfoBean entries, each reachable by a plain getter and setter.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class SelectRoomResp extends BaseBean {

    private String message;
    private String toast;
    /**
     * Stays null until setRoomBindInfoList is called, so callers must handle a null list.
     */
    private List<SelectRoomInfoBean> roomBindInfoList;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public List<SelectRoomInfoBean> getRoomBindInfoList() {
        return roomBindInfoList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setRoomBindInfoList(List<SelectRoomInfoBean> roomBindInfoList) {
        this.roomBindInfoList = roomBindInfoList;
    }

}
