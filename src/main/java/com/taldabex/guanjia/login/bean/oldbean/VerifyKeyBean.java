/*
 * Holds a verify key plus a message text; both are plain strings with no validation, left null
 * until a setter or parser assigns them.
 */
package com.taldabex.guanjia.login.bean.oldbean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class VerifyKeyBean extends BaseBean {

    private String message;
    private String verifyKey;

    public String getMessage() {
        return message;
    }

    public String getVerifyKey() {
        return verifyKey;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }
}
