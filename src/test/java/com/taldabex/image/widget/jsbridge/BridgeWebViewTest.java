/*
 * Feeds three raw JSON messages to BridgeWebView.handleMessageFromJs and records which handler
 * gets each message, with what data.
 */
package com.taldabex.image.widget.jsbridge;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BridgeWebViewTest {

    @Test
    public void messagesFromPageReachTheirHandler() {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        final List<String> got = new ArrayList<>();
        webView.registerHandler("jsCallApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                got.add("jsCallApp:" + data);
            }
        });
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                got.add("default:" + data);
            }
        });

        // The data field is itself an escaped JSON string, and the handler must receive it
        // unescaped.
        webView.handleMessageFromJs("{\"handlerName\":\"jsCallApp\",\"data\":\"{\\\"action\\\":\\\"close\\\"}\"}");
        // A message without handlerName goes to the default handler.
        webView.handleMessageFromJs("{\"data\":\"hello\"}");
        // An unknown handler name reaches neither handler, so the expected list has only two
        // entries.
        webView.handleMessageFromJs("{\"handlerName\":\"unknown\",\"data\":\"x\"}");

        assertEquals("[jsCallApp:{\"action\":\"close\"}, default:hello]", got.toString());
    }
}
