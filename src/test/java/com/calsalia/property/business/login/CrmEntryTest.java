/*
 * Robolectric test of the plug-in entry. The manifest must resolve the entry action to
 * CrmLoginActivity. The login reply is code 0 wrapping PropertyTestEnv.crmUser. The activity is
 * started with the host user as JSON and a plugin_param naming the job-list action. The test then
 * polls the main looper until a started activity is recorded. It checks that this activity
 * resolves to JobListActivity, that CRM user c1 and organ o1 were stored, and that the entry
 * finishes.
 */
package com.calsalia.property.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.LoopbackServer;
import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.joblist.activity.JobListActivity;
import com.calsalia.property.business.login.activity.CrmLoginActivity;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.selvevio.plugin.common.library.user.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host opens the plug-in by the entry action with plugin_param; the entry signs the user in to
 * the CRM back end, keeps the organ and opens the screen that plugin_param names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CrmEntryTest {
    /**
     * The entry activity is looked up by this action through the package manager; the second
     * action is the one plugin_param asks the entry to open next.
     */
    private static final String ENTRY_ACTION = "com.calsalia.property.moudle.crm_login_activity";
    private static final String JOB_LIST_ACTION = "com.calsalia.property.plugin.action_joblist";

    @Before
    public void setUp() throws Exception {
        PropertyTestEnv.hostUser();
        // Any user bean left by an earlier test is overwritten here, so that the later check of c1
        // reflects only this sign-in.
        UserUtils.getInstance().saveUserBean("");
        LoopbackServer.start();
    }

    @Test
    public void signsInAndOpensTheScreenOfPluginParam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(new Intent(ENTRY_ACTION), 0);
        assertNotNull(info);
        assertEquals(CrmLoginActivity.class.getName(), info.activityInfo.name);
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        // The CRM user is serialised and parsed back into a JSONObject, so it nests under data as
        // an object rather than as a quoted string.
        answer.put("data", JSON.parseObject(JSON.toJSONString(PropertyTestEnv.crmUser())));
        LoopbackServer.answer(BaseUrlConfig.WainUrls.userLoginPath, answer.toJSONString());

        Intent intent = new Intent(ENTRY_ACTION);
        intent.putExtra("plugin_gjuser_json", JSON.toJSONString(PropertyTestEnv.hostUser()));
        // The action inside plugin_param names the screen to open after sign-in; data is left
        // empty.
        intent.putExtra("plugin_param", "{\"action\":\"" + JOB_LIST_ACTION + "\",\"data\":\"\"}");
        intent.putExtra("is_new_host", true);
        CrmLoginActivity entry = Robolectric.buildActivity(CrmLoginActivity.class, intent).setup().get();

        Intent next = null;
        // Polls up to 100 times at 50 ms intervals. getNextStartedActivity hands out a recorded
        // start only once, so the loop ends at the first one.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen opened after the sign-in", next);
        assertEquals(JOB_LIST_ACTION, next.getAction());
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(JobListActivity.class.getName(), target.activityInfo.name);
        assertEquals("c1", UserUtils.getInstance().getCrmUserId());
        // o1 is the organ id of crmUser's single organ, the one the sign-in keeps.
        assertEquals("o1", AppCachePaths.getOrganId());
        assertTrue(entry.isFinishing());
    }
}
