/*
 * Common reply shape: an int code and a data part holding one toast text. The fields are public,
 * and the getters and setters only pass them through.
 */
package com.calsalia.property.crm.bean;

public class CrmBaseResponse {
    public int code;
    public DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        public String toast;

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }
    }
}
