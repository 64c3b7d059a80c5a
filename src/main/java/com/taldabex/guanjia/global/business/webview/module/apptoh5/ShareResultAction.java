/*
 * Reports the outcome of a share back to the page. getParams builds the message that
 * GJWebBaseAction.sendAction serializes: an "action" of "shareResult" plus an "entity" map holding
 * the share type and result given to the constructor.
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享成功或者取消
 *
 */

public class ShareResultAction extends GJWebBaseAction {

    /**
     * These are the values used for shareResult: "1" means the share succeeded and "0" means it
     * failed or was cancelled.
     */
    public static String ResultSuccess = "1";
    public static String ResultFail = "0";

    private String shareType;
    private String shareResult;

    public ShareResultAction(BridgeWebView webView, String shareType, String shareResult) {
        super(webView);
        this.shareResult = shareResult;
        this.shareType = shareType;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // For type x and result "1", the map holds action=shareResult and entity={shareType=x,
        // shareResult=1}.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "shareResult");
        Map<String, Object> entityMap = new HashMap<>();
        entityMap.put("shareType", shareType);
        entityMap.put("shareResult", shareResult);
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
