/*
 * Fetches the building list of one region by its id and wraps the request in a loading dialog. The
 * callback shows the dialog in onStart and hides it in onCompleted. It hands the view either the
 * BuildingInfoListResponse or the raw ApiException. It differs from the building-info lookup only
 * in its endpoint, its view methods and in sending no type.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 根据regionId,获取楼栋列表
 *
 */
public class BuildingListByRegionPresenter extends com.taldabex.guanjia.presenter.contract.BuildingListByRegionPresenter {
    @Override
    public void loadBuildingsByRegion(String regionId) {
        // regionId is the only parameter and is not checked here before sending.
        EasyHttp.post(ApiUrls.BUILDING_LIST_BY_REGION_ID)
                .params("regionId", regionId)
                .execute(new SimpleCallBack<BuildingInfoListResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoadDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onSuccess(BuildingInfoListResponse bean) {
                        if (getView() != null) {
                            getView().getBuildingListByRegionIdSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The dialog is hidden on error as well, before the exception is passed
                        // on, so the failure handler runs with the dialog already closed.
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            getView().getBuildingListByRegionIdFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
