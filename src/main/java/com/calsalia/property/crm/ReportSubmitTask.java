/*
 * Uploads a report's local images and then submits the report, with the same class used for online
 * and offline runs. prepareAndSubmit drops null entries and missing local files from the report
 * detail. It then either submits at once or uploads first, and the upload's success callback
 * rewrites the image entries with the returned paths before submitting. Upload and submit failures
 * both end in onSubmitFailed, which saves the report to the offline cache or removes it from
 * there. It then posts an EventBus event chosen by the offline flag, the error code and the
 * network state. Loading and toasts appear only for online runs.
 */
package com.calsalia.property.crm;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.framwork.utils.PathUtils;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.constants.HttpResponseCode;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.BaseResponseBean;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工单提交任务类，在线和离线都用这个类，offline表示是否是离线
 */

public class ReportSubmitTask extends LoadingToastHelper {

    /**
     * Changed in place while the task runs: its detail list is rewritten before submit, and its
     * status and error message are set on failure.
     */
    private CrmCreateReportParamBean report;
    /**
     * Selects the tracking type, whether loading and toasts are shown, and which failure branch
     * runs.
     */
    private boolean offline;
    private String source;

    public ReportSubmitTask(Context context, CrmCreateReportParamBean report, boolean offline, String source) {
        super(context);
        this.report = report;
        this.offline = offline;
        this.source = source;
    }

    /**
     * Records a tracking point for the commit path before sending, tagged OFFLINE or CRM by the
     * offline flag.
     */
    private void submitReport() {
        //埋点上报
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.reportCommitPath, source, offline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.CRM.name());

        CrmReportManager.getInstance().submitReport(report, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String errorMsg) {
                onSubmitFailed(exception, errorMsg);
            }

