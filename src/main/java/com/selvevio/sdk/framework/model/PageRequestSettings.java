/*
 * Adds prefetch options for paged models: prefetch is off by default, and preNum, two by default,
 * is clamped by the model to between 0 and the pages remaining.
 */
package com.selvevio.sdk.framework.model;

public class PageRequestSettings extends BaseRequestSettings {

    /**
     * 是否预请求
     */
    private boolean isPreFetch = false;

    /**
     * 预加载页面数目
     */
    private int preNum = 2;

    public int getPreNum() {
        return preNum;
    }

    public boolean isPreFetch() {
        return isPreFetch;
    }

    public PageRequestSettings setPreFetch(boolean preFetch) {
        isPreFetch = preFetch;
        return this;
    }

    public PageRequestSettings setPreNum(int preNum) {
        this.preNum = preNum;
        return this;
    }
}
