/*
 * Shares a WebShareBean to WeChat through the OpenSDK, building an image, text or web-page
 * WXMediaMessage from the bean's type. Each request is sent with a transaction id made of a type
 * prefix plus the current milliseconds. share returns early when WeChat is missing or the context
 * is not an Activity. Images given as URLs are fetched with Glide inside RxJava chains, so the
 * request is sent later on the main thread, or never if loading fails. Thumbnails are scaled to
 * 150x150, and downloaded web thumbnails are recompressed toward 32 KB.
 */
package com.taldabex.guanjia.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.share.bean.BitmapAndFilePathBean;
import com.taldabex.guanjia.global.business.webview.bean.WebShareBean;
import com.selvevio.image.utils.ImageUtil;
import com.selvevio.plugin.common.library.utils.CameraLoader;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 分享到微信
 */

public class WeChatShareHelper {

    /**
     * Sends a web-page message; the prefix separates JS-triggered shares ("jsShare-Web-") from
     * others (WEB_TAG, "b-Web-"), followed by System.currentTimeMillis().
     */
    private static void sendMessage(WXMediaMessage wxMediaMessage, IWXAPI api, int scene, boolean isJsShare) {
        SendMessageToWX.Req reqWeb = new SendMessageToWX.Req();
        reqWeb.transaction = (isJsShare ? "jsShare-Web-" : ShareConstants.WEB_TAG) + System.currentTimeMillis(); // transaction字段用于唯一标识一个请求
        reqWeb.message = wxMediaMessage;
        reqWeb.scene = scene;
        // 调用api接口发送数据到微信
        api.sendReq(reqWeb);
    }


    public static void share(final Context context, final WebShareBean bean, final int scene, final boolean isJsShare) {
        // A new API object is created and registered with the app id on every call.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastSafely(context, "未安装微信");
            return;
        }

        // A non-Activity context ends the call silently, with no toast.
        if (!(context instanceof Activity)) {
            return;
        }

