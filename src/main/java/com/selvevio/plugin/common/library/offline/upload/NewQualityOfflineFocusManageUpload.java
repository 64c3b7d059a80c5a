/*
 * Submits the focus problem records of one offline quality task to the server, with a progress
 * dialog. The constructor reloads the task from the offline store by its task code. submitProblem
 * checks the network, then walks focusBeanMap group by group and, inside each group, record by
 * record. A record that has attachment images has them uploaded first; the results are written
 * into the record and the stored copy is updated, then the record is submitted. Once the server
 * accepts a record, its stored copy is deleted and the walk continues from the callback. Every end
 * goes through showDialog, which closes the dialog and then either calls the listener or, when
 * none is set, shows a toast and posts an EventBus event.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;

import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.constants.HttpResponseCode;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.offline.NewQualityOfflineRequest;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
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

public class NewQualityOfflineFocusManageUpload extends QdBaseService {
    /**
     * The outer cursor over the task's groups; it is set only by submitProblem, which must run
     * before any private step.
     */
    private Iterator<Map.Entry<String, ArrayList<FocusProblemRequestBean>>> problemMapIterator;
    /**
     * The inner cursor over the records of the current group, replaced each time the outer cursor
     * advances.
     */
    private Iterator<FocusProblemRequestBean> problemIterator;
    /**
     * The record whose images are uploading, read back in the upload success callback.
     */
    private FocusProblemRequestBean mCurrentChildBean;
    private CommitListener listener;
    private QmTaskManageBean mCurrentRequestBean;

    public NewQualityOfflineFocusManageUpload(Context context, QmTaskManageBean requestId) {
        super(context);
        // Only the task code of the passed bean is used; all later state comes from the stored
        // task.
        mCurrentRequestBean = NewQualityOfflineManageDao.getOfflineTask(requestId.getTaskCode());
    }

    private void nextProblemArraySubmit() {
        // When the last group is done, every record has been accepted, so the whole task ends as a
        // success.
        if (problemMapIterator.hasNext()) {
            problemIterator = problemMapIterator.next().getValue().iterator();
            nextProblemSubmit();
        } else {
            showDialog(true, StringUtils.getString(R.string.pc_online_submit_success));
        }
    }

    private void nextProblemSubmit() {
        // An empty group falls straight through to the next group.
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

    private void postFailureEvent() {
        // The failure event carries no task data.
        EventAction<QmTaskManageBean> eventAction =
                new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
        EventBus.getDefault().post(eventAction);
    }

    private void postSuccessEvent() {
        // The stored task is deleted before the finish event is posted.
        NewQualityOfflineManageDao.deleteOffline(mCurrentRequestBean);
        EventAction<QmTaskManageBean> eventAction
                = new EventAction<>(EventType.QUALITY_TASK_OVER_OFFLINE);
        EventBus.getDefault().post(eventAction);
    }

    private void problemUpload(final FocusProblemRequestBean problemRequestBean) {
        NewQualityOfflineRequest.submitFocusRecord(problemRequestBean, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String object) {
                // The stored record is deleted only after the server accepts it, so a later retry
                // resends just the unsent records.
                NewQualityOfflineManageDao.deleteOffline(problemRequestBean);
                nextProblemSubmit();
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                // Error codes 501 through 505 end the walk as a failure and show the exception's
                // own message.
                if (null != e && (e.getErrorCode() == 501
                        || e.getErrorCode() == 502
                        || e.getErrorCode() == 505
                        || e.getErrorCode() == 504
                        || e.getErrorCode() == 503)) {
                    showDialog(false, e.getErrorMsg());
                } else {
                    // The task-standard-over code is treated as success, so the stored task is
                    // removed as it would be after a full submit.
                    if(e != null && e.getErrorCode() == HttpResponseCode.ERROR_CODE_QM_TASK_STANDARD_OVER){
                        showDialog(true, e.getErrorMsg());
                    }else {
                        showDialog(false, StringUtils.getString(R.string.pc_offline_submit_failure));
                    }
                }
            }
        });
    }

    /**
     * Success with a listener deletes the stored task here; without a listener, postSuccessEvent
     * deletes it instead, so the task is deleted either way.
     */
    private void showDialog(boolean isSuccess, String message) {
        dialogOff();
        if (listener != null) {
            if (isSuccess) {
                NewQualityOfflineManageDao.deleteOffline(mCurrentRequestBean);
                listener.onCommitSuccess();
            } else {
                listener.onCommitFailure();
            }
        } else {
            ToastUtil.show(mContext, message);
            if (isSuccess) {
                postSuccessEvent();
            } else {
                postFailureEvent();
            }
        }
    }

    private void uploadImgs(ArrayList<String> imgs) {
        // onStartCallBack does nothing because submitProblem already opened the dialog.
        LFUploadManager.getInstance().upload300KImg(imgs, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> result) {
                UploadFileUtils.replaceImgWithLocation(mCurrentChildBean.getAttachDtos(), result);
                // The stored record is updated before it is submitted, so it keeps the upload
                // results if the submit that follows fails.
                NewQualityOfflineManageDao.updateOffline(mCurrentChildBean);
                problemUpload(mCurrentChildBean);
            }

            @Override
            public void onFailureCallBack(String message) {
                // An image failure ends the walk without submitting this record.
                showDialog(false, StringUtils.getString(R.string.pc_offline_submit_failure));
            }
        });
    }

    public interface CommitListener {
        void onCommitSuccess();

        void onCommitFailure();
    }

    public void setCommitListener(CommitListener listener) {
        this.listener = listener;
    }

    /**
     * Public entry point; set the listener before calling it, because the end paths read it.
     */
    public void submitProblem() {
        dialogOn();
        // With no network, it fails at once and the records are left untouched.
        if (!NetWorkUtils.isNetOK(mContext)) {
            showDialog(false, StringUtils.getString(R.string.pc_network_none));
            return;
        }
        HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap = mCurrentRequestBean.getFocusBeanMap();
        // A task without a problem map is reported as submitted.
        if (focusBeanMap != null) {
            problemMapIterator = focusBeanMap.entrySet().iterator();
            nextProblemArraySubmit();
        } else {
            showDialog(true, StringUtils.getString(R.string.pc_online_submit_success));
        }
    }
}
