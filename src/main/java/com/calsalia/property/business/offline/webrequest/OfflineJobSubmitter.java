/*
 * Submits one cached elevator work-order job to the server as a chain of asynchronous stages, each
 * of which uploads local images or audio before sending its request. startProcessing reads the
 * sub-requests from the job and starts at the first stage present, in the order create order,
 * replies, handle, inspection items, then repair or maintenance. Each success callback calls the
 * next stage, and the chain keeps its progress in instance fields, so runs must not overlap on one
 * instance. Upload results come back through onUploadFinished, which writes the returned URLs into
 * the matching attachments by upload type and resumes the chain. Completion posts an EventAction
 * naming the finished stage, while any failure goes to onRequestFailed, which saves the job back
 * with status 0 and posts a failure event chosen by mode and jobType.
 */
package com.calsalia.property.business.offline.webrequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.business.offline.bean.EvOfflineJobBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.elevator.request.CreateFixOrderRequest;
import com.calsalia.property.elevator.request.ElevatorJobApi;
import com.calsalia.property.elevator.request.OrderRequest;
import com.calsalia.property.elevator.storage.OfflineFileUtils;
import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.elevetor.bean.CreateLiftFixOrderBean;
import com.calsalia.property.elevetor.bean.EvCheckItemRequestBean;
import com.calsalia.property.elevetor.bean.EvJobOverMaintainRequestBean;
import com.calsalia.property.elevetor.bean.EvJobOverRepairRequestBean;
import com.calsalia.property.elevetor.bean.HandleOrderEntity;
import com.calsalia.property.elevetor.bean.OrderLiftInspectionItemVo;
import com.calsalia.property.elevetor.bean.OrderReplyEntity;
import com.calsalia.property.framwork.utils.PathUtils;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.BaseResponseBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends LoadingToastHelper for showLoading, dismissLoading and the toast calls, and for the
 * context used by the network checks and the create-job request.
 */
public class OfflineJobSubmitter extends LoadingToastHelper {

    /**
     * The cached job being submitted; every success and failure event carries it, and
     * onRequestFailed saves it back with status 0.
     */
    private OfflineJobBean offlineJob;
    /**
     * Holder of the elevator sub-requests; startProcessing copies its parts into the fields below
     * once, and later stages read only those fields.
     */
    private EvOfflineJobBean evOfflineJob;
    /**
     * Collects every local path handed to uploadImages, across all stages of one run.
     */
    private List<String> uploadedUrls;
    /**
     * Chooses the failure event in onRequestFailed: 1, 2, 4 and 9 have their own events, and every
     * other value gets JOB_OVER_OFFLINE_CALLBACK.
     */
    private int jobType;
    /**
     * True when running from the offline queue: no loading dialog is shown, analytics labels use
     * the offline variant, and failures post events without network checks or toasts.
     */
    private boolean isOfflineMode;

    // 电梯
    private EvCheckItemRequestBean checkItemRequest;
    private EvJobOverMaintainRequestBean maintainRequest;
    private EvJobOverRepairRequestBean repairRequest;
    private HandleOrderEntity handleRequest;
    /**
     * Item whose images are being uploaded; onUploadFinished writes the returned URLs into it
     * before the iterator moves on.
     */
    private OrderLiftInspectionItemVo currentInspectionItem;
    /**
     * Cursor over the inspection items, created in startCheckItems and advanced only by
     * processNextInspectionItem, so item uploads run one after another.
     */
    private Iterator<OrderLiftInspectionItemVo> inspectionItemIterator;
    /**
     * Queue of replies sent head first; submitReply removes index 0 only after the server accepts
     * it, so a failed run keeps the unsent replies.
     */
    private List<OrderReplyEntity> replyList;
    private CreateLiftFixOrderBean createFixOrder;
    /**
     * Filled with each item's abnormal create-job bean during the walk and cleared at every new
     * start of the walk.
     */
    private List<OfflineJobBean> abnormalJobs;
    /**
     * Local create-order jobs reported as deleted by EvOfflineCreateJobRequest; passed as data2 of
     * the inspection success event.
     */
    private List<OfflineJobBean> deletedJobs;
    /**
     * Set when stored type-9 jobs exist at inspection success; together with deletedJobs it
     * decides whether data1 and data2 of that event are filled.
     */
    private boolean hasLocalCreateJobs;
    /**
     * Inspection order id taken in startCheckItems; when empty and no item is abnormal, the search
     * for local create jobs is skipped.
     */
    public String orderId;

    /**
     * Error code which, in offline mode, makes onRequestFailed delete the job as dirty data
     * instead of reporting it.
     */
    private static int offlineErrorCode = 40002;

    /**
     * Only stores the arguments; nothing is sent until startProcessing is called.
     */
    public OfflineJobSubmitter(Context context, OfflineJobBean offlineJobBean, boolean isOfflineMode, int jobType) {
        super(context);
        this.offlineJob = offlineJobBean;
        this.isOfflineMode = isOfflineMode;
        this.jobType = jobType;
        uploadedUrls = new ArrayList<>();
    }

    /**
     * Returns silently, with no loading dialog and no event, when the job, its id or its elevator
     * part is missing.
     */
    public void startProcessing() {
        if (offlineJob == null || TextUtils.isEmpty(offlineJob.getJobid())) {
            return;
        }
        this.evOfflineJob = offlineJob.getEvOfflineJobBean();
        if (evOfflineJob == null) {
            return;
        }
        // Any of these may be null, and a null field means its stage is skipped.
        createFixOrder = evOfflineJob.getFixOrderBean();
        replyList = evOfflineJob.getOrderReplyEntity();
        handleRequest = evOfflineJob.getEvJobSetDoRequestBean();
        checkItemRequest = evOfflineJob.getEvCheckItem();
        maintainRequest = evOfflineJob.getMaintainBean();
        repairRequest = evOfflineJob.getRepairBean();

        if (!isOfflineMode) {
            showLoading();
        }

        // Only the starting stage is chosen here; later stages are reached through the success
        // callbacks of earlier ones. A create-order job ends after its create request and reaches
        // no other stage.
        if (null != createFixOrder) {
            uploadCreateAttachments();
        } else if (replyList != null && !replyList.isEmpty()) {
            uploadReplies();
        } else if (null != handleRequest) {
            uploadHandleAttachments();
        } else if (checkItemRequest != null && !CollectionUtils.isEmpty(checkItemRequest.liftInspectionItemVoList)) {
            startCheckItems();
        } else {
            dispatchNextStep();
        }
    }

