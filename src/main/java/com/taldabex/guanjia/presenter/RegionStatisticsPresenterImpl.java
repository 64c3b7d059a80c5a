/*
 * Loads per-member statistics for one region with one POST and reports to
 * MultiProjectStatSummaryView. It follows the same dialog and error pattern as the project
 * statistics request, with the region id and name added as params.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.MutilProjStatBean;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.view.MultiProjectStatSummaryView;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 单个项目下各成员的统计。
 */
public class RegionStatisticsPresenterImpl extends BasePresenter<MultiProjectStatSummaryView> {

    /**
     * regionId and regionName are sent as given, and the enums as their int values; for example,
     * TimeDimension.month becomes "1".
     */
    public void loadRegionStatistics(TimeDimension timeDimension, StatisticsType statisticsType, String regionId, String regionName) {
        if (getView() != null) {
            getView().showLoadDialog();
        }
        EasyHttp.post(ApiUrls.REGION_MEMBER_STATISTICS_URL)
                .params("timeDimension", String.valueOf(timeDimension.getValue()))
                .params("statisticsType", String.valueOf(statisticsType.getValue()))
                .params("regionId", regionId)
                .params("regionName", regionName)
                .execute(new SimpleCallBack<MutilProjStatBean>() {
                    @Override
                    public void onSuccess(MutilProjStatBean data) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            // The data is handed over without a null check, after the dialog has
                            // closed.
                            getView().updateData(data);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // On error the dialog closes first, then the exception's message is
                            // shown.
                            getView().hideLoadDialog();
                            getView().showErrorMessage(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
