/*
 * Static helpers that either launch screens for viewing or adding photos or fill a horizontal
 * LinearLayout with square thumbnails. The editPhoto variants choose between preview and picking
 * by comparing the position with the list size, treating a position at or past the end as the add
 * slot. The picking path either opens GetPhotoActivity directly or, when isTransfer is set, shows
 * an action sheet that routes to the pick-then-crop flow of PhotoManager or to GetPhotoActivity.
 * The initLl methods rebuild the layout from scratch on each call, and only the String-list
 * initLlImages makes thumbnails clickable, opening the preview at the tapped index.
 */
package com.selvevio.plugin.common.library.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.activity.GetPhotoActivity;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片时候，照片布局的管理类   获取照片
 * <p/>
 * 1、跳转到浏览照片或添加照片界面
 * <p/>
 * 2、根据图片数据路径集合填充相应布局
 */
public class LFImageLayoutManager {

    public static void browsePhotos(Context context,
                                    ArrayList<String> imgList, int position) {// 跳转到浏览照片界面

        // Rejects an out-of-range position, for example position 3 in a list of 3, before any
        // screen is started.
        if (context == null || imgList == null || imgList.isEmpty() || position < 0 || position >= imgList.size()) {
            return;
        }

        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", imgList);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    public static void editPhoto(Activity context, ArrayList<String> imgList,
                                 int position, int reqCode) {
        // 跳转到浏览照片界面

        if (context == null || imgList == null || position < 0) {
            return;
        }

        // A position inside the list previews that photo; a position equal to or beyond the size,
        // for example 3 for a list of 3, is treated as adding a new photo.
        if (imgList.size() > position) {
            ImagePreviewActivity.startActivity(context, imgList, position,
                    reqCode);
        } else {
            getPhotos(context, reqCode);
        }
    }

    public static void getPhotos(Activity context, int reqCode) {// 跳转到添加照片界面

        if (context == null) {
            return;
        }

        GetPhotoActivity.startActivity(context, reqCode);
    }

    /**
     * With isTransfer the user picks a source from an action sheet; otherwise the add screen opens
     * directly.
     */
    public static void getPhotos(Activity context, int reqCode, ArrayList<String> imgList, boolean isTransfer) {// 跳转到添加照片界面
        if (isTransfer) {
            createCameraAndGalleryDialog(context, imgList, reqCode);
        } else {
            if (context == null) {
                return;
            }

            GetPhotoActivity.startActivity(context, reqCode);
        }
    }

    public static void editPhoto(Activity context, ArrayList<String> imgList,
                                 int position, int reqCode, boolean isTransfer) {
        // 跳转到浏览照片界面

        if (context == null || imgList == null || position < 0) {
            return;
        }

        if (imgList.size() > position) {
            ImagePreviewActivity.startActivity(context, imgList, position,
                    reqCode);
        } else {
            getPhotos(context, reqCode, imgList, isTransfer);
        }
    }

