/*
 * Event object posted on the event bus, carrying one flag that is set at construction and never
 * changed.
 */
package com.taldabex.guanjia.home.bean;

/**
 * 主页启动时的弹窗处理完毕的事件；canShowMask 为 true 时首页可以显示引导遮罩。
 */
public class DialogEventBean {
    private boolean canShowMask;

    public DialogEventBean(boolean canShowMask) {
        this.canShowMask = canShowMask;
    }

    public boolean isCanShowMask() {
        return canShowMask;
    }
}
