/*
 * Sends offline-saved elevator work orders to the server one job at a time, first uploading each
 * job's local attachment files and writing the returned URLs back into its request beans. Each
 * step is started from the callback of the step before, so the fields holding the current job's
 * beans, reply queue and inspection iterator are state that every step reads and changes. Within a
 * job the order is create (which ends the job on success), replies head first, handle, check
 * items, then repair pictures or maintenance. A finished job is removed and the next index starts;
 * network loss, a failed upload or a failed create, handle, check-item, repair or maintenance
 * request saves the job as it stands and stops the run.
 */
package com.calsalia.property.business.offline.webrequest;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.property.R;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.offline.bean.EvOfflineJobBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.elevator.storage.OfflineFileUtils;
import com.calsalia.property.elevator.request.CreateFixOrderRequest;
import com.calsalia.property.elevator.request.ElevatorJobApi;
import com.calsalia.property.elevator.request.OrderRequest;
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
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逐条同步离线电梯工单：依次上传创建、回复、处理、检查项、维修/保养阶段的附件并提交，
 * 当前工单完成后删除本地记录并处理下一条。
 */
public class OfflineWorkOrderSubmitter extends LoadingToastHelper {

    /**
     * Copied onto each attachment that onUploadSuccess fills in, but only when it is not null;
     * otherwise the entity keeps its own type name.
     */
    private String adjunctTypeName;
    /**
     * Written onto filled attachments only when non-zero, so zero means each entity keeps its own
     * review id.
     */
    private int orderReviewId;
    /**
     * Collects every local path handed to uploadImages during the run, across all jobs; nothing in
     * this class clears it.
     */
    private List<String> uploadedUrls;
    /**
     * Reply queue of the current job. Index 0 is always the reply being uploaded or sent, and it
     * is removed only after the server answers code 0.
     */
    private List<OrderReplyEntity> replyList;
    /**
     * Walks the current job's inspection items. It is kept in a field because each image upload
     * callback resumes the walk where it stopped.
     */
    private Iterator<OrderLiftInspectionItemVo> inspectionItemIterator;
    /**
     * Item whose images are being uploaded; the inspection branch of onUploadSuccess writes the
     * returned URLs into this item.
     */
    private OrderLiftInspectionItemVo inspectionItem;
    /**
     * Stage beans of the current job, copied from evJobBean in startCurrentJob. A null bean means
     * that stage is skipped, and later steps test these fields to decide what runs next.
     */
    private HandleOrderEntity handleOrder;
    private EvJobOverRepairRequestBean repairBean;
    private EvJobOverMaintainRequestBean maintainBean;
    private CreateLiftFixOrderBean createOrderBean;
    private EvCheckItemRequestBean checkItemBean;
    /**
     * Job being synced; notifySyncFinished saves it back and removeCurrentOfflineJob deletes it.
     */
    private OfflineJobBean offlineJob;
    private EvOfflineJobBean evJobBean;
    /**
     * Position in offlineJobs of the job being synced. totalCount is read once from the list size
     * in the constructor, and advanceJobIndex stops when the index reaches totalCount - 1.
     */
    private int currentIndex;
    private int totalCount;
    /**
     * Chooses the analytics labels on each submit and, when true, makes notifySyncFinished post
     * the offline sync callback event.
     */
    private boolean offlineMode;
    private List<OfflineJobBean> offlineJobs;

    /**
     * The job list must not be empty: startCurrentJob calls get(0) first, which throws
     * IndexOutOfBoundsException on an empty list.
     */
    public OfflineWorkOrderSubmitter(Context context, List<OfflineJobBean> offlineJobs, boolean offlineMode, int jobId) {
        super(context);
        this.offlineJobs = offlineJobs;
        this.offlineMode = offlineMode;
        this.currentIndex = 0;
        this.totalCount = offlineJobs.size();
        this.uploadedUrls = new ArrayList<>();
    }

    /**
     * Internal step codes passed from each upload to onUploadSuccess to pick which bean receives
     * the URLs; toAdjunctType turns them into the attachment type codes sent to the server.
     */
    static class UploadType {
        public static int handleAttachType = 1;
        public static int oldPartPicType = 2;
        public static int newPartPicType = 3;
        public static int equipPicType = 4;
        public static int inspectionImageType = 5;
        public static int maintainAttachType = 6;
        public static int replyAttachType = 7;
        public static int extraAttachType = 8;
        public static int createAttachType = 9;
    }

