/*
 * Executes elevator maintenance order 3003 through its check items. The sign-in uses the elevator
 * action, liftOrder opens the detail, and its "执行" button opens EvCheckItemActivity. A finish with
 * empty items must show the alert layout. Items 1 to 5 of the layout are then filled and the
 * finish is tapped again. The stub's liftOrders record must then gain inspectionItems whose third
 * entry reads "清洁", and EvJoboverMaintainActivity must be the next started screen.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.calsalia.property.elevetor.activity.EvCheckItemActivity;
import com.calsalia.property.elevetor.activity.EvJoboverMaintainActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The engineer executes a maintenance order in hand: its check items, left empty, are flagged; filled, they are submitted and the finish opens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.liftcheck")
public class EvCheckItemsTest extends StubServerTestBase {
    @Test
    public void theCheckItemsAreFlaggedWhenEmptyAndSubmittedWhenFilled() throws Exception {
        CrmJobFlowTest.signIn("13800000002", "com.calsalia.property.plugin.action_elevetor");
        Activity detail = CrmJobFlowTest.liftOrder(3003, 5, 2);
        // The button is found by id, and the wait on its text "执行" shows the order has loaded.
        TextView execute = detail.findViewById(R.id.activity_job_detail_two);
        waitFor(() -> "执行".equals(execute.getText().toString()));
        execute.performClick();
        Activity check = Robolectric.buildActivity(EvCheckItemActivity.class, next()).setup().get();
        check.findViewById(R.id.tv_list_ev_check_finish).performClick();
        // Checked without waiting: the empty-item alert must already be visible right after the
        // tap.
        assertEquals(View.VISIBLE, check.findViewById(R.id.rl_ev_inspection_new_alert).getVisibility());

        // the seeded items: yes/no, number, multiple choice, line, text, photo
        ViewGroup items = check.findViewById(R.id.check_item_layout);
        ((TextView) items.getChildAt(1).findViewById(R.id.label_et)).setText("0.6");
        // Item 2 opens a popup of options; it is read back as the application's latest popup
        // window.
        items.getChildAt(2).findViewById(R.id.ev_common_choose_option_check).performClick();
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((AdapterView<?>) options.getContentView().findViewById(R.id.lv_item)).performItemClick(null, 0, 0);
        // Row 0 is chosen and then confirmed with btn_ok.
        options.getContentView().findViewById(R.id.btn_ok).performClick();
        ((TextView) items.getChildAt(3).findViewById(R.id.label_et)).setText("润滑良好");
        ((TextView) items.getChildAt(4).findViewById(R.id.label_et)).setText("已保养");
        ((AdapterView<?>) items.getChildAt(5).findViewById(R.id.ev_common_take_photo_gv)).performItemClick(null, 0, 0);
        // Position 0 of item 5's grid asked for the photo that photo() now supplies; item 0 is
        // left as it is.
        CrmJobFlowTest.photo();
        Thread.sleep(1000); // a second tap within 1 s is dropped as a double tap
        check.findViewById(R.id.tv_list_ev_check_finish).performClick();
        // The record is fetched once and then watched, so the wait sees the key only if the store
        // adds it to this same object.
        JSONObject order = server.store().find("liftOrders", "orderId", 3003);
        waitFor(() -> order.containsKey("inspectionItems"));
        // The third submitted item is the multiple-choice one, and its content must read "清洁"
        // after option row 0 was picked.
        assertEquals("清洁", order.getJSONArray("inspectionItems").getJSONObject(2).getString("itemContent"));
        // Peeks first so the wait does not consume the intent; next() then pops it for the class
        // check.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(EvJoboverMaintainActivity.class.getName(), next().getComponent().getClassName());
    }
}
