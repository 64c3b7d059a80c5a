/*
 * Callbacks that HomePagePresenter drives: a show and dismiss pair for the loading dialog, the
 * region config, and a success and failure method each for home data, the rest setting and logout.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.home.bean.RegionConfigBean;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface HomePageView extends MvpView {

    void showLoadingDialog();

    /**
     * Called on completion and on error even when no dialog was shown, so it must cope with that
     * case.
     */
    void dismissLoadingDialog();

    void handleRegionConfig(RegionConfigBean data);

    void getHomePageDataSuccess(HomePageBean data);

    void getHomePageDataFailure(ApiException e);

    void getSaveRestResultSuccess(UserSettingBean data);

    void getSaveRestResultFailure(ApiException e);

    void logoutSuccess(ToastResponse bean);

    void logoutFailure(ApiException e);
}
