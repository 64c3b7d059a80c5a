/*
 * Immutable event pairing a share channel name with a success flag; both are set once in the
 * constructor.
 */
package com.taldabex.guanjia.global.business.webview.event;

/**
 * 页面发起的分享结束后的事件：分享渠道和是否成功，WebActivity 收到后回给页面
 */
public class H5ShareResultEvent {

    private String shareType;
    private boolean shareResult;

    public H5ShareResultEvent(String shareType, boolean shareResult) {
        this.shareType = shareType;
        this.shareResult = shareResult;
    }

    public String getShareType() {
        return shareType;
    }

    public boolean isShareResult() {
        return shareResult;
    }
}
