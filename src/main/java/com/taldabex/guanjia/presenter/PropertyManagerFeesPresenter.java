/*
 * Posts a statistics request to the property manager fees endpoint. The parsed
 * PropertyManagerFeesResponse, or the ApiException on failure, goes to whatever view is attached
 * when the callback runs.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.PropertyManagerFeesResponse;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class PropertyManagerFeesPresenter extends StatisticsDataPresenter {

    @Override
    public void loadStatisticsData(StatisticsDataRequest request) {
        // A null request sends nothing and fires no view callback, so the view keeps whatever
        // state it already had.
        if (request != null) {
            // The account tag and time dimension are turned into strings by concatenating them
            // with an empty string. The other fields go into the form parameters exactly as their
            // getters return them.
            EasyHttp.post(ApiUrls.PROPERTY_MANAGER_FEES)
                    .params("hkAccountTag", request.getHkAccountTag() + "")
                    .params("regionId", request.getRegionId())
                    .params("regionName", request.getRegionName())
                    .params("buildingId", request.getBuildingId())
                    .params("uint", request.getUint())
                    .params("timeDimension", request.getTimeDimension() + "")
                    .execute(new SimpleCallBack<PropertyManagerFeesResponse>() {
                        @Override
                        public void onSuccess(PropertyManagerFeesResponse data) {
                            // The view may have detached before the response arrives, so each
                            // callback checks for it first and drops the result if it is gone.
                            if (getView() != null) {
                                getView().getDataSuccess(data);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getView() != null) {
                                getView().getDataFailure(e);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onViewDetached() {

    }
}
