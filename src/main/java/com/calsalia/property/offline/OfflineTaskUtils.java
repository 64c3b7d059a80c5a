/*
 * Reads, rewrites and deletes stored offline tasks. Each task is kept as the JSON of one
 * QmTaskManageBean in the offline directory, keyed by its task code. Every change loads the stored
 * task fresh with loadTaskBean and edits either its problem map, which holds lists of problem
 * records per point key, or its point map, which holds one record per point key. The whole task is
 * then written back as JSON. The submit service uses these methods to record uploaded image URLs,
 * remove sent records and decide whether a task is finished.
 */
package com.calsalia.property.offline;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.offline.bean.BaseOfflineRequestBean;
import com.selvevio.plugin.common.library.offline.bean.PointRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.ScReportRequestBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OfflineTaskUtils {

    /**
     * 删除离线提交的任务
     *
     * @param taskCode 任务唯一标识
     * @return 删除结果，taskCode为空时返回false
     */
    public static boolean deleteOfflineTask(String taskCode) {
        String offlinePath = FileUtils.getOfflinePath("");
        if (TextUtils.isEmpty(taskCode)) {
            return false;
        }

        // The offline directory is passed as a one-element array together with the task code, the
        // same way every read and write here addresses the stored file.
        boolean offline = OfflineFileUtils.deleteText(new String[]{offlinePath}, taskCode);
        return offline;
    }

    /**
     * 判断离线任务是否已经提交完毕
     *
     * @param taskCode 任务唯一标识
     * @return true表示任务所有数据都提交完毕
     */
    public static boolean isOfflineTaskEmpty(String taskCode) {
        // An empty code counts as not empty, so callers never delete on it. A task with no stored
        // content counts as empty, as does one whose two maps are both null or empty.
        if (TextUtils.isEmpty(taskCode)) {
            return false;
        }
        QmTaskManageBean qmTaskManageBean = loadTaskBean(taskCode);

        if (qmTaskManageBean == null) {
            return true;
        }

        LinkedHashMap<String, ArrayList<ScReportRequestBean>> problemMap = qmTaskManageBean
                .getScproblemRequestBeanMap();
        LinkedHashMap<String, PointRequestBean> pointMap = qmTaskManageBean.getScpointRequestBeanHashMap();
        if (pointMap != null && pointMap.size() > 0) {
            return false;
        }

        if (problemMap != null && problemMap.size() > 0) {
            return false;
        }

        return true;
    }

    public static QmTaskManageBean loadTaskBean(String taskCode) {
        // Returns null when nothing is stored for the code.
        String content = OfflineFileUtils.readText(new String[]{FileUtils.getOfflinePath("")}, taskCode);
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        QmTaskManageBean qmTaskManageBean = JSON.parseObject(content, QmTaskManageBean.class);
        return qmTaskManageBean;
    }

    /**
     * 加载全部离线任务数据
     *
     * @return QmTaskManageBean 的列表
     */
    public static List<QmTaskManageBean> loadAllOfflineTasks() {
        String offlinePath = FileUtils.getOfflinePath("");
        List<QmTaskManageBean> result = new ArrayList<>();

        List<String> files = OfflineFileUtils.readAllTexts(new String[]{offlinePath});
        // With no files the method returns null. If files exist but none parse or carry a task
        // code, it returns an empty list, so callers must handle both cases.
        if (CollectionUtils.isEmpty(files)) {
            return null;
        }

        for (int i = 0; i < files.size(); i++) {
            if (TextUtils.isEmpty(files.get(i))) {
                continue;
            }
            QmTaskManageBean qmTaskManageBean = JSON.parseObject(files.get(i), QmTaskManageBean.class);
            if (qmTaskManageBean == null || TextUtils.isEmpty(qmTaskManageBean.getTaskCode())) {
                continue;
            }
            // Marks each loaded task with setSC(true) before returning it.
            qmTaskManageBean.setSC(true);
            result.add(qmTaskManageBean);
        }

        return result;
    }

    public static void deleteAllOfflineTasks() {
        String offlinePath = FileUtils.getOfflinePath("");
        // Each file is parsed only to learn the task code that deleteOfflineTask needs. Files that
        // don't parse or have no code are left in place.
        List<String> files = OfflineFileUtils.readAllTexts(new String[]{offlinePath});
        if (CollectionUtils.isEmpty(files)) {
            return;
        }

        for (int i = 0; i < files.size(); i++) {
            if (TextUtils.isEmpty(files.get(i))) {
                continue;
            }
            QmTaskManageBean qmTaskManageBean = JSON.parseObject(files.get(i), QmTaskManageBean.class);
            if (qmTaskManageBean == null || TextUtils.isEmpty(qmTaskManageBean.getTaskCode())) {
                continue;
            }

            OfflineTaskUtils.deleteOfflineTask(qmTaskManageBean.getTaskCode());
        }



    }

    /**
     * 更新离线数据中的图片
     *
     * @param offlineBean 离线实体
     * @param serverUrl   服务器图片路径
     */
    public static void updateOfflineImgs(BaseOfflineRequestBean offlineBean, List<String> serverUrl) {
        if (offlineBean == null || CollectionUtils.isEmpty(serverUrl)) {
            return;
        }

        String offlinePath = FileUtils.getOfflinePath("");
        // Edits the copy loaded from storage rather than the caller's bean, then writes it back.
        // Nothing is written when no task is stored for the code.
        QmTaskManageBean qmTaskManageBean = loadTaskBean(offlineBean.getTaskCode());
        if (qmTaskManageBean == null) {
            return;
        }

        LinkedHashMap<String, ArrayList<ScReportRequestBean>> problemMap = qmTaskManageBean
                .getScproblemRequestBeanMap();
        LinkedHashMap<String, PointRequestBean> pointMap = qmTaskManageBean.getScpointRequestBeanHashMap();
        if (offlineBean instanceof ScReportRequestBean) {
            ScReportRequestBean temp = (ScReportRequestBean) offlineBean;
            List<String> imgs = temp.getImgList();
            if (CollectionUtils.isEmpty(imgs)) {
                return;
            }

            // The bean's first image must still be the local path here, because it is the key used
            // to find the matching stored problem.
            String oldImg = imgs.get(0);

            if (problemMap != null && offlineBean != null && problemMap.containsKey(temp.getTaskPointId())) {
                ArrayList<ScReportRequestBean> imgList = problemMap.get(temp.getTaskPointId());
                if (!CollectionUtils.isEmpty(imgList)) {
                    // 按第一张本地图片找到对应的问题记录
                    for (ScReportRequestBean e : imgList) {
                        List<String> imgArr = e.getImgList();
                        if (CollectionUtils.isEmpty(imgArr)) {
                            continue;
                        }
                        String first = imgArr.get(0);
                        if (TextUtils.isEmpty(oldImg) || !oldImg.equals(first)) {
                            continue;
                        }

                        e.setImgList(serverUrl);
                        break;
                    }
                    problemMap.put(temp.getTaskPointId(), imgList);
                }
            }

        } else if (offlineBean instanceof PointRequestBean) {
            PointRequestBean temp = (PointRequestBean) offlineBean;

            // Points are keyed by taskPointId alone, so the stored point's whole image list is
            // replaced.
            if (pointMap != null &&  pointMap.containsKey(temp.getTaskPointId())) {
                PointRequestBean bean = pointMap.get(temp.getTaskPointId());
                if (bean != null) {
                    bean.setImgList(serverUrl);
                }
                pointMap.put(temp.getTaskPointId(), bean);
            }
        }

        // The maps were changed in place. Setting them back and serialising the whole task writes
        // the new state to the same file.
        qmTaskManageBean.setScproblemRequestBeanMap(problemMap);
        qmTaskManageBean.setScpointRequestBeanHashMap(pointMap);

        String content = JSON.toJSONString(qmTaskManageBean);

        OfflineFileUtils.writeText(new String[]{offlinePath}, qmTaskManageBean.getTaskCode(), content);
    }

    /**
     * 删除离线中的具体的某个数据（比如提交点位或者问题成功，就需要把相关数据从离线中删除）
     *
     * @param offlineBean 传入具体实体，实际只需taskID，taskPointId属性，用于查找需删除的那条
     */
    public static void removeOfflineRecord(BaseOfflineRequestBean offlineBean) {
        if (offlineBean == null) {
            return;
        }

        String offlinePath = FileUtils.getOfflinePath("");
        // Only the bean's task code and taskPointId are used. For a problem bean, the whole list
        // under that point key is removed, so every problem under that point goes at once.
        QmTaskManageBean qmTaskManageBean = loadTaskBean(offlineBean.getTaskCode());
        if (qmTaskManageBean == null) {
            return;
        }

        LinkedHashMap<String, ArrayList<ScReportRequestBean>> problemMap = qmTaskManageBean
                .getScproblemRequestBeanMap();
        LinkedHashMap<String, PointRequestBean> pointMap = qmTaskManageBean.getScpointRequestBeanHashMap();
        if (offlineBean instanceof ScReportRequestBean) {
            ScReportRequestBean temp = (ScReportRequestBean) offlineBean;

            if (problemMap != null &&  offlineBean != null && problemMap.containsKey(temp.getTaskPointId())) {
                problemMap.remove(temp.getTaskPointId());
            }
        } else if (offlineBean instanceof PointRequestBean) {
            PointRequestBean temp = (PointRequestBean) offlineBean;

            if (pointMap != null && offlineBean != null && pointMap.containsKey(temp.getTaskPointId())) {
                pointMap.remove(temp.getTaskPointId());
            }
        }


        // The task is written back even when nothing matched, which rewrites the file unchanged.
        qmTaskManageBean.setScproblemRequestBeanMap(problemMap);
        qmTaskManageBean.setScpointRequestBeanHashMap(pointMap);

        String content = JSON.toJSONString(qmTaskManageBean);

        OfflineFileUtils.writeText(new String[]{offlinePath}, qmTaskManageBean.getTaskCode(), content);
    }



}
