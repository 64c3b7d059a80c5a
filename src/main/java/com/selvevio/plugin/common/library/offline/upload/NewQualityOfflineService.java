/*
 * Submits one stored offline quality task to the server as a strictly sequential chain of
 * asynchronous calls. It sends every problem record first, then every point-qualified record, then
 * every standard-complete record. Any attachment still pointing at a local file is uploaded first,
 * and its path is replaced with the returned location before the record is posted. Each success
 * callback advances the field-held iterators to the next step, and any failure stops the chain
 * with a failure event. When the standards are exhausted, the stored task is deleted and a
 * task-over event is posted. Only submitProblem is public, so every run starts with the problems.
 */
package com.selvevio.plugin.common.library.offline.upload;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.constants.HttpResponseCode;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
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
import com.selvevio.plugin.common.library.utils.UploadFileUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewQualityOfflineService extends QdBaseService {

    /**
     * The iterators are kept in fields rather than local loops because each next step runs inside
     * an asynchronous callback. problemMapIterator walks the map's groups, and problemIterator
     * walks the list of the group currently being sent.
     */
    private Iterator<Map.Entry<String, ArrayList<ProblemRequestBean>>> problemMapIterator;
    private Iterator<ProblemRequestBean> problemIterator;
    private Iterator<Map.Entry<String, PointQualifyRequestBean>> pointIterator;
    private Iterator<Map.Entry<String, StandardCompleteRequestBean>> standardIterator;
    private Iterator<TaskItemFocusDtoList> focusIterator;
    /**
     * The task being submitted. It is the payload of every posted event, and it is the record
     * deleted from the offline store on success or dirty-data cleanup.
     */
    private QmTaskManageBean mCurrentRequestBean;
    /**
     * Set to the record about to be sent just before any image upload, so the upload callback in
     * uploadImgs can tell which kind of record to finish.
     */
    private BaseOfflineRequestBean mCurrentChildBean;

    public NewQualityOfflineService(Context context, QmTaskManageBean requestBean) {
        super(context);
        mCurrentRequestBean = requestBean;
    }

    /**
     * Entry point. A null problem map skips straight to the point records.
     */
    public void submitProblem() {
        HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap = mCurrentRequestBean.getProblemRequestBeanMap();
        if (problemRequestBeanMap != null) {
            problemMapIterator = problemRequestBeanMap.entrySet().iterator();
            nextProblemArraySubmit();
        } else {
            submitPoint();
        }
    }

    /**
     * Sends the next problem in the current group, uploading its local images first if needed.
     * When the group is used up, control moves to the next group.
     */
    private void nextProblemSubmit() {
        if (problemIterator.hasNext()) {
            ProblemRequestBean probleeBean = problemIterator.next();
            mCurrentChildBean = probleeBean;
            ArrayList<String> paths = UploadFileUtils.checkAttach(probleeBean.getAttachDtos());
            if (paths != null && !paths.isEmpty()) {
                uploadImgs(paths);
            } else {
                problemUpload(probleeBean);
            }
        } else {
            nextProblemArraySubmit();
        }
    }

    /**
     * Example: groups with two problems and one problem give three problem submissions, in the
     * map's iteration order, before submitPoint runs. The value list is assumed non-null, since
     * iterator() is called on it directly.
     */
    private void nextProblemArraySubmit() {
        if (problemMapIterator.hasNext()) {
            ArrayList<ProblemRequestBean> taskItemRequestBeen = problemMapIterator.next().getValue();
            problemIterator = taskItemRequestBeen.iterator();
            nextProblemSubmit();
        } else {
            submitPoint();
        }
    }

    private void problemUpload(ProblemRequestBean record) {
        // A tracking call is recorded before every problem request.
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD,"离线-任务-提交-问题记录", ReportBusinessType.OFFLINE.name());
        NewQualityOfflineRequest.sumitRecord(record, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                if (null != error) {
                    // The standard-over error code is not reported as a failure. Instead the
                    // stored task is deleted and a dirty-data event is posted, which also stops
                    // the chain.
                    if (error.getErrorCode() != HttpResponseCode.ERROR_CODE_QM_TASK_STANDARD_OVER) {
                        postFailureEvent(msg);
                    } else {
                        postDeleteDirtyEvent();
                    }
                } else {
                    postFailureEvent(msg);
                }
            }

            @Override
            public void onSuccessCallBack(String responseString) {
                // Only a success advances the chain, so the records are sent one at a time and in
                // order.
                nextProblemSubmit();
            }
        });
    }

    /**
     * Runs after all the problems. A null point map moves straight on to the standards.
     */
    private void submitPoint() {
        HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap = mCurrentRequestBean.getPointQualifyRequestBeanMap();
        if (pointQualifyRequestBeanMap != null) {
            pointIterator = pointQualifyRequestBeanMap.entrySet().iterator();
            nextPointSubmit();
        } else {
            submitStandard();
        }
    }

    /**
     * Mirrors nextProblemSubmit for point records, but uses a single iterator because each map
     * value is one record, not a list.
     */
    private void nextPointSubmit() {
        if (pointIterator.hasNext()) {
            PointQualifyRequestBean pointQualifyRequestBean = pointIterator.next().getValue();
            mCurrentChildBean = pointQualifyRequestBean;
            ArrayList<String> paths = UploadFileUtils.checkAttach(pointQualifyRequestBean.getAttachDtos());
            if (paths != null && !paths.isEmpty()) {
                uploadImgs(paths);
            } else {
                pointUpload(pointQualifyRequestBean);
            }
        } else {
            submitStandard();
        }
    }

    /**
     * 提交点位合格数据
     */
    private void pointUpload(PointQualifyRequestBean record) {
        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_TASK_POINT_QUALIFY,"离线-任务-提交-点位合格", ReportBusinessType.OFFLINE.name());
        NewQualityOfflineRequest.pointQualify(record, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                // Unlike problem and standard submissions, any point failure, including the
                // standard-over code, is reported as a plain failure.
                postFailureEvent(msg);
            }

            @Override
            public void onSuccessCallBack(String responseString) {
                nextPointSubmit();
            }
        });
    }

    /**
     * A null standard map ends the whole chain as a success.
     */
    private void submitStandard() {
        HashMap<String, StandardCompleteRequestBean> standardBeanMap = mCurrentRequestBean.getStandardBeanMap();
        if (standardBeanMap != null) {
            standardIterator = standardBeanMap.entrySet().iterator();
            nextStandardSubmit();
        } else {
            postSuccessEvent();
        }
    }

    /**
     * 提交标准完成数据
     *
     */
    private void nextStandardSubmit() {
        if (standardIterator.hasNext()) {
            StandardCompleteRequestBean completeRequestBean = standardIterator.next().getValue();
            mCurrentChildBean = completeRequestBean;
            ArrayList<String> paths = UploadFileUtils.checkAttach(completeRequestBean.getAttachDtos());
            if (paths != null && !paths.isEmpty()) {
                uploadImgs(paths);
            } else {
                // With no local images on the standard itself, its focus items still have to be
                // checked before the standard can be posted.
                List<TaskItemFocusDtoList> taskItemFocusDtoList = completeRequestBean.getTaskItemFocusDtoList();
                if (CollectionUtils.isEmpty(taskItemFocusDtoList)) {
                    standardUpload(completeRequestBean);
                } else {
                    focusIterator = taskItemFocusDtoList.iterator();
                    nextUploadFocus(completeRequestBean);
                }
            }
        } else {
            postSuccessEvent();
        }
    }

    /**
     * Recurses through the focus items. An item with no local images is skipped at once. An item
     * with local images waits for its upload, whose callback calls back in here. Example: with
     * three items where only the second has a local image, item one is skipped, item two is
     * uploaded, item three is skipped, and then standardUpload runs.
     */
    private void nextUploadFocus(StandardCompleteRequestBean completeRequestBean) {
        if (focusIterator.hasNext()) {
            TaskItemFocusDtoList itemFocusBean = focusIterator.next();
            ArrayList<String> paths = UploadFileUtils.checkAttach(itemFocusBean.getAttachBeanList());
            if (paths != null && !paths.isEmpty()) {
                uploadFocusImgs(completeRequestBean, itemFocusBean, paths);
            } else {
                nextUploadFocus(completeRequestBean);
            }
        } else {
            standardUpload(completeRequestBean);
        }
    }

    /**
     * Moves every focus item's attachments into the standard's own attachment list before posting.
     * The merge only happens when both lists are non-null.
     */
    private void standardUpload(StandardCompleteRequestBean completeRequestBean) {
        List<AttachBean> attachDtos = completeRequestBean.getAttachDtos();
        List<TaskItemFocusDtoList> taskItemFocusDtoList = completeRequestBean.getTaskItemFocusDtoList();
        if (attachDtos != null && taskItemFocusDtoList != null) {
            for (TaskItemFocusDtoList itemFocusBean : taskItemFocusDtoList) {
                ArrayList<AttachBean> attachBeanList = itemFocusBean.getAttachBeanList();
                if (attachBeanList != null) {
                    // Clearing the focus item's list means each attachment is sent only once,
                    // inside the standard's list. Both the standard and its focus items are
                    // changed in place.
                    itemFocusBean.setAttachBeanList(null);
                    attachDtos.addAll(attachBeanList);
                }
            }
            completeRequestBean.setAttachDtos(attachDtos);
        }


        LuacUtils.ins().doBuryPointRequest(GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE,"离线-任务-提交-标准完成", ReportBusinessType.OFFLINE.name());
        NewQualityOfflineRequest.standardComplete(completeRequestBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                if (null != error) {
                    if (error.getErrorCode() != HttpResponseCode.ERROR_CODE_QM_TASK_STANDARD_OVER) {
                        postFailureEvent(msg);
                    } else {
                        postDeleteDirtyEvent();
                    }
                } else {
                    postFailureEvent(msg);
                }
            }

            @Override
            public void onSuccessCallBack(String responseString) {
                // After the standard succeeds, the next standard is taken. When none are left, the
                // chain reaches postSuccessEvent.
                nextStandardSubmit();
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImgs(ArrayList<String> paths) {
        // One image-upload routine serves all three record kinds. The callback decides which
        // submission to resume from the runtime type of mCurrentChildBean.
        LFUploadManager.getInstance().upload300KImg(paths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(String msg) {
                // An upload failure is reported exactly like a failed record submission, and the
                // chain stops.
                postFailureEvent(msg);
            }

            @Override
            public void onSuccessCallBack(List<String> list) {
                if (list != null && !list.isEmpty()) {
                    if (mCurrentChildBean instanceof ProblemRequestBean) {
                        ProblemRequestBean requestBean = (ProblemRequestBean) mCurrentChildBean;
                        UploadFileUtils.replaceImgWithLocation(requestBean.getAttachDtos(), list);
                        problemUpload(requestBean);
                    } else if (mCurrentChildBean instanceof PointQualifyRequestBean) {
                        PointQualifyRequestBean pointQualifyRequestBean = (PointQualifyRequestBean) mCurrentChildBean;
                        UploadFileUtils.replaceImgWithLocation(pointQualifyRequestBean.getAttachDtos(), list);
                        pointUpload(pointQualifyRequestBean);
                    } else if (mCurrentChildBean instanceof StandardCompleteRequestBean) {
                        StandardCompleteRequestBean completeRequestBean = (StandardCompleteRequestBean) mCurrentChildBean;
                        // After the standard's own images are replaced, its focus items go through
                        // the same check as in nextStandardSubmit, so the focus images are
                        // uploaded before the post.
                        UploadFileUtils.replaceImgWithLocation(completeRequestBean.getAttachDtos(), list);
                        List<TaskItemFocusDtoList> taskItemFocusDtoList = completeRequestBean.getTaskItemFocusDtoList();
                        if (CollectionUtils.isEmpty(taskItemFocusDtoList)) {
                            standardUpload(completeRequestBean);
                        } else {
                            focusIterator = taskItemFocusDtoList.iterator();
                            nextUploadFocus(completeRequestBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * The bean and the focus item are passed as final parameters so the callback can write the
     * returned locations into that exact item and continue the same standard.
     */
    private void uploadFocusImgs(final StandardCompleteRequestBean completeRequestBean, final TaskItemFocusDtoList itemFocusBean, ArrayList<String> paths) {
        LFUploadManager.getInstance().upload300KImg(paths, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(String msg) {
                postFailureEvent(msg);
            }

            @Override
            public void onSuccessCallBack(List<String> list) {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                // Returned locations replace the local paths in the focus item's list. These are
                // the attachments that standardUpload later merges into the standard.
                UploadFileUtils.replaceImgWithLocation(itemFocusBean.getAttachBeanList(), list);
                nextUploadFocus(completeRequestBean);
            }
        });
    }

    private void postSuccessEvent() {
        // Every part was accepted, so the stored copy is removed. The event carries the task for
        // whoever listens.
        NewQualityOfflineManageDao.deleteOffline(mCurrentRequestBean);
        EventAction qualityTaskOverEvent = new EventAction<>(EventType.QUALITY_TASK_OVER_OFFLINE);
        qualityTaskOverEvent.data1 = mCurrentRequestBean;
        EventBus.getDefault().post(qualityTaskOverEvent);
    }

    private void postFailureEvent(String msg) {
        // A blank message keeps any error message already on the task instead of clearing it.
        if (!TextUtils.isEmpty(msg)) {
            // The failed task is not deleted, so it stays in the offline store with its error
            // message.
            mCurrentRequestBean.setErrorMsg(msg);
        }
        EventAction qualityTaskOverErrorEvent = new EventAction<>(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
        qualityTaskOverErrorEvent.data1 = mCurrentRequestBean;
        EventBus.getDefault().post(qualityTaskOverErrorEvent);
    }

    private void postDeleteDirtyEvent() {
        // Used only for the standard-over error code. The task is deleted as unusable, not kept
        // for another attempt.
        NewQualityOfflineManageDao.deleteOffline(mCurrentRequestBean);
        EventAction deleteDirtyDataEvent = new EventAction<>(EventType.OFFLINE_DELETE_DIRTY_DATA);
        deleteDirtyDataEvent.data1 = mCurrentRequestBean;
        EventBus.getDefault().post(deleteDirtyDataEvent);
    }
}
