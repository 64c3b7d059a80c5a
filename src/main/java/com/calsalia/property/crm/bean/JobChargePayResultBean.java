/*
 * An int code and a data part holding one result string, kept as text and not interpreted here;
 * the getters and setters only pass the fields through.
 */
package com.calsalia.property.crm.bean;

public class JobChargePayResultBean {
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
