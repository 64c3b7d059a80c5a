/*
 * Holds the result of a remark change as three strings (message, remarkValue and toast) with plain
 * getters and setters; each stays null until set.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class ProprietorModifyRemarkResponse  extends BaseBean{

    private String message;
    private String remarkValue;
    private String toast;

    public String getMessage() {
        return message;
    }

    public String getRemarkValue() {
        return remarkValue;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemarkValue(String remarkValue) {
        this.remarkValue = remarkValue;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
