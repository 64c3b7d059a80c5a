/*
 * Drives a RefreshableListView with synthetic touch drags in Robolectric and checks which refresh
 * callbacks fire and whether the widget stays refreshing. setUp builds a bare activity, sizes the
 * widget to 480x800 and installs a listener that appends "down" or "up" to calls. Each gesture
 * test sets a mode, calls drag, then asserts on calls and isRefreshing. The last test runs two
 * real screens against a stub back end signed in as a test number, and checks that tapping the
 * first two rows starts an activity carrying that row's item.
 */
package com.taldabex.image.widget.refreshable;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.guanjia.GJApplication;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.homepage.fragment.MyCreatFragment;
import com.taldabex.guanjia.message.activity.SelectProjectActivity;
import com.taldabex.image.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RefreshableListViewTest {

    private RefreshableListView listView;
    /**
     * Records listener calls in the order they happen, so its toString reads as "[down]" or "[up]"
     * for a single call and "[]" when nothing fired.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new RefreshableListView(activity, null);
        activity.setContentView(listView, new FrameLayout.LayoutParams(480, 800));
        // Measuring and laying out by hand gives the widget its full 480x800 size before any touch
        // arrives, so drag distances of several hundred pixels are judged against a known height.
        listView.measure(ViewGroup.MeasureSpec.makeMeasureSpec(480, ViewGroup.MeasureSpec.EXACTLY),
                ViewGroup.MeasureSpec.makeMeasureSpec(800, ViewGroup.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }
        });
    }

    /**
     * Sends one complete gesture at x=200: DOWN at fromY, four MOVEs at quarter steps 10 ms apart,
     * then UP at toY at 60 ms. For drag(100, 500) the step is 100, so the moves land at 200, 300,
     * 400 and 500, and the last move already reaches toY.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        float step = (toY - fromY) / 4;
        for (int i = 1; i <= 4; i++) {
            send(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, fromY + step * i, 0));
        }
        send(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, toY, 0));
    }

    private void send(MotionEvent event) {
        listView.dispatchTouchEvent(event);
        // Events come from the MotionEvent pool through obtain, so each one is returned to it once
        // dispatched.
        event.recycle();
    }

    @Test
    public void pullDownPastHeaderRefreshes() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // A 400 px downward drag from near the top, well past the header, is expected to fire the
        // pull-down callback exactly once.
        drag(100, 500);
        assertEquals("[down]", calls.toString());
        assertTrue(listView.isRefreshing());

        listView.onRefreshComplete();
        assertFalse(listView.isRefreshing());
    }

    @Test
    public void shortPullDoesNotRefresh() {
        // Only 50 px in the widget's default mode; the test requires this to stay below the
        // refresh threshold.
        drag(100, 150);
        assertTrue(calls.isEmpty());
        assertFalse(listView.isRefreshing());
    }

    @Test
    public void pullUpLoadsMoreUntilNoMore() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // A 400 px upward drag from near the bottom is a pull-up, so in BOTH mode it fires
        // onPullUpToRefresh.
        drag(700, 300);
        assertEquals("[up]", calls.toString());
        listView.onRefreshComplete();

        // With no more data, the same pull-up must not call the listener again, so calls stays
        // "[up]" and only the footer text changes.
        listView.setNoMore(true);
        drag(700, 300);
        assertEquals("[up]", calls.toString());
        TextView footerText = (TextView) listView.getChildAt(2).findViewById(R.id.refresh_text);
        assertEquals("没有更多数据了", footerText.getText().toString());
    }

    @Test
    public void pullUpIsIgnoredInPullDownMode() {
        // The same upward drag as in the pull-up test, with only pull-down allowed, must reach no
        // callback.
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        drag(700, 300);
        assertTrue(calls.isEmpty());
    }

    /**
     * Polls until the shadow application reports a started activity. Each getNextStartedActivity
     * call consumes the intent it returns, so repeated calls yield successive launches. The
     * one-element array lets the lambda store its result.
     */
    private static Intent started() throws Exception {
        final Intent[] next = new Intent[1];
        BackEndTestEnv.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Callers read item position - 1: the refresh header is row 0 of both widgets' lists. */
    @Test
    @Config(application = GJApplication.class)
    public void tapsOnTheFirstTwoRowsOpenThoseRowsItems() throws Exception {
        StubServer server = BackEndTestEnv.startSignedIn("13800000001");
        try {
            // create a group: the director's projects (RefreshableListView)
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectProjectActivity.class);
            Activity select = Robolectric.buildActivity(SelectProjectActivity.class, open).setup().get();
            final ListView projects = ((RefreshableListView) select.findViewById(cn.com.firstpm.gj.R.id.rlv_select_project)).getRefreshableView();
            // Three children are the refresh header plus the two project rows asserted below.
            BackEndTestEnv.waitFor(() -> projects.getChildCount() == 3);
            String[] names = {"翠湖花园", "云山小区"};
            for (int row = 1; row <= 2; row++) {
                // Row 1 is passed as both position and id, and must open the first name, names[0].
                projects.performItemClick(projects.getChildAt(row), row, row);
                ContactResponseBean.ProjectInfo project = (ContactResponseBean.ProjectInfo) started().getExtras().get("data");
                assertEquals(names[row - 1], project.getProjectName());
            }

            // the workbench tab of the tasks I created (XRecyclerView): each row opens its CRM order's detail
            for (String id : new String[]{"older", "newer"}) {
                // a copy of the task k1 that the director created, made now
                JSONObject task = Store.copy(server.store().find("tasks", "id", "k1"));
                // Each copy of k1 gets a fresh id and the current time, and is inserted as a new
                // task row.
                task.put("id", id);
                task.put("createTime", System.currentTimeMillis());
                server.store().insert("tasks", task);
                // The 5 ms pause makes the two createTime values differ, so "newer" is strictly
                // later than "older"; the list is then expected to show newer first.
                Thread.sleep(5);
            }
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so its views exist for the
            // findViewById that follows.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyCreatFragment()).commitNow();
            final RecyclerView tasks = host.findViewById(cn.com.firstpm.gj.R.id.xrv_task);
            BackEndTestEnv.waitFor(() -> tasks.getChildCount() >= 3);
            String[] params = {"newer", "older"};
            for (int row = 1; row <= 2; row++) {
                tasks.getChildAt(row).performClick();
                // The launched intent's plugin_param extra is a JSON string whose "data" field
                // must equal the tapped task's id.
                assertEquals(params[row - 1], JSONObject.parseObject(started().getStringExtra("plugin_param")).getString("data"));
            }
        } finally {
            server.stop();
        }
    }
}
