package com.selvevio.sdk;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.model.HttpHeaders;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every part's tests share: a fresh process-wide event bus, a user signed in on the server
 * stand-in as the host's login leaves him, requests with his session, and waiting for answers that
 * arrive on worker threads.
 */
public final class BackEndTestEnv {
    private static String session;

    private BackEndTestEnv() {
    }

    /** Screens that earlier tests left open keep their subscriptions: they must not hear this test's events. */
    public static void freshEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh server stand-in with mobile signed in on it through EasyHttp (base URL, session header). */
    public static StubServer startSignedIn(String mobile) throws Exception {
        freshEventBus();
        StubServer server = StubServer.start(0);
        EasyHttp.getInstance().setBaseUrl(server.url());
        UserInfoBean user = signIn(server, mobile);
        HttpHeaders headers = new HttpHeaders();
        headers.put("saas_sessionId_online", user.getSaas_sessionId_online());
        EasyHttp.getInstance().addCommonHeaders(headers);
        return server;
    }

    /** The host's login of mobile on the server stand-in; the user is stored as the login stores him. */
    public static UserInfoBean signIn(StubServer server, String mobile) throws Exception {
        session = null;
        UserInfoBean user = JSON.parseObject(http(server.url() + "api/json/gjUser/login",
                "mobile=" + mobile + "&password=Gj123456")).getJSONObject("data").getObject("member", UserInfoBean.class);
        session = user.getSaas_sessionId_online();
        UserInfoUtils.getInstance().setUserInfo(user);
        return user;
    }

    /** GET (form null) or POST of a form, with the session of the last sign-in; the answer's text */
    public static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (session != null) {
            c.setRequestProperty("saas_sessionId_online", session);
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

    /** Runs the main looper (and lets the network threads work) until the condition holds; false after 10 s. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", await(condition));
    }
}
