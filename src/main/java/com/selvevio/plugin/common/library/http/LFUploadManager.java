/*
 * Uploads images and audio through the SDK's UploadManager and reports results through
 * LFUploadImgCallBack or LFUploadAudioCallBack. Image uploads flow from upload1MImg or
 * upload300KImg into the size-taking uploadImg, which compresses local paths on RxJava schedulers
 * and passes URLs through. They then reach the list-taking uploadImg, which sends all files in one
 * request. For modules 1, 2, 3 and 5, image widths and heights are recorded in the shared
 * photoAttributes list before sending and appended to the returned URLs. Audio uploads first
 * consult a cache keyed by the local path and store each newly returned URL there.
 */
package com.selvevio.plugin.common.library.http;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.selvevio.plugin.common.library.application.UpLoadConstant;
import com.selvevio.plugin.common.library.http.service.QDBaseWebRequest;
import com.selvevio.plugin.common.library.utils.BitMapUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.selvevio.plugin.common.library.utils.ImageWithHeightUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpUpLoadFileCallback;
import com.selvevio.sdk.updownload.UploadManager;
import com.selvevio.sdk.utils.PackageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LFUploadManager {
    private final static String TAG = "LFUploadManager";
    private static final String MSG_ERROR = "上传失败请重试";
    private static final String MSG_EMPTY = "上传图片为空";
    private static final String AUDIO_ERROR = "语音上传失败,请重试!";
    private static final String AUDIO_EMPTY = "上传语音为空";
    private static final String AUDIO_NO_EXIST = "上传的语音不存在";

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static LFUploadManager uploadManager;

    /**
     * Width and height records for the current image batch. They are filled in list order before
     * the request and read, then cleared, in the response handler, so one call's preparation and
     * its response share this state.
     */
    List<PhotoAttribute> photoAttributes = new ArrayList<>();

    /**
     * True only when EnumModuleUtils reports module value 1, 2, 3 or 5; any other value leaves the
     * returned URLs without size parameters.
     */
    private boolean checkMonduleWithPhotoAttribute() {
        boolean isMonduleWithPhoto = false;
        int module = EnumModuleUtils.getInstance().getModuleValue();
        // 这些模块上传的图片需要附带宽高
        switch (module) {
            case 1:
            case 2:
            case 3:
            case 5:
                isMonduleWithPhoto = true;
                break;
        }

        return isMonduleWithPhoto;
    }

    public static LFUploadManager getInstance() {
        if (uploadManager == null) {
            synchronized (LFUploadManager.class) {
                uploadManager = new LFUploadManager();
            }
        }
        return uploadManager;
    }

    /**
     * @param files    要上传的图片路径
     * @param imgSize  图片压缩尺寸
     * @param callBack 上传回调
     */
    private void uploadImg(List<String> files, final int imgSize, @NonNull final LFUploadImgCallBack callBack) {
        callBack.onStartCallBack();
        // Paths are first filtered by UploadFileUtils.checkImagePath; an empty result ends the
        // call with the empty-image message before any thread work starts.
        List<String> paths = UploadFileUtils.checkImagePath(files);
        if (CollectionUtils.isEmpty(paths)) {
            callBack.onFailureCallBack(MSG_EMPTY);
            return;
        }
        // Collects the non-empty results of the map step in emission order; onCompleted hands it
        // to the second stage.
        final List<String> fileList = new ArrayList<>();

        // Because observeOn precedes map, both the compression in map and the Subscriber run on
        // the newThread scheduler, while subscribeOn puts the emission of paths on the io
        // scheduler. The failure and success callbacks of this path are therefore called off the
        // calling thread.
        Observable.from(paths)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String file;
                        // Entries recognised as URLs are forwarded unchanged; only other paths are
                        // compressed, with imgSize as the size argument.
                        if (StringUtils.isUrl(s)) {
                            file = s;
                        } else {
                            //对图片进行压缩
                            file = BitMapUtils.compress(s, imgSize);
                        }
                        return file;
                    }
                }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // Runs only after every path has been mapped; if every result was empty, the
                // caller gets a generic failure instead of an empty upload.
                if (!CollectionUtils.isEmpty(fileList)) {
                    uploadImg(fileList, callBack);
                } else {
                    callBack.onFailureCallBack("上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown while mapping any path ends the stream, so the whole batch
                // fails and nothing is uploaded.
                callBack.onFailureCallBack("上传失败");
            }

            @Override
            public void onNext(String path) {
                Log.d(TAG, "Compressed Bitmap " + path);
                if (!TextUtils.isEmpty(path)) {
                    fileList.add(path);
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param files    要上传的原图
     * @param callBack 上传结果
     */
    public void upload1MImg(List<String> files, @NonNull LFUploadImgCallBack callBack) {
        // 1024 * 1024 = 1048576 is passed as imgSize.
        uploadImg(files, 1024 * 1024, callBack);
    }

    /**
     * 上传压缩后的图片
     *
     * @param files    要上传的原图
     * @param callBack 上传结果
     */
    public void upload300KImg(List<String> files, @NonNull LFUploadImgCallBack callBack) {
        // 307200 equals 300 * 1024.
        uploadImg(files, 307200, callBack);
    }


    /**
     * 上传语音，已上传过的直接返回缓存的链接
     *
     * @param audioPath 语音文件路径
     * @param callBack  上传结果
     */
    public void uploadAudio(final String audioPath, final LFUploadAudioCallBack callBack) {
        callBack.onStartCallBack();
        if (StringUtils.isNull(audioPath)) {
            callBack.onFailureCallBack(AUDIO_EMPTY);
            return;
        }
        //先从缓存里读取
        String fileUrl = UploadFileUtils.getInstance().getUploadFileUrl(audioPath, "record");
        // A cached URL for the same local path under the "record" key is returned at once, before
        // the file's existence is checked.
        if (StringUtils.isUrl(fileUrl)) {
            callBack.onSuccessCallBack(fileUrl);
            return;
        }
        File file = new File(audioPath);
        if (!file.exists()) {
            callBack.onFailureCallBack(AUDIO_NO_EXIST);
            return;
        }

        // Sends a one-element File array together with the default body parameters from
        // QDBaseWebRequest.
        UploadManager.getInstance().UploadAudiosFileTask(UpLoadConstant.Upload.URL_UPLOAD_AUDIO,
                new QDBaseWebRequest().getDefaultAssemblyBodyParam(), new File[]{file}, new QDHttpUpLoadFileCallback<List<String>>() {
                    @Override
                    public void onError(QDResponseError error, String errorMsg) {
                        callBack.onFailureCallBack(errorMsg);
                    }

                    @Override
                    public void onSuccess(QDResponse<List<String>> t) {
                        if (t.isSuccess()) {
                            if (t.getData() != null && !t.getData().isEmpty()) {
                                //获取返回的音频链接
                                String url = t.getData().get(0);
                                if (StringUtils.isUrl(url)) {
                                    UploadFileUtils.getInstance().saveUploadFileBean(audioPath, url, "record");
                                    callBack.onSuccessCallBack(t.getData().get(0));
                                } else {
                                    callBack.onFailureCallBack(AUDIO_ERROR);
                                }
                            } else {
                                callBack.onFailureCallBack(AUDIO_ERROR);
                            }
                        } else {
                            callBack.onFailureCallBack(AUDIO_ERROR);
                        }
                    }
                });

    }

    /**
     * 上传图片
     *
     * @param fileList 图片列表
     * @param callback 回调
     */
    private void uploadImg(final List<String> fileList, final LFUploadImgCallBack callback) {
        // The array is sized to the whole list; an index whose path is empty stays null.
        final File[] files = new File[fileList.size()];
        final boolean isMonduleWithPhotoAttribute = checkMonduleWithPhotoAttribute();
        // Records from any earlier batch are cleared, so this batch's records start at index 0.
        if (isMonduleWithPhotoAttribute) {
            if (!CollectionUtils.isEmpty(photoAttributes)) {
                photoAttributes.clear();
            }
        }

        for (int i = 0; i < fileList.size(); i++) {
            String url = fileList.get(i);
            if (!TextUtils.isEmpty(url)) {
                files[i] = new File(url);
                if (isMonduleWithPhotoAttribute) {
                    //获取文件的宽高
                    int[] widthAndHeight = ImageWithHeightUtils.getImageWidthHeight(url);
                    PhotoAttribute photoAttribute = new PhotoAttribute();
                    photoAttribute.setLocalImgUrl(url);
                    // The array from getImageWidthHeight is read as width at index 0 and height at
                    // index 1.
                    photoAttribute.setPhotoWidth(widthAndHeight[0]);
                    photoAttribute.setPhotoHeight(widthAndHeight[1]);
                    photoAttributes.add(photoAttribute);
                }
            }
        }

        UploadManager.getInstance().UploadImagesFileTask(UpLoadConstant.Upload.URL_UPLOAD_IMG,
                QDBaseWebRequest.getDefaultAssemblyBodyParam(), files, new QDHttpUpLoadFileCallback<List<String>>() {
                    @Override
                    public void onSuccess(QDResponse<List<String>> t) {
                        if (t.isSuccess()) {
                            List<String> result = t.getData();
                            // A successful response with null data yields an empty list for the
                            // caller rather than null.
                            if (result == null) {
                                result = new ArrayList<>();
                            }

                            // Size parameters are appended only when the record count equals the
                            // number of returned URLs; otherwise the URLs pass through unchanged
                            // and photoAttributes is not cleared here. Example: a returned URL u
                            // with a 1080 by 720 record becomes u?w=1080&h=720.
                            if (isMonduleWithPhotoAttribute && photoAttributes.size() == result.size()) {
                                for (int i = 0, n = photoAttributes.size(); i < n; i++) {
                                    PhotoAttribute photoAttribute = photoAttributes.get(i);
                                    int photoWidth = photoAttribute.getPhotoWidth();
                                    int photoHeight = photoAttribute.getPhotoHeight();
                                    String urlWithSize = result.get(i) + "?w=" + photoWidth + "&h=" + photoHeight;
                                    String imgWidthAndHeight = "图片宽高";
                                    Log.d(imgWidthAndHeight, "图片宽高==" + urlWithSize);
                                    result.set(i, urlWithSize);
                                }
                                photoAttributes.clear();
                            }

                            // 清除已经压缩并上传的图片
                            if (!CollectionUtils.isEmpty(fileList)) {
                                for (String path : fileList) {
                                    if (!TextUtils.isEmpty(path) && path.contains(PackageUtil.getPackageName(ApplicationUtil.getContext()))) {
                                        File tempFile = new File(path);
                                        if (tempFile.exists()) {
                                            tempFile.delete();
                                        }
                                    }
                                }
                            }
                            callback.onSuccessCallBack(result);
                        } else {
                            // A response marked unsuccessful reports its own message, and no files
                            // are deleted.
                            callback.onFailureCallBack(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(QDResponseError error, String errorMsg) {
                        callback.onFailureCallBack(errorMsg);
                    }
                });
    }

    /**
     * Holds one image's local path and pixel size. writeToParcel writes width, height, then path,
     * and the Parcel constructor must read them back in that same order.
     */
    private class PhotoAttribute implements Serializable, Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(photoWidth);
            dest.writeInt(photoHeight);
            dest.writeString(localImgUrl);
        }

        protected PhotoAttribute(Parcel in) {
            this.photoWidth = in.readInt();
            this.photoHeight = in.readInt();
            this.localImgUrl = in.readString();
        }

        public final Parcelable.Creator<PhotoAttribute> CREATOR = new Parcelable.Creator<PhotoAttribute>() {
            @Override
            public PhotoAttribute createFromParcel(Parcel source) {
                return new PhotoAttribute(source);
            }

            @Override
            public PhotoAttribute[] newArray(int size) {
                return new PhotoAttribute[size];
            }
        };

        int photoWidth;
        int photoHeight;
        String localImgUrl;

        public PhotoAttribute() {
        }

        public String getLocalImgUrl() {
            return localImgUrl;
        }

        public int getPhotoHeight() {
            return photoHeight;
        }

        public int getPhotoWidth() {
            return photoWidth;
        }

        public void setLocalImgUrl(String localImgUrl) {
            this.localImgUrl = localImgUrl;
        }

        public void setPhotoHeight(int photoHeight) {
            this.photoHeight = photoHeight;
        }

        public void setPhotoWidth(int photoWidth) {
            this.photoWidth = photoWidth;
        }
    }

    /**
     * Image callback; onSuccessCallBack receives the list returned by the server, with size
     * parameters added for the modules accepted by checkMonduleWithPhotoAttribute.
     */
    public interface LFUploadImgCallBack {
        void onStartCallBack();

        void onFailureCallBack(String error);

        void onSuccessCallBack(List<String> urls);
    }

    /**
     * Audio callback; onSuccessCallBack is called either synchronously from a cache hit or later
     * from the upload response.
     */
    public interface LFUploadAudioCallBack {
        void onStartCallBack();

        void onFailureCallBack(String error);

        void onSuccessCallBack(String url);
    }
}
