/*
 * Passes order k1 on from its detail as the engineer. btn_first opens JobTranSmitActivity, and
 * "派错单" is tapped as the transfer tag. A confirm with no receiver must raise the toast "请选择接收人".
 * The receiver is then picked with CrmDispatchTest.pickWorker and confirmed again, after which the
 * stub's task k1 must carry assigneeId u1001.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.find;
import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.calsalia.property.crm.CrmJobFlowTest.tap;
import static com.calsalia.property.crm.CrmDispatchTest.detail;
import static com.calsalia.property.crm.CrmDispatchTest.pickWorker;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobtransmit.activity.JobTranSmitActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** The engineer passes his order on (转单) from its detail: a transfer tag, the receiver picked (none: refused), confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.transmit")
public class CrmTransmitTest extends StubServerTestBase {
    @Test
    public void theEngineerPassesHisOrderToTheDirector() throws Exception {
        CrmJobFlowTest.signIn("13800000002");
        Activity detail = detail("k1");
        View first = detail.findViewById(R.id.btn_first);
        waitFor(() -> first.getVisibility() == View.VISIBLE);
        first.performClick();
        // Builds the transfer screen from the intent that btn_first started.
        Activity transmit = Robolectric.buildActivity(JobTranSmitActivity.class, next()).setup().get();
        waitFor(() -> find(transmit.getWindow().getDecorView(), "派错单") != null);
        tap(transmit.getWindow().getDecorView(), "派错单");
        // confirmed before a receiver is picked: refused in words
        transmit.findViewById(R.id.btn_job_transmit_confirm).performClick();
        // String.valueOf turns the toast's CharSequence into a String, so a non-String text still
        // compares by its characters and a missing toast compares as "null".
        waitFor(() -> "请选择接收人".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Thread.sleep(1100); // the button drops a second tap within a second
        transmit.findViewById(R.id.ll_receive_people_container).performClick();
        pickWorker("王主任");
        // The picked name must reach the screen's receiver field before the second confirm can
        // send it.
        waitFor(() -> "王主任".equals(((TextView) transmit.findViewById(R.id.crmTransmitJob_receivePeple)).getText().toString()));
        transmit.findViewById(R.id.btn_job_transmit_confirm).performClick();
        // The assignee changes in the server's record only when the second confirm went through.
        waitFor(() -> "u1001".equals(server.store().find("tasks", "id", "k1").getString("assigneeId")));
    }
}
