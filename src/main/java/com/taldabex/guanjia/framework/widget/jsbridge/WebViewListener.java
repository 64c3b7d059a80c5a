package com.taldabex.guanjia.framework.widget.jsbridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * BridgeWebView 把页面的加载进度、标题、开始/结束、选文件和拨号交给它。
 */
public abstract class WebViewListener {

    /**
     * 进度的默认处理什么也不做；页面覆写时先调 super
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public abstract void onReceivedTitle(WebView view, String title);

    public abstract void onPageStarted(WebView view, String url, Bitmap favicon);

    public abstract void onPageFinished(WebView view, String url);

    public abstract void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * 页面点了 tel: 链接，tel 是整个链接
     */
    public abstract void onTelCall(WebView view, String tel);
}
