/*
 * On a 360x640 dp screen, loads task k11's detail from a StubServer into the inspection screen. It
 * checks that both standards are laid-out child views of the list, not only adapter entries. It
 * then clicks the second row and reads the standard's name from the started intent's data extra.
 * The task-detail URL is pointed at the server and put back in finally, along with stopping the
 * server.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionActivity;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.selvevio.sdk.BackEndTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/**
 * On a phone-sized screen the task's standards list gets the room below the one-row title bar:
 * each standard's row is laid out and a tap on the last one opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class, qualifiers = "w360dp-h640dp")
public class StandardsOnPhoneTest {

    @Test
    public void everyStandardRowIsOnScreenAndOpens() throws Exception {
        StubServer server = QualityTestEnv.signedIn();
        String detailUrl = ApiConfig.UrlPaths.taskDetailUrl;
        // The detail path is prefixed with the server's URL and base path; the original is kept in
        // detailUrl for the restore.
        ApiConfig.UrlPaths.taskDetailUrl = server.url() + ApiConfig.UrlPaths.basePath + detailUrl;
        try {
            QualityTaskInspectionActivity task = Robolectric.buildActivity(QualityTaskInspectionActivity.class,
                    new Intent().putExtra(QualityTaskInspectionActivity.INTENT_ID, "k11")).setup().get();
            final ListView standards = task.findViewById(R.id.listView);
            // getChildCount counts only rows that were laid out. Waiting for 2 children, not just
            // 2 adapter items, is what shows both rows fit on the screen.
            BackEndTestEnv.await(() -> standards.getAdapter() != null && standards.getChildCount() == 2);
            assertEquals(2, standards.getAdapter().getCount());
            assertEquals(2, standards.getChildCount());

            // The real row view and position 1 mirror a tap on the last row. With two items and
            // two children, there is no header before the standards.
            standards.performItemClick(standards.getChildAt(1), 1, 1);
            Intent next = shadowOf(task).getNextStartedActivity();
            // The started screen receives an IntentDetailBean that carries the chosen standard.
            IntentDetailBean bean = next.getParcelableExtra("data");
            assertEquals("消防通道畅通", bean.getStandardBean().getName());
        } finally {
            ApiConfig.UrlPaths.taskDetailUrl = detailUrl;
            server.stop();
        }
    }
}
