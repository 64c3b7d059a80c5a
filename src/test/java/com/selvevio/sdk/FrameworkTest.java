/*
 * Runs two Robolectric tests against the shared framework. The first checks that BaseActivity
 * calls its four subclass hooks in a fixed order during setup(), and that ActivityCollector finds
 * and finishes an earlier screen by its simple class name. The second checks that
 * MaterialPermissions asks for a dangerous permission until it is granted and then reports
 * success.
 */
package com.selvevio.sdk;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import com.selvevio.sdk.framework.activity.ActivityCollector;
import com.selvevio.sdk.framework.activity.BaseActivity;
import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FrameworkTest {

    /**
     * Records each hook call in calls so the test can compare the order BaseActivity produced.
     * getData also records whether mContext already points at the activity itself.
     */
    public static class JobChargeNewInfoActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onQdCreate(Bundle savedInstanceState) {
            // Sets an AppCompat theme in the first hook, before initView or any view building
            // runs.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            calls.add("onQdCreate");
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void setListener() {
            calls.add("setListener");
        }

        @Override
        protected void getData() {
            // Appends "getData:true" only when mContext refers to this very activity by the time
            // getData is reached.
            calls.add("getData:" + (mContext == this));
        }
    }

    /**
     * An empty subclass gives a second activity with a different simple class name. The collector
     * can then tell the two screens apart while they share the same recording hooks.
     */
    public static class JobChargeQrCodeActivity extends JobChargeNewInfoActivity {
    }

    @Test
    public void baseActivityRunsHooksInOrderAndStackRemovesEarlierScreen() {
        ActivityController<JobChargeNewInfoActivity> first = Robolectric.buildActivity(JobChargeNewInfoActivity.class).setup();
        // Built after the first, so the asserts below expect the first activity to count as lying
        // before it in ActivityCollector's stack.
        JobChargeQrCodeActivity second = Robolectric.buildActivity(JobChargeQrCodeActivity.class).setup().get();
        assertEquals(Arrays.asList("onQdCreate", "initView", "setListener", "getData:true"), first.get().calls);

        // From the later screen the earlier name is found, but from the earlier screen the later
        // name is not, so the lookup is expected to search only older entries.
        assertTrue(ActivityCollector.isBeforeStackOverJobActivity(second, "JobChargeNewInfoActivity"));
        assertFalse(ActivityCollector.isBeforeStackOverJobActivity(first.get(), "JobChargeQrCodeActivity"));
        // Removing by name should finish the earlier screen and leave the caller running.
        // Afterwards the same query returns false, so a finished entry must no longer count.
        ActivityCollector.removeBeforeStackActivity(second, "JobChargeNewInfoActivity");
        assertTrue(first.get().isFinishing());
        assertFalse(second.isFinishing());
        assertFalse(ActivityCollector.isBeforeStackOverJobActivity(second, "JobChargeNewInfoActivity"));
        // finish() only marks the activity as finishing; the controller has to drive it through
        // destroy explicitly.
        first.destroy();
    }

    @Test
    public void dangerousPermissionIsRequestedUntilGranted() {
        JobChargeNewInfoActivity activity = Robolectric.buildActivity(JobChargeNewInfoActivity.class).setup().get();
        // A one-element array lets the anonymous callback increment a counter the test can read.
        final int[] granted = {0};
        IMaterialPermissionsResult result = new IMaterialPermissionsResult() {
            @Override
            public void onPermissionResultSuccess() {
                granted[0]++;
            }
        };
        // CAMERA is not granted yet, so no success is reported; instead a runtime request whose
        // first permission is CAMERA is expected.
        MaterialPermissions.checkDangerousPermissions(activity, Manifest.permission.CAMERA, result);
        assertEquals(0, granted[0]);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // After the grant, the same call is expected to report success exactly once.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        MaterialPermissions.checkDangerousPermissions(activity, Manifest.permission.CAMERA, result);
        assertEquals(1, granted[0]);
        // The request-code overload returns a boolean instead of calling back. It gives true for
        // the granted CAMERA alone, and false once the ungranted RECORD_AUDIO is added, in which
        // case a request goes out under code 7.
        assertTrue(MaterialPermissions.checkDangerousPermissions(activity, 7, Manifest.permission.CAMERA));
        assertFalse(MaterialPermissions.checkDangerousPermissions(activity, 7, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
