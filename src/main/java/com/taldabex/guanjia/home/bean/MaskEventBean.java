/*
 * Event carrying one string, set at construction and read back through getAction.
 */
package com.taldabex.guanjia.home.bean;

/**
 * 遮罩关闭的事件，action 是该遮罩的 SP key。
 */
public class MaskEventBean {
    private String action;

    public MaskEventBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
