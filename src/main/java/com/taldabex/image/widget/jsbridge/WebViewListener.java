/*
 * No-op callbacks to which BridgeWebView forwards page start and finish, progress, title, file
 * chooser and tel: events; subclasses override only what they need.
 */
package com.taldabex.image.widget.jsbridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * BridgeWebView 页面加载过程的回调，按需重写
 */
public class WebViewListener {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * 页面要选文件；不处理时取消这次选择，页面才能再次发起
     */
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
        // Answering null ends the pending request. BridgeWebView has already told the WebView the
        // callback will be answered, so an override must answer it too.
        filePathCallback.onReceiveValue(null);
    }

    /**
     * 页面点击 tel: 链接，telNumber 为完整的 tel: 地址
     */
    public void onTelCall(WebView view, String telNumber) {
    }
}
