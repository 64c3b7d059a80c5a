/*
 * Submits one point-qualified record, either to the server or, when that is not possible, to the
 * offline store. In offline mode the record is saved locally at once. Online, it first checks
 * whether stored offline data for the same task already contains this point. If so, it offers to
 * submit that stored task instead; if not, it uploads any local images and then posts the record.
 * A failed image upload or a failed post falls back to an offline save. Every path ends with the
 * progress dialog closed and a success or failure event, except the conflict prompt and an empty
 * upload result.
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
import com.selvevio.plugin.common.library.offline.bean.PointQualifyRequestBean;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewQualityPointQualifyOfflineUpload extends QdBaseService {

    private PointQualifyRequestBean mNewRequestBean;
    /**
     * Set by the caller and checked first in submit: true means the record is saved locally
     * without any network attempt.
     */
    private boolean mIsOffline;
    /**
     * Set when the stored offline task for this task code already holds problem or point data
     * keyed by this record's point id.
     */
    private boolean mIsOfflinePoint;
    private QmTaskManageBean mOffineRequestBean;
    private String planEndTime;
    private String taskName;

    /**
     * planEndTime is kept as a numeric string and is checked against the current timestamp before
     * any offline save.
     */
    public NewQualityPointQualifyOfflineUpload(Context context, PointQualifyRequestBean requestBean, boolean isOffline, String planEndTime, String taskName) {
        super(context);
        mIsOffline = isOffline;
        mNewRequestBean = requestBean;
        this.planEndTime = planEndTime;
        this.taskName = taskName;
    }

    public void submit(){
        dialogOn();
        if (mIsOffline){
            saveOffline(false);
        }else {
            if(NetWorkUtils.isNetOK(mContext)){
                // Reads the stored offline task data from the "qm" offline folder, keyed by this
                // record's task code. An empty read means there is no stored task.
                String qmData = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("qm")}, mNewRequestBean.getTaskCode());
                if (!TextUtils.isEmpty(qmData)) {
                    mOffineRequestBean = JSON.parseObject(qmData, QmTaskManageBean.class);
                    // Because && binds tighter than ||, the check reads as (problem map non-null
                    // and has the point) or (point map non-null and has the point).
                    if (mOffineRequestBean.getProblemRequestBeanMap() != null && mOffineRequestBean.getProblemRequestBeanMap().containsKey(mNewRequestBean.getTaskPointId())
                            || mOffineRequestBean.getPointQualifyRequestBeanMap() != null && mOffineRequestBean.getPointQualifyRequestBeanMap().containsKey(mNewRequestBean.getTaskPointId())) {
                        mIsOfflinePoint = true;
                    }
                }
                if (mIsOfflinePoint) {
                    // In this branch the new record is not submitted. Confirming the prompt starts
                    // submission of the whole stored task through NewQualityOfflineManageUpload,
                    // with the argument 1.
                    DialogUtil.showAlert(mContext, Util.getString(R.string.pc_online_save_exist), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog qdDialog) {
                            new NewQualityOfflineManageUpload(mContext, mOffineRequestBean, 1).submitProblem();
                        }
                    }, "提交离线数据");
                } else {
                    ArrayList<String> requestPaths = UploadFileUtils.checkAttach(mNewRequestBean.getAttachDtos());
                    if (requestPaths != null && !requestPaths.isEmpty()){
                        uploadImgs(requestPaths);
                    }else {
                        uploadRecord();
                    }
                }
            } else {
                // No network also counts as a fallback from online mode, so the online-save
                // message is shown.
                saveOffline(true);
            }
        }

    }

    /**
     * 断网后自动保存点位合格对象
     *
     * @param isOnline true为断网后在线状态回到离线状态并保存，false为用户直接设置离线状态并保存
     */
    private void saveOffline(boolean isOnline) {
        // An overdue task is never saved. Example: a planEndTime of "1000" against a current
        // timestamp of 2000 fails with a toast. A non-numeric, non-empty planEndTime makes
        // Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(planEndTime) && TimeUtils.getTimeTamp() > Long.parseLong(planEndTime)) { // 已逾期
            dialogOff();
            showToast(taskName + "任务已逾期，提交失败。");
            postFailureEvent();
        } else {
            boolean result = NewQualityOfflineManageDao.saveOffline(mNewRequestBean);
            dialogOff();
            if (result) {
                if (isOnline){
                    ToastUtil.show(mContext, StringUtils.getString(R.string.pc_online_save_success));
                    // Both branches post success with false, so the record that was just saved
                    // stays in the offline store.
                    postSuccessEvent(false);
                }else {
                    ToastUtil.show(mContext, StringUtils.getString(R.string.pc_offline_save_success));
                    postSuccessEvent(false);
                }
            } else {
                ToastUtil.show(mContext, StringUtils.getString(R.string.pc_offline_point_save_failure));
                postFailureEvent();
            }
        }
    }

    private void uploadRecord(){
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_TASK_POINT_QUALIFY,"点位合格-在线提交", ReportBusinessType.NewQM.name());
        NewQualityOfflineRequest.pointQualify(mNewRequestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                // Any server failure, whatever its error code, falls back to saving the record
                // offline.
                saveOffline(true);
            }

            @Override
            public void onSuccessCallBack(String responseString) {
                dialogOff();
                showToast(StringUtils.getString(R.string.pc_online_point_submit_success));
                postSuccessEvent(true);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImgs(ArrayList<String> paths) {
        LFUploadManager.getInstance().upload300KImg(paths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(String msg) {
                saveOffline(true);
            }

            @Override
            public void onSuccessCallBack(List<String> list) {
                if (list != null && !list.isEmpty()){
                    UploadFileUtils.replaceImgWithLocation(mNewRequestBean.getAttachDtos(), list);
                    // The stored copy is updated with the uploaded locations before posting, so a
                    // later offline save or submit does not upload the same images again.
                    NewQualityOfflineManageDao.updateOffline(mNewRequestBean);
                    uploadRecord();
                }else {
                    // An empty upload result only closes the dialog. No save or event follows.
                    dialogOff();
                }
            }
        });
    }


    /**
     * Only a confirmed online submission passes true, which removes any stored copy of this
     * record.
     */
    private void postSuccessEvent(boolean needDeleteOffline) {
        if(needDeleteOffline){
            NewQualityOfflineManageDao.deleteOffline(mNewRequestBean);
        }
        EventAction<EventType> eventAction = new EventAction<>(EventType.QUALITY_STANDARD_OVER);
        EventBus.getDefault().post(eventAction);
    }

    /**
     * Posted when an overdue task is refused or an offline save fails.
     */
    private void postFailureEvent() {
        EventAction<EventType> eventAction = new EventAction<>(EventType.QUALITY_STANDARD_OVER_OFFLINE);
        EventBus.getDefault().post(eventAction);
    }
}
