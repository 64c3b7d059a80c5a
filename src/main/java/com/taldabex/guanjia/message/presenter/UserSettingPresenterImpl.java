/*
 * Saves and loads the user's settings through two POST requests that share one callback pattern.
 * onStart shows the load dialog, onSuccess hands the returned UserSettingBean to the view, and
 * both onCompleted and onError hide the dialog. saveUserSetting sends its flag as
 * showRobbedTaskStatus and reports through updateUserSettingResult. loadUserSetting sends nothing
 * and reports through updateUserSetting. Every view call checks getView() first, so a detached
 * view receives nothing.
 */
package com.taldabex.guanjia.message.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class UserSettingPresenterImpl extends com.taldabex.guanjia.contract.UserSettingPresenter {
    @Override
    protected void onViewDetached() {

    }

    /**
     * Saves one setting and passes the settings bean returned by the server to the view.
     */
    @Override
    public void saveUserSetting(boolean isIgnoreRobbedOrder) {
        //修改个人设置
        EasyHttp.post(ApiUrls.UPDATE_USER_SETTING)
                .params("showRobbedTaskStatus", String.valueOf(isIgnoreRobbedOrder?1:0))
                .execute(new SimpleCallBack<UserSettingBean>() {
                    // The bean reaches the view without a null check; the flag it answers was sent
                    // as "1" for true and "0" for false.
                    @Override
                    public void onSuccess(UserSettingBean userSettingResponse) {
                        if (getView()!=null) {
                            getView().updateUserSettingResult(userSettingResponse);

                        }
                    }
                    @Override
                    public void onCompleted() {
                        // super.onCompleted() runs before the dialog is hidden, keeping the base
                        // class behaviour.
                        super.onCompleted();
                        // Hiding here as well as in onError keeps the dialog from staying open,
                        // whichever callback ends the request.
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // The dialog is closed on every error, even when no message is shown.
                            getView().hideLoadDialog();
                            // Only a non-null exception with a non-empty message reaches the view.
                            // Otherwise the error passes silently after the dialog closes.
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                getView().showErrorMessage(e.getMessage());
                            }
                        }
                    }

                    // super.onStart() runs before the dialog appears, so the base class starts its
                    // work ahead of the view.
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoadDialog();
                        }
                    }
                });
    }

    /**
     * Fetches the current settings with no parameters. Dialog and error handling match
     * saveUserSetting.
     */
    @Override
    public void loadUserSetting() {

        // The result goes to updateUserSetting, a different view method from the one the save path
        // uses.
        EasyHttp.post(ApiUrls.GET_USER_SETTING)
                .execute(new SimpleCallBack<UserSettingBean>() {
                    @Override
                    public void onSuccess(UserSettingBean userSettingResponse) {
                        if (getView()!=null) {
                            // Passed on without a null check, the same as the saved settings.
                            getView().updateUserSetting(userSettingResponse);

                        }
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                getView().showErrorMessage(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoadDialog();
                        }
                    }
                });
    }
}
