/*
 * Declares one paged load for the quality-role statistics view and leaves it to a subclass.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.view.QualityRoleStatisticsView;

/**
 * 品质角色的项目统计，分页加载。
 */
public abstract class RoleStatisticsPresenter extends BasePresenter<QualityRoleStatisticsView> {

    public abstract void loadRoleStatistics(int pageNo, String regionId);
}
