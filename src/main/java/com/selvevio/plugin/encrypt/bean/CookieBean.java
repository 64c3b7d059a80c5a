/*
 * Holds the three cookie values; fastjson serializes it through the getters, so the JSON keys are
 * aid, mid and mp.
 */
package com.selvevio.plugin.encrypt.bean;

/**
 * cookie加密数据结构
 */
public class CookieBean {
    /**
     * appkey
     */
    private String aid;

    /**
     * 用户id
     */
    private String mid;

    /**
     * base64加密后的手机号
     */
    private String mp;

    public String getAid() {
        return aid;
    }

    public String getMid() {
        return mid;
    }

    public String getMp() {
        // H5EncryptUtils stores here the Base64 phone with one random character inserted at index
        // 7.
        return mp;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }
}
