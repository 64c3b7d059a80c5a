/*
 * Plain holder of two page-supplied strings with no validation; either may be null if the page
 * leaves it out.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * 页面通过 jsShowMenuList 设置的右上角菜单项；点击时原样（name、content）回给页面
 */
public class WebMenuBean extends BaseBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
