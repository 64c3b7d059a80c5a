package com.taldabex.image.widget.refreshable;

import android.app.Application;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldabex.image.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RefreshableListViewTest {

    private RefreshableListView listView;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new RefreshableListView(activity, null);
        activity.setContentView(listView, new FrameLayout.LayoutParams(480, 800));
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
        event.recycle();
    }

    @Test
    public void pullDownPastHeaderRefreshes() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        drag(100, 500);
        assertEquals("[down]", calls.toString());
        assertTrue(listView.isRefreshing());

        listView.onRefreshComplete();
        assertFalse(listView.isRefreshing());
    }

    @Test
    public void shortPullDoesNotRefresh() {
        drag(100, 150);
        assertTrue(calls.isEmpty());
        assertFalse(listView.isRefreshing());
    }

    @Test
    public void pullUpLoadsMoreUntilNoMore() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        drag(700, 300);
        assertEquals("[up]", calls.toString());
        listView.onRefreshComplete();

        listView.setNoMore(true);
        drag(700, 300);
        assertEquals("[up]", calls.toString());
        TextView footerText = (TextView) listView.getChildAt(2).findViewById(R.id.refresh_text);
        assertEquals("没有更多数据了", footerText.getText().toString());
    }

    @Test
    public void pullUpIsIgnoredInPullDownMode() {
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        drag(700, 300);
        assertTrue(calls.isEmpty());
    }
}
