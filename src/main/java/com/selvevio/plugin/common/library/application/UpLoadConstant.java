/*
 * Holds the upload endpoints for images and audio. The paths start out relative. initUploadUrl
 * prefixes them with UploadURL, the QA base by default, so any change to UploadURL must be made
 * before that call.
 */
package com.selvevio.plugin.common.library.application;

/**
 * 上传管理器 - 图片，音频
 * 设置服务器地址
 */

public class UpLoadConstant {

    public static class Upload{

        public static final  String apiBaseUrl = "https://api.upload-gateway.example/upload-api";
        public static final  String qaBaseUrl = "https://qa.upload-gateway.example/upload-api";

        public static String UploadURL = qaBaseUrl;

        public static String URL_UPLOAD_IMG = "/api/json/upload/uploadImage";
        public static String URL_UPLOAD_AUDIO = "/api/json/upload/uploadAudio";


    }

    /**
     * Each call prepends the base again. With the defaults, the first call turns URL_UPLOAD_IMG
     * into the QA base plus /api/json/upload/uploadImage, and a second call would put the base in
     * front of that full URL.
     */
    public static void initUploadUrl(){
        Upload.URL_UPLOAD_IMG = Upload.UploadURL + Upload.URL_UPLOAD_IMG;
        Upload.URL_UPLOAD_AUDIO = Upload.UploadURL + Upload.URL_UPLOAD_AUDIO;
    }

}
