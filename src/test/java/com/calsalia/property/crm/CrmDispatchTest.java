/*
 * Robolectric dispatch test against the stub server. detail() opens CrmJobDetailActivity for an
 * order id and is shared with other tests. pickWorker builds GetWorkerActivity from the next
 * started intent, waits for the worker list and clicks the row with the given person name. The
 * test signs in, opens k7 and presses the first action button. It picks 李工 and waits until the
 * stored task has assignee u1002 and state 2.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calsalia.property.R;
import com.calsalia.property.business.getworker.activity.GetWorkerActivity;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.crm.activity.CrmJobDetailActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The director dispatches (派单) an order to be dispatched from its detail: the engineer picked from the worker list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.dispatch")
public class CrmDispatchTest extends StubServerTestBase {
    /**
     * The order id goes in the orderId extra; setup() carries the activity through create, start
     * and resume before it is returned.
     */
    static Activity detail(String orderId) {
        return Robolectric.buildActivity(CrmJobDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CrmJobDetailActivity.class).putExtra("orderId", orderId)).setup().get();
    }

    /** taps the worker of that name in the worker list */
    static void pickWorker(String name) throws Exception {
        Activity workers = Robolectric.buildActivity(GetWorkerActivity.class, next()).setup().get();
        ListView list = workers.findViewById(R.id.listView);
        // The worker rows come from the server, so the loop below runs only once the adapter holds
        // at least one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by person name. If no row matches, the method returns without
            // clicking, and the caller's next wait then runs out.
            if (name.equals(((CrmGetWorkerBean.DataEntity.ListEntity) list.getAdapter().getItem(i)).getPersonName())) {
                // A null view is passed; position and id are both i.
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    @Test
    public void theDirectorDispatchesAnOrderToTheEngineer() throws Exception {
        CrmJobFlowTest.signIn("13800000001");
        Activity detail = detail("k7");
        View first = detail.findViewById(R.id.btn_first);
        // The first button becomes visible only once the detail has loaded.
        waitFor(() -> first.getVisibility() == View.VISIBLE);
        first.performClick();
        pickWorker("李工");
        // After the pick, the store must record u1002 as the assignee of k7, with job state 2.
        waitFor(() -> "u1002".equals(server.store().find("tasks", "id", "k7").getString("assigneeId")));
        assertEquals(2, server.store().find("tasks", "id", "k7").getIntValue("jobState"));
    }
}
