/*
 * Changes the user's portrait in two chained requests. uploadImage sends the local file to the
 * image upload endpoint, and on success updatePortrait saves the first returned image URL as the
 * head portrait. The view learns of success only after the second request and receives that URL. A
 * failure in either request ends in updatePortraitFailure with the exception message.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.UploadImageResponse;
import com.taldabex.guanjia.presenter.contract.PortraitUpdatePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;

public class PortraitUploadPresenter extends PortraitUpdatePresenter {

    @Override
    protected void onViewDetached() {
    }

    /**
     * 上传头像
     */
    private void updatePortrait(final String portraitUrl) {
        // portraitUrl is final so the callback can hand back the exact URL that was saved.
        EasyHttp.post(ApiUrls.UPDATE_HEAD_PORTRAIT)
                .params("headPortraitUrl", portraitUrl)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String res) {
                        if (getView() != null) {
                            getView().updatePortraitSuccess(portraitUrl);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().updatePortraitFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Entry point for a portrait change. updatePortrait is private and runs only from this
     * method's success branch.
     */
    public void uploadImage(String path) {
        EasyHttp.post(ApiUrls.UPLOAD_IMAGE)
                .params("images", new File(path), null)
                .execute(new SimpleCallBack<UploadImageResponse>() {

                    @Override
                    public void onSuccess(UploadImageResponse response) {
                        if (getView() != null) {
                            ArrayList<String> imgLs = response.getList();
                            // If the upload returns a null or empty list, the chain stops here and
                            // the view gets neither a success nor a failure callback. Only the
                            // first URL is used.
                            if (imgLs != null && imgLs.size() > 0) {
                                updatePortrait(imgLs.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().updatePortraitFailure(e.getMessage());
                        }
                    }
                });

    }
}
