/*
 * Holds a message and a toast string with plain accessors and no logic. Both stay null until their
 * setters are called.
 */
package com.calsalia.fm.bean;

public class FmSuccessBean {

    private String message;
    private String toast;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
