/*
 * Implements the paged role statistics load as one POST. The dialog shows before sending and, on
 * either outcome, is hidden before the view gets the response or the exception.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.activity.QualityRoleProjectStatisticsDataActivity;
import com.taldabex.guanjia.home.bean.QualityRoleStatisticsDataResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class RoleStatisticsPresenterImpl extends RoleStatisticsPresenter {

    @Override
    public void loadRoleStatistics(int pageNo, String regionId) {
        if (getView() != null) {
            getView().showLoadDialog();
        }
        // The page size is not a parameter but the activity's PAGE_SIZE constant, so every page
        // asks for the same size; pageNo is sent as its decimal string.
        EasyHttp.post(ApiUrls.ROLE_STATISTICS_URL)
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(QualityRoleProjectStatisticsDataActivity.PAGE_SIZE))
                .params("regionId", regionId)
                .execute(new SimpleCallBack<QualityRoleStatisticsDataResponse>() {
                    @Override
                    public void onSuccess(QualityRoleStatisticsDataResponse response) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            getView().getDataSuccess(response);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            // The whole ApiException goes to the view, not just its message as in
                            // the other statistics presenters.
                            getView().getDataFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
