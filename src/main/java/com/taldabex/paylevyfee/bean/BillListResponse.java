/*
 * Holds a message, a toast string, a boolean flag and a list of YearBillEntity records. Each field
 * has a plain getter and setter with no checks or defaults, so any reference may be null and the
 * flag is false until it is set.
 */
package com.taldabex.paylevyfee.bean;

import java.io.Serializable;
import java.util.List;

public class BillListResponse implements Serializable {
    private String message;
    /**
     * Java serialization of this object also serializes this list and every element in it, so at
     * run time the list and each YearBillEntity it holds must be serializable.
     */
    private List<YearBillEntity> receBillOasYearVoList;
    private boolean sendUrgedPaySMSFlag;
    private String toast;

    public String getMessage() {
        return message;
    }

    public List<YearBillEntity> getReceBillOasYearVoList() {
        return receBillOasYearVoList;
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

    public void setReceBillOasYearVoList(List<YearBillEntity> receBillOasYearVoList) {
        this.receBillOasYearVoList = receBillOasYearVoList;
    }

    public void setSendUrgedPaySMSFlag(boolean sendUrgedPaySMSFlag) {
        this.sendUrgedPaySMSFlag = sendUrgedPaySMSFlag;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
