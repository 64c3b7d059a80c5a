/*
 * Checks PunchLoginActivity as the plug-in's entry. The host's PluginLauncher turns a workbench
 * card into an intent that resolves to the entry, and the entry fetches today's punch info, starts
 * PunchingActivity with it as a parcelable extra and finishes. The two other tests show the entry
 * finishing at once when no user is passed, or when plugin_param is null or has an empty action;
 * in those cases no activity is started.
 */
package com.calsalia.punching;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.JSON;
import com.calsalia.punching.activity.PunchLoginActivity;
import com.calsalia.punching.activity.PunchingActivity;
import com.calsalia.punching.bean.CheckInfoBean;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.guanjia.util.PluginLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's PluginLauncher opens the plug-in's entry with the user and plugin_param; the entry asks
 * the server for today's punch info and opens the punch page with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PunchEntryTest {
    /**
     * The action the entry is opened by; the tests that skip the launcher build their intents with
     * it directly.
     */
    private static final String ENTRY_ACTION = "com.calsalia.property.moudle.punch_login_activity";

    @Test
    public void entryOpensThePunchPageWithTodaysInfo() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Signs in the host user on the StubServer, which PunchTestEnv starts only once per run.
        PunchTestEnv.signIn();
        // the workbench card of the plug-in, as the server hands it to the host
        WorkBenchBean.ServiceVoListBean.EntityBean card = new WorkBenchBean.ServiceVoListBean.EntityBean();
        card.setType("3");
        card.setContent("com.calsalia.punching.plugin.action_longfor");
        card.setParamValue("{\"action\":\"com.calsalia.punching.plugin.action_longfor\",\"data\":\"\"}");
        // Under Robolectric the start is only recorded on the shadow application, so the intent is
        // taken from getNextStartedActivity.
        PluginLauncher.launchEntity(app, card);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks that the launcher's intent really reaches
        // PunchLoginActivity.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PunchLoginActivity.class.getName(), info.activityInfo.name);

        PunchLoginActivity entry = Robolectric.buildActivity(PunchLoginActivity.class, intent).setup().get();

        // The punch page is started only after the asynchronous request answers, so the test polls
        // the started-activity queue; each poll takes an entry off it, and next keeps the one
        // found.
        final Intent[] next = new Intent[1];
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // The entry hands over to PunchingActivity by component name.
        assertEquals(PunchingActivity.class.getName(), next[0].getComponent().getClassName());
        CheckInfoBean.DataBean data = next[0].getParcelableExtra(PunchingActivity.INTENT_DATA);
        assertNotNull(data);
        // The StubServer's rule has two check times and two locations, and all of them must
        // survive the parcel.
        assertEquals(2, data.getCheckMsg().size());
        assertEquals(2, data.getLocations().size());
        // The entry finishes once it has handed off.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void entryWithoutUserCloses() {
        // No plugin_gjuser_json extra is set, so the entry has no user.
        Intent intent = new Intent(ENTRY_ACTION);
        intent.putExtra("plugin_param", "{\"action\":\"com.calsalia.punching.plugin.action_longfor\"}");
        PunchLoginActivity entry = Robolectric.buildActivity(PunchLoginActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
    }

    /** no plugin_param, or one without an action: the entry closes and does not sign in or open the punch page */
    @Test
    public void entryWithoutActionClosesWithoutPunchPage() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        String user = JSON.toJSONString(PunchTestEnv.signIn());
        // Clears starts left by sign-in and earlier tests, so the final check sees only starts
        // caused by these two entries.
        shadowOf(app).clearNextStartedActivities();
        // null covers a missing plugin_param, and the JSON covers one whose action is empty.
        for (String param : new String[]{null, "{\"action\":\"\",\"data\":\"\"}"}) {
            Intent intent = new Intent(ENTRY_ACTION);
            intent.putExtra("plugin_gjuser_json", user);
            intent.putExtra("plugin_param", param);
            PunchLoginActivity entry = Robolectric.buildActivity(PunchLoginActivity.class, intent).setup().get();
            assertTrue(entry.isFinishing());
        }
        // await is expected to report false, meaning no started activity appeared while it waited.
        assertFalse(BackEndTestEnv.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        }));
    }
}
