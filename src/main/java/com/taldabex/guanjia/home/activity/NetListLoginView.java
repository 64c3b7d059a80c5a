package com.taldabex.guanjia.home.activity;

/**
 * 列表页登录状态回调
 */

public interface NetListLoginView {

    /**
     * 检测登录成功
     */
    public void onCheckLoginOk();

    /**
     * 检测未登录状态
     */
    public void onNotLogin();

    /**
     * 加载网络列表
     */
    public void loadNetList();
}
