/*
 * Submits one quality problem record, either to the server or to local offline storage. submit
 * picks the route: offline mode or no network goes straight to saveOffline. If the task point
 * already sits in the task's offline file, the user is asked to push that stored data first.
 * Otherwise any local images are uploaded, their returned locations replace the local paths, and
 * problemRecord sends the record. Outcomes reach the user through toasts and reach listeners
 * through EventBus events: the record event when a record was sent or stored, and the offline
 * event when saving fails or the task is overdue.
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
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewQualityProblemOfflineUpload extends QdBaseService {

    /**
     * When true, submit only stores the record locally and never contacts the server.
     */
    private boolean              mIsOffline;
    private ProblemRequestBean   mNewRequestBean;
    /**
     * Set by submit when the offline file already holds this task point. Nothing resets it, so it
     * stays true for later submit calls on the same instance.
     */
    private boolean              mIsOfflinePoint;
    /**
     * Offline data parsed from the task's file, passed on to NewQualityOfflineManageUpload when
     * the user agrees to submit it.
     */
    private QmTaskManageBean     mOffineRequestBean;
    /**
     * Deadline read with Long.parseLong in saveOffline, so it must be numeric; null or empty skips
     * the overdue check.
     */
    private String               mPlanEndTime;
    private String               mTaskName;

    public NewQualityProblemOfflineUpload(Context context, ProblemRequestBean requestBean, boolean isOffline, String planEndTime, String taskName) {
        super(context);
        this.mIsOffline = isOffline;
        this.mNewRequestBean = requestBean;
        this.mPlanEndTime = planEndTime;
        this.mTaskName = taskName;
    }


    /**
     * Removes this record from offline storage, then posts the offline-type event so listeners can
     * react to the failed save.
     */
    private void postFailureEvent() {
        NewQualityOfflineManageDao.deleteOffline(mNewRequestBean);
        EventAction<Object> action = new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
        EventBus.getDefault().post(action);
    }

    /**
     * True means the server accepted the record, so the stored copy is deleted. False keeps the
     * copy that saveOffline just wrote. The same record event is posted either way.
     */
    private void postSuccessEvent(boolean isOnline) {
        if (isOnline) {
            NewQualityOfflineManageDao.deleteOffline(mNewRequestBean);
        }
        EventAction<Object> action = new EventAction<>(EventType.QUALITY_STANDARD_RECORD);
        EventBus.getDefault().post(action);
    }

    private void problemRecord() {
        // Sends a tracking point for the online submit before the request goes out.
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD,"问题记录-在线提交", ReportBusinessType.NewQM.name());
        NewQualityOfflineRequest.sumitRecord(mNewRequestBean, new HttpRequestAbstractCallBack() {



            @Override
            public void onSuccessCallBack(String pResponse) {
                dialogOff();
                showToast(StringUtils.getString(R.string.pc_online_submit_success));
                postSuccessEvent(true);

            }

            @Override
            public void onFailureCallBack(HttpException pE, String msg) {
                // Error codes 501 to 505 are neither retried nor stored: the server message is
                // shown and the record counts as done, which deletes its offline copy. Any other
                // failure, including a null exception, stores the record offline.
                if (pE != null && (pE.getErrorCode() == 501 || pE.getErrorCode() == 502 || pE.getErrorCode() == 505 || pE.getErrorCode() == 504
                        || pE.getErrorCode() == 503)) {
                    ToastUtil.show(mContext, pE.getErrorMsg());
                    postSuccessEvent(true);
                } else {//网络异常存离线
                    saveOffline(true);
                }
            }

            @Override
            public void onStartCallBack() {}
        });
    }


    /**
     * isOnline only picks the toast text. Both success branches pass false to postSuccessEvent, so
     * the stored record is kept.
     */
    private void saveOffline(boolean isOnline) {
        // Example: with planEndTime "1000" and a current timestamp of 1001, the task is overdue.
        // The dialog closes, the overdue message shows, the offline event is posted and nothing is
        // stored.
        if (!TextUtils.isEmpty(mPlanEndTime)) {
            long currentTime = TimeUtils.getTimeTamp();
            long endTime = Long.parseLong(mPlanEndTime);
            if (currentTime > endTime) {
                dialogOff();
                showToast(mTaskName + "任务已逾期，提交失败。");
                EventAction<Object> action = new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
                EventBus.getDefault().post(action);
                return;
            }
        }

        // A false return from the DAO leads to the failure toast and postFailureEvent.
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
            ToastUtil.show(mContext, StringUtils.getString(R.string.pc_offline_save_failure));
            postFailureEvent();

        }
    }

    /**
     * Uploads the local image paths. On success, the returned locations replace those paths in the
     * attachment list and the offline copy is updated to hold them before the record is sent. An
     * empty or null result only closes the dialog: no record is sent and no event is posted.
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
                    problemRecord();
                } else {
                    dialogOff();
                }

            }

            @Override
            public void onFailureCallBack(String pM) {
                // Any image upload failure stores the whole record offline instead of sending it.
                saveOffline(true);
                LogUtil.d(pM);
            }
        });

    }

    public void submit() {
        // The progress dialog opens first and is closed later by whichever branch finishes the
        // work.
        dialogOn();

        if (mIsOffline) {
            saveOffline(false);
        } else {
            if (!NetWorkUtils.isNetOK(mContext)) {
                saveOffline(true);
                return;
            }

            //判断任务点id是否存在离线中
            String readFile = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("qm")}, mNewRequestBean.getTaskCode());
            if (!TextUtils.isEmpty(readFile)) {
                mOffineRequestBean = JSON.parseObject(readFile, QmTaskManageBean.class);
                if (null != mOffineRequestBean.getProblemRequestBeanMap() && mOffineRequestBean.getProblemRequestBeanMap()
                        .containsKey(mNewRequestBean.getTaskPointId())) {
                    mIsOfflinePoint = true;
                } else if (null != mOffineRequestBean.getPointQualifyRequestBeanMap() && mOffineRequestBean.getPointQualifyRequestBeanMap()
                        .containsKey(mNewRequestBean.getTaskPointId())) {
                    mIsOfflinePoint = true;
                }
            }

            if (mIsOfflinePoint) {
                // The progress dialog stays open while this alert shows. Confirming hands the
                // stored data to NewQualityOfflineManageUpload with mode 2.
                DialogUtil.showAlert(mContext, Util.getString(R.string.pc_online_save_exist), new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog colorDialog) {
                        NewQualityOfflineManageUpload offlineUpload = new NewQualityOfflineManageUpload(mContext, mOffineRequestBean,
                                2);
                        offlineUpload.submitProblem();
                    }
                }, "提交离线数据");
            } else {
                //检查附件是否需要上传
                ArrayList<String> existImg = UploadFileUtils.checkAttach(mNewRequestBean.getAttachDtos());
                if (existImg == null || existImg.isEmpty()) {
                    problemRecord();
                } else {
                    uploadImgs(existImg);
                }
            }
        }
    }
}
