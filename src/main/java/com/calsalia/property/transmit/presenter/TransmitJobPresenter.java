/*
 * Forwards a work order in three steps. transmit uploads any local image attachments first,
 * submitTransmit then sends the job parameters, and handleTransmitResult reacts to the server's
 * code. All steps read the parameter bean given to the constructor, and the upload step reorders
 * its detail list in place. Outcomes are posted over EventBus: TRANSMIT_CALLBACK when the upload
 * or request fails or the code is not 0, TRANSMIT_DELECT_JOBDETAIL when the code is 0, and
 * CRM_REFRESH_LIST after any HTTP success. After showLoading, every path that reaches a callback
 * dismisses the loading indicator.
 */
package com.calsalia.property.transmit.presenter;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.calsalia.property.R;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.jobtransmit.bean.CrmTransmitJobParamBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.crm.cache.CrmWorkerCache;
import com.calsalia.property.framwork.utils.PathUtils;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单转发代理
 */
public class TransmitJobPresenter extends LoadingToastHelper {

    /**
     * Parameters for the forward. When this is null, transmit only posts TRANSMIT_CALLBACK.
     */
    private CrmTransmitJobParamBean jobParam;

    public TransmitJobPresenter(Context context, CrmTransmitJobParamBean jobParam) {
        super(context);

        this.jobParam = jobParam;
    }

    /**
     * Example: details holding two images with existing files plus one text entry give two paths
     * and go to uploadImages. Details with no image whose file exists go straight to
     * submitTransmit.
     */
    public void transmit() {
        // No loading is shown and no request is made here. Listeners still get the same event a
        // failed forward produces.
        if (null == jobParam) {
            EventAction action = new EventAction(EventType.TRANSMIT_CALLBACK);
            EventBus.getDefault().post(action);
            return;
        }
        showLoading();
        List<AccessBean> jobdetails = jobParam.getJobdetails();
        if (CollectionUtils.isEmpty(jobdetails)) {
            submitTransmit();
            return;
        }
        //过滤出转发图片
        List<String> imgList = new ArrayList<>();
        for (AccessBean accessBean : jobdetails) {
            // Only images whose file exists on the device are uploaded. Images with a missing file
            // are left out of the upload.
            if (accessBean.isImg() && PathUtils.fileExists(accessBean.getPath())) {
                imgList.add(accessBean.getPath());
            }
        }
        if (imgList.isEmpty()) {
            submitTransmit();
            return;
        }
        uploadImages(imgList);
    }

    /**
     * The paths are uploaded through upload1MImg. On success each moved image gets its returned
     * static path as a watermark, and the request is sent. On failure the error message is shown
     * and TRANSMIT_CALLBACK is posted without sending.
     */
    private void uploadImages(List<String> imgList) {
        LFUploadManager.getInstance().upload1MImg(imgList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> imgStaticPathList) {
                List<AccessBean> jobdetails = jobParam.getJobdetails();
                Iterator<AccessBean> it = jobdetails.iterator();
                List<AccessBean> images = new ArrayList<>();
                // Image entries backed by an existing local file are moved out of the detail list
                // through the iterator, which avoids ConcurrentModificationException. Null entries,
                // non-images and images without a local file stay in place.
                while (it.hasNext()) {
                    AccessBean next = it.next();
                    if (next != null && next.isImg() && PathUtils.fileExists(next.getPath())) {
                        images.add(next);
                        it.remove();
                    }
                }
                // Watermarks are matched by index. With two moved images and two returned paths,
                // images.get(0) gets path 0 and images.get(1) gets path 1. If the counts differ,
                // for example because a file vanished after the scan in transmit, no watermark is
                // added but the images are still sent.
                if (images.size() == imgStaticPathList.size()) {
                    for (int i = 0; i < images.size(); i++) {
                        AccessBean accessBean = images.get(i);
                        if (accessBean != null) {
                            accessBean.addWaterMark(imgStaticPathList.get(i));
                        }
                    }
                }
                // The moved images are appended back, so after an upload they sit at the end of
                // the detail list. For example, [img A, text, img B] becomes [text, img A, img B].
                jobdetails.addAll(images);
                submitTransmit();
            }

            @Override
            public void onFailureCallBack(String errorMsg) {
                dismissLoading();
                showToast(errorMsg);
                EventAction action = new EventAction(EventType.TRANSMIT_CALLBACK);
                EventBus.getDefault().post(action);
            }
        });
    }

    private void submitTransmit() {
        // A usage point tagged with the transmit path and the CRM business type is reported before
        // the request is built.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.transmitJobPath, "转发-提交转发", ReportBusinessType.CRM.name());
        TransmitJobRequest request = new TransmitJobRequest();
        request.submitTransmit(jobParam, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String response) {
                dismissLoading();
                // On any HTTP success the forward target is stored in the worker cache with the
                // value 2, before the response code is checked. CRM_REFRESH_LIST with data1 set to
                // 5 is posted afterward, whatever that code was.
                if (jobParam != null) {
                    new CrmWorkerCache().addWorker(jobParam.getTransmitpid(), jobParam.getTransmitpname(), 2);
                }
                handleTransmitResult(response);
                EventAction action = new EventAction(EventType.CRM_REFRESH_LIST);
                action.data1 = 5;
                EventBus.getDefault().post(action);
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                dismissLoading();
                // The failure message is shown centered on screen. The Toast is built here
                // directly rather than through showToast.
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                EventAction action = new EventAction(EventType.TRANSMIT_CALLBACK);
                EventBus.getDefault().post(action);
            }
        });
    }

    /**
     * Code 0 shows a success toast, deletes the offline copy of this job for the current CRM user,
     * and posts TRANSMIT_DELECT_JOBDETAIL. Code 1 shows the server's data.message, and any other
     * code shows the generic failure string; both post TRANSMIT_CALLBACK. A response that fails to
     * parse or lacks these fields only prints the stack trace, and no event is posted from here.
     */
    private void handleTransmitResult(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                showToast("转发成功");
                // Only the job id and the current CRM user id are set on the bean passed to
                // deleteJob.
                OfflineJobBean offlineJobBean = new OfflineJobBean();
                offlineJobBean.setJobid(jobParam.getJobid());
                offlineJobBean.setTouserid(UserUtils.getInstance().getCrmUserId());
                OfflineJobManager.getInstance().deleteJob(offlineJobBean);
                EventAction action = new EventAction(EventType.TRANSMIT_DELECT_JOBDETAIL);
                EventBus.getDefault().post(action);
            } else if (code == 1) {
                showToast(jsonObject.getJSONObject("data").getString("message"));
                EventAction action = new EventAction(EventType.TRANSMIT_CALLBACK);
                EventBus.getDefault().post(action);
            } else {
                showToastById(R.string.http_failure);
                EventAction action = new EventAction(EventType.TRANSMIT_CALLBACK);
                EventBus.getDefault().post(action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
