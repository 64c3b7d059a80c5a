/*
 * Declares the contract for presenters that load property-fee statistics at two levels, room and
 * unit, and report to a RoomUnitDataView.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.view.RoomUnitDataView;

/**
 * 功能：楼盘及楼栋物业收费情况统计（小区=〉楼盘=〉房屋）
 */

public abstract class BasePropertyFeesPresenter extends BasePresenter<RoomUnitDataView> {
    /**
     * Implementations send the room-level fee query for the given request and report the outcome
     * to the attached view.
     */
    public abstract void  getRoomFees(StatisticsDataRequest statisticsDataRequest);
    public abstract void getUnitFees(StatisticsDataRequest statisticsDataRequest);
}
