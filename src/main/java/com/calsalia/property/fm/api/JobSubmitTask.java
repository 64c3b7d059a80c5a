/*
 * Submits one stored field-maintenance job to the server as a chain of asynchronous steps. The
 * steps run in a fixed order: each queued reply, then the set-handled request, then either the
 * finish request or the plan-order finish. Before each request, local photo and audio files are
 * uploaded and their paths are replaced with the returned URLs. Every network callback starts the
 * next step, so progress is kept in instance fields: the reply list shrinks from index 0, and
 * iterators walk the plan-order and inspection items. One instance should therefore drive one job
 * from startSubmit onward. On full success the stored job is deleted and an EventBus event reports
 * which stage ended; on any failure onSubmitFailure resets the job status and either saves the job
 * for retry or deletes it.
 */
package com.calsalia.property.fm.api;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.property.R;
import com.calsalia.property.api.url.EventKeys;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.fm.config.ApiUrls;
import com.calsalia.property.framwork.utils.PathUtils;
import com.calsalia.property.newfm.bean.FmFinishPlanOrderRequestBean;
import com.calsalia.property.newfm.bean.FmFinishRequestBean;
import com.calsalia.property.newfm.bean.FmHandleRequestBean;
import com.calsalia.property.newfm.bean.FmOfflineOrderRequestBean;
import com.calsalia.property.newfm.bean.FmReplyRequestBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderDao;
import com.selvevio.plugin.common.library.offline.upload.FmCreateOrderSyncOfflineUpload;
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
 * fm离线工单完成提交任务(包括回复、设置已处理、完成(包括计划工单完成))
 * 1、上传图片(取决于工单动作中是否有多张图片)上传音频(有则上传)
 * 2、提交请求
 */

public class JobSubmitTask extends LoadingToastHelper {
    /**
     * Read once in startSubmit; the four request fields below come from it, and their attachment
     * entries are rewritten in place as uploads return URLs.
     */
    private FmOfflineOrderRequestBean offlineOrderRequest;
    /**
     * Pending replies, sent one at a time from index 0; each success removes the head, so an empty
     * list means every reply has been sent. May be null when the job has none, which startSubmit
     * checks before any use.
     */
    private List<FmReplyRequestBean> replyRequests;
    /**
     * Null means the job has no set-handled stage; callers check this before calling
     * uploadHandleAttachments.
     */
    private FmHandleRequestBean handleRequest;
    /**
     * When non-null, this takes precedence over planOrderRequest in uploadFinishAttachments.
     */
    private FmFinishRequestBean finishRequest;
    /**
     * The stored job being submitted; it is deleted on success or on the listed error codes,
     * otherwise saved with its status and error message.
     */
    private OfflineJobBean offlineJob;
    /**
     * True for background submission of stored jobs: no loading dialog or success toast, and
     * failures are resolved by deleting or saving the job and posting JOB_OVER_OFFLINE_CALLBACK.
     */
    private boolean isOffline;

    /**
     * Cursor over plan-order items, set in startPlanOrderItems; together with
     * inspectionItemIterator it keeps the walk's place between asynchronous image uploads.
     */
    private Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean> planOrderItemIterator;
    private Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean> inspectionItemIterator;
    /**
     * Sent by finishPlanOrder only when finishRequest is null and the request has at least one
     * plan-order item.
     */
    private FmFinishPlanOrderRequestBean planOrderRequest;

    /**
     * Items currently being processed; onUploaded case 4 writes the returned URLs into
     * currentInspectionItem, so it must still be the item whose files were just uploaded.
     */
    private FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean currentPlanOrderItem;
    private FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean currentInspectionItem;

    /**
     * 创建工单中完成计划工单一起提交的离线命令数据
     */
    private List<FmCreateOrderRequestBean> createOrders;
    /**
     * Set true in finishPlanOrder as soon as the DAO returns any stored create-order data, even if
     * none of it matches; completeJob attaches data only when createOrders is also non-empty.
     */
    private boolean createOrdersUploaded;

    /**
     * Kept for analytics events, the network check and the create-order upload, all of which run
     * after the constructor returns.
     */
    private Context context3;
    /**
     * Only read in onSubmitFailure, where 1 posts JOB_SETDO_OFFLINE_CALLBACK, 2 posts
     * JOB_REPLY_OFFLINE_CALLBACK and any other value posts JOB_OVER_OFFLINE_CALLBACK. The
     * uploadImages parameter with the same name shadows it and uses a different set of codes.
     */
    private int callbackType;

