/*
 * Writes input files into a temporary folder, runs CompressImgManager.compressImg with one shared
 * listener and polls until that listener has recorded an outcome. The listener stores a File[] on
 * success or the error string on failure in results, and each test reads the first entry. Native
 * graphics mode makes Bitmap encoding and decoding work on real pixels, so the scaled output's
 * size can be measured.
 */
package com.selvevio.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.selvevio.image.compress.OnCompressImgListener;
import com.selvevio.image.manager.CompressImgManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressImgManagerTest {

    /**
     * Gives each test a fresh folder, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled by the listener and read by the test. Its first element's type shows which callback
     * ran.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * onStart records nothing, so results only ever holds the final outcome.
     */
    private final OnCompressImgListener listener = new OnCompressImgListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File[] files) {
            results.add(files);
        }

        @Override
        public void onFail(String errorMsg) {
            results.add(errorMsg);
        }
    };

    /**
     * Polls up to 200 times with 20 ms sleeps, about 4 s in all. The sleep lets background work
     * run, and the idle call delivers any callback posted to the main thread. On timeout it
     * returns silently, so the later results.get(0) fails instead.
     */
    private void waitForResult() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void largePhotoIsScaledIntoTheLimits() throws Exception {
        File photo = tmp.newFile("photo.jpg");
        // 3000 x 2000 is landscape, with both sides over the limits checked below.
        Bitmap big = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        // Quality 100 keeps the input as large as JPEG allows before compression.
        big.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        CompressImgManager.getInstance().compressImg(RuntimeEnvironment.getApplication(),
                Collections.singletonList(photo.getAbsolutePath()), listener);
        waitForResult();

        // This cast only succeeds if onSuccess ran. A failure would leave a String here.
        File[] files = (File[]) results.get(0);
        assertEquals(1, files.length);
        // inJustDecodeBounds fills outWidth and outHeight without loading the pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(files[0]);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();
        // landscape: long side within 1920, short side within 1080
        assertTrue(bounds.outWidth <= 1920 && bounds.outWidth > 0);
        // At 3:2, capping the width at 1920 would still leave a height of 1280, so if the ratio is
        // kept, the short side sets the size at about 1620 x 1080. The asserts check only the
        // bounds, not the ratio.
        assertTrue(bounds.outHeight <= 1080 && bounds.outHeight > 0);
    }

    @Test
    public void unreadableFileReportsFailure() throws Exception {
        // newFile creates an empty file, which cannot be decoded as an image.
        File notImage = tmp.newFile("notes.txt");
        CompressImgManager.getInstance().compressImg(RuntimeEnvironment.getApplication(),
                Collections.singletonList(notImage.getAbsolutePath()), listener);
        waitForResult();

        assertNotNull(results.get(0));
        // The exact failure message the manager passes to onFail.
        assertEquals("压缩图片失败", results.get(0));
    }
}
