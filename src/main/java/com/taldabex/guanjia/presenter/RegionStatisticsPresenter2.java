/*
 * Loads summary statistics for one region and forwards the result to the attached StatisticsView.
 * getStatistics posts the enum values as strings, together with the region id and name, then
 * reports success or failure only if a view is still attached when the response arrives.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.StatisticsDataResponse;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.taldabex.guanjia.util.ApiUrls;

public class RegionStatisticsPresenter2 extends BaseStatisticsPresenter{
    @Override
    public void getStatistics(TimeDimension timeDimension, StatisticsType statisticsType, String regionId, String regionName) {
        // Both enums are dereferenced through getValue, so timeDimension and statisticsType must
        // be non-null or this throws before any request is sent.
        EasyHttp.post(ApiUrls.STATISTICS_DATA_URL)
                .params("timeDimension",String.valueOf(timeDimension.getValue()))
                .params("statisticsType",String.valueOf(statisticsType.getValue()))
                .params("regionId",regionId)
                .params("regionName",regionName)
                .execute(new SimpleCallBack<StatisticsDataResponse>() {
                    @Override
                    public void onSuccess(StatisticsDataResponse statisticsDataResponse) {
                        if(getView() != null){
                            getView().getDataSuccess(statisticsDataResponse);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getView() != null){
                            // A null exception produces no view callback, so the view gets neither
                            // a success nor a failure in that case.
                            if(e != null){
                                getView().getDataFailure(e);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
