/*
 * Fetches the buildings of a region for a given type and shows a loading dialog while the request
 * runs. The callback shows the dialog in onStart and hides it in onCompleted. It then hands the
 * attached view either the parsed BuildingInfoListResponse or the ApiException itself.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 查找所有楼栋信息接口
 *
 */
public class BuildingInfoListPresenter extends com.taldabex.guanjia.presenter.contract.BuildingInfoPresenter {
    @Override
    public void loadBuildingInfo(String regionId, int type) {
        // type goes as text through String.valueOf, so 2 becomes "2".
        EasyHttp.post(ApiUrls.BUILDING_INFO_LIST)
                .params("regionId", regionId)
                .params("type", String.valueOf(type))
                .execute(new SimpleCallBack<BuildingInfoListResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Every view call in this callback is guarded, since getView() may return
                        // null when the reply arrives.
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
                            getView().getBuildingInfoListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error path closes the dialog itself before reporting, and passes the
                        // whole exception rather than only its message.
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            getView().getBuildingInfoListFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
