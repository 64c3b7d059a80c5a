/*
 * Stores which filter the work-order message list has selected, as a single int.
 */
package com.taldabex.guanjia.message.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * 工单消息列表中筛选行的状态：filterType 为当前选中的筛选（0 全部、3 超时、4 抢单）。
 */
public class FilterOrderMsgBean extends BaseBean {
    /**
     * Starts at 0, the all filter, until setFilterType is called.
     */
    private int filterType;

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
