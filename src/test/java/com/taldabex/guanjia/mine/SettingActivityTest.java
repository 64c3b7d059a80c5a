/*
 * Checks the settings screen against a StubServer on which BackEndTestEnv signs a user in before
 * each test. Both logout tests tap the quit row and confirm in the ColorDialog it opens. They then
 * wait for the screen to finish and require the local user to be logged out. The first also checks
 * that GjMainActivity is started with isLogout true. The release test waits for the update check
 * to settle, then expects the "done" indicator to be the visible one.
 */
package com.taldabex.guanjia.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.com.firstpm.gj.R;

import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.mine.activity.SettingActivity;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmedLogoutClearsTheUserAndReturnsToTheMainScreen() throws Exception {
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The quit row does not log out at once; it opens a confirmation dialog.
        activity.findViewById(R.id.rl_activity_setting_layout_quite).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ColorDialog);
        // The positive button comes from the dialog library's own resources, not the app's R.
        confirm.findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();

        assertTrue(BackEndTestEnv.await(() -> activity.isFinishing()));
        assertFalse(UserInfoUtils.getInstance().isLogin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GjMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogout", false));
    }

    @Test
    public void logoutOfASessionTheServerAlreadyEndedClearsTheUserToo() throws Exception {
        // Ends the session on the server by calling the logout endpoint directly, so the app's own
        // logout request then meets an already ended session.
        BackEndTestEnv.http(server.url() + "api/json/gjUser/logout", "");
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_activity_setting_layout_quite).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();

        assertTrue(BackEndTestEnv.await(() -> activity.isFinishing()));
        assertFalse(UserInfoUtils.getInstance().isLogin());
    }

    @Test
    public void theServersNewestReleaseReadsAsThisOne() throws Exception {
        // the app is 1.0, the seeded newest release 1.0.0
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View done = activity.findViewById(R.id.activity_setting_layout_checkUpdate_done);
        View ready = activity.findViewById(R.id.activity_setting_layout_checkUpdate_ready);
        // The wait passes once the two indicators differ in visibility; the next line then
        // requires done to be the visible one.
        assertTrue(BackEndTestEnv.await(() -> done.getVisibility() != ready.getVisibility()));
        assertEquals(View.VISIBLE, done.getVisibility());
    }
}
