/*
 * Backs a settings screen with five independent server calls: switching system-message reception,
 * reading the current setting, checking for an app update, fetching the feedback link, and logging
 * out. Each method builds its own EasyHttp POST and routes the decoded result or the ApiException
 * to its own SettingsView callback. There is no shared state between them, so they can be called
 * in any order. Only updateUserSetting shows and hides a loading dialog, and every callback drops
 * its result when getView() returns null.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.presenter.contract.SettingsView;
import com.taldabex.guanjia.login.bean.SkipModelBean;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * Description: 用户设置P类
 */
public class UserSettingPresenter extends BasePresenter<SettingsView> {

    /**
     * The flag is sent under receiveSysMessageStatus as 1 or 0, so true becomes "1". The returned
     * UserSettingBean goes to updateUserSettingResult.
     */
    public void updateUserSetting(final boolean isOpen){
        EasyHttp.post(ApiUrls.UPDATE_USER_SETTING)
                .params("receiveSysMessageStatus", String.valueOf(isOpen ? 1 : 0))
                .execute(new SimpleCallBack<UserSettingBean>() {

                    @Override
                    public void onSuccess(UserSettingBean bool) {
                        if(null != getView()){
                            getView().updateUserSettingResult(bool);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The dialog covers the whole request and is hidden again in onCompleted
                        // and in onError.
                        super.onStart();
                        if(null != getView()){
                            getView().showLoadDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if(null != getView()){
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().hideLoadDialog();
                            // A null exception or an empty message hides the dialog but shows no
                            // text.
                            if(null != e && !TextUtils.isEmpty(e.getMessage())){
                                getView().showErrorMessage(e.getMessage());
                            }
                        }
                    }
                });
    }
    public void checkAppUpdate(){
        EasyHttp.post(ApiUrls.APP_UPDATE)
                .execute(new SimpleCallBack<UpdateBean>() {

                    @Override
                    public void onSuccess(UpdateBean bean) {
                        // A null UpdateBean on success is dropped with no callback, while any
                        // error still reaches onAppUpdateFailure.
                        if(null != getView() && null != bean){
                            getView().onAppUpdateSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().onAppUpdateFailure(e);
                        }
                    }
                });
    }

    /**
     * Fetches the feedback target as a SkipModelBean and passes it on without a null check.
     */
    public void loadFeedBackUrl(){
        EasyHttp.post(ApiUrls.FEEDBACK_URL)
                .execute(new SimpleCallBack<SkipModelBean>() {

                    @Override
                    public void onSuccess(SkipModelBean bean) {
                        if(null != getView()){
                            getView().getFeedBackUrlSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().getFeedBackUrlError(e);
                        }
                    }
                });
    }

    /**
     * Reads the stored setting. Its outcome goes to updateUserSettingSuccess and
     * updateUserSettingFailure, while the write in updateUserSetting reports through
     * updateUserSettingResult.
     */
    public void loadUserSetting(){
        EasyHttp.post(ApiUrls.USER_SETTING)
                .execute(new SimpleCallBack<UserSettingBean>() {

                    @Override
                    public void onSuccess(UserSettingBean bean) {
                        if(null != getView()){
                            getView().updateUserSettingSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().updateUserSettingFailure(e);
                        }
                    }
                });
    }

    /**
     * 登出
     */
    public void logout(){
        // Posts with no parameters and forwards the ToastResponse or the exception unchanged.
        EasyHttp.post(ApiUrls.LOGOUT)
                .execute(new SimpleCallBack<ToastResponse>() {

                    @Override
                    public void onSuccess(ToastResponse response) {
                        if(null != getView()){
                            getView().logoutSuccess(response);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().logoutFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }

}
