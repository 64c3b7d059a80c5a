/*
 * Holds a response with an integer code and a nested DataBean of message and toast strings. It
 * implements neither Parcelable nor Serializable and has no logic beyond getters and setters.
 */
package com.calsalia.property.crm.bean;

public class CrmShowHelperBean {

    /**
     * code : 1
     * data : {"message":"","toast":""}
     */

    private int code;
    /**
     * Stays null until setData is called, and getData returns null until then.
     */
    private DataBean data;

    public CrmShowHelperBean() {

    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {



        private String message;
        private String toast;

        public DataBean() {

        }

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
}
