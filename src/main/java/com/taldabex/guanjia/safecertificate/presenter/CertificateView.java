/*
 * Screen callbacks for QR code parsing: the presenter reports the parsed QRCodeResponse on
 * success, or the ApiException on failure.
 */
package com.taldabex.guanjia.safecertificate.presenter;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.safecertificate.model.QRCodeResponse;
import com.selvevio.sdk.http.exception.ApiException;

public interface CertificateView extends MvpView {
    /**
     * 二维码解析失败
     */
    void analysisFailure(ApiException e);

    /**
     * 二维码解析成功
     *
     * @param response model
     */
    void analysisSuccess(QRCodeResponse response);
}
