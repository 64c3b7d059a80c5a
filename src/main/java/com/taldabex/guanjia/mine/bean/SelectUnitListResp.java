/*
 * Response holder for a unit list request: a message, a toast text and the list of
 * SelectUnitListInfo entries, each with a plain getter and setter.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class SelectUnitListResp extends BaseBean {

    private String message;
    private String toast;
    /**
     * Stays null until setUnitInfoList is called, so callers must handle a null list.
     */
    private List<SelectUnitListInfo> unitInfoList;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public List<SelectUnitListInfo> getUnitInfoList() {
        return unitInfoList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUnitInfoList(List<SelectUnitListInfo> unitInfoList) {
        this.unitInfoList = unitInfoList;
    }

}
