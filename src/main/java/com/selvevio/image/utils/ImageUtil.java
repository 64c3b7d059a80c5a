/*
 * Static helpers that convert between Bitmap and other forms: resources, drawables, views, PNG
 * bytes, Base64 text and JPEG files. None keep state; the Base64 writers encode JPEG, the
 * byte-array writer PNG.
 */
package com.selvevio.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：Bitmap 与 Drawable / View / 字节 / Base64 / 文件之间的转换
 */
public class ImageUtil {

    /**
     * 以省内存的方式读取资源图片
     */
    public static Bitmap readBitmap(Context context, int resId) {
        // RGB_565 stores 2 bytes per pixel instead of 4 and no alpha, e.g. 1000×1000 pixels take
        // about 2 MB rather than 4 MB; transparent areas lose their transparency.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }

    /**
     * Drawable 转 Bitmap；BitmapDrawable 直接取其 Bitmap，其它按固有尺寸画出来
     */
    public static Bitmap getBitmapByDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned, not a copy, so recycling it breaks the drawable
        // too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight give -1 for drawables without a size, such as a
        // plain colour, and createBitmap rejects sizes below 1, so a 1×1 bitmap is drawn instead.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, which stay changed after return.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 把 View 当前的样子截成 Bitmap（截屏）；View 尚未布局时返回 null
     */
    public static Bitmap getBitmapByView(View view) {
        // Before layout width and height are 0 and createBitmap would throw, hence the early null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Bitmap 转 PNG 字节
     *
     * @param needRecycle 转换后回收 bitmap
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; compress must run before recycle,
        // which frees the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Bitmap 转 Base64（JPEG）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // NO_WRAP keeps the result on one line with no line breaks.
        return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 读取图片文件并按给定质量（0-100）压成 JPEG 后转 Base64；文件读不出时返回 null
     */
    public static String imgToBase64(String imgPath, int quality) {
        // The file is decoded at full size, so large photos need memory for every pixel before
        // compression.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // This bitmap is created here and not returned, so it is recycled at once.
        bitmap.recycle();
        return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64 转 Bitmap，可带 "data:image/...;base64," 前缀；解不出时返回 null
     */
    public static Bitmap base64ToBitmap(Context context, String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        // A data URI prefix is cut at the first comma, e.g. "data:image/png;base64,AAAA" becomes
        // "AAAA"; text without the "data:" start is decoded whole.
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; well-formed Base64
            // that is not an image yields null from decodeByteArray.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 以当前时间命名保存为 JPEG
     */
    public static String saveToFile(String dirPath, boolean createDir, Bitmap bitmap) throws IOException {
        // Names use milliseconds, so two saves to one directory in the same millisecond write the
        // same file and the second overwrites the first.
        return saveToFile(dirPath, createDir, bitmap, "IMG_" + System.currentTimeMillis());
    }

    /**
     * 把 bitmap 存为 dirPath 下的 fileName.jpg（同名覆盖），返回文件绝对路径；bitmap 不回收，调用方还可以接着用
     *
     * @param createDir 目录不存在时新建；为 false 且目录不存在时抛出 IOException
     */
    public static String saveToFile(String dirPath, boolean createDir, Bitmap bitmap, String fileName)
            throws IOException {
        File dir = new File(dirPath);
        // Throws when the directory is missing and either createDir is false or mkdirs fails.
        if (!dir.exists() && !(createDir && dir.mkdirs())) {
            throw new IOException("no such directory: " + dirPath);
        }
        File file = new File(dir, fileName + ".jpg");
        // The stream opens before try, so a failure to create the file throws
        // FileNotFoundException (an IOException) with nothing to close; once open it is closed
        // even if compress throws.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
