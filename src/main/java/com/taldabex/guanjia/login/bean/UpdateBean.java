/*
 * Update-check result read by UpdateUtil: latestVersion is compared with the installed version
 * name, updateType selects silent (2), closable popup (0) or popup without a close icon (other
 * values), downloadUrl feeds the APK download and publishContent fills the popup text.
 */
package com.taldabex.guanjia.login.bean;

public class UpdateBean {

    /**
     * Dotted version text compared segment by segment as numbers, so 2.10 ranks above 2.9.
     */
    private String latestVersion;
    private int updateType;
    private int publishType;
    private String downloadUrl;
    private boolean forceUpdate;
    private String publishContent;


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getUpdateType() {
        return updateType;
    }


    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
