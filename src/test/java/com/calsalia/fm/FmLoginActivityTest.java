/*
 * Drives the plug-in's entry activity under Robolectric with no network and checks where it
 * routes. Each test builds the entry intent with the host user as JSON and a plugin_param JSON,
 * creates the activity, and drains the main looper. It then takes the next started activity from
 * the application's shadow. A stored FM user with an action opens the work-order list, a woid
 * opens the order detail, and with no stored user or no action nothing starts and the entry
 * finishes.
 */
package com.calsalia.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.activity.FmJobDetailNewActivity;
import com.calsalia.fm.activity.FmLoginActivity;
import com.calsalia.fm.activity.FmMainListActivity;
import com.selvevio.bean.guanjia.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The entry of the plug-in as the host opens it: an implicit intent with the host user and
 * "plugin_param"; without a network the login falls back to the FM user stored on this phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FmLoginActivityTest {
    /**
     * This implicit action must stay mapped to FmLoginActivity in the manifest, because
     * storedUserOpensWorkOrderList resolves it through the package manager.
     */
    private static final String ENTRY_ACTION = "com.calsalia.fm.moudle.fm_login_activity";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The returned host user is dropped; the call is kept for what it prepares in the shared
        // test environment.
        FmTestEnv.hostUser();
        // Clears the active network so the login cannot reach a server and must fall back to the
        // FM user stored on the device.
        FmTestEnv.offline();
    }

    private FmLoginActivity launch(String pluginParam) {
        Intent intent = new Intent(ENTRY_ACTION);
        // setClass makes the intent explicit while keeping the action, so the activity sees the
        // same action the host sends.
        intent.setClass(app, FmLoginActivity.class);
        intent.putExtra("plugin_gjuser_json", JSON.toJSONString(FmTestEnv.hostUser()));
        intent.putExtra("plugin_param", pluginParam);
        FmLoginActivity activity = Robolectric.buildActivity(FmLoginActivity.class, intent).create().get();
        // Only create() runs, so routing that the activity posts to the main looper during create
        // happens here, before any assert reads the started activities.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void storedUserOpensWorkOrderList() {
        // Flags 0 check only that the manifest registers the action.
        ResolveInfo info = app.getPackageManager().resolveActivity(new Intent(ENTRY_ACTION), 0);
        assertNotNull(info);
        assertEquals(FmLoginActivity.class.getName(), info.activityInfo.name);
        FmTestEnv.storeFmUser();
        FmLoginActivity activity = launch("{\"action\":\"com.calsalia.fm.plugin.action_fm_new\"}");
        // Pops the first queued start; null means the entry started nothing.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FmMainListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHostUsersTokenAndMobileAreNotLogged() {
        FmTestEnv.storeFmUser();
        UserInfoBean user = FmTestEnv.hostUser();
        user.setUserToken("tk-secret-1");
        Bundle bundle = new Bundle();
        bundle.putString("plugin_gjuser_json", JSON.toJSONString(user));
        bundle.putString("plugin_param", "{\"action\":\"com.calsalia.fm.plugin.action_fm_new\"}");
        // Clearing first means the scan below only sees logs from this launch.
        ShadowLog.clear();
        FmLoginActivity.startActivity(app, bundle);
        // The static helper's own intent is captured and then created, so the test covers the
        // intent the host would really send.
        Intent entry = Shadows.shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FmLoginActivity.class, entry).create();
        ShadowLooper.idleMainLooper();
        // The entry's own start was popped above, so this next start is the one the entry activity
        // made.
        assertEquals(FmMainListActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // String.valueOf keeps a null message from throwing; the token and the phone number
            // must not appear in any log line.
            assertFalse(item.msg, String.valueOf(item.msg).contains("tk-secret-1") || String.valueOf(item.msg).contains(FmTestEnv.PHONE));
        }
    }

    @Test
    public void orderIdOpensOrderDetail() {
        FmTestEnv.storeFmUser();
        // Uses the "toaction" key, not "action", together with woid; the woid must reach the
        // detail page as a String extra named orderId.
        launch("{\"toaction\":\"com.calsalia.fm.plugin.action_fm_new\",\"woid\":\"1001\"}");
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FmJobDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("orderId"));
    }

    @Test
    public void noStoredLoginForThisPhoneOpensNothing() {
        // No FM user is stored, and being offline rules out a login, so nothing may start.
        FmLoginActivity activity = launch("{\"action\":\"com.calsalia.fm.plugin.action_fm_new\"}");
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingActionClosesEntry() {
        FmTestEnv.storeFmUser();
        // Empty params, with a stored user, still must not route anywhere.
        FmLoginActivity activity = launch("{}");
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
