/*
 * Two tests share a StubServer started before each test and stopped after it. The first test
 * builds a workbench card, lets PluginLauncher turn it into an intent, resolves that intent to
 * ScLoginActivity and runs it. It then waits for the list-action intent the entry starts, with the
 * user id and organ id saved in ScLocalStore and the entry finishing. The second test opens the
 * task list as a stored patrol user and waits for two task rows. It taps the grab label on the row
 * coded XJ20261201 and checks that the detail screen opened and that the server's record for st1
 * changed status and handler.
 */
package com.calsalia.sc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.sc.activity.ScDetailActivity;
import com.calsalia.sc.activity.ScLoginActivity;
import com.calsalia.sc.activity.ScMainListActivity;
import com.calsalia.sc.signin.ScLocalStore;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's PluginLauncher opens the plug-in's entry with the user and plugin_param; the entry signs
 * the user in to the patrol back end and opens the screen of the action; the task list loads the
 * user's tasks and a task still to grab can be grabbed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ScEntryTest {
    /**
     * The card carries this action both as its content and inside paramValue, and the next
     * screen's intent must carry it too.
     */
    private static final String LIST_ACTION = "com.calsalia.sc.plugin.action_longfor";

    private StubServer server;
    /**
     * Started intents are read from the application's shadow, which records starts made by any
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = ScTestEnv.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the application's queue of started intents until one appears, since the next screen
     * may start after asynchronous work. The one-element array lets the anonymous Callable hand
     * the intent out.
     */
    private Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void entrySignsInAndOpensTheTaskList() throws Exception {
        // the workbench card of the plug-in, as the server hands it to the host
        WorkBenchBean.ServiceVoListBean.EntityBean card = new WorkBenchBean.ServiceVoListBean.EntityBean();
        card.setType("3");
        card.setContent(LIST_ACTION);
        // paramValue is a JSON object holding the same action and an empty data field.
        card.setParamValue("{\"action\":\"" + LIST_ACTION + "\",\"data\":\"\"}");
        // the host launches it from its workbench screen
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PluginLauncher.launchEntity(host, card);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest routes the intent, not
        // only that a class is named.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ScLoginActivity.class.getName(), info.activityInfo.name);

        // The current host user is read before the entry runs, to compare with the id it stores.
        UserInfoBean user = UserInfoUtils.getInstance().getUserInfo();
        ScLoginActivity entry = Robolectric.buildActivity(ScLoginActivity.class, intent).setup().get();

        Intent next = nextStarted();
        assertEquals(LIST_ACTION, next.getAction());
        assertEquals(ScMainListActivity.class.getName(),
                app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals(user.getId(), ScLocalStore.getInstance().getUserId());
        assertEquals("t1", ScLocalStore.getInstance().getScOrganId());
        // The entry closes itself after starting the list.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void taskListLoadsAndATaskIsGrabbed() throws Exception {
        UserInfoBean user = UserInfoUtils.getInstance().getUserInfo();
        // The patrol-side user is stored directly, so this test starts at the list without going
        // through the entry.
        ScTestEnv.storeScUser();

        ScMainListActivity activity = Robolectric.buildActivity(ScMainListActivity.class).setup().get();
        // the first tab: the tasks to grab and the user's open ones
        Fragment unfinished = activity.getSupportFragmentManager().getFragments().get(0);
        final ListView list = ((RefreshableListView) unfinished.getView()
                .findViewById(R.id.mainlist_refreshableRecyclerView)).getRefreshableView();
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Header views are subtracted so that 2 counts task rows only.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2;
            }
        });

        ListAdapter adapter = list.getAdapter();
        View row = null;
        // Scans from past the headers, building each row from the adapter; the last row with the
        // matching code is kept.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if ("XJ20261201".equals(((TextView) v.findViewById(R.id.sc_item_mainlist_tv_code)).getText().toString())) {
                row = v;
            }
        }
        View grab = row.findViewById(R.id.sc_item_mainlist_tv_grab);
        // The grab label shows only for a task still to grab.
        assertEquals(View.VISIBLE, grab.getVisibility());
        grab.performClick();

        Intent next = nextStarted();
        assertEquals(ScDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("st1", next.getStringExtra("taskId"));
        // st1 is read back from the server store. Status 2 and a handler equal to the current user
        // show that the grab reached the server.
        assertEquals(2, server.store().find("scTasks", "taskId", "st1").getIntValue("taskStatus"));
        assertEquals(user.getId(), server.store().find("scTasks", "taskId", "st1").getString("handlerUserId"));
    }
}
