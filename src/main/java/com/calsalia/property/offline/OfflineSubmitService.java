/*
 * Uploads one stored offline task to the server, one record at a time, and reports the outcome
 * through EventBus. After construction the caller starts the chain with submitProblem. Every
 * problem record of every point group is sent first, then every point record. Each request's
 * success callback starts the next one, so only one request or image upload runs at any moment. If
 * a record's first image is a local path, its images are uploaded first and the stored copy is
 * updated with the server URLs. The iterators and currentBean are state shared between these
 * callbacks. Sent records are removed from the stored task, and the first failure ends the chain
 * with a failure event or a dirty-data event.
 */
package com.calsalia.property.offline;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.BaseOfflineRequestBean;
import com.selvevio.plugin.common.library.offline.bean.PointRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.ScReportRequestBean;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 依次提交离线任务中的问题记录和点位记录的服务
 */
public class OfflineSubmitService extends QdBaseService {

    /**
     * This is the task being sent. Its in-memory maps are iterated, while removals and image
     * updates go to a copy re-read from storage, so those changes do not disturb the iterators.
     */
    private QmTaskManageBean taskBean;

    /**
     * This is the record currently in flight. The uploadImgs callback uses its runtime type to
     * choose between problem submission and point submission.
     */
    private BaseOfflineRequestBean currentBean;

    /**
     * Walks the problem map one group at a time, with one list per key; problemIterator walks the
     * current list.
     */
    private Iterator<Map.Entry<String, ArrayList<ScReportRequestBean>>> problemArrayIterator;
    private Iterator<ScReportRequestBean> problemIterator;
    private Iterator<Map.Entry<String, PointRequestBean>> pointIterator;

    public OfflineSubmitService(Context mContext, QmTaskManageBean qmTaskManageBean) {
        super(mContext);
        this.taskBean = qmTaskManageBean;
    }

    private void nextPointSubmit() {
        // When no point is left, every record has been sent, so the chain ends with the success
        // event.
        if (pointIterator.hasNext()) {
            Map.Entry<String, PointRequestBean> temp = pointIterator.next();
            PointRequestBean bean = temp.getValue();
            currentBean = bean;

            ArrayList<String> pointImgList = (ArrayList<String>) bean.getImgList();
            // Only the first image is checked. If it contains "http", the list is taken as already
            // uploaded and submitted as is. If it is a local file path, the whole list is uploaded
            // first and submitted from the upload callback.
            if (!CollectionUtils.isEmpty(pointImgList)) {
                String firstImg = pointImgList.get(0);
                if (!TextUtils.isEmpty(firstImg)) {
                    // 已是服务器地址则直接提交，否则先上传本地图片
                    if (firstImg.contains("http")) {
                        submitPointRecord(bean);
                    } else {
                        uploadImgs(pointImgList);
                    }
                }
            } else {
                submitPointRecord(bean);
            }
        } else {
            postSuccessEvent();
        }
    }

    /**
     * Takes the next group of problems and starts on its first record. After the last group, the
     * chain moves on to the point records.
     */
    private void nextProblemArraySubmit() {
        if (problemArrayIterator.hasNext()) {
            Map.Entry<String, ArrayList<ScReportRequestBean>> temp = problemArrayIterator.next();
            problemIterator = temp.getValue().iterator();
            nextProblemSubmit();

        } else {
            submitPoint();
        }
    }

    private void nextProblemSubmit() {
        // An empty group falls straight through to the next group.
        if (problemIterator.hasNext()) {
            ScReportRequestBean bean = problemIterator.next();
            currentBean = bean;

            ArrayList<String> problemImgList = (ArrayList<String>) bean.getImgList();
            if (!CollectionUtils.isEmpty(problemImgList)) {
                String firstImg = problemImgList.get(0);
                if (!TextUtils.isEmpty(firstImg)) {
                    if (firstImg.contains("http")) {
                        submitProblemRecord(bean);
                    } else {
                        uploadImgs(problemImgList);
                    }
                }
            } else {
                submitProblemRecord(bean);
            }

        } else {
            nextProblemArraySubmit();
        }
    }

    /**
     * Used when the server answers with error code 415. The whole stored task is deleted and
     * listeners are told to drop it.
     */
    private void postDeleteDirtyEvent() {
        if (taskBean != null) {
            OfflineTaskUtils.deleteOfflineTask(taskBean.getTaskCode());
        }
        EventAction<QmTaskManageBean> eventAction = new EventAction<>(EventType.OFFLINE_DELETE_DIRTY_DATA);
        eventAction.data1 = taskBean;
        EventBus.getDefault().post(eventAction);
    }

    /**
     * If the stored task has nothing left, the failure is reported as task completion and its file
     * is deleted. Otherwise a non-empty message is stored on taskBean and listeners get the
     * record-failure event. With a null taskBean, nothing is posted.
     */
    private void postFailureEvent(String tipMessage) {
        if (taskBean != null) {
            if (OfflineTaskUtils.isOfflineTaskEmpty(taskBean.getTaskCode())) {
                OfflineTaskUtils.deleteOfflineTask(taskBean.getTaskCode());
                EventAction<QmTaskManageBean> eventAction = new EventAction<>(EventType.QUALITY_TASK_OVER_OFFLINE);
                eventAction.data1 = taskBean;
                EventBus.getDefault().post(eventAction);
            } else {
                if (!TextUtils.isEmpty(tipMessage)) {
                    taskBean.setErrorMsg(tipMessage);
                }
                EventAction<QmTaskManageBean> eventAction = new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
                eventAction.data1 = taskBean;
                EventBus.getDefault().post(eventAction);
            }

        }

    }

