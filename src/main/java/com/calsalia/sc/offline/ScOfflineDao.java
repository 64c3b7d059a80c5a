/*
 * Stores offline inspection data as one JSON file per task in the "sc" offline directory, named by
 * task code. Each file holds a QmTaskManageBean with two maps keyed by task point id: a single
 * point request per point, and a list of report requests per point. Mutating methods read, change
 * and write: load the task with getOfflineTaskByTaskCode, edit a map, serialize with fastjson and
 * overwrite the file through OfflineFileUtils.writeText. saveOffline first copies attached images
 * into the offline image directory so that the stored paths point at the copies.
 */
package com.calsalia.sc.offline;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.sc.signin.OfflineFileUtils;
import com.selvevio.plugin.common.library.constants.OfflinePathConstant;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ScOfflineDao {

    /**
     * Removes one request from its task file. For a report, only the matching entry in that
     * point's list is removed, and the point's other reports stay. For a point, the whole entry
     * for its id is dropped. Returns without writing when the request is null or no task file
     * yields content.
     */
    public static void deleteOffline(BaseOfflineRequestBean requestBean) {
        if (requestBean == null) {
            return;
        }
        QmTaskManageBean qmTaskManageBean = getOfflineTaskByTaskCode(requestBean.getTaskCode());
        if (qmTaskManageBean == null) {
            return;
        }
        if (requestBean instanceof ScReportRequestBean) {
            ScReportRequestBean scReportRequestBean = (ScReportRequestBean) requestBean;
            LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap = qmTaskManageBean.getScproblemRequestBeanMap();
            if (scproblemRequestBeanMap != null && scproblemRequestBeanMap.containsKey(scReportRequestBean.getTaskPointId())) {
                deleteProblemBean(scReportRequestBean, scproblemRequestBeanMap, scReportRequestBean.getTaskPointId());
            }
            // The map is set back before serialization, even when it was null or nothing matched.
            qmTaskManageBean.setScproblemRequestBeanMap(scproblemRequestBeanMap);
        } else if (requestBean instanceof PointRequestBean) {
            PointRequestBean pointRequestBean = (PointRequestBean) requestBean;
            LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap = qmTaskManageBean.getScpointRequestBeanHashMap();
            if (scpointRequestBeanHashMap != null && scpointRequestBeanHashMap.containsKey(pointRequestBean.getTaskPointId())) {
                scpointRequestBeanHashMap.remove(pointRequestBean.getTaskPointId());
            }
            qmTaskManageBean.setScpointRequestBeanHashMap(scpointRequestBeanHashMap);
        }
        // The file is rewritten even when both maps are now empty. Only removeOfflinePointFinish
        // or deleteOfflineTaskByTaskCode remove a task file.
        String json = JSON.toJSONString(qmTaskManageBean);
        OfflineFileUtils.writeText(new String[]{FileUtils.getOfflinePath("sc")}, qmTaskManageBean.getTaskCode(), json);
    }

    /**
     * indexOf compares with equals, so the caller's bean must equal a bean that was read back from
     * JSON. Only the first equal entry is removed. A list left empty stays in the map under its
     * key.
     */
    private static void deleteProblemBean(ScReportRequestBean scReportRequestBean, LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap, String taskPointId) {
        ArrayList<ScReportRequestBean> scReportRequestBeans = scproblemRequestBeanMap.get(taskPointId);
        int i = scReportRequestBeans.indexOf(scReportRequestBean);
        if (i >= 0) {
            scReportRequestBeans.remove(i);
        }
    }

    /**
     * Returns true when the task has no stored content, or when both maps are null or empty. An
     * empty task code returns false without reading. A point key whose report list is empty still
     * counts: with no points and reports {"p1": []}, the size is 1, so the result is false.
     */
    public static boolean isNeedDeleteOfflineTask(String taskCode) {
        if (TextUtils.isEmpty(taskCode)) {
            return false;
        }
        QmTaskManageBean qmTaskManageBean = getOfflineTaskByTaskCode(taskCode);
        if (qmTaskManageBean == null) {
            return true;
        }
        LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap = qmTaskManageBean.getScproblemRequestBeanMap();
        LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap = qmTaskManageBean.getScpointRequestBeanHashMap();
        if (scpointRequestBeanHashMap != null && scpointRequestBeanHashMap.size() > 0) {
            return false;
        } else {
            return scproblemRequestBeanMap == null || scproblemRequestBeanMap.size() <= 0;
        }
    }

    /**
     * Drops the finished point id from every stored task, not only from one task. Reports stored
     * for that point are left untouched. A task with nothing left is deleted, and every other task
     * file is rewritten, including files that never held the point. A null task list skips all
     * work.
     */
    public static void removeOfflinePointFinish(String taskPointId) {
        String rootPath = FileUtils.getOfflinePath("sc");
        List<QmTaskManageBean> offlineTaskList = getOfflineTaskList();
        if (!CollectionUtils.isEmpty(offlineTaskList)) {
            for (QmTaskManageBean qmTaskManageBean : offlineTaskList) {
                if (qmTaskManageBean != null) {
                    LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap = qmTaskManageBean.getScpointRequestBeanHashMap();
                    LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap = qmTaskManageBean.getScproblemRequestBeanMap();
                    if (scpointRequestBeanHashMap == null) {
                        // The fresh empty map is never set on the bean. It exists only so the size
                        // check below can run without a null test.
                        scpointRequestBeanHashMap = new LinkedHashMap<>();
                    } else {
                        if (scpointRequestBeanHashMap.containsKey(taskPointId)) {
                            scpointRequestBeanHashMap.remove(taskPointId);
                        }
                    }
                    // Nothing left to submit for this task: delete its offline file
                    if (scpointRequestBeanHashMap.size() <= 0 && (scproblemRequestBeanMap == null || scproblemRequestBeanMap.size() <= 0)) {
                        deleteOfflineTaskByTaskCode(qmTaskManageBean.getTaskCode());
                    } else {
                        String json = JSON.toJSONString(qmTaskManageBean);
                        String fileName = qmTaskManageBean.getTaskCode();
                        OfflineFileUtils.writeText(new String[]{rootPath}, fileName, json);
                    }
                }

            }
        }
    }

    /**
     * An empty task code returns false without touching the disk. Otherwise the result is whatever
     * OfflineFileUtils.deleteFile reports for that file in the "sc" directory.
     */
    public static boolean deleteOfflineTaskByTaskCode(String taskCode) {
        String rootPath = FileUtils.getOfflinePath("sc");
        if (TextUtils.isEmpty(taskCode)) {
            return false;
        }
        return OfflineFileUtils.deleteFile(new String[]{rootPath}, taskCode);
    }

    /**
     * Merges one request into its task, creating the task when none is stored, then returns the
     * result of writing the file. A null request returns false. A request of neither subtype
     * rewrites the loaded task unchanged, or returns false when no task exists.
     */
    public static boolean saveOffline(BaseOfflineRequestBean requestBean) {
        String rootPath = FileUtils.getOfflinePath("sc");
        if (requestBean == null) {
            return false;
        }
        QmTaskManageBean qmTaskManageBean = getOfflineTaskByTaskCode(requestBean.getTaskCode());
        if (requestBean instanceof ScReportRequestBean) {
            ScReportRequestBean scReportRequestBean = (ScReportRequestBean) requestBean;
            if (scReportRequestBean == null) {
                return false;
            }
            if (!CollectionUtils.isEmpty(scReportRequestBean.getImgList())) {
                List<String> imgNewList = moveImages(scReportRequestBean.getImgList());
                // When no image could be copied, the report keeps its original image paths and is
                // still saved.
                if (imgNewList != null && imgNewList.size() != 0) {
                    scReportRequestBean.setImgList(imgNewList);
                }
            }
            qmTaskManageBean = getTaskManageBean(requestBean, qmTaskManageBean, scReportRequestBean);

        } else if (requestBean instanceof PointRequestBean) {
            PointRequestBean pointRequestBean = (PointRequestBean) requestBean;
            if (pointRequestBean == null) {
                return false;
            }
            if (!CollectionUtils.isEmpty(pointRequestBean.getImgList())) {
                List<String> imgNewList = moveImages(pointRequestBean.getImgList());
                // Unlike reports, a point with images of which none could be copied is not saved:
                // the method returns false and nothing is written.
                if (imgNewList == null || imgNewList.size() == 0) {
                    return false;
                }
                pointRequestBean.setImgList(imgNewList);
            }
            qmTaskManageBean = getTaskManageBean(requestBean, qmTaskManageBean, pointRequestBean);
        }
        if (qmTaskManageBean == null) {
            return false;
        }
        String json = JSON.toJSONString(qmTaskManageBean);
        String fileName = qmTaskManageBean.getTaskCode();
        return OfflineFileUtils.writeText(new String[]{rootPath}, fileName, json);
    }

    /**
     * Copies each entry that StringUtils.isPath accepts into the offline image directory. It
     * returns the new paths in input order, leaving out failed copies, so the list may be shorter
     * or empty, but it is never null.
     */
    private static List<String> moveImages(List<String> imgOldList) {
        String desPath = FileUtils.getBaseFile().getAbsolutePath() + File.separator + FileUtils.getOfflinePath(OfflinePathConstant.OFFLINE_DIR_SC_IMAGE);
        List<String> refImg = new ArrayList<>();
        if (!CollectionUtils.isEmpty(imgOldList)) {
            if (!TextUtils.isEmpty(desPath)) {
                for (String imgPath : imgOldList) {
                    // Paths that are not real files are skipped
                    if (StringUtils.isPath(imgPath)) {
                        boolean b = OfflineFileUtils.copyFile(imgPath, desPath);
                        if (b) {
                            // The new path keeps only the text after the last '/'. For example,
                            // "/sdcard/DCIM/a.jpg" becomes desPath + separator + "a.jpg". With no
                            // '/', lastIndexOf gives -1, so the whole string is used.
                            refImg.add(desPath + File.separator + imgPath.substring(imgPath.lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        }
        return refImg;
    }

    /**
     * Puts a point request under its task point id. A new task bean gets a map holding just this
     * point. For a loaded task, any earlier request for the same point id is replaced.
     */
    @NonNull
    private static QmTaskManageBean getTaskManageBean(BaseOfflineRequestBean requestBean, QmTaskManageBean qmTaskManageBean, PointRequestBean pointRequestBean) {
        if (qmTaskManageBean == null) {
            qmTaskManageBean = getScTaskManageBean(requestBean);
            LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap = new LinkedHashMap<>();
            scpointRequestBeanHashMap.put(pointRequestBean.getTaskPointId(), pointRequestBean);
            qmTaskManageBean.setScpointRequestBeanHashMap(scpointRequestBeanHashMap);
        } else {
            LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap = qmTaskManageBean.getScpointRequestBeanHashMap();
            if (scpointRequestBeanHashMap == null) {
                scpointRequestBeanHashMap = new LinkedHashMap<>();
            } else {
                //如果是保存 并且已经有数据，则执行更新操作
                if (scpointRequestBeanHashMap.containsKey(pointRequestBean.getTaskPointId())) {
                    // Removing before putting moves the updated point to the end of the
                    // LinkedHashMap's insertion order. A plain put on an existing key would keep
                    // its old position.
                    scpointRequestBeanHashMap.remove(pointRequestBean.getTaskPointId());
                }
            }
            scpointRequestBeanHashMap.put(pointRequestBean.getTaskPointId(), pointRequestBean);
            qmTaskManageBean.setScpointRequestBeanHashMap(scpointRequestBeanHashMap);
        }
        // The flag is set on every save, for new and loaded tasks alike.
        qmTaskManageBean.setSC(true);
        return qmTaskManageBean;
    }

    /**
     * Appends a report to the list for its task point id, creating the task, map or list as
     * needed. Reports are never deduplicated, so saving the same report twice stores two entries.
     */
    @NonNull
    private static QmTaskManageBean getTaskManageBean(BaseOfflineRequestBean requestBean, QmTaskManageBean qmTaskManageBean, ScReportRequestBean scReportRequestBean) {
        if (qmTaskManageBean == null) {
            qmTaskManageBean = getScTaskManageBean(requestBean);
            LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap = new LinkedHashMap<>();
            ArrayList<ScReportRequestBean> scReportRequestBeans = new ArrayList<>();
            scReportRequestBeans.add(scReportRequestBean);
            scproblemRequestBeanMap.put(scReportRequestBean.getTaskPointId(), scReportRequestBeans);
            qmTaskManageBean.setScproblemRequestBeanMap(scproblemRequestBeanMap);
        } else {
            LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap = qmTaskManageBean.getScproblemRequestBeanMap();
            ArrayList<ScReportRequestBean> scReportRequestBeans = null;
            if (scproblemRequestBeanMap == null) {
                scproblemRequestBeanMap = new LinkedHashMap<>();
            } else {
                if (scproblemRequestBeanMap.containsKey(scReportRequestBean.getTaskPointId())) {
                    scReportRequestBeans = scproblemRequestBeanMap.get(scReportRequestBean.getTaskPointId());
                }
            }
            if (scReportRequestBeans == null) {
                scReportRequestBeans = new ArrayList<>();
            }
            scReportRequestBeans.add(scReportRequestBean);
            // With an empty or null point id the list is not put back. The report survives only
            // when a list under that key already existed in the map. The new-task branch above has
            // no such check.
            if (!TextUtils.isEmpty(scReportRequestBean.getTaskPointId())) {
                scproblemRequestBeanMap.put(scReportRequestBean.getTaskPointId(), scReportRequestBeans);
            }
            qmTaskManageBean.setScproblemRequestBeanMap(scproblemRequestBeanMap);
        }
        qmTaskManageBean.setSC(true);
        return qmTaskManageBean;
    }

    /**
     * Starts a task bean from the request's task code, with its description stored as the memo.
     * Both maps are left unset for the callers to fill.
     */
    @NonNull
    private static QmTaskManageBean getScTaskManageBean(BaseOfflineRequestBean requestBean) {
        QmTaskManageBean qmTaskManageBean = new QmTaskManageBean();
        qmTaskManageBean.setTaskCode(requestBean.getTaskCode());
        qmTaskManageBean.setTaskMemo(requestBean.getTaskDesc());
        return qmTaskManageBean;
    }

    /**
     * Reads the file named by the task code in the "sc" directory. Returns null when the text is
     * empty, otherwise the bean parsed by fastjson.
     */
    public static QmTaskManageBean getOfflineTaskByTaskCode(String taskCode) {
        String rootPath = FileUtils.getOfflinePath("sc");
        String s = OfflineFileUtils.readText(new String[]{rootPath}, taskCode);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return JSON.parseObject(s, QmTaskManageBean.class);
    }

    /**
     * Returns null, not an empty list, when no file texts are read, so callers must check for
     * null. Texts that are empty, or that parse to a bean without a task code, are skipped, so the
     * result can still be an empty list.
     */
    public static List<QmTaskManageBean> getOfflineTaskList() {
        String rootPath = FileUtils.getOfflinePath("sc");
        List<QmTaskManageBean> taskList = new ArrayList<>();
        List<String> fileTexts = OfflineFileUtils.readAllTexts(new String[]{rootPath});
        if (CollectionUtils.isEmpty(fileTexts)) {
            return null;
        } else {
            for (int i = 0; i < fileTexts.size(); i++) {
                if (!TextUtils.isEmpty(fileTexts.get(i))) {
                    QmTaskManageBean task = JSON.parseObject(fileTexts.get(i), QmTaskManageBean.class);
                    if (task != null && !TextUtils.isEmpty(task.getTaskCode())) {
                        taskList.add(task);
                    }
                }
            }
        }
        return taskList;
    }

    /**
     * Unlike deleteOffline, a report request removes the whole report list for its point id, not
     * just the one matching report. Both maps are set back and the file is rewritten even when
     * nothing was removed. The file is kept even when both maps are empty.
     */
    public static void removeOfflineBean(BaseOfflineRequestBean requestBean) {
        if (requestBean == null) {
            return;
        }
        String rootPath = FileUtils.getOfflinePath("sc");
        QmTaskManageBean qmTaskManageBean = getOfflineTaskByTaskCode(requestBean.getTaskCode());
        if (qmTaskManageBean == null) {
            return;
        }
        LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap = qmTaskManageBean.getScproblemRequestBeanMap();
        LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap = qmTaskManageBean.getScpointRequestBeanHashMap();

        if (requestBean instanceof ScReportRequestBean) {
            ScReportRequestBean scReportRequestBean = (ScReportRequestBean) requestBean;
            if (scproblemRequestBeanMap != null && scReportRequestBean != null && scproblemRequestBeanMap.containsKey(scReportRequestBean.getTaskPointId())) {
                scproblemRequestBeanMap.remove(scReportRequestBean.getTaskPointId());
            }
        } else if (requestBean instanceof PointRequestBean) {
            PointRequestBean pointRequestBean = (PointRequestBean) requestBean;
            if (scpointRequestBeanHashMap != null && pointRequestBean != null && scpointRequestBeanHashMap.containsKey(pointRequestBean.getTaskPointId())) {
                scpointRequestBeanHashMap.remove(pointRequestBean.getTaskPointId());
            }
        }
        qmTaskManageBean.setScproblemRequestBeanMap(scproblemRequestBeanMap);
        qmTaskManageBean.setScpointRequestBeanHashMap(scpointRequestBeanHashMap);
        String json = JSON.toJSONString(qmTaskManageBean);
        String fileName = qmTaskManageBean.getTaskCode();
        OfflineFileUtils.writeText(new String[]{rootPath}, fileName, json);
    }

    /**
     * Replaces the image list of a stored request with imgNewList. Returns without writing on a
     * null request, an empty new list, no stored task, or a report request without images.
     */
    public static void updateOfflineBean(BaseOfflineRequestBean requestBean, List<String> imgNewList) {
        if (requestBean == null) {
            return;
        }
        if (CollectionUtils.isEmpty(imgNewList)) {
            return;
        }
        String rootPath = FileUtils.getOfflinePath("sc");
        QmTaskManageBean qmTaskManageBean = getOfflineTaskByTaskCode(requestBean.getTaskCode());
        if (qmTaskManageBean == null) {
            return;
        }
        LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap = qmTaskManageBean.getScproblemRequestBeanMap();
        LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap = qmTaskManageBean.getScpointRequestBeanHashMap();

        if (requestBean instanceof ScReportRequestBean) {
            ScReportRequestBean scReportRequestBean = (ScReportRequestBean) requestBean;
            List<String> imgList = scReportRequestBean.getImgList();
            if (CollectionUtils.isEmpty(imgList)) {
                return;
            }
            // The first image identifies which stored report gets the new image list
            String oldImg = imgList.get(0);
            // Only reports under the request's point id are searched. The first stored report
            // whose first image equals the request's first image gets the new list. For example,
            // with a request holding ["/x/a.jpg"] and stored lists [["/x/b.jpg"], ["/x/a.jpg",
            // "/x/c.jpg"]], the second one is replaced.
            if (scproblemRequestBeanMap != null && scReportRequestBean != null && scproblemRequestBeanMap.containsKey(scReportRequestBean.getTaskPointId())) {
                ArrayList<ScReportRequestBean> listAll = scproblemRequestBeanMap.get(scReportRequestBean.getTaskPointId());
                if (!CollectionUtils.isEmpty(listAll)) {
                    for (ScReportRequestBean reportRequestBean : listAll) {
                        List<String> mImgList = reportRequestBean.getImgList();
                        if (!CollectionUtils.isEmpty(mImgList)) {
                            String img = mImgList.get(0);
                            if (!TextUtils.isEmpty(oldImg) && oldImg.equals(img)) {
                                reportRequestBean.setImgList(imgNewList);
                                break;
                            }
                        }
                    }
                    // Putting on an existing key keeps its place in the LinkedHashMap order.
                    scproblemRequestBeanMap.put(scReportRequestBean.getTaskPointId(), listAll);
                }
            }
        } else if (requestBean instanceof PointRequestBean) {
            PointRequestBean pointRequestBean = (PointRequestBean) requestBean;
            // Points need no image match, since each point id holds at most one request. The
            // stored request for the id gets the new list.
            if (scpointRequestBeanHashMap != null && scpointRequestBeanHashMap.containsKey(pointRequestBean.getTaskPointId())) {
                PointRequestBean storedPointRequestBean = scpointRequestBeanHashMap.get(pointRequestBean.getTaskPointId());
                if (storedPointRequestBean != null) {
                    storedPointRequestBean.setImgList(imgNewList);
                }
                scpointRequestBeanHashMap.put(pointRequestBean.getTaskPointId(), storedPointRequestBean);
            }
        }
        // The task is rewritten even when no stored report matched.
        qmTaskManageBean.setScproblemRequestBeanMap(scproblemRequestBeanMap);
        qmTaskManageBean.setScpointRequestBeanHashMap(scpointRequestBeanHashMap);
        String json = JSON.toJSONString(qmTaskManageBean);
        String fileName = qmTaskManageBean.getTaskCode();
        OfflineFileUtils.writeText(new String[]{rootPath}, fileName, json);
    }
}
