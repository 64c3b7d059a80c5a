/*
 * Runs two independent POST requests and reports each to HomeView, skipping the report when the
 * view is detached. checkAppUpdate passes on the update bean or the error message.
 * loadResourceLocation turns a response into either the first resource location or a failure that
 * carries a toast text or an error message.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.home.bean.ResourceLocationResponse;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.view.HomeView;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 主界面：启动时检查版本更新，之后取首页弹窗资源位。
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public void checkAppUpdate() {
        EasyHttp.post(ApiUrls.APP_UPDATE)
                .execute(new SimpleCallBack<UpdateBean>() {
                    @Override
                    public void onSuccess(UpdateBean bean) {
                        if (getView() != null) {
                            // The bean is passed on as received, without a null check.
                            getView().onAppUpdate(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().onAppUpdateFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 只取列表里的第一个资源位；列表为空按失败处理。
     */
    public void loadResourceLocation() {
        EasyHttp.post(ApiUrls.RESOURCE_LOCATION_URL)
                .execute(new SimpleCallBack<ResourceLocationResponse>() {
                    @Override
                    public void onSuccess(ResourceLocationResponse response) {
                        // Returns before the response is read, so a detached view gets nothing.
                        if (getView() == null) {
                            return;
                        }
                        // Example: a list of three locations sends only index 0; a null response,
                        // or a list that hasItems rejects, goes to the failure branch.
                        if (response != null && CheckUtils.hasItems(response.getResourcesLocationVOList())) {
                            getView().getResourceLocation(response.getResourcesLocationVOList().get(0));
                        } else {
                            // The failure text is the response's toast when a response exists, and
                            // null otherwise.
                            getView().getResourceLocationFailure(response == null ? null : response.getToast());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getResourceLocationFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