    /**
     * Keeps entries that already hold an http URL and entries whose local file exists, then
     * rewrites attachCreateList in place to exactly those entries; only the local files are
     * uploaded. A null list is replaced by an empty one stored on the bean.
     */
    private void uploadCreateAttachments() {
        List<CreateLiftFixOrderBean.AttachListEntity> attachList = createFixOrder.attachCreateList;
        if (attachList == null) {
            attachList = new ArrayList<>();
            createFixOrder.attachCreateList = attachList;
        }
        List<String> imageUrls = new ArrayList<>();
        List<CreateLiftFixOrderBean.AttachListEntity> remainingAttachments = new ArrayList<>();

        // With an http URL, an existing /a.jpg and a missing /b.jpg, the list becomes the URL and
        // /a.jpg, and only /a.jpg is uploaded.
        for (int i = 0; i < attachList.size(); i++) {
            CreateLiftFixOrderBean.AttachListEntity entity = attachList.get(i);
            if (!PathUtils.isHttpUrl(entity.adjunctUrl)) {
                if (PathUtils.fileExists(entity.adjunctUrl)) {
                    imageUrls.add(entity.adjunctUrl);
                    remainingAttachments.add(entity);
                }
            } else {
                remainingAttachments.add(entity);
            }
        }
        // Skipped for an empty list, which leaves nothing to rebuild.
        if (!CollectionUtils.isEmpty(createFixOrder.attachCreateList)) {
            createFixOrder.attachCreateList.clear();
            createFixOrder.attachCreateList.addAll(remainingAttachments);
        }
        if (imageUrls.isEmpty()) {
            submitCreateOrder();
        } else {
            uploadImages(imageUrls, UploadType.createType);
        }
    }

    /**
     * Works on replyList.get(0) only and recurses after dropping or sending it; once the list is
     * empty it falls through to the handle, inspection or final stage in the same order as
     * startProcessing.
     */
    private void uploadReplies() {
        if (replyList.isEmpty()) {
            if (null != handleRequest) {
                uploadHandleAttachments();
            } else if (checkItemRequest != null && !CollectionUtils.isEmpty(checkItemRequest.liftInspectionItemVoList)) {
                startCheckItems();
            } else {
                dispatchNextStep();
            }
            return;
        }

        OrderReplyEntity replyEntity = replyList.get(0);
        String comment = replyEntity.orderReviewMemo;
        String audio = replyEntity.soundUrl;

        // A reply with neither text nor audio is dropped without a request, and the next reply is
        // tried at once.
        if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(audio)) {
            replyList.remove(replyEntity);
            uploadReplies();
            return;
        }

        String audioPath = replyEntity.soundUrl;
        List<String> imagePaths = new ArrayList<>();
        List<AttachEntity> attachments = replyEntity.attachReplyList;
        List<AttachEntity> remainingAttachments = new ArrayList<>();

