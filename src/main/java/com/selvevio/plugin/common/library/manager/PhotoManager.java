/*
 * Connects callers to GalleryManagerActivity through one shared instance. Each open method stores
 * the caller's callback in a field and starts the activity with mode and option extras, and
 * results come back through an observer registered with ObserverSingleton when the instance is
 * built. Only one gallery callback and one crop callback are kept, so a later open call replaces
 * the earlier one. checkedPath carries already chosen paths into the activity and is appended to
 * the returned selection when the result is an addition. A colour set through setTitleColor stays
 * on the instance for later calls until onDestroy drops it.
 */
package com.selvevio.plugin.common.library.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taldabex.image.R;
import com.selvevio.image.gallery.enums.GalleryEnums;
import com.selvevio.image.gallery.enums.GalleryEnums.GalleryMode;
import com.selvevio.image.gallery.enums.GalleryEnums.IntentCropParams;
import com.selvevio.image.gallery.enums.GalleryEnums.IntentParamKeys;
import com.selvevio.image.gallery.observer.ObserverSingleton;
import com.selvevio.plugin.common.library.activity.GalleryManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:图库回掉管理<br>
 */
public class PhotoManager {

    private static PhotoManager instance;
    /**
     * Default title colour, restored only when onDestroy drops the instance and a new one is
     * built.
     */
    private int titleColor = R.color.c_fe5f36;
    private IGalleryCallBack iGalleryCallBack;
    private ICropPhotoCallBack iCropPhotoCallBack;
    /**
     * Paths already chosen for the current request: the open methods that take imagePaths replace
     * it with those paths, and the gallery and dialog methods without them clear it.
     */
    private ArrayList<String> checkedPath = new ArrayList<String>();

    private PhotoManager() {
        ObserverSingleton.getInstance().registerObserver(new photoObserver());
    }

    /**
     * Building the instance also registers its observer, so each new instance adds one observer to
     * ObserverSingleton.
     */
    public static PhotoManager getInstance() {
        if (instance == null ) {
            instance = new PhotoManager();
        }
        return instance;
    }

    private class photoObserver implements ObserverSingleton.Observer {

        @Override
        public void onError(ObserverSingleton ob, String error) {
            if (iGalleryCallBack == null) {
                Log.e("PhotoManager", "ISelectedPhotosCallBack  not found");
                return;
            }
            // Errors from the activity are forwarded with the fixed code 100, the same code
            // toGalleryDialog uses for its limit error.
            iGalleryCallBack.onGalleryError(100, error);
        }

        @Override
        public void selectUpdate(ObserverSingleton ob, List<String> paths, boolean isAdd) {
            if (iGalleryCallBack == null) {
                Log.e("PhotoManager", "ISelectedPhotosCallBack  not found");
                return;
            }
            // 追加之前已选的图片
            if (isAdd) {
                // Changes the list it was given: with new picks [c] and checkedPath [a, b], the
                // callback receives [c, a, b].
                paths.addAll(checkedPath);
            }
            iGalleryCallBack.onGalleryPhotos(paths, isAdd);
        }

        @Override
        public void cropUpdate(ObserverSingleton ob, String path) {
            if (iCropPhotoCallBack == null) {
                Log.e("PhotoManager", "ICropPhotoCallBack  not found");
                return;
            }

            iCropPhotoCallBack.onCropPhoto(path);
        }

    }

    /**
     * 设置标题栏颜色
     *
     * @param color 颜色资源id
     * @return
     */
    public PhotoManager setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    /**
     * 打开相机
     *
     * @param context
     * @param galleryCallBack
     */
    public void openCamera(Context context, IGalleryCallBack galleryCallBack) {
        // Opens camera mode with no title colour, limit or checked-list extras, and leaves
        // checkedPath as it is.
        this.iGalleryCallBack = galleryCallBack;
        Intent intent = new Intent();
        intent.setClass(context, GalleryManagerActivity.class);
        intent.putExtra(IntentParamKeys.MODE.getValue(), GalleryMode.CAMERA.getMode());
        context.startActivity(intent);
    }

    /**
     * 打开相机
     *
     * @param context
     * @param imagePaths
     * @param galleryCallBack
     */
    public void openCamera(Context context, List<String> imagePaths, IGalleryCallBack galleryCallBack) {
        checkedPath.clear();
        checkedPath.addAll(imagePaths);
        openCamera(context, galleryCallBack);
    }

    /**
     * 跳转图库接口，支持多图
     *
     * @param context
     * @param nunLimit        可选图片最大数量
     * @param galleryCallBack
     */
    public void openGallery(Context context, int nunLimit, IGalleryCallBack galleryCallBack) {
        checkedPath.clear();
        toGalleryDialog(context, nunLimit, GalleryMode.GALLERY.getMode(), galleryCallBack);
    }

    /**
     * 跳转图库接口，支持多图
     *
     * @param context
     * @param nunLimit        可选图片最大数量
     * @param imagePaths      已选图片素材
     * @param galleryCallBack
     */
    public void openGallery(Context context, int nunLimit, List<String> imagePaths, IGalleryCallBack galleryCallBack) {
        checkedPath.clear();
        checkedPath.addAll(imagePaths);
        toGalleryDialog(context, nunLimit, GalleryMode.GALLERY.getMode(), galleryCallBack);
    }

