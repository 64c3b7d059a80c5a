/*
 * Robolectric tests for the work-order list and its filter screen. setUp stores a CRM user through
 * PropertyTestEnv.signInCrm and starts LoopbackServer; each list test sets the reply for the
 * job-list path and then builds JobListActivity. Because the page arrives asynchronously, a test
 * polls the main looper with idleUntil until the total label's visibility changes. Rows are
 * counted as the adapter count minus header and footer views. Later steps drive the screen through
 * events posted on the default EventBus. The filter test fills JobScreenActivity's static build
 * and room lists before building that screen, then catches the event sent by its complete button.
 */
package com.calsalia.property.business.joblist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calsalia.property.LoopbackServer;
import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.joblist.activity.JobListActivity;
import com.calsalia.property.business.jobscreen.activity.JobScreenActivity;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The work-order list asks the back end for the first page and shows what comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class JobListTest {
    /**
     * Two jobs with totalCount 2, so the total label ends with "2条" and the list holds exactly 2
     * rows; the jobs differ in state (1 and 3) and in reason.
     */
    private static final String PAGE = "{\"code\":0,\"data\":{\"totalCount\":2,\"jobList\":["
            + "{\"jobEntity\":{\"jobId\":\"j1\",\"jobCode\":\"GD001\",\"reportName\":\"李四\",\"jobState\":1,"
            + "\"reason1Name\":\"报修\",\"beRoomName\":\"1-101\"}},"
            + "{\"jobEntity\":{\"jobId\":\"j2\",\"jobCode\":\"GD002\",\"reportName\":\"王五\",\"jobState\":3,"
            + "\"reason1Name\":\"投诉\",\"beRoomName\":\"2-202\"}}]}}";

    /**
     * Signing in comes first so that every activity built later finds a stored CRM user; the
     * server is started here, and each test sets its own reply.
     */
    @Before
    public void setUp() throws Exception {
        PropertyTestEnv.signInCrm();
        LoopbackServer.start();
    }

    @Test
    public void firstPageComesFromTheServer() throws Exception {
        // The reply is registered before the activity is built, so it is already in place for the
        // first-page request made during setup().
        LoopbackServer.answer(BaseUrlConfig.WainUrls.getJobListPath, PAGE);
        JobListActivity activity = Robolectric.buildActivity(JobListActivity.class).setup().get();

        RefreshableListView list = activity.findViewById(R.id.fragment_job_list_view);
        TextView total = activity.findViewById(R.id.tv_task_total);
        // The label becoming visible marks that the reply has been bound; this also means the
        // adapter is filled before the rows are counted.
        idleUntil(total, true);
        assertTrue(total.getText().toString().endsWith("2条"));
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        // The list's adapter also counts header and footer views; for example, 2 jobs with one
        // header and one footer give getCount 4, and 4 - 1 - 1 = 2 rows.
        int rows = adapter.getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount();
        assertEquals(2, rows);
    }

    @Test
    public void aVipJobWithoutReporterNameOrPhoneIsListed() throws Exception {
        // This job has isVip 1 but neither reportName nor a phone, so building its row must cope
        // with both fields being absent.
        LoopbackServer.answer(BaseUrlConfig.WainUrls.getJobListPath, "{\"code\":0,\"data\":{\"totalCount\":1,\"jobList\":["
                + "{\"jobEntity\":{\"jobId\":\"j3\",\"jobCode\":\"GD003\",\"isVip\":1,\"jobState\":1,"
                + "\"reason1Name\":\"报修\",\"beRoomName\":\"3-303\"}}]}}");
        JobListActivity activity = Robolectric.buildActivity(JobListActivity.class).setup().get();

        RefreshableListView list = activity.findViewById(R.id.fragment_job_list_view);
        TextView total = activity.findViewById(R.id.tv_task_total);
        idleUntil(total, true);
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        int header = list.getRefreshableView().getHeaderViewsCount();
        assertEquals(1, adapter.getCount() - header - list.getRefreshableView().getFooterViewsCount());
        // Headers come first in the wrapping adapter, so position header is the first job row;
        // getView must return a view without throwing.
        View row = adapter.getView(header, null, list.getRefreshableView());
        assertTrue(row != null);
    }

    @Test
    public void aTabWhoseReplyHasNoJobsIsShownEmpty() throws Exception {
        LoopbackServer.answer(BaseUrlConfig.WainUrls.getJobListPath, PAGE);
        JobListActivity activity = Robolectric.buildActivity(JobListActivity.class).setup().get();

        RefreshableListView list = activity.findViewById(R.id.fragment_job_list_view);
        TextView total = activity.findViewById(R.id.tv_task_total);
        idleUntil(total, true);
        assertTrue(total.getText().toString().endsWith("2条"));

        // the refreshed tab has no jobs left: the reply carries no job list at all
        LoopbackServer.answer(BaseUrlConfig.WainUrls.getJobListPath, "{\"code\":0,\"data\":{\"totalCount\":0}}");
        // The list listens for this refresh event type on the default bus; data1 carries 0.
        EventAction<Integer> refresh = new EventAction<>(EventType.CRM_REFRESH_JOB_LIST_FRAGMENT);
        refresh.data1 = 0;
        EventBus.getDefault().post(refresh);
        // Waiting for the label to hide shows that the reply without jobList has been handled; the
        // list must then be empty as well.
        idleUntil(total, false);
        assertEquals(View.GONE, total.getVisibility());
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        assertEquals(0, adapter.getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount());
    }

    @Test
    public void aClaimedJobOpensTheReceivedTab() throws Exception {
        LoopbackServer.answer(BaseUrlConfig.WainUrls.getJobListPath, PAGE);
        JobListActivity activity = Robolectric.buildActivity(JobListActivity.class).setup().get();
        // One idle is enough here, because the test checks only the pager and not the loaded rows.
        shadowOf(Looper.getMainLooper()).idle();

        // A receive-success event must move the pager to item 1, the received tab.
        EventBus.getDefault().post(new EventAction<>(EventType.CRM_RECEIVE_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.vp_job_list);
        assertEquals(1, pager.getCurrentItem());
    }

    /** keeps the filter that the filter screen hands to the list */
    public static class FilterCatcher {
        /**
         * This stays null until a GET_REFJOBLIST event arrives; events of any other type are
         * ignored.
         */
        ScreenParamsBean.ParamsBean filter;

        @Subscribe
        public void on(EventAction<?> action) {
            if (action.getType() == EventType.GET_REFJOBLIST) {
                // The filter travels in data1 of the event.
                filter = (ScreenParamsBean.ParamsBean) action.getData1();
            }
        }
    }

    /** rooms chosen in one build stand for that build; another chosen build keeps its own id */
    @Test
    public void aBuildWithoutChosenRoomsStaysInTheFilter() {
        // b1 and b2 are both chosen, and the only chosen room, r3, belongs to b2. b2 is therefore
        // represented by its room, so the expected buildid is "b1," and the expected roomid is
        // "r3", each id followed by a comma.
        for (String id : new String[]{"b1", "b2"}) {
            BuildListEntity build = new BuildListEntity();
            build.setBuildId(id);
            // These lists are static fields, so they are filled before the screen is built.
            JobScreenActivity.mBuildInfos.add(build);
        }
        BuildListEntity.RoomListEntity room = new BuildListEntity.RoomListEntity();
        room.setBuildId("b2");
        room.setRoomId("r3");
        JobScreenActivity.mRoomInfos.add(room);
        JobScreenActivity screen = Robolectric.buildActivity(JobScreenActivity.class).setup().get();
        FilterCatcher catcher = new FilterCatcher();
        // The catcher is registered only around the click, so it records just the event from this
        // click; with EventBus's default posting mode, the handler runs on the thread that posts.
        EventBus.getDefault().register(catcher);
        screen.findViewById(R.id.tv_complete).performClick();
        EventBus.getDefault().unregister(catcher);

        assertEquals("b1,", catcher.filter.getBuildid());
        assertEquals("r3,", catcher.filter.getRoomid());
    }

    /** idles the main looper until the total is shown (or no longer shown), for 5 s at the most */
    private static void idleUntil(TextView total, boolean shown) throws InterruptedException {
        // At most 100 rounds of 50 ms, which is 5 s. The loop stops as soon as visibility matches
        // shown; on timeout it returns quietly and leaves the failure to the caller's assertion.
        for (int i = 0; i < 100 && (total.getVisibility() == View.VISIBLE) != shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