    /**
     * Entry point, also re-entered by advanceJobIndex for each later job. A null job, an empty job
     * id or a missing EvOfflineJobBean returns at once: the run ends there with no event posted,
     * the loading view left as it is and later jobs not started.
     */
    public void startCurrentJob() {
        offlineJob = offlineJobs.get(currentIndex);
        if (offlineJob == null || TextUtils.isEmpty(offlineJob.getJobid())) {
            return;
        }
        evJobBean = offlineJob.getEvOfflineJobBean();
        if (evJobBean == null) {
            return;
        }
        createOrderBean = evJobBean.getFixOrderBean();
        replyList = evJobBean.getOrderReplyEntity();
        handleOrder = evJobBean.getEvJobSetDoRequestBean();
        checkItemBean = evJobBean.getEvCheckItem();
        maintainBean = evJobBean.getMaintainBean();
        repairBean = evJobBean.getRepairBean();
        // Picks the first stage that has data. For example, a job holding only replies and a
        // repair bean goes to uploadReplyStep, and the repair step is reached later through the
        // reply chain. A job with a create bean ends after the create request, so any other stage
        // it holds is not sent in this run.
        if (createOrderBean != null) {
            uploadCreateAttachments();
        } else if (replyList != null && !replyList.isEmpty()) {
            uploadReplyStep();
        } else if (handleOrder != null) {
            uploadHandleAttachments();
        } else if (checkItemBean != null && !CollectionUtils.isEmpty(checkItemBean.liftInspectionItemVoList)) {
            startInspectionItems();
        } else {
            // Also reached when checkItemBean exists but has no inspection items; with neither
            // repair nor maintenance data the job is removed and the next one starts.
            dispatchRepairStep();
        }
    }

