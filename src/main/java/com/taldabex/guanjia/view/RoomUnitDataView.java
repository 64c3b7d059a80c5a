/*
 * Separate success and failure callbacks for room data and for unit data, each carrying either a
 * fees response or an ApiException.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesResponse;
import com.selvevio.sdk.http.exception.ApiException;

public interface RoomUnitDataView extends MvpView {
    void getRoomDataSuccess(PropertyManagerFeesResponse data);
    void getRoomDataFailure(ApiException error);
    void getUnitDataSuccess(PropertyManagerFeesResponse data);
    void getUnitDataFailure(ApiException error);
}
