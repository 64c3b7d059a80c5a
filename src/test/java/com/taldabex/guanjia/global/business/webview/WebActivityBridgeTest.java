/*
 * Drives WebActivity's web view through Robolectric's ShadowWebView without running any
 * JavaScript: open starts the activity on a URL, pageLoaded fires the web client's finished
 * callback, pageCalls hands the bridge interface a message as the page's script would, and
 * lastMessageToPage reads back the script the app evaluated in reply. Bridge tests call them in
 * that order, loading the page before talking to it. The other tests call the web view's client
 * callbacks directly, and the cookie test sets a user before opening so the cookie is written at
 * start-up.
 */
package com.taldabex.guanjia.global.business.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.utils.UserInfoUtils;

import com.taldabex.guanjia.global.business.webview.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page in the host's web view calls the app through window.WebViewJavascriptBridge (its messages reach
 * the app through the QdJsBridge interface), and the app answers the page through its "webviewCallback" handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebActivityBridgeTest {

    private WebActivity open() {
        return open("https://h5.example/notice");
    }

    private WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        // The URL travels as the WebActivity.URL extra; setup then runs start-up, which loads it
        // into the web view.
        intent.putExtra(WebActivity.URL, url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** the page has loaded: the bridge is injected into it */
    private static void pageLoaded(WebView webView) {
        // Passing the shadow's last loaded URL makes the callback see the page the activity itself
        // loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    private static void pageCalls(WebView webView, String action, String data) throws Exception {
        // The interface object's class is not named here, so send(String) is found by reflection,
        // and setAccessible lets the call through whatever the class's own access.
        Object bridge = ((ShadowWebView) shadowOf(webView)).getJavascriptInterface("QdJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        JSONObject message = new JSONObject();
        message.put("handlerName", action);
        message.put("data", data);
        // A fixed callbackId lets a test match the reply, whose responseId must echo "js_cb_1".
        message.put("callbackId", "js_cb_1");
        send.invoke(bridge, message.toJSONString());
        // Running the main looper's queue makes any reply the handler posted get evaluated before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the last message the app handed to the page's bridge */
    private static JSONObject lastMessageToPage(WebView webView) {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(js, js.startsWith(prefix) && js.endsWith(");"));
        // The argument is a JSON string literal that holds the message's JSON, so it is parsed
        // twice: once into a String, then into an object; length - 2 drops the closing ");".
        return JSON.parseObject(JSON.parseObject(js.substring(prefix.length(), js.length() - 2), String.class));
    }

    @Test
    public void menuSetByThePageIsShownAndATapGoesBackToThePage() throws Exception {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://h5.example/notice", shadowOf(webView).getLastLoadedUrl());
        pageLoaded(webView);

        // The data field is itself a JSON string nested inside the message.
        pageCalls(webView, "jsShowMenuList", "{\"menuList\":[{\"name\":\"Share\",\"content\":\"share-notice\"}]}");
        TextView menu = activity.findViewById(R.id.menu_btn);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("Share", menu.getText().toString());

        menu.performClick();
        JSONObject message = lastMessageToPage(webView);
        assertEquals("webviewCallback", message.getString("handlerName"));
        String data = message.getString("data");
        // The callback's data must carry both the click action and the chosen item's content.
        assertTrue(data, data.contains("menuClick") && data.contains("share-notice"));
    }

    @Test
    public void pageLearnsThatWeChatIsNotInstalled() throws Exception {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        pageLoaded(webView);

        pageCalls(webView, "jsIsIntallApp", "{\"appNameType\":1}");
        JSONObject data = JSON.parseObject(lastMessageToPage(webView).getString("data"));
        assertEquals("isInstallAppResult", data.getString("action"));
        assertEquals(Boolean.FALSE, data.getJSONObject("entity").getBoolean("isInstall"));
    }

    @Test
    public void aPhoneLinkOnThePageOpensTheDialer() {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);

        // true means the app handled the tel: link itself instead of loading it, so the dial
        // intent should be the next started activity.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void aCallWithDataThatDoesNotParseIsStillAnswered() throws Exception {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        pageLoaded(webView);

        // Data that is not JSON still gets a reply tied to the call's callbackId, with no response
        // data.
        pageCalls(webView, "jsIsIntallApp", "appNameType=1");
        JSONObject answer = lastMessageToPage(webView);
        assertEquals("js_cb_1", answer.getString("responseId"));
        assertNull(answer.getString("responseData"));
    }

    @Test
    public void aPickerThatReturnsNoFileStillAnswersThePage() {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        final List<Uri[]> answers = new ArrayList<>();
        // The collected list stands in for the page's file callback; no chooser parameters are
        // passed.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

        // An OK result whose intent has no data must still call the callback exactly once, with
        // null.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void theUsersCookieGoesToTheAppsOwnPagesOnly() {
        UserInfoBean user = new UserInfoBean();
        user.setId("u1");
        user.setUserToken("token");
        UserInfoUtils.getInstance().setUserInfo(user);
        CookieManager cookies = CookieManager.getInstance();

        // The app's own pages sit under the gj.baseUrl system property; its cookie value starts
        // with "X=".
        String ownPage = System.getProperty("gj.baseUrl") + "files/static/agreement.html";
        open(ownPage);
        String cookie = cookies.getCookie(ownPage);
        assertTrue(cookie, cookie != null && cookie.startsWith("X="));

        // A page on another host must get no cookie even though the same user is signed in.
        open("https://h5.example/notice");
        assertNull(cookies.getCookie("https://h5.example/notice"));
    }
}
