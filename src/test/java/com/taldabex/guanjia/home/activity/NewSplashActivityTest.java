/*
 * Robolectric test that the launcher splash screen moves on to the login screen when no user is
 * stored and every back-end call fails. setUp starts an HttpServer on a free loopback port that
 * answers 500 with no body on every path, points EasyHttp at it, stores the privacy flag as
 * accepted and removes any stored user; tearDown stops the server. The test then polls until the
 * splash starts an activity.
 */
package com.taldabex.guanjia.home.activity;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewSplashActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // a back end on loopback that fails every request: no poster, no stored user
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends no response body, and closing the exchange finishes the answer.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // commit writes synchronously, so the flag is stored before the splash activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("privacy_policy", true).commit();
        UserInfoUtils.getInstance().removeUserInfo();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void splashWithoutStoredUserOpensLogin() throws Exception {
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

        Intent next = null;
        // Polls for up to 10 seconds. The real sleep gives the HTTP worker threads time to answer,
        // and idleFor advances the paused main looper by 200 ms each round so posted callbacks and
        // delayed messages run.
        long deadline = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash started nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
