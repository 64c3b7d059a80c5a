/*
 * Drives the full submission of a job reply behind a loading indicator. submit picks out the
 * existing local image files among the access beans, and uploadImagesOrSubmit uploads them first
 * when there are any. Each uploaded URL is then paired with its bean, uploadSignAndSubmit uploads
 * the signature file if one is still needed, and submitReply finally posts the reply through
 * ReplyHttp. A successful reply publishes CRM_REPLY_SUCCESS with the job id. replyParams,
 * accessBeans and imagePaths are shared across these steps, and every failure path dismisses the
 * loading and shows a toast.
 */
package com.calsalia.property.reply.task;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.business.reply.bean.CrmReplyParams;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplySubmitTask extends LoadingToastHelper {

    private CrmReplyParams replyParams;
    private List<AccessBean> accessBeans;
    private List<String> imagePaths;
    private String source;

    /**
     * accessBeans is taken from getBackcall once, here; extra is kept as source and passed only to
     * the bury-point request in submitReply.
     */
    public ReplySubmitTask(Context context, CrmReplyParams params, String extra) {
        super(context);
        this.replyParams = params;
        this.source = extra;
        this.accessBeans = this.replyParams.getBackcall();
    }


    private void submitReply() {
        //请求UBA-回复
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.setJobBackCallPath,source,
                ReportBusinessType.CRM.name());


        ReplyHttp http = new ReplyHttp();
        // The loading started in submit is dismissed in both callbacks, so submitReply must be the
        // last step of every path.
        http.submitReply(replyParams, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String errMsg) {
                super.onFailureCallBack(exception, errMsg);
                dismissLoading();
                showToast(errMsg);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onSuccessCallBack(String resultStr) {
                super.onSuccessCallBack(resultStr);
                dismissLoading();
                try {
                    JSONObject object = new JSONObject(resultStr);
                    BeanUtils beanUtils = new BeanUtils(context);
                    beanUtils.handleQdpCode(object);
                    // handleQdpCode sees the response before the code check; any non-zero code, or
                    // a body that is not JSON, shows the generic failure toast and posts no event.
                    if (object.getInt("code") != 0) {
                        showToastById(R.string.http_failure);
                        return;
                    }

                    //事件发布
                    EventAction<String> action = new EventAction<>(EventType.CRM_REPLY_SUCCESS);
                    action.data1 = replyParams.getJobId();
                    EventBusManager.getInstance().post(action);
                    showToast("回复成功");
                } catch (JSONException exception) {
                    showToastById(R.string.http_failure);
                }
            }
        });
    }

    /**
     * Checks run in order: no network stops everything. An existing signUrl, no signature path or
     * a missing signature file each skip the upload and submit right away, so the reply can go out
     * without a signature.
     */
    private void uploadSignAndSubmit() {

        //没网给提示
        if (!NetWorkUtils.isNetOK(context)) {
            dismissLoading();
            showToastById(R.string.http_failure);
            return;
        }

        //已经上传过签名
        if (!TextUtils.isEmpty(replyParams.getSignUrl())) {
            //提交回复
            submitReply();
            return;
        }

        //源签名图片
        String sign = replyParams.getSignPath();
        if (TextUtils.isEmpty(sign)) {
            //提交回复
            submitReply();
            return;
        }

        final List<String> mImgList = new ArrayList<>();
        if (new File(sign).exists()) {
            mImgList.add(sign);
        } else {
            //提交回复
            submitReply();
            return;
        }

        //拿到待上传文件列表
        if (!mImgList.isEmpty()) {
            //开始上传
            LFUploadManager.getInstance().upload1MImg(mImgList, new LFUploadManager.LFUploadImgCallBack() {

                @Override
                public void onStartCallBack() {
                }

                @Override
                public void onSuccessCallBack(List<String> filePaths) {
                    // The URL is stored only when exactly one path comes back; with any other
                    // count the reply is still submitted, without signUrl.
                    if (filePaths.size() > 0 && filePaths.size() == 1) {
                        replyParams.setSignUrl(filePaths.get(0));
                    }
                    //提交回复
                    submitReply();
                }

                @Override
                public void onFailureCallBack(final String errMsg) {
                    dismissLoading();
                    showToast(errMsg);
                }
            });
        }
    }

    /**
     * Depends on imagePaths having been filled by submit, so it must run only after submit.
     */
    private void uploadImagesOrSubmit() {
        if (!imagePaths.isEmpty()) {
            //照片列表不为空，上传照片列表
            uploadImages(imagePaths);
            return;
        }
        //照片列表为空，上传签名
        uploadSignAndSubmit();
    }


    /**
     * An empty job id returns silently, before any loading is shown. Beans are skipped when null,
     * without a path, not images, or pointing to missing files: from [existing image, image with
     * missing file, document], only the first path is collected.
     */
    public void submit() {

        if (TextUtils.isEmpty(replyParams.getJobId())) {
            return;
        }

        showLoading();

        imagePaths = new ArrayList<>();
        for (int index = 0; index < accessBeans.size(); index++) {
            AccessBean accessBean = accessBeans.get(index);
            if (accessBean == null) {
                continue;
            }
            if (TextUtils.isEmpty(accessBean.getPath())) {
                continue;
            }
            if (accessBean.isImg()) {
                String mImageSourcePath = accessBean.getPath();
                if (new File(mImageSourcePath).exists()) {
                    imagePaths.add(mImageSourcePath);
                }
            }
        }
        uploadImagesOrSubmit();
    }


    /**
     * onStartCallBack shows the loading again, so it stays visible while the upload runs.
     */
    private void uploadImages(List<String> imagePaths) {

        //没网给提示
        if (!NetWorkUtils.isNetOK(context)) {
            dismissLoading();
            showToastById(R.string.http_failure);
            return;
        }

        LFUploadManager.getInstance().upload1MImg(imagePaths, new LFUploadManager.LFUploadImgCallBack() {

            @Override
            public void onStartCallBack() {
                showLoading();
            }

            @Override
            public void onSuccessCallBack(List<String> filePaths) {
                // Moves the image beans that were uploaded (those whose file exists, as in submit)
                // out of accessBeans so each one can be paired with its uploaded URL before they
                // are appended back at the end.
                Iterator<AccessBean> iter = accessBeans.iterator();//用迭代器来对列表进行操作
                List<AccessBean> mImgList = new ArrayList<>();
                while (iter.hasNext()) {
                    AccessBean accessBean = iter.next();
                    if (accessBean != null && accessBean.isImg() && !TextUtils.isEmpty(accessBean.getPath())
                            && new File(accessBean.getPath()).exists()) {
                        mImgList.add(accessBean);
                        iter.remove();
                    }
                }
                //这里是做了一个文件路径列表和文件类列表（同一个图片，一个是本地路径，一个是文件类列表）
                //一一对应的保证
                if (mImgList.size() == filePaths.size()) {
                    for (int index = 0; index < mImgList.size(); index++) {
                        AccessBean accessBean = mImgList.get(index);
                        if (accessBean != null) {
                            accessBean.addWaterMark(filePaths.get(index));
                        }
                    }
                }
                // The moved image beans are appended after the remaining beans, so [image A,
                // document, image B] becomes [document, image A, image B].
                accessBeans.addAll(mImgList);
                //上传签名，提交回复
                uploadSignAndSubmit();
            }

            @Override
            public void onFailureCallBack(final String errMsg) {
                dismissLoading();
                showToast(errMsg);
            }
        });
    }
}
