/*
 * Holds a quality inspection statistics response: a completion rate, a title and data title, a tip
 * line, a period string and a list of QualityTaskBean items. All values are kept exactly as
 * received. completeRate is a String, so any arithmetic on it needs parsing first.
 */
package com.taldabex.guanjia.home.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class QualityRoleStatisticsDataResponse extends BaseBean {
    
    /**
     * completeRate : 100
     * dataTitle : 检查数据(项)
     * tip : 最新数据来自KPI系统
     * title : 到店品质巡检完成率
     * items: { total: 15, completed: 15, title: '现场已检' },
     */
    
    private String completeRate;
    private String dataTitle;
    private String tip;
    private String title;
    /**
     * The period is a plain string that is stored and returned unchanged; no date handling happens
     * here.
     */
    private String period;
    /**
     * setItems stores the list reference as given, and getItems returns that same reference, which
     * may be null.
     */
    private List<QualityTaskBean> items;

    public String getCompleteRate() {
        return completeRate;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public List<QualityTaskBean> getItems() {
        return items;
    }

    public String getPeriod() {
        return period;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public void setItems(List<QualityTaskBean> items) {
        this.items = items;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
