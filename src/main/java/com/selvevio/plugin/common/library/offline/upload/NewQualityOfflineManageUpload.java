/*
 * Uploads one offline quality task to the server as a chain of asynchronous requests started by
 * submitProblem: every problem record in each group of the problem map, then each point-qualify
 * record, then each standard-complete record, then a success toast and a success event. Before
 * each record is sent, its attachments go through checkAttach, and any image entries it returns
 * are uploaded first. uploadImgs then resumes the chain for whichever bean mCurrentChildBean
 * holds. For standards, the images of each focus item are uploaded next and standardUpload folds
 * those attachments into the standard's own before sending. The iterator fields hold the chain's
 * position between callbacks, so starting the chain again on the same instance resets them.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;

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
import com.selvevio.plugin.common.library.offline.bean.BaseOfflineRequestBean;
import com.selvevio.plugin.common.library.offline.bean.PointQualifyRequestBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传离线信息
 */

public class NewQualityOfflineManageUpload extends QdBaseService {

    /**
     * Walks the groups of the problem map; problemIterator then walks the records inside the
     * current group. Both are fields because the walk resumes from network callbacks, not from a
     * loop.
     */
    private Iterator<Map.Entry<String, ArrayList<ProblemRequestBean>>> problemMapIterator;
    private Iterator<ProblemRequestBean> problemIterator;
    /**
     * Set only when the task's point or standard map is non-null, and only after every problem has
     * been sent.
     */
    private Iterator<Map.Entry<String, PointQualifyRequestBean>> pointIterator;
    private Iterator<Map.Entry<String, StandardCompleteRequestBean>> standardIterator;
    /**
     * Walks the focus items of the standard being sent. It is set in nextStandardSubmit or in
     * uploadImgs, depending on whether the standard itself had images.
     */
    private Iterator<TaskItemFocusDtoList> focusIterator;

    /**
     * The whole offline task whose pending maps are uploaded. postSuccessEvent deletes it from the
     * offline store.
     */
    private QmTaskManageBean mCurrentRequestBean;
    /**
     * The record waiting for its images. uploadImgs checks its runtime type to pick the request
     * that follows the image upload.
     */
    private BaseOfflineRequestBean mCurrentChildBean;
    /**
     * Picks which event postSuccessEvent and postFailureEvent post. It stays 0 with the first
     * constructor, so both fall to their last branch.
     */
    private int tag;
    public static final int PIONT_PASS = 1;
    public static final int PROBLEM_REWORD = 2;
    public static final int STANDARD_FINISH = 3;


    public NewQualityOfflineManageUpload(Context context, QmTaskManageBean bean) {
        super(context);
        // Reloads the task from the offline store by its task code instead of using the passed
        // bean, so the maps come from the stored copy.
        mCurrentRequestBean = NewQualityOfflineManageDao.getOfflineTask(bean.getTaskCode());
    }

    public NewQualityOfflineManageUpload(Context context, QmTaskManageBean mCurrentRequestBean, int tag) {
        super(context);
        this.mCurrentRequestBean = mCurrentRequestBean;
        this.tag = tag;
    }

    /**
     * 提交问题
     */
    public void submitProblem() {
        // Without a network the method returns before any dialog is shown, and no event is posted.
        if (!NetWorkUtils.isNetOK(mContext)) return;
        // One progress dialog covers the whole chain. Each failure path and each final step closes
        // it with dialogOff.
        dialogOn();
        HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap = mCurrentRequestBean.getProblemRequestBeanMap();
        if (problemRequestBeanMap != null) {
            problemMapIterator = problemRequestBeanMap.entrySet().iterator();
            nextProblemArraySubmit();
        } else {
            // With no problem map, the chain goes straight to the point stage.
            submitPoint();
        }
    }

    private void nextPointSubmit() {
        if (pointIterator.hasNext()) {
            PointQualifyRequestBean pointRequestBean = pointIterator.next().getValue();
            mCurrentChildBean = pointRequestBean;
            List<AttachBean> requestBeans = pointRequestBean.getAttachDtos();
            // A null or empty result means this record has nothing to upload first, so the request
            // goes out directly.
            ArrayList<String> imgs = UploadFileUtils.checkAttach(requestBeans);
            if (imgs == null || imgs.isEmpty()) {
                pointUpload(pointRequestBean);
            } else {
                // The record is already stored in mCurrentChildBean, so the image callback knows
                // to continue with pointUpload.
                uploadImgs(imgs);
            }
        } else {
            // When points are exhausted, the chain moves on to standards. nextPointSubmit is
            // reached again from pointUpload's success callback.
            submitStandard();
        }
    }

