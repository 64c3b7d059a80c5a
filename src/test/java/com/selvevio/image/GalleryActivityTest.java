/*
 * Opens GalleryActivity with a total and a list of already checked paths, then taps the done
 * control. It checks that the activity finishes with RESULT_OK and hands back the same paths, in
 * the same order, under RESULT_PHOTOS.
 */
package com.selvevio.image;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;

import com.selvevio.image.gallery.activity.GalleryActivity;
import com.selvevio.image.gallery.enums.GalleryEnums;
import com.taldabex.image.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GalleryActivityTest {

    @Test
    public void doneReturnsTheCheckedPhotos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        // A total of 3 is above the two checked paths, so both fit.
        intent.putExtra(GalleryEnums.IntentParamKeys.IMAGE_TOTAL.getValue(), 3);
        // Paths are given in order a then b, and the result is compared in that order.
        intent.putExtra(GalleryEnums.IntentParamKeys.IMAGE_CHECKED.getValue(),
                new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        // setup() runs the activity through create, start and resume, so its views exist before
        // the click.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();

        // The done control is the view with id gallery_checked.
        activity.findViewById(R.id.gallery_checked).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The shadow records what the activity passed to setResult.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"),
                shadow.getResultIntent().getStringArrayListExtra(GalleryActivity.RESULT_PHOTOS));
    }
}
