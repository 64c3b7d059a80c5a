/*
 * Walks from a task through one standard to the problem list of one focus and counts its rows. It
 * sends one focus problem to a StubServer, saves a second one for the same task offline, and then
 * opens the task screen, the second detail screen and the problem list in turn, each built from
 * the intent the one before it started. Four static URLs are pointed at the server at the start
 * and restored in finally. Each screen loads asynchronously, so every step waits for an adapter
 * count before it clicks.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionActivity;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionDetailActivity2;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionProblemListActivity;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.offline.NewQualityOfflineRequest;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/**
 * The problem list of a focus of a task whose standards open the second detail screen (configFlag
 * not 0): the problems the server holds and the ones kept offline, one row each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ProblemListTest {

    /**
     * Focus problem on focus qf1211 of task PZ0012; only the memo differs between the problem sent
     * and the one stored.
     */
    private static FocusProblemRequestBean problem(String memo) {
        FocusProblemRequestBean p = new FocusProblemRequestBean();
        p.setId("qf1211");
        p.setTaskCode("PZ0012");
        p.setStatus(2);
        p.setMemo(memo);
        return p;
    }

    @Test
    public void focusProblemsOnlineAndOfflineAreListed() throws Exception {
        StubServer server = QualityTestEnv.signedIn();
        // Base for the app API paths; the focus record URL uses its own base constant below.
        String base = server.url() + ApiConfig.UrlPaths.basePath;
        // Originals in a fixed order, restored from the same indices in finally.
        String[] urls = {ApiConfig.UrlPaths.taskDetailUrl, ApiConfig.UrlPaths.itemFocusOrderListUrl,
                GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS, ApiConfig.UrlPaths.taskItemUrl};
        // the plug-in's base-URL setting, as the host's environment choice applies it
        ApiConfig.UrlPaths.taskDetailUrl = base + urls[0];
        ApiConfig.UrlPaths.itemFocusOrderListUrl = base + urls[1];
        ApiConfig.UrlPaths.taskItemUrl = base + urls[3];
        GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS = server.url() + GlobleConstant.NewQuality.BaseURL_API + urls[2];
        try {
            final boolean[] sent = new boolean[1];
            // Only success sets the flag, so the wait below goes on until the server has accepted
            // this record.
            NewQualityOfflineRequest.submitFocusRecord(problem("电梯厅地面有污渍"), new HttpRequestAbstractCallBack() {
                @Override
                public void onSuccessCallBack(String result) {
                    sent[0] = true;
                }
            });
            BackEndTestEnv.waitFor(() -> sent[0]);
            // The second problem is only stored offline under PZ0012 and never sent, yet the list
            // has to show it too.
            NewQualityOfflineManageDao.saveOffline(problem("电梯厅地面有脚印"));

            final Activity task = Robolectric.buildActivity(QualityTaskInspectionActivity.class,
                    new Intent().putExtra(QualityTaskInspectionActivity.INTENT_ID, "k16")).setup().get();
            final ListView standards = task.findViewById(R.id.listView);
            // await polls until the adapter exists and holds one standard row, since the task
            // detail comes from the server asynchronously.
            BackEndTestEnv.await(() -> standards.getAdapter() != null && standards.getAdapter().getCount() == 1);
            standards.performItemClick(null, 0, 0);
            Intent next = shadowOf(task).getNextStartedActivity();
            // The standard row opens QualityTaskInspectionDetailActivity2.
            assertEquals(QualityTaskInspectionDetailActivity2.class.getName(), next.getComponent().getClassName());
            Activity standard = Robolectric.buildActivity(QualityTaskInspectionDetailActivity2.class, next).setup().get();
            final ListView focuses = standard.findViewById(R.id.listView);
            // Three adapter rows, of which index 0 is the header.
            BackEndTestEnv.await(() -> focuses.getAdapter() != null && focuses.getAdapter().getCount() == 3);
            // the first focus row (after the header): its problems
            focuses.getAdapter().getView(1, null, focuses).findViewById(R.id.ll_layout).performClick();
            // Built from the intent the click started, so the list receives the focus's extras.
            Activity list = Robolectric.buildActivity(QualityTaskInspectionProblemListActivity.class,
                    shadowOf(standard).getNextStartedActivity()).setup().get();
            // The expected count of 3 is a header plus the problem on the server and the one kept
            // offline.
            final ListView rows = list.findViewById(R.id.rlv_questions);
            // the header row and one row a problem
            BackEndTestEnv.waitFor(() -> rows.getAdapter().getCount() == 3);
        } finally {
            // Restored whatever the outcome, since these static fields outlive this test.
            ApiConfig.UrlPaths.taskDetailUrl = urls[0];
            ApiConfig.UrlPaths.itemFocusOrderListUrl = urls[1];
            ApiConfig.UrlPaths.taskItemUrl = urls[3];
            GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS = urls[2];
            server.stop();
        }
    }
}
