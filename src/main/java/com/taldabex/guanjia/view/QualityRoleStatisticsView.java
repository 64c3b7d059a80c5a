/*
 * Success and failure callbacks for quality role statistics, plus show and hide calls for a
 * loading dialog around the request.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.QualityRoleStatisticsDataResponse;
import com.selvevio.sdk.http.exception.ApiException;

public interface QualityRoleStatisticsView extends MvpView {
    void getDataSuccess(QualityRoleStatisticsDataResponse data);
    void getDataFailure(ApiException error);
    void showLoadDialog();
    void hideLoadDialog();
}