    private void toGalleryDialog(Context context, int nunLimit, int mode, IGalleryCallBack galleryCallBack) {
        // The callback is stored before the limit check, so it becomes the current callback even
        // when the request is refused.
        this.iGalleryCallBack = galleryCallBack;
        // Equality is allowed: with nunLimit 3 and 3 paths already checked the activity still
        // opens, while 4 checked paths give error 100 instead.
        if (checkedPath.size() > nunLimit) {
            if (galleryCallBack != null) {
                galleryCallBack.onGalleryError(100, "已选照片数达到上限，无法使用当前功能！");
            }
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, GalleryManagerActivity.class);
        intent.putExtra(IntentParamKeys.TITLE_BACKGROUD.getValue(), titleColor);
        intent.putExtra(IntentParamKeys.IMAGE_TOTAL.getValue(), nunLimit);
        intent.putExtra(IntentParamKeys.IMAGE_CHECKED.getValue(), checkedPath);
        intent.putExtra(IntentParamKeys.MODE.getValue(), mode);
        context.startActivity(intent);
    }

    /**
     * 跳转系统弹窗Dialog多图模式 拍照/图库
     *
     * @param context
     * @param nunLimit        可选图片最大数量
     * @param galleryCallBack
     */
    public void openGalleryDialog(Context context, int nunLimit, IGalleryCallBack galleryCallBack) {
        checkedPath.clear();
        toGalleryDialog(context, nunLimit, GalleryMode.DIALOG.getMode(), galleryCallBack);
    }

    /**
     * 跳转系统弹窗Dialog多图模式 拍照/图库
     *
     * @param context
     * @param nunLimit        可选图片最大数量
     * @param imagePaths      已选图片素材
     * @param galleryCallBack
     */
    public void openGalleryDialog(Context context, int nunLimit, List<String> imagePaths, IGalleryCallBack galleryCallBack) {
        checkedPath.clear();
        checkedPath.addAll(imagePaths);
        toGalleryDialog(context, nunLimit, GalleryMode.DIALOG.getMode(), galleryCallBack);
    }

    /**
     * 跳转图库，单图模式
     *
     * @param context
     * @param galleryCallBack
     */
    public void openGallery(Context context, IGalleryCallBack galleryCallBack) {
        // Single-image mode is the multi-image path with a limit of 1 and nothing checked.
        checkedPath.clear();
        toGalleryDialog(context, 1, GalleryMode.GALLERY.getMode(), galleryCallBack);
    }

    /**
     * 跳转系统弹窗Dialog单图模式 拍照/图库
     *
     * @param context
     * @param galleryCallBack
     */
    public void openGalleryDialog(Context context, IGalleryCallBack galleryCallBack) {
        checkedPath.clear();
        toGalleryDialog(context, 1, GalleryMode.DIALOG.getMode(), galleryCallBack);
    }

    /**
     * 图库单图裁剪模式
     *
     * @param context
     * @param defaultPhotoPath  默认地址
     * @param cropCallBack      回掉函数
     */
    public void openCrop(Context context, String defaultPhotoPath, GalleryEnums.CropMode cropMode, ICropPhotoCallBack cropCallBack) {
        this.iCropPhotoCallBack = cropCallBack;
        Intent intent = new Intent();
        intent.setClass(context, GalleryManagerActivity.class);
        intent.putExtra(IntentParamKeys.TITLE_BACKGROUD.getValue(), titleColor);
        intent.putExtra(IntentParamKeys.MODE.getValue(), GalleryMode.CROP.getMode());
        intent.putExtra(IntentCropParams.IMAGE_PATH.getParams(), defaultPhotoPath);
        // Only CIRCLE sets the flag; every other mode sends false.
        boolean isCircle = false;
        switch (cropMode) {
            case CIRCLE:
                isCircle = true;
                break;
        }
        intent.putExtra(IntentParamKeys.CROP_MODE.getValue(), isCircle);
        context.startActivity(intent);
    }

    /**
     * 图库单图裁剪模式
     *
     * @param context
     * @param defaultPhotoPath  默认地址
     * @param cropCallBack      回掉函数
     */
    public void openCrop(Context context, String defaultPhotoPath, ICropPhotoCallBack cropCallBack) {
        openCrop(context, defaultPhotoPath, GalleryEnums.CropMode.SQUARE, cropCallBack);
    }

    /**
     * 选取单张图片后进入裁剪
     *
     * @param context
     * @param cropCallBack      回掉函数
     */
    public void openPhoto2Crop(final Context context, final ICropPhotoCallBack cropCallBack) {
        // Because this variant clears checkedPath, the first returned path is the newly picked
        // image, which is then sent to a square crop.
        openGalleryDialog(context, 1, new IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> paths, boolean isAdd) {
                if (paths.size() > 0) {
                    // The crop callback is stored only here, once a pick has arrived, so an empty
                    // result or an error leaves any earlier crop callback in place.
                    openCrop(context, paths.get(0), GalleryEnums.CropMode.SQUARE, cropCallBack);
                }
            }

            @Override
            public void onGalleryError(int code, String error) {

            }
        });
    }

    // 释放已选图片并销毁观察者
    public void onDestroy() {
        // getInstance creates a fresh instance afterwards, which registers a new observer.
        checkedPath.clear();
        // Dropping the instance also resets the title colour and both callbacks to their defaults
        // for the next caller.
        instance = null;
        ObserverSingleton.getInstance().onDestroy();
    }

    /**
     * Receives the path that cropUpdate reports for the cropped image.
     */
    public interface ICropPhotoCallBack {
        void onCropPhoto(String path);
    }


    public interface IGalleryCallBack {
        /**
         * paths is the list from the observer, already extended with checkedPath when isAdd is
         * true.
         */
        void onGalleryPhotos(List<String> paths, boolean isAdd);

        void onGalleryError(int code, String error);

    }
}
