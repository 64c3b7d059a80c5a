/*
 * Submits one quality problem report, either storing it for later or sending it to the server,
 * uploading its attachment images first. submit picks the path: offline mode or no network go to
 * saveOffline, otherwise uploadImgs (when there are images) leads into problemRecord. Every path
 * ends in showDialog, which closes the loading dialog, shows a toast and posts either a success
 * event carrying the report id or a plain failure event. The stored copy is removed when the
 * server accepts the report or answers with the task-standard-over code.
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
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 质量问题上报 -- 队列上传
 *
 */

public class NewQualityFocusProblemOfflineUpload extends QdBaseService {


    /**
     * The report being submitted; its attachment list is rewritten with uploaded locations before
     * it is sent.
     */
    private FocusProblemRequestBean mNewRequestBean;
    /**
     * True skips the network entirely and only stores the report.
     */
    private boolean mIsOffline;

    public NewQualityFocusProblemOfflineUpload(Context mContext, FocusProblemRequestBean mNewRequestBean, boolean isOffline) {
        super(mContext);
        this.mIsOffline = isOffline;
        this.mNewRequestBean = mNewRequestBean;
    }

    /**
     * 1.将队列上传的数据提交至服务器
     * 2提交服务器的两种情况            1.再次网络请求成功
     *
     *                                 2.再次网络请求失败
     *
     */
    private void problemRecord() {
        NewQualityOfflineRequest.submitFocusRecord(mNewRequestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException exception, String errerMsg) {
                // Error codes 501 to 505 count as failure and leave any stored copy as it is; code
                // 500 is not among them, so it falls to the last branch and is stored offline and
                // reported through the success event.
                if (exception != null && (exception.getErrorCode() == 501 || exception.getErrorCode() == 502 || exception.getErrorCode() == 505
                        || exception.getErrorCode() == 504 || exception.getErrorCode() == 503)) {
                    showDialog(false, exception.getErrorMsg());
                } else if (exception != null && exception.getErrorCode() == HttpResponseCode.ERROR_CODE_QM_TASK_STANDARD_OVER) {
                    NewQualityOfflineManageDao.deleteOffline(mNewRequestBean);
                    showDialog(true, exception.getErrorMsg());
                } else {
                    //其他异常转入离线存储
                    saveOffline(true);
                }
            }

            @Override
            public void onSuccessCallBack(String result) {
                NewQualityOfflineManageDao.deleteOffline(mNewRequestBean);
                showDialog(true, StringUtils.getString(R.string.pc_online_submit_success));
            }
        });
    }

    /**
     * online only picks which success text is shown; a failed save posts the failure event
     * instead.
     */
    private void saveOffline(boolean online) {
        //持久化对象
        boolean isSuccess = NewQualityOfflineManageDao.saveOffline(mNewRequestBean);
        if (isSuccess) {
            if (online) {
                showDialog(true, StringUtils.getString(R.string.pc_online_save_success));
            } else {
                showDialog(true, StringUtils.getString(R.string.pc_offline_save_success));
            }
        } else {
            showDialog(false, StringUtils.getString(R.string.pc_offline_save_failure));
        }
    }


    private void uploadImgs(ArrayList<String> images) {
        LFUploadManager.getInstance().upload300KImg(images, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> locationPaths) {
                // The stored copy is updated right after the rewrite, so it holds the uploaded
                // locations from here on, even if the request below fails.
                UploadFileUtils.replaceImgWithLocation(mNewRequestBean.getAttachDtos(), locationPaths);
                NewQualityOfflineManageDao.updateOffline(mNewRequestBean);
                problemRecord();
            }

            @Override
            public void onFailureCallBack(String errorMsg) {
                //上传文件失败的情况直接走离线上传
                saveOffline(false);
            }
        });
    }

    /**
     * isConfirm only chooses which event is posted; the toast shows msg either way.
     */
    private void showDialog(boolean isConfirm, String msg) {
        dialogOff();
        ToastUtil.show(mContext, msg);
        if (isConfirm) {
            postSuccessEvent();
        } else {
            postFailureEvent();
        }
    }

    private void postFailureEvent() {
        EventAction eventAction = new EventAction(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
        EventBus.getDefault().post(eventAction);
    }

    private void postSuccessEvent() {
        EventAction eventAction = new EventAction(EventType.QUALITY_STANDARD_RECORD);
        // Listeners get only the report's id, not the report itself.
        eventAction.data1 = mNewRequestBean.getId();
        EventBus.getDefault().post(eventAction);
    }

    /**
     * The loading dialog opens on every path and each path ends in showDialog, which closes it.
     */
    public void submit() {
        dialogOn();
        if (mIsOffline) {
            saveOffline(false);
        } else {//如果是在线提交，网络请求失败的话，还要进行队列上传
            // Without network the report is stored with the online wording, while mIsOffline
            // stores it with the offline wording.
            if (!NetWorkUtils.isNetOK(mContext)) {
                saveOffline(true);
                return;
            }
            ArrayList<String> images = UploadFileUtils.checkAttach(mNewRequestBean.getAttachDtos());
            if (images == null || images.isEmpty()) {
                problemRecord();
            } else {
                uploadImgs(images);
            }
        }
    }
}
