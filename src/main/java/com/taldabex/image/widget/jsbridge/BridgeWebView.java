/*
 * Two-way JSON message channel between native code and the page's script. Native calls made
 * through callHandler wait in startupMessages until onPageFinished injects BRIDGE_JS, and are then
 * delivered by evaluating _handleMessageFromNative. Page messages arrive through the JS_INTERFACE
 * object's send and are posted to the main thread, where handleMessageFromJs routes them. A
 * message with a responseId completes a stored native callback; any other message goes to a named
 * handler, the default handler or the BridgeManager. Each request gets a responder that answers
 * with a responseId message only when the page supplied a callbackId.
 */
package com.taldabex.image.widget.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App 与 H5 互相调用的 WebView。
 * 页面加载完成后注入 window.WebViewJavascriptBridge（init / send / registerHandler / callHandler），
 * 并触发 document 的 WebViewJavascriptBridgeReady 事件；双方的消息都是 JSON：
 * {handlerName, data, callbackId} 为调用，{responseId, responseData} 为对某次调用的应答。
 * H5 发来的消息经 JavascriptInterface 到达，切回主线程后交给注册的 BridgeHandler；
 * 带名称却没有注册的交给 BridgeManager.doAction（设置了时），不带名称的交给默认处理。
 */
public class BridgeWebView extends WebView {

    /**
     * Name under which JsInterface is exposed to the page; BRIDGE_JS calls window.QdJsBridge.send,
     * so the two must match.
     */
    private static final String JS_INTERFACE = "QdJsBridge";
    /**
     * Evaluated on every page finish; the early return stops a second injection on the same page
     * from wiping handlers and pending callbacks. Page callbacks get ids js_cb_1, js_cb_2 and so
     * on from uid, and unnamed messages go to the function passed to init.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1,messageHandler;"
            + "function doSend(m){window." + JS_INTERFACE + ".send(JSON.stringify(m));}"
            + "function call(name,data,cb){var m={handlerName:name||'',data:data};"
            + "if(cb){var id='js_cb_'+(uid++);callbacks[id]=cb;m.callbackId=id;}doSend(m);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){messageHandler=h;},"
            + "send:function(data,cb){call('',data,cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){call(name,data,cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=function(r){if(m.callbackId){doSend({responseId:m.callbackId,responseData:r});}};"
            + "var h=m.handlerName?handlers[m.handlerName]:messageHandler;if(h){h(m.data,respond);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    /**
     * Handlers the page can call by name; registering again under the same name replaces the
     * earlier one.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Native callbacks waiting for a page answer, keyed by callbackId; each is removed when its
     * responseId arrives, so it fires at most once.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * 页面注入完成前 App 发出的消息，注入后依次发出
     */
    private List<String> startupMessages = new ArrayList<>();
    /**
     * Moves page messages off the JavaScript interface thread so handleMessageFromJs runs on the
     * main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultBridgeHandler();
    private BridgeManager bridgeManager;
    private WebViewListener webViewListener;
    /**
     * Counter combined with the clock to build distinct native callback ids.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Without JavaScript neither the injected bridge nor the interface object can run.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are consumed even without a listener, so the WebView never navigates
                // to them.
                if (url != null && url.startsWith("tel:")) {
                    if (webViewListener != null) {
                        webViewListener.onTelCall(view, url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A null list means the previous page already flushed its queue; recreating it
                // makes messages sent before this page's bridge exists wait again.
                if (startupMessages == null) {
                    startupMessages = new ArrayList<>();
                }
                if (webViewListener != null) {
                    webViewListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injection comes first so _handleMessageFromNative exists before queued messages
                // are evaluated; nulling the list afterwards switches queueMessage to direct
                // dispatch.
                evaluateJavascript(BRIDGE_JS, null);
                if (startupMessages != null) {
                    for (String message : startupMessages) {
                        dispatchToJs(message);
                    }
                    startupMessages = null;
                }
                if (webViewListener != null) {
                    webViewListener.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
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
                // Returning false without a listener leaves the chooser to the WebView; returning
                // true hands filePathCallback to the listener, which must answer it.
                if (webViewListener == null) {
                    return false;
                }
                webViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                return true;
            }
        });
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }

    /**
     * H5 调 send（不带名称）时的处理
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 接手带名称、却没有单独注册处理的调用
     */
    public void setBridgeManager(BridgeManager bridgeManager) {
        this.bridgeManager = bridgeManager;
    }

    /**
     * 注册供 H5 callHandler(name, ...) 调用的处理
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, leaving any earlier handler under that name in place.
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * 调用 H5 注册的 handlerName，H5 应答后回调 callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callBack != null) {
            // The id is java_cb_ plus the counter plus the millisecond clock; the counter keeps
            // ids distinct within the same millisecond.
            String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            message.put("callbackId", callbackId);
        }
        queueMessage(message.toJSONString());
    }

    private void queueMessage(String message) {
        // Between page start and page finish the message is held; at any other time it is
        // evaluated immediately.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchToJs(message);
        }
    }

    private void dispatchToJs(String message) {
        // The JSON text is encoded again as a quoted, escaped string literal, so quotes or
        // newlines in the payload cannot break the evaluated script; the page side parses it back.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSON.toJSONString(message) + ");", null);
    }

    /**
     * 处理 H5 发来的一条消息（主线程）
     */
    void handleMessageFromJs(String json) {
        JSONObject message = JSON.parseObject(json);
        String responseId = message.getString("responseId");
        // Answers to native calls are matched by responseId; an unknown or already used id is
        // dropped silently.
        if (!TextUtils.isEmpty(responseId)) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.getString("responseData"));
            }
            return;
        }
        final String callbackId = message.getString("callbackId");
        // Built for every request, but it replies only when the page supplied a callbackId;
        // otherwise calling it does nothing.
        CallBackFunction responder = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (!TextUtils.isEmpty(callbackId)) {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                    // Replies also go through queueMessage, so they are held if a new page is
                    // still loading.
                    queueMessage(response.toJSONString());
                }
            }
        };
        String handlerName = message.getString("handlerName");
        // An empty or missing name selects the default handler. A named call with no registered
        // handler goes to the BridgeManager, and is dropped if none is set.
        BridgeHandler handler = TextUtils.isEmpty(handlerName) ? defaultHandler : handlers.get(handlerName);
        if (handler != null) {
            handler.handler(message.getString("data"), responder);
        } else if (bridgeManager != null && !TextUtils.isEmpty(handlerName)) {
            bridgeManager.doAction(handlerName, message.getString("data"), responder);
        }
    }

    private class JsInterface {

        /**
         * The WebView calls this on its own background thread rather than the UI thread, so the
         * work is posted to mainHandler.
         */
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }
}
