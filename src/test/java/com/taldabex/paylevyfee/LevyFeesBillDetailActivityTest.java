/*
 * Opens the bill detail screen for room r102 against a stub back end, and checks the listed unpaid
 * bills, the sum of the chosen bills, the reminder SMS flow and a refresh after payment. A fresh
 * signed-in stub server is started before each test and stopped after it. openR102 waits until the
 * bill list has loaded at least one group, so each test starts from the server's data.
 */
package com.taldabex.paylevyfee;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.taldabex.paylevyfee.activity.LevyFeesBillDetailActivity;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.taldabex.qddialog.colordialog.ColorDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LevyFeesBillDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the levyData extra for room r102 of region p1 and its occupant, starts the activity,
     * and returns only once the bill adapter reports a group.
     */
    private LevyFeesBillDetailActivity openR102() throws Exception {
        IntentBillBean bean = new IntentBillBean();
        bean.setRegionId("p1");
        bean.setRoomId("r102");
        bean.setPersonId("h3");
        bean.setPersonName("林女士");
        bean.setMobileNo("13900000102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevyFeesBillDetailActivity.class);
        intent.putExtra("levyData", bean);
        LevyFeesBillDetailActivity activity = Robolectric.buildActivity(LevyFeesBillDetailActivity.class, intent).setup().get();
        final ExpandableListView bills = ((RefreshableExpandableListView) activity.findViewById(R.id.rlv_fees_detail)).getRefreshableView();
        // await returns whether the condition came true, so asserting it makes a load timeout fail
        // here.
        assertTrue(BackEndTestEnv.await(() -> bills.getExpandableListAdapter().getGroupCount() > 0));
        return activity;
    }

    @Test
    public void owingRoomShowsItsUnpaidBillsByMonthAndTheirSum() throws Exception {
        LevyFeesBillDetailActivity activity = openR102();
        ExpandableListView bills = ((RefreshableExpandableListView) activity.findViewById(R.id.rlv_fees_detail)).getRefreshableView();

        // r102 owes 物业费 280 and 水费 46.5 of one month; its paid bills are not listed
        assertEquals(1, bills.getExpandableListAdapter().getGroupCount());
        // Group 0 holds the two unpaid fee items of that month.
        assertEquals(2, bills.getExpandableListAdapter().getChildrenCount(0));
        // no bill is chosen yet: the sum shown is that of the chosen bills
        assertEquals("¥0.00", ((TextView) activity.findViewById(R.id.tv_owning_fees)).getText().toString());
    }

    @Test
    public void reminderSmsForTheChosenBillsIsSentOnceADay() throws Exception {
        LevyFeesBillDetailActivity activity = openR102();
        final View sms = activity.findViewById(R.id.ll_send_msg);
        // The send button stays disabled while no bill is chosen, and is enabled by checking
        // select-all.
        assertFalse(sms.isEnabled());
        ((CheckBox) activity.findViewById(R.id.cb_select_all)).setChecked(true);
        assertTrue(sms.isEnabled());

        sms.performClick();
        assertTrue(BackEndTestEnv.await(() -> ShadowDialog.getLatestDialog() instanceof ColorDialog));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text must include the chosen total, 280 + 46.5 = 326.50.
        assertTrue(((TextView) confirm.findViewById(com.taldabex.qddialog.R.id.tvContent)).getText().toString().contains("326.50"));
        confirm.findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();

        // After confirming, the button is disabled again, and the store must hold exactly one SMS
        // log row for r102.
        assertTrue(BackEndTestEnv.await(() -> !sms.isEnabled()));
        assertEquals(1, server.store().where("smsLog", "roomId", "r102").size());
    }

    @Test
    public void refreshAfterThePaymentLeavesNoBillToChoose() throws Exception {
        LevyFeesBillDetailActivity activity = openR102();
        ((CheckBox) activity.findViewById(R.id.cb_select_all)).setChecked(true);
        TextView sum = activity.findViewById(R.id.tv_owning_fees);
        assertEquals("¥326.50", sum.getText().toString());

        // both bills are paid elsewhere, then the list is pulled down
        for (JSONObject bill : server.store().where("bills", "roomId", "r102")) {
            // Marks the store's bill rows for r102 as paid in place, so the next fetch returns
            // none of them as unpaid.
            bill.put("payStatus", 1);
        }
        RefreshableExpandableListView refresh = activity.findViewById(R.id.rlv_fees_detail);
        long t = SystemClock.uptimeMillis();
        // DOWN at 10, MOVEs at 110, 210 and 310, and UP at 410 make a 400 px pull-down near the
        // top.
        int[] ys = {10, 110, 210, 310, 410};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0));
        }
        final ExpandableListView bills = refresh.getRefreshableView();
        // After the refresh, no group remains, the sum resets to zero and the send button goes
        // back to disabled.
        assertTrue(BackEndTestEnv.await(() -> bills.getExpandableListAdapter().getGroupCount() == 0));
        assertEquals("¥0.00", sum.getText().toString());
        assertFalse(activity.findViewById(R.id.ll_send_msg).isEnabled());
    }
}
