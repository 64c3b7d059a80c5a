package com.taldabex.guanjia.safecertificate.presenter;

/**
 * 订单信息校验
 */
public abstract class BossOrderPresenter extends CertificatePresenter<BossOrderView> {
    /**
     * 订单信息校验
     *
     * @param code 二维码编码
     */
    public abstract void verifyBossOrder(String code);
}
