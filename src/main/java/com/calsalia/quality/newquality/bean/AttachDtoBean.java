/*
 * Holds one attachment record: two integer type codes and a URL string, each with a plain getter
 * and setter and no validation, so unset values read 0 or null.
 */
package com.calsalia.quality.newquality.bean;

/**
 * 附件实体
 */

public class AttachDtoBean {

    private int attachType;
    private int referType;
    private String url;

    public int getAttachType() {
        return attachType;
    }

    public int getReferType() {
        return referType;
    }

    public String getUrl() {
        return url;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public void setReferType(int referType) {
        this.referType = referType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
