/*
 * Loads the followed-estate list. loadFocusOnList posts with no parameters and hands the attached
 * view either the parsed FocusOnProjectBean or the ApiException.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.FocusOnProjectBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 管家关注的小区接口
 *
 */
public class FocusOnListPresenter extends com.taldabex.guanjia.presenter.contract.FocusOnPresenter {
    @Override
    public void loadFocusOnList() {
        // No loading dialog is shown for this request, unlike the building, region and room
        // lookups.
        EasyHttp.post(ApiUrls.FOCUS_ON_LIST)
                .execute(new SimpleCallBack<FocusOnProjectBean>() {
                    @Override
                    public void onSuccess(FocusOnProjectBean bean) {
                        if (getView() != null) {
                            getView().getFocusOnListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getFocusOnListFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
