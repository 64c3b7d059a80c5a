/*
 * The base class's hooks fill the screen: onQdCreate sets the layout, initView reads the params
 * and adds a GraffitiView to the container, setListener wires the two buttons, and getData loads
 * the picture into the view. getData and the click handlers use the fields set in initView, so
 * they need initView to have run first. A web address is loaded through Glide, a local path
 * through decodeFile, both capped at MAX_SIDE. finishEdit, delete and leave are the only exits and
 * differ in result code and data.
 */
package com.selvevio.plugin.common.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiParams;
import com.selvevio.plugin.common.library.utils.photoedit.GraffitiView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片涂鸦编辑：shows the picture of the GraffitiParams and lets the user draw on it. Finish saves
 * the drawn picture as a new JPEG and returns RESULT_OK with its path ("key_image_path"); the delete
 * button returns RESULT_CANCELED, which the callers read as deleting the photo at "position". Both
 * carry "position" (the params' position) and the "groupId" and "childId" the caller passed.
 * Back (and a picture that can't be shown) leaves with RESULT_CANCELED and no data: the callers
 * ignore a result without data, so the photo stays.
 */
public class PhotoEditActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Extra names shared with callers; KEY_GROUP_ID and KEY_CHILD_ID are both read from the
     * request and written to the result.
     */
    public static final String KEY_PARAMS = "key_graffiti_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";
    public static final String KEY_POSITION = "position";
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_CHILD_ID = "childId";

    // Longest side a picture is decoded to.
    private static final int MAX_SIDE = 1600;

    private GraffitiParams mParams;
    private GraffitiView mGraffitiView;
    private View mBtnBack;
    private View mBtnFinish;

    /**
     * Without groupId and childId the result carries 0 for both, since resultIntent defaults
     * missing extras to 0.
     */
    public static void startActivityForResult(Activity activity, GraffitiParams params, int requestCode) {
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * groupId and childId name the caller's item; they come back unchanged in the result.
     */
    public static void startActivityForResult(Activity activity, GraffitiParams params, int groupId, int childId, int requestCode) {
        Intent intent = new Intent(activity, PhotoEditActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_CHILD_ID, childId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pc_activity_photo_edit);
    }

    @Override
    protected void initView() {
        // Null when the Intent lacks the extra; getData then leaves at once.
        mParams = getIntent().getParcelableExtra(KEY_PARAMS);
        mBtnBack = findViewById(R.id.graffiti_btn_back);
        mBtnFinish = findViewById(R.id.graffiti_btn_finish);
        FrameLayout container = (FrameLayout) findViewById(R.id.graffiti_container);
        mGraffitiView = new GraffitiView(this);
        container.addView(mGraffitiView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // A missing params object or empty path ends the screen through leave before the view gets
        // a paint size or picture.
        if (mParams == null || TextUtils.isEmpty(mParams.mImagePath)) {
            leave();
            return;
        }
        mGraffitiView.setPaintSize(mParams.mPaintSize);
        String path = mParams.mImagePath;
        if (StringUtils.isUrl(path)) {
            // SimpleTarget(MAX_SIDE, MAX_SIDE) asks Glide for a bitmap scaled to fit within 1600
            // px on each side, the same cap decodeFile applies to local files; the bitmap arrives
            // later, so the view stays empty until onResourceReady.
            Glide.with(this).load(path).asBitmap().into(new SimpleTarget<Bitmap>(MAX_SIDE, MAX_SIDE) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mGraffitiView.setBitmap(resource);
                }

                @Override
                public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                    loadFailed();
                }
            });
        } else {
            // Local files are decoded on the calling thread.
            Bitmap bitmap = decodeFile(path);
            if (bitmap == null) {
                loadFailed();
            } else {
                mGraffitiView.setBitmap(bitmap);
            }
        }
    }

    private void loadFailed() {
        ToastUtil.show(mContext, "图片加载失败");
        leave();
    }

    /**
     * First reads only the size, then picks the smallest power of two that brings the longer side
     * to at most MAX_SIDE. A 4000×3000 photo: 4000 > 1600, 2000 > 1600, 1000 ≤ 1600, so sample is
     * 4 and about 1000×750 pixels are decoded. Returns null for a missing path, a directory or a
     * file the decoder can't size.
     */
    static Bitmap decodeFile(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view with id graffiti_btn_back is the delete button: it returns the position data,
        // unlike the system back key handled in onBackPressed.
        if (id == R.id.graffiti_btn_back) {
            delete();
        } else if (id == R.id.graffiti_btn_finish) {
            finishEdit();
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void finishEdit() {
        // A null result leaves the screen open with nothing saved.
        Bitmap result = mGraffitiView.getResult();
        if (result == null) {
            return;
        }
        File file = saveBitmap(result);
        // A failed save keeps the screen open so the user can tap Finish again.
        if (file == null) {
            ToastUtil.show(mContext, "图片保存失败");
            return;
        }
        Intent data = resultIntent();
        data.putExtra(KEY_IMAGE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    private void delete() {
        setResult(RESULT_CANCELED, resultIntent());
        finish();
    }

    private void leave() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private Intent resultIntent() {
        Intent data = new Intent();
        // Position is null when params are missing; groupId and childId are copied from the
        // request, 0 if it had none.
        data.putExtra(KEY_POSITION, mParams == null ? null : mParams.position);
        data.putExtra(KEY_GROUP_ID, getIntent().getIntExtra(KEY_GROUP_ID, 0));
        data.putExtra(KEY_CHILD_ID, getIntent().getIntExtra(KEY_CHILD_ID, 0));
        return data;
    }

    private File saveBitmap(Bitmap bitmap) {
        // The app's own external pictures directory; it is null when external storage is
        // unavailable, and a "graffiti" folder under internal storage is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "graffiti");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A millisecond timestamp gives each save its own name.
        File file = new File(dir, "graffiti_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 drops any transparency in the drawing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            // Failure returns null, which finishEdit turns into a toast.
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
