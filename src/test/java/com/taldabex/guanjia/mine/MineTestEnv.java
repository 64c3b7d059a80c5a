package com.taldabex.guanjia.mine;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.model.HttpHeaders;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up for the mine and fee screens: the server stand-in on loopback and a user signed in
 * on it as the login screen leaves him (session header on EasyHttp, user info stored).
 */
public final class MineTestEnv {

    private MineTestEnv() {
    }

    public static StubServer startSignedIn(String mobile) throws Exception {
        StubServer server = StubServer.start(0);
        EasyHttp.getInstance().setBaseUrl(server.url());
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/json/gjUser/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("mobile=" + mobile + "&password=Gj123456").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        UserInfoBean user = JSON.parseObject(body.toString("UTF-8")).getJSONObject("data")
                .getObject("member", UserInfoBean.class);
        HttpHeaders headers = new HttpHeaders();
        headers.put("saas_sessionId_online", user.getSaas_sessionId_online());
        EasyHttp.getInstance().addCommonHeaders(headers);
        UserInfoUtils.getInstance().setUserInfo(user);
        return server;
    }

    /** runs the main looper until the condition holds (answers arrive on worker threads) */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }
}
