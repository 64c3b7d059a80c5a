/*
 * Signs in, writes a 40 x 30 JPEG to the cache directory, and opens PhotoEditActivity through its
 * static startActivityForResult from a plain caller activity. It takes the recorded intent from
 * the caller's shadow and builds the editor from it, as a real launch would. The tests cover four
 * paths: drawing then finishing, the back button, a back press, and a picture that is missing. For
 * each, they check the result code and which extras come back.
 */
package com.selvevio.plugin.common.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvevio.plugin.common.library.activity.PhotoEditActivity;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.taldabex.commonbiz.CommonBizTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The photo editor as the work-order screens open it (PhotoEditActivity.startActivityForResult
 * with GraffitiParams) and read its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PhotoEditActivityTest {

    /**
     * Rewritten before each test, so a test that deletes it does not affect the others.
     */
    private File picture;

    @Before
    public void setUp() throws Exception {
        // Runs before each editor is built.
        CommonBizTestEnv.signIn();
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /**
     * Starts the editor with request code 1000 and gives back the recorded launch instead of a
     * running activity. groupId and childId are passed through so the tests can check they are
     * echoed.
     */
    private ShadowActivity.IntentForResult open(Activity caller, int groupId, int childId) {
        GraffitiParams params = new GraffitiParams();
        params.mImagePath = picture.getAbsolutePath();
        params.mPaintSize = 20f;
        // position is a String and comes back unchanged in the result extras.
        params.position = "2";
        PhotoEditActivity.startActivityForResult(caller, params, groupId, childId, 1000);
        return shadowOf(caller).getNextStartedActivityForResult();
    }

    @Test
    public void drawingAndFinishReturnsNewPictureWithCallerIds() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = open(caller, 5, 9).intent;
        // visible() attaches the window, so the views are laid out and can take touch events.
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().visible().get();
        // Assumes the drawing view is the container's first child.
        View canvas = ((ViewGroup) editor.findViewById(R.id.graffiti_container)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // One stroke: down at (1,1), move to (20,20), up at (20,20), all in one gesture started at
        // t.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 20, 0));

        // Finishing after a stroke must save the edited picture and return it.
        editor.findViewById(R.id.graffiti_btn_finish).performClick();

        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals("2", data.getStringExtra("position"));
        // groupId 5 and childId 9 come back exactly as open() passed them.
        assertEquals(5, data.getIntExtra("groupId", 0));
        assertEquals(9, data.getIntExtra("childId", 0));
        // key_image_path points to a new file. It differs from the source path, so the original
        // picture is kept.
        File edited = new File(data.getStringExtra("key_image_path"));
        assertTrue(edited.exists());
        assertNotEquals(picture.getAbsolutePath(), edited.getAbsolutePath());
    }

    /** Callers drop a result without data (the photo stays) and delete the photo at "position" on RESULT_CANCELED. */
    @Test
    public void deleteCancelsWithPositionAndBackLeavesWithoutData() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = open(caller, 0, 0).intent;
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        // With these parameters the back button shows this fixed label.
        assertEquals("删除", ((TextView) editor.findViewById(R.id.graffiti_btn_back)).getText().toString());

        // Clicking it cancels with an intent carrying position, which callers read as a delete.
        editor.findViewById(R.id.graffiti_btn_back).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertEquals("2", shadowOf(editor).getResultIntent().getStringExtra("position"));
        assertTrue(editor.isFinishing());

        // A second editor is built from the same intent, since the first one has already finished.
        PhotoEditActivity left = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        // A back press also cancels, but with no intent. A null result is what tells it apart from
        // the delete.
        left.onBackPressed();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
        assertNull(shadowOf(left).getResultIntent());
        assertTrue(left.isFinishing());
    }

    @Test
    public void missingPictureLeavesWithoutData() {
        // Removed before opening, so the editor finds no file at mImagePath.
        picture.delete();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = open(caller, 0, 0).intent;
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();

        // The editor finishes on its own during setup, with RESULT_CANCELED and no data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertNull(shadowOf(editor).getResultIntent());
        assertTrue(editor.isFinishing());
    }
}
