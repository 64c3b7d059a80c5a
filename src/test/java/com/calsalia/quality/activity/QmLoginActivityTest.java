/*
 * Runs the plug-in's login entry activity under Robolectric with no network and checks where it
 * routes after logging in from a login answer stored on disk. setUp serialises the host user,
 * switches the test environment offline and writes that stored login, and every test relies on all
 * three. entryIntent builds the launch intent the host would send, and resolve maps an intent to
 * the activity class the package manager picks for it. Each test builds the activity and then
 * reads the next started intent or the latest toast.
 */
package com.calsalia.quality.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.newquality.activity.QualityCalendarActivity;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionActivity;
import com.selvevio.plugin.common.library.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The host opens the plug-in as PluginLauncher does: the entry action with the host user and
 * plugin_param. Without a network the entry logs in from the login stored on this phone and opens
 * the page that plugin_param names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QmLoginActivityTest {

    /**
     * JSON form of the host user, set fresh before each test and put into every entry intent under
     * plugin_gjuser_json.
     */
    private String userJson;

    @Before
    public void setUp() {
        userJson = JSON.toJSONString(QualityTestEnv.hostUser());
        // Offline is set before the login file is written, so the entry cannot reach a server and
        // has to use the stored login.
        QualityTestEnv.offline();
        // Stored login answer the entry reads while offline; its organId o1 is what the first test
        // expects in QualityPreferences afterwards.
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("qm")}, "loginnewquality",
                "{\"code\":200,\"data\":{\"organId\":\"o1\",\"userId\":\"q1\"}}");
    }

    /**
     * Builds an implicit intent, with the action only and no component, plus the bundle keys the
     * entry reads; param is the plugin_param JSON that decides the next screen.
     */
    private Intent entryIntent(String param) {
        Intent intent = new Intent("com.calsalia.quality.moudle_qm_login_activity");
        Bundle bundle = new Bundle();
        bundle.putString("plugin_gjuser_json", userJson);
        bundle.putString("plugin_param", param);
        bundle.putBoolean("is_new_host", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns the class name of the activity the package manager resolves for the intent, or null
     * when nothing matches, so the manifest's intent filters are what is checked.
     */
    private String resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    @Test
    public void hostEntryLogsInFromStoredLoginAndOpensTheWorkCalendar() {
        Intent intent = entryIntent("{\"action\":\"com.calsalia.quality.plugin.action_new_quality\",\"data\":\"\"}");
        // The action alone must reach QmLoginActivity, because the entry intent names no class.
        assertEquals(QmLoginActivity.class.getName(), resolve(intent));

        // setup() runs create, start and resume, so the whole offline login and routing has run
        // before the assertions.
        QmLoginActivity activity = Robolectric.buildActivity(QmLoginActivity.class, intent).setup().get();

        // The routing intent carries the action taken from plugin_param and is resolved through
        // the manifest like the entry intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calsalia.quality.plugin.action_new_quality", next.getAction());
        assertEquals(QualityCalendarActivity.class.getName(), resolve(next));
        assertEquals("o1", QualityPreferences.getOrganId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void specialTaskNoticeOpensThatTask() {
        // A param with toaction and woid instead of action; woid t9 must arrive as the taskId
        // extra of the inspection screen.
        Intent intent = entryIntent("{\"toaction\":\"x\",\"woid\":\"t9\",\"pcode\":2}");

        QmLoginActivity activity = Robolectric.buildActivity(QmLoginActivity.class, intent).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualityTaskInspectionActivity.class.getName(), resolve(next));
        assertEquals("t9", next.getStringExtra("taskId"));
    }

    @Test
    public void withoutHostUserTheEntryTellsAndCloses() {
        Intent intent = entryIntent("{\"action\":\"com.calsalia.quality.plugin.action_new_quality\"}");
        // Without the host user key the entry has to stop before any login.
        intent.removeExtra("plugin_gjuser_json");

        QmLoginActivity activity = Robolectric.buildActivity(QmLoginActivity.class, intent).setup().get();

        assertEquals("管家登录失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Null shows that no next screen was started after the failure toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
