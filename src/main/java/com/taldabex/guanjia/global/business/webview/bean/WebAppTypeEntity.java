/*
 * Integer rather than int, so an absent field stays null instead of reading as the code 0.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * jsIsIntallApp 的参数：0 支付宝，1 微信，2 QQ
 */
public class WebAppTypeEntity extends BaseBean {

    private Integer appNameType;

    public Integer getAppNameType() {
        return appNameType;
    }

    public void setAppNameType(Integer appNameType) {
        this.appNameType = appNameType;
    }
}
