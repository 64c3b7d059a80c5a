/*
 * Robolectric tests of the problem record screen and the tag choice screen. One test opens the
 * record screen offline, with an organ id and CRM state saved and a standard detail in its intent.
 * It then sends raw touch events at two row texts and checks which screen starts next and which
 * toast shows. The other test points the first-label URL at a StubServer whose qmLabels table is
 * emptied, opens the tag screen and waits for its loading dialog to close. The static URL is put
 * back and the server stopped in a finally block, so later tests see the original setting.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.newquality.activity.QualityProblemTagActivity;
import com.calsalia.quality.newquality.activity.QualityTaskProblemRecordActivity;
import com.selvevio.sdk.BackEndTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * On the problem record screen a finger on a row's text reaches the row's listener: the tag row
 * opens the tag choice, the executor row says (offline) that its list needs the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class, qualifiers = "w360dp-h800dp")
public class ProblemRecordRowsTest {

    /** a finger down and up on the left of the text's line, as the user taps the row */
    private static void touch(Activity activity, View text) {
        // Coordinates are window-relative because the events go to the decor view's
        // dispatchTouchEvent. They pass through normal hit testing rather than straight to the
        // text view, which is what shows that a tap on the text reaches the row's listener.
        int[] at = new int[2];
        text.getLocationInWindow(at);
        // The point is four pixels in from the left edge at half the height: a view at (16, 200)
        // that is 40 px tall is hit at (20, 220).
        float x = at[0] + 4;
        float y = at[1] + text.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        // DOWN and UP share the down time t, and the UP is stamped 50 ms later. That is below the
        // platform's long-press timeout, so the view treats the pair as a click.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The platform posts the click to the main looper when the UP arrives. Idling runs it
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapsOnTheRowsTextsReachTheRows() {
        QualityTestEnv.hostUser();
        QualityTestEnv.offline();
        // Preferences are saved before the activity is built, because setup() runs create, start
        // and resume in one go.
        QualityPreferences.saveOrganId("o1");
        QualityPreferences.saveCrmState(true);
        Intent intent = new Intent().putExtra(QualityTaskProblemRecordActivity.INTENT_DATA,
                QualityTestEnv.standardDetail("4100000000000"));
        QualityTaskProblemRecordActivity activity = Robolectric
                .buildActivity(QualityTaskProblemRecordActivity.class, intent).setup().get();

        touch(activity, activity.findViewById(R.id.tv_problem_tag));
        // Only the started component's class name is compared; the intent's extras are not
        // checked.
        assertEquals(QualityProblemTagActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        touch(activity, activity.findViewById(R.id.tv_exec_person));
        // Matching the newest toast against the string resource ties this step to the executor
        // row's no-network branch.
        assertEquals(activity.getString(R.string.qm_select_exec_person_net_none), ShadowToast.getTextOfLatestToast());
    }

    /** the tag choice, online, when the server holds no problem tags: its loading dialog closes */
    @Test
    public void tagChoiceWithoutTagsClosesItsLoading() throws Exception {
        StubServer server = QualityTestEnv.signedIn();
        server.store().table("qmLabels").clear();
        // The relative path is kept so it can be restored in finally.
        String path = ApiConfig.UrlPaths.firstLabelUrl;
        // The stored path is prefixed with the server's URL and the base path. The field is
        // static, so every test that changes it must put it back.
        ApiConfig.UrlPaths.firstLabelUrl = server.url() + ApiConfig.UrlPaths.basePath + path;
        try {
            Robolectric.buildActivity(QualityProblemTagActivity.class).setup();
            // Read right after setup, the newest dialog is the one the tag screen showed for its
            // request.
            final Dialog loading = ShadowDialog.getLatestDialog();
            // await polls until the dialog is no longer showing; a false result fails the test.
            assertTrue(BackEndTestEnv.await(() -> !loading.isShowing()));
        } finally {
            ApiConfig.UrlPaths.firstLabelUrl = path;
            server.stop();
        }
    }
}
