/*
 * Fills a LinearLayout with one 70dp square, center-cropped thumbnail per image string, each
 * followed by a 7dp right margin. Tapping a thumbnail opens the preview screen over the full list
 * at that thumbnail's index. An empty or null list hides the layout, and a null context or layout
 * leaves everything untouched.
 */
package com.calsalia.fm.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsalia.fm.R;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;

public class LFImageLayoutManager {
    public static void showImages(final Context context, LinearLayout layLayout, final ArrayList<String> images) {
        if (context == null || layLayout == null) {
            return;
        } else if (CollectionUtils.isEmpty(images)) {
            layLayout.setVisibility(View.GONE);
            return;
        }
        layLayout.setVisibility(View.VISIBLE);
        // Clearing first makes repeated calls replace the old thumbnails instead of appending to
        // them.
        layLayout.removeAllViews();
        // Density times 70, truncated to whole pixels; at a density of 2.75 this gives 192 px.
        int dip70 = (int) (ApplicationProxy.getSingleInstance().getDesity() * 70);
        final ArrayList<String> mImages = images;
        int size = mImages.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip70, dip70);
        int dip7 = (int) (ApplicationProxy.getSingleInstance().getDesity() * 7);
        params.setMargins(0, 0, dip7, 0);
        ImageView iv;
        for (int i = 0; i < size; i++) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageManager.displayImage(context, mImages.get(i), iv);
            // The loop index is kept in the view's tag so the click handler can read back which
            // image was tapped.
            iv.setTag(R.id.image_tag, i);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag(R.id.image_tag);
                    ImagePreviewActivity.startActivity(context, images, tag, false);
                }
            });
            layLayout.addView(iv, params);
        }
    }
}
