/*
 * Keeps quality-inspection work done offline as one JSON record per task, stored by task code in
 * the "qm" offline directory and converted with fastjson. Each record holds four maps: problem
 * lists and standard-complete beans keyed by task point id or, when that is empty, by task item
 * id; point-qualify beans keyed by point id; and focus-problem lists keyed by the focus bean's id.
 * Every public write first loads the task's record, changes it in memory and then writes the whole
 * record back, so for one task the last write wins. saveOffline picks an overloaded
 * getTaskManageBean by the request's runtime type to merge the request in or build a new task.
 * updateOffline only replaces entries already stored, and deleteOffline removes either one entry
 * or a whole task record.
 */
package com.selvevio.plugin.common.library.offline.dao;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.offline.bean.BaseOfflineRequestBean;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.PointQualifyRequestBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 离线数据管理类
 */
public class NewQualityOfflineManageDao {
    /**
     * Clears every stored task. It lists the record strings in the "qm" directory, parses each one
     * and removes the record of each task that has a code. Blank strings, strings that parse to
     * null and tasks without a code are skipped, so their records stay.
     */
    public static void deleteAllTask() {
        String offlinePath = FileUtils.getOfflinePath("qm");
        List<String> quantityList = FileUtils.readFile(new String[]{offlinePath});
        // A null or empty list means nothing is stored, so there is nothing to delete.
        if (CollectionUtils.isEmpty(quantityList)) return;
        for (int i = 0; i < quantityList.size(); i++) {
            if (TextUtils.isEmpty(quantityList.get(i))) {
                continue;
            }
            QmTaskManageBean qmTaskManageBean = JSON.parseObject(quantityList.get(i), QmTaskManageBean.class);
            if (qmTaskManageBean == null) {
                continue;
            }
            if (TextUtils.isEmpty(qmTaskManageBean.getTaskCode())) {
                continue;
            }
            // Resolves to the QmTaskManageBean overload, which drops the whole task record rather
            // than one entry.
            deleteOffline(qmTaskManageBean);
        }
    }

    /**
     * Removes a task's whole record by its code. A null bean or an empty code returns false
     * without touching storage; otherwise the result is whatever FileUtils.deleteFile reports.
     */
    public static boolean deleteOffline(QmTaskManageBean bean) {
        String offlinePath = FileUtils.getOfflinePath("qm");
        if (bean == null)
            return false;

        String taskCode = bean.getTaskCode();
        if (TextUtils.isEmpty(taskCode))
            return false;

        return FileUtils.deleteFile(new String[]{offlinePath}, taskCode);
    }

    /**
     * 根据taskItemId或者taskPointId删除问题
     *
     * @param problemRequestBean
     * @param problemBeanHashMap
     * @param id                 taskItemId或者taskPointId
     */
    private static void deleteProblemBean(ProblemRequestBean problemRequestBean, HashMap<String, ArrayList<ProblemRequestBean>> problemBeanHashMap, String id) {
        // Removes one problem from the list stored under id. The match is found with indexOf, so
        // through ProblemRequestBean.equals, and only the first equal element goes. A missing list
        // or no match leaves the map as it was, and a list that becomes empty stays in the map
        // under its key.
        ArrayList<ProblemRequestBean> problemBeans = problemBeanHashMap.get(id);
        if (problemBeans != null) {
            int positon = problemBeans.indexOf(problemRequestBean);
            if (positon >= 0) {
                problemBeans.remove(positon);
            }
        }
    }

    /**
     * Loads the stored record for the request's task code and parses it into a task. Returns null
     * when the request is null or nothing is stored for that code. saveOffline, updateOffline and
     * deleteOffline all start from this copy.
     */
    public static QmTaskManageBean getOfflineTask(BaseOfflineRequestBean bean) {
        if (bean == null) return null;
        String offlinePath = FileUtils.getOfflinePath("qm");
        String taskCode = bean.getTaskCode();
        String task = FileUtils.readFile(new String[]{offlinePath}, taskCode);
        if (TextUtils.isEmpty(task)) {
            return null;
        }
        return JSON.parseObject(task, QmTaskManageBean.class);
    }

