/*
 * A Boolean object rather than boolean, so a missing flag stays null and callers must decide how
 * to treat that case.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * jsShowScannerQRCode 的参数：扫描结果是否回给页面
 */
public class WebScanEntity extends BaseBean {

    private Boolean isGetReturnData;

    public Boolean getIsGetReturnData() {
        return isGetReturnData;
    }

    public void setIsGetReturnData(Boolean isGetReturnData) {
        this.isGetReturnData = isGetReturnData;
    }
}
