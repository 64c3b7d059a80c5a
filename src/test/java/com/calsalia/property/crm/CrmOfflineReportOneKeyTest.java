package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmJobFlowTest.signIn;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.calsalia.property.R;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.business.offline.activity.OffLineActivity;
import com.calsalia.property.offlinecache.CreateReportCache;
import com.selvevio.sdk.StubServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The offline screen's one-key submit, cancelled and tapped again while a report is still on its
 * way, goes on with the same run: each kept report reaches the server once.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the CRM paths once per process
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.offlineonekey")
public class CrmOfflineReportOneKeyTest extends StubServerTestBase {

    @Test
    public void aOneKeyRunTappedAgainAfterCancelDoesNotSendAReportTwice() throws Exception {
        signIn("13800000001");
        new CreateReportCache().saveReport(report("1700000001", "离线报事甲"));
        new CreateReportCache().saveReport(report("1700000002", "离线报事乙"));
        Activity offline = Robolectric.buildActivity(OffLineActivity.class).setup().get();
        waitFor(() -> offline.findViewById(R.id.btn_commit) != null);
        // start, cancel and start again while the first report is still on its way
        View oneKey = offline.findViewById(R.id.btn_one_key_submit);
        oneKey.performClick();
        oneKey.performClick();
        oneKey.performClick();
        waitFor(() -> CrmReportManager.getInstance().getLocalReports() == null);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.store().where("tasks", "taskDesc", "离线报事甲").size());
        assertEquals(1, server.store().where("tasks", "taskDesc", "离线报事乙").size());
    }

    /** an own report of a room, reason 报修 / 户内报修, kept without network as the report screen keeps it */
    private static CrmCreateReportParamBean report(String submitTime, String text) {
        CrmCreateReportParamBean report = ReportSubmitTaskTest.report("r101", text);
        report.setSubmitTime(submitTime);
        return report;
    }
}
