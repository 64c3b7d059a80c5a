/*
 * Handles the steward's own account: uploading an avatar image, fetching the account info and
 * writing account label fields back. fetchUserInfo is the only method that changes shared state,
 * replacing the cached user in the UserInfoUtils singleton with the fetched member; the other two
 * only report to the view. Unlike most presenters in this package, the failure callbacks pass
 * e.getMessage() straight through with no emptiness check, so the view may receive a null or empty
 * message.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.home.bean.UpdateUserInfo;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.mine.bean.UploadImageResponse;
import com.taldabex.guanjia.presenter.contract.HkAccountPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;
import java.util.ArrayList;

public class UserInfoModel extends HkAccountPresenter {

    /**
     * 根据文件地址上传图片，并获取图片地址
     */
    @Override
    public void uploadAvatar(String path) {

        // The path is wrapped in a File and sent under the images key of the upload request.
        File file = new File(path);
        EasyHttp.post(ApiUrls.UPLOAD_IMAGES_URL)
                .params("images", file, null)
                .execute(new SimpleCallBack<UploadImageResponse>() {
                    // Only the first returned address is passed on; a null or empty list means the
                    // view gets no callback at all for this upload, neither success nor failure.
                    @Override
                    public void onSuccess(UploadImageResponse t) {
                        if (getView() != null) {
                            ArrayList<String> pathList = t.getList();
                            if (pathList != null && pathList.size() > 0) {
                                getView().uploadAvatarSuccess(pathList.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().uploadAvatarFailure(e.getMessage());
                        }
                    }
                });
    }

    //获取管家个人账号信息
    @Override
    public void fetchUserInfo() {
        // This is a GET, unlike the other requests in this class, which are POSTs.
        EasyHttp.get(ApiUrls.USER_INFO_URL)
                .execute(new SimpleCallBack<UpdateUserInfo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(UpdateUserInfo userInfoResponse) {
                        // A null response produces no callback, so the view is not notified; when
                        // the response exists the view is notified whether or not it carried a
                        // member.
                        if (userInfoResponse != null) {
                            UserInfoBean userInfo = userInfoResponse.getMember();
                            // The token and online session id are copied from the current cached
                            // user before the fetched member replaces it, so the cache keeps them.
                            // A reply without a member leaves the cache as it is.
                            if (userInfo != null) {
                                userInfo.setUserToken(UserInfoUtils.getInstance().getUserToken());
                                userInfo.setSaas_sessionId_online(UserInfoUtils.getInstance().getSaasIdOnline());
                                UserInfoUtils.getInstance().setUserInfo(userInfo);
                            }
                            // The cache is updated before the view is told, so a view reading
                            // UserInfoUtils in its success handler sees the new member.
                            if (getView() != null) {
                                getView().onGetUserInfoSuccess(userInfoResponse);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().onGetUserInfoFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateAccountLabel(HkAccountLabelBean hkAccountLabel) {
        // A null label object sends nothing and triggers no view callback.
        if (hkAccountLabel != null) {
            EasyHttp.post(ApiUrls.UPDATE_HK_ACCOUNT_INFO_URL)
                    .params("hkAccountTag", hkAccountLabel.getHkAccountTag() + "")
                    .params("gender", hkAccountLabel.getGender() + "")
                    .params("birthDay", hkAccountLabel.getBirthDay())
                    .params("headPortraitUrl", hkAccountLabel.getHeadPortraitUrl())
                    .execute(new SimpleCallBack<UploadImageResponse>() {
                        // The reply is parsed as UploadImageResponse but its contents are ignored;
                        // only the fact of success reaches the view.
                        @Override
                        public void onSuccess(UploadImageResponse t) {
                            if (getView() != null) {
                                getView().updateHkAccountInfoSuccess();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (getView() != null) {
                                getView().updateHkAccountInfoFailure(e.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onViewDetached() {

    }
}
