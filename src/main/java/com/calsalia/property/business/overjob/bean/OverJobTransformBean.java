/*
 * Reply with an int code and a data part of two strings, forwardIs and forwardCode, both kept as
 * text. The nested class is static so a JSON mapper can build it, and nothing here reads or checks
 * the values.
 */
package com.calsalia.property.business.overjob.bean;

public class OverJobTransformBean {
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
        /**
         * A string, not a boolean; no conversion happens here.
         */
        public String forwardIs;
        public String forwardCode;

        public String getForwardIs() {
            return forwardIs;
        }

        public void setForwardIs(String forwardIs) {
            this.forwardIs = forwardIs;
        }

        public String getForwardCode() {
            return forwardCode;
        }

        public void setForwardCode(String forwardCode) {
            this.forwardCode = forwardCode;
        }
    }
}
