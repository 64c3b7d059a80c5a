package com.taldabex.guanjia.safecertificate.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;

/**
 * 二维码解析
 */
public abstract class CertificatePresenter<T extends CertificateView> extends BasePresenter<T> {
    /**
     * 二维码解析
     *
     * @param code 二维码编码
     */
    public abstract void analyzeQrCode(String code);
}
