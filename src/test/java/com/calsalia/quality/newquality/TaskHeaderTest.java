/*
 * Drives the inspection screen's header through EventBus events and a click. HEADER_EXPAND alone
 * leaves it closed, and a click on the task code row's parent opens it. A HEADER_COLLAPSE followed
 * by HEADER_EXPAND then closes it and brings it back. The visibility of tv_start_time is what the
 * test reads as open or closed. The screen runs offline with a host user and task id t1.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.newquality.activity.QualityTaskInspectionActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The task header opens and closes on a tap; while the standards list scrolls it folds away and
 * comes back only if the user had it open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TaskHeaderTest {

    /**
     * Posts an EventAction of the given type, then idles the main looper so anything the post
     * queued there has run before the test checks.
     */
    private static void post(EventType type) {
        EventBusManager.getInstance().post(new EventAction<>(type));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void headerReopensAfterScrollOnlyWhenUserOpenedIt() {
        QualityTestEnv.hostUser();
        QualityTestEnv.offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityTaskInspectionActivity.class)
                .putExtra("taskId", "t1");
        QualityTaskInspectionActivity activity = Robolectric.buildActivity(QualityTaskInspectionActivity.class, intent)
                .setup().get();
        View details = activity.findViewById(R.id.tv_start_time);
        // The header starts closed.
        assertEquals(View.GONE, details.getVisibility());

        post(EventType.HEADER_EXPAND);
        // An expand event before any user click must leave it closed.
        assertEquals(View.GONE, details.getVisibility());

        ((View) activity.findViewById(R.id.tv_quality_taskcode).getParent()).performClick();
        // The user's click opens the header.
        assertEquals(View.VISIBLE, details.getVisibility());

        // The collapse folds the opened header. The following expand restores it because the user
        // had opened it.
        post(EventType.HEADER_COLLAPSE);
        assertEquals(View.GONE, details.getVisibility());
        post(EventType.HEADER_EXPAND);
        assertEquals(View.VISIBLE, details.getVisibility());
    }
}