    /**
     * Starts a new task from a request by copying its task code and using the request's task
     * description as the task memo. The maps are left for the caller to fill.
     */
    @NonNull
    private static QmTaskManageBean getQmTaskManageBean(BaseOfflineRequestBean bean) {
        QmTaskManageBean qmTaskManageBean = new QmTaskManageBean();
        qmTaskManageBean.setTaskCode(bean.getTaskCode());
        qmTaskManageBean.setTaskMemo(bean.getTaskDesc());
        return qmTaskManageBean;
    }

    /**
     * Adds a problem to a task. A null task becomes a new task whose problem map holds one list
     * with just this bean. For an existing task the bean joins the list under its key: the point
     * id when set, otherwise the item id. For example, point "P1" with item "I1" gives key "P1",
     * and point "" with item "I1" gives "I1". Problems and a qualified result exclude each other
     * on one point, so any point-qualify entry under the bean's point id is dropped.
     */
    @NonNull
    private static QmTaskManageBean getTaskManageBean(BaseOfflineRequestBean baseOfflineRequestBean, QmTaskManageBean qmTaskManageBean, ProblemRequestBean bean) {
        if (qmTaskManageBean == null) {
            qmTaskManageBean = getQmTaskManageBean(baseOfflineRequestBean);
            ArrayList<ProblemRequestBean> problemRequestBeans = new ArrayList<>();
            problemRequestBeans.add(bean);
            HashMap<String, ArrayList<ProblemRequestBean>> problemBeanMap = new HashMap<>();
            // This uses the same key rule as the existing-task branch: the point id first, and the
            // item id when the point id is empty.
            if (TextUtils.isEmpty(bean.getTaskPointId())) {
                problemBeanMap.put(bean.getTaskItemId(), problemRequestBeans);
            } else {
                problemBeanMap.put(bean.getTaskPointId(), problemRequestBeans);
            }
            qmTaskManageBean.setProblemRequestBeanMap(problemBeanMap);
        } else {
            HashMap<String, ArrayList<ProblemRequestBean>> problemBeanMap = qmTaskManageBean.getProblemRequestBeanMap();
            ArrayList<ProblemRequestBean> problemRequestBeans = new ArrayList<>();
            // A task saved without problems has no map yet, so this bean starts a new map with a
            // one-element list.
            if (problemBeanMap == null) {
                problemBeanMap = new HashMap<>();
            } else {
                // An existing group list is appended to. If the bean's own key is absent, a fresh
                // list starts the group.
                String key = TextUtils.isEmpty(bean.getTaskPointId()) ? bean.getTaskItemId() : bean.getTaskPointId();
                if (problemBeanMap.containsKey(key)) {
                    problemRequestBeans = problemBeanMap.get(key);
                }
            }
            // Unlike the focus overload, there is no contains check here, so an equal problem
            // saved again is stored again.
            problemRequestBeans.add(bean);

            // Recording a problem on a point withdraws that point's qualified result, so the two
            // never coexist under one point id.
            HashMap<String, PointQualifyRequestBean> PointQualifyRequestBeanMap = qmTaskManageBean.getPointQualifyRequestBeanMap();
            if (PointQualifyRequestBeanMap != null) {
                if (PointQualifyRequestBeanMap.containsKey(bean.getTaskPointId())) {
                    PointQualifyRequestBeanMap.remove(bean.getTaskPointId());
                }
            }

            if (TextUtils.isEmpty(bean.getTaskPointId())) {
                problemBeanMap.put(bean.getTaskItemId(), problemRequestBeans);
            } else {
                problemBeanMap.put(bean.getTaskPointId(), problemRequestBeans);
            }
            qmTaskManageBean.setProblemRequestBeanMap(problemBeanMap);

        }
        return qmTaskManageBean;
    }

    /**
     * Collects every stored task that parses to a non-null bean with a task code. Returns null
     * when no record strings are found at all. Returns an empty list when records exist but all of
     * them are skipped, so callers handle both results.
     */
    public static List<QmTaskManageBean> getOfflineTaskList() {
        String offlinePath = FileUtils.getOfflinePath("qm");
        List<String> quantityList = FileUtils.readFile(new String[]{offlinePath});
        List<QmTaskManageBean> qmTaskManageBeen = new ArrayList<>();
        if (CollectionUtils.isEmpty(quantityList)) return null;
        for (int i = 0; i < quantityList.size(); i++) {
            if (TextUtils.isEmpty(quantityList.get(i))) {
                continue;
            }
            QmTaskManageBean qmTaskManageBean = JSON.parseObject(quantityList.get(i), QmTaskManageBean.class);
            if (qmTaskManageBean == null) {
                continue;
            }
            if (TextUtils.isEmpty(qmTaskManageBean.getTaskCode())) {
                continue;
            }
            qmTaskManageBeen.add(qmTaskManageBean);
        }
        return qmTaskManageBeen;
    }

