/*
 * Builds the message sent when a menu item that the page set up is tapped: an "action" of
 * "menuClick", with the item's name and content in the entity.
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.guanjia.global.business.webview.bean.WebMenuBean;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 点了页面设置的菜单项，把该项回给页面
 */
public class MenuClickAction extends GJWebBaseAction {

    private WebMenuBean menu;

    public MenuClickAction(BridgeWebView webView, WebMenuBean menu) {
        super(webView);
        this.menu = menu;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "menuClick");
        Map<String, Object> entityMap = new HashMap<>();
        // menu must be non-null by the time getParams runs, because its getters are called
        // directly.
        entityMap.put("name", menu.getName());
        entityMap.put("content", menu.getContent());
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
