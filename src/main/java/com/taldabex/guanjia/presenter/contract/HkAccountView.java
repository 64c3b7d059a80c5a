/*
 * Success and failure callbacks for the three HkAccountPresenter actions. Only the user info fetch
 * and the avatar upload return data, the upload as an avatar URL string, and every failure is a
 * message.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.home.bean.UpdateUserInfo;
import com.taldabex.guanjia.mvp.MvpView;

public interface HkAccountView extends MvpView {

    void onGetUserInfoSuccess(UpdateUserInfo updateUserInfo);

    void onGetUserInfoFailure(String errorMsg);

    void updateHkAccountInfoSuccess();

    void updateHkAccountInfoFailure(String errorMsg);

    void uploadAvatarSuccess(String avatarUrl);

    void uploadAvatarFailure(String errorMsg);

}
