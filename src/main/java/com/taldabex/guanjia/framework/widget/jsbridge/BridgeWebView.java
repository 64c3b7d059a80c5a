package com.taldabex.guanjia.framework.widget.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 js 桥的 WebView。
 * 页面调原生：window.GJBridge.callHandler(name, data, cb)，经 GJBridgeNative.send 到这里，
 * 按名称找注册的 BridgeHandler，没有时交给 BridgeManager.doAction，再没有时交给默认处理；
 * 结果经 GJBridge._onResponse(callbackId, data) 回给页面。
 * 原生调页面：callHandler(name, data, callback)，页面用 GJBridge.registerHandler 注册的函数处理，
 * 结果经 GJBridgeNative.response 回到 callback。
 */
public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "GJBridgeNative";

    /** 页面加载完成后注入的桥脚本 */
    private static final String BRIDGE_JS = "(function(){if(window.GJBridge&&window.GJBridge.ready){return;}"
            + "var n=window." + NATIVE_NAME + ",cbs={},hs={},seq=0;"
            + "function s(d){return typeof d==='string'?d:JSON.stringify(d===undefined?null:d);}"
            + "window.GJBridge={ready:true,"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++seq);cbs[id]=cb;}n.send(name,s(data),id);},"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "_onResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}},"
            + "_handleMessageFromNative:function(m){var h=hs[m.handlerName];if(!h){if(m.callbackId){n.response(m.callbackId,null);}return;}"
            + "h(m.data,function(r){if(m.callbackId){n.response(m.callbackId,s(r));}});}};"
            + "var e=document.createEvent('Events');e.initEvent('GJBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultJsHandler();
    private BridgeManager bridgeManager;
    private WebViewListener webViewListener;
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeInterface(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient());
        setWebChromeClient(new BridgeChromeClient());
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setBridgeManager(BridgeManager bridgeManager) {
        this.bridgeManager = bridgeManager;
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    /**
     * 调页面注册的 handlerName，页面的结果回到 callback（可为 null）
     */
    public void callHandler(String handlerName, String data, JsCallback callback) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callback != null) {
            String callbackId = "native_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callback);
            message.put("callbackId", callbackId);
        }
        runJs("window.GJBridge&&GJBridge._handleMessageFromNative(" + message.toJSONString() + ");");
    }

    /**
     * 页面发来一次调用（主线程）
     */
    void dispatchFromJs(String handlerName, String data, final String callbackId) {
        JsCallback responder = new JsCallback() {
            @Override
            public void onCallBack(String result) {
                if (callbackId == null || callbackId.length() == 0) {
                    return;
                }
                runJs("window.GJBridge&&GJBridge._onResponse(" + JSONObject.toJSONString(callbackId)
                        + "," + JSONObject.toJSONString(result) + ");");
            }
        };
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, responder);
        } else if (bridgeManager != null && handlerName != null && handlerName.length() > 0) {
            bridgeManager.doAction(handlerName, data, responder);
        } else if (defaultHandler != null) {
            defaultHandler.handler(data, responder);
        }
    }

    /**
     * 页面对一次 callHandler 的回复（主线程）
     */
    void dispatchResponse(String callbackId, String data) {
        JsCallback callback = responseCallbacks.remove(callbackId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    private void runJs(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * 页面经 window.GJBridgeNative 调到这里；这些方法在 WebView 的后台线程上调用，转到主线程处理
     */
    private class NativeInterface {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatchFromJs(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatchResponse(callbackId, data);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("tel:")) {
                if (webViewListener != null) {
                    webViewListener.onTelCall(view, url);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewListener != null) {
                webViewListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            runJs(BRIDGE_JS);
            if (webViewListener != null) {
                webViewListener.onPageFinished(view, url);
            }
        }
    }

    private class BridgeChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webViewListener != null) {
                webViewListener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webViewListener != null && title != null) {
                webViewListener.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (webViewListener == null) {
                return false;
            }
            webViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            return true;
        }
    }
}
