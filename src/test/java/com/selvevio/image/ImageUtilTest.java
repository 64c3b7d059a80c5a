/*
 * Checks two ImageUtil operations on real pixels in native graphics mode. One is a bitmap round
 * trip through base64, including a data-URI prefix and invalid input. The other is saveToFile,
 * whose boolean flag decides whether a missing directory is created or an IOException is thrown.
 */
package com.selvevio.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.selvevio.image.utils.ImageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void base64WithDataPrefixDecodes() {
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // The encoded string has no prefix; the test adds one below.
        String base64 = ImageUtil.bitmapToBase64(source);

        // The decoder must accept and skip the data-URI prefix. The 8 x 6 size coming back shows
        // the image survived the round trip.
        Bitmap decoded = ImageUtil.base64ToBitmap(RuntimeEnvironment.getApplication(), "data:image/jpeg;base64," + base64);

        assertNotNull(decoded);
        assertEquals(8, decoded.getWidth());
        assertEquals(6, decoded.getHeight());
        // Input that is not base64 yields null rather than an exception.
        assertNull(ImageUtil.base64ToBitmap(RuntimeEnvironment.getApplication(), "not base64 %%"));
    }

    @Test
    public void saveToFileCreatesMissingDirectoryOnlyWhenAsked() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Two nested levels, neither of which exists yet.
        File dir = new File(tmp.getRoot(), "a/b");
        try {
            // With the create flag false, the missing directory must cause an IOException and must
            // not be created.
            ImageUtil.saveToFile(dir.getAbsolutePath(), false, bitmap, "x");
            throw new AssertionError("expected IOException");
        } catch (IOException expected) {
            assertFalse(dir.exists());
        }

        String path = ImageUtil.saveToFile(dir.getAbsolutePath(), true, bitmap, "x");

        // The path returned is the name plus ".jpg" inside the given directory.
        assertEquals(new File(dir, "x.jpg").getAbsolutePath(), path);
        assertTrue(new File(path).length() > 0);
        // the caller may still use the bitmap afterwards
        assertFalse(bitmap.isRecycled());
    }
}
