package com.calsalia.punching;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calsalia.punching.launch.PunchLauncher;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.base.BaseApplication;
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
 * The server stand-in (one a run: the launcher prefixes the plug-in's paths once), launched as the
 * host's EnvSelector does, and the host user signed in on it as the host's login leaves it.
 */
public final class PunchTestEnv {
    public static final String MOBILE = "13800000001";
    public static StubServer server;

    private PunchTestEnv() {
    }

    public static UserInfoBean signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.getInstance(app);
        ApplicationUtil.init(app);
        if (server == null) {
            server = StubServer.start(0);
            PunchLauncher.launch(MOBILE, 0, server.url());
        }
        ApplicationProxy.getSingleInstance().init(false, app);
        UserInfoBean user = JSON.parseObject(post(server.url() + "api/json/gjUser/login",
                "mobile=" + MOBILE + "&password=Gj123456")).getJSONObject("data").getObject("member", UserInfoBean.class);
        UserInfoUtils.getInstance().setUserInfo(user);
        return user;
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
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
