/*
 * Submits one offline job as a chain of asynchronous steps. Each network or upload call continues
 * in its success callback, and any failure goes to onSubmitFailure and ends the chain. The order
 * is: each reply in turn (audio, then images, then the request); then the handle request with its
 * images; then either the finish request, or each inspection item's images followed by the plan
 * order and the offline-created orders linked to it; and finally completeJob. The request fields,
 * the two iterators and currentInspectionItem carry the position in the chain from one callback to
 * the next, and onUploaded decides where to resume from its step number.
 */
package com.calsalia.fm.service;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.fm.R;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FmFinishPlanOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmHandleRequestBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.calsalia.fm.offline.OfflineJobManager;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderDao;
import com.selvevio.plugin.common.library.offline.upload.FmCreateOrderSyncOfflineUpload;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交一条fm工单(回复、执行、完成、计划工单完成)
 * 1、上传本地图片和录音
 * 2、依次提交回复、执行、完成(或计划工单完成)
 * 提交成功删除本地离线记录；失败时保存为离线工单。
 * commitType: 1 执行，2 回复，3 完成，决定失败时发出的事件。
 */
public class FmFinishSubmitTask extends QdBaseService {

    /**
     * Deleted through OfflineJobManager when the chain finishes, and saved again on some failures.
     */
    private OfflineJobBean offlineJob;
    /**
     * Controls the progress dialog, toasts, analytics names, business type and which failure
     * branch runs.
     */
    private boolean isOffline;
    /**
     * Read only in onSubmitFailure, to choose the event posted after an online failure.
     */
    private int commitType;

    /**
     * Entries are removed from the head as each reply succeeds, so the head is always the reply
     * being worked on.
     */
    private List<FmReplyRequestBean> replyRequests;
    private FmHandleRequestBean handleRequest;
    private FmFinishRequestBean finishRequest;
    private FmFinishPlanOrderRequestBean planOrderRequest;

    /**
     * Cursors kept in fields because the walk pauses at every image upload and resumes from its
     * callback.
     */
    private Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean> planOrderItemIterator;
    private Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean> inspectionItemIterator;
    /**
     * The inspection item whose images are uploading; case 4 of onUploaded rewrites its attachment
     * list.
     */
    private FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean currentInspectionItem;

    /**
     * 与该计划工单一起同步的离线创建工单
     */
    private List<FmCreateOrderRequestBean> createOrders;

    public FmFinishSubmitTask(Context context, OfflineJobBean job, boolean isOffline, int commitType) {
        super(context);
        this.offlineJob = job;
        this.isOffline = isOffline;
        this.commitType = commitType;
    }

    public void commit() {
        // Without a job or job id, nothing runs: no dialog and no event.
        if (offlineJob == null || TextUtils.isEmpty(offlineJob.getJobid())) {
            return;
        }
        FmOfflineOrderRequestBean offlineOrderRequest = offlineJob.getFmOfflineOrderRequestBean();
        if (offlineOrderRequest == null) {
            return;
        }
        replyRequests = offlineOrderRequest.getFmReplyRequestBeans();
        handleRequest = offlineOrderRequest.getFmHandleRequestBean();
        finishRequest = offlineOrderRequest.getFmFinishRequestBean();
        planOrderRequest = offlineOrderRequest.getFmFinishPlanOrderRequestBean();
        // The dialog is shown only online, while dialogOff is still called in offline mode.
        if (!isOffline) {
            dialogOn();
        }
        // Replies come first, then the handle step, then the finish stage.
        if (replyRequests != null && !replyRequests.isEmpty()) {
            processReplies();
        } else if (handleRequest != null) {
            uploadHandleAttachments();
        } else {
            uploadFinishAttachments();
        }
    }

    /**
     * For example, buryName("回复") gives "工单详情-回复" online and "离线-工单-回复" offline.
     */
    private String buryName(String action) {
        return (isOffline ? "离线-工单-" : "工单详情-") + action;
    }

    private String businessName() {
        return isOffline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.NewFM.name();
    }

