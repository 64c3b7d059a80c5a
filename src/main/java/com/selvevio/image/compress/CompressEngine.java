/*
 * Compresses a batch of image files on one background thread. For each file, the code reads its
 * bounds, decodes it with a power-of-two sample, scales and rotates it through a Matrix, and
 * re-encodes it as JPEG at falling quality until it fits the size limit, then writes it to the
 * cache directory. The builder settings are read on the worker thread while launch runs. Results,
 * or the first failure, are posted back through a main-looper Handler, and the first exception
 * aborts the whole batch.
 */
package com.selvevio.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：按最大宽高缩小、按 EXIF 转正，再降低 JPEG 质量直到不超过最大体积。
 * 在后台线程压缩，结果写到缓存目录 compress 下，回调在主线程。
 * <pre>
 * CompressEngine.get(context).putGear(CompressEngine.CUSTOM_GEAR).setMaxSize(1024)
 *         .setMaxWidth(1080).setMaxHeight(1920).load(files).launch(listener);
 * </pre>
 */
public class CompressEngine {

    /**
     * 默认档：长边不超过 1280，体积不超过 200KB
     */
    public static final int THIRD_GEAR = 3;
    /**
     * 自定义档：使用 setMaxSize / setMaxWidth / setMaxHeight 的限制
     */
    public static final int CUSTOM_GEAR = 4;

    private static final int DEFAULT_MAX_SIDE = 1280;
    private static final int DEFAULT_MAX_SIZE_KB = 200;

    private final File outDir;
    private int gear = THIRD_GEAR;
    /**
     * maxSizeKb, maxWidth and maxHeight are all zero until set. In CUSTOM_GEAR a zero size turns
     * off the quality loop. A zero in either width or height turns off both the short-side limit
     * and the power-of-two pre-sampling, leaving only the long-side limit.
     */
    private int maxSizeKb;
    private int maxWidth;
    private int maxHeight;
    /**
     * load() replaces this list with a copy, so later changes to the caller's list do not affect a
     * launch.
     */
    private List<File> files = new ArrayList<>();

    private CompressEngine(Context context) {
        outDir = new File(context.getCacheDir(), "compress");
    }

    /**
     * Each call builds a new engine, so settings never carry over between uses.
     */
    public static CompressEngine get(Context context) {
        return new CompressEngine(context);
    }

    public CompressEngine putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /**
     * 最大体积，单位 KB
     */
    public CompressEngine setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public CompressEngine setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public CompressEngine setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public CompressEngine load(List<File> files) {
        this.files = new ArrayList<>(files);
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Called synchronously on the caller's thread before the worker starts.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> result = new ArrayList<>();
                    // Files are processed in order, so result index i matches files index i. An
                    // exception on any file skips the rest, and onSuccess is then not called.
                    for (File file : files) {
                        result.add(compress(file));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    // Any Exception, including a RuntimeException, is posted to onError; an Error
                    // such as OutOfMemoryError is not caught here and reaches neither callback.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "CompressEngine").start();
    }

    /**
     * 压缩一张图，返回压缩后的文件
     */
    File compress(File source) throws IOException {
        int longLimit;
        int shortLimit;
        int sizeLimitKb;
        // Any gear other than CUSTOM_GEAR, not only THIRD_GEAR, uses the default limits.
        if (gear == CUSTOM_GEAR) {
            // Limits ignore orientation: with 1080 and 1920, both a portrait and a landscape photo
            // are held to 1920 on the long side and 1080 on the short side.
            longLimit = Math.max(maxWidth, maxHeight);
            shortLimit = Math.min(maxWidth, maxHeight);
            sizeLimitKb = maxSizeKb;
        } else {
            longLimit = DEFAULT_MAX_SIDE;
            shortLimit = DEFAULT_MAX_SIDE;
            sizeLimitKb = DEFAULT_MAX_SIZE_KB;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        // A bounds-only decode of a file that is not an image leaves these sizes non-positive, and
        // such a file ends here.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        // 先按 2 的幂粗略缩小解码，再精确缩放
        int sample = 1;
        // Doubles only while both halved sides still meet their limits, so decoding never
        // undershoots the target. Example: a 4000×3000 photo at the default 1280 gets sample 2,
        // since 2000×1500 still fits the rule but 1000 is below 1280.
        while (longLimit > 0 && shortLimit > 0
                && longSide / (sample * 2) >= longLimit && shortSide / (sample * 2) >= shortLimit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + source);
        }

        // Scale only ever shrinks. Continuing the example, the 2000×1500 bitmap gets
        // min(1280/2000, 1280/1500) = 0.64 and comes out at 1280×960.
        float scale = 1f;
        int w = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int h = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (longLimit > 0 && w > longLimit) {
            scale = Math.min(scale, longLimit / (float) w);
        }
        if (shortLimit > 0 && h > shortLimit) {
            scale = Math.min(scale, shortLimit / (float) h);
        }
        Matrix matrix = new Matrix();
        // Scaling comes before rotation in the matrix. The limits compare long and short sides, so
        // rotating does not change which limit applies.
        matrix.postScale(scale, scale);
        int degree = readDegree(source);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        if (scale != 1f || degree != 0) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            // createBitmap can return the same instance when nothing changes, and recycling it
            // then would destroy the bitmap still in use.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality steps down 90, 80 and so on to 10; if 10 is still too large, that output is kept
        // anyway. A 200 KB limit means 204800 bytes.
        while (sizeLimitKb > 0 && bytes.size() > sizeLimitKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The pixels are freed before file I/O, since only the encoded bytes are needed from here
        // on.
        bitmap.recycle();

        if (!outDir.exists() && !outDir.mkdirs()) {
            throw new IOException("mkdirs failed: " + outDir);
        }
        // Only the last extension is stripped and .jpg appended; for example, photo.png compressed
        // at time t becomes t_photo.jpg.
        File out = new File(outDir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        return out;
    }

    /**
     * The caller's Options object is shared across both calls: the first fills outWidth and
     * outHeight, and the second decodes using inSampleSize.
     */
    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * An unreadable file or a missing tag gives 0, meaning no rotation; mirrored and transposed
     * orientations also map to 0.
     */
    private static int readDegree(File file) {
        try {
            InputStream in = new FileInputStream(file);
            int orientation;
            try {
                orientation = new ExifInterface(in)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } finally {
                in.close();
            }
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