    private void uploadCreateAttachments() {
        // A null list is replaced by an empty one so the loop and onUploadSuccess can iterate it;
        // the bean then carries an empty list instead of null.
        if (createOrderBean.attachCreateList == null) {
            createOrderBean.attachCreateList = new ArrayList<>();
        }
        List<CreateLiftFixOrderBean.AttachListEntity> keepEntities = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < createOrderBean.attachCreateList.size(); i++) {
            if (i < 0 || i >= createOrderBean.attachCreateList.size()) {
                break;
            }
            CreateLiftFixOrderBean.AttachListEntity entity = createOrderBean.attachCreateList.get(i);
            // Keeps local files that still exist and entries already holding an http URL; only the
            // local files are uploaded. Missing files are dropped from the list.
            if (PathUtils.isHttpUrl(entity.adjunctUrl)) {
                keepEntities.add(entity);
            } else if (PathUtils.fileExists(entity.adjunctUrl)) {
                urls.add(entity.adjunctUrl);
                keepEntities.add(entity);
            }
        }
        // Rewrites the bean's own list in place so its local entries line up, in order, with the
        // uploaded paths; the create branch of onUploadSuccess relies on that order.
        if (!CollectionUtils.isEmpty(createOrderBean.attachCreateList)) {
            createOrderBean.attachCreateList.clear();
            createOrderBean.attachCreateList.addAll(keepEntities);
        }
        // With no local file left, for instance when every entry already holds an http URL, the
        // order is sent without any upload.
        if (urls.isEmpty()) {
            submitCreateOrder();
        } else {
            uploadImages(urls, UploadType.createAttachType);
        }
    }

    /**
     * Works on the head of replyList and recurses until the queue is empty, then falls through to
     * the next stage of the job the same way startCurrentJob does, except that the create stage is
     * not considered.
     */
    private void uploadReplyStep() {
        if (replyList.isEmpty()) {
            if (handleOrder != null) {
                uploadHandleAttachments();
            } else if (checkItemBean != null && !CollectionUtils.isEmpty(checkItemBean.liftInspectionItemVoList)) {
                startInspectionItems();
            } else {
                dispatchRepairStep();
            }
        } else {
            OrderReplyEntity entity = replyList.get(0);
            String reviewMemo = entity.orderReviewMemo;
            String soundUrl = entity.soundUrl;
            // A reply with neither memo text nor sound is dropped without a request; for example,
            // a queue of [empty, text] removes the first and goes on to upload the second.
            if (TextUtils.isEmpty(reviewMemo) && TextUtils.isEmpty(soundUrl)) {
                replyList.remove(entity);
                uploadReplyStep();
                return;
            }
            String soundPath = entity.soundUrl;
            List<String> urls = new ArrayList<>();
            List<AttachEntity> attachReplyList = entity.attachReplyList;
            List<AttachEntity> keepEntities = new ArrayList<>();
            // attachReplyList is iterated without a null test, so each queued reply that has text
            // or sound needs a list, even an empty one.
            for (AttachEntity attach : attachReplyList) {
                String path = attach.adjunctUrl;
                // Unlike the create and handle steps there is no http URL test: only a non-empty
                // path to an existing file is kept and uploaded, and every other entry is dropped
                // from the reply.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    urls.add(path);
                    keepEntities.add(attach);
                }
            }
            if (!CollectionUtils.isEmpty(entity.attachReplyList)) {
                entity.attachReplyList.clear();
                entity.attachReplyList.addAll(keepEntities);
            }
            // The sound file goes first; its callback then uploads the images or sends the reply,
            // so both uploads finish before submitReply reads the entity.
            if (!TextUtils.isEmpty(soundPath)) {
                uploadAudioThenImages(soundPath, urls);
            } else if (!urls.isEmpty()) {
                uploadImages(urls, UploadType.replyAttachType);
            } else {
                submitReply();
            }
        }
    }

    /**
     * Same keep rules as the create step: http URLs stay without upload, existing local files stay
     * and are uploaded, and anything else is removed from attachHandleList.
     */
    private void uploadHandleAttachments() {
        List<AttachEntity> attachHandleList = handleOrder.attachHandleList;
        if (attachHandleList == null) {
            attachHandleList = new ArrayList<>();
            handleOrder.attachHandleList = attachHandleList;
        }
        List<String> urls = new ArrayList<>();
        List<AttachEntity> keepEntities = new ArrayList<>();
        for (int i = 0; i < attachHandleList.size(); i++) {
            AttachEntity entity = attachHandleList.get(i);
            if (PathUtils.isHttpUrl(entity.adjunctUrl)) {
                keepEntities.add(entity);
            } else if (PathUtils.fileExists(entity.adjunctUrl)) {
                urls.add(entity.adjunctUrl);
                keepEntities.add(entity);
            }
        }
        if (!CollectionUtils.isEmpty(handleOrder.attachHandleList)) {
            handleOrder.attachHandleList.clear();
            handleOrder.attachHandleList.addAll(keepEntities);
        }
        // No local file means nothing to upload, so the handle request is sent straight away with
        // the kept entries.
        if (urls.isEmpty()) {
            submitHandleOrder();
        } else {
            uploadImages(urls, UploadType.handleAttachType);
        }
    }

    private void startInspectionItems() {
        // A fresh iterator per job, set only here, so each job's items are walked once from the
        // start.
        inspectionItemIterator = checkItemBean.liftInspectionItemVoList.iterator();
        uploadInspectionImages();
    }

    /**
     * Handles one item per call. An item with images uploads them and resumes from the inspection
     * branch of onUploadSuccess; an item without usable images recurses at once. When the iterator
     * is exhausted the check items are submitted.
     */
    private void uploadInspectionImages() {
        if (inspectionItemIterator.hasNext()) {
            inspectionItem = inspectionItemIterator.next();
            if (inspectionItem != null && !CollectionUtils.isEmpty(inspectionItem.imageAttchList)) {
                List<AttachBean> imageAttchList = inspectionItem.imageAttchList;
                List<String> keepPaths = new ArrayList<>();
                List<AttachBean> keepBeans = new ArrayList<>();
                for (AttachBean bean : imageAttchList) {
                    // Only entries whose URL StringUtils.isPath accepts are kept; the others are
                    // removed from the item before the upload.
                    if (StringUtils.isPath(bean.getUrl())) {
                        keepPaths.add(bean.getUrl());
                        keepBeans.add(bean);
                    }
                }
                if (!CollectionUtils.isEmpty(inspectionItem.imageAttchList)) {
                    inspectionItem.imageAttchList.clear();
                    inspectionItem.imageAttchList.addAll(keepBeans);
                }
                if (!CollectionUtils.isEmpty(keepPaths)) {
                    uploadImages(keepPaths, UploadType.inspectionImageType);
                } else {
                    uploadInspectionImages();
                }
            } else {
                uploadInspectionImages();
            }
        } else {
            submitCheckItems();
        }
    }

    /** 派发维修或保养阶段；两者都没有时结束当前工单 */
    private void dispatchRepairStep() {
        // Repair goes through old-part, new-part and equipment pictures, then submitRepairOrder.
        // Because a repair success ends the job, a job holding both a repair and a maintenance
        // bean sends only the repair.
        if (repairBean != null) {
            uploadOldPartPics();
        } else if (maintainBean != null) {
            uploadMaintainAttachments();
        } else {
            proceedAfterSubmit();
        }
    }

    /**
     * Runs after a handle request is accepted. Remaining check, repair or maintenance data
     * continues the job; otherwise the job is finished here. A checkItemBean with an empty item
     * list goes to dispatchRepairStep instead.
     */
    private void proceedInspection() {
        if (maintainBean != null || repairBean != null || checkItemBean != null) {
            if (checkItemBean != null && !CollectionUtils.isEmpty(checkItemBean.liftInspectionItemVoList)) {
                startInspectionItems();
            } else {
                dispatchRepairStep();
            }
        } else {
            removeCurrentOfflineJob();
            advanceJobIndex();
        }
    }

    private void uploadMaintainAttachments() {
        List<AttachEntity> attachFinishList = maintainBean.attachFinishList;
        List<String> keepPaths = new ArrayList<>();
        if (!CollectionUtils.isEmpty(attachFinishList)) {
            // Only paths are collected here, in list order; attachFinishList itself is not
            // filtered. assignAdjunctUrls writes the returned URLs only when the list size equals
            // the URL count.
            for (int i = 0; i < attachFinishList.size(); i++) {
                AttachEntity entity = attachFinishList.get(i);
                if (PathUtils.fileExists(entity.adjunctUrl)) {
                    keepPaths.add(entity.adjunctUrl);
                }
            }
        }
        if (keepPaths.isEmpty()) {
            submitMaintainOrder();
        } else {
            // Example: three entries with one missing file send two paths; two URLs come back
            // while the list still has three entries, so assignAdjunctUrls writes nothing and
            // every entry keeps its local path.
            uploadImages(keepPaths, UploadType.maintainAttachType);
        }
    }

    /**
     * Rebuilds oldPartPicList from existing files only and uploads them, or moves straight to the
     * new-part pictures when none are left.
     */
    private void uploadOldPartPics() {
        List<AttachEntity> oldPartPicList = repairBean.oldPartPicList;
        if (oldPartPicList == null) {
            oldPartPicList = new ArrayList<>();
            repairBean.oldPartPicList = oldPartPicList;
        }
        List<AttachEntity> keepEntities = new ArrayList<>();
        List<String> keepPaths = new ArrayList<>();
        // The loop runs from the end, so kept entities and paths are both in reverse order; for
        // example [a, b, c] with b missing becomes [c, a]. Both lists share that order, which
        // keeps the positional URL mapping in onUploadSuccess matched.
        for (int i = oldPartPicList.size() - 1; i > -1; i--) {
            AttachEntity entity = oldPartPicList.get(i);
            if (PathUtils.fileExists(entity.adjunctUrl)) {
                keepPaths.add(entity.adjunctUrl);
                keepEntities.add(entity);
            }
        }
        if (!CollectionUtils.isEmpty(oldPartPicList)) {
            // oldPartPicList and repairBean.oldPartPicList are the same list object here, so these
            // two clears empty it once before the kept entities go back in.
            oldPartPicList.clear();
            repairBean.oldPartPicList.clear();
            repairBean.oldPartPicList.addAll(keepEntities);
        }
        if (keepPaths.isEmpty()) {
            uploadNewPartPics();
        } else {
            uploadImages(keepPaths, UploadType.oldPartPicType);
        }
    }

    /**
     * Same steps as the old-part pictures, also in reverse order, then continues with the
     * equipment pictures.
     */
    private void uploadNewPartPics() {
        List<AttachEntity> newPartPicList = repairBean.newPartPicList;
        if (newPartPicList == null) {
            newPartPicList = new ArrayList<>();
            repairBean.newPartPicList = newPartPicList;
        }
        List<AttachEntity> keepEntities = new ArrayList<>();
        List<String> keepPaths = new ArrayList<>();
        for (int i = newPartPicList.size() - 1; i > -1; i--) {
            AttachEntity entity = newPartPicList.get(i);
            if (PathUtils.fileExists(entity.adjunctUrl)) {
                keepPaths.add(entity.adjunctUrl);
                keepEntities.add(entity);
            }
        }
        if (!CollectionUtils.isEmpty(newPartPicList)) {
            newPartPicList.clear();
            repairBean.newPartPicList.clear();
            repairBean.newPartPicList.addAll(keepEntities);
        }
        if (keepPaths.isEmpty()) {
            uploadEquipPics();
        } else {
            uploadImages(keepPaths, UploadType.newPartPicType);
        }
    }

    /**
     * Every equipment picture whose file exists is uploaded. An empty path or a missing file in
     * the first entry clears the whole list before the repair order is sent.
     */
    private void uploadEquipPics() {
        List<AttachEntity> equipPicList = repairBean.equipPicList;
        if (equipPicList == null || equipPicList.isEmpty()) {
            submitRepairOrder();
            return;
        }
        String path = equipPicList.get(0).adjunctUrl;
        if (TextUtils.isEmpty(path)) {
            repairBean.equipPicList.clear();
            submitRepairOrder();
        } else if (PathUtils.isFileMissing(path)) {
            repairBean.equipPicList.clear();
            submitRepairOrder();
        } else {
            List<String> keepPaths = new ArrayList<>();
            List<AttachEntity> keepEntities = new ArrayList<>();
            // This loop runs forward, so the list keeps its original order without the missing
            // files; the list is replaced even when nothing was filtered out.
            for (AttachEntity entity : equipPicList) {
                if (PathUtils.fileExists(entity.adjunctUrl)) {
                    keepPaths.add(entity.adjunctUrl);
                    keepEntities.add(entity);
                }
            }
            equipPicList.clear();
            equipPicList.addAll(keepEntities);
            uploadImages(keepPaths, UploadType.equipPicType);
        }
    }

    /**
     * Shared uploader for every image step. The network test comes before the upload; when it
     * fails, the job is saved as it stands and the run stops. A successful upload goes to
     * onUploadSuccess with uploadType naming the step to resume, and a failed one also saves the
     * job and stops.
     */
    private void uploadImages(List<String> paths, int uploadType) {
        if (!NetWorkUtils.isNetOK(context)) {
            dismissLoading();
            notifySyncFinished();
            return;
        }
        uploadedUrls.addAll(paths);
        LFUploadManager.getInstance().upload1MImg(paths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(List<String> urls) {
                onUploadSuccess(urls, uploadType);
            }

            @Override
            public void onFailureCallBack(String msg) {
                dismissLoading();
                notifySyncFinished();
            }
        });
    }

    /**
     * Maps the returned URLs back onto the stored entities by position, so each list must hold the
     * kept entities in the same order as the paths that were sent. Handle and create entries that
     * already hold an http URL are skipped. When a list is empty or the number of entries to fill
     * differs from the number of returned URLs, the entities keep their local paths and the
     * next step still runs. An empty or null result only hides the loading view and stops the run;
     * the job is not saved and no event is posted.
     */
    private void onUploadSuccess(List<String> urls, int uploadType) {
        if (urls == null || urls.isEmpty()) {
            dismissLoading();
            return;
        }
        int index, size;
        if (uploadType == UploadType.handleAttachType) { // 处理图片
            // Counts entries without an http URL; after uploadHandleAttachments filtered the list,
            // this equals the number of paths sent. Example: [http, local1, local2] gives 2, and
            // with two URLs returned local1 gets urls[0] and local2 gets urls[1] while the http
            // entry is left alone.
            int localCount = 0;
            for (AttachEntity attach : handleOrder.attachHandleList) {
                if (!PathUtils.isHttpUrl(attach.adjunctUrl)) {
                    localCount++;
                }
            }
            if (CollectionUtils.isEmpty(handleOrder.attachHandleList) || localCount != urls.size()) {
            } else {
                int next = 0;
                for (index = 0, size = handleOrder.attachHandleList.size(); index < size; index++) {
                    AttachEntity entity = handleOrder.attachHandleList.get(index);
                    if (PathUtils.isHttpUrl(entity.adjunctUrl)) {
                        continue;
                    }
                    entity.adjunctType = toAdjunctType(uploadType);
                    if (adjunctTypeName != null) {
                        entity.adjunctTypeName = adjunctTypeName;
                    }
                    // next advances only on local entries, so entries that already hold an http
                    // URL do not use up a returned URL.
                    entity.adjunctUrl = urls.get(next++);
                    if (orderReviewId != 0) {
                        entity.orderReviewId = orderReviewId;
                    }
                }
            }
            submitHandleOrder();
        } else if (uploadType == UploadType.oldPartPicType) { // 原件
            // Sizes are compared on the whole list because uploadOldPartPics left only the entries
            // that were uploaded, in the same reversed order as the paths.
            if (CollectionUtils.isEmpty(repairBean.oldPartPicList) || repairBean.oldPartPicList.size() != urls.size()) {

            } else {
                for (index = 0, size = repairBean.oldPartPicList.size(); index < size; index++) {
                    AttachEntity entity01 = repairBean.oldPartPicList.get(index);
                    entity01.adjunctType = toAdjunctType(uploadType);
                    if (adjunctTypeName != null) {
                        entity01.adjunctTypeName = adjunctTypeName;
                    }
                    entity01.adjunctUrl = urls.get(index);
                    if (orderReviewId != 0) {
                        entity01.orderReviewId = orderReviewId;
                    }
                }
            }
            uploadNewPartPics();
        } else if (uploadType == UploadType.newPartPicType) { // 新件
            if (CollectionUtils.isEmpty(repairBean.newPartPicList) || repairBean.newPartPicList.size() != urls.size()) {

            } else {
                for (index = 0, size = repairBean.newPartPicList.size(); index < size; index++) {
                    AttachEntity entity02 = repairBean.newPartPicList.get(index);
                    entity02.adjunctType = toAdjunctType(uploadType);
                    if (adjunctTypeName != null) {
                        entity02.adjunctTypeName = adjunctTypeName;
                    }
                    entity02.adjunctUrl = urls.get(index);
                    if (orderReviewId != 0) {
                        entity02.orderReviewId = orderReviewId;
                    }
                }
            }
            uploadEquipPics();
        } else if (uploadType == UploadType.equipPicType) { // 设备
            if (CollectionUtils.isEmpty(repairBean.equipPicList) || repairBean.equipPicList.size() != urls.size()) {

            } else {
                for (index = 0, size = repairBean.equipPicList.size(); index < size; index++) {
                    AttachEntity entity03 = repairBean.equipPicList.get(index);
                    entity03.adjunctType = toAdjunctType(uploadType);
                    if (adjunctTypeName != null) {
                        entity03.adjunctTypeName = adjunctTypeName;
                    }
                    entity03.adjunctUrl = urls.get(index);
                    if (orderReviewId != 0) {
                        entity03.orderReviewId = orderReviewId;
                    }
                }
            }
            submitRepairOrder();
        } else if (uploadType == UploadType.inspectionImageType) { // 巡检图片
            // Joins the URLs with commas into the item content, for example [u1, u2] gives
            // "u1,u2"; the content is set even when the counts below differ.
            StringBuilder urlsBuilder = new StringBuilder();
            for (index = 0; index < urls.size(); index++) {
                if (index == 0) {
                    urlsBuilder.append(urls.get(0));
                } else {
                    urlsBuilder.append("," + urls.get(index));
                }
            }
            inspectionItem.setItemContent(urlsBuilder.toString());
            ArrayList<AttachBean> attachBeanList = inspectionItem.imageAttchList;
            // When the counts match, each URL becomes a new entity appended to imageList with the
            // location and time of the matching local image; imageAttchList itself keeps the local
            // paths.
            if (CollectionUtils.isEmpty(attachBeanList) || attachBeanList.size() != urls.size()) {

            } else {
                for (index = 0, size = attachBeanList.size(); index < size; index++) {
                    AttachBean attachBean = attachBeanList.get(index);
                    OrderLiftInspectionItemVo.AttachEntity attachEntity = new OrderLiftInspectionItemVo.AttachEntity();
                    attachEntity.setAdjunctUrl(urls.get(index));
                    attachEntity.setLocation(attachBean.getLocation());
                    attachEntity.setLocationTime(attachBean.getLocationTime());
                    inspectionItem.imageList.add(attachEntity);
                }
            }
            // Resumes the item walk, so the next item's upload or submitCheckItems follows.
            uploadInspectionImages();
        } else if (uploadType == UploadType.maintainAttachType) { // 保养
            assignAdjunctUrls(maintainBean.attachFinishList, urls);
            submitMaintainOrder();
        } else if (uploadType == UploadType.replyAttachType) {// 回复图片
            // Always the head reply, the same one uploadReplyStep filtered, so its list order
            // matches the paths sent.
            List<AttachEntity> attachReplyList = replyList.get(0).attachReplyList;
            List<AttachEntity> attachEntities = attachReplyList;
            if (CollectionUtils.isEmpty(attachEntities) || attachEntities.size() != urls.size()) {

            } else {
                for (index = 0, size = attachEntities.size(); index < size; index++) {
                    AttachEntity entity = attachEntities.get(index);
                    entity.adjunctType = toAdjunctType(uploadType);
                    if (adjunctTypeName != null) {
                        entity.adjunctTypeName = adjunctTypeName;
                    }
                    entity.adjunctUrl = urls.get(index);
                    if (orderReviewId != 0) {
                        entity.orderReviewId = orderReviewId;
                    }
                }
            }
            submitReply();
        } else if (uploadType == UploadType.createAttachType) {// 创建工单图片
            // Same counting as the handle branch, but only adjunctUrl is replaced here; no type,
            // type name or review id is set on create entries.
            int localCount = 0;
            for (CreateLiftFixOrderBean.AttachListEntity attach : createOrderBean.attachCreateList) {
                if (!PathUtils.isHttpUrl(attach.adjunctUrl)) {
                    localCount++;
                }
            }
            if (CollectionUtils.isEmpty(createOrderBean.attachCreateList) || localCount != urls.size()) {

            } else {
                int next = 0;
                for (index = 0, size = createOrderBean.attachCreateList.size(); index < size; index++) {
                    CreateLiftFixOrderBean.AttachListEntity entity5 = createOrderBean.attachCreateList.get(index);
                    if (!PathUtils.isHttpUrl(entity5.adjunctUrl)) {
                        entity5.adjunctUrl = urls.get(next++);
                    }
                }
            }
            submitCreateOrder();
        }
    }

    /**
     * Uploads the reply's sound file, then continues with the images or the reply request; the
     * image path list was already filtered by uploadReplyStep.
     */
    private void uploadAudioThenImages(String soundPath, List<String> urls) {
        if (!NetWorkUtils.isNetOK(context)) {
            dismissLoading();
            notifySyncFinished();
            return;
        }
        LFUploadManager.getInstance().uploadAudio(soundPath, new LFUploadManager.LFUploadAudioCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String soundUrl) {
                // Replaces the local sound path on the head reply with the returned URL before the
                // reply is sent.
                replyList.get(0).soundUrl = soundUrl;
                if (urls.isEmpty()) {
                    submitReply();
                } else {
                    uploadImages(urls, UploadType.replyAttachType);
                }
            }

            @Override
            public void onFailureCallBack(String msg) {
                dismissLoading();
                notifySyncFinished();
            }
        });
    }

    /**
     * Sends the head reply; only the analytics label differs between offline and online mode. On
     * code 0, onReplyResponse removes the reply and picks the next step.
     */
    private void submitReply() {
        if (offlineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.replyOrderPath, "离线-工单-回复", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.replyOrderPath, "工单详情-回复", ReportBusinessType.ELEV.name());
        }
        OrderRequest.getInstance().replyOrder(replyList.get(0), new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String result) {
                onReplyResponse(result);
            }

            // A failed reply request only hides the loading view: the job is not saved and no sync
            // event is posted, unlike the other submit steps.
            @Override
            public void onFailureCallBack(HttpException httpException, String errorMsg) {
                super.onFailureCallBack(httpException, errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * Sends the handle bean whose attachments now carry server URLs, or still carry local paths
     * when the counts did not match.
     */
    private void submitHandleOrder() {
        if (offlineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.handleOrderPath, "离线-工单-执行", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.handleOrderPath, "工单详情-执行", ReportBusinessType.ELEV.name());
        }
        OrderRequest.getInstance().handleOrder(handleOrder, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String result) {
                onHandleResponse(result);
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String errorMsg) {
                dismissLoading();
                notifySyncFinished();
            }
        });
    }

    /**
     * A missing network goes straight to notifySyncFinished, which hides the loading view and
     * saves the job; no analytics call is made for this step.
     */
    private void submitCheckItems() {
        if (!NetworkUtil.isNetworkAvaliable(context)) {
            notifySyncFinished();
            return;
        }
        ElevatorJobApi.getInstance().submitCheckItems(checkItemBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onLoadingCallBack(long current, long total, boolean isUploading) {
                super.onLoadingCallBack(current, total, isUploading);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // Once the server accepts the items, the locally stored check-item file for this
                // order id is deleted before the next stage is chosen.
                OfflineFileUtils.deleteOfflineFile("crm/ev/check_item", checkItemBean.getOrderId());
                handleCheckItemStage();
            }

            @Override
            public void onCacheCallBack(String result) {
                super.onCacheCallBack(result);
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String errorMsg) {
                notifySyncFinished();
            }
        });
    }

    /**
     * Rebuilds attachFinishList from the new-part, old-part and equipment lists, in that order,
     * and replaces any previous contents; when all three are empty, as after an earlier attempt
     * nulled them, the previous merged list is sent again. It then nulls the three source lists, so only the merged
     * list is sent. For example, two new-part, one old-part and one equipment picture give four
     * entries, with the new parts first.
     */
    private void submitRepairOrder() {
        List<AttachEntity> previousFinishList = repairBean.attachFinishList;
        repairBean.attachFinishList = new ArrayList<>();
        EvJobOverRepairRequestBean requestBean = repairBean;
        List<AttachEntity> attachEntities = requestBean.newPartPicList;
        List<AttachEntity> attachEntities2 = requestBean.oldPartPicList;
        List<AttachEntity> attachEntities3 = requestBean.equipPicList;
        if (attachEntities != null) {
            repairBean.attachFinishList.addAll(attachEntities);
        }
        if (attachEntities2 != null) {
            repairBean.attachFinishList.addAll(attachEntities2);
        }
        if (attachEntities3 != null) {
            repairBean.attachFinishList.addAll(attachEntities3);
        }
        if (CollectionUtils.isEmpty(attachEntities) && CollectionUtils.isEmpty(attachEntities2)
                && CollectionUtils.isEmpty(attachEntities3) && previousFinishList != null) {
            repairBean.attachFinishList.addAll(previousFinishList);
        }
        // On a later retry of the same job the picture steps find these lists null: old and new
        // are replaced with empty lists and equipPicList stays null, so no picture is uploaded
        // again.
        requestBean.newPartPicList = null;
        requestBean.oldPartPicList = null;
        requestBean.equipPicList = null;
        if (offlineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "离线-工单-维修工单完成", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "工单详情-维修工单完成", ReportBusinessType.ELEV.name());
        }
        ElevatorJobApi.getInstance().completeRepair(repairBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String result) {
                onRepairSubmitResponse(result);
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String errorMsg) {
                dismissLoading();
                notifySyncFinished();
            }
        });
    }

    /**
     * Sends the maintenance bean; its attachFinishList holds server URLs only when every entry's
     * file existed and the upload returned one URL per path.
     */
    private void submitMaintainOrder() {
        if (offlineMode) {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "离线-工单-保养工单完成", ReportBusinessType.ELEV.name());
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.finishOrderPath, "工单详情-保养工单完成", ReportBusinessType.ELEV.name());
        }
        ElevatorJobApi.getInstance().completeMaintenance(maintainBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String result) {
                onMaintainResponse(result);
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String errorMsg) {
                dismissLoading();
                notifySyncFinished();
            }
        });
    }

    /**
     * Public, but it reads createOrderBean, which only startCurrentJob sets, so startCurrentJob
     * must have run first.
     */
    public void submitCreateOrder() {
        if (!NetworkUtil.isNetworkAvaliable(context)) {
            notifySyncFinished();
            return;
        }
        CreateFixOrderRequest.getInstance().createFixOrder(createOrderBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onLoadingCallBack(long current, long total, boolean isUploading) {
                super.onLoadingCallBack(current, total, isUploading);
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                onCreateResponse(result);
            }

            // A failed request shows the server's message in a toast, then saves the job and stops
            // the run.
            @Override
            public void onFailureCallBack(HttpException httpException, String errorMsg) {
                super.onFailureCallBack(httpException, errorMsg);
                dismissLoading();
                showToast(errorMsg);
                notifySyncFinished();
            }
        });
    }

    /**
     * Only code 0 counts as success; any other code, a missing code or unreadable JSON shows the
     * failure toast and saves the job. The trailing dismissLoading runs even after finishCreateJob
     * has started the next job.
     */
    private void onCreateResponse(String rawJson) {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                showToast("电梯创建报事成功");
                finishCreateJob(true);
            } else {
                showToastById(R.string.http_failure);
                notifySyncFinished();
            }
        } catch (Exception e) {
            showToastById(R.string.http_failure);
            notifySyncFinished();
        }
        dismissLoading();
    }

    /**
     * Codes 0 and 1 both finish the job. Any other code or unreadable JSON shows a failure toast
     * only: the job is neither saved nor removed, and the run stops.
     */
    private void onMaintainResponse(String rawJson) {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                proceedAfterSubmit();
            } else if (code == 1) {
                proceedAfterSubmit();
            } else {
                dismissLoading();
                showToastById(R.string.http_failure);
            }
        } catch (JSONException e) {
            dismissLoading();
            showToastById(R.string.http_failure);
        }
    }

    /**
     * Same code handling as the maintenance response: 0 or 1 finishes the job, and anything else
     * stops the run with a toast.
     */
    private void onRepairSubmitResponse(String rawJson) {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                proceedAfterSubmit();
            } else if (code == 1) {
                proceedAfterSubmit();
            } else {
                dismissLoading();
                showToastById(R.string.http_failure);
            }
        } catch (JSONException e) {
            dismissLoading();
            showToastById(R.string.http_failure);
        }
    }

    /**
     * Hides the loading view before branching; codes 0 and 1 continue the job through
     * proceedInspection, and other codes stop the run with a toast.
     */
    private void onHandleResponse(String rawJson) {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            int code = jsonObject.getInt("code");
            dismissLoading();
            if (code == 0) {
                proceedInspection();
            } else if (code == 1) {
                proceedInspection();
            } else {
                showToastById(R.string.http_failure);
            }
        } catch (JSONException e) {
            dismissLoading();
            showToastById(R.string.http_failure);
        }
    }

    /**
     * Only code 0 is accepted here, unlike the handle, repair and maintenance responses, which
     * also accept 1; the sent reply leaves the queue before the next step is chosen.
     */
    private void onReplyResponse(String rawJson) {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                replyList.remove(0);
                checkReplyQueue();
            } else {
                dismissLoading();
                showToastById(R.string.http_failure);
            }
        } catch (JSONException e) {
            dismissLoading();
            showToastById(R.string.http_failure);
        }
    }

    /**
     * Stops the run at the current job. The job is saved with every change the steps made so far,
     * such as filtered attachment lists, replaced URLs, removed replies and nulled repair lists,
     * and the offline callback event is posted only in offline mode.
     */
    private void notifySyncFinished() {
        OfflineJobManager.getInstance().saveJob(offlineJob);
        dismissLoading();
        if (offlineMode) {
            EventAction eventAction = new EventAction(EventType.EV_SYNC_OFFLINE_CALLBACK);
            EventBus.getDefault().post(eventAction);
        }
    }

    /**
     * Maps step codes to server attachment types, for example oldPartPicType (2) gives 6 and
     * replyAttachType (7) gives 2. createAttachType (9) is not listed and gives -1; the create
     * branch of onUploadSuccess does not call this method.
     */
    private int toAdjunctType(int uploadType) {
        if (uploadType == UploadType.handleAttachType) {
            return 3;
        } else if (uploadType == UploadType.oldPartPicType) {
            return 6;
        } else if (uploadType == UploadType.newPartPicType) {
            return 7;
        } else if (uploadType == UploadType.equipPicType) {
            return 5;
        } else if (uploadType == UploadType.inspectionImageType) {
            return 8;
        } else if (uploadType == UploadType.maintainAttachType) {
            return 9;
        } else if (uploadType == UploadType.replyAttachType) {
            return 2;
        } else if (uploadType == UploadType.extraAttachType) {
            return 10;
        } else {
            return -1;
        }
    }

    private void removeCurrentOfflineJob() {
        OfflineJobManager.getInstance().removeJob(offlineJob);
    }

    /**
     * Starts the next job in the same call chain, or after the last one hides the loading view and
     * posts the upload-success event. Example with three jobs: indexes 0 and 1 advance, and at
     * index 2 the test 2 < 2 fails, so the event is posted.
     */
    private void advanceJobIndex() {
        if (currentIndex < totalCount - 1) {
            currentIndex++;
            startCurrentJob();
            return;
        }
        dismissLoading();
        EventAction eventAction = new EventAction(EventType.FM_SYNC_UPLOAD_SUCCESS);
        EventBus.getDefault().post(eventAction);
    }

    /**
     * Positional copy used by the maintenance step; when the sizes differ nothing changes. The
     * list is non-null here because the upload only starts after attachFinishList yielded at least
     * one existing file.
     */
    private void assignAdjunctUrls(List<AttachEntity> entities, List<String> urls) {
        if (entities.size() == urls.size()) {
            for (int i = 0, length = entities.size(), size = length; i < size; i++) {
                AttachEntity target = entities.get(i);
                target.adjunctUrl = urls.get(i);
            }
        }
    }

    /**
     * With true the job is removed and the next one starts; with false the create bean is posted
     * in an EV_CREATE_JOB_FAIL event and the run goes no further.
     */
    private void finishCreateJob(boolean success) {
        dismissLoading();
        if (success) {
            removeCurrentOfflineJob();
            advanceJobIndex();
        } else {
            EventAction eventAction = new EventAction(EventType.EV_CREATE_JOB_FAIL);
            eventAction.data1 = createOrderBean;
            EventBus.getDefault().post(eventAction);
        }
    }

    /**
     * Runs after each accepted reply. checkItemBean is not tested here: with the replies done and
     * only check items left, uploadReplyStep finds the empty queue and starts the inspection
     * items.
     */
    private void checkReplyQueue() {
        if (replyList.isEmpty() && handleOrder == null && maintainBean == null && repairBean == null) {
            removeCurrentOfflineJob();
            advanceJobIndex();
        } else {
            uploadReplyStep();
        }
    }

    /**
     * After the check items are accepted, repair or maintenance data continues the job; otherwise
     * the job is finished and the next one starts.
     */
    private void handleCheckItemStage() {
        if (maintainBean == null && repairBean == null) {
            dismissLoading();
            removeCurrentOfflineJob();
            advanceJobIndex();
        } else {
            dispatchRepairStep();
        }
    }

    /**
     * Common end of a job after its last request is accepted: the job is removed, then the next
     * index runs.
     */
    private void proceedAfterSubmit() {
        removeCurrentOfflineJob();
        advanceJobIndex();
    }
}
