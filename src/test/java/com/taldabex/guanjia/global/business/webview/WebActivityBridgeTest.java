package com.taldabex.guanjia.global.business.webview;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.global.business.webview.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page in the host's web view calls the app through the js bridge (GJBridgeNative.send), and the
 * app answers the page through its "webviewCallback" handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebActivityBridgeTest {

    private WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra(WebActivity.URL, "https://h5.example/notice");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static void pageCalls(WebView webView, String action, String data) throws Exception {
        Object bridge = ((ShadowWebView) shadowOf(webView)).getJavascriptInterface("GJBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, action, data, "js_1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuSetByThePageIsShownAndATapGoesBackToThePage() throws Exception {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://h5.example/notice", shadowOf(webView).getLastLoadedUrl());

        pageCalls(webView, "jsShowMenuList", "{\"menuList\":[{\"name\":\"Share\",\"content\":\"share-notice\"}]}");
        TextView menu = activity.findViewById(R.id.menu_btn);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("Share", menu.getText().toString());

        menu.performClick();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"handlerName\":\"webviewCallback\""));
        assertTrue(js, js.contains("menuClick") && js.contains("share-notice"));
    }

    @Test
    public void pageLearnsThatWeChatIsNotInstalled() throws Exception {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);

        pageCalls(webView, "jsIsIntallApp", "{\"appNameType\":1}");
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("isInstallAppResult"));
        assertTrue(js, js.contains("\\\"isInstall\\\":false"));
    }
}
