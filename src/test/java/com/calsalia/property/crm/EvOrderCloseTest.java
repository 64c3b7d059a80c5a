/*
 * Signs in as the director, opens lift order 3902 and taps its close button once it reads 完结 and
 * is enabled. It then fills the remark in the dialog that opens, agrees to the fee and confirms,
 * and waits until the stub store's order reaches status 7.
 */
package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** A finished elevator repair with a fee: the director agrees to the fee and closes the order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.liftclose")
public class EvOrderCloseTest extends StubServerTestBase {
    @Test
    public void theDirectorAgreesToTheFeeAndClosesTheOrder() throws Exception {
        CrmJobFlowTest.signIn("13800000001", "com.calsalia.property.plugin.action_elevetor");
        Activity detail = CrmJobFlowTest.liftOrder(3902, 4, 1);
        TextView close = detail.findViewById(R.id.activity_job_detail_stree);
        // Both the label and the enabled state are awaited, so the click lands only once the
        // button is set up.
        waitFor(() -> "完结".equals(close.getText().toString()) && close.isEnabled());
        close.performClick();
        // The dialog opened by the click is the latest one Robolectric has recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.remark_dialog)).setText("费用已确认");
        // Agree is tapped before OK, so the confirmation carries the agreement.
        dialog.findViewById(R.id.agree_dialog).performClick();
        dialog.findViewById(R.id.ok_dialog).performClick();
        // The order is found once and polled afterwards, which relies on the stub server changing
        // stored orders in place.
        JSONObject order = server.store().find("liftOrders", "orderId", 3902);
        waitFor(() -> order.getIntValue("orderStatus") == 7);
    }
}
