package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.crm.activity.CrmEvaluationActivity;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.user.CrmUserBean;
import com.selvevio.plugin.common.library.user.SaasBean;
import com.selvevio.plugin.common.library.user.UserBean;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.BackEndTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import stub.server.StubServer;

/**
 * The evaluation screen lists the server's dissatisfaction tags as check boxes (the adapter casts
 * each row to one); ticking a tag writes it into the evaluation text.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the CRM paths once per process
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.calsalia.property.crm.evaluation")
public class EvaluationTagsTest {

    @Test
    public void tagsAreCheckBoxesAndATickedTagGoesIntoTheText() throws Exception {
        PluginTestEnv.init();
        StubServer server = StubServer.start(0);
        try {
            BackEndTestEnv.signIn(server, "13800000001");
            BaseUrlConfig.setBaseUrl(1, server.url());
            CrmUserBean crm = JSON.parseObject(BackEndTestEnv.http(BaseUrlConfig.WainUrls.userLoginPath,
                    "body=" + URLEncoder.encode("{\"userId\":\"13800000001\"}", "UTF-8"))).getObject("data", CrmUserBean.class);
            SaasBean organ = crm.getOrganList().get(0);
            organ.setSaasid(organ.getOrganId());
            crm.setSaasBean(organ);
            UserBean user = new UserBean();
            user.setCrmUserBean(crm);
            UserUtils.getInstance().saveUserBean(JSON.toJSONString(user));

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmEvaluationActivity.class);
            intent.putExtra("crmOrderId", "k2");
            CrmEvaluationActivity screen = Robolectric.buildActivity(CrmEvaluationActivity.class, intent).setup().get();
            final GridView tags = screen.findViewById(R.id.gv_tag);
            waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3 && tags.getChildCount() == 3);

            CheckBox tag = (CheckBox) tags.getChildAt(2);
            assertEquals("态度不好", tag.getText().toString());
            tag.performClick();
            assertTrue(tag.isChecked());
            assertTrue(((TextView) screen.findViewById(R.id.et_valuation)).getText().toString().contains("态度不好"));
        } finally {
            server.stop();
        }
    }
}
