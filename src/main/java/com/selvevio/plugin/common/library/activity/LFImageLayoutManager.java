/*
 * Static helpers that connect image lists to ImagePreviewActivity and GetPhotoActivity.
 * browsePhotos opens a view-only preview. editPhoto opens a preview with delete enabled for an
 * existing index, or starts picking a new photo when the index is past the end. initLlImages fills
 * a LinearLayout with square thumbnails, each of which opens browsePhotos at its own position.
 */
package com.selvevio.plugin.common.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.application.ApplicationProxy;

import java.util.ArrayList;

/**
 * 描述：添加图片交互，用于image展示以及添加
 */


public class LFImageLayoutManager {
    //浏览图片
    public static void browsePhotos(Context context, ArrayList<String> urlList, int index) {
        // Invalid input returns silently, so no activity starts for a null context, an empty list
        // or an out-of-range index.
        if (context == null || urlList == null || urlList.isEmpty() || index < 0 || index >= urlList.size()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // No delete flag is put, so the viewer hides its delete icon and this preview is
        // view-only.
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGE_URLS, urlList);
        intent.putExtra(ImagePreviewActivity.EXTRA_IMAGE_INDEX, index);
        context.startActivity(intent);
    }

    //编辑图片
    public static void editPhoto(Activity activity, ArrayList<String> urlList, int index, int reqCode) {
        if (activity == null || urlList == null || index < 0) {
            return;
        }
        // An index equal to or past the list size means an empty "add" slot: with 3 URLs, index 3
        // starts photo picking. reqCode is used only on that branch.
        if (urlList.size() > index) {
            //预览图片
            ImagePreviewActivity.startActivity(activity, urlList, index, true);
        } else {
            //获取新图片
            getPhotos(activity, reqCode);
        }
    }

    //获取图片
    public static void getPhotos(Activity activity, int reqCode) {
        if (activity == null) {
            return;
        }
        GetPhotoActivity.startActivity(activity, reqCode);
    }

    //初始化图片列表，点击图片进入浏览
    public static void initLlImages(final Context context, LinearLayout linearLayout, final ArrayList<String> urlList) {
        // The layout is hidden first, so null or empty input leaves it hidden rather than showing
        // stale thumbnails.
        linearLayout.setVisibility(View.GONE);
        if (context == null || urlList == null || urlList.isEmpty()) {
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.removeAllViews();
        // Thumbnails are 70 units scaled by getDesity with a 7-unit right margin; at a density of
        // 2.0 that is 140 px squares spaced 14 px apart.
        final int width = (int) (ApplicationProxy.getSingleInstance().getDesity() * 70);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(0, 0, (int) (ApplicationProxy.getSingleInstance().getDesity() * 7), 0);
        for (int i = 0; i < urlList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageManager.displayImageOnly(context, urlList.get(i), imageView);
            // Each view stores its position as a tag, and the click handler reads it back to open
            // the viewer at that image.
            imageView.setTag(R.id.pc_image_tag, i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int positon = (int) v.getTag(R.id.pc_image_tag);
                    browsePhotos(context, urlList, positon);
                }
            });
            linearLayout.addView(imageView, params);
        }
    }
}
