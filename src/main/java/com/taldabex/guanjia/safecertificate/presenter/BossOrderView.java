/*
 * Callbacks for a screen that parses a QR code and then verifies order details, receiving either
 * the server response or the ApiException.
 */
package com.taldabex.guanjia.safecertificate.presenter;

import com.taldabex.guanjia.safecertificate.model.BossOrderInfoResponse;
import com.selvevio.sdk.http.exception.ApiException;

public interface BossOrderView extends CertificateView {

    /**
     * 校验失败
     */
    void verifyBossOrderInfoFailure(ApiException e);

    /**
     * 校验成功
     *
     * @param response model
     */
    void verifyBossOrderInfoSuccess(BossOrderInfoResponse response);
}
