/*
 * Follows one report across six screens. The task inspection screen loads task k11 from a
 * StubServer. Then, offline, the test opens a standard, its first focus's record button, the draft
 * screen with a photo and text, and the building and room pickers reached from the location row.
 * Each next screen is built by open from the intent the previous one started, so the real extras
 * travel between them. After a click on btn_third, the test reads the offline store for task
 * PZ0011 and focus qf1111 and checks the building and room ids picked.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionActivity;
import com.selvevio.image.gallery.observer.ObserverSingleton;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import stub.server.StubServer;

/**
 * A problem found at a focus of a task from the server stand-in is reported at a room of the
 * task's buildings: the location row lists them, and the problem kept offline carries the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ReportLocationTest {

    /**
     * Takes the intent the given activity last started and builds and sets up that activity with
     * it. It then idles the main looper so work posted during setup has run before the caller
     * looks at the screen.
     */
    private static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Resolves the class from the intent's component name. A missing class becomes an
     * AssertionError, so the test fails without a checked throws clause.
     */
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void focusProblemIsReportedAtARoomOfTheTask() throws Exception {
        StubServer server = QualityTestEnv.signedIn();
        String detailUrl = ApiConfig.UrlPaths.taskDetailUrl;
        // the plug-in's base-URL setting, as the host's environment choice applies it
        ApiConfig.UrlPaths.taskDetailUrl = server.url() + ApiConfig.UrlPaths.basePath + detailUrl;
        // Declared before try so the screen can still be used after the server is stopped in
        // finally.
        final Activity task;
        try {
            task = Robolectric.buildActivity(QualityTaskInspectionActivity.class,
                    new Intent().putExtra(QualityTaskInspectionActivity.INTENT_ID, "k11")).setup().get();
            final ListView standards = task.findViewById(R.id.listView);
            // Waits until the adapter lists two standards, the count task k11's detail brings from
            // the server.
            BackEndTestEnv.await(() -> standards.getAdapter() != null && standards.getAdapter().getCount() == 2);
        } finally {
            // The URL is restored and the server stopped before the offline part, which works only
            // on data already loaded.
            ApiConfig.UrlPaths.taskDetailUrl = detailUrl;
            server.stop();
        }
        QualityTestEnv.offline();
        ((ListView) task.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Position 0 opens the first standard.
        Activity standard = open(task);
        // The record button is taken from the group view the adapter creates for focus 0, so its
        // click runs the listener the adapter binds.
        ExpandableListView focuses = ((RefreshableExpandableListView) standard.findViewById(R.id.expandable_lv)).getRefreshableView();
        // Clicking the record button on focus 0's group row starts the draft screen that open
        // builds next.
        focuses.getExpandableListAdapter().getGroupView(0, false, null, focuses).findViewById(R.id.tv_recode).performClick();
        Activity draft = open(standard);

        // the camera's photo, as the gallery screen that the add cell opens hands it on
        ((GridView) draft.findViewById(R.id.gv_add_photo)).performItemClick(null, 0, 0);
        // Pops the gallery intent so that the later open(draft) picks up the building screen
        // rather than the gallery.
        shadowOf(draft).getNextStartedActivity();
        // The photo path goes in as a one-element mutable list.
        ObserverSingleton.getInstance().notifySelect(new ArrayList<>(Collections.singletonList("/sdcard/p1.jpg")), true);
        ((EditText) draft.findViewById(R.id.et_problem_content)).setText("大堂地面有水渍");
        draft.findViewById(R.id.rl_report_location).performClick();
        Activity buildings = open(draft);
        ListView buildingList = buildings.findViewById(R.id.listView);
        // The task's buildings list holds one building.
        assertEquals(1, buildingList.getAdapter().getCount());
        buildingList.performItemClick(null, 0, 0);
        Activity rooms = open(buildings);
        ListView roomList = rooms.findViewById(R.id.listView);
        // The chosen building holds three rooms.
        assertEquals(3, roomList.getAdapter().getCount());
        // Position 1 is the second room, whose id the final assertion expects to be r102.
        roomList.performItemClick(null, 1, 1);
        // Posted work from the room click runs before the draft's button is pressed.
        ShadowLooper.idleMainLooper();
        draft.findViewById(R.id.btn_third).performClick();
        ShadowLooper.idleMainLooper();

        // The offline task is found by its code, then the problem list under focus qf1111. Index 0
        // is the single problem this test creates.
        FocusProblemRequestBean kept = NewQualityOfflineManageDao.getOfflineTask("PZ0011").getFocusBeanMap().get("qf1111").get(0);
        assertEquals("b1", kept.getBuildingId());
        assertEquals("r102", kept.getRoomId());
    }
}
