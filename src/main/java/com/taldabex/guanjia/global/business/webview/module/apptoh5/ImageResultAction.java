/*
 * Builds the message that hands picked images back to the web page: getParams returns an "action"
 * of "imageResult" and an "entity" map holding the base64 list and the uploaded-URL list from the
 * bean passed to the constructor.
 */
package com.taldabex.guanjia.global.business.webview.module.apptoh5;

import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.guanjia.global.business.webview.bean.ImageCallbackBean;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.base.GJWebBaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 选好的图片（base64 和/或上传后的地址）回给页面
 */
public class ImageResultAction extends GJWebBaseAction {

    private ImageCallbackBean imageCallbackBean;

    public ImageResultAction(BridgeWebView webView, ImageCallbackBean imageCallbackBean) {
        super(webView);
        this.imageCallbackBean = imageCallbackBean;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "imageResult");
        Map<String, Object> entityMap = new HashMap<>();
        // Both lists go in even when one is null, because HashMap keeps null values, so the page
        // always gets both keys.
        entityMap.put("base64ImageList", imageCallbackBean.getBase64ImageList());
        entityMap.put("urlImageList", imageCallbackBean.getUrlImageList());
        paramsMap.put("entity", entityMap);
        return paramsMap;
    }
}
