/*
 * Opens the point task detail screen from a cached all-task answer with the network off and checks
 * its list and its tabs. storeTask writes that cached answer with a single task, t5, whose
 * standards come from the argument. open starts the screen for t5 and idles the main looper, and
 * rows counts list rows without header rows. One test searches the first fragment's list and then
 * cancels; the other rewrites the cache with a point on the standard and posts the record event,
 * after which the tab bar has to be visible.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.newquality.activity.QualityTaskPointDetailActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A point task kept from the last sync, opened without a network: its standards can be searched,
 * and its point tab shows once the task has points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PointTaskDetailTest {

    @Before
    public void setUp() {
        QualityTestEnv.hostUser();
        QualityTestEnv.offline();
    }

    /**
     * Caches the answer under allQualityTask; standards is spliced into qualityRespDtoList, so it
     * must be comma-separated objects without brackets, and the plan end lies after currentTime.
     */
    private static void storeTask(String standards) {
        ApiCache.writeApiCache("allQualityTask", "{\"code\":200,\"data\":{\"reportList\":["
                + "{\"taskId\":\"t5\",\"taskCode\":\"PZ0005\",\"taskTitle\":\"一期定点检查\",\"taskTypeCode\":\"2\","
                + "\"taskStatus\":2,\"planStartTime\":\"1700000000000\",\"currentTime\":\"1800000000000\","
                + "\"planEndTime\":\"4100000000000\",\"qualityRespDtoList\":[" + standards + "]}]}}");
    }

    /**
     * Builds and resumes the screen for task t5 with type code 2, the same values as the cached
     * task.
     */
    private static QualityTaskPointDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityTaskPointDetailActivity.class)
                .putExtra(QualityTaskPointDetailActivity.INTENT_ID, "t5")
                .putExtra(QualityTaskPointDetailActivity.INTENT_TASK_TYPE_CODE, "2");
        QualityTaskPointDetailActivity activity = Robolectric.buildActivity(QualityTaskPointDetailActivity.class, intent)
                .setup().get();
        // Runs work posted to the main looper during setup, so the list is filled before the test
        // reads it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * A ListView with header views wraps its adapter in a HeaderViewListAdapter; unwrapping counts
     * only the data rows, for example 2 for two standards however many headers there are.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getCount();
    }

    @Test
    public void cancelAfterASearchShowsEveryStandardAgain() {
        storeTask("{\"taskItemId\":\"i51\",\"qualityItemId\":\"q51\",\"name\":\"大堂地面清洁\",\"status\":0},"
                + "{\"taskItemId\":\"i52\",\"qualityItemId\":\"q52\",\"name\":\"车库照明\",\"status\":0}");
        QualityTaskPointDetailActivity activity = open();
        // The first fragment is the one holding the standards list and its search box.
        Fragment standards = activity.getSupportFragmentManager().getFragments().get(0);
        // The refreshable widget holds the ListView, which getRefreshableView returns.
        ListView list = ((RefreshableListView) standards.getView().findViewById(R.id.lv_quality_tasklist)).getRefreshableView();
        assertEquals(2, rows(list));

        EditText search = standards.getView().findViewById(R.id.et_search);
        // 车库 appears only in the second standard's name, so one row should remain.
        search.setText("车库");
        // The search runs on the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows(list));

        // Cancel must clear the filter and bring both rows back.
        standards.getView().findViewById(R.id.tv_cancle).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows(list));
    }

    @Test
    public void pointTabShowsWhenARefreshBringsPoints() {
        // One standard and no taskPoints, so the tab bar starts out hidden.
        storeTask("{\"taskItemId\":\"i51\",\"qualityItemId\":\"q51\",\"name\":\"大堂地面清洁\",\"status\":0}");
        QualityTaskPointDetailActivity activity = open();
        View tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(View.GONE, tabs.getVisibility());

        // a problem recorded elsewhere refreshes the task, which now has a point
        storeTask("{\"taskItemId\":\"i51\",\"qualityItemId\":\"q51\",\"name\":\"大堂地面清洁\",\"status\":0,"
                + "\"taskPoints\":[{\"taskPointId\":\"p1\",\"code\":\"QR-1\",\"name\":\"一号门\",\"isQualified\":0}]}");
        // The record event makes the screen reload from the rewritten cache, and idling the looper
        // delivers it before the check.
        EventBusManager.getInstance().post(new EventAction<>(EventType.QUALITY_STANDARD_RECORD));
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, tabs.getVisibility());
    }
}
