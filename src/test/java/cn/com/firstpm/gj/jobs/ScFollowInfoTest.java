/*
 * Checks that a patrol task opened from the task list shows exactly one follow-info entry on its
 * detail screen, with no toast. ScTestEnv starts the stub server and stores the patrol user. The
 * test waits for the list to hold a row beyond its headers and clicks the first task row. It then
 * builds the detail activity from the intent that click started and waits for the follow list to
 * fill.
 */
package cn.com.firstpm.gj.jobs;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.calsalia.sc.ScTestEnv;
import com.calsalia.sc.activity.ScDetailActivity;
import com.calsalia.sc.activity.ScMainListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A patrol task's detail, opened from the task list, shows its follow info (the task's history). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ScFollowInfoTest {
    /**
     * The server is started inside the test and stopped after it by tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTaskDetailShowsItsFollowInfo() throws Exception {
        server = ScTestEnv.start();
        ScTestEnv.storeScUser();
        ScMainListActivity list = Robolectric.buildActivity(ScMainListActivity.class).setup().get();
        ListView tasks = list.findViewById(android.R.id.list);
        // The count has to exceed the header count, so at least one real task row has loaded.
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() > tasks.getHeaderViewsCount());
        tasks.performItemClick(null, 1, 1); // row 0 is the list's refresh header
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ScDetailActivity screen = Robolectric.buildActivity(ScDetailActivity.class, detail).setup().get();
        RecyclerView follow = screen.findViewById(R.id.frag_detail_follow_recyclerView);
        // Waiting for any item first lets the asynchronous load finish before the exact count of
        // one is asserted.
        waitFor(() -> follow.getAdapter().getItemCount() > 0);
        // A toast here would mean the detail screen reported a problem while loading.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, follow.getAdapter().getItemCount());
    }
}
