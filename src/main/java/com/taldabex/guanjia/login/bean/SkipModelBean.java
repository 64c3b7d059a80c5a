/*
 * Holds two skip-mode strings, one for the agreement and one named css, each stored as raw text
 * with no parsing or defaults, and both null until set.
 */
package com.taldabex.guanjia.login.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class SkipModelBean  extends BaseBean {

    private String agreementSkipMode;
    private String cssSkipMode;

    public String getAgreementSkipMode() {
        return agreementSkipMode;
    }

    public String getCssSkipMode() {
        return cssSkipMode;
    }

    public void setAgreementSkipMode(String agreementSkipMode) {
        this.agreementSkipMode = agreementSkipMode;
    }

    public void setCssSkipMode(String cssSkipMode) {
        this.cssSkipMode = cssSkipMode;
    }
}
