/*
 * Loads and saves the building list of one region, and the class is marked @Deprecated. Both
 * methods POST through EasyHttp and decode a BuildingInfoListResponse, and results reach the view
 * only while getView() is non-null. Failures are reported as the exception's message text, and
 * only when that message is non-empty. A failure without a message therefore leaves the view with
 * no callback at all. Saving wraps the region id and the bean list into one JSON string sent as
 * the "body" parameter.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.presenter.contract.BuildingBindPresenter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.paylevyfee.support.RequestParamsBuilder;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 楼栋表格页面P类
 */
@Deprecated
public class BuildingListPresenter extends BuildingBindPresenter {

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadBuildingList(String regionId) {
        EasyHttp.post(ApiUrls.BUILDING_INFO_LIST)
                .params("regionId",regionId)
                .execute(new SimpleCallBack<BuildingInfoListResponse>() {

                    @Override
                    public void onSuccess(BuildingInfoListResponse buildingInfoListResponse) {
                        // Only the inner building list is passed on, not the response wrapper.
                        if(null != getView()){
                            getView().getBuildingInfoListSuccess(buildingInfoListResponse.getBuildingInfoList());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){

                            // A null or empty message skips the failure callback entirely.
                            if(!TextUtils.isEmpty(e.getMessage())){
                                getView().getBuildingInfoListFailure(e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void saveBuildingList(String id,List<BuildingInfoBean> list) {
        // The map holds the id and the bean list as plain objects. RequestParamsBuilder turns the
        // whole map into one JSON string.
        Map<String, Object> params = new HashMap<>();
        params.put("regionId",id);
        params.put("buildingInfoList",list);
        EasyHttp.post(ApiUrls.SAVE_ACCOUNT_BUILDING_LIST)
                .params("body", RequestParamsBuilder.buildRequestJson(params))
                .execute(new SimpleCallBack<BuildingInfoListResponse>() {

                    @Override
                    public void onSuccess(BuildingInfoListResponse buildingInfoListResponse) {
                        // The decoded response is not read. Success only tells the view that the
                        // save went through.
                        if(null != getView()){
                            getView().saveAccountBuildingListSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){

                            // The same rule as loading applies: a failure without a message
                            // reaches no view callback.
                            if(!TextUtils.isEmpty(e.getMessage())){
                                getView().saveAccountBuildingListFailure(e.getMessage());
                            }
                        }
                    }
                });
    }
}
