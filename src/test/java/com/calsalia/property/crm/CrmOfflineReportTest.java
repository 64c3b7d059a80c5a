/*
 * Creates a report through CreateReportActivity and checks that it is kept while offline and sent
 * later. The reason is picked on two levels, "报修" then "公区报修"; the description is set to "离线报事",
 * and the "电话" option is tapped. The report is then submitted with no active network, so
 * CrmReportManager holds it locally. With the network back, OffLineActivity's one-key submit sends
 * it, and the test waits for exactly one stored task with that description and for the local
 * reports to read null.
 */
package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.find;
import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.calsalia.property.crm.CrmJobFlowTest.signIn;
import static com.calsalia.property.crm.CrmJobFlowTest.tap;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.createreport.activity.CreateReportActivity;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.offline.activity.OffLineActivity;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A report made without network is kept and uploaded once from the offline screen; a sent report
 * is not listed there again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.offline")
public class CrmOfflineReportTest extends StubServerTestBase {

    @Test
    public void aReportMadeWithoutNetworkIsUploadedOnceFromTheOfflineScreen() throws Exception {
        signIn("13800000001");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = net.getActiveNetworkInfo();
        Activity report = Robolectric.buildActivity(CreateReportActivity.class).setup().get();
        // the own report's page comes first: its views are the first of their ids
        View self = report.getWindow().getDecorView();
        // Opens the first reason level, whose intent next() pops on the following line.
        self.findViewById(R.id.ll_reason_container).performClick();
        Activity level1 = Robolectric.buildActivity(GetReason1Activity.class, next()).setup().get();
        waitFor(() -> find(level1.getWindow().getDecorView(), "报修") != null);
        tap(level1.getWindow().getDecorView(), "报修");
        level1.findViewById(R.id.menu_text_title).performClick();
        Activity level2 = Robolectric.buildActivity(GetReason1Activity.class, next()).setup().get();
        waitFor(() -> find(level2.getWindow().getDecorView(), "公区报修") != null);
        tap(level2.getWindow().getDecorView(), "公区报修");
        // bottomBtns_button1 on the second level confirms the picked reason for the report screen.
        level2.findViewById(R.id.bottomBtns_button1).performClick();
        ((TextView) self.findViewById(R.id.et_description)).setText("离线报事");
        // tap climbs from the "电话" text to its clickable parent before clicking.
        tap(self, "电话");
        shadowOf(net).setActiveNetworkInfo(null);
        self.findViewById(R.id.bottomBtns_button1).performClick();
        // A non-null list of local reports shows that the submit went to the local store.
        waitFor(() -> CrmReportManager.getInstance().getLocalReports() != null);
        shadowOf(net).setActiveNetworkInfo(up);
        Activity offline = Robolectric.buildActivity(OffLineActivity.class).setup().get();
        // The screen counts as loaded when either the description's text or a row's commit button
        // shows.
        waitFor(() -> find(offline.getWindow().getDecorView(), "离线报事") != null || offline.findViewById(R.id.btn_commit) != null);
        offline.findViewById(R.id.btn_one_key_submit).performClick();
        // Exactly one stored task means the kept report was sent once.
        waitFor(() -> server.store().where("tasks", "taskDesc", "离线报事").size() == 1);
        waitFor(() -> CrmReportManager.getInstance().getLocalReports() == null);
    }
}
