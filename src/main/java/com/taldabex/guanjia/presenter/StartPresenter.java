/*
 * Drives the splash screen: fetches permissions, decides whether to go to login or the main
 * screen, and loads an optional splash poster. Each method starts one independent asynchronous
 * request, or none, and translates its outcome into calls on the attached SplashPosterView. For a
 * logged-in user, checkLoginAndNavigate refreshes the stored user info before navigating, but goes
 * to the main screen whether or not that refresh succeeds. The poster path falls back to noPoster
 * on every failure or missing-data case, so the view always gets a showPoster or noPoster answer
 * while it is attached.
 */
package com.taldabex.guanjia.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.home.bean.GuideResponseBean;
import com.taldabex.guanjia.home.bean.UpdateUserInfo;
import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.view.SplashPosterView;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.List;

public class StartPresenter extends BasePresenter<SplashPosterView>{

    /**
     * Reports the fetched permissions to the view, or calls failUpdatePermission on any request
     * error.
     */
    public void fetchPermissions() {
        EasyHttp.post(ApiUrls.PERMISSION_URL).execute(new SimpleCallBack<PermissionBean>() {
            @Override
            public void onSuccess(PermissionBean permissionBean) {
                if (getView() != null) {
                    getView().updatePermission(permissionBean);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().failUpdatePermission();
                }
            }
        });
    }

    /**
     * Only a logged-in user triggers a network call; otherwise the view is sent to login at once.
     */
    public void checkLoginAndNavigate() {
        if (UserInfoUtils.getInstance().isLogin()) {
            EasyHttp.get(ApiUrls.USER_INFO_URL).execute(new SimpleCallBack<UpdateUserInfo>() {
                @Override
                public void onSuccess(UpdateUserInfo updateUserInfo) {
                    UserInfoBean userInfoBean= updateUserInfo.getMember();
                    if (userInfoBean != null) {
                        // Carries the stored token and online session id over into the fetched
                        // member before it replaces the stored user info.
                        userInfoBean.setUserToken(UserInfoUtils.getInstance().getUserToken());
                        userInfoBean.setSaas_sessionId_online(UserInfoUtils.getInstance().getSaasIdOnline());
                        UserInfoUtils.getInstance().setUserInfo(userInfoBean);
                    }
                    // Navigation happens even when the response has no member, so a partial
                    // response still opens the main screen.
                    if (getView() != null) {
                        getView().on2MainActivity();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // A failed refresh also opens the main screen, keeping whatever user info was
                    // already stored.
                    if (getView() != null) {
                        getView().on2MainActivity();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

            });
        } else {
            getView().on2Login();
        }
    }


    /**
     * Requests the splash poster with accessToken(false), unlike the other requests here, and
     * shows only the first entry's picture.
     */
    public void loadSplashPoster() {
        EasyHttp.post(ApiUrls.SPLASH_SCREEN_URL).accessToken(false).execute(new SimpleCallBack<GuideResponseBean>() {
            @Override
            public void onSuccess(GuideResponseBean bean) {
                if (getView() != null) {
                    if (bean != null && bean.getSplashScreenList() != null) {
                        List<GuideResponseBean.GuideData> guideDatas = bean.getSplashScreenList();
                        // Only the first list item counts: if its picture URL is empty, noPoster
                        // is shown even when a later item has a URL.
                        if(CheckUtils.hasItems(guideDatas) && !TextUtils.isEmpty(guideDatas.get(0).getPictureInfoUrl())) {
                            getView().showPoster(guideDatas.get(0).getPictureInfoUrl());
                        } else {
                            getView().noPoster();
                        }
                    } else {
                        getView().noPoster();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().noPoster();
                }
            }
        });
    }

    @Override
    protected void onViewDetached() {

    }
}
