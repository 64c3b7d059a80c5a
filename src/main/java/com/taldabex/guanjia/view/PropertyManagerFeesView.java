/*
 * Success and failure callbacks for a fees statistics request, carrying either the parsed response
 * or the ApiException.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesResponse;
import com.selvevio.sdk.http.exception.ApiException;

public interface PropertyManagerFeesView extends MvpView {
    void getDataSuccess(PropertyManagerFeesResponse data);
    void getDataFailure(ApiException error);
}