    /**
     * 回复：每次提交列表头部的一条，成功后移除
     */
    private void processReplies() {
        // Reached when the reply list is already empty; the chain moves on to the handle step or
        // the finish stage.
        if (replyRequests.isEmpty()) {
            if (handleRequest != null) {
                uploadHandleAttachments();
            } else {
                uploadFinishAttachments();
            }
            return;
        }
        FmReplyRequestBean replyRequest = replyRequests.get(0);
        List<FmReplyRequestBean.AttachReplyListBean> attachs = replyRequest.getAttachReplyList();
        List<String> imagePaths = new ArrayList<>();
        List<FmReplyRequestBean.AttachReplyListBean> localAttachs = new ArrayList<>();
        // Keeps only attachments that hold a URL or a local path, and queues the paths for upload.
        // For example, [url, path, ""] becomes [url, path] with one path to upload.
        if (!CollectionUtils.isEmpty(attachs)) {
            for (FmReplyRequestBean.AttachReplyListBean attach : attachs) {
                if (StringUtils.isUrl(attach.getAdjunctUrl())) {
                    localAttachs.add(attach);
                } else if (StringUtils.isPath(attach.getAdjunctUrl())) {
                    imagePaths.add(attach.getAdjunctUrl());
                    localAttachs.add(attach);
                }
            }
            attachs.clear();
            attachs.addAll(localAttachs);
        }
        String audio = replyRequest.getSoundUrl();
        // The audio is uploaded only when it is a local path and not already a URL.
        if (StringUtils.isUrl(audio) || !StringUtils.isPath(audio)) {
            audio = null;
        }
        // Audio goes first, and its callback then uploads the images or submits the reply.
        if (!TextUtils.isEmpty(audio)) {
            uploadAudio(audio, imagePaths);
        } else if (!imagePaths.isEmpty()) {
            uploadImages(imagePaths, 1);
        } else {
            submitReply();
        }
    }