    /**
     * Only stores its arguments; no request is made until startSubmit.
     */
    public JobSubmitTask(Context context, OfflineJobBean job, boolean isOffline, int callbackType) {
        super(context);
        this.context3 = context;
        this.offlineJob = job;
        this.isOffline = isOffline;
        this.callbackType = callbackType;
    }

    /**
     * 开始提交工单
     */
    public void startSubmit() {
        // A job without an ID cannot be sent. In offline mode it is removed as dirty data; in
        // foreground mode it is dropped without any message, and the loading dialog has not been
        // shown yet.
        if (offlineJob == null || TextUtils.isEmpty(offlineJob.getJobid())) {
            if (isOffline) {
                deleteDirtyJob();
            }
            return;
        }

        offlineOrderRequest = offlineJob.getFmOfflineOrderRequestBean();
        if (offlineOrderRequest == null) {
            if (isOffline) {
                deleteDirtyJob();
            }
            return;
        }

        replyRequests = offlineOrderRequest.getFmReplyRequestBeans();
        handleRequest = offlineOrderRequest.getFmHandleRequestBean();
        finishRequest = offlineOrderRequest.getFmFinishRequestBean();
        planOrderRequest = offlineOrderRequest.getFmFinishPlanOrderRequestBean();
        // The loading dialog appears only in the foreground; it is dismissed on completion, on
        // failure and on an empty upload result.
        if (!isOffline) {
            showLoading();
        }
        //开始提交中
        if (!(replyRequests == null || replyRequests.isEmpty())) {
            processReplies();
        } else if (handleRequest != null) {
            uploadHandleAttachments();
        } else {
            uploadFinishAttachments();
        }
    }


    /**
     * 上传完成照片
     */
    private void uploadFinishAttachments() {

        // When a finish request is present, the plan-order request is never sent on this path,
        // because submitFinish goes straight to completeJob.
        if (finishRequest != null) {

            List<FmFinishRequestBean.AttachFinishListBean> finishAttach = finishRequest.getAttachFinishList();
            if (CollectionUtils.isEmpty(finishAttach)) {
                //此提交没有图片需提交，直接提交完成工单
                submitFinish();
                return;
            }
            List<String> finishImgUrl = new ArrayList<>();
            Iterator<FmFinishRequestBean.AttachFinishListBean> iterator;
            // An explicit iterator lets entries be removed mid-loop. Empty and already-remote
            // entries stay untouched, local paths are collected for upload, and anything that is
            // neither is dropped from the request.
            for (iterator = finishAttach.iterator(); iterator.hasNext(); ) {
                FmFinishRequestBean.AttachFinishListBean finishAttachBean = iterator.next();
                String url = finishAttachBean.getAdjunctUrl();
                if (finishAttachBean == null || TextUtils.isEmpty(url)) {
                    continue;
                }

                //如果是url就不需要传了
                if (StringUtils.isUrl(url)) {
                    continue;
                }
                if (StringUtils.isPath(url)) {
                    finishImgUrl.add(url);
                } else {
                    iterator.remove();
                }
            }
            if (CollectionUtils.isEmpty(finishImgUrl)) {
                //没有图片，直接提交完成工单
                submitFinish();
            } else {
                // Code 3 routes the uploaded URLs to the finish branch of onUploaded, which then
                // calls submitFinish.
                uploadImages(finishImgUrl, 3);
            }
            return;
        }

        if (planOrderRequest != null) {
            List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean> planOrderItem
                    = planOrderRequest.getFmPlanOrderItemReqDtoList();
            if (CollectionUtils.isEmpty(planOrderItem)) {
                // With no plan-order items, the job completes without sending the plan-order
                // request at all.
                completeJob();
            } else {
                startPlanOrderItems();
            }
            return;
        }
        // Reached from startSubmit when the job has no reply, handle, finish or plan request; it
        // is then treated as finished and deleted.
        completeJob();
    }


