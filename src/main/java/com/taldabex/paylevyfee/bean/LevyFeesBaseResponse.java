/*
 * Holds a message, a toast string and a boolean flag with plain accessors. These are the same
 * three fields BillListResponse declares, without the bill list, and neither class extends the
 * other.
 */
package com.taldabex.paylevyfee.bean;

import java.io.Serializable;

public class LevyFeesBaseResponse implements Serializable {
    private String message;
    private String toast;
    private boolean sendUrgedPaySMSFlag;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public boolean isSendUrgedPaySMSFlag() {
        return sendUrgedPaySMSFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSendUrgedPaySMSFlag(boolean sendUrgedPaySMSFlag) {
        this.sendUrgedPaySMSFlag = sendUrgedPaySMSFlag;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