    /**
     * Records a standard-complete result under the point id or, if that is empty, the item id. A
     * new task gets a one-entry map. An existing task overwrites whatever was stored under that
     * key, so repeated saves for one item or point keep a single bean.
     */
    @NonNull
    private static QmTaskManageBean getTaskManageBean(BaseOfflineRequestBean baseOfflineRequestBean, QmTaskManageBean qmTaskManageBean, StandardCompleteRequestBean bean) {
        if (qmTaskManageBean == null) {
            qmTaskManageBean = getQmTaskManageBean(baseOfflineRequestBean);
            HashMap<String, StandardCompleteRequestBean> standardCompleteRequestBeanMap = new HashMap<>();
            if (TextUtils.isEmpty(bean.getTaskPointId())) {
                standardCompleteRequestBeanMap.put(bean.getTaskItemId(), bean);
            } else {
                standardCompleteRequestBeanMap.put(bean.getTaskPointId(), bean);
            }
            qmTaskManageBean.setStandardBeanMap(standardCompleteRequestBeanMap);
        } else {
            HashMap<String, StandardCompleteRequestBean> standardCompleteRequestBeanMap = qmTaskManageBean.getStandardBeanMap();
            if (standardCompleteRequestBeanMap == null) {
                standardCompleteRequestBeanMap = new HashMap<>();
            } else {
                //离线缓存里面只存最新的数据
                standardCompleteRequestBeanMap.remove(TextUtils.isEmpty(bean.getTaskPointId()) ? bean.getTaskItemId() : bean.getTaskPointId());
            }
            if (TextUtils.isEmpty(bean.getTaskPointId())) {
                standardCompleteRequestBeanMap.put(bean.getTaskItemId(), bean);
            } else {
                standardCompleteRequestBeanMap.put(bean.getTaskPointId(), bean);
            }
            qmTaskManageBean.setStandardBeanMap(standardCompleteRequestBeanMap);
        }
        return qmTaskManageBean;
    }

    /**
     * Records a point as qualified, keyed only by task point id and never by item id. For an
     * existing task, any earlier qualify entry under that point id is dropped first. If the task
     * is new and the bean is null, the task is built without a qualify map.
     */
    @NonNull
    private static QmTaskManageBean getTaskManageBean(BaseOfflineRequestBean baseOfflineRequestBean, QmTaskManageBean qmTaskManageBean, PointQualifyRequestBean bean) {
        if (qmTaskManageBean == null) {
            qmTaskManageBean = getQmTaskManageBean(baseOfflineRequestBean);
            if (bean != null) {
                HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanHashMap = new HashMap<>();
                pointQualifyRequestBeanHashMap.put(bean.getTaskPointId(), bean);
                qmTaskManageBean.setPointQualifyRequestBeanMap(pointQualifyRequestBeanHashMap);
            }
        } else {
            HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap = qmTaskManageBean.getPointQualifyRequestBeanMap();
            if (pointQualifyRequestBeanMap == null) {
                pointQualifyRequestBeanMap = new HashMap<>();
            } else {
                if (bean != null && pointQualifyRequestBeanMap.containsKey(bean.getTaskPointId())) {
                    pointQualifyRequestBeanMap.remove(bean.getTaskPointId());
                }
            }
            // Drops the point's entire problem list, not just one problem. This mirrors the
            // problem overload, which drops the point's qualify entry.
            HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap = qmTaskManageBean.getProblemRequestBeanMap();
            if (problemRequestBeanMap != null) {
                if (bean != null && problemRequestBeanMap.containsKey(bean.getTaskPointId())) {
                    problemRequestBeanMap.remove(bean.getTaskPointId());
                }
            }
            pointQualifyRequestBeanMap.put(bean.getTaskPointId(), bean);
            qmTaskManageBean.setPointQualifyRequestBeanMap(pointQualifyRequestBeanMap);
        }
        return qmTaskManageBean;
    }

