/*
 * Drives the group rename screen against the StubServer that SignedInTestBase signs in on before
 * each test. openFor builds the launching intent with a group id and a current name, then opens
 * the activity through MessageTestEnv. Each test types a new name and taps the title bar's right
 * action. Because the request runs off the main thread, each test then polls with
 * MessageTestEnv.waitFor. The accepted rename is checked in the activity result and in the
 * server's stored group. The refused rename is checked by a non-empty toast and a screen that
 * stays open.
 */
package com.taldabex.guanjia.message;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.message.activity.ModifyGroupNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A group is renamed on the back end from the group name screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GroupNameTest extends SignedInTestBase {
    /**
     * Puts the group id and a current name into the intent extras; MessageTestEnv.open then runs
     * the activity up to resumed and visible.
     */
    private ModifyGroupNameActivity openFor(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyGroupNameActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", "翠湖花园工作群");
        return MessageTestEnv.open(ModifyGroupNameActivity.class, intent);
    }

    @Test
    public void renameIsSavedAndReturned() throws Exception {
        final ModifyGroupNameActivity activity = openFor("g1");
        ((EditText) activity.findViewById(R.id.et_group_name)).setText("翠湖花园工程群");
        activity.findViewById(R.id.tv_right).performClick();
        // The click only starts the request and the screen finishes later, so waitFor keeps idling
        // the main looper until isFinishing turns true.
        MessageTestEnv.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("翠湖花园工程群", shadowOf(activity).getResultIntent().getStringExtra("groupName"));
        // Reads the group record from the server's own store, so the test proves the new name
        // reached the back end and not only the result intent.
        assertEquals("翠湖花园工程群", server.store().find("groups", "groupId", "g1").getString("groupName"));
    }

    @Test
    public void unknownGroupKeepsTheScreenOpen() throws Exception {
        final ModifyGroupNameActivity activity = openFor("g404");
        ((EditText) activity.findViewById(R.id.et_group_name)).setText("新名字");
        // Clearing earlier toasts means that only a toast shown after this click can satisfy the
        // wait below.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_right).performClick();
        // the back end refuses it: the reason is shown and the screen stays
        MessageTestEnv.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast carries a custom view with a toast_text child. Only non-emptiness is asserted,
        // so any refusal wording passes.
        assertFalse(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