    private void submitPoint() {
        HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap = mCurrentRequestBean.getPointQualifyRequestBeanMap();
        if (pointQualifyRequestBeanMap != null) {
            pointIterator = pointQualifyRequestBeanMap.entrySet().iterator();
            nextPointSubmit();
        } else {
            submitStandard();
        }
    }

    private void submitStandard() {
        HashMap<String, StandardCompleteRequestBean> standardBeanMap = mCurrentRequestBean.getStandardBeanMap();
        if (standardBeanMap != null) {
            standardIterator = standardBeanMap.entrySet().iterator();
            nextStandardSubmit();
        } else {
            // With no standard map, the task counts as fully uploaded and postSuccessEvent deletes
            // it from the offline store.
            dialogOff();
            showSuccessDialog(StringUtils.getString(R.string.pc_online_submit_success));
        }
    }

    private void nextStandardSubmit() {
        if (standardIterator.hasNext()) {
            StandardCompleteRequestBean standardCompleteRequestBean = standardIterator.next().getValue();
            mCurrentChildBean = standardCompleteRequestBean;
            List<AttachBean> attachDtos = standardCompleteRequestBean.getAttachDtos();
            ArrayList<String> imgs = UploadFileUtils.checkAttach(attachDtos);
            if (imgs == null || imgs.isEmpty()) {
                List<TaskItemFocusDtoList> focusBeanList = standardCompleteRequestBean.getTaskItemFocusDtoList();
                // Focus items are handled only when the standard has no images of its own.
                // Otherwise uploadImgs sets up focusIterator after those images are sent.
                if (CollectionUtils.isEmpty(focusBeanList)) {
                    standardUpload(standardCompleteRequestBean);
                } else {
                    focusIterator = focusBeanList.iterator();
                    nextUploadFocus(standardCompleteRequestBean);
                }
            } else {
                uploadImgs(imgs);
            }
        } else {
            // Reached after the last standard succeeds, or at once if the standard map was empty.
            dialogOff();
            showSuccessDialog(StringUtils.getString(R.string.pc_online_submit_success));
        }
    }

    private void nextUploadFocus(StandardCompleteRequestBean requestBean) {
        if (focusIterator.hasNext()) {
            TaskItemFocusDtoList taskItemFocusDtoList = focusIterator.next();
            ArrayList<String> attachBeanList = UploadFileUtils.checkAttach(taskItemFocusDtoList.getAttachBeanList());
            // Focus items without images are skipped by calling this method again right away.
            // Three such items in a row give three nested calls before any upload or
            // standardUpload.
            if (attachBeanList == null || attachBeanList.isEmpty()) {
                nextUploadFocus(requestBean);
            } else {
                uploadFocusImgs(requestBean, taskItemFocusDtoList, attachBeanList);
            }
        } else {
            // standardUpload runs only after every focus item's images are sent. It then moves
            // those attachments into the standard.
            standardUpload(requestBean);
        }
    }

