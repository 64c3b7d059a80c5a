/*
 * Submits completion of a CRM work order as a chain of asynchronous steps. First `start` checks
 * the job and its CRM data. Then `uploadSignal` uploads a local signature file, `uploadJobImages`
 * uploads local image attachments, and `requestOverJob` posts the completion through
 * `OverJobSubmitRequest`. Each upload writes its URLs back into the shared `crmBean` and
 * `jobDetailList` before the next step runs, and the final request reads them from there, so the
 * steps must stay in this order. Outcomes are reported through EventBus events and
 * `OfflineJobManager` storage; when not offline, they also use loading, toasts and dialogs.
 */
package com.calsalia.property.business.overjob.webrequest;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.overjob.bean.CrmJobOverRequestBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.framwork.utils.PathUtils;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.BaseResponseBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Crm完成工单请求
 */
public class CrmJobOverRequest extends LoadingToastHelper {
    /**
     * The job being completed; every outcome updates or saves it and posts it in events.
     */
    private OfflineJobBean offlineJob;
    /**
     * CRM form data taken from `offlineJob` in `start`; the upload steps write the signature URL
     * and watermarked details back into it.
     */
    private CrmJobOverRequestBean crmBean;
    /**
     * Working list of detail attachments that the upload steps prune and reorder before it is
     * stored back with `setJobdetail`.
     */
    private List<AccessBean> jobDetailList;
    /**
     * When true, loading, toasts and dialogs are skipped and results reach the UI only through
     * events and error messages stored on the job.
     */
    private boolean isOffline;
    //是否显示有偿工单收费提示，1 显示
    private int ifChargeToast;

    /**
     * Only stores the job and mode; nothing runs until `start` is called.
     */
    public CrmJobOverRequest(Context context, OfflineJobBean jobBean, boolean isOffline) {
        super(context);
        offlineJob = jobBean;
        this.isOffline = isOffline;
    }

