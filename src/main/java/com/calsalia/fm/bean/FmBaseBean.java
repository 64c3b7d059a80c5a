/*
 * Holds two strings, a message and a toast text, with plain getters and setters and no other
 * behavior.
 */
package com.calsalia.fm.bean;

public class FmBaseBean {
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
