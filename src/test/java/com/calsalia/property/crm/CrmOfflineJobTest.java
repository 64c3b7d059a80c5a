/*
 * Finishes order k901 with the network off and checks that OfflineJobManager keeps it. After
 * signIn, the detail's reasons download is accepted, and the order is executed with a photo while
 * still online. The active network is then cleared before finishing with a label and a photo. Once
 * the network is restored, the offline screen lists the job by its number, and its row's commit
 * button sends it. The test then waits for the stored task's jobState 4 and an empty offline list,
 * and counts the task's steps. The helpers come from CrmJobFlowTest.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.find;
import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.calsalia.property.crm.CrmJobFlowTest.photo;
import static com.calsalia.property.crm.CrmJobFlowTest.signIn;
import static com.calsalia.property.crm.CrmJobFlowTest.tap;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.offline.activity.OffLineActivity;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.overjob.activity.OverJobActivity;
import com.calsalia.property.crm.activity.CrmJobDetailActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An order finished without network is kept on the offline screen and uploaded once from its row;
 * then it is no longer kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.offlinejob")
public class CrmOfflineJobTest extends StubServerTestBase {

    @Test
    public void anOrderFinishedWithoutNetworkIsUploadedOnceFromTheOfflineScreen() throws Exception {
        signIn("13800000002");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be put back for the upload.
        NetworkInfo up = net.getActiveNetworkInfo();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CrmJobDetailActivity.class).putExtra("orderId", "k901");
        Activity detail = Robolectric.buildActivity(CrmJobDetailActivity.class, open).setup().get();
        // the reasons' download that the detail offers keeps the finish labels on the phone
        Dialog[] update = new Dialog[1];
        // A one-slot array carries the dialog out of the lambda, which may only capture
        // effectively final locals; the filter picks a showing dialog that has btnPositive.
        waitFor(() -> (update[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.btnPositive) != null).findFirst().orElse(null)) != null);
        update[0].findViewById(R.id.btnPositive).performClick();
        View second = detail.findViewById(R.id.btn_second);
        waitFor(() -> second.getVisibility() == View.VISIBLE);
        second.performClick();
        photo();
        waitFor(() -> detail.getString(R.string.over).equals(((TextView) second).getText().toString()));

        // With a null active network the app sees no connection; this happens only after
        // executing, so the execute step went through online.
        shadowOf(net).setActiveNetworkInfo(null);
        Thread.sleep(600); // a second tap within 500 ms is dropped as a double tap
        second.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完成") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完成");
        // Here the finish screen's class is named directly instead of being read from the intent
        // with nextType.
        Activity over = Robolectric.buildActivity(OverJobActivity.class, next()).setup().get();
        waitFor(() -> find(over.getWindow().getDecorView(), "灯具损坏") != null);
        tap(over.getWindow().getDecorView(), "灯具损坏");
        ((AdapterView<?>) over.findViewById(R.id.crmOverJob_photos)).performItemClick(null, 0, 0);
        photo();
        over.findViewById(R.id.btn_overjob_confirm).performClick();
        // Exactly one kept job shows that the finish went to the offline store and not to the
        // server.
        waitFor(() -> OfflineJobManager.getInstance().getOfflineJobs().size() == 1);

        shadowOf(net).setActiveNetworkInfo(up);
        Activity offline = Robolectric.buildActivity(OffLineActivity.class).setup().get();
        waitFor(() -> find(offline.getWindow().getDecorView(), "工单号：BSK901(CRM)") != null);
        // Two getParent() steps lead from the label to its row, where that row's own commit button
        // is looked up; this depends on the row layout's nesting.
        View row = (View) find(offline.getWindow().getDecorView(), "工单号：BSK901(CRM)").getParent().getParent();
        row.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> server.store().find("tasks", "id", "k901").getIntValue("jobState") == 4);
        // The list must also empty, so an upload that reached the server but stayed kept would
        // fail here.
        waitFor(() -> OfflineJobManager.getInstance().getOfflineJobs().isEmpty());
        // executed, then finished once
        assertEquals(2, server.store().find("tasks", "id", "k901").getJSONArray("steps").size());
    }
}
