/*
 * Two users act on order 3901 in turn. First the director opens the detail, taps 分派 and picks 李工
 * in the worker screen, and the store's handlerId must become u1002. Then the second user opens
 * the detail again, taps 转发, ticks a reason label, opens the receiver picker, picks 钱经理 and
 * confirms, and the handlerId must become u1005. Robolectric does not start a tapped screen on its
 * own, so detail() and pick() build each screen by hand. They use the intent the previous click
 * started, which next() takes from the application.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.calsalia.property.crm.CrmJobFlowTest.tap;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.calsalia.property.elevetor.activity.EvJobTransmitActivity;
import com.calsalia.property.elevetor.activity.EvSelectWorkerActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The director dispatches an elevator repair order to the engineer, who forwards it (a label and a receiver) to another person. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.liftforward")
public class EvOrderForwardTest extends StubServerTestBase {
    @Test
    public void theDirectorDispatchesAndTheEngineerForwards() throws Exception {
        // Found before any action and polled by both waits below, so each sees the store's updates
        // to this same object.
        JSONObject order = server.store().find("liftOrders", "orderId", 3901);
        CrmJobFlowTest.signIn("13800000001", "com.calsalia.property.plugin.action_elevetor");
        // The dispatch button is the detail's second button.
        pick(detail(R.id.activity_job_detail_two, "分派"), "李工");
        waitFor(() -> "u1002".equals(order.getString("handlerId")));

        // Signing in again switches the user, so the detail is reopened under the engineer.
        CrmJobFlowTest.signIn("13800000002", "com.calsalia.property.plugin.action_elevetor");
        // The forward screen is built from the intent that tapping 转发 started.
        Activity transmit = Robolectric.buildActivity(EvJobTransmitActivity.class,
                detail(R.id.activity_job_detail_stree, "转发")).setup().get();
        // Ticks the reason label by its text anywhere in the screen's window.
        tap(transmit.getWindow().getDecorView(), "维修公司错误");
        // Opens the receiver picker; pick(next(), ...) then uses the intent this click started.
        transmit.findViewById(R.id.job_relative_jes).performClick();
        pick(next(), "钱经理");
        transmit.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "u1005".equals(order.getString("handlerId")));
    }

    /** DT3901's detail; taps the button once it reads text, and gives the screen it opens */
    private static Intent detail(int button, String text) throws Exception {
        // Opens order 3901 afresh on each call, so each button read reflects the current user.
        Activity detail = CrmJobFlowTest.liftOrder(3901, 4, 1);
        TextView b = detail.findViewById(button);
        waitFor(() -> text.equals(b.getText().toString()) && b.isEnabled());
        b.performClick();
        // next() reads the started intent, so the click must have started an activity before it is
        // called.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** picks the worker in the worker screen and confirms */
    private static void pick(Intent intent, String name) throws Exception {
        Activity workers = Robolectric.buildActivity(EvSelectWorkerActivity.class, intent).setup().get();
        ListView list = workers.findViewById(R.id.listView);
        // The worker list loads from the server, so rows are awaited before tapping by name.
        waitFor(() -> list.getAdapter().getCount() > 0);
        tap(list, name);
        // Confirms the pick, which sends the choice to the server.
        workers.findViewById(R.id.ok_evselectworker).performClick();
    }
}