    private void postSuccessEvent() {
        // The stored task is deleted only when both of its stored maps are empty, but the
        // completion event is posted either way.
        if (taskBean != null && OfflineTaskUtils.isOfflineTaskEmpty(taskBean.getTaskCode())) {
            OfflineTaskUtils.deleteOfflineTask(taskBean.getTaskCode());
        }
        EventAction<QmTaskManageBean> eventAction = new EventAction<>(EventType.QUALITY_TASK_OVER_OFFLINE);
        eventAction.data1 = taskBean;
        EventBus.getDefault().post(eventAction);
    }

    private void submitPoint() {
        // A null point map skips straight to the success event.
        HashMap<String, PointRequestBean> pointRequestBeanHashMap = taskBean.getScpointRequestBeanHashMap();
        if (pointRequestBeanHashMap != null) {
            pointIterator = pointRequestBeanHashMap.entrySet().iterator();
            nextPointSubmit();
        } else {
            postSuccessEvent();
        }
    }

    private void uploadImgs(ArrayList<String> imgList) {
        LFUploadManager.getInstance().upload300KImg(imgList, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(List<String> imgList) {
                if (imgList != null && !imgList.isEmpty()) {
                    // The upload callback carries no record, so currentBean identifies which
                    // record the returned URLs belong to.
                    if (currentBean instanceof ScReportRequestBean) {
                        ScReportRequestBean bean = (ScReportRequestBean) currentBean;

                        // The stored copy is updated before bean.setImgList because
                        // updateOfflineImgs finds the stored problem by the bean's first image,
                        // which must still be the local path. A later retry then sends the server
                        // URLs without uploading again.
                        OfflineTaskUtils.updateOfflineImgs(bean, imgList);

                        bean.setImgList(imgList);
                        submitProblemRecord(bean);
                    } else if (currentBean instanceof PointRequestBean) {
                        PointRequestBean bean = (PointRequestBean) currentBean;
                        OfflineTaskUtils.updateOfflineImgs(bean, imgList);

                        bean.setImgList(imgList);
                        submitPointRecord(bean);
                    }
                }
            }

            @Override
            public void onFailureCallBack(String tipMessage) {
                // The record is dropped from storage only when the network is available. Without a
                // network it stays stored.
                if (NetworkUtil.isNetworkAvaliable(mContext)) {
                    OfflineTaskUtils.removeOfflineRecord( currentBean);
                }
                postFailureEvent(tipMessage);
            }

        });
    }

    /**
     * Starts the chain. A null problem map skips straight to the point records.
     */
    public void submitProblem() {
        HashMap<String, ArrayList<ScReportRequestBean>> problemRequestBeanHashMap =  taskBean
                .getScproblemRequestBeanMap();

        if (problemRequestBeanHashMap != null) {
            problemArrayIterator = problemRequestBeanHashMap.entrySet().iterator();
            nextProblemArraySubmit();
        } else {
            submitPoint();
        }
    }

    private void submitProblemRecord(final ScReportRequestBean bean) {
        OfflineRequestApi.submitProblemRecord(bean, new HttpRequestCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onLoadingCallBack(long total, long current, boolean isUploading) {

            }

            @Override
            public void onCacheCallBack(String resultInfo) {

            }

            @Override
            public void onSuccessCallBack(String resultInfo) {
                // 该点位下的问题全部提交后再删除离线记录
                if (problemIterator != null && !problemIterator.hasNext()) {
                    OfflineTaskUtils.removeOfflineRecord( bean);
                }
                nextProblemSubmit();
            }

            @Override
            public void onFailureCallBack(HttpException error, String resultMessage) {
                if (error != null) {
                    // Error code 415 drops this record and the whole stored task. Any other error,
                    // or a failure without an HttpException, keeps the data and reports the
                    // message.
                    if (error.getErrorCode() != 415) {
                        postFailureEvent(error.getErrorMsg());

                    } else {
                        OfflineTaskUtils.removeOfflineRecord( bean);
                        postDeleteDirtyEvent();
                    }
                } else {
                    postFailureEvent(resultMessage);
                }

            }
        });
    }

    private void submitPointRecord(final PointRequestBean bean) {
        // Records an offline report event for the point URL before each point request is sent.
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_TASK_POINT_QUALIFY,
            "", ReportBusinessType.OFFLINE.name());
        OfflineRequestApi.submitPointRecord(bean, new HttpRequestCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onLoadingCallBack(long total, long current, boolean isUploading) {

            }

            @Override
            public void onCacheCallBack(String resultInfo) {

            }

            @Override
            public void onSuccessCallBack(String resultInfo) {
                // Each point is its own map entry, so it is removed as soon as it succeeds.
                OfflineTaskUtils.removeOfflineRecord( bean);

                nextPointSubmit();
            }

            @Override
            public void onFailureCallBack(HttpException error, String resultMessage) {
                if (error != null) {
                    if (error.getErrorCode() != 415) {
                        postFailureEvent(error.getErrorMsg());

                    } else {
                        OfflineTaskUtils.removeOfflineRecord( bean);
                        postDeleteDirtyEvent();
                    }
                } else {
                    postFailureEvent(resultMessage);
                }

            }
        });

    }
}
