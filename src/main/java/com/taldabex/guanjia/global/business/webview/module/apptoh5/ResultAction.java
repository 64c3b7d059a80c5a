/*
 * Builds the failure reply to the page: an "action" of "result", with an entity whose result is
 * always the string "0" and whose msg is the reason passed to the constructor.
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;

import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作失败时回给页面，msg 为失败原因（可为空）
 */
public class ResultAction extends GJWebBaseAction {

    private String msg;

    public ResultAction(BridgeWebView webView, String msg) {
        super(webView);
        this.msg = msg;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "result");
        Map<String, Object> entityMap = new HashMap<>();
        entityMap.put("result", "0");
        // A null msg still goes into the map, so the page sees the msg key with no value.
        entityMap.put("msg", msg);
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
