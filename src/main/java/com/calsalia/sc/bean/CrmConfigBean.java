/*
 * Holds a response made of a message, a toast text and a data object whose single value is the
 * crmConfig flag, read through isCrmConfig.
 */
package com.calsalia.sc.bean;

public class CrmConfigBean {

    private DataBean data;
    private String message;
    private String toast;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public static class DataBean {

        /**
         * This is a primitive, so it reads false until setCrmConfig is called. Callers must still
         * check that data itself is non-null before reading it.
         */
        private boolean crmConfig;

        public boolean isCrmConfig() {
            return crmConfig;
        }

        public void setCrmConfig(boolean crmConfig) {
            this.crmConfig = crmConfig;
        }
    }
}
