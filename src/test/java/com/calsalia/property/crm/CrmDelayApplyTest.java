/*
 * Robolectric test against the stub server provided by StubServerTestBase. It signs in, opens the
 * detail of order k2 through CrmDispatchTest.detail, taps apply delay, and builds
 * DelayApplyActivity from the intent that next() returns. It then picks the reason tag, enters one
 * day and submits. Finally it reads the stored delay application from the server's store; the
 * finding, tapping and next-intent helpers come from CrmJobFlowTest.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.find;
import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.calsalia.property.crm.CrmJobFlowTest.tap;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.calsalia.property.business.joblist.activity.DelayApplyActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;


/** The handler of an order asks for a delay (延期申请) from its detail: a reason tag and a day. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.delay")
public class CrmDelayApplyTest extends StubServerTestBase {
    @Test
    public void theHandlerAsksForADelayWithAReasonTag() throws Exception {
        CrmJobFlowTest.signIn("13800000001");
        Activity detail = CrmDispatchTest.detail("k2");
        // The button is looked up again on every poll until it exists and is shown, because the
        // detail fills in after loading.
        waitFor(() -> detail.findViewById(R.id.tv_apply_delay) != null && detail.findViewById(R.id.tv_apply_delay).isShown());
        detail.findViewById(R.id.tv_apply_delay).performClick();
        // Robolectric only records a started activity, so the delay screen is built by hand from
        // the intent the detail started.
        Activity delay = Robolectric.buildActivity(DelayApplyActivity.class, next()).setup().get();
        waitFor(() -> find(delay.getWindow().getDecorView(), "等待配件") != null);
        tap(delay.getWindow().getDecorView(), "等待配件");
        ((TextView) delay.findViewById(R.id.et_day)).setText("1");
        delay.findViewById(R.id.tv_submit).performClick();
        // Waits until the store holds an application for k2, then reads it once more for the
        // checks.
        waitFor(() -> !server.store().where("delayApplies", "orderId", "k2").isEmpty());
        List<JSONObject> applies = server.store().where("delayApplies", "orderId", "k2");
        assertEquals(24, applies.get(0).getIntValue("delayHours"));
        assertEquals("等待配件", applies.get(0).getString("applyMemo"));
    }
}
