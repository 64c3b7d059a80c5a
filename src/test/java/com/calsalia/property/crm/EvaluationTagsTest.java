/*
 * Two tests of CRM evaluation. The first starts its own StubServer, signs in and opens
 * CrmEvaluationActivity for order k2. It waits until the tag grid has three tags both in its
 * adapter and as child views, ticks the third, and checks that its text reaches the evaluation
 * field. The second builds CrmEvaluateJobDialog on a plain screen, picks a level and enters text,
 * and checks what the listener receives. The class does not extend StubServerTestBase, so the
 * first test sets up its environment and server itself and stops the server in finally.
 */
package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.crm.activity.CrmEvaluationActivity;
import com.calsalia.property.framwork.widget.dialog.CrmEvaluateJobDialog;
import com.calsalia.property.framwork.widget.dialog.OnDialogCallbackListener;
import com.selvevio.plugin.common.library.PluginTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.server.StubServer;

/**
 * The evaluation screen lists the server's dissatisfaction tags as check boxes (the adapter casts
 * each row to one); ticking a tag writes it into the evaluation text.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the CRM paths once per process
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.calsalia.property.crm.evaluation")
public class EvaluationTagsTest {

    @Test
    public void tagsAreCheckBoxesAndATickedTagGoesIntoTheText() throws Exception {
        // Plugin set-up must come before the server and the screen are created.
        PluginTestEnv.init();
        // Port 0 lets the system choose a free port.
        StubServer server = StubServer.start(0);
        try {
            PropertyTestEnv.signInCrm(server, "13800000001");

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmEvaluationActivity.class);
            // The crmOrderId extra names the order being evaluated.
            intent.putExtra("crmOrderId", "k2");
            CrmEvaluationActivity screen = Robolectric.buildActivity(CrmEvaluationActivity.class, intent).setup().get();
            final GridView tags = screen.findViewById(R.id.gv_tag);
            // Three adapter rows and three child views are both needed, because getChildAt below
            // reads laid-out children, which exist only after layout.
            waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3 && tags.getChildCount() == 3);

            // Child index 2 is the third tag.
            CheckBox tag = (CheckBox) tags.getChildAt(2);
            assertEquals("态度不好", tag.getText().toString());
            // The click toggles the box and runs the screen's handler that writes the tag into the
            // text.
            tag.performClick();
            assertTrue(tag.isChecked());
            assertTrue(((TextView) screen.findViewById(R.id.et_valuation)).getText().toString().contains("态度不好"));
        } finally {
            // Stops the server even when an assertion fails, so it does not keep running after the
            // test.
            server.stop();
        }
    }

    /** the evaluate dialog hands the chosen level and the text to its screen's listener */
    @Test
    public void theEvaluateDialogReportsTheChosenLevelAndText() {
        // The dialog needs the plugin environment even without a server.
        PluginTestEnv.init();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener store a result the test reads
        // afterwards.
        String[] evaluated = new String[1];
        CrmEvaluateJobDialog dialog = new CrmEvaluateJobDialog(screen, new OnDialogCallbackListener() {
            @Override
            public void onCrmEvaluateJobCallback(String content, int eva, List<String> photoLst) {
                // The level comes first and then the text, so "2 还行" means level 2 with the text
                // 还行.
                evaluated[0] = eva + " " + content;
            }
        });
        ((LinearLayout) dialog.findViewById(R.id.crmEvaluateJob_leval)).getChildAt(1).performClick();
        ((TextView) dialog.findViewById(R.id.crmEvaluateJob_edit)).setText("还行");
        // The first bottom button submits the evaluation to the listener.
        dialog.findViewById(R.id.bottomBtns_button1).performClick();
        // Tapping child 1 of the level row reports level 2.
        assertEquals("2 还行", evaluated[0]);
    }
}
