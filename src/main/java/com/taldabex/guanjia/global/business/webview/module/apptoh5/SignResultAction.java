/*
 * Builds the message that carries the signature result back to the page: an "action" of
 * "signResult", with the string from the constructor under the entity key "signResult".
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;

import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 签名结果（签名图片）回给页面
 */
public class SignResultAction extends GJWebBaseAction {

    private String signResult;

    public SignResultAction(BridgeWebView webView, String signResult) {
        super(webView);
        this.signResult = signResult;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "signResult");
        Map<String, Object> entityMap = new HashMap<>();
        // The value goes in unchanged; a null is kept as a null entry rather than being dropped.
        entityMap.put("signResult", signResult);
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
