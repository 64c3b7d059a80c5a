/*
 * Follows a steward through the room selection screen opened from the mine page. It picks the
 * project, building and unit, unticks the one room and commits. It then checks the unit summary,
 * the reopened room and the server's record. text searches only visible views depth-first for an
 * exact text. tapRow waits for that text, then climbs to the nearest clickable ancestor and clicks
 * it. The StubServer is started inside the test and stopped in tearDown.
 */
package com.taldabex.guanjia.mine;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.guanjia.mine.activity.ProjectSelectActivity;
import com.taldabex.guanjia.mine.fragment.GjMineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steward of 2栋 2单元 unticks its one room in the mine page's room selection and gives it up. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RoomReleaseTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** the shown text view holding text, or null */
    private static TextView text(View view, String text) {
        // A hidden view also hides its whole subtree, so text never matches rows that are not
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** taps the row that shows text, once it is shown */
    private static void tapRow(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, text) != null);
        View row = text(root, text);
        // The matching TextView is often not clickable itself, so the click goes to the first
        // clickable view above it.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void anUntickedRoomIsGivenUp() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000006");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its iv_edit_project view can be found
        // right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GjMineFragment()).commitNow();
        host.findViewById(R.id.iv_edit_project).performClick();
        // The fragment's started intent is read back and used to build the selection activity,
        // because Robolectric does not launch it.
        Activity select = Robolectric.buildActivity(ProjectSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        tapRow(select, "翠湖花园");
        tapRow(select, "2栋");
        tapRow(select, "2单元");
        waitFor(() -> text(select.getWindow().getDecorView(), "2-2-502") != null);
        CheckBox room = select.findViewById(R.id.cb_room_choose);
        // The room starts ticked, because the signed-in steward is responsible for it.
        assertTrue(room.isChecked());
        room.performClick();
        // Unticking is what enables the commit button.
        assertTrue(select.findViewById(R.id.proprietor_commit_btn).isEnabled());
        select.findViewById(R.id.proprietor_commit_btn).performClick();
        // Committing asks for confirmation first; the positive button sends the release.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // back on the units: the unit reads as given up, and so does its room when opened again
        tapRow(select, "共1个房间，本人负责0个房间");
        waitFor(() -> text(select.getWindow().getDecorView(), "暂无") != null);
        // The checkbox is looked up again, because the reopened room list has rebuilt its views.
        assertFalse(((CheckBox) select.findViewById(R.id.cb_room_choose)).isChecked());
        // The server record must no longer name a steward for the released room.
        assertNull(server.store().find("rooms", "roomId", "r502").getString("stewardId"));
    }
}
