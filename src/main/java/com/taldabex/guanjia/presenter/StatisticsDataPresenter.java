/*
 * Declares a single abstract load that takes one request object and leaves both the request and
 * its results to a subclass.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.view.PropertyManagerFeesView;

/**
 * 按 StatisticsDataRequest 加载一页统计数据，结果交给 PropertyManagerFeesView。
 */
public abstract class StatisticsDataPresenter extends BasePresenter<PropertyManagerFeesView> {

    public abstract void loadStatisticsData(StatisticsDataRequest request);
}
