/*
 * Sends QR code data and order verification requests to the server and passes each result to the
 * attached view. Both methods post the given string as the data parameter and run asynchronously.
 * A callback is skipped whenever getView() returns null when the response arrives.
 */
package com.taldabex.guanjia.safecertificate.presenter.impl;

import com.taldabex.guanjia.safecertificate.presenter.BossOrderPresenter;
import com.taldabex.guanjia.safecertificate.model.BossOrderInfoResponse;
import com.taldabex.guanjia.safecertificate.model.QRCodeResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;

public class CertificatePresenterImpl extends BossOrderPresenter {
    @Override
    public void analyzeQrCode(String data) {
        PostRequest request = EasyHttp.post(ApiUrls.QR_CODE_ANALYSIS)
                .params("data", data);

        request.execute(new SimpleCallBack<QRCodeResponse>() {

            @Override
            public void onSuccess(QRCodeResponse response) {
                // Checked inside each callback, since the response comes later than the call and
                // the view may be gone by then.
                if (getView() != null) {
                    getView().analysisSuccess(response);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().analysisFailure(e);
                }
            }
        });
    }

    /**
     * Nothing to release: requests are not tracked, so after detaching, results only stop reaching
     * the view through the null checks.
     */
    @Override
    protected void onViewDetached() {

    }

    @Override
    public void verifyBossOrder(String code) {
        PostRequest request = EasyHttp.post(ApiUrls.BOSS_ORDER_INFO_VERIFY)
                .params("data", code);
        request.execute(new SimpleCallBack<BossOrderInfoResponse>() {

            @Override
            public void onSuccess(BossOrderInfoResponse response) {
                if (getView() != null) {
                    getView().verifyBossOrderInfoSuccess(response);
                }
            }


            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().verifyBossOrderInfoFailure(e);
                }
            }
        });
    }
}
