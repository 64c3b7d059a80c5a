/*
 * Declares the contract for presenters that load statistics for one region, time dimension and
 * statistics type, and report to a StatisticsView.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.view.StatisticsView;

public abstract class BaseStatisticsPresenter extends BasePresenter<StatisticsView>{
    public abstract void getStatistics(TimeDimension timeDimension ,StatisticsType statisticsType,String regionId,String regionName);
}
