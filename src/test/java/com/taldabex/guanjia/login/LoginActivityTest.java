/*
 * Robolectric tests for the login screen against StubServer on a free loopback port, with EasyHttp
 * pointed at its url and a fresh LoginActivity for each test. They check when the login button is
 * enabled (a non-empty password within the length limit, the agreement ticked, and an image code
 * once one is required), that a seeded user reaches GjMainActivity, and how LoginJumpUtil maps a
 * user's fields to a step number. idle mixes real sleeps with main-looper advances, so answers
 * posted from network threads get handled.
 */
package com.taldabex.guanjia.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.taldabex.guanjia.login.utils.LoginJumpUtil;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.http.EasyHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginActivityTest {
    private StubServer backEnd;
    private LoginActivity activity;

    @Before
    public void setUp() {
        // the back-end stand-in on loopback, seeded from stubs/data/seed.json
        backEnd = StubServer.start(0);
        EasyHttp.getInstance().setBaseUrl(backEnd.url());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void loginButtonFollowsInputAndAgreement() {
        EditText phone = activity.findViewById(R.id.et_phone_number);
        EditText password = activity.findViewById(R.id.et_password);
        CheckBox agreement = activity.findViewById(R.id.cb_agreement_status);
        TextView login = activity.findViewById(R.id.tv_login);

        // The agreement is ticked first so the password alone decides the state; setting and then
        // clearing the password checks that the button follows removal as well as entry.
        agreement.setChecked(true);
        phone.setText("13800000000");
        password.setText("x");
        password.setText("");
        assertFalse(login.isEnabled());

        password.setText("secret1");
        assertTrue(login.isEnabled());

        // more than 30 characters is refused
        password.setText("0123456789012345678901234567890");
        // The 31-character password disables the button even though everything else is valid.
        assertFalse(login.isEnabled());

        password.setText("secret1");
        // With valid inputs, the checkbox alone turns the button off and on.
        agreement.setChecked(false);
        assertFalse(login.isEnabled());
        agreement.setChecked(true);
        assertTrue(login.isEnabled());
    }

    @Test
    public void loginWithSeededUserOpensMainScreen() throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("Gj123456");
        activity.findViewById(R.id.tv_login).performClick();

        // Polls for up to 10 seconds for the login activity to start anything.
        Intent next = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < deadline) {
            idle(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("login started nothing", next);
        assertEquals(GjMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void repeatedWrongPasswordAsksForTheImageCode() throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong-1");
        View codeRow = activity.findViewById(R.id.ll_verify_code);
        // Hidden by hand first, so the later check proves the login flow made the row visible.
        codeRow.setVisibility(View.GONE);
        // the back end answers 611 (image code needed) from the third wrong password on
        for (int attempt = 0; attempt < 3; attempt++) {
            activity.findViewById(R.id.tv_login).performClick();
            idle(1000);
        }
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        // with a code required the button waits for the code
        assertFalse(activity.findViewById(R.id.tv_login).isEnabled());
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("1234");
        assertTrue(activity.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void userInitStatusPicksTheLoginStep() {
        // Worked cases: a null user gives 0; input status 0 returns the perspective tag, 2 and
        // then 1; input status 1 gives 3; input status 2 gives 0.
        assertEquals(0, LoginJumpUtil.getUserInitStatus(null));
        UserInfoBean user = new UserInfoBean();
        user.setInfoInputStatus(0);
        user.setPerspectiveTag(2);
        assertEquals(2, LoginJumpUtil.getUserInitStatus(user));
        user.setPerspectiveTag(1);
        assertEquals(1, LoginJumpUtil.getUserInitStatus(user));
        user.setInfoInputStatus(1);
        assertEquals(3, LoginJumpUtil.getUserInitStatus(user));
        user.setInfoInputStatus(2);
        assertEquals(0, LoginJumpUtil.getUserInitStatus(user));
    }

    /**
     * Runs at least one round. Each round sleeps 50 ms of real time and advances the main looper
     * by 200 ms, so delayed posts move faster than the wall clock.
     */
    private static void idle(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        } while (System.currentTimeMillis() < deadline);
    }
}
