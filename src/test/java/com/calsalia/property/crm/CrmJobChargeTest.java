/*
 * Robolectric test of charging and finishing an order against the stub server. Order k1 is set to
 * state 3 in the store, and the engineer signs in and opens its detail. Finishing offers a dialog
 * with the charge option; the charge screen, item picker, finish screen and signature pad are each
 * built from the next started intent. The test chooses a fee item, a reason and a photo, and draws
 * one stroke as the signature. After confirming, it waits until the store shows state 4, with the
 * item's stanID in the finish charge.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.find;
import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.calsalia.property.crm.CrmJobFlowTest.tap;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.overjob.activity.OverJobActivity;
import com.calsalia.property.business.sign.activity.SignActivity;
import com.calsalia.property.crm.activity.CrmJobDetailActivity;
import com.calsalia.property.crm.activity.JobChargeNewActivity;
import com.calsalia.property.crm.activity.JobSelectChargeProjectNewActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** The engineer charges an order in hand (去收费: an item of the cost list), the owner signs, the order is finished with its charge. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.charge")
public class CrmJobChargeTest extends StubServerTestBase {
    @Test
    public void theEngineerChargesAnItemAndFinishesWithTheOwnersSignature() throws Exception {
        // The state is changed in the store before the detail is opened, so the detail loads k1 in
        // state 3.
        server.store().find("tasks", "id", "k1").put("jobState", 3);
        CrmJobFlowTest.signIn("13800000002");
        Activity detail = Robolectric.buildActivity(CrmJobDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CrmJobDetailActivity.class).putExtra("orderId", "k1")).setup().get();
        TextView second = detail.findViewById(R.id.btn_second);
        // The second button shows the over text only after the detail has loaded k1 in state 3.
        waitFor(() -> detail.getString(R.string.over).equals(second.getText().toString()));
        second.performClick();
        // Finishing opens a dialog; the wait holds until the latest dialog contains the charge
        // option.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去收费") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去收费");
        // Each next() call takes the next recorded start in order, so the screens must be built in
        // the same order they are started.
        Activity charge = Robolectric.buildActivity(JobChargeNewActivity.class, next()).setup().get();
        charge.findViewById(R.id.activity_job_charge_list_one).performClick();
        Activity items = Robolectric.buildActivity(JobSelectChargeProjectNewActivity.class, next()).setup().get();
        waitFor(() -> find(items.getWindow().getDecorView(), "维修服务费") != null);
        Thread.sleep(600); // a second tap within 500 ms is dropped as a double tap
        tap(items.getWindow().getDecorView(), "维修服务费");
        // The second tap picks an item listed under the category opened by the first tap.
        waitFor(() -> find(items.getWindow().getDecorView(), "更换水龙头  (¥:30.00)") != null);
        tap(items.getWindow().getDecorView(), "更换水龙头  (¥:30.00)");
        // The chosen item is added to the charge, and next then starts the finish screen.
        charge.findViewById(R.id.tv_charge_new_add).performClick();
        charge.findViewById(R.id.btn_charge_new_next).performClick();

        Activity over = Robolectric.buildActivity(OverJobActivity.class, next()).setup().get();
        waitFor(() -> find(over.getWindow().getDecorView(), "灯具损坏") != null);
        tap(over.getWindow().getDecorView(), "灯具损坏");
        ((android.widget.AdapterView<?>) over.findViewById(R.id.crmOverJob_photos)).performItemClick(null, 0, 0);
        CrmJobFlowTest.photo();
        over.findViewById(R.id.crmOverJob_sign).performClick();
        Activity sign = Robolectric.buildActivity(SignActivity.class, next()).setup().get();
        // The drawing pad is the first child of the sign container.
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_sign_container)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Down at (10, 10), move to (80, 60) at +20 ms, up at +40 ms: one stroke, all three events
        // sharing down time t.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 80, 60, 0));
        sign.findViewById(R.id.btn_sign_confirm).performClick();
        // The finish screen shows 已签字 once the signature comes back from the sign screen.
        waitFor(() -> "已签字".equals(((TextView) over.findViewById(R.id.crmOverJob_isSigned)).getText().toString()));
        over.findViewById(R.id.btn_overjob_confirm).performClick();
        // State 4 marks the order finished; the first payList entry must carry stan11, the stanID
        // the store records for the chosen item.
        waitFor(() -> server.store().find("tasks", "id", "k1").getIntValue("jobState") == 4);
        assertEquals("stan11", server.store().find("tasks", "id", "k1").getJSONObject("finishCharge")
                .getJSONArray("payList").getJSONObject(0).getString("stanID"));
    }
}
