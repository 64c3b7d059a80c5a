/*
 * Posts property-fee statistics queries for rooms or for units and passes the response or error
 * back to the attached RoomUnitDataView. The two public methods build the same six form parameters
 * from a StatisticsDataRequest and differ only in endpoint and in which view callbacks they call.
 * Results arrive asynchronously through EasyHttp callbacks, so every callback checks that a view
 * is still attached.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.PropertyManagerFeesResponse;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.taldabex.guanjia.util.ApiUrls;

/**
 * 功能：楼盘及楼栋物业收费情况统计（小区=〉楼盘=〉房屋）
 */

public class PropertyFeesPresenter extends BasePropertyFeesPresenter {

    @Override
    public void getRoomFees(StatisticsDataRequest statisticsDataRequest) {
        // A null request sends nothing and triggers no view callback, so the view never hears a
        // success or a failure for it.
        if (statisticsDataRequest != null) {
            EasyHttp.post(ApiUrls.ROOM_FEES_URL)
                    .params("hkAccountTag", statisticsDataRequest.getHkAccountTag() + "")
                    .params("regionId", statisticsDataRequest.getRegionId())
                    .params("regionName", statisticsDataRequest.getRegionName())
                    .params("buildingId", statisticsDataRequest.getBuildingId())
                    .params("uint", statisticsDataRequest.getUint())
                    .params("timeDimension", statisticsDataRequest.getTimeDimension()+"")
                    .execute(new SimpleCallBack<PropertyManagerFeesResponse>() {
                        @Override
                        public void onSuccess(PropertyManagerFeesResponse response) {
                            // The view may have been detached while the request was in flight, so
                            // it is fetched again and checked before use.
                            if (getView() != null) {
                                getView().getRoomDataSuccess(response);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getView() != null) {
                                getView().getRoomDataFailure(e);
                            }
                        }
                    });
        }

    }

    @Override
    public void getUnitFees(StatisticsDataRequest statisticsDataRequest) {
        // Mirrors getRoomFees but posts to the unit endpoint and reports through the unit
        // callbacks; the same null-request rule applies.
        if (statisticsDataRequest != null) {
            EasyHttp.post(ApiUrls.UNIT_FEES_URL)
                    .params("hkAccountTag", statisticsDataRequest.getHkAccountTag() + "")
                    .params("regionId", statisticsDataRequest.getRegionId())
                    .params("regionName", statisticsDataRequest.getRegionName())
                    .params("buildingId", statisticsDataRequest.getBuildingId())
                    .params("uint", statisticsDataRequest.getUint())
                    .params("timeDimension", statisticsDataRequest.getTimeDimension()+"")
                    .execute(new SimpleCallBack<PropertyManagerFeesResponse>() {
                        @Override
                        public void onSuccess(PropertyManagerFeesResponse response) {
                            if (getView() != null) {
                                getView().getUnitDataSuccess(response);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getView() != null) {
                                getView().getUnitDataFailure(e);
                            }
                        }
                    });
        }
    }

    /**
     * Holds no resources of its own; requests already started still complete, and their callbacks
     * depend on the getView null check.
     */
    @Override
    protected void onViewDetached() {

    }
}
