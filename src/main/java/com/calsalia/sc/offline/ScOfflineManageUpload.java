/*
 * Uploads one offline task's stored records to the server one request at a time, each next request
 * started from the previous request's callback. submitProblem is the entry point: it walks every
 * list in the task's problem map, then the task's point map, and finally posts a task-over event.
 * A bean whose first image path lacks "http" first has its images uploaded, and mCurrentChildBean
 * tells the image callback which bean to resume. Sent beans are removed from offline storage, and
 * an unhandled error or an image failure stops the chain with a failure event.
 */
package com.calsalia.sc.offline;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.signin.OfflineFileUtils;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传离线数据到服务器
 */

public class ScOfflineManageUpload extends QdBaseService {
    /**
     * Keeps the task whose problem and point maps will be uploaded; the constructor starts
     * nothing, so submitProblem must be called to begin.
     */
    public ScOfflineManageUpload(Context context, QmTaskManageBean qmTaskManageBean) {
        super(context);
        this.mCurrentRequestBean = qmTaskManageBean;
    }

    /**
     * The offline task being uploaded; its maps are walked in place, and after a partial problem
     * success the whole task is rewritten to the offline file.
     */
    private QmTaskManageBean mCurrentRequestBean;

    /**
     * Walks the current problem list; set by nextProblemArraySubmit and used by the problem
     * success callback to remove sent beans from that list.
     */
    private Iterator<ScReportRequestBean> problemIterator;
    private Iterator<Map.Entry<String, ArrayList<ScReportRequestBean>>> problemMapIterator;

    private Iterator<Map.Entry<String, PointRequestBean>> pointIterator;
    /**
     * Bean whose request is in flight; uploadImgs reads it in its callbacks to choose between
     * problemUpload and pointUpload, so it must be set before uploadImgs is called.
     */
    private BaseOfflineRequestBean mCurrentChildBean;

    /**
     * Sends the next point bean, or posts the success event when none remain; pointUpload's
     * callbacks re-enter it, so points go out one at a time in map iteration order.
     */
    private void nextPointSubmit() {
        if (pointIterator.hasNext()) {
            Map.Entry<String, PointRequestBean> entry = pointIterator.next();
            final PointRequestBean pointBean = entry.getValue();
            mCurrentChildBean = pointBean;
            List<String> imgStr = pointBean.getImgList();
            //如果有图片,先上传图片,在提交信息
            if (!CollectionUtils.isEmpty(imgStr)) {
                String path = imgStr.get(0);
                if (!TextUtils.isEmpty(path)) {
                    // A first path containing "http" anywhere, not only at its start, marks the
                    // list as already uploaded and the bean is sent as is; otherwise all of its
                    // images go through uploadImgs first.
                    boolean startWithHttp = path.contains("http");
                    if (!startWithHttp) {
                        uploadImgs(imgStr);
                    } else {
                        pointUpload(pointBean);
                    }
                }
            }
            //没有图片,直接提交信息
            else {
                pointUpload(pointBean);
            }
        } else {
            postSuccessEvent();
        }
    }

    /**
     * Moves to the next problem list; with two lists holding beans A1, A2 and B1, the order is A1,
     * A2, B1, then submitPoint.
     */
    private void nextProblemArraySubmit() {
        if (problemMapIterator.hasNext()) {
            Map.Entry<String, ArrayList<ScReportRequestBean>> entry = problemMapIterator.next();
            // The iterator runs over the stored list itself, so removals through it change the
            // task's map.
            problemIterator = entry.getValue().iterator();
            nextProblemSubmit();
        } else {
            submitPoint();
        }
    }

    /**
     * Sends the next bean of the current list and falls back to nextProblemArraySubmit once the
     * list is exhausted; problemUpload's callbacks call it again.
     */
    private void nextProblemSubmit() {
        if (problemIterator.hasNext()) {
            final ScReportRequestBean problemBean = problemIterator.next();
            mCurrentChildBean = problemBean;
            List<String> imgStr = problemBean.getImgList();
            //如果有图片,先上传图片,在提交信息
            if (!CollectionUtils.isEmpty(imgStr)) {
                String path = imgStr.get(0);
                if (!TextUtils.isEmpty(path)) {
                    boolean startWithHttp = path.contains("http");
                    if (!startWithHttp) {
                        uploadImgs(imgStr);
                    } else {
                        problemUpload(problemBean);
                    }
                }
            }
            //没有图片,直接提交信息
            else {
                problemUpload(problemBean);
            }
        } else {
            nextProblemArraySubmit();
        }
    }


