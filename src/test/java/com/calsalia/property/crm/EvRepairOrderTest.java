/*
 * The engineer opens repair order 3001, grabs it, and then executes it from the detail's second
 * button. In the dialog that opens, the engineer picks 照相 and takes a photo. That step starts a
 * building picker, and picking a building starts an elevator picker. Each picker is built from the
 * intent the previous step started, and its first row is picked. The checks are on the stored
 * order: status 3, one attachment on its second review, and lift DT-501.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.calsalia.property.crm.CrmJobFlowTest.tap;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.calsalia.property.elevetor.activity.EvFromCrmSelectBuildActivity;
import com.calsalia.property.elevetor.activity.EvFromCrmSelectElevatorActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** An elevator repair order: the engineer grabs it, executes it with a photo and picks the lift on the spot. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.lift")
public class EvRepairOrderTest extends StubServerTestBase {
    @Test
    public void theEngineerGrabsExecutesAndPicksTheLift() throws Exception {
        CrmJobFlowTest.signIn("13800000002", "com.calsalia.property.plugin.action_elevetor");
        Activity detail = CrmJobFlowTest.liftOrder(3001, 4, 1);
        // Grab and execute are two different buttons of the detail; the execute button gets its
        // label only after the grab succeeds.
        TextView grab = detail.findViewById(R.id.activity_job_detail_stree);
        TextView execute = detail.findViewById(R.id.activity_job_detail_two);
        waitFor(() -> "抢单".equals(grab.getText().toString()));
        grab.performClick();
        waitFor(() -> "执行".equals(execute.getText().toString()));
        Thread.sleep(600); // a second tap within 500 ms is dropped as a double tap
        execute.performClick();
        // Picks the photo option by its text in the latest dialog's window.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "照相");
        CrmJobFlowTest.photo();
        // The photo step ends by starting the building picker, whose intent next() then takes.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ListView buildings = Robolectric.buildActivity(EvFromCrmSelectBuildActivity.class, next()).setup().get()
                .findViewById(R.id.listView);
        waitFor(() -> buildings.getAdapter() != null && buildings.getAdapter().getCount() > 0);
        // With a null view, position 0 and id 0, this picks the first building.
        buildings.performItemClick(null, 0, 0);
        ListView lifts = Robolectric.buildActivity(EvFromCrmSelectElevatorActivity.class, next()).setup().get()
                .findViewById(R.id.listView);
        waitFor(() -> lifts.getAdapter() != null && lifts.getAdapter().getCount() > 0);
        // Picking the first lift sends the execution with the photo and the lift.
        lifts.performItemClick(null, 0, 0);
        JSONObject order = server.store().find("liftOrders", "orderId", 3001);
        waitFor(() -> order.getIntValue("orderStatus") == 3);
        // Index 1 is the review of this handling step; the index relies on one review coming
        // before it.
        JSONObject handled = order.getJSONArray("reviews").getJSONObject(1);
        assertEquals(1, handled.getJSONArray("orderLiftReviewAttachVoList").size());
        // The equipment code comes from the lift picked in the last screen.
        assertEquals("DT-501", order.getString("equipmentCode"));
    }
}
