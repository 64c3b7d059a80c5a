/*
 * Offers two ways to get the region list, a plain load and a refresh, which post to different
 * endpoints but parse the same RegionListResponse and report through the same pair of view
 * methods. Because the callbacks are identical, the view cannot tell which request a given result
 * came from, and if both are in flight their replies arrive in whatever order the network returns
 * them. Neither call sends parameters or keeps any state here.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.RegionListResponse;
import com.taldabex.guanjia.presenter.contract.RegionDataPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class RegionListModel extends RegionDataPresenter {

    @Override
    public void loadRegionData() {
        EasyHttp.post(ApiUrls.REGION_LIST_URL)
                .execute(new SimpleCallBack<RegionListResponse>() {
                    @Override
                    public void onSuccess(RegionListResponse t) {
                        if (getView() != null) {
                            getView().getRegionListDataSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                            getView().getRegionListDataFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same handling as loadRegionData; only the endpoint differs, and its results land in the same
     * view callbacks.
     */
    @Override
    public void refreshRegionData() {
        EasyHttp.post(ApiUrls.REFRESH_REGION_LIST_URL)
                .execute(new SimpleCallBack<RegionListResponse>() {
                    @Override
                    public void onSuccess(RegionListResponse t) {
                        if (getView() != null) {
                            getView().getRegionListDataSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // As in the load path, failures without a message are not reported to the
                        // view.
                        if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                            getView().getRegionListDataFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
