/*
 * Checks the password change screen against a StubServer on which BackEndTestEnv has signed in a
 * seeded user. change opens the screen, fills in the old and new passwords and taps finish.
 * storedPassword reads that user's record from the server store. A wrong old password must bring
 * the refusal toast and leave the stored password as it was, and a right one must replace it.
 */
package com.taldabex.guanjia.mine;

import android.widget.EditText;

import cn.com.firstpm.gj.R;

import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.guanjia.mine.activity.MineModifyPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MineModifyPasswordActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // This mobile number must match the one storedPassword looks up in the users table.
        server = BackEndTestEnv.startSignedIn("13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void change(String oldPassword, String newPassword) {
        MineModifyPasswordActivity activity = Robolectric.buildActivity(MineModifyPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_original_password)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(newPassword);
        activity.findViewById(R.id.btn_finish).performClick();
    }

    private String storedPassword() {
        // Reads the password straight from the server's record, so the result does not depend on
        // what the screen displays.
        return server.store().find("users", "mobile", "13800000002").getString("password");
    }

    @Test
    public void wrongOldPasswordIsRefusedAndNothingChanges() throws Exception {
        change("Wrong999", "NewPass1");
        // await polls and returns whether the condition came true, so its result is what gets
        // asserted.
        assertTrue(BackEndTestEnv.await(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The stored value must still be the seeded password after the refusal.
        assertEquals("Gj123456", storedPassword());
    }

    @Test
    public void rightOldPasswordStoresTheNewOne() throws Exception {
        change("Gj123456", "NewPass1");
        // The store is polled, because the screen sends the change asynchronously.
        assertTrue(BackEndTestEnv.await(() -> "NewPass1".equals(storedPassword())));
    }
}