    /**
     * Posts one point's finish record; the callback then decides whether the chain advances, drops
     * the bean or stops.
     */
    private void pointUpload(final PointRequestBean pointBean) {
        Map<String, Object> body = new HashMap<>();
        body.put("taskId", pointBean.getTaskId());
        body.put("signType", pointBean.getSignType());
        body.put("updateUserId", pointBean.getUpdateUserId());
        body.put("imgList", pointBean.getImgList());
        body.put("taskPointId", pointBean.getTaskPointId());
        body.put("description", pointBean.getDescription());
        body.put("arrivalTime", pointBean.getArrivalTime());
        body.put("finishTime", pointBean.getFinishTime());
        body.put("auxiliaryUserList", pointBean.getAuxiliaryUserList());

        Map<String, Object> myParam = new HashMap<>();
        // The fields are serialized into a myParam string, which is nested with sourceSystem and
        // serialized again into a single body form parameter.
        myParam.put("myParam", RequestParams2.toJson(body));
        myParam.put("sourceSystem", "1");

        EasyHttp.post(ApiPaths.finishPointUrl)
                .params("body", JSON.toJSONString(myParam))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // A sent point leaves offline storage only through the DAO; the point map
                        // itself is not changed here.
                        ScOfflineDao.removeOfflineBean(pointBean);
                        nextPointSubmit();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //两个错误编码,其他的全部用离线表示
                        if (e != null) {
                            switch (e.getCode()) {
                                // 501 skips this point and keeps its stored record, and 415 drops
                                // the stored record before moving on. Any other code, or a null
                                // exception, ends the run with the failure event and leaves the
                                // remaining beans stored.
                                case 501:
                                    nextPointSubmit();
                                    break;
                                case 415:
                                    ScOfflineDao.removeOfflineBean(pointBean);
                                    nextPointSubmit();
                                    break;
                                default:
                                    postFailureEvent();
                                    break;
                            }
                        } else {
                            postFailureEvent();
                        }
                    }
                });
    }

    /**
     * Reached once all problems and points have been walked. The stored task is deleted only when
     * ScOfflineDao reports it needs deleting, then listeners get the task-over event.
     */
    private void postSuccessEvent() {
        if(mCurrentRequestBean!=null&&ScOfflineDao.isNeedDeleteOfflineTask(mCurrentRequestBean.getTaskCode())){
            ScOfflineDao.deleteOfflineTaskByTaskCode(mCurrentRequestBean.getTaskCode());
        }
        EventAction eventAction = new EventAction(EventType.QUALITY_TASK_OVER_OFFLINE);
        EventBus.getDefault().post(eventAction);
    }

    /**
     * Ends the chain: no further request is made after this event.
     */
    private void postFailureEvent() {
        EventAction eventAction = new EventAction(EventType.QUALITY_STANDARD_RECORD_OFFLINE);
        EventBus.getDefault().post(eventAction);
    }


    private void problemUpload(final ScReportRequestBean problemBean) {
        Map<String, Object> body = new HashMap<>();
        body.put("taskId", problemBean.getTaskId());
        body.put("createUserId", problemBean.getCreateUserId());
        body.put("imgList", problemBean.getImgList());
        body.put("problemLabelIdList", problemBean.getProblemLabelIdList());
        body.put("taskPointId", problemBean.getTaskPointId());
        body.put("problemCreateTime", problemBean.getProblemCreateTime());
        body.put("problemTypeId", problemBean.getProblemTypeId());
        body.put("description", problemBean.getDescription());
        body.put("auxiliaryUserList", problemBean.getAuxiliaryUserList());

        Map<String, Object> myParam = new HashMap<>();
        myParam.put("myParam", RequestParams2.toJson(body));
        myParam.put("sourceSystem", "1");

        EasyHttp.post(ApiPaths.createPointProblemUrl)
                .params("body", JSON.toJSONString(myParam))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The sent bean leaves the stored list at once, so a later failure does not
                        // leave it to be sent again; the last one of its list removes the list.
                        problemIterator.remove();
                        if (problemIterator.hasNext()) {
                            OfflineFileUtils.writeText(new String[]{FileUtils.getOfflinePath("sc")}, mCurrentRequestBean.getTaskCode(), JSON.toJSONString(mCurrentRequestBean));
                        } else {
                            ScOfflineDao.removeOfflineBean(problemBean);
                        }
                        nextProblemSubmit();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //两个错误编码,其他的全部用离线表示
                        if (e != null) {
                            // Mirrors pointUpload: 501 skips without removing the bean, so it
                            // stays in problemIterator's list, 415 removes the stored bean, and
                            // anything else fails the run.
                            switch (e.getCode()) {
                                case 501:
                                    nextProblemSubmit();
                                    break;
                                case 415:
                                    ScOfflineDao.removeOfflineBean(problemBean);
                                    nextProblemSubmit();
                                    break;
                                default:
                                    postFailureEvent();
                                    break;
                            }
                        } else {
                            postFailureEvent();
                        }
                    }
                });
    }




    /**
     * 上报离线的任务状态
     */
    private void submitPoint() {
        // Second stage after the problems; a task without a point map goes straight to the success
        // event.
        HashMap<String, PointRequestBean> pointMap = mCurrentRequestBean.getScpointRequestBeanHashMap();
        if (pointMap != null) {
            pointIterator = pointMap.entrySet().iterator();
            nextPointSubmit();
        } else {
            postSuccessEvent();
        }
    }


    /**
     * Uploads the given images and resumes the chain with the bean in mCurrentChildBean. The
     * returned URLs replace the local paths both in storage and on the bean before its request is
     * made.
     */
    private void uploadImgs(List<String> imgStr) {
        LFUploadManager.getInstance().upload300KImg(imgStr, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(List<String> imgUrls) {
                if (imgUrls != null && !imgUrls.isEmpty()) {
                    // Both bean kinds share this callback, so the bean's type decides which
                    // request follows.
                    if (mCurrentChildBean instanceof ScReportRequestBean) {
                        ScReportRequestBean problemBean = (ScReportRequestBean) mCurrentChildBean;
                        //图片上传完成,需要更新本地图片地址为网络地址
                        ScOfflineDao.updateOfflineBean(problemBean, imgUrls);
                        problemBean.setImgList(imgUrls);
                        problemUpload(problemBean);
                    } else if (mCurrentChildBean instanceof PointRequestBean) {
                        PointRequestBean pointBean = (PointRequestBean) mCurrentChildBean;
                        //图片上传完成,需要更新本地图片地址为网络地址
                        ScOfflineDao.updateOfflineBean(pointBean, imgUrls);
                        pointBean.setImgList(imgUrls);
                        pointUpload(pointBean);
                    }
                }
            }

            @Override
            public void onFailureCallBack(String message) {
                //图片上传失败时,若网络可用则删除本地数据(离线数据)
                if (NetworkUtil.isNetworkAvaliable(mContext)) {
                    ScOfflineDao.removeOfflineBean(mCurrentChildBean);
                }
                // Any image failure ends the run, whether or not the bean was dropped.
                postFailureEvent();
            }
        });
    }


    /**
     * 上报离线的质量标准/问题
     */
    public void submitProblem() {
        // Without a network nothing is attempted, and the failure event is posted at once.
        if (!NetWorkUtils.isNetOK(mContext)) {
            postFailureEvent();
            return;
        }
        // Problems go first; a null map skips straight to the points.
        HashMap<String, ArrayList<ScReportRequestBean>> problemMap = mCurrentRequestBean.getScproblemRequestBeanMap();
        if (problemMap != null) {
            problemMapIterator = problemMap.entrySet().iterator();
            nextProblemArraySubmit();
        } else {
            submitPoint();
        }
    }

}
