/*
 * Carries hot-patch information: the app version code, a patch code and download URL, flags for
 * clearing on Android and enabling hotfix on iOS, and message, toast and ext strings. It
 * implements Serializable, so the whole object can be written by Java serialization. The numeric
 * flags are boxed Integer values, so a missing value is null rather than 0.
 */
package com.taldabex.guanjia.home.bean;

import java.io.Serializable;

public class PatchBean implements Serializable {
    private String message;
    private String versionCode;
    /**
     * These are boxed Integer values. Unboxing a null one into an int, for example in a comparison
     * with ==, throws NullPointerException, so callers must check for null first.
     */
    private Integer patchCode;
    private String patchUrl;
    private String toast;
    private Integer isHotfixOpenForIos;
    private String ext;
    private Integer isClearForAndroid;

    public PatchBean() {
    }

    public String getExt() {
        return this.ext;
    }

    public Integer getIsClearForAndroid() {
        return this.isClearForAndroid;
    }

    public Integer getIsHotfixOpenForIos() {
        return this.isHotfixOpenForIos;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getPatchCode() {
        return this.patchCode;
    }

    public String getPatchUrl() {
        return this.patchUrl;
    }

    public String getToast() {
        return this.toast;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setIsClearForAndroid(Integer isClearForAndroid) {
        this.isClearForAndroid = isClearForAndroid;
    }

    public void setIsHotfixOpenForIos(Integer isHotfixOpenForIos) {
        this.isHotfixOpenForIos = isHotfixOpenForIos;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPatchCode(Integer patchCode) {
        this.patchCode = patchCode;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Includes only the version, patch code, clear flag and URL; message, toast, ext and the iOS
     * flag are left out. Null fields print as the text "null".
     */
    @Override
    public String toString() {
        return "versionCode:" + this.versionCode + " patchCode:" + this.patchCode + " isClearForAndroid:" + this.isClearForAndroid + " patchUrl:" + this.patchUrl;
    }
}