        // Type and image type are matched case-sensitively; an Image bean whose image type is
        // neither base64 nor url sends nothing.
        if ("Image".equals(bean.getType())) {

            //  初始化 WXImageObject 和 WXMediaMessage 对象
            if ("base64".equals(bean.getImageType())) {
                // Base64 images are decoded once and used both as the full image and as the
                // thumbnail source; a failed decode ends the share.
                Bitmap picBitmap = ImageUtil.base64ToBitmap(context, bean.getImage());
                if (picBitmap == null) {
                    return;
                }

                WXImageObject image = new WXImageObject(picBitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = image;

                // The source is recycled only when scaling produced a new bitmap, because
                // createScaledBitmap can return the source itself when the size already matches,
                // and the thumb is still needed.
                Bitmap thumb = Bitmap.createScaledBitmap(picBitmap, 150, 150, true);
                if (thumb != picBitmap) {
                    picBitmap.recycle();
                }
                msg.thumbData = ImageUtil.bitmapToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = (isJsShare ? "jsShare-Image-" : ShareConstants.IMAGE_TAG) + System.currentTimeMillis(); // transaction字段用于唯一标识一个请求
                req.message = msg;
                req.scene = scene;
                api.sendReq(req);
            } else if ("url".equals(bean.getImageType())) {
                if (!TextUtils.isEmpty(bean.getImage())) {
                    // The Glide load is subscribed on the main thread, where Glide's into() must
                    // run. The map step that writes the file runs on the io scheduler, and sending
                    // happens back on the main thread.
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                            // Only a successful load emits; a failed load emits nothing and never
                            // completes, so no share is sent.
                            Glide.with(context).load(bean.getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    emitter.onNext(bitmap);
                                    emitter.onComplete();
                                }
                            });
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<Bitmap, BitmapAndFilePathBean>() {
                        @Override
                        public BitmapAndFilePathBean apply(Bitmap bitmap) throws Exception {
                            // The path stays empty when the bitmap is null or saving throws, and
                            // onNext then skips the send.
                            String path = "";
                            if (bitmap != null) {
                                try {
                                    // The image is written under the public DCIM directory in
                                    // CameraLoader.cameraFolder with a fixed name.
                                    File imgDir = new File(Environment
                                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                            CameraLoader.cameraFolder);
                                    path = ImageUtil.saveToFile(imgDir.getAbsolutePath(), true, bitmap,
                                            "wx_share_image_url_big");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            return new BitmapAndFilePathBean(bitmap, path);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BitmapAndFilePathBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BitmapAndFilePathBean bitmapAndFilePathBean) {
                            // A send needs both a saved file and a bitmap: the full image goes by
                            // file path, and the thumbnail comes from the bitmap scaled to
                            // 150x150.
                            if (bitmapAndFilePathBean != null && !TextUtils.isEmpty(bitmapAndFilePathBean.getFilePath()) && bitmapAndFilePathBean.getBitmap() != null) {
                                //  初始化 WXImageObject 和 WXMediaMessage 对象
                                WXImageObject imgObj = new WXImageObject();
                                imgObj.setImagePath(bitmapAndFilePathBean.getFilePath());


                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;

                                Bitmap thumb = Bitmap.createScaledBitmap(bitmapAndFilePathBean.getBitmap(), 150, 150, true);
                                msg.thumbData = ImageUtil.bitmapToByteArray(thumb, true);


                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = (isJsShare ? "jsShare-Image-" : ShareConstants.IMAGE_TAG) + System.currentTimeMillis(); // transaction字段用于唯一标识一个请求
                                req.message = msg;
                                req.scene = scene;
                                api.sendReq(req);
                            }
                        }


                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


                }

            }


        } else if ("Text".equals(bean.getType())) {

            WXTextObject textObj = new WXTextObject();
            // Text is the title and the text joined by a newline when both are non-empty, the
            // title alone when only it is set, and otherwise the text, which may itself be empty
            // or null. For example, title "A" and text "B" give A, a newline, then B.
            String text = "";
            if (!TextUtils.isEmpty(bean.getTitle()) && !TextUtils.isEmpty(bean.getText())) {
                text = bean.getTitle() + "\n" + bean.getText();
            } else if (!TextUtils.isEmpty(bean.getTitle())) {
                text = bean.getTitle();
            } else {
                text = bean.getText();
            }

            textObj.text = text;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // The same text is also used as the description.
            msg.description = text;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = (isJsShare ? "jsShare-Text-" : ShareConstants.TEXT_TAG) + System.currentTimeMillis(); // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } else if ("Web".equals(bean.getType())) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = bean.getSkipUrl();
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = bean.getTitle();
            // An empty title falls back to the text.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                msg.title = bean.getTitle();
            } else {
                msg.title = bean.getText();
            }
            msg.description = bean.getText();

            // A remote thumbnail is used only for the url image type with a non-empty image; an
            // empty url image falls to the else branch and gets the app logo.
            if ("url".equals(bean.getImageType()) && !TextUtils.isEmpty(bean.getImage())) {
                Observable.create(new ObservableOnSubscribe<byte[]>() {
                    @Override
                    public void subscribe(final ObservableEmitter<byte[]> emitter) throws Exception {

                        try {
                            // Protocol-relative addresses such as //host/a.png get an https:
                            // prefix, and the bean itself is changed.
                            if (bean.getImage().startsWith("//")) {
                                bean.setImage("https:" +  bean.getImage());
                            }
                            // get() blocks until Glide has decoded and re-encoded the image at
                            // 150x150, which is why this runs on the io scheduler; any exception
                            // becomes onError.
                            byte[] bytes = Glide.with(context)
                                    .load(bean.getImage())
                                    .asBitmap()
                                    .toBytes()
                                    .into(150, 150)
                                    .get();

                            emitter.onNext(bytes);
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(new Throwable("下载略缩图失败"));
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<byte[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(byte[] bytes) {
                        if (bytes != null) {
                            // Downloaded bytes are recompressed toward 32 * 1024 = 32768 bytes;
                            // null bytes fall back to the app logo.
                            msg.thumbData = compressThumb(bytes, 32 * 1024);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_logo);
                            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            bitmap.recycle();
                            msg.thumbData = ImageUtil.bitmapToByteArray(thumb, true);
                        }
                        sendMessage(msg, api, scene, isJsShare);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed download still shares the page, with the scaled app logo as
                        // thumbnail.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_logo);
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        bitmap.recycle();
                        msg.thumbData = ImageUtil.bitmapToByteArray(thumb, true);

                        sendMessage(msg, api, scene, isJsShare);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            } else {
                Bitmap thumbBmp = null;
                // Base64 images supply the thumbnail and any other image type uses the app logo;
                // an undecodable base64 image ends the share without sending.
                if ("base64".equals(bean.getImageType())) {
                    thumbBmp = ImageUtil.base64ToBitmap(context, bean.getImage());
                } else {
                    thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_logo);
                }

                if (thumbBmp == null) {
                    return;
                }

                Bitmap bitmap = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
                thumbBmp.recycle();
                msg.thumbData = ImageUtil.bitmapToByteArray(bitmap, true);
                sendMessage(msg, api, scene, isJsShare);
            }
        } else {
            // Any type other than Image, Text or Web only shows the unsupported toast.
            ToastUtils.showToastSafely(context, Util.getString(R.string.errcode_unsupported));
        }
    }

    /**
     * Decodes the downloaded bytes, compresses them to the size limit, then recycles the decoded
     * bitmap.
     */
    private static byte[] compressThumb(byte[] imgData, int size) {
        byte[] bytes;
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        bytes = compressToBytes(bitmap, size);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * Tries PNG first and, while the data exceeds size, JPEG at quality 95, 90, down to 0, at most
     * 20 tries; the last result is returned even if it is still too large. With a 32 KB limit, an
     * 80 KB PNG, then 40 KB at 95 and 30 KB at 90, stops at 90.
     */
    private static byte[] compressToBytes(Bitmap bitmap, int size) {
        int quality = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is a lossless format, the compression factor (100) is ignored
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] bytes = output.toByteArray();
        // fall back to JPEG with decreasing quality until the data fits into size
        while (bytes.length > size && quality >= 5) {
            quality -= 5;
            if (quality < 0) {
                quality = 0;
            }
            // The stream is reset so each attempt's bytes replace the previous ones rather than
            // being appended.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            bytes = output.toByteArray();
        }
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
