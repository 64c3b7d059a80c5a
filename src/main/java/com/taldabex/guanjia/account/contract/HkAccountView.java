/*
 * Declares success and failure callbacks for the hk account update and for logout.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface HkAccountView extends MvpView {

    /**
     * 更新hk账号相关信息成功
     */
    void updateHkAccountInfoSuccess();

    /**
     * 更新hk账号相关信息失败
     */
    void updateHkAccountInfoFailure(String msg);
    /**
     * 退出登录
     *
     * @param toastResponse
     */
    void logoutSuccess(ToastResponse toastResponse);

    /**
     * Gets the whole ApiException rather than a message, unlike the update failure callback above.
     */
    void logoutFailure(ApiException apiException);
}
