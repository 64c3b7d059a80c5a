/*
 * Submits an offline quality task's focus problem records without any dialog, listener or network
 * check, and reports the outcome only through EventBus events that carry the task as data1.
 * submitProblem walks focusBeanMap group by group and record by record. Each record's images are
 * uploaded first, if it has any, and then the record itself is submitted. An accepted record is
 * deleted from the offline store, and the walk continues from the callback. If every record is
 * accepted, the stored task is deleted and a finish event is posted. A failure posts an event
 * carrying the error message, and the task-standard-over code deletes the task as dirty data.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.constants.HttpResponseCode;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.offline.NewQualityOfflineRequest;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewQualityOfflineFocusService extends QdBaseService {
    /**
     * The outer cursor over the groups; it is set by submitProblem before any private step runs.
     */
    private Iterator<Map.Entry<String, ArrayList<FocusProblemRequestBean>>> problemMapIterator;
    private Iterator<FocusProblemRequestBean> problemIterator;
    /**
     * The record whose images are uploading, read in the upload success callback.
     */
    private FocusProblemRequestBean mCurrentChildBean;
    private QmTaskManageBean mCurrentRequestBean;

    public NewQualityOfflineFocusService(Context context, QmTaskManageBean requestId) {
        super(context);
        // The passed bean is used as it is, and it is also the object sent with every event.
        mCurrentRequestBean = requestId;
    }

    private void nextProblemArraySubmit() {
        if (problemMapIterator.hasNext()) {
            problemIterator = problemMapIterator.next().getValue().iterator();
            nextProblemSubmit();
        } else {
            // Running through every group is the only path that reaches the finish event.
            postSuccessEvent();
        }
    }

    private void nextProblemSubmit() {

        if (problemIterator.hasNext()) {
            FocusProblemRequestBean problemRequestBean = problemIterator.next();
            mCurrentChildBean = problemRequestBean;

            ArrayList<String> imgs = UploadFileUtils.checkAttach(problemRequestBean.getAttachDtos());
            if (imgs != null && !imgs.isEmpty()) {
                uploadImgs(imgs);
            } else {
                problemUpload(problemRequestBean);
            }
        } else {
            nextProblemArraySubmit();
        }
    }

    private void postFailureEvent(String errorMsg) {
        // A null or empty message keeps any error message the task already had.
        if (!TextUtils.isEmpty(errorMsg)) {
            mCurrentRequestBean.setErrorMsg(errorMsg);
        }
        EventAction<QmTaskManageBean> eventAction =
                new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
        eventAction.data1 = mCurrentRequestBean;
        EventBus.getDefault().post(eventAction);
    }

    private void postSuccessEvent() {
        NewQualityOfflineManageDao.deleteOffline(mCurrentRequestBean);
        EventAction<QmTaskManageBean> eventAction
                = new EventAction<>(EventType.QUALITY_TASK_OVER_OFFLINE);
        eventAction.data1 = mCurrentRequestBean;
        EventBus.getDefault().post(eventAction);
    }

    private void postDeleteDirtyEvent(){
        // A dirty task is removed from the store just as a finished one is, but it is announced
        // with a different event type.
        NewQualityOfflineManageDao.deleteOffline(mCurrentRequestBean);
        EventAction<QmTaskManageBean> eventAction
                = new EventAction<>(EventType.OFFLINE_DELETE_DIRTY_DATA);
        eventAction.data1 = mCurrentRequestBean;
        EventBus.getDefault().post(eventAction);
    }


    private void problemUpload(final FocusProblemRequestBean problemRequestBean) {
        NewQualityOfflineRequest.submitFocusRecord(problemRequestBean, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String object) {
                // Deleting the record once the server accepts it means a later run submits only
                // the records still stored.
                NewQualityOfflineManageDao.deleteOffline(problemRequestBean);
                nextProblemSubmit();
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                // A failure without an exception is treated as an ordinary failure.
                if (null != e) {
                    // Every code except task-standard-over is reported as a failure; that code
                    // instead discards the whole task as dirty.
                    if (e.getErrorCode() != HttpResponseCode.ERROR_CODE_QM_TASK_STANDARD_OVER) {
                        postFailureEvent(message);
                    }else {
                        postDeleteDirtyEvent();
                    }
                }else {
                    postFailureEvent(message);
                }
            }
        });
    }

    private void uploadImgs(ArrayList<String> imgs) {
        LFUploadManager.getInstance().upload300KImg(imgs, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> result) {
                // The upload results are written only into the record in memory; the stored copy
                // is not updated before the submit.
                UploadFileUtils.replaceImgWithLocation(mCurrentChildBean.getAttachDtos(), result);
                problemUpload(mCurrentChildBean);
            }

            @Override
            public void onFailureCallBack(String message) {
                // An image failure stops the walk, so the current record and the ones after it
                // stay in the store.
                postFailureEvent(message);
            }
        });
    }

    public void submitProblem() {
        HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap = mCurrentRequestBean.getFocusBeanMap();
        // With a null map no event is posted, so listeners hear nothing about this task.
        if (focusBeanMap != null) {
            problemMapIterator = focusBeanMap.entrySet().iterator();
            nextProblemArraySubmit();
        }
    }
}