    private void uploadFocusImgs(final StandardCompleteRequestBean completeRequestBean,
                                 final TaskItemFocusDtoList itemFocusBean,
                                 ArrayList<String> attachBeanList) {
        LFUploadManager.getInstance().upload300KImg(attachBeanList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> imgs) {
                // An empty result only closes the dialog. No failure dialog or event follows, and
                // the chain goes no further.
                if (imgs == null || imgs.isEmpty()) {
                    dialogOff();
                } else {
                    UploadFileUtils.replaceImgWithLocation(itemFocusBean.getAttachBeanList(), imgs);
                    nextUploadFocus(completeRequestBean);
                }
            }

            @Override
            public void onFailureCallBack(String msg) {
                dialogOff();
                showFailureDialog();
                postFailureEvent();
            }
        });
    }

    /**
     * 问题提交
     */
    private void problemUpload(ProblemRequestBean problemRequestBean) {
        // Reports the submit endpoint for tracking before the request goes out. pointUpload and
        // standardUpload do the same with their own endpoints.
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD, "离线-任务-提交-问题记录", ReportBusinessType.OFFLINE.name());
        NewQualityOfflineRequest.sumitRecord(problemRequestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String s) {
                // On success the chain moves on to the next problem in the current group, or on to
                // the next group.
                nextProblemSubmit();
            }

            @Override
            public void onFailureCallBack(HttpException e, String err) {
                dialogOff();
                // For error codes 501 through 505, the server's message is shown. When the user
                // confirms it, showFailDialog posts the success event, which deletes the offline
                // task. Any other failure posts the failure event and keeps the task stored.
                if (e != null && (e.getErrorCode() == 501 || e.getErrorCode() == 502 || e.getErrorCode() == 505 || e.getErrorCode() == 504 || e.getErrorCode() == 503)) {
                    showFailDialog(e.getErrorMsg());
                } else {
                    showFailureDialog();
                    postFailureEvent();
                }
            }
        });
    }

    /**
     * 问题列表提交
     */
    private void nextProblemArraySubmit() {
        if (problemMapIterator.hasNext()) {
            // Each map value is a list of problems, so a group holding two records produces two
            // problemUpload calls before the next entry is taken.
            problemIterator = problemMapIterator.next().getValue().iterator();
            nextProblemSubmit();
        } else {
            // After the last group, the chain moves to the point stage.
            submitPoint();
        }
    }

    /**
     * 下一个问题提交
     */
    private void nextProblemSubmit() {
        if (problemIterator.hasNext()) {
            ProblemRequestBean problemRequestBean = problemIterator.next();
            mCurrentChildBean = problemRequestBean;
            List<AttachBean> attachDtos = problemRequestBean.getAttachDtos();
            ArrayList<String> imgs = UploadFileUtils.checkAttach(attachDtos);
            if (imgs == null || imgs.isEmpty()) {
                problemUpload(problemRequestBean);
            } else {
                uploadImgs(imgs);
            }
        } else {
            nextProblemArraySubmit();
        }
    }

    /**
     * 点位合格
     */
    private void pointUpload(final PointQualifyRequestBean requestBean) {
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_TASK_POINT_QUALIFY, "离线-任务-提交-点位合格", ReportBusinessType.OFFLINE.name());
        NewQualityOfflineRequest.pointQualify(requestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                // Shows the dialog again when the request starts, on top of the one opened in
                // submitProblem.
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String s) {
                nextPointSubmit();
            }

            @Override
            public void onFailureCallBack(HttpException e, String err) {
                // A failed point request shows the failure dialog but posts no failure event.
                // Problem and standard failures do post it.
                dialogOff();
                showFailureDialog();
            }
        });
    }

    /**
     * 标准完成
     */
    private void standardUpload(final StandardCompleteRequestBean requestBean) {
        // 标准下聚焦任务项的图片并入标准自身的附件中一起提交
        List<AttachBean> attachDtos = requestBean.getAttachDtos();
        List<TaskItemFocusDtoList> focusDtoList = requestBean.getTaskItemFocusDtoList();
        // The merge happens only when the standard already has an attachment list and a focus
        // list. Example: a standard with two attachments, focus item A with one and focus item B
        // with null ends up with three attachments. A's list is set to null and B's is left as is.
        if (attachDtos != null && focusDtoList != null) {
            for (TaskItemFocusDtoList account : focusDtoList) {
                ArrayList<AttachBean> attachBeanList = account.getAttachBeanList();
                if (attachBeanList != null) {
                    // Clearing the focus item's list after copying it keeps those attachments in
                    // the request only once, under the standard.
                    account.setAttachBeanList(null);
                    attachDtos.addAll(attachBeanList);
                }
            }
            requestBean.setAttachDtos(attachDtos);
        }
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE, "离线-任务-提交-标准完成", ReportBusinessType.OFFLINE.name());
        NewQualityOfflineRequest.standardComplete(requestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String s) {
                // On success the chain continues with the next standard. After the last one, the
                // success toast and event follow.
                nextStandardSubmit();
            }

            @Override
            public void onFailureCallBack(HttpException e, String err) {
                dialogOff();
                if (e != null && (e.getErrorCode() == 501 || e.getErrorCode() == 502 || e.getErrorCode() == 505 || e.getErrorCode() == 504 || e.getErrorCode() == 503)) {
                    // Unlike the problem path, codes 501 through 505 here show only a toast and
                    // post the success event at once, with no confirmation dialog.
                    ToastUtil.show(mContext, e.getErrorMsg());
                    postSuccessEvent();
                } else {
                    showFailureDialog();
                    postFailureEvent();
                }
            }
        });
    }

    private void postSuccessEvent() {

        //上传成功 将 离线数据从数据库中去除
        NewQualityOfflineManageDao.deleteOffline(mCurrentRequestBean);

        // PIONT_PASS and STANDARD_FINISH both post QUALITY_STANDARD_OVER. PROBLEM_REWORD posts
        // QUALITY_STANDARD_RECORD. Any other tag, including 0 from the first constructor, posts
        // QUALITY_TASK_OVER_OFFLINE.
        if (tag == PIONT_PASS) {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_STANDARD_OVER);
            EventBus.getDefault().post(action);
        } else if (tag == PROBLEM_REWORD) {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_STANDARD_RECORD);
            EventBus.getDefault().post(action);
        } else if (tag == STANDARD_FINISH) {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_STANDARD_OVER);
            EventBus.getDefault().post(action);
        } else {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_TASK_OVER_OFFLINE);
            EventBus.getDefault().post(action);
        }
    }

    private void postFailureEvent() {

        // The failure events mirror the success ones with their offline variants. Tag 0 and
        // PROBLEM_REWORD both post QUALITY_STANDARD_RECORD_OFFLINE.
        if (tag == PIONT_PASS) {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_STANDARD_OVER_OFFLINE);
            EventBus.getDefault().post(action);
        } else if (tag == PROBLEM_REWORD) {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
            EventBus.getDefault().post(action);
        } else if (tag == STANDARD_FINISH) {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_STANDARD_OVER_OFFLINE);
            EventBus.getDefault().post(action);
        } else {
            EventAction<EventType> action = new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
            EventBus.getDefault().post(action);
        }
    }


    private void showFailureDialog() {
        DialogUtil.showAlert(mContext, StringUtils.getString(R.string.pc_offline_submit_failure), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private void showFailDialog(String msg) {

        DialogUtil.showAlert(mContext, msg, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                // postSuccessEvent waits for the user to confirm the server's message. Until then
                // the offline task stays stored.
                postSuccessEvent();
            }
        });
    }

    private void showSuccessDialog(String msg) {
        // Shows a toast rather than a dialog, then deletes the task and posts the success event.
        showToast(msg);
        postSuccessEvent();
    }

    //上传图片
    private void uploadImgs(ArrayList<String> attachDtos) {
        LFUploadManager.getInstance().upload300KImg(attachDtos, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> imgs) {
                if (imgs == null || imgs.isEmpty()) {
                    dialogOff();
                } else {
                    // Continues with the request that matches the waiting record's type. Each
                    // branch stores the updated bean through updateOffline before sending it.
                    if (mCurrentChildBean instanceof ProblemRequestBean) {
                        ProblemRequestBean requestBean = (ProblemRequestBean) mCurrentChildBean;
                        UploadFileUtils.replaceImgWithLocation(requestBean.getAttachDtos(), imgs);
                        NewQualityOfflineManageDao.updateOffline(mCurrentChildBean);
                        problemUpload(requestBean);
                    } else if (mCurrentChildBean instanceof PointQualifyRequestBean) {
                        PointQualifyRequestBean requestBean = (PointQualifyRequestBean) mCurrentChildBean;
                        UploadFileUtils.replaceImgWithLocation(requestBean.getAttachDtos(), imgs);
                        NewQualityOfflineManageDao.updateOffline(mCurrentChildBean);
                        pointUpload(requestBean);
                    } else if (mCurrentChildBean instanceof StandardCompleteRequestBean) {
                        StandardCompleteRequestBean requestBean = (StandardCompleteRequestBean) mCurrentChildBean;
                        UploadFileUtils.replaceImgWithLocation(requestBean.getAttachDtos(), imgs);
                        List<TaskItemFocusDtoList> focusBeanList = requestBean.getTaskItemFocusDtoList();
                        // A standard with images skips the focus setup in nextStandardSubmit, so
                        // focusIterator is set here. An empty iterator is used when there are no
                        // focus items, which sends nextUploadFocus straight to standardUpload.
                        focusIterator = focusBeanList == null ? new ArrayList<TaskItemFocusDtoList>().iterator() : focusBeanList.iterator();
                        NewQualityOfflineManageDao.updateOffline(mCurrentChildBean);
                        nextUploadFocus(requestBean);
                    }
                }
            }

            @Override
            public void onFailureCallBack(String msg) {
                // An image upload failure stops the chain for every record type and posts the
                // failure event. Records already sent stay sent.
                dialogOff();
                showFailureDialog();
                postFailureEvent();
            }
        });
    }
}
