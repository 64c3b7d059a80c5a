/*
 * Holds the parsed point-list answer: a list of RegionBean in data, plus the message and toast
 * strings. Each field is read and written only through its getter and setter.
 */
package com.calsalia.sc.response;

import com.calsalia.sc.bean.RegionBean;

import java.util.List;

/**
 * Answer of getPointList/{userId}/{organId}: the organ's points, grouped by region.
 */
public class PointResponse {

    /**
     * Stays null until setData runs.
     */
    private List<RegionBean> data;
    private String message;
    private String toast;

    public List<RegionBean> getData() {
        return data;
    }

    public void setData(List<RegionBean> data) {
        this.data = data;
    }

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
}
