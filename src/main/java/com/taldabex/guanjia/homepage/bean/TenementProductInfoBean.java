/*
 * Records four product flags for a tenementId, all starting as false. Since its fields are only a
 * String and booleans, the whole state can pass through Java serialization. buyFM, buyOasis and
 * buyCRM are public, so they can change without their setters, while buyQM is reached only through
 * isBuyQM and setBuyQM.
 */
package com.taldabex.guanjia.homepage.bean;

import java.io.Serializable;

public class TenementProductInfoBean implements Serializable {

    private String tenementId;
    public boolean buyFM;
    public boolean buyOasis;
    public boolean buyCRM;
    // ==true 表示此产品在试用期内，默认使用
    private boolean buyQM;

    public String getTenementId() {
        return tenementId;
    }

    public boolean isBuyCRM() {
        return buyCRM;
    }

    public boolean isBuyFM() {
        return buyFM;
    }

    public boolean isBuyOasis() {
        return buyOasis;
    }

    public boolean isBuyQM() {
        return buyQM;
    }

    public void setBuyCRM(boolean buyCRM) {
        this.buyCRM = buyCRM;
    }

    public void setBuyFM(boolean buyFM) {
        this.buyFM = buyFM;
    }

    public void setBuyOasis(boolean buyOasis) {
        this.buyOasis = buyOasis;
    }

    public void setBuyQM(boolean buyQM) {
        this.buyQM = buyQM;
    }

    public void setTenementId(String tenementId) {
        this.tenementId = tenementId;
    }
}
