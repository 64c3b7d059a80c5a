/*
 * Success and failure callbacks for a general statistics request, carrying either the parsed
 * response or the ApiException.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.StatisticsDataResponse;
import com.selvevio.sdk.http.exception.ApiException;

public interface StatisticsView extends MvpView {
    void getDataSuccess(StatisticsDataResponse data);
    void getDataFailure(ApiException error);
}