    /**
     * Adds a focus problem under the focus bean's own id. A new task is marked with config type 1
     * and gets a single list. For an existing task the bean joins the stored list for that id
     * unless an equal bean is already there, so saving the same focus problem again changes
     * nothing.
     */
    @NonNull
    private static QmTaskManageBean getTaskManageBean(BaseOfflineRequestBean baseOfflineRequestBean, QmTaskManageBean qmTaskManageBean, FocusProblemRequestBean focusProblemRequestBean) {
        if (qmTaskManageBean == null) {
            qmTaskManageBean = getQmTaskManageBean(baseOfflineRequestBean);
            qmTaskManageBean.setConfigType(1);
            ArrayList<FocusProblemRequestBean> problemRequestBeans = new ArrayList<>();
            problemRequestBeans.add(focusProblemRequestBean);
            HashMap<String, ArrayList<FocusProblemRequestBean>> problemBeanMap = new HashMap<>();
            problemBeanMap.put(focusProblemRequestBean.getId(), problemRequestBeans);
            qmTaskManageBean.setFocusBeanMap(problemBeanMap);
        } else {
            HashMap<String, ArrayList<FocusProblemRequestBean>> problemBeanMap = qmTaskManageBean.getFocusBeanMap();
            // When the map or the id is missing, this fresh list becomes the group for that id.
            ArrayList<FocusProblemRequestBean> problemRequestBeans = new ArrayList<>();
            if (problemBeanMap == null) {
                problemBeanMap = new HashMap<>();
            } else {
                if (problemBeanMap.containsKey(focusProblemRequestBean.getId())) {
                    problemRequestBeans = problemBeanMap.get(focusProblemRequestBean.getId());
                }
            }
            if (!problemRequestBeans.contains(focusProblemRequestBean)) {
                problemRequestBeans.add(focusProblemRequestBean);
            }
            problemBeanMap.put(focusProblemRequestBean.getId(), problemRequestBeans);
            qmTaskManageBean.setFocusBeanMap(problemBeanMap);
        }
        return qmTaskManageBean;

    }

    /**
     * Saves one request into its task and returns the result of the write. The stored task is
     * loaded (null if none), and the overload chosen by the request's runtime type merges the
     * request in or builds a new task. The whole task is then written as JSON under its task code.
     * A request of none of the four types changes nothing: with no stored task it returns false
     * without writing, and otherwise it rewrites the unchanged record.
     */
    public static boolean saveOffline(BaseOfflineRequestBean bean) {
        String offlinePath = FileUtils.getOfflinePath("qm");
        QmTaskManageBean qmTaskManageBean = getOfflineTask(bean);

        if (bean instanceof ProblemRequestBean) {
            ProblemRequestBean request = (ProblemRequestBean) bean;
            qmTaskManageBean = getTaskManageBean(bean, qmTaskManageBean, request);

        } else if (bean instanceof StandardCompleteRequestBean) {
            StandardCompleteRequestBean request = (StandardCompleteRequestBean) bean;
            qmTaskManageBean = getTaskManageBean(bean, qmTaskManageBean, request);
        } else if (bean instanceof PointQualifyRequestBean) {
            PointQualifyRequestBean request = (PointQualifyRequestBean) bean;
            qmTaskManageBean = getTaskManageBean(bean, qmTaskManageBean, request);
        } else if (bean instanceof FocusProblemRequestBean) {
            FocusProblemRequestBean request = (FocusProblemRequestBean) bean;
            qmTaskManageBean = getTaskManageBean(bean, qmTaskManageBean, request);
        }

        // This is reached only when no overload ran and nothing was stored, which includes a null
        // request, since getOfflineTask returns null for it.
        if (qmTaskManageBean == null)
            return false;
        String task = JSON.toJSONString(qmTaskManageBean);
        return FileUtils.writeFile(new String[]{offlinePath}, qmTaskManageBean.getTaskCode(), task);

    }

