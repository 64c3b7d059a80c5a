/*
 * Prepares a signed-in app for the host screens' tests. signIn rebinds the sdk's process-wide
 * application and database to the current test and starts a StubServer. It then points the HTTP
 * client at that server, logs in through the real login screen and starts the IM init service,
 * waiting until the IM client reports CONNECTED. waitFor is the shared polling loop: it alternates
 * real sleeps, which let network threads progress, with idling of the main looper, which delivers
 * their posted results. open builds an activity from an intent and runs it to resumed.
 */
package com.taldabex.guanjia.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.global.func.service.RongIMInitService;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.http.EasyHttp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in, signs the seeded office head in through the login screen and connects the IM. */
public final class MessageTestEnv {

    private MessageTestEnv() {
    }

    public static StubServer signIn() throws Exception {
        // the sdk keeps the first test's application and the user's database as process-wide singletons:
        // point them at this test's application (and its data folder)
        ApplicationUtil.init(RuntimeEnvironment.getApplication());
        DbManager.getInstance("").clearInstance();
        StubServer server = StubServer.start(0);
        // All later app requests go to this test's server, because the base URL is set before the
        // login screen exists.
        EasyHttp.getInstance().setBaseUrl(server.url());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("Gj123456");
        login.findViewById(R.id.tv_login).performClick();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the recorded intent, so the first non-null one is kept
        // in next[0] for the assertion below.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(login).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(GjMainActivity.class.getName(), next[0].getComponent().getClassName());

        // Creates the IM init service and runs one start command on it directly; the test then
        // waits for the IM connection.
        Robolectric.buildIntentService(RongIMInitService.class).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RongIM.getInstance().getCurrentConnectionStatus()
                        == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
            }
        });
        return server;
    }

    /** Runs the main looper (and lets the network threads work) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms of wall time. The condition is checked before any sleep, so one
        // that already holds returns at once. Each later round sleeps 50 ms of real time and then
        // advances the main looper by 200 ms of scheduled time. Once the deadline passes, the
        // assertion fails with "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        assertNotNull(activity.getWindow().getDecorView());
        return activity;
    }
}
