/*
 * Writes a small PNG to a temporary file, asks ImageManager.displayLocalImage to load it into an
 * ImageView, and polls until the view has a drawable. Native graphics mode makes the PNG real, so
 * it can be decoded.
 */
package com.selvevio.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvevio.image.manager.ImageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void localImageIsLoadedIntoTheView() throws Exception {
        File file = tmp.newFile("avatar.png");
        FileOutputStream out = new FileOutputStream(file);
        // A 40 x 40 bitmap encoded as lossless PNG at full quality.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // Layout params matching the bitmap's 40 x 40 size.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));

        ImageManager.displayLocalImage(RuntimeEnvironment.getApplication(), file, imageView);
        // Polls up to 250 times with 20 ms sleeps, about 5 s in all. The sleep lets the loader's
        // background work run, the idle call delivers main-thread results, and the loop stops as
        // soon as a drawable is set.
        for (int i = 0; i < 250 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(imageView.getDrawable());
    }
}
