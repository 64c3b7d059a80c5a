/*
 * Submits a standard-completion record online, or stores it offline. submit picks the route:
 * offline mode or no network saves locally, and a task item already in the task's offline standard
 * map makes the user submit the stored data first. Otherwise the main attachments are uploaded,
 * then each focus item's images one after another through the shared focusIterator. Finally
 * standardUpload folds the focus attachments into the main list and sends the request. Image
 * upload failures and most send failures store the record offline, while error codes 501 to 505
 * delete it.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.NewQualityOfflineRequest;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.offline.dao.NewQualityStandardCompleteOfflineDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewQualityStandardCompleteOfflineUpload extends QdBaseService {

    /**
     * When true, submit only saves locally and skips every network step.
     */
    private boolean                 mIsOffline;
    private StandardCompleteRequestBean mNewRequestBean;
    /**
     * Set by submit when the offline standard map already holds this task item id. Nothing resets
     * it on this instance.
     */
    private boolean                 mIsOfflineTaskItemId;
    /**
     * Offline task data parsed from the "qm" file, passed to NewQualityOfflineManageUpload when
     * the user confirms.
     */
    private QmTaskManageBean        mOffineRequestBean;
    private String                  planEndTime;
    private String                  taskName;
    /**
     * Shared cursor over the focus items, used across the asynchronous upload callbacks. It is
     * assigned in submit or uploadImgs just before the first nextUploadFocus call, and stays null
     * until then.
     */
    private Iterator<TaskItemFocusDtoList> focusIterator;

    public NewQualityStandardCompleteOfflineUpload(Context context, StandardCompleteRequestBean requestBean, boolean isOffline, String planEndTime, String taskName) {
        super(context);
        this.mIsOffline = isOffline;
        this.mNewRequestBean = requestBean;
        this.planEndTime = planEndTime;
        this.taskName = taskName;
    }

    /**
     * Advances one focus item per call. Items with no local images are skipped by recursing at
     * once. Items with images go to uploadFocusImgs, whose success callback calls back here.
     * Example: with three items where only the second has local images, the first is skipped, the
     * second is uploaded, the callback resumes, the third is skipped, and standardUpload runs.
     */
    private void nextUploadFocus(final StandardCompleteRequestBean requestBean) {
        if (focusIterator.hasNext()) {
            final TaskItemFocusDtoList beanItem = focusIterator.next();
            ArrayList<String> existImg = UploadFileUtils.checkAttach(beanItem.getAttachBeanList());
            if (existImg != null && !existImg.isEmpty()) {
                uploadFocusImgs(requestBean, beanItem, existImg);
            } else {
                nextUploadFocus(requestBean);
            }
        } else {
            standardUpload();
        }
    }

    /**
     * Deletes only through NewQualityOfflineManageDao, then posts the offline-type event.
     */
    private void postFailureEvent() {
        NewQualityOfflineManageDao.deleteOffline(mNewRequestBean);
        EventAction<Object> action = new EventAction<>(EventType.QUALITY_STANDARD_OVER_OFFLINE);
        EventBus.getDefault().post(action);
    }

    /**
     * On a confirmed online submit, clears both the standard-complete store, keyed by task item
     * id, and the general offline store.
     */
    private void postSuccessEvent(boolean isOnline) {
        if (isOnline) {
            NewQualityStandardCompleteOfflineDao.deleteOffline(mNewRequestBean.getTaskItemId());
            NewQualityOfflineManageDao.deleteOffline(mNewRequestBean);
        }
        EventAction<Object> action = new EventAction<>(EventType.QUALITY_STANDARD_OVER);
        EventBus.getDefault().post(action);
    }

    /**
     * Both success branches pass false, so the stored copy survives. A failed save shows the
     * failure toast and goes through postFailureEvent.
     */
    private void saveOffline(boolean isOnline) {
        boolean isSuccess = NewQualityOfflineManageDao.saveOffline(mNewRequestBean);
        dialogOff();
        if (isSuccess) {
            if (isOnline) {
                ToastUtil.show(mContext, StringUtils.getString(R.string.pc_online_save_success));
                postSuccessEvent(false);
            } else {
                ToastUtil.show(mContext, StringUtils.getString(R.string.pc_offline_save_success));
                postSuccessEvent(false);
            }
        } else {
            ToastUtil.show(mContext, StringUtils.getString(R.string.pc_offline_complete_save_failure));
            postFailureEvent();
        }
    }

    /**
     * Attachments move off each focus item into the top-level list, so the request carries them
     * only in attachDtos. Example: two main attachments plus focus items holding one and three
     * gives six in attachDtos, and both focus lists become null. If either list is null, nothing
     * moves.
     */
    private void standardUpload() {
        List<AttachBean> attachDtos = mNewRequestBean.getAttachDtos();
        List<TaskItemFocusDtoList> taskItemFocusDtoList = mNewRequestBean.getTaskItemFocusDtoList();
        if (attachDtos != null && taskItemFocusDtoList != null) {
            for (TaskItemFocusDtoList listBean : taskItemFocusDtoList) {
                ArrayList<AttachBean> beanList = listBean.getAttachBeanList();
                if (beanList != null) {
                    listBean.setAttachBeanList(null);
                    attachDtos.addAll(beanList);
                }
            }
            mNewRequestBean.setAttachDtos(attachDtos);
        }
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE,"标准完成-在线提交", ReportBusinessType.NewQM.name());
        NewQualityOfflineRequest.standardComplete(mNewRequestBean, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String pResponse) {
                dialogOff();
                showToast("标准已成功提交");
                postSuccessEvent(true);
            }

            @Override
            public void onFailureCallBack(HttpException pE, String msg) {
                // For error codes 501 to 505, the dialog closes, the server message shows and
                // postFailureEvent deletes the stored record. Other failures, including a null
                // exception, store the record offline.
                if (pE != null && (pE.getErrorCode() == 501 || pE.getErrorCode() == 502 || pE.getErrorCode() == 505 || pE.getErrorCode() == 504
                        || pE.getErrorCode() == 503)) {
                    dialogOff();
                    ToastUtil.show(mContext, pE.getErrorMsg());
                    postFailureEvent();
                } else {//网络异常存离线
                    saveOffline(true);
                }
            }

            @Override
            public void onStartCallBack() {}
        });
    }

    /**
     * Uploads one focus item's local images and writes the returned locations into that item's
     * attachments before moving to the next item. An empty or null result stops the chain:
     * standardUpload, dialogOff and the events are all skipped.
     */
    private void uploadFocusImgs(final StandardCompleteRequestBean requestBean, final TaskItemFocusDtoList beanItem, ArrayList<String> existImg) {
        LFUploadManager.getInstance().upload300KImg(existImg, new LFUploadManager.LFUploadImgCallBack() {

            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> pList) {
                if (pList != null && !pList.isEmpty()) {
                    UploadFileUtils.replaceImgWithLocation(beanItem.getAttachBeanList(), pList);
                    nextUploadFocus(requestBean);
                }
            }

            @Override
            public void onFailureCallBack(String pM) {
                // A failure here saves the whole request offline. Focus items already uploaded
                // keep their new locations, and the iterator is left partway through.
                saveOffline(true);
            }
        });
    }

    /**
     * Uploads the main attachments first. The offline copy is updated with the returned locations,
     * then the request either goes straight to standardUpload or starts walking the focus items.
     * An empty or null result does nothing further.
     */
    private void uploadImgs(ArrayList<String> existImg) {
        LFUploadManager.getInstance().upload300KImg(existImg, new LFUploadManager.LFUploadImgCallBack() {

            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> pList) {
                if (pList != null && !pList.isEmpty()) {
                    UploadFileUtils.replaceImgWithLocation(mNewRequestBean.getAttachDtos(), pList);
                    //更新离线文件
                    NewQualityOfflineManageDao.updateOffline(mNewRequestBean);
                    List<TaskItemFocusDtoList> taskItemFocusDtoList = mNewRequestBean.getTaskItemFocusDtoList();
                    if (CollectionUtils.isEmpty(taskItemFocusDtoList)) {
                        standardUpload();
                    } else {
                        focusIterator = taskItemFocusDtoList.iterator();
                        nextUploadFocus(mNewRequestBean);
                    }
                }
            }

            @Override
            public void onFailureCallBack(String pM) {
                saveOffline(true);
            }
        });

    }

    public void submit() {
        dialogOn();

        if (mIsOffline) {
            saveOffline(false);
        } else {
            if (!NetWorkUtils.isNetOK(mContext)) {
                saveOffline(true);
                return;
            }

            //判断任务项id是否存在离线中
            String readFile = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("qm")}, mNewRequestBean.getTaskCode());
            if (!TextUtils.isEmpty(readFile)) {
                mOffineRequestBean = JSON.parseObject(readFile, QmTaskManageBean.class);
                if (null != mOffineRequestBean.getStandardBeanMap() && mOffineRequestBean.getStandardBeanMap()
                        .containsKey(mNewRequestBean.getTaskItemId())) {
                    mIsOfflineTaskItemId = true;
                }
            }

            if (mIsOfflineTaskItemId) {
                // Unlike the route that uploads, the progress dialog is closed before the alert
                // appears.
                dialogOff();
                DialogUtil.showAlert(mContext, Util.getString(R.string.pc_online_standard_save_exist), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog colorDialog) {
                        // Confirming resubmits the stored offline data through
                        // NewQualityOfflineManageUpload with mode 3.
                        NewQualityOfflineManageUpload offlineUpload = new NewQualityOfflineManageUpload(mContext, mOffineRequestBean,
                                3);
                        offlineUpload.submitProblem();
                    }
                }, "提交离线数据");
            } else {
                //检查附件是否需要上传
                ArrayList<String> existImg = UploadFileUtils.checkAttach(mNewRequestBean.getAttachDtos());
                // With no main images to upload, the focus items are still checked, because they
                // may hold local images of their own.
                if (existImg == null || existImg.isEmpty()) {
                    List<TaskItemFocusDtoList> taskItemFocusDtoList = mNewRequestBean.getTaskItemFocusDtoList();
                    if (CollectionUtils.isEmpty(taskItemFocusDtoList)) {
                        standardUpload();
                    } else {
                        focusIterator = taskItemFocusDtoList.iterator();
                        nextUploadFocus(mNewRequestBean);
                    }

                } else {
                    uploadImgs(existImg);
                }
            }
        }
    }
}
