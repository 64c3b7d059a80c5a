/*
 * Drives the home page by sending POST requests through EasyHttp and handing each result to the
 * attached HomePageView. start() fires the region config request and the home data request back to
 * back without waiting for either, so their replies can reach the view in any order. Every
 * callback touches the view only when getView() is non-null. Only the home data request can show a
 * loading dialog.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.home.bean.RegionConfigBean;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.homepage.view.HomePageView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.log.LogUtil;

public class HomePagePresenter extends BasePresenter<HomePageView> {


    /**
     * First load of the page: the region config (making-money entrance) and the home data of the
     * user's default region, since no region has been chosen yet.
     */
    public void start() {
        loadRegionConfig();
        loadHomePageData(null, true);
    }

    /**
     * regionId may be null, as start() passes it, and it is sent as the regionId parameter either
     * way. showLoading only decides whether onStart shows the dialog. The dismiss calls run
     * regardless, so the view must accept a dismiss when no dialog was shown.
     */
    public void loadHomePageData(String regionId, final boolean showLoading) {
        EasyHttp.post(ApiUrls.HOME_PAGE_DATA)
                .params("regionId", regionId)
                .execute(new SimpleCallBack<HomePageBean>() {
                    @Override
                    public void onSuccess(HomePageBean data) {
                        if (getView() != null) {
                            getView().getHomePageDataSuccess(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Dismissing here, as well as in onError, closes the dialog at the end of
                        // the request after the base completion handling has run.
                        super.onCompleted();
                        if (getView() != null) {
                            getView().dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // The failure is reported before the dialog is dismissed, so the view
                            // handles the error while the dialog is still up.
                            getView().getHomePageDataFailure(e);
                            getView().dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // With showLoading false, nothing is shown, but the base onStart still
                        // runs first.
                        if (showLoading) {
                            if (getView() != null) {
                                getView().showLoadingDialog();
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the region config with no parameters. A null bean is dropped, and errors are only
     * logged at debug level, so the view is told nothing when this request fails.
     */
    public void loadRegionConfig() {
        EasyHttp.post(ApiUrls.REGION_CONFIG).execute(new SimpleCallBack<RegionConfigBean>() {
            @Override
            public void onSuccess(RegionConfigBean bean) {
                if (getView() != null && bean != null) {
                    getView().handleRegionConfig(bean);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (e != null)
                    LogUtil.d(e.getMessage());
            }
        });
    }

    /**
     * Sends the logout request and forwards either the ToastResponse or the ApiException. No
     * loading dialog is shown, and the presenter keeps no state about the result.
     */
    public void logout() {
        EasyHttp.post(ApiUrls.LOGOUT).execute(new SimpleCallBack<ToastResponse>() {
            @Override
            public void onSuccess(ToastResponse response) {
                if (getView() != null) {
                    getView().logoutSuccess(response);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().logoutFailure(e);
                }
            }
        });
    }

    /**
     * Maps the boolean to the restStatus parameter: true is sent as "1" and false as "0". The
     * returned UserSettingBean is passed to the view as it arrives.
     */
    public void saveRestResult(boolean restResult) {
        EasyHttp.post(ApiUrls.SAVE_REST_STATUS)
                .params("restStatus", String.valueOf(restResult?1:0))
                .execute(new SimpleCallBack<UserSettingBean>() {
                    @Override
                    public void onSuccess(UserSettingBean bean) {
                        if (getView() != null) {
                            getView().getSaveRestResultSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getSaveRestResultFailure(e);
                        }
                    }
                });
    }


    /**
     * Nothing is released on detach; the callbacks rely on their getView() checks instead.
     */
    @Override
    protected void onViewDetached() {

    }
}
