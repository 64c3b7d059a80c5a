/*
 * Declares the callbacks the account screen receives: success and failure for avatar upload, for
 * logout and for the hk account update.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface AccountInfoView extends MvpView {

    /**
     * 上传头像成功
     *
     * @param path
     */
    void uploadAvatarSuccess(String path);

    /**
     * 上传头像失败
     *
     * @param error
     */
    void uploadAvatarFailure(String error);

    /**
     * @param toastResponse 退出登录
     */
    void logoutSuccess(ToastResponse toastResponse);

    /**
     * Gets the whole ApiException rather than a message string, so the view can read the error
     * itself.
     */
    void logoutFailure(ApiException apiException);

    /**
     * 更新hk账号相关信息成功
     */
    void updateHkAccountInfoSuccess();

    /**
     * 更新hk账号相关信息失败
     */
    void updateHkAccountInfoFailure(String msg);
}