    public void start() {
        // A missing job or job id ends the chain as dirty data; the toast appears only in online
        // mode.
        if (offlineJob == null || TextUtils.isEmpty(offlineJob.getJobid())) {
            if (!isOffline) {
                showToast("参数错误");
            }
            handleDirtyData();
            return;
        }
        // Missing CRM data is handled the same way as a missing job id.
        crmBean = offlineJob.getCrmBean();
        if (crmBean == null) {
            if (!isOffline) {
                showToast("参数错误");
            }
            handleDirtyData();
            return;
        }
        ifChargeToast = crmBean.getIfChargeToast();
        List<AccessBean> list = crmBean.getJobdetail();
        // A new list, so removals in later steps do not change the list returned by `getJobdetail`
        // until `setJobdetail` replaces it.
        jobDetailList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            jobDetailList.addAll(list);
        }
        if (!isOffline) {
            showLoading();
        }
        uploadSignal();
    }

    private void handleDirtyData() {
        OfflineJobManager.getInstance().updateOfflineJob(offlineJob);
        EventAction offJobEvent = new EventAction(EventType.OFFLINE_DELETE_DIRTY_DATA);
        offJobEvent.data1 = offlineJob;
        EventBus.getDefault().post(offJobEvent);
    }

    private void uploadSignal() {
        String path = crmBean.getSignalpath();
        // No usable signature path, so this step is skipped and image upload runs next.
        if (PathUtils.isFileMissing(path)) {
            uploadJobImages();
            return;
        }
        List<String> fileList = new ArrayList<>();
        File file = new File(path);
        if (file.exists()) {
            fileList.add(path);
        }
        if (fileList.isEmpty()) {
            uploadJobImages();
            return;
        }
        // Upload type 1 tells `handleUploadedImages` to treat the first returned URL as the
        // signature.
        uploadImages(1, fileList);
    }

    /**
     * Collects local image paths, meaning image entries whose path is not an http URL. Entries
     * whose file no longer exists are removed so they are not submitted. Non-image entries and
     * remote images are left alone. With nothing to upload, the job is submitted directly.
     */
    private void uploadJobImages() {
        List<String> fileList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(jobDetailList)) {
            Iterator<AccessBean> it = jobDetailList.iterator();
            while (it.hasNext()) {
                AccessBean bean = it.next();
                if (bean != null && bean.isImg() && !PathUtils.isHttpUrl(bean.getPath())) {
                    boolean exists = PathUtils.fileExists(bean.getPath());
                    if (exists) {
                        fileList.add(bean.getPath());
                    } else {
                        it.remove();
                    }
                }
            }
        }
        if (fileList.isEmpty()) {
            requestOverJob();
            return;
        }
        // Upload type 2 marks detail images, which are paired with the returned URLs by position.
        uploadImages(2, fileList);
    }

    private void uploadImages(final int uploadType, List<String> imgFilesPath) {
        LFUploadManager.getInstance().upload1MImg(imgFilesPath, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
                //start callback
            }

            @Override
            public void onSuccessCallBack(List<String> list) {
                handleUploadedImages(list, uploadType);
            }

            @Override
            public void onFailureCallBack(String errorMsg) {
                // No HttpException is passed, so only the message-based branches of the failure
                // handler apply.
                handleOverJobFailure(null, errorMsg);
            }
        });
    }

    private void handleUploadedImages(List<String> list, int uploadType) {
        // An empty result list stops here without continuing the chain or calling the failure
        // handler.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (uploadType == 1) {
            //上传签名
            crmBean.setSignalurl(list.get(0));
            // The local path is cleared once the uploaded URL is stored in `crmBean`.
            crmBean.setSignalpath(null);
            uploadJobImages();
            return;
        }
        if (jobDetailList == null) {
            jobDetailList = new ArrayList<>();
        }
        // Local images are pulled out with the same filter and order `uploadJobImages` used, so
        // the i-th URL belongs to the i-th entry. Example: [text, imgA local, imgB http, imgC
        // local] uploads [A, C]; the URLs [u1, u2] give A u1 and C u2.
        Iterator<AccessBean> it = jobDetailList.iterator();
        List<AccessBean> localJobDetailList = new ArrayList<>();
        while (it.hasNext()) {
            AccessBean bean = it.next();
            if (bean != null && bean.isImg() && !PathUtils.isHttpUrl(bean.getPath())) {
                localJobDetailList.add(bean);
                it.remove();
            }
        }
        // If the counts differ, the local entries are put back and the job is handled as a failed
        // upload instead of being submitted.
        if (localJobDetailList.size() == list.size()) {
            for (int i = 0; i < localJobDetailList.size(); i++) {
                AccessBean bean = localJobDetailList.get(i);
                if (bean != null) {
                    bean.addWaterMark(list.get(i));
                }
            }
            // Re-added at the end, so the example list becomes [text, imgB, A, C].
            jobDetailList.addAll(localJobDetailList);
        } else {
            jobDetailList.addAll(localJobDetailList);
            handleOverJobFailure(null, "图片上传失败");
            return;
        }
        // Stored back so `submitOverJob` sends the watermarked entries.
        crmBean.setJobdetail(jobDetailList);
        requestOverJob();
    }

    private void requestOverJob() {
        String title = isOffline ? "离线-工单-完成" : "完成工单-完成";
        String businessCode = isOffline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.CRM.name();
        // A tracking point for the finish path is recorded before the request, labelled by mode.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.jobDoFinishPath, title, businessCode);
        OverJobSubmitRequest dispatchRequest = new OverJobSubmitRequest();
        dispatchRequest.submitOverJob(offlineJob, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                //开始回调
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String msg) {
                handleOverJobFailure(httpException, msg);
            }

            @Override
            public void onSuccessCallBack(String resultResponse) {
                handleOverJobResponse(resultResponse);
            }
        });
    }

    /**
     * Loading is dismissed on every response. A null or not-ok response ends here with no event,
     * toast or storage change.
     */
    private void handleOverJobResponse(String result) {
        dismissLoading();
        BaseResponseBean responseBean = JSON.parseObject(result, BaseResponseBean.class);
        if (responseBean != null && responseBean.isOk()) {
            if (isOffline) {
                OfflineJobManager.getInstance().updateOfflineJob(offlineJob);
                // For a charged job in offline mode, the charge notice travels as the job's error
                // message inside the `OVER_JOB` event, which carries the job in `data3`.
                if (ifChargeToast == 1) {
                    offlineJob.setErrorMsg("该工单为有偿工单，请完成收费");
                }
                EventAction offJobEvent = new EventAction(EventType.OVER_JOB);
                offJobEvent.data3 = offlineJob;
                EventBus.getDefault().post(offJobEvent);
            } else {
                showToast(responseBean.getSuccessMsg());

                // For a charged job, the update and both events wait until the user confirms the
                // dialog; otherwise they run at once. The refresh event carries 2 in `data1`.
                if (ifChargeToast == 1) {
                    DialogUtil.showConfirm(context, "提示", "工单已完成，该工单为有偿工单，请完成收费", "知道了", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                            OfflineJobManager.getInstance().updateOfflineJob(offlineJob);
                            EventAction offJobEvent = new EventAction(EventType.OVER_JOB);
                            offJobEvent.data1 = offlineJob;
                            EventBus.getDefault().post(offJobEvent);
                            //刷新列表
                            EventAction refreshEvent = new EventAction(EventType.CRM_REFRESH_LIST);
                            refreshEvent.data1 = 2;
                            EventBus.getDefault().post(refreshEvent);
                        }
                    }, null, null);
                } else {
                    OfflineJobManager.getInstance().updateOfflineJob(offlineJob);
                    EventAction offJobEvent = new EventAction(EventType.OVER_JOB);
                    offJobEvent.data1 = offlineJob;
                    EventBus.getDefault().post(offJobEvent);
                    //刷新列表
                    EventAction refreshEvent = new EventAction(EventType.CRM_REFRESH_LIST);
                    refreshEvent.data1 = 2;
                    EventBus.getDefault().post(refreshEvent);
                }
            }
        }


    }

    private void handleOverJobFailure(HttpException httpException, String msg) {
        // Status is reset to 0 before any branch, whatever the failure.
        offlineJob.setStatus(0);
        dismissLoading();
        if (isOffline) {
            if (httpException != null) {
                // In offline mode, 501 saves the job with a prompt and `errorFlag` 1, 4200 is
                // handled as dirty data, and other codes save the job with the server message.
                switch (httpException.getErrorCode()) {
                    case 501://缺少投诉还原和处理措施
                        OfflineJobManager.getInstance().saveOfflineJob(offlineJob);
                        offlineJob.setErrorMsg("请先填写投诉还原和处理措施（点击填写）");
                        offlineJob.setErrorFlag(1);
                        EventAction eventAction2 = new EventAction<>(EventType.JOB_OVER_OFFLINE_BTN_CALLBACK);
                        eventAction2.data1 = offlineJob;
                        EventBus.getDefault().post(eventAction2);
                        break;
                    case 4200:
                        handleDirtyData();
                        break;
                    default:
                        OfflineJobManager.getInstance().saveOfflineJob(offlineJob);
                        offlineJob.setErrorMsg(msg);
                        EventAction eventAction = new EventAction<>(EventType.JOB_OVER_OFFLINE_BTN_CALLBACK);
                        eventAction.data1 = offlineJob;
                        EventBus.getDefault().post(eventAction);
                        break;
                }
            } else {
                // Upload failures arrive here with no exception; the job is saved with the
                // message.
                OfflineJobManager.getInstance().saveOfflineJob(offlineJob);
                offlineJob.setErrorMsg(msg);
                EventAction eventAction = new EventAction<>(EventType.JOB_OVER_OFFLINE_BTN_CALLBACK);
                eventAction.data1 = offlineJob;
                EventBus.getDefault().post(eventAction);
            }
        } else {
            // With a network connection, 4200 only updates the stored job, 501 saves it and offers
            // to open the reply screen, and other codes save it and show the message. A null
            // exception with a network only resets status and dismisses loading.
            if (NetWorkUtils.isNetOK(context)) {
                if (httpException != null) {
                    switch (httpException.getErrorCode()) {
                        case 4200:
                            OfflineJobManager.getInstance().updateOfflineJob(offlineJob);
                            break;
                        case 501://缺少投诉还原和处理措施
                            OfflineJobManager.getInstance().saveOfflineJob(offlineJob);
                            DialogUtil.showConfirm(context, "没有填写投诉还原和处理措施，是否现在填写？", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                    CrmJobIntentBean reportBean = new CrmJobIntentBean();
                                    reportBean.setJobId(offlineJob.getJobid());
                                    reportBean.setJobCode(offlineJob.getJobcode());
                                    reportBean.setReason1Id(offlineJob.getCrmBean().getReason1Id());
                                    reportBean.setBeCommunityId(offlineJob.getCrmBean().getBeCommunityId());
                                    reportBean.setReportName(offlineJob.getCrmBean().getReportName());
                                    // A `procMode` of 0 is sent as 7; any other value passes
                                    // through unchanged.
                                    if (offlineJob.getCrmBean().getProcMode() == 0) {
                                        reportBean.setProcMode(7);
                                    } else {
                                        reportBean.setProcMode(offlineJob.getCrmBean().getProcMode());
                                    }
                                    CrmRouter.startReply(context, reportBean);
                                }
                            });
                            break;
                        default:
                            OfflineJobManager.getInstance().saveOfflineJob(offlineJob);
                            showToast(msg);
                            break;
                    }
                }
            } else {
                // Without a network, the job is saved for later, and the prompt shows only when
                // the save returns true.
                if (OfflineJobManager.getInstance().saveOfflineJob(offlineJob)) {
                    showToastById(R.string.promptmsg_offlinejob);
                }
            }

        }
    }
}