            @Override
            public void onSuccessCallBack(String responseMsg) {
                dismissLoading();
                // The client hands over only answers with the old (0) or the new (200) success
                // code, and both created the order. The loading dialog is already gone either way.
                BaseResponseBean responseBean = JSON.parseObject(responseMsg, BaseResponseBean.class);
                // A null parse or any other code stops here, with no event posted and the cache
                // left as it was.
                if (responseBean != null && (responseBean.isOk() || responseBean.getCode() == HttpResponseCode.SUCCESS_CODE_NEW)) {//数据请求成功
                    if (!offline) {
                        showToast(responseBean.getSuccessMsg());
                    }
                    CrmReportManager.getInstance().cacheReport(report);

                    EventAction eventAction = new EventAction<>(EventType.CRM_CREATE_REPORT_SUCCESS);
                    eventAction.data1 = report;
                    EventBus.getDefault().post(eventAction);
                }
            }
        });
    }

    /**
     * 上传本地图片后提交工单。
     */
    public void prepareAndSubmit() {
        // With no report or an empty detail list the method returns before showing loading, so
        // nothing is sent and no callback or event follows.
        if (report == null) {
            return;
        }
        List<AccessBean> reportDetail = report.getReportDetail();
        if (reportDetail == null || reportDetail.isEmpty()) {
            return;
        }
        if (!offline) {
            showLoading();
        }
        List<String> imgsNeedUpload = new ArrayList<>();
        Iterator<AccessBean> iterator = reportDetail.iterator();
        while (iterator.hasNext()) {
            AccessBean accessBean = iterator.next();
            if (accessBean == null) {
                iterator.remove();
                continue;
            }
            // Only images whose path is not an http URL need uploading: an existing file is
            // queued, and a missing one is dropped from the detail. Example: [null, local a.jpg
            // that exists, http image, local b.jpg that is missing] leaves [a.jpg entry, http
            // image], with one path queued.
            if (accessBean.isImg() && !PathUtils.isHttpUrl(accessBean.getPath())) {
                if (PathUtils.fileExists(accessBean.getPath())) {
                    imgsNeedUpload.add(accessBean.getPath());
                } else {
                    iterator.remove();//如果文件不存在，就排除掉
                }
            }
        }
        //修正掉不存在的文件
        report.setReportDetail(reportDetail);

        if (imgsNeedUpload.isEmpty()) {
            //没有图片需要上传，直接提交即可
            submitReport();
        } else {
            uploadImages(imgsNeedUpload);
        }
    }

    private void uploadImages(List<String> imgsNeedUpload) {
        LFUploadManager.getInstance().upload1MImg(imgsNeedUpload, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> ossPathList) {
                // Takes every image entry out of the list, then re-appends them, so non-image
                // entries come first, remote images next and uploaded ones last.
                List<AccessBean> reportDetail = report.getReportDetail();
                Iterator<AccessBean> iterator = reportDetail.iterator();
                List<AccessBean> withoutWaterMarkBean = new ArrayList<>();//未加水印的图片
                List<AccessBean> withWaterMarkBean = new ArrayList<>();//已经加了水印的图片
                while (iterator.hasNext()) {
                    AccessBean accessBean = iterator.next();
                    if (accessBean != null && accessBean.isImg()) {
                        if (PathUtils.isHttpUrl(accessBean.getPath())) {//已经有网络资源
                            withWaterMarkBean.add(accessBean);
                        } else {
                            withoutWaterMarkBean.add(accessBean);
                        }
                        iterator.remove();
                    }
                }

                reportDetail.addAll(withWaterMarkBean);
                // Pairing is by position: the i-th local entry takes ossPathList.get(i), and the
                // local entries were queued in this same list order. Example: [text, L1, H, L2]
                // becomes [text, H, L1, L2], with L1 getting path 0 and L2 path 1. If the counts
                // differ, the local entries are not re-added and the report is submitted without
                // them.
                if (withoutWaterMarkBean.size() == ossPathList.size()) {//前置条件，数量一致
                    for (int i = 0; i < withoutWaterMarkBean.size(); i++) {
                        AccessBean uploadBean = withoutWaterMarkBean.get(i);
                        if (uploadBean != null) {
                            uploadBean.addWaterMark(ossPathList.get(i));
                        }
                    }

                    reportDetail.addAll(withoutWaterMarkBean);
                }
                submitReport();
            }

            @Override
            public void onFailureCallBack(String errorMsg) {
                // Upload failures pass no exception, so they never take the 101203 branches.
                onSubmitFailed(null, errorMsg);
            }
        });
    }

    /**
     * 根据错误码分类处理异常。
     */
    private void onSubmitFailed(HttpException exception, String errorMsg) {
        // The status is reset to 0 before any branch, so each cache write below saves it.
        report.setStatus(0);
        if (offline) {
            // Offline, a 101203 error takes the report out of the cache and posts
            // OFFLINE_DELETE_DIRTY_DATA. Any other error saves the report back and posts
            // CRM_CREATE_REPORT_FAIL with the message set on it after the save call.
            if (exception != null && exception.getErrorCode() == 101203) {//主数据归属错误
                CrmReportManager.getInstance().cacheReport(report);

                EventAction deleteDataEvent = new EventAction<>(EventType.OFFLINE_DELETE_DIRTY_DATA);
                deleteDataEvent.data1 = report;
                EventBus.getDefault().post(deleteDataEvent);
            } else {
                CrmReportManager.getInstance().updateReportCache(report);

                report.setErrorMsg(errorMsg);
                EventAction eventAction = new EventAction<>(EventType.CRM_CREATE_REPORT_FAIL);
                eventAction.data1 = report;
                EventBus.getDefault().post(eventAction);
            }
        } else {
            dismissLoading();
            if (NetWorkUtils.isNetOK(context)) {
                // With the network up, a 101203 error only shows the message, while other errors
                // also save the report. Both post CRM_CREATE_REPORT_FAIL_GUISHU without data.
                if (exception != null && exception.getErrorCode() == 101203) {//主数据归属错误
                    showToast(errorMsg);
                    EventAction eventAction = new EventAction<>(EventType.CRM_CREATE_REPORT_FAIL_GUISHU);
                    EventBus.getDefault().post(eventAction);
                } else {//服务器异常等其他错误编码
                    CrmReportManager.getInstance().updateReportCache(report);

                    showToast(errorMsg);
                    EventAction eventAction = new EventAction<>(EventType.CRM_CREATE_REPORT_FAIL_GUISHU);
                    EventBus.getDefault().post(eventAction);
                }
            } else {//网络异常
                // With no network the report is cached for later sending, a fixed offline prompt
                // is shown, and CRM_CREATE_REPORT_FAIL carries the report.
                CrmReportManager.getInstance().updateReportCache(report);
                showToastById(R.string.promptmsg_offlinejob);

                EventAction eventAction = new EventAction<>(EventType.CRM_CREATE_REPORT_FAIL);
                eventAction.data1 = report;
                EventBus.getDefault().post(eventAction);
            }
        }
    }

}
