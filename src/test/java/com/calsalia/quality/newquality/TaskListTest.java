/*
 * Writes a cached allQualityTask answer with two tasks before the calendar screen is built
 * offline, so the list can only come from that cache. The test checks that just t1 (taskStatus 2)
 * lands in the first tab's list and that t2 (taskStatus 4) does not. It also checks that tapping
 * t1's row starts the inspection screen with taskId t1.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.newquality.activity.QualityCalendarActivity;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionActivity;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The work calendar lists the tasks that the last sync stored, when the server can't be reached:
 * the first tab holds the undone ones, and a tap opens the task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TaskListTest {

    @Before
    public void setUp() {
        QualityTestEnv.hostUser();
        QualityTestEnv.offline();
        // The cached JSON has code 200 and data.reportList with two entries. Only t1 carries a
        // region name and plan times.
        ApiCache.writeApiCache("allQualityTask", "{\"code\":200,\"data\":{\"reportList\":["
                + "{\"taskId\":\"t1\",\"taskTitle\":\"门岗专项检查\",\"taskTypeCode\":\"1\",\"taskStatus\":2,"
                + "\"regionName\":\"一期\",\"planStartTime\":\"1700000000000\",\"planEndTime\":\"4100000000000\"},"
                + "{\"taskId\":\"t2\",\"taskTitle\":\"车库已查\",\"taskTypeCode\":\"1\",\"taskStatus\":4}]}}");
    }

    @Test
    public void storedTasksShowUndoneFirstAndOpenOnTap() {
        QualityCalendarActivity activity = Robolectric.buildActivity(QualityCalendarActivity.class).setup().get();
        // Idling lets the fragments finish filling their lists before they are read.
        ShadowLooper.idleMainLooper();

        // Fragment 0 is the first tab.
        Fragment undone = activity.getSupportFragmentManager().getFragments().get(0);
        RefreshableListView list = undone.getView().findViewById(R.id.lv_quality_tasklist);
        ListView listView = list.getRefreshableView();
        ListAdapter tasks = listView.getAdapter();
        // The list may wrap its adapter to add the pull-down header. Unwrapping makes getCount and
        // position 0 refer to tasks alone.
        if (tasks instanceof HeaderViewListAdapter) {
            tasks = ((HeaderViewListAdapter) tasks).getWrappedAdapter();
        }
        assertEquals(1, tasks.getCount());
        // getView builds a fresh row from the adapter, so the title check does not depend on
        // layout.
        TextView title = tasks.getView(0, null, listView).findViewById(R.id.tv_quality_task_title);
        assertEquals("门岗专项检查", title.getText().toString());

        // the list's positions count the pull-down header row before the tasks
        listView.performItemClick(null, 1, 1);

        // The started intent must name the inspection screen and pass the tapped task's id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualityTaskInspectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("taskId"));
    }
}
