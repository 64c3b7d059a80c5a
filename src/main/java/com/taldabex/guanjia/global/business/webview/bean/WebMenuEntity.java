/*
 * Wrapper for the page's menu entries; getMenuList returns null when the field was absent, and the
 * list may be empty.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

/**
 * jsShowMenuList 的参数：菜单列表
 */
public class WebMenuEntity extends BaseBean {

    private List<WebMenuBean> menuList;

    public List<WebMenuBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<WebMenuBean> menuList) {
        this.menuList = menuList;
    }
}
