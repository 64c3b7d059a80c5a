/*
 * Builds the reply that tells the page whether an app is installed: an "action" of
 * "isInstallAppResult" with an entity holding the app type code and the installed flag, both given
 * to the constructor.
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;

import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 某应用是否已安装，回给页面
 */
public class IsInstallAppResultAction extends GJWebBaseAction {

    /**
     * These are boxed types, so either value may be null and is then sent as a null entry.
     */
    private Integer appNameType;
    private Boolean isInstall;

    public IsInstallAppResultAction(BridgeWebView webView, Integer appNameType, Boolean isInstall) {
        super(webView);
        this.appNameType = appNameType;
        this.isInstall = isInstall;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "isInstallAppResult");
        Map<String, Object> entityMap = new HashMap<>();
        entityMap.put("appNameType", appNameType);
        entityMap.put("isInstall", isInstall);
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
