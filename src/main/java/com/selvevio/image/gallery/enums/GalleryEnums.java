/*
 * Constants shared by the gallery screens: mode numbers, Intent extra names, request codes,
 * permission request codes and crop shapes. Each valued enum wraps a plain int or String read
 * through its getter, and callers pass that raw value to Intents and request calls rather than the
 * enum itself.
 */
package com.selvevio.image.gallery.enums;

/**
 * 图库模块的模式、Intent 参数名、请求码与权限码
 */
public class GalleryEnums {

    /**
     * GalleryManagerActivity 的功能模式
     */
    public enum GalleryMode {
        /**
         * 弹出图库 / 拍照选择框
         */
        DIALOG(1),
        CAMERA(2),
        GALLERY(3),
        CROP(4);

        /**
         * The number behind each mode; ordinal() starts at 0, so ordinal() and this value differ
         * by one.
         */
        private final int mode;

        GalleryMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    /**
     * 图库相关 Intent 参数名
     */
    public enum IntentParamKeys {
        /**
         * 功能模式，取 GalleryMode 的值
         */
        MODE("gallery_mode"),
        /**
         * 标题栏背景色（颜色资源 id）
         */
        TITLE_BACKGROUD("gallery_title_background"),
        /**
         * 最多可选图片数（含已选）
         */
        IMAGE_TOTAL("gallery_image_total"),
        /**
         * 已选图片路径 ArrayList&lt;String&gt;
         */
        IMAGE_CHECKED("gallery_image_checked"),
        /**
         * 裁剪框是否为圆形
         */
        CROP_MODE("gallery_crop_mode");

        /**
         * The extra's key string, which GalleryActivity passes to getIntExtra and
         * getStringArrayListExtra.
         */
        private final String value;

        IntentParamKeys(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 裁剪相关 Intent 参数名
     */
    public enum IntentCropParams {
        /**
         * 要裁剪的图片路径
         */
        IMAGE_PATH("crop_image_path");

        private final String params;

        IntentCropParams(String params) {
            this.params = params;
        }

        public String getParams() {
            return params;
        }
    }

    /**
     * startActivityForResult 的请求码（69 为裁剪页所用，不能重复）
     */
    public enum IntentRequestCode {
        /**
         * Values 100 and 101 stay apart from each other and from the permission codes 102 and 103.
         */
        REQUEST_CODE_CAMERA(100),
        REQUEST_CODE_GALLERY(101);

        private final int code;

        IntentRequestCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 动态权限请求码
     */
    public enum Permission {
        CAMERA_PERMISSION(102),
        READ_STORAGE_PERMISSION(103);

        private final int code;

        Permission(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 裁剪框形状
     */
    public enum CropMode {
        SQUARE, CIRCLE
    }
}