    private void submitReply() {
        MobclickAgent.onEvent(mContext, EventKeys.jobReplyKey);
        LuacUtils.ins().doBuryPointRequest(ApiUrls.replyOrderUrl, buryName("回复"), businessName());
        FmOrderApi.replyOrder(replyRequests.get(0), new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                onSubmitFailure(e, msg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // The head is removed only after success, so a failed reply stays in the job when
                // it is saved.
                replyRequests.remove(0);
                // A job holding only replies ends here, posting JOB_REPLY_CALLBACK instead of
                // OVER_JOB.
                if (replyRequests.isEmpty() && handleRequest == null && finishRequest == null && planOrderRequest == null) {
                    dialogOff();
                    if (!isOffline) {
                        showToast(StringUtils.getString(R.string.fm_order_reply_submit_success));
                    }
                    OfflineJobManager.getInstance().deleteJob(offlineJob);
                    EventAction<OfflineJobBean> action = new EventAction<>(EventType.JOB_REPLY_CALLBACK);
                    action.data1 = offlineJob;
                    EventBus.getDefault().post(action);
                } else {
                    processReplies();
                }
            }
        });
    }

    /**
     * 执行：先上传本地图片
     */
    private void uploadHandleAttachments() {
        // Filters attachments the same way as replies do.
        List<FmHandleRequestBean.AttachHandleListBean> attachs = handleRequest.getAttachHandleList();
        List<String> imagePaths = new ArrayList<>();
        List<FmHandleRequestBean.AttachHandleListBean> localAttachs = new ArrayList<>();
        if (!CollectionUtils.isEmpty(attachs)) {
            for (FmHandleRequestBean.AttachHandleListBean attach : attachs) {
                if (StringUtils.isUrl(attach.getAdjunctUrl())) {
                    localAttachs.add(attach);
                } else if (StringUtils.isPath(attach.getAdjunctUrl())) {
                    imagePaths.add(attach.getAdjunctUrl());
                    localAttachs.add(attach);
                }
            }
            attachs.clear();
            attachs.addAll(localAttachs);
        }
        if (imagePaths.isEmpty()) {
            submitHandle();
        } else {
            uploadImages(imagePaths, 2);
        }
    }

    private void submitHandle() {
        MobclickAgent.onEvent(mContext, EventKeys.executionOrderKey);
        LuacUtils.ins().doBuryPointRequest(ApiUrls.handleOrderUrl, buryName("执行"), businessName());
        FmOrderApi.handleOrder(handleRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                onSubmitFailure(e, msg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // A job with no finish or plan order ends here, posting JOB_SETDO_CALLBACK.
                if (finishRequest == null && planOrderRequest == null) {
                    dialogOff();
                    OfflineJobManager.getInstance().deleteJob(offlineJob);
                    EventAction<OfflineJobBean> action = new EventAction<>(EventType.JOB_SETDO_CALLBACK);
                    action.data1 = offlineJob;
                    EventBus.getDefault().post(action);
                } else {
                    uploadFinishAttachments();
                }
            }
        });
    }

    /**
     * 完成：完成请求优先，否则提交计划工单的巡检项和计划工单完成
     */
    private void uploadFinishAttachments() {
        // When both a finish request and a plan order exist, only the finish request is submitted.
        if (finishRequest != null) {
            List<FmFinishRequestBean.AttachFinishListBean> attachs = finishRequest.getAttachFinishList();
            List<String> imagePaths = new ArrayList<>();
            if (!CollectionUtils.isEmpty(attachs)) {
                Iterator<FmFinishRequestBean.AttachFinishListBean> it = attachs.iterator();
                while (it.hasNext()) {
                    FmFinishRequestBean.AttachFinishListBean attach = it.next();
                    String url = attach == null ? null : attach.getAdjunctUrl();
                    // A null attachment, an empty URL or an existing URL is left as it is; a local
                    // path is queued for upload; any other value is removed from the list.
                    if (TextUtils.isEmpty(url) || StringUtils.isUrl(url)) {
                        continue;
                    }
                    if (StringUtils.isPath(url)) {
                        imagePaths.add(url);
                    } else {
                        it.remove();
                    }
                }
            }
            if (imagePaths.isEmpty()) {
                submitFinish();
            } else {
                uploadImages(imagePaths, 3);
            }
            return;
        }
        // A plan order without items skips finishPlanOrder and goes straight to completeJob.
        if (planOrderRequest != null && !CollectionUtils.isEmpty(planOrderRequest.getFmPlanOrderItemReqDtoList())) {
            planOrderItemIterator = planOrderRequest.getFmPlanOrderItemReqDtoList().iterator();
            nextPlanOrderItem();
            return;
        }
        completeJob();
    }

    private void submitFinish() {
        // The order category selects the analytics event; other categories send none.
        int orderCategory = finishRequest.getOrderCategory();
        if (orderCategory == 14 || orderCategory == 15) {
            MobclickAgent.onEvent(mContext, EventKeys.meterJobOverKey);
        } else if (orderCategory == 13) {
            MobclickAgent.onEvent(mContext, EventKeys.completeSubmitDataKey);
        } else if (orderCategory == 99) {
            MobclickAgent.onEvent(mContext, EventKeys.planJobCompleteKey);
        }
        LuacUtils.ins().doBuryPointRequest(ApiUrls.finishOrderUrl, buryName("完成"), businessName());
        FmOrderApi.finishOrder(finishRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                onSubmitFailure(e, msg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                completeJob();
            }
        });
    }

    /**
     * Skips null items and items without inspection entries by calling itself again, so each
     * skipped item adds a nested call.
     */
    private void nextPlanOrderItem() {
        if (planOrderItemIterator.hasNext()) {
            FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean item = planOrderItemIterator.next();
            if (item == null || CollectionUtils.isEmpty(item.getFmInspectionItemReqDtoList())) {
                nextPlanOrderItem();
            } else {
                inspectionItemIterator = item.getFmInspectionItemReqDtoList().iterator();
                nextInspectionItem();
            }
        } else {
            // After the last item, the plan order is submitted once with all of the rewritten
            // attachment lists.
            submitPlanOrder();
        }
    }

    private void nextInspectionItem() {
        // When this item's inspection entries run out, control returns to the outer item loop.
        if (!inspectionItemIterator.hasNext()) {
            nextPlanOrderItem();
            return;
        }
        currentInspectionItem = inspectionItemIterator.next();
        // Entries without attachments need no upload and are skipped.
        if (currentInspectionItem == null || CollectionUtils.isEmpty(currentInspectionItem.getInspectionItemAttachDtoList())) {
            nextInspectionItem();
            return;
        }
        List<String> imagePaths = new ArrayList<>();
        Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> it
                = currentInspectionItem.getInspectionItemAttachDtoList().iterator();
        while (it.hasNext()) {
            String url = it.next().getAdjunctUrl();
            if (TextUtils.isEmpty(url) || StringUtils.isUrl(url)) {
                continue;
            }
            if (StringUtils.isPath(url)) {
                imagePaths.add(url);
            } else {
                it.remove();
            }
        }
        // With no local paths the walk continues at once; otherwise it resumes from step 4 in
        // onUploaded.
        if (imagePaths.isEmpty()) {
            nextInspectionItem();
        } else {
            uploadImages(imagePaths, 4);
        }
    }

    private void submitPlanOrder() {
        LuacUtils.ins().doBuryPointRequest(ApiUrls.finishPlanOrderUrl, buryName("计划工单完成"), businessName());
        FmOrderApi.finishPlanOrder(planOrderRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                onSubmitFailure(e, msg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // 离线创建的、挂在此计划工单下的工单随之同步
                String planOrderId = planOrderRequest.getOrderId();
                // Without a plan order id, no stored orders are looked up, and the job completes
                // directly.
                List<FmCreateOrderRequestBean> stored = TextUtils.isEmpty(planOrderId) ? null
                        : FmCreateOrderDao.getInstance().getFmCreateJobDatas();
                ArrayList<FmCreateOrderRequestBean> linked = new ArrayList<>();
                if (!CollectionUtils.isEmpty(stored)) {
                    for (FmCreateOrderRequestBean create : stored) {
                        // An offline-created order belongs to this plan order when its plan order
                        // id matches.
                        if (planOrderId.equals(create.getFmPlanOrderId())) {
                            linked.add(create);
                        }
                    }
                }
                if (linked.isEmpty()) {
                    completeJob();
                    return;
                }
                // completeJob runs from the sync callback, after createOrders is set, so the
                // OVER_JOB event can carry the synced orders.
                new FmCreateOrderSyncOfflineUpload(mContext, linked, false,
                        new FmCreateOrderSyncOfflineUpload.onDeleteCallBackListener() {
                            @Override
                            public void onDeleteCallBack(List<FmCreateOrderRequestBean> data) {
                                createOrders = data;
                                completeJob();
                            }
                        }).commit();
            }
        });
    }

    private void uploadAudio(String audio, final List<String> imagePaths) {
        LFUploadManager.getInstance().uploadAudio(audio, new LFUploadManager.LFUploadAudioCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(String msg) {
                onSubmitFailure(null, msg);
            }

            @Override
            public void onSuccessCallBack(String url) {
                // Replaces the local audio path with the uploaded URL before the images or the
                // reply are sent.
                replyRequests.get(0).setSoundUrl(url);
                if (imagePaths.isEmpty()) {
                    submitReply();
                } else {
                    uploadImages(imagePaths, 1);
                }
            }
        });
    }

    /**
     * @param step 1 回复，2 执行，3 完成，4 巡检项
     */
    private void uploadImages(List<String> imagePaths, final int step) {
        // All queued paths go in one call, and the callback returns one list of URLs.
        LFUploadManager.getInstance().upload1MImg(imagePaths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(String msg) {
                onSubmitFailure(null, msg);
            }

            @Override
            public void onSuccessCallBack(List<String> urls) {
                onUploaded(urls, step);
            }
        });
    }

    /**
     * 上传后的url按顺序替换本地路径(数量一致时)
     */
    private void onUploaded(List<String> urls, int step) {
        // An empty result closes the dialog and stops the chain without saving or deleting the job
        // and without posting any event.
        if (CollectionUtils.isEmpty(urls)) {
            dialogOff();
            return;
        }
        switch (step) {
            case 1:
                List<FmReplyRequestBean.AttachReplyListBean> replyAttachs = replyRequests.get(0).getAttachReplyList();
                if (!CollectionUtils.isEmpty(replyAttachs)) {
                    int replyIndex = 0;
                    for (FmReplyRequestBean.AttachReplyListBean attach : replyAttachs) {
                        // Local paths are replaced in order. For example, [A, p1, p2] with URLs
                        // [u1, u2] becomes [A, u1, u2], each with type 1. Paths beyond the number
                        // of URLs stay as they are.
                        if (!StringUtils.isUrl(attach.getAdjunctUrl()) && StringUtils.isPath(attach.getAdjunctUrl()) && replyIndex < urls.size()) {
                            attach.setAdjunctType(1);
                            attach.setAdjunctUrl(urls.get(replyIndex++));
                        }
                    }
                }
                submitReply();
                break;
            case 2:
                List<FmHandleRequestBean.AttachHandleListBean> handleAttachs = handleRequest.getAttachHandleList();
                if (!CollectionUtils.isEmpty(handleAttachs)) {
                    int handleIndex = 0;
                    for (FmHandleRequestBean.AttachHandleListBean attach : handleAttachs) {
                        if (!StringUtils.isUrl(attach.getAdjunctUrl()) && StringUtils.isPath(attach.getAdjunctUrl()) && handleIndex < urls.size()) {
                            attach.setAdjunctType(1);
                            attach.setAdjunctUrl(urls.get(handleIndex++));
                        }
                    }
                }
                submitHandle();
                break;
            case 3:
                // 已是url的附件保留在原位，本地路径按顺序换成上传结果
                List<FmFinishRequestBean.AttachFinishListBean> finishAttachs = finishRequest.getAttachFinishList();
                int index = 0;
                for (FmFinishRequestBean.AttachFinishListBean attach : finishAttachs) {
                    // Null attachments are passed over.
                    if (attach != null && StringUtils.isPath(attach.getAdjunctUrl()) && index < urls.size()) {
                        attach.setAdjunctType(1);
                        attach.setAdjunctUrl(urls.get(index++));
                    }
                }
                submitFinish();
                break;
            case 4:
                List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> attachs
                        = currentInspectionItem.getInspectionItemAttachDtoList();
                List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> urlAttachs = new ArrayList<>();
                List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> pathAttachs = new ArrayList<>();
                for (FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean attach : attachs) {
                    if (attach == null || TextUtils.isEmpty(attach.getAdjunctUrl())) {
                        continue;
                    }
                    if (StringUtils.isUrl(attach.getAdjunctUrl())) {
                        urlAttachs.add(attach);
                    } else {
                        pathAttachs.add(attach);
                    }
                }
                // Paths are replaced only when the counts match. Otherwise the local paths are
                // kept unchanged.
                if (pathAttachs.size() == urls.size()) {
                    for (int i = 0; i < urls.size(); i++) {
                        pathAttachs.get(i).setAdjunctType(1);
                        pathAttachs.get(i).setAdjunctUrl(urls.get(i));
                    }
                }
                // The new list puts URL attachments first, then the path entries, and drops null
                // or empty ones. For example, [p1, A, ""] with URLs [u1] becomes [A, u1].
                urlAttachs.addAll(pathAttachs);
                currentInspectionItem.setInspectionItemAttachDtoList(urlAttachs);
                // Continues with the next inspection entry of the same plan item.
                nextInspectionItem();
                break;
            default:
                break;
        }
    }

    /**
     * Ends every successful finish or plan-order chain, posting OVER_JOB with the job in data3.
     */
    private void completeJob() {
        dialogOff();
        OfflineJobManager.getInstance().deleteJob(offlineJob);
        EventAction action = new EventAction<>(EventType.OVER_JOB);
        if (!CollectionUtils.isEmpty(createOrders)) {
            // data1 is true and data2 holds the synced orders only when linked offline-created
            // orders were synced.
            action.data1 = true;
            action.data2 = createOrders;
        }
        action.data3 = offlineJob;
        EventBus.getDefault().post(action);
    }

    /**
     * 上传(e为null)或请求失败：离线补传时保存记录；在线时有网则提示，无网则存为离线工单
     */
    private void onSubmitFailure(HttpException e, String msg) {
        // The status is reset to 0 on both the offline and the online branch.
        offlineJob.setStatus(0);
        dialogOff();
        // In offline mode the error message is stored, the job is saved, and
        // JOB_OVER_OFFLINE_CALLBACK is posted whatever commitType is.
        if (isOffline) {
            offlineJob.setErrorMsg(msg);
            OfflineJobManager.getInstance().saveJob(offlineJob);
            EventAction action = new EventAction(EventType.JOB_OVER_OFFLINE_CALLBACK);
            action.data1 = offlineJob;
            EventBus.getDefault().post(action);
            return;
        }
        // Online with a network, the message is shown; a server error code of 40 also deletes the
        // local job.
        if (NetWorkUtils.isNetOK(mContext)) {
            showToast(msg);
            if (e != null && e.getErrorCode() == 40) {
                OfflineJobManager.getInstance().deleteJob(offlineJob);
            }
        } else if (OfflineJobManager.getInstance().saveJob(offlineJob)) {
            showToast(R.string.pc_promptmsg_offlinejob);
        }
        // Any commitType other than 1 or 2 posts JOB_OVER_OFFLINE_CALLBACK.
        if (commitType == 1) {
            EventBus.getDefault().post(new EventAction(EventType.JOB_SETDO_OFFLINE_CALLBACK));
        } else if (commitType == 2) {
            EventBus.getDefault().post(new EventAction(EventType.JOB_REPLY_OFFLINE_CALLBACK));
        } else {
            EventBus.getDefault().post(new EventAction(EventType.JOB_OVER_OFFLINE_CALLBACK));
        }
    }
}