    /**
     * Replaces an entry already stored for the request, keeping its key and its position in the
     * list; it never adds an entry. If no entry matches, nothing changes in memory, but the task
     * is still written back whenever a stored task exists.
     */
    public static void updateOffline(BaseOfflineRequestBean bean) {
        QmTaskManageBean qmTaskManageBean = getOfflineTask(bean);
        if (bean instanceof ProblemRequestBean) {
            ProblemRequestBean request = (ProblemRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, ArrayList<ProblemRequestBean>> problemBeanMap = qmTaskManageBean.getProblemRequestBeanMap();
                if (problemBeanMap != null) {
                    // Problems are keyed by point id or, when that is empty, by item id, the same
                    // rule saveOffline used.
                    updateProblemBean(request, problemBeanMap, TextUtils.isEmpty(request.getTaskPointId()) ? request.getTaskItemId() : request.getTaskPointId());
                }
                qmTaskManageBean.setProblemRequestBeanMap(problemBeanMap);
            }
        } else if (bean instanceof StandardCompleteRequestBean) {
            StandardCompleteRequestBean request = (StandardCompleteRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, StandardCompleteRequestBean> standardCompleteRequestBeanMap = qmTaskManageBean.getStandardBeanMap();
                if (standardCompleteRequestBeanMap != null) {
                    String key = TextUtils.isEmpty(request.getTaskPointId()) ? request.getTaskItemId() : request.getTaskPointId();
                    // Only a key already present is replaced; the remove and put together swap the
                    // stored bean for the request.
                    if (standardCompleteRequestBeanMap.containsKey(key)) {
                        standardCompleteRequestBeanMap.remove(key);
                        standardCompleteRequestBeanMap.put(key, request);
                    }
                }
                qmTaskManageBean.setStandardBeanMap(standardCompleteRequestBeanMap);
            }
        } else if (bean instanceof PointQualifyRequestBean) {
            PointQualifyRequestBean request = (PointQualifyRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap = qmTaskManageBean.getPointQualifyRequestBeanMap();
                if (pointQualifyRequestBeanMap != null) {
                    // Point-qualify entries are keyed only by point id.
                    if (pointQualifyRequestBeanMap.containsKey(request.getTaskPointId())) {
                        pointQualifyRequestBeanMap.remove(request.getTaskPointId());
                        pointQualifyRequestBeanMap.put(request.getTaskPointId(), request);
                    }
                }
                qmTaskManageBean.setPointQualifyRequestBeanMap(pointQualifyRequestBeanMap);
            }
        } else if (bean instanceof FocusProblemRequestBean) {
            FocusProblemRequestBean request = (FocusProblemRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, ArrayList<FocusProblemRequestBean>> problemBeanMap = qmTaskManageBean.getFocusBeanMap();
                if (problemBeanMap != null) {
                    if (problemBeanMap.containsKey(request.getId())) {
                        ArrayList<FocusProblemRequestBean> problemBeans = problemBeanMap.get(request.getId());
                        if (problemBeans != null) {
                            // The match is found with equals, and the request takes the matched
                            // element's index. For example, a match at index 2 of [a, b, c] gives
                            // [a, b, request].
                            int positon = problemBeans.indexOf(request);
                            if (positon >= 0) {
                                problemBeans.remove(positon);
                                problemBeans.add(positon, request);
                            }
                        }
                    }
                }
                qmTaskManageBean.setFocusBeanMap(problemBeanMap);
            }
        }
        // Writes back the whole task even when no entry matched, replacing the stored record with
        // the same content.
        if (qmTaskManageBean != null) {
            String offlinePath = FileUtils.getOfflinePath("qm");
            String task = JSON.toJSONString(qmTaskManageBean);
            FileUtils.writeFile(new String[]{offlinePath}, qmTaskManageBean.getTaskCode(), task);
        }

    }

    /**
     * 更新taskItemId或者taskPointId问题列表
     *
     * @param problemRequestBean
     * @param problemBeanHashMap
     * @param id                 taskItemId或者taskPointId
     */
    private static void updateProblemBean(ProblemRequestBean problemRequestBean, HashMap<String, ArrayList<ProblemRequestBean>> problemBeanHashMap, String id) {
        // Swaps the first element equal to problemRequestBean for the bean itself at the same
        // index, so the list order is kept. No list under id, or no match, leaves the map
        // unchanged.
        ArrayList<ProblemRequestBean> problemBeans = problemBeanHashMap.get(id);
        if (problemBeans != null) {
            int positon = problemBeans.indexOf(problemRequestBean);
            if (positon >= 0) {
                problemBeans.remove(positon);
                problemBeans.add(positon, problemRequestBean);
            }
        }
    }

