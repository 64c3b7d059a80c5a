/*
 * Holds a property fee statistics response: headline title, description, payment rate and date
 * strings, plus the list of PropertyManagerFeesBean rows. The four headline strings match
 * PropertyFeesHeaderBean's text fields, but nothing in this class copies them across.
 */
package com.taldabex.guanjia.home.bean;

import java.util.List;

public class PropertyManagerFeesResponse {
    private String description;//182栋(管家、停车专...) 欠费金额:￥10000.00
    /**
     * The rate is kept as display text, not a number, so no parsing or range check happens here.
     */
    private String paymentRate;//90%
    private String title;//数据来自于管理中心
    private String dateDesc;
    /**
     * Each row defaults to PropertyManagerFeesBean.TYPE_NORMAL unless its view type is set
     * otherwise.
     */
    private List<PropertyManagerFeesBean> paymentStatisticsVoList;

    public String getDateDesc() {
        return dateDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getPaymentRate() {
        return paymentRate;
    }

    public List<PropertyManagerFeesBean> getPaymentStatisticsVoList() {
        return paymentStatisticsVoList;
    }

    public String getTitle() {
        return title;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentRate(String paymentRate) {
        this.paymentRate = paymentRate;
    }

    public void setPaymentStatisticsVoList(List<PropertyManagerFeesBean> paymentStatisticsVoList) {
        this.paymentStatisticsVoList = paymentStatisticsVoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
