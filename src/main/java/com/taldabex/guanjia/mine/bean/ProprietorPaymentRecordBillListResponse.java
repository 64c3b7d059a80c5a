/*
 * Holds a payment record response: message and toast strings, a list of per-year bill entries and
 * the boolean sendUrgedPaySMSFlag, each with a plain getter and setter. It is Serializable with no
 * serialVersionUID, so the JVM derives one from the class's shape. The list is stored and returned
 * by reference.
 */
package com.taldabex.guanjia.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ProprietorPaymentRecordBillListResponse implements Serializable {

    private String message;

    /**
     * For Java serialization of this object to succeed, any list elements must also be
     * Serializable; a null list serializes without trouble.
     */
    private List<ProprietorPaymentRecordYearBillEntity> receBillOasYearVoList;

    private String toast;

    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean sendUrgedPaySMSFlag;

    public String getMessage() {
        return message;
    }

    public List<ProprietorPaymentRecordYearBillEntity> getReceBillOasYearVoList() {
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

    public void setReceBillOasYearVoList(List<ProprietorPaymentRecordYearBillEntity> receBillOasYearVoList) {
        this.receBillOasYearVoList = receBillOasYearVoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setSendUrgedPaySMSFlag(boolean sendUrgedPaySMSFlag) {
        this.sendUrgedPaySMSFlag = sendUrgedPaySMSFlag;
    }
}