    /**
     * Removes one stored entry for the request, using the same keys as saveOffline, then writes
     * the task back. The task record itself stays even when all its maps become empty; only
     * deleteOffline(QmTaskManageBean) removes a whole task. With no stored task, nothing is
     * written.
     */
    public static void deleteOffline(BaseOfflineRequestBean bean) {
        QmTaskManageBean qmTaskManageBean = getOfflineTask(bean);
        if (bean instanceof ProblemRequestBean) {
            ProblemRequestBean request = (ProblemRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, ArrayList<ProblemRequestBean>> problemBeanMap = qmTaskManageBean.getProblemRequestBeanMap();
                if (problemBeanMap != null) {
                    deleteProblemBean(request, problemBeanMap, TextUtils.isEmpty(request.getTaskPointId()) ? request.getTaskItemId() : request.getTaskPointId());
                }
                qmTaskManageBean.setProblemRequestBeanMap(problemBeanMap);
            }
        } else if (bean instanceof StandardCompleteRequestBean) {
            StandardCompleteRequestBean request = (StandardCompleteRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, StandardCompleteRequestBean> standardCompleteRequestBeanMap = qmTaskManageBean.getStandardBeanMap();
                if (standardCompleteRequestBeanMap != null) {
                    // Removes the entry under the point id or, when that is empty, the item id. A
                    // missing key changes nothing.
                    standardCompleteRequestBeanMap.remove(TextUtils.isEmpty(request.getTaskPointId()) ? request.getTaskItemId() : request.getTaskPointId());
                }
                qmTaskManageBean.setStandardBeanMap(standardCompleteRequestBeanMap);
            }
        } else if (bean instanceof PointQualifyRequestBean) {
            PointQualifyRequestBean request = (PointQualifyRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap = qmTaskManageBean.getPointQualifyRequestBeanMap();
                if (pointQualifyRequestBeanMap != null) {
                    if (pointQualifyRequestBeanMap.containsKey(request.getTaskPointId())) {
                        pointQualifyRequestBeanMap.remove(request.getTaskPointId());
                    }
                }
                qmTaskManageBean.setPointQualifyRequestBeanMap(pointQualifyRequestBeanMap);
            }
        } else if (bean instanceof FocusProblemRequestBean) {
            FocusProblemRequestBean request = (FocusProblemRequestBean) bean;
            if (qmTaskManageBean != null) {
                HashMap<String, ArrayList<FocusProblemRequestBean>> problemBeanMap = qmTaskManageBean.getFocusBeanMap();
                if (problemBeanMap != null) {
                    if (problemBeanMap.containsKey(request.getId())) {
                        ArrayList<FocusProblemRequestBean> problemBeans = problemBeanMap.get(request.getId());
                        if (problemBeans != null) {
                            // Only the first focus bean equal to the request is removed, and a
                            // list that becomes empty stays under its id.
                            int positon = problemBeans.indexOf(request);
                            if (positon >= 0) {
                                problemBeans.remove(positon);
                            }
                        }
                    }
                }
                qmTaskManageBean.setFocusBeanMap(problemBeanMap);
            }
        }
        if (qmTaskManageBean != null) {
            String offlinePath = FileUtils.getOfflinePath("qm");
            String task = JSON.toJSONString(qmTaskManageBean);
            FileUtils.writeFile(new String[]{offlinePath}, qmTaskManageBean.getTaskCode(), task);
        }

    }

    /**
     * Loads a task directly by code. A null or empty code returns null before storage is touched,
     * and a code with no stored record also gives null.
     */
    public static QmTaskManageBean getOfflineTask(String taskCode) {
        if (TextUtils.isEmpty(taskCode)) {
            return null;
        }
        String offlinePath = FileUtils.getOfflinePath("qm");
        String task = FileUtils.readFile(new String[]{offlinePath}, taskCode);
        if (TextUtils.isEmpty(task)) {
            return null;
        }

        return JSON.parseObject(task, QmTaskManageBean.class);
    }
}
