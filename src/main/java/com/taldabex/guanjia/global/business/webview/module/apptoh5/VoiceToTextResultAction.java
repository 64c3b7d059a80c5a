/*
 * Builds the message that carries text from voice recognition back to the page: an "action" of
 * "voiceToTextResult", with the text under the entity key "text".
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;

import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音转成的文字回给页面
 */
public class VoiceToTextResultAction extends GJWebBaseAction {

    private String text;

    public VoiceToTextResultAction(BridgeWebView webView, String text) {
        super(webView);
        this.text = text;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "voiceToTextResult");
        Map<String, Object> entityMap = new HashMap<>();
        // The text is passed through as given, so an empty or null result reaches the page as is.
        entityMap.put("text", text);
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
