/*
 * Loads the region list and shows a loading dialog for the request. It posts to the same
 * REGION_LIST endpoint that MinePresenter.getRegionListData uses. Here, though, the reply is
 * parsed as FamilyPortraitProjectsResp, and the whole object or the ApiException goes to the view.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.FamilyPortraitProjectsResp;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 获取小区列表
 *
 */
public class RegionListPresenter extends com.taldabex.guanjia.presenter.contract.RegionListPresenter {

    @Override
    public void loadRegions() {
        EasyHttp.post(ApiUrls.REGION_LIST)
                .execute(new SimpleCallBack<FamilyPortraitProjectsResp>() {
                    @Override
                    public void onSuccess(FamilyPortraitProjectsResp resp) {
                        if (getView() != null) {
                            // The response is passed on without a null check, so the view receives
                            // whatever the parser produced.
                            getView().getRegionListSuccess(resp);
                        }
                    }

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
                    public void onError(ApiException e) {
                        // The error path closes the dialog itself before reporting the failure.
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            getView().getRegionListFailure(e);
                        }

                    }

                });
    }

    /**
     * No pending request is cancelled on detach.
     */
    @Override
    protected void onViewDetached() {

    }
}
