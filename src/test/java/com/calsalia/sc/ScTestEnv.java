package com.calsalia.sc;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.model.HttpHeaders;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fresh server stand-in and the host user signed in on it, as the host's login leaves EasyHttp
 * (base URL, session header) and the stored user.
 */
public final class ScTestEnv {
    public static final String MOBILE = "13800000001";
    private static String token;

    private ScTestEnv() {
    }

    public static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.getInstance(app);
        ApplicationUtil.init(app);
        EasyHttp.init(app);
        ApplicationProxy.getSingleInstance().init(false, app);
        StubServer server = StubServer.start(0);
        EasyHttp.getInstance().setBaseUrl(server.url());
        token = null;
        UserInfoBean user = JSON.parseObject(http(server.url() + "api/json/gjUser/login",
                "mobile=" + MOBILE + "&password=Gj123456")).getJSONObject("data").getObject("member", UserInfoBean.class);
        token = user.getSaas_sessionId_online();
        HttpHeaders headers = new HttpHeaders();
        headers.put("saas_sessionId_online", token);
        EasyHttp.getInstance().addCommonHeaders(headers);
        UserInfoUtils.getInstance().setUserInfo(user);
        return server;
    }

    /** GET (form null) or POST of a form, with the session once signed in; the answer's text */
    public static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            c.setRequestProperty("saas_sessionId_online", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }
}