        // Only entries whose path names an existing file are kept, so attachReplyList ends up
        // holding exactly the uploaded images in upload order; the replyType branch of
        // onUploadFinished matches URLs to entries by that index.
        for (AttachEntity entity : attachments) {
            String path = entity.adjunctUrl;
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                imagePaths.add(path);
                remainingAttachments.add(entity);
            }
        }
        if (!CollectionUtils.isEmpty(replyEntity.attachReplyList)) {
            replyEntity.attachReplyList.clear();
            replyEntity.attachReplyList.addAll(remainingAttachments);
        }

        // Audio goes first; its success callback stores the returned URL as the head reply's
        // soundUrl and then uploads the images or submits.
        if (!TextUtils.isEmpty(audioPath)) {
            uploadAudioAndImages(audioPath, imagePaths);
        } else if (!imagePaths.isEmpty()) {
            uploadImages(imagePaths, UploadType.replyType);
        } else {
            submitReply();
        }
    }

    /**
     * Drops handle attachments whose file is gone; entries already holding an http URL are kept
     * and not uploaded again. A null list becomes an empty one on the request, so the later size
     * check has a list to compare.
     */
    private void uploadHandleAttachments() {
        List<AttachEntity> attachments = handleRequest.attachHandleList;
        if (attachments == null) {
            attachments = new ArrayList<>();
            handleRequest.attachHandleList = attachments;
        }
        List<String> imagePaths = new ArrayList<>();
        List<AttachEntity> remainingAttachments = new ArrayList<>();

        // An entry with an http URL is kept as is; with a URL, an existing /a and a missing /b,
        // the list becomes the URL and /a, and only /a is uploaded.
        for (int i = 0; i < attachments.size(); i++) {
            AttachEntity entity = attachments.get(i);
            if (PathUtils.isHttpUrl(entity.adjunctUrl)) {
                remainingAttachments.add(entity);
            } else if (PathUtils.fileExists(entity.adjunctUrl)) {
                imagePaths.add(entity.adjunctUrl);
                remainingAttachments.add(entity);
            }
        }
        if (!CollectionUtils.isEmpty(handleRequest.attachHandleList)) {
            handleRequest.attachHandleList.clear();
            handleRequest.attachHandleList.addAll(remainingAttachments);
        }
        if (imagePaths.isEmpty()) {
            submitHandle();
        } else {
            uploadImages(imagePaths, UploadType.handleType);
        }
    }

    /**
     * Resets abnormalJobs and restarts from the first item, so a rerun after a failure processes
     * every item again.
     */
    private void startCheckItems() {
        if (abnormalJobs == null) {
            abnormalJobs = new ArrayList<>();
        } else {
            abnormalJobs.clear();
        }
        orderId = checkItemRequest.orderId;
        inspectionItemIterator = checkItemRequest.liftInspectionItemVoList.iterator();
        processNextInspectionItem();
    }

    /**
     * Handles one item per call: the item either uploads its images and resumes here from
     * onUploadFinished, or recurses straight to the next item. When the items run out, the whole
     * request is submitted.
     */
    private void processNextInspectionItem() {
        if (inspectionItemIterator.hasNext()) {
            currentInspectionItem = inspectionItemIterator.next();
            if (currentInspectionItem.getmAbnornalCreateJobBean() != null) {
                abnormalJobs.add(currentInspectionItem.getmAbnornalCreateJobBean());
            }
            if (currentInspectionItem != null && !CollectionUtils.isEmpty(currentInspectionItem.imageAttchList)) {
                List<AttachBean> attachments = currentInspectionItem.imageAttchList;
                List<String> validImagePaths = new ArrayList<>();
                List<AttachBean> remainingAttachments = new ArrayList<>();

                for (AttachBean bean : attachments) {
                    // Only URLs accepted by StringUtils.isPath are uploaded and kept; the list is
                    // rewritten to those so its size matches the count of returned URLs.
                    if (StringUtils.isPath(bean.getUrl())) {
                        validImagePaths.add(bean.getUrl());
                        remainingAttachments.add(bean);
                    }
                }
                if (!CollectionUtils.isEmpty(currentInspectionItem.imageAttchList)) {
                    currentInspectionItem.imageAttchList.clear();
                    currentInspectionItem.imageAttchList.addAll(remainingAttachments);
                }
                if (!CollectionUtils.isEmpty(validImagePaths)) {
                    // The literal 8 equals UploadType.itemImageType, so the results reach the
                    // inspection-item branch of onUploadFinished.
                    uploadImages(validImagePaths, 8);
                } else {
                    processNextInspectionItem();
                }
            } else {
                processNextInspectionItem();
            }
        } else {
            submitCheckItems();
        }
    }

    /**
     * Repair takes precedence: when both a repair and a maintenance request exist, only the repair
     * chain runs before finishJob.
     */
    private void dispatchNextStep() {
        if (null != repairRequest) {
            uploadOldPartPics();
        } else if (null != maintainRequest) {
            uploadMaintainAttachments();
        } else {
            finishJob();
        }
    }

    /**
     * Unlike the other stages, the list is not rebuilt, so entries whose file is missing stay and
     * the size check in copyAdjunctUrls then fails: with three entries of which two files exist,
     * two URLs come back and no entry changes.
     */
    private void uploadMaintainAttachments() {
        List<AttachEntity> attachments = maintainRequest.attachFinishList;
        List<String> imagePaths = new ArrayList<>();

        if (!CollectionUtils.isEmpty(attachments)) {
            for (int i = 0; i < attachments.size(); i++) {
                AttachEntity entity = attachments.get(i);
                if (PathUtils.fileExists(entity.adjunctUrl)) {
                    imagePaths.add(entity.adjunctUrl);
                }
            }
        }
        if (imagePaths.isEmpty()) {
            submitMaintain();
        } else {
            uploadImages(imagePaths, UploadType.maintainType);
        }
    }

    /**
     * Walks the list backwards, so the rebuilt list and the upload paths are both reversed, in the
     * same order, and URL i from the upload belongs to entry i. For A, B, C with B missing, the
     * list becomes C, A.
     */
    private void uploadOldPartPics() {
        List<AttachEntity> attachments = repairRequest.oldPartPicList;
        if (attachments == null) {
            attachments = new ArrayList<>();
            repairRequest.oldPartPicList = attachments;
        }
        List<AttachEntity> remainingAttachments = new ArrayList<>();
        List<String> imagePaths = new ArrayList<>();

        for (int i = attachments.size() - 1; i > -1; i--) {
            AttachEntity entity = attachments.get(i);
            if (PathUtils.fileExists(entity.adjunctUrl)) {
                imagePaths.add(entity.adjunctUrl);
                remainingAttachments.add(entity);
            }
        }
        // attachments and repairRequest.oldPartPicList are the same list here, so the two clear
        // calls empty it once before the kept entries are added.
        if (!CollectionUtils.isEmpty(attachments)) {
            attachments.clear();
            repairRequest.oldPartPicList.clear();
            repairRequest.oldPartPicList.addAll(remainingAttachments);
        }
        // With nothing to upload, the chain goes straight on to the new-part pictures.
        if (imagePaths.isEmpty()) {
            uploadNewPartPics();
        } else {
            uploadImages(imagePaths, UploadType.oldPartType);
        }
    }

    /**
     * Same steps as uploadOldPartPics, reversed order included, for newPartPicList; it leads on to
     * the equipment pictures.
     */
    private void uploadNewPartPics() {
        List<AttachEntity> attachments = repairRequest.newPartPicList;
        if (attachments == null) {
            attachments = new ArrayList<>();
            repairRequest.newPartPicList = attachments;
        }
        List<AttachEntity> remainingAttachments = new ArrayList<>();
        List<String> imagePaths = new ArrayList<>();

        for (int i = attachments.size() - 1; i > -1; i--) {
            AttachEntity entity = attachments.get(i);
            if (PathUtils.fileExists(entity.adjunctUrl)) {
                imagePaths.add(entity.adjunctUrl);
                remainingAttachments.add(entity);
            }
        }
        if (!CollectionUtils.isEmpty(attachments)) {
            attachments.clear();
            repairRequest.newPartPicList.clear();
            repairRequest.newPartPicList.addAll(remainingAttachments);
        }
        if (imagePaths.isEmpty()) {
            uploadEquipPics();
        } else {
            uploadImages(imagePaths, UploadType.newPartType);
        }
    }

    /**
     * Looks only at the first equipment picture: an empty or missing path clears the whole list,
     * otherwise that single path is uploaded. Further entries are never uploaded.
     */
    private void uploadEquipPics() {
        List<AttachEntity> attachments = repairRequest.equipPicList;
        if (attachments != null && !attachments.isEmpty()) {
            String imagePath = attachments.get(0).adjunctUrl;
            if (TextUtils.isEmpty(imagePath)) {
                repairRequest.equipPicList.clear();
                submitRepairOrder();
            } else if (PathUtils.isFileMissing(imagePath)) {
                repairRequest.equipPicList.clear();
                submitRepairOrder();
            } else {
                List<String> imagePaths = new ArrayList<>();
                imagePaths.add(imagePath);
                uploadImages(imagePaths, UploadType.equipType);
            }
        } else {
            submitRepairOrder();
        }
    }

    /**
     * Last step after the inspection items were accepted: with no maintenance or repair pending it
     * removes the job and posts EV_CHECK_ITEM_SUCESS, otherwise it continues into
     * dispatchNextStep.
     */
    private void checkItemDone() {
        if (maintainRequest == null && repairRequest == null) {
            dismissLoading();
            removeOfflineJobFromCache();
            EventAction event = new EventAction<>(EventType.EV_CHECK_ITEM_SUCESS);
            if (!CollectionUtils.isEmpty(deletedJobs)) {
                // data1 and data2 are filled only when local create jobs were found and some were
                // reported deleted; data3 always carries the job.
                if (hasLocalCreateJobs) {
                    event.data1 = hasLocalCreateJobs;
                    event.data2 = deletedJobs;
                }
            }
            event.data3 = offlineJob;
            EventBus.getDefault().post(event);
        } else {
            dispatchNextStep();
        }
    }

    /**
     * Common end of the repair, maintenance and empty paths: removes the cached job and posts
     * OVER_JOB with the job as data3.
     */
    private void finishJob() {
        dismissLoading();
        removeOfflineJobFromCache();
        EventAction event = new EventAction<>(EventType.OVER_JOB);
        event.data3 = offlineJob;
        EventBus.getDefault().post(event);
    }

    /**
     * Records the paths, then uploads them; type is carried into onUploadFinished to pick the
     * attachments that receive the URLs. A failure reaches onRequestFailed with no exception, so
     * in offline mode it is never treated as dirty data.
     */
    private void uploadImages(List<String> paths, int type) {
        uploadedUrls.addAll(paths);
        LFUploadManager.getInstance().upload1MImg(paths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(String message) {
                onRequestFailed(null, message);
            }

            @Override
            public void onSuccessCallBack(List<String> urls) {
                onUploadFinished(urls, type);
            }
        });
    }

    /**
     * Used only for the head reply; a failed audio upload stops the chain through onRequestFailed
     * before any image is sent.
     */
    private void uploadAudioAndImages(String audioPath, List<String> imagePaths) {
        LFUploadManager.getInstance().uploadAudio(audioPath, new LFUploadManager.LFUploadAudioCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(String message) {
                onRequestFailed(null, message);
            }

            @Override
            public void onSuccessCallBack(String soundUrl) {
                // Written to the head reply, which is the one submitReply sends next.
                replyList.get(0).soundUrl = soundUrl;
                if (imagePaths.isEmpty()) {
                    submitReply();
                } else {
                    uploadImages(imagePaths, UploadType.replyType);
                }
            }
        });
    }

    /**
     * Maps an upload type to the adjunctType stored on the attachment: oldPartType 2 gives 6 and
     * replyType 7 gives 2, and any type not listed, such as createType, gives -1.
     */
    private int mapUploadTypeToAdjunct(int type) {
        int adjunctType = -1;
        if (type == UploadType.handleType) {
            adjunctType = 3;
        } else if (type == UploadType.oldPartType) {
            adjunctType = 6;
        } else if (type == UploadType.newPartType) {
            adjunctType = 7;
        } else if (type == UploadType.equipType) {
            adjunctType = 5;
        } else if (type == UploadType.checkItemType) {
            adjunctType = 8;
        } else if (type == UploadType.maintainType) {
            adjunctType = 9;
        } else if (type == UploadType.replyType) {
            adjunctType = 2;
        } else if (type == UploadType.itemImageType) {
            adjunctType = 10;
        }
        return adjunctType;
    }

    /**
     * Dispatches on type to write the returned URLs into the uploaded attachments, then calls the
     * next step of that stage. An empty or null URL list only dismisses the loading dialog and
     * ends the run with no event.
     */
    private void onUploadFinished(List<String> urls, int type) {
        if (CollectionUtils.isEmpty(urls)) {
            dismissLoading();
            return;
        }
        int i, size;
        if (type == UploadType.handleType) {
            // URLs are copied into the entries that do not hold one yet, only when the counts agree.
            // Otherwise the entries keep their local paths and the stage is submitted anyway.
            int localCount = 0;
            if (handleRequest.attachHandleList != null) {
                for (AttachEntity attach : handleRequest.attachHandleList) {
                    if (!PathUtils.isHttpUrl(attach.adjunctUrl)) {
                        localCount++;
                    }
                }
            }
            if (!CollectionUtils.isEmpty(handleRequest.attachHandleList)
                    && localCount == urls.size()) {
                int next = 0;
                for (i = 0, size = handleRequest.attachHandleList.size(); i < size; i++) {
                    AttachEntity attach = handleRequest.attachHandleList.get(i);
                    if (PathUtils.isHttpUrl(attach.adjunctUrl)) {
                        continue;
                    }
                    attach.adjunctType = mapUploadTypeToAdjunct(type);
                    attach.adjunctUrl = urls.get(next++);
                }
            }
            submitHandle();
        } else if (type == UploadType.oldPartType) {
            // URLs are copied by index only when the counts agree; otherwise the local paths stay
            // and the chain still moves on to the new-part pictures.
            if (!CollectionUtils.isEmpty(repairRequest.oldPartPicList)
                    && repairRequest.oldPartPicList.size() == urls.size()) {
                for (i = 0, size = repairRequest.oldPartPicList.size(); i < size; i++) {
                    AttachEntity attach = repairRequest.oldPartPicList.get(i);
                    attach.adjunctType = mapUploadTypeToAdjunct(type);
                    attach.adjunctUrl = urls.get(i);
                }
            }
            uploadNewPartPics();
        } else if (type == UploadType.newPartType) {
            if (!CollectionUtils.isEmpty(repairRequest.newPartPicList)
                    && repairRequest.newPartPicList.size() == urls.size()) {
                for (i = 0, size = repairRequest.newPartPicList.size(); i < size; i++) {
                    AttachEntity attach = repairRequest.newPartPicList.get(i);
                    attach.adjunctType = mapUploadTypeToAdjunct(type);
                    attach.adjunctUrl = urls.get(i);
                }
            }
            uploadEquipPics();
        } else if (type == UploadType.equipType) {
            // equipPicList can hold more entries than the one picture uploaded, in which case the
            // counts differ and nothing is copied.
            if (!CollectionUtils.isEmpty(repairRequest.equipPicList)
                    && repairRequest.equipPicList.size() == urls.size()) {
                for (i = 0, size = repairRequest.equipPicList.size(); i < size; i++) {
                    AttachEntity attach = repairRequest.equipPicList.get(i);
                    attach.adjunctType = mapUploadTypeToAdjunct(type);
                    attach.adjunctUrl = urls.get(i);
                }
            }
            submitRepairOrder();
        } else if (type == UploadType.itemImageType) {
            // Joins the URLs with commas as the item content: two URLs u1 and u2 give u1,u2.
            StringBuilder imageList = new StringBuilder();
            for (i = 0, size = urls.size(); i < size; i++) {
                if (i == 0) {
                    imageList.append(urls.get(0));
                } else {
                    imageList.append("," + urls.get(i));
                }
            }
            currentInspectionItem.setItemContent(imageList.toString());
            ArrayList<AttachBean> imageAttaches = currentInspectionItem.imageAttchList;
            // Each uploaded URL becomes an item attachment that keeps the location and time of the
            // local image at the same index.
            if (!CollectionUtils.isEmpty(imageAttaches)
                    && imageAttaches.size() == urls.size()) {
                for (i = 0, size = imageAttaches.size(); i < size; i++) {
                    AttachBean attach = imageAttaches.get(i);
                    OrderLiftInspectionItemVo.AttachEntity itemAttach = new OrderLiftInspectionItemVo.AttachEntity();
                    itemAttach.setAdjunctUrl(urls.get(i));
                    itemAttach.setLocation(attach.getLocation());
                    itemAttach.setLocationTime(attach.getLocationTime());
                    currentInspectionItem.imageList.add(itemAttach);
                }
            }
            processNextInspectionItem();
        } else if (type == UploadType.maintainType) {
            // Copies only when every entry of the list was uploaded; see
            // uploadMaintainAttachments.
            copyAdjunctUrls(maintainRequest.attachFinishList, urls);
            submitMaintain();
        } else if (type == UploadType.replyType) {
            // attachReplyList was rebuilt to the uploaded images, so after a full upload the
            // counts agree and URL i goes to entry i.
            List<AttachEntity> replyAttachments = replyList.get(0).attachReplyList;
            if (!CollectionUtils.isEmpty(replyAttachments)
                    && replyAttachments.size() == urls.size()) {
                for (i = 0, size = replyAttachments.size(); i < size; i++) {
                    AttachEntity attach = replyAttachments.get(i);
                    attach.adjunctType = mapUploadTypeToAdjunct(type);
                    attach.adjunctUrl = urls.get(i);
                }
            }
            submitReply();
        } else if (type == UploadType.createType) {
            // Same count rule as the handle branch, but adjunctType is left as it was. For a URL,
            // /a and /b with returned u1 and u2, the list becomes the URL, u1 and u2.
            int localCount = 0;
            if (createFixOrder.attachCreateList != null) {
                for (CreateLiftFixOrderBean.AttachListEntity attach : createFixOrder.attachCreateList) {
                    if (!PathUtils.isHttpUrl(attach.adjunctUrl)) {
                        localCount++;
                    }
                }
            }
            if (!CollectionUtils.isEmpty(createFixOrder.attachCreateList)
                    && localCount == urls.size()) {
                int next = 0;
                for (i = 0, size = createFixOrder.attachCreateList.size(); i < size; i++) {
                    CreateLiftFixOrderBean.AttachListEntity attach = createFixOrder.attachCreateList.get(i);
                    if (!PathUtils.isHttpUrl(attach.adjunctUrl)) {
                        attach.adjunctUrl = urls.get(next++);
                    }
                }
            }
            submitCreateOrder();
        }
    }

    /**
     * Reports an analytics point, then sends the handle request. A failure without an
     * HttpException goes through onRequestFailed; one with an exception only resets the status,
     * dismisses the dialog and shows the message, without saving the job or posting an event.
     */
    private void submitHandle() {
        if (isOfflineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.handleOrderPath, "离线-工单-执行", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.handleOrderPath, "工单详情-执行", ReportBusinessType.ELEV.name());
        }
        OrderRequest.getInstance().handleOrder(handleRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String string) {
                if (httpException == null) {
                    onRequestFailed(httpException, string);
                } else {
                    offlineJob.setStatus(0);
                    dismissLoading();
                    showToast(string);
                }

            }

            @Override
            public void onSuccessCallBack(String result) {
                handleCreateResponse(result);
            }
        });
    }

    /**
     * Reads the integer code of the handle response; 0 and 1 count as success, while any other
     * code, or a body without a readable code, goes to onRequestFailed with an empty message.
     */
    private void handleCreateResponse(String result) {
        try {
            JSONObject jSonObject = new JSONObject(result);
            Integer code = jSonObject.getInt("code");
            if (code == 0 || code == 1) {
                dismissLoading();
                afterCheckItem();
            } else {
                onRequestFailed(null, "");
            }
        } catch (JSONException e) {
            onRequestFailed(null, "");
        }
    }

    /**
     * Next step after the handle request: with nothing else pending it removes the job and posts
     * JOB_SETDO_CALLBACK; otherwise inspection items run if present, then repair or maintenance.
     */
    private void afterCheckItem() {
        if (maintainRequest == null && repairRequest == null && checkItemRequest == null) {
            dismissLoading();
            removeOfflineJobFromCache();
            EventAction event = new EventAction<>(EventType.JOB_SETDO_CALLBACK);
            event.data1 = offlineJob;
            EventBus.getDefault().post(event);
        } else if (checkItemRequest != null && !CollectionUtils.isEmpty(checkItemRequest.liftInspectionItemVoList)) {
            startCheckItems();
        } else {
            dispatchNextStep();
        }
    }

    /**
     * Merges the three picture lists into attachFinishList in the order new, old, equipment, then
     * sets them to null, so the request carries only the merged list. When all three are empty, as
     * after an earlier attempt nulled them, the previous merged list is sent again.
     */
    private void submitRepairOrder() {
        List<AttachEntity> previousFinishList = repairRequest.attachFinishList;
        repairRequest.attachFinishList = new ArrayList<>();
        List<AttachEntity> tempNewList = repairRequest.newPartPicList;
        List<AttachEntity> tempOldList = repairRequest.oldPartPicList;
        List<AttachEntity> tempEquipList = repairRequest.equipPicList;
        if (tempNewList != null) {
            repairRequest.attachFinishList.addAll(tempNewList);
        }
        if (tempOldList != null) {
            repairRequest.attachFinishList.addAll(tempOldList);
        }
        if (tempEquipList != null) {
            repairRequest.attachFinishList.addAll(tempEquipList);
        }
        if (CollectionUtils.isEmpty(tempNewList) && CollectionUtils.isEmpty(tempOldList)
                && CollectionUtils.isEmpty(tempEquipList) && previousFinishList != null) {
            repairRequest.attachFinishList.addAll(previousFinishList);
        }
        repairRequest.oldPartPicList = null;
        repairRequest.newPartPicList = null;
        repairRequest.equipPicList = null;
        if (isOfflineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "离线-工单-维修工单完成", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "工单详情-维修工单完成", ReportBusinessType.ELEV.name());
        }
        // A success goes through handleSubmitRepairResponse to finishJob.
        ElevatorJobApi.getInstance().completeRepair(repairRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String string) {
                onRequestFailed(httpException, string);
            }

            @Override
            public void onSuccessCallBack(String result) {
                handleSubmitRepairResponse(result);
            }
        });
    }

    /**
     * Codes 0 and 1 are accepted; anything else, including a body that cannot be parsed, is
     * handled as a failed request.
     */
    private void handleSubmitRepairResponse(String response) {
        try {
            JSONObject jSonObject = new JSONObject(response);
            Integer code = jSonObject.getInt("code");
            if (code == 0 || code == 1) {
                dismissLoading();
                finishJob();
            } else {
                onRequestFailed(null, "");
            }
        } catch (JSONException e) {
            onRequestFailed(null, "");
        }
    }

    /**
     * Same check as handleSubmitRepairResponse, applied to the maintenance response.
     */
    private void handleRepairResponse(String response) {
        try {
            JSONObject jSonObject = new JSONObject(response);
            Integer code = jSonObject.getInt("code");
            if (code == 0 || code == 1) {
                dismissLoading();
                finishJob();
            } else {
                onRequestFailed(null, "");
            }
        } catch (JSONException e) {
            onRequestFailed(null, "");
        }
    }

    /**
     * Copies by index only when both lists have the same size, otherwise leaves the list
     * untouched. It is reached only after at least one entry of the list was uploaded, so list is
     * never null there.
     */
    private void copyAdjunctUrls(List<AttachEntity> list, List<String> urls) {
        if (list.size() == urls.size()) {
            for (int i = 0, size = list.size(); i < size; i++) {
                AttachEntity attach = list.get(i);
                attach.adjunctUrl = urls.get(i);
            }
        }
    }

    /**
     * Analytics point, then the maintenance request; its response is judged by
     * handleRepairResponse.
     */
    private void submitMaintain() {
        if (isOfflineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "离线-工单-保养工单完成", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "工单详情-保养工单完成", ReportBusinessType.ELEV.name());
        }
        ElevatorJobApi.getInstance().completeMaintenance(maintainRequest,
                new HttpRequestAbstractCallBack() {
                    @Override
                    public void onStartCallBack() {
                    }

                    @Override
                    public void onFailureCallBack(HttpException httpException, String string) {
                        onRequestFailed(httpException, string);
                    }

                    @Override
                    public void onSuccessCallBack(String result) {
                        handleRepairResponse(result);
                    }
                });
    }

    /**
     * Called after each reply succeeds. Any handle, maintain or repair request or inspection item
     * still pending sends
     * control back into uploadReplies, whose empty-list branch moves on to the next stage.
     */
    private void checkReplyCompletion() {
        if (replyList.isEmpty() && handleRequest == null && maintainRequest == null && repairRequest == null
                && (checkItemRequest == null || CollectionUtils.isEmpty(checkItemRequest.liftInspectionItemVoList))) {
            dismissLoading();
            removeOfflineJobFromCache();
            EventAction event = new EventAction<>(EventType.JOB_REPLY_CALLBACK);
            event.data1 = offlineJob;
            EventBus.getDefault().post(event);
        } else {
            uploadReplies();
        }
    }

    /**
     * Drops the job from the store kept by OfflineJobManager.
     */
    private void removeOfflineJobFromCache() {
        OfflineJobManager.getInstance().removeJob(offlineJob);
    }


    /**
     * Removes the job and posts OFFLINE_DELETE_DIRTY_DATA with it; reached only for
     * offlineErrorCode in offline mode.
     */
    private void handleDirtyData() {
        removeOfflineJobFromCache();
        EventAction event = new EventAction<>(EventType.OFFLINE_DELETE_DIRTY_DATA);
        event.data1 = offlineJob;
        EventBus.getDefault().post(event);
    }

    /**
     * Common failure path: resets the status to 0 and saves the job before any event, so the
     * stored copy holds the reset status. In online mode nothing is posted or shown when saving
     * fails.
     */
    private void onRequestFailed(HttpException httpException, String message) {
        offlineJob.setStatus(0);
        boolean saveSuccess = OfflineJobManager.getInstance().saveJob(offlineJob);
        dismissLoading();
        if (isOfflineMode) {
            // jobType 9 is reported as a create failure whatever the error code.
            if (jobType == 9) {
                //创建工单的本地任务
                offlineJob.setErrorMsg(message);
                EventAction event = new EventAction<>(EventType.EV_CREATE_JOB_FAIL);
                event.data1 = offlineJob;
                EventBus.getDefault().post(event);
            } else {
                // Only a non-null exception carrying offlineErrorCode deletes the job; upload
                // failures and non-OK responses pass null and are reported instead.
                if (httpException != null && httpException.getErrorCode() == offlineErrorCode) {
                    //此错误码需要删除本地缓存
                    handleDirtyData();
                } else {
                    offlineJob.setErrorMsg(message);
                    EventAction event = new EventAction<>(EventType.JOB_OVER_OFFLINE_CALLBACK);
                    event.data1 = offlineJob;
                    EventBus.getDefault().post(event);
                }
            }
        } else if (saveSuccess) {
            // 提交动作的请求失败
            if (jobType == 1) {
                // With the network up the message is shown and a per-type event posted; with it
                // down only the offline prompt is shown. The branches below follow the same
                // pattern.
                if (NetWorkUtils.isNetOK(context)) {
                    showToast(message);
                    EventAction event = new EventAction<>(EventType.JOB_SETDO_OFFLINE_CALLBACK);
                    event.data1 = offlineJob;
                    EventBus.getDefault().post(event);
                } else {
                    showToastById(R.string.promptmsg_offlinejob);
                }
            } else if (jobType == 2) {
                if (NetWorkUtils.isNetOK(context)) {
                    showToast(message);
                    EventAction event = new EventAction<>(EventType.JOB_REPLY_OFFLINE_CALLBACK);
                    event.data1 = offlineJob;
                    EventBus.getDefault().post(event);
                } else {
                    showToastById(R.string.promptmsg_offlinejob);
                }
            } else if (jobType == 4) {
                // 电梯巡检
                if (NetWorkUtils.isNetOK(context)) {
                    showToast(message);
                    EventAction event = new EventAction<>(EventType.EV_CHECK_ITEM_SUBMIT_CALLBACK);
                    event.data1 = offlineJob;
                    EventBus.getDefault().post(event);
                } else {
                    showToastById(R.string.promptmsg_offlinejob);
                }
            } else if (jobType == 9) {
                if (NetWorkUtils.isNetOK(context)) {
                    showToast(message);
                    EventAction event = new EventAction<>(EventType.EV_CREATE_JOB_FAIL);
                    event.data1 = offlineJob;
                    EventBus.getDefault().post(event);
                } else {
                    showToastById(R.string.promptmsg_offlinejob);
                }
            } else {
                if (NetWorkUtils.isNetOK(context)) {
                    showToast(message);
                    EventAction event = new EventAction<>(EventType.JOB_OVER_OFFLINE_CALLBACK);
                    event.data1 = offlineJob;
                    EventBus.getDefault().post(event);
                } else {
                    showToastById(R.string.promptmsg_offlinejob);
                }
            }
        }
    }


    /**
     * Sends all inspection items in one request, after the images of every item were uploaded.
     */
    private void submitCheckItems() {
        ElevatorJobApi.getInstance().submitCheckItems(checkItemRequest, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onLoadingCallBack(long current, long total, boolean isUploading) {
                super.onLoadingCallBack(current, total, isUploading);
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String string) {
                onRequestFailed(httpException, string);
            }

            @Override
            public void onCacheCallBack(String result) {
                super.onCacheCallBack(result);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // With no abnormal type-5 item and no orderId, nothing else is looked up.
                // Otherwise stored create jobs whose fix order belongs to this orderId are sent
                // before the inspection is finished.
                if (!hasAbnormalItem(checkItemRequest.getLiftInspectionItemVoList())
                        && TextUtils.isEmpty(orderId)) {
                    OfflineFileUtils.deleteOfflineFile("crm/ev/check_item", checkItemRequest.getOrderId());
                    checkItemDone();
                } else {
                    // Type 9 marks the stored create-order jobs, as in onRequestFailed.
                    List<OfflineJobBean> offlineJobBeanList = OfflineJobManager.getInstance().getJobsByType(9);
                    if (!CollectionUtils.isEmpty(offlineJobBeanList)) {
                        List<OfflineJobBean> offlineJobBeanListNew = new ArrayList<>();
                        // Set as soon as any type-9 job exists, even if none of them matches the
                        // order.
                        hasLocalCreateJobs = true;
                        for (Iterator<OfflineJobBean> offlineJobBeanIterator = offlineJobBeanList.iterator(); offlineJobBeanIterator.hasNext(); ) {
                            OfflineJobBean offlineJobBean = offlineJobBeanIterator.next();
                            // Jobs without a fix order cannot be matched and are removed from the
                            // fetched list.
                            if (offlineJobBean == null || offlineJobBean.getEvOfflineJobBean() == null || offlineJobBean.getEvOfflineJobBean().getFixOrderBean() == null) {
                                offlineJobBeanIterator.remove();
                                continue;
                            }
                            EvOfflineJobBean fixJobBean = offlineJobBean.getEvOfflineJobBean();
                            CreateLiftFixOrderBean fixOrderBean = fixJobBean.getFixOrderBean();
                            if (TextUtils.isEmpty(fixOrderBean.orderId + "")) {
                                offlineJobBeanIterator.remove();
                                continue;
                            }
                            /** 判断是同一个巡检任务 **/
                            if (!orderId.equals(fixOrderBean.orderId + "")) {
                                offlineJobBeanIterator.remove();
                                continue;
                            }

                            offlineJobBeanListNew.add(offlineJobBean);
                        }
                        Log.d("offlineJobBeanListNew", "offlineJobBeanListNew===" + offlineJobBeanListNew);
                        if (!CollectionUtils.isEmpty(offlineJobBeanListNew)) {
                            // checkItemDone runs from this callback only when it reports a
                            // non-empty list of deleted jobs; an empty or null list ends the run
                            // without a final event.
                            EvOfflineCreateJobRequest request = new EvOfflineCreateJobRequest(context, offlineJobBeanListNew, false, new EvOfflineCreateJobRequest.DeleteCallBack() {
                                @Override
                                public void onDeleteCallBack(List<OfflineJobBean> deleteJobs) {
                                    /** 删除本地的创建工单任务 **/
                                    if (!CollectionUtils.isEmpty(deleteJobs)) {
                                        if (deletedJobs == null) {
                                            deletedJobs = new ArrayList<>();
                                        } else {
                                            if (!CollectionUtils.isEmpty(deletedJobs)) {
                                                deletedJobs.clear();
                                            }
                                        }
                                        deletedJobs.addAll(deleteJobs);

                                        // The local inspection file for this order is deleted only
                                        // after the server accepted the items.
                                        OfflineFileUtils.deleteOfflineFile("crm/ev/check_item", checkItemRequest.getOrderId());
                                        checkItemDone();
                                    }
                                }
                            });
                            request.submit();
                        } else {
                            OfflineFileUtils.deleteOfflineFile("crm/ev/check_item", checkItemRequest.getOrderId());
                            checkItemDone();

                        }
                    } else {
                        OfflineFileUtils.deleteOfflineFile("crm/ev/check_item", checkItemRequest.getOrderId());
                        checkItemDone();
                    }

                }
            }
        });
    }

    /**
     * True when any item has type 5 and its abnormal-create flag set; an empty or null list gives
     * false.
     */
    private boolean hasAbnormalItem(List<OrderLiftInspectionItemVo> itemVoList) {
        if (!CollectionUtils.isEmpty(itemVoList)) {
            for (OrderLiftInspectionItemVo itemVo : itemVoList) {
                if (itemVo.getItemType() == 5 && itemVo.isItemAbnornalCreateJob()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Sends only the head reply. A response that is not OK leaves the reply in place and is
     * handled as a failed request.
     */
    private void submitReply() {
        if (isOfflineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.replyOrderPath, "离线-工单-回复", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.replyOrderPath, "工单详情-回复", ReportBusinessType.ELEV.name());
        }
        OrderRequest.getInstance().replyOrder(replyList.get(0), new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String string) {
                super.onFailureCallBack(httpException, string);
                onRequestFailed(httpException, string);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // The body is parsed with fastjson; a body that parses to null counts as not OK.
                BaseResponseBean baseResponseBean = JSON.parseObject(result, BaseResponseBean.class);
                if (baseResponseBean != null && baseResponseBean.isOk()) {
                    // The head is removed only on success, so a retry resumes with the first
                    // unsent reply.
                    replyList.remove(0);
                    checkReplyCompletion();
                } else {
                    onRequestFailed(null, "");
                }
            }
        });
    }

    /**
     * Public so it can be called directly; it shows no loading dialog itself. A response that is
     * not OK only dismisses the dialog and posts nothing, and the success event goes through
     * EventBusManager rather than EventBus.getDefault().
     */
    public void submitCreateOrder() {
        CreateFixOrderRequest.getInstance().createFixOrder(createFixOrder, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException httpException, String string) {
                super.onFailureCallBack(httpException, string);
                onRequestFailed(httpException, string);
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dismissLoading();
                BaseResponseBean baseResponseBean = JSON.parseObject(result, BaseResponseBean.class);
                if (baseResponseBean != null && baseResponseBean.isOk()) {
                    if (isOfflineMode) {
                        // 移除离线工单
                        removeOfflineJobFromCache();
                    } else {
                        showToast(baseResponseBean.getSuccessMsg());
                    }
                    EventAction event = new EventAction<>(EventType.EV_CREATE_JOB);
                    event.data1 = offlineJob;
                    EventBusManager.getInstance().post(event);
                }
            }
        });
    }


    /**
     * 上传类型 1: handle
     */
    static class UploadType {

        /**
         * Maps to adjunct type 3 in mapUploadTypeToAdjunct; these fields are not final, so the
         * comparisons there and in onUploadFinished read their current values.
         */
        public static int handleType = 1;

        /**
         * 上传类型 2: 旧件图片
         */
        public static int oldPartType = 2;

        /**
         * 上传类型 3: 新件图片
         */
        public static int newPartType = 3;

        /**
         * 上传类型 4: 所有电梯图片
         */
        public static int equipType = 4;

        /**
         * 上传类型 5: 电梯巡检
         */
        public static int checkItemType = 5;

        /**
         * 上传类型 6: 保养完成
         */
        public static int maintainType = 6;

        /**
         * 上传类型 7: 回复评论上传照片及音频
         */
        public static int replyType = 7;

        /**
         * 器材录入，上传巡检器材
         */
        public static int itemImageType = 8;

        /**
         * 上传类型 9: 创建工单上传照片
         */
        public static int createType = 9;
    }

}
