/*
 * Declares the statistics presenter contract: a subclass bound to a MultiProjectStatView must load
 * data for one time dimension and one statistics type per call.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.view.MultiProjectStatView;

/**
 * 多项目统计：按时间维度和统计类型加载。
 */
public abstract class StatisticsPresenter extends BasePresenter<MultiProjectStatView> {

    public abstract void loadStatistics(TimeDimension timeDimension, StatisticsType statisticsType);
}
