/*
 * Decoded server reply: a numeric code plus an optional data object carrying a message and a toast
 * text.
 */
package com.selvevio.plugin.common.library.offline.bean;

public class BaseResponseBean {

    public static class DataBean{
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

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the toast text when data is present and an empty string otherwise; the toast itself
     * may still be null.
     */
    public String getSuccessMsg(){
        return data != null ? data.getToast() : "";
    }

    /**
     * Only code 0 counts as success.
     */
    public boolean isOk() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
