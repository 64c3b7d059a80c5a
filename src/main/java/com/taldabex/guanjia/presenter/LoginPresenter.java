/*
 * Drives the splash page's exit. loadUserInfo either sends the user to login, or refreshes the
 * stored user and then opens the main page whatever the outcome. loadPermission reports the
 * permission result or its failure. Every view call is guarded against a detached view.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.UpdateUserInfo;
import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.view.SplashView;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * 引导页的 Presenter：引导结束后刷新已登录用户的信息，再取权限，结果交给 SplashView 跳转。
 */
public class LoginPresenter extends BasePresenter<SplashView> {

    /**
     * 未登录直接去登录；已登录先刷新用户信息（保留本地 token 和 session），失败也照常往下走。
     */
    public void loadUserInfo() {
        // No request is sent when the user is not logged in.
        if (!UserInfoUtils.getInstance().isLogin()) {
            if (getView() != null) {
                getView().on2Login();
            }
            return;
        }
        EasyHttp.get(ApiUrls.USER_INFO_URL).execute(new SimpleCallBack<UpdateUserInfo>() {
            @Override
            public void onSuccess(UpdateUserInfo updateUserInfo) {
                // A null member leaves the stored user info unchanged but still moves on to the
                // main page.
                UserInfoBean userInfoBean = updateUserInfo.getMember();
                if (userInfoBean != null) {
                    // The token and online session id are copied from the currently stored info
                    // onto the fetched bean before it replaces the stored user.
                    userInfoBean.setUserToken(UserInfoUtils.getInstance().getUserToken());
                    userInfoBean.setSaas_sessionId_online(UserInfoUtils.getInstance().getSaasIdOnline());
                    UserInfoUtils.getInstance().setUserInfo(userInfoBean);
                }
                if (getView() != null) {
                    getView().on2MainActivity();
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    // Errors lead to the same page as success, so a failed refresh leaves the old
                    // stored info in place.
                    getView().on2MainActivity();
                }
            }
        });
    }

    public void loadPermission() {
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
                    // No error detail is passed on when the request fails.
                    getView().failUpdatePermission();
                }
            }
        });
    }

    @Override
    protected void onViewDetached() {

    }
}
