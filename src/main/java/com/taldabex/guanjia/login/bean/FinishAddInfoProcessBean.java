package com.taldabex.guanjia.login.bean;

/**
 * 补充资料流程结束的事件：收到后，流程里的各页关闭。
 */
public class FinishAddInfoProcessBean {
}