    /**
     * 创建选图片Dialog
     *
     * @param context
     */
    private static void createCameraAndGalleryDialog(final Activity context,
                                                     final ArrayList<String> imgList, final int reqCode) {
        // Index 0 is the gallery entry and index 1 the camera entry, matching the cases in the
        // listener below.
        String[] photoChoices = {"图库", "拍照"};
        DialogUtil.showActionSheet(context, photoChoices, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet dialog, int which) {
                switch (which) {
                    case 0:
                        // When the permission check fails, the tap does nothing.
                        if (!PermissionUtils.isHaveReadPermission(context)) {
                            return;
                        }

                        // Sets the title colour on the shared PhotoManager before starting its
                        // pick-then-crop flow; that colour stays set for later PhotoManager calls.
                        PhotoManager.getInstance().setTitleColor(R.color.pc_c12).openPhoto2Crop(context, new PhotoManager.ICropPhotoCallBack() {
                            @Override
                            public void onCropPhoto(String path) {
                            }
                        });

                        break;
                    case 1:
                        if (!PermissionUtils.isHavePhotoPermission(context)) {
                            return;
                        }

                        GetPhotoActivity.startActivity(context, reqCode);
                        break;
                }
            }
        }, "取消", null).show();
    }

    /**
     * Title:initLlImages<br>
     * Description:初始化图片展示布局<br>
     *
     * @param context 所在的Activity对象
     * @param layout  要放置图片的布局
     */
    public static void initLlImages(final Context context, LinearLayout layout,
                                    final ArrayList<String> imgList) {
        // Hidden first so that a null or empty list returns with the layout hidden instead of
        // showing old thumbnails.
        layout.setVisibility(View.GONE);// 将ll隐藏

        if (context == null || layout == null || imgList == null
                || imgList.isEmpty()) {
            return;

        }

        layout.setVisibility(View.VISIBLE);// 显示
        // Clears thumbnails from any earlier call so repeated calls do not stack images.
        layout.removeAllViews();
        // Converts dp to pixels and truncates, for example density 1.5 gives 105 px thumbnails and
        // a 10 px gap, with 10.5 cut down to 10.
        int imgSize = (int) (ApplicationProxy.getSingleInstance().getDesity() * 70);// 图片宽高为70dp
        int margin = (int) (ApplicationProxy.getSingleInstance().getDesity() * 7);// 图片间隔为7dp
        // One params object is shared by every thumbnail, and the margin is on the right only, so
        // the last image also has a trailing gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
        params.setMargins(0, 0, margin, 0);

        for (int i = 0; i < imgList.size(); i++) {

            ImageView imgView = new ImageView(context);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageManager.displayImageOnly(context, imgList.get(i), imgView);// 本地

            // The index is stored on the view because the changing loop counter cannot be captured
            // by the anonymous listener; the click reads it back from the tag.
            imgView.setTag(R.id.pc_image_tag, i);

            imgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int index = (Integer) v.getTag(R.id.pc_image_tag);

                    // 跳转现实的界面
                    browsePhotos(context, imgList, index);
                }
            });

            layout.addView(imgView, params);
        }
    }

    /**
     * Title:initLlImagesWithPath<br>
     * Description:初始化图片展示布局<br>
     *
     * @param context  所在的Activity对象
     * @param layout   要放置图片的布局
     * @param imgPaths 图片路径集合
     */
    public static void initLlImagesWithPath(final Context context,
                                            LinearLayout layout, final List<String> imgPaths, int imgSize,
                                            int imgMargin) {
        layout.setVisibility(View.GONE);// 将ll隐藏

        if (context == null || layout == null || imgPaths == null
                || imgPaths.isEmpty()) {
            return;
        }

        layout.setVisibility(View.VISIBLE);// 显示
        layout.removeAllViews();
        // imgSize and imgMargin are used here as raw pixels, with no density conversion.
        int imgwidth = imgSize;// 图片的宽和高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgwidth, imgwidth);
        params.setMargins(0, 0, imgMargin, 0);// 设置图片所在ll的间隔

        for (int i = 0; i < imgPaths.size(); i++) {

            ImageView imgView = new ImageView(context);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageManager.displayImageOnly(context, imgPaths.get(i), imgView);// 本地

            imgView.setTag(R.id.pc_image_tag, i);

            layout.addView(imgView, params);
        }
    }

    /**
     * Same layout steps as initLlImagesWithPath, except that each image source is read from
     * AttachBean.getUrl.
     */
    public static void initLlImages(final Context context, LinearLayout layout,
                                    final List<AttachBean> imgBeans, int imgSize, int imgMargin) {
        layout.setVisibility(View.GONE);// 将ll隐藏
        if (context == null || layout == null || imgBeans == null
                || imgBeans.isEmpty()) {
            return;
        }

        layout.setVisibility(View.VISIBLE);// 显示
        layout.removeAllViews();
        int imgwidth = imgSize;// 图片的宽和高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgwidth, imgwidth);
        params.setMargins(0, 0, imgMargin, 0);// 设置图片所在ll的间隔

        for (int i = 0; i < imgBeans.size(); i++) {

            ImageView imgView = new ImageView(context);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageManager.displayImageOnly(context, imgBeans.get(i).getUrl(), imgView);

            imgView.setTag(R.id.pc_image_tag, i);

            layout.addView(imgView, params);
        }
    }
}
