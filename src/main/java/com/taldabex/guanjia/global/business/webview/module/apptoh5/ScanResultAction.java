/*
 * Builds the message that carries a scan result back to the page: an "action" of "scanResult",
 * with the scanned string from the constructor under the entity key of the same name.
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;

import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫描结果回给页面
 */
public class ScanResultAction extends GJWebBaseAction {

    private String scanResult;

    public ScanResultAction(BridgeWebView webView, String scanResult) {
        super(webView);
        this.scanResult = scanResult;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "scanResult");
        Map<String, Object> entityMap = new HashMap<>();
        // The string is passed through unchanged, and a null is kept as a null entry.
        entityMap.put("scanResult", scanResult);
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