    /**
     * 回复工单
     */
    private void processReplies() {
        // This method is re-entered after each reply succeeds; once the list is empty, control
        // moves on to the next stage.
        if (replyRequests.isEmpty()) {
            if (handleRequest != null) {
                uploadHandleAttachments();
            } else {
                uploadFinishAttachments();
            }
            return;
        }
        // Only the head reply is prepared here; the others wait until it has been sent.
        FmReplyRequestBean replyRequestBean = replyRequests.get(0);
        List<FmReplyRequestBean.AttachReplyListBean> attachReplys = replyRequestBean.getAttachReplyList();
        String path = replyRequestBean.getSoundUrl();
        List<String> imgPaths = new ArrayList<>();
        List<FmReplyRequestBean.AttachReplyListBean> resetAttach = new ArrayList<FmReplyRequestBean.AttachReplyListBean>();
        // An attachment is kept if its file still exists (it will be uploaded) or it already holds
        // an HTTP URL (it is sent as is); anything else is dropped.
        if (!CollectionUtils.isEmpty(attachReplys)) {
            for (FmReplyRequestBean.AttachReplyListBean bean : attachReplys) {

                //先过滤一次照片的路径，以防有部分图片被删除，如果有被删除的图片则不需提交
                if (PathUtils.fileExists(bean.getAdjunctUrl())) {
                    imgPaths.add(bean.getAdjunctUrl());
                    resetAttach.add(bean);
                } else if (PathUtils.isHttpUrl(bean.getAdjunctUrl())) {
                    resetAttach.add(bean);
                }
            }
        }

        // The list keeps attachments whose file exists or that already hold a remote URL; the i-th
        // local one lines up with the i-th uploaded URL in onUploaded step 1. Example:
        // [a, b missing, c] becomes [a, c]; the upload
        // returns [u1, u2], giving a to u1 and c to u2.
        if (!CollectionUtils.isEmpty(attachReplys)) {
            attachReplys.clear();
            replyRequestBean.getAttachReplyList().clear();
            replyRequestBean.getAttachReplyList().addAll(resetAttach);
        }

        //如果录音不存在，就不需要上传录音
        if (PathUtils.isHttpUrl(path)) {
            path = null;
        } else {
            if (!PathUtils.fileExists(path)) {
                path = null;
            }
        }

        // Audio goes first; its callback then uploads the images or calls submitReply. Both paths
        // end in one submitReply per reply.
        if (!TextUtils.isEmpty(path)) {
            uploadAudio3(path, imgPaths);
        } else if (!imgPaths.isEmpty()) {
            uploadImages(imgPaths, 1);
        } else {
            //没有图片和录音，直接提交回复
            submitReply();
        }
    }

