/*
 * Pairs an integer code with one QualityStandardBean payload; data stays null until setData is
 * called.
 */
package com.calsalia.quality.newquality.bean;

public class QualityStandardDetailBean {

     private int code;
     private QualityStandardBean data;

    public int getCode() {
        return code;
    }

    public QualityStandardBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(QualityStandardBean data) {
        this.data = data;
    }
}