    /**
     * 提交回复工单
     */
    private void submitReply() {
        // Logs an analytics event and a tracking call before the request. The tracking label and
        // the business type (OFFLINE or NewFM) are chosen by isOffline.
        MobclickAgent.onEvent(context3, EventKeys.equipmentInspectionJobReplyEvent);
        String button = isOffline ? "\u79bb\u7ebf-\u5de5\u5355-\u56de\u590d" : "\u5de5\u5355\u8be6\u60c5-\u56de\u590d";
        String rbt = isOffline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.NewFM.name();
        LuacUtils.ins().doBuryPointRequest(ApiUrls.replyFmOrderUrl, button, rbt);
        // Always sends the head reply. On failure it stays at the head, so a saved job resumes
        // with the same reply.
        FmRequestApi.getInstance().submitReply(replyRequests.get(0), new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                //移除已经提交的回复
                replyRequests.remove(0);
                finishReplies();
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException e, String error) {
                onSubmitFailure(e, error);
            }
        });
    }

    /**
     * 回复提交完成:判断是否有剩余请求需要处理
     */
    private void finishReplies() {
        // All other stage requests are null, so the job ends after its replies. Example: a job
        // holding a single reply posts JOB_REPLY_CALLBACK after that reply succeeds.
        if (replyRequests.isEmpty()
                && handleRequest == null
                && finishRequest == null && planOrderRequest == null) {
            //全部提交完成
            dismissLoading();
            if (!isOffline) {
                showToast(StringUtils.getString(R.string.fm_order_reply_submit_success));
            }
            /** 如果成功了就删除本地的该条记录 */
            OfflineJobManager.getInstance().deleteJob(offlineJob);
            EventAction<OfflineJobBean> action = new EventAction<>(EventType.JOB_REPLY_CALLBACK);
            action.data1 = offlineJob;
            EventBus.getDefault().post(action);
        } else {
            //还有任务没有处理
            processReplies();
        }
    }


    /**
     * 上传设置已处理的照片，完毕之后提交设置已处理
     */
    private void uploadHandleAttachments() {

        // handleRequest is non-null here because startSubmit and processReplies both check it
        // before calling this method.
        List<FmHandleRequestBean.AttachHandleListBean> attachHandleListBeen = handleRequest.getAttachHandleList();
        List<String> okImgPaths = new ArrayList<>();
        List<FmHandleRequestBean.AttachHandleListBean> resetAttach = new ArrayList<FmHandleRequestBean.AttachHandleListBean>();
        if (!CollectionUtils.isEmpty(attachHandleListBeen)) {
            for (FmHandleRequestBean.AttachHandleListBean attachBean : attachHandleListBeen) {

                //先过滤一次照片的路径，以防有部分图片被删除，如果有被删除的图片则不需提交
                if (PathUtils.fileExists(attachBean.getAdjunctUrl())) {
                    okImgPaths.add(attachBean.getAdjunctUrl());
                    resetAttach.add(attachBean);
                } else if (PathUtils.isHttpUrl(attachBean.getAdjunctUrl())) {
                    resetAttach.add(attachBean);
                }
            }
        }

        // Same filtering as for replies, so the i-th local attachment matches the i-th URL in
        // onUploaded step 2.
        if (!CollectionUtils.isEmpty(attachHandleListBeen)) {
            attachHandleListBeen.clear();
            handleRequest.getAttachHandleList().clear();
            handleRequest.getAttachHandleList().addAll(resetAttach);
        }

        // No local file is left to upload; any remote URLs kept above are sent with the request.
        if (okImgPaths.isEmpty()) {
            //设置已处理照片也不需要上传了
            handleOrder();
        } else {
            // Code 2 routes the URLs to the handle branch of onUploaded, which then calls
            // handleOrder.
            uploadImages(okImgPaths, 2);
        }

    }

    /**
     * 设置已处理提交完成:判断是否有剩余请求需要处理
     */
    private void finishSetDo() {
        // If neither a finish nor a plan-order stage follows, the job ends here with
        // JOB_SETDO_CALLBACK and no success toast.
        if (finishRequest == null && planOrderRequest == null) {
            //全部提交完成
            dismissLoading();
            /** 如果成功了就删除本地的该条记录 */
            OfflineJobManager.getInstance().deleteJob(offlineJob);
            EventAction<OfflineJobBean> action = new EventAction<>(EventType.JOB_SETDO_CALLBACK);
            action.data1 = offlineJob;
            EventBus.getDefault().post(action);
        } else {
            //还有任务没有处理
            uploadFinishAttachments();
        }
    }

    /**
     * 提交设置已处理
     */
    private void handleOrder() {
        MobclickAgent.onEvent(context3, EventKeys.equipmentInspectionExecutionOrderEvent);
        String button = isOffline ? "\u79bb\u7ebf-\u5de5\u5355-\u6267\u884c" : "\u5de5\u5355\u8be6\u60c5-\u6267\u884c";
        String rbt = isOffline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.NewFM.name();
        LuacUtils.ins().doBuryPointRequest(ApiUrls.handleFmOrderUrl, button, rbt);
        // Sends the handle request with its attachment URLs already rewritten by onUploaded when
        // images were uploaded.
        FmRequestApi.getInstance().submitHandle(handleRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {

                finishSetDo();
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException e, String error) {
                onSubmitFailure(e, error);
            }
        });
    }

    /**
     * 提交完成工单
     */
    private void submitFinish() {
        // The order category picks the analytics event; 14 and 15 log the same event, and any
        // other value logs none.
        int orderCate = finishRequest.getOrderCategory();
        if (orderCate == 13) {
            MobclickAgent.onEvent(context3, EventKeys.equipmentInspectionCompleteSubmitEvent);
        } else if (orderCate == 14) {
            MobclickAgent.onEvent(context3, EventKeys.equipmentInspectionPlanJobCompleteEvent);
        } else if (orderCate == 15) {
            MobclickAgent.onEvent(context3, EventKeys.equipmentInspectionPlanJobCompleteEvent);
        } else if (orderCate == 99) {
            MobclickAgent.onEvent(context3, EventKeys.equipmentInspectionMeterJobOverEvent);
        }

        String button = isOffline ? "\u79bb\u7ebf-\u5de5\u5355-\u5b8c\u6210" : "\u5de5\u5355\u8be6\u60c5-\u5b8c\u6210";
        String rbt = isOffline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.NewFM.name();
        LuacUtils.ins().doBuryPointRequest(ApiUrls.finishFmOrderUrl, button, rbt);
        // On success the job is completed directly, so the plan-order request is not sent on this
        // path.
        FmRequestApi.getInstance().submitFinish(finishRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                completeJob();
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException e, String error) {
                onSubmitFailure(e, error);
            }
        });
    }

    /**
     * Final step of the finish path, the plan-order path and the empty-job case. It deletes the
     * stored job and posts OVER_JOB with the job in data3.
     */
    private void completeJob() {
        dismissLoading();
        /** 如果成功了就删除本地的该条记录 */
        OfflineJobManager.getInstance().deleteJob(offlineJob);
        EventAction action = new EventAction<>(EventType.OVER_JOB);
        // Create-order results are attached only when the follow-up upload in finishPlanOrder
        // actually ran and returned data.
        if (!CollectionUtils.isEmpty(createOrders) && createOrdersUploaded) {
            action.data1 = createOrdersUploaded;
            action.data2 = createOrders;
        }
        action.data3 = offlineJob;
        EventBus.getDefault().post(action);
    }

    /**
     * Dismisses no dialog: it runs from startSubmit before loading is shown, or from
     * onSubmitFailure after the dialog is already dismissed.
     */
    private void deleteDirtyJob() {
        OfflineJobManager.getInstance().deleteJob(offlineJob);
        EventAction<OfflineJobBean> action = new EventAction<>(EventType.OFFLINE_DELETE_DIRTY_DATA);
        action.data1 = offlineJob;
        EventBus.getDefault().post(action);
    }

    private void startPlanOrderItems() {
        // nextPlanOrderItem and nextInspectionItem call each other, and the walk resumes from
        // upload callbacks through onUploaded case 4.
        planOrderItemIterator = planOrderRequest.getFmPlanOrderItemReqDtoList().iterator();
        nextPlanOrderItem();
    }

    private void nextPlanOrderItem() {
        // Null items and items without inspection entries are skipped; when the iterator is
        // exhausted, the plan order is submitted. Example: for items [A with two inspections,
        // null, B with none], A's inspections are processed, then null and B are skipped, then
        // finishPlanOrder runs.
        if (planOrderItemIterator.hasNext()) {
            currentPlanOrderItem = planOrderItemIterator.next();
            if (currentPlanOrderItem == null
                    || CollectionUtils.isEmpty(currentPlanOrderItem.getFmInspectionItemReqDtoList())) {
                nextPlanOrderItem();
            } else {
                inspectionItemIterator = currentPlanOrderItem.getFmInspectionItemReqDtoList().iterator();
                nextInspectionItem();
            }
        } else {
            finishPlanOrder();
        }
    }

    private void nextInspectionItem() {
        // Each inspection item uploads its own batch of images; code 4 brings the result back to
        // onUploaded, which moves on through nextInspectionItem.
        if (inspectionItemIterator.hasNext()) {
            currentInspectionItem = inspectionItemIterator.next();
            FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean item = currentInspectionItem;
            if (item == null || CollectionUtils.isEmpty(item.getInspectionItemAttachDtoList())) {
                nextInspectionItem();
                return;
            }
            Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> attachIterator
                    = currentInspectionItem.getInspectionItemAttachDtoList().iterator();
            List<String> attachPaths = new ArrayList<>();
            // Entries that are neither an existing local file nor an HTTP URL are removed from the
            // item. Empty entries and entries already recognised as URLs stay untouched.
            while (attachIterator.hasNext()) {
                FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean attach
                        = attachIterator.next();
                String url = attach.getAdjunctUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                //如果是url就不需要传了
                if (StringUtils.isUrl(url)) {
                    continue;
                }
                if (PathUtils.fileExists(url)) {
                    attachPaths.add(url);
                } else if (PathUtils.isHttpUrl(url)) {
                    continue;
                } else {
                    attachIterator.remove();
                }
            }
            // Nothing to upload, so the walk moves on to the next item immediately.
            if (CollectionUtils.isEmpty(attachPaths)) {
                nextInspectionItem();
            } else {
                uploadImages(attachPaths, 4);
            }
        } else {
            //指向下一条计划工单
            nextPlanOrderItem();
        }
    }

    private void finishPlanOrder() {
        // The tracking label and business type are chosen by isOffline, as in the other submit
        // methods.
        String button = isOffline ? "\u79bb\u7ebf-\u5de5\u5355-\u8ba1\u5212\u5de5\u5355\u5b8c\u6210" : "\u5de5\u5355\u8be6\u60c5-\u8ba1\u5212\u5de5\u5355\u5b8c\u6210";
        String rbt = isOffline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.NewFM.name();
        LuacUtils.ins().doBuryPointRequest(ApiUrls.finishFmPlanOrderUrl, button, rbt);
        FmRequestApi.getInstance().submitFinishPlanOrder(planOrderRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                // After the plan order is accepted, stored create-order requests whose plan-order
                // ID equals this order's ID are uploaded before the job completes. Example: for
                // order P1, with stored creates linked to P1, to P2 and to nothing, only the P1
                // one is uploaded.
                if (!TextUtils.isEmpty(planOrderRequest.getOrderId())) {
                    List<FmCreateOrderRequestBean> createOrderRequestBeenFirst = FmCreateOrderDao.getInstance().getFmCreateJobDatas();
                    if (!CollectionUtils.isEmpty(createOrderRequestBeenFirst)) {
                        createOrdersUploaded = true;
                        ArrayList<FmCreateOrderRequestBean> createCreateOrders = new ArrayList<FmCreateOrderRequestBean>();
                        for (FmCreateOrderRequestBean create : createOrderRequestBeenFirst) {
                            if (TextUtils.isEmpty(create.getFmPlanOrderId())) {
                                continue;
                            }
                            if (planOrderRequest.getOrderId().equals(create.getFmPlanOrderId())) {
                                createCreateOrders.add(create);
                            }
                        }
                        if (!CollectionUtils.isEmpty(createCreateOrders)) {
                            // completeJob runs from the deletion callback with the list that
                            // callback passes in, so OVER_JOB can carry it as data2.
                            new FmCreateOrderSyncOfflineUpload(context3, createCreateOrders,
                                    false, new FmCreateOrderSyncOfflineUpload.onDeleteCallBackListener() {
                                @Override
                                public void onDeleteCallBack(List<FmCreateOrderRequestBean> data) {
                                    createOrders = data;
                                    completeJob();
                                }
                            }).commit();
                        } else {
                            completeJob();
                        }
                    } else {
                        completeJob();
                    }
                } else {
                    completeJob();
                }
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException e, String error) {
                onSubmitFailure(e, error);
            }
        });
    }


    /**
     * The parameter shadows the field and routes the result to a branch of onUploaded: 1 reply, 2
     * handle, 3 finish, 4 inspection item. An upload failure passes a null exception, so in
     * offline mode the job is saved rather than deleted.
     */
    private void uploadImages(List<String> imgs, final int callbackType) {
        LFUploadManager.getInstance().
                upload1MImg(imgs,
                        new LFUploadManager.LFUploadImgCallBack() {
                            @Override
                            public void onSuccessCallBack(List<String> result) {
                                onUploaded(result, callbackType);
                            }

                            @Override
                            public void onStartCallBack() {

                            }

                            @Override
                            public void onFailureCallBack(String error) {
                                onSubmitFailure(null, error);
                            }
                        });
    }

    /**
     * The returned audio URL is written to the head reply before any images are uploaded; the
     * images then use code 1, like a reply without audio.
     */
    private void uploadAudio3(String audioPath, final List<String> imgPaths) {
        LFUploadManager.getInstance().uploadAudio(audioPath, new LFUploadManager.LFUploadAudioCallBack() {

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(String error) {
                onSubmitFailure(null, error);
            }

            @Override
            public void onSuccessCallBack(String audioUrl) {
                replyRequests.get(0).setSoundUrl(audioUrl);
                //判断下是否有照片需要上传
                if (imgPaths.isEmpty()) {
                    submitReply();
                } else {
                    uploadImages(imgPaths, 1);
                }
            }
        });
    }


    private void onUploaded(List<String> imgUrls, int callbackType) {
        // An empty result only dismisses the dialog and stops the chain: no request is sent, no
        // event is posted, and the stored job is left as it was.
        if (CollectionUtils.isEmpty(imgUrls)) {
            dismissLoading();
            return;
        }
        // Each branch rebuilds the list of uploaded beans in upload order and replaces their paths
        // index by index, but only when the counts match. Otherwise the local paths stay, and the
        // request is still sent.
        switch (callbackType) {
            case 1:
                List<FmReplyRequestBean.AttachReplyListBean> replyImgs = new ArrayList<>();
                if (!CollectionUtils.isEmpty(replyRequests.get(0).getAttachReplyList())) {
                    for (FmReplyRequestBean.AttachReplyListBean bean : replyRequests.get(0).getAttachReplyList()) {
                        // processReplies kept only existing files and HTTP URLs, so the non-HTTP
                        // entries are exactly the uploaded ones, in the same order.
                        if (!PathUtils.isHttpUrl(bean.getAdjunctUrl())) {
                            replyImgs.add(bean);
                        }
                    }
                }
                //非http:// 的路径全部重新设置
                if (!CollectionUtils.isEmpty(replyImgs) && replyImgs.size() == imgUrls.size()) {
                    int imgsize = replyImgs.size();
                    for (int i = 0; i < imgsize; i++) {
                        FmReplyRequestBean.AttachReplyListBean imgBean = replyImgs.get(i);
                        // Each replaced entry gets adjunct type 1; the location setters pass the
                        // bean's own values and leave them unchanged.
                        imgBean.setAdjunctType(1);
                        imgBean.setAdjunctUrl(imgUrls.get(i));
                        imgBean.setLocation(imgBean.getLocation());
                        imgBean.setLocationTime(imgBean.getLocationTime());
                    }
                }
                submitReply();
                break;
            case 3:
                List<FmFinishRequestBean.AttachFinishListBean> finishPics = new ArrayList<>();
                if (!CollectionUtils.isEmpty(finishRequest.getAttachFinishList())) {
                    for (FmFinishRequestBean.AttachFinishListBean bean : finishRequest.getAttachFinishList()) {
                        // Uses the same test as uploadFinishAttachments, so the i-th selected bean
                        // is the i-th uploaded path.
                        if (bean != null && !TextUtils.isEmpty(bean.getAdjunctUrl())
                                && !StringUtils.isUrl(bean.getAdjunctUrl()) && StringUtils.isPath(bean.getAdjunctUrl())) {
                            finishPics.add(bean);
                        }
                    }
                }
                //非http:// 的路径全部重新设置
                if (!CollectionUtils.isEmpty(finishPics) && finishPics.size() == imgUrls.size()) {
                    int imgsize = finishPics.size();
                    for (int i = 0; i < imgsize; i++) {
                        FmFinishRequestBean.AttachFinishListBean imgBean = finishPics.get(i);
                        imgBean.setAdjunctType(1);
                        imgBean.setAdjunctUrl(imgUrls.get(i));
                        imgBean.setLocation(imgBean.getLocation());
                        imgBean.setLocationTime(imgBean.getLocationTime());
                    }
                }

                submitFinish();
                break;
            case 2:
                List<FmHandleRequestBean.AttachHandleListBean> handlePics = new ArrayList<>();
                if (!CollectionUtils.isEmpty(handleRequest.getAttachHandleList())) {
                    for (FmHandleRequestBean.AttachHandleListBean bean : handleRequest.getAttachHandleList()) {
                        if (!PathUtils.isHttpUrl(bean.getAdjunctUrl())) {
                            handlePics.add(bean);
                        }
                    }
                }
                //非http:// 的路径全部重新设置
                if (!CollectionUtils.isEmpty(handlePics) && handlePics.size() == imgUrls.size()) {
                    int imgsize = handlePics.size();
                    for (int i = 0; i < imgsize; i++) {
                        FmHandleRequestBean.AttachHandleListBean imgBean = handlePics.get(i);
                        imgBean.setAdjunctType(1);
                        imgBean.setAdjunctUrl(imgUrls.get(i));
                        imgBean.setLocation(imgBean.getLocation());
                        imgBean.setLocationTime(imgBean.getLocationTime());
                    }
                }
                handleOrder();
                break;
            case 4:
                // currentInspectionItem still points at the uploaded item, because
                // nextInspectionItem is not called until the end of this branch.
                List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> attachs
                        = currentInspectionItem.getInspectionItemAttachDtoList();
                if (!CollectionUtils.isEmpty(attachs)) {
                    List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> urlAttachs
                            = new ArrayList<>();
                    List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> pathAttachs
                            = new ArrayList<>();
                    for (int i = 0; i < attachs.size(); i++) {
                        FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean attach =
                                attachs.get(i);
                        if (attach == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(attach.getAdjunctUrl())) {
                            continue;
                        }
                        // Splits the entries into remote URLs and everything else. The rewrite
                        // happens only when the second group is exactly as large as the upload
                        // result.
                        if (PathUtils.isHttpUrl(attach.getAdjunctUrl())) {
                            urlAttachs.add(attach);
                        } else {
                            pathAttachs.add(attach);
                        }
                    }
                    if (pathAttachs.size() == imgUrls.size()) {
                        int imgsize = pathAttachs.size();
                        for (int i = 0; i < imgsize; i++) {
                            FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean
                                    attachBean
                                    = pathAttachs.get(i);
                            attachBean.setAdjunctType(1);
                            attachBean.setAdjunctUrl(imgUrls.get(i));
                            attachBean.setCreateUserId(attachBean.getCreateUserId());
                            attachBean.setOrderId(attachBean.getOrderId());
                            attachBean.setPlanOrderItemId(attachBean.getPlanOrderItemId());
                            attachBean.setLocation(attachBean.getLocation());
                            attachBean.setLocationTime(attachBean.getLocationTime());
                        }
                    }
                    // The rebuilt list puts remote entries first, followed by the rewritten ones,
                    // and drops null or empty entries. Example: [a local, r remote, b local] with
                    // result [u1, u2] becomes [r, u1, u2].
                    urlAttachs.addAll(pathAttachs);
                    currentInspectionItem.setInspectionItemAttachDtoList(urlAttachs);
                }
                // Moves to the next inspection item whether or not the counts matched.
                nextInspectionItem();
                break;
        }
    }

    private void onSubmitFailure(HttpException e, String error) {
        // Every failure resets the job status before deciding whether to delete it or save it.
        offlineJob.setStatus(0);
        dismissLoading();
        // Offline failures post only JOB_OVER_OFFLINE_CALLBACK or the dirty-data event, then
        // return early, so the callbackType mapping below is never used for them.
        if (isOffline) {
            // errcode为40、511、40001时删除脏数据
            if (e != null) {
                switch (e.getErrorCode()) {
                    case 40:
                    case 511:
                    case 40001:
                        deleteDirtyJob();
                        break;
                    default:
                        offlineJob.setErrorMsg(error);
                        OfflineJobManager.getInstance().saveJob(offlineJob);
                        EventAction action = new EventAction(EventType.JOB_OVER_OFFLINE_CALLBACK);
                        action.data1 = offlineJob;
                        EventBus.getDefault().post(action);
                        break;
                }
            } else {
                offlineJob.setErrorMsg(error);
                OfflineJobManager.getInstance().saveJob(offlineJob);
                EventAction action = new EventAction(EventType.JOB_OVER_OFFLINE_CALLBACK);
                action.data1 = offlineJob;
                EventBus.getDefault().post(action);
            }
            return;
        }
        // With a network connection, the server message is shown. Listed codes delete the job,
        // other HTTP errors save it, and upload failures (null exception) neither save nor delete
        // it.
        if (NetWorkUtils.isNetOK(context3)) {
            showToast(error);
            if (e != null) {
                switch (e.getErrorCode()) {
                    case 40:
                    case 511:
                    case 40001:
                        OfflineJobManager.getInstance().deleteJob(offlineJob);
                        break;
                    default:
                        OfflineJobManager.getInstance().saveJob(offlineJob);
                        break;
                }
            }
        } else {
            //保存离线工单
            if (OfflineJobManager.getInstance().saveJob(offlineJob)) {
                showToastById(R.string.promptmsg_offlinejob);
            }
        }

        // Posts the foreground failure event chosen by the constructor's callbackType, after the
        // delete-or-save decision above.
        if (callbackType == 1) {
            EventAction action = new EventAction(EventType.JOB_SETDO_OFFLINE_CALLBACK);
            EventBus.getDefault().post(action);
        } else if (callbackType == 2) {
            EventAction action = new EventAction(EventType.JOB_REPLY_OFFLINE_CALLBACK);
            EventBus.getDefault().post(action);
        } else {
            EventAction action = new EventAction(EventType.JOB_OVER_OFFLINE_CALLBACK);
            EventBus.getDefault().post(action);
        }
    }
}
