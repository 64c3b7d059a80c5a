/*
 * Keeps each draft record as a JSON file at offline "qm/draft/<taskId>/<time>", where time is the
 * record's timestamp formatted as yyyyMMddHHmmss. save, delete, load and reset all derive that
 * path from a task id and timestamp, so they must be given the same pair to reach the same file.
 * Two drafts of one task whose timestamps fall in the same second share a file, and the later save
 * replaces the earlier. loadDraftList reads every file in a task's folder.
 */
package com.calsalia.quality.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DraftCache {

    /**
     * Returns false without touching disk when the record is null or has no task id; otherwise it
     * returns FileUtils.deleteFile's result.
     */
    public static boolean deleteDraft(DraftRecodeBean draftRecodeBean) {
        String dir = FileUtils.getOfflinePath("qm/draft");
        if (draftRecodeBean == null) {
            return false;
        }
        String filePath = draftRecodeBean.getTaskId();
        // Appending "" turns the timestamp into its decimal string, the same form loadDraft and
        // resetDraft receive, so all of them format identical file names.
        String fileName = TimeUtils.changeTampToDate("yyyyMMddHHmmss", draftRecodeBean.getTimeStamp() + "");
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return FileUtils.deleteFile(new String[]{dir, filePath}, fileName);
    }

    public static boolean saveDraft(DraftRecodeBean draftRecodeBean) {
        String dir = FileUtils.getOfflinePath("qm/draft");
        if (draftRecodeBean == null) {
            return false;
        }
        String filePath = draftRecodeBean.getTaskId();
        String fileName = TimeUtils.changeTampToDate("yyyyMMddHHmmss", draftRecodeBean.getTimeStamp() + "");
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String content = JSON.toJSONString(draftRecodeBean);
        return FileUtils.writeFile(new String[]{dir, filePath}, fileName, content);
    }

    /**
     * Returns null, not an empty list, when the task folder yields no files, so callers must check
     * for null. Files with empty content, or content that parses to null, are skipped.
     */
    public static ArrayList<DraftRecodeBean> loadDraftList(String taskId) {
        String dir = FileUtils.getOfflinePath("qm/draft");
        ArrayList<DraftRecodeBean> arrayList = new ArrayList();
        List<String> lists = FileUtils.readFile(new String[]{dir, taskId});
        if (CollectionUtils.isEmpty(lists)) {
            return null;
        } else {
            for (int i = 0; i < lists.size(); i++) {
                if (!TextUtils.isEmpty(lists.get(i))) {
                    DraftRecodeBean draftRecodeBean = JSON.parseObject(lists.get(i), DraftRecodeBean.class);
                    if (draftRecodeBean != null) {
                        arrayList.add(draftRecodeBean);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Unlike saveDraft, taskId is not checked for empty here. A missing or empty file gives null.
     */
    public static DraftRecodeBean loadDraft(String taskId, String timeStamp) {
        DraftRecodeBean result = null;
        String dir = FileUtils.getOfflinePath("qm/draft");
        String date = TimeUtils.changeTampToDate("yyyyMMddHHmmss", timeStamp);
        String json = FileUtils.readFile(new String[]{dir, taskId}, date);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            result = JSON.parseObject(json, DraftRecodeBean.class);
        }
        return result;
    }

    /**
     * Clears the draft's link to an inspection item — focus id, item id and memo, responsible
     * person, executor, both scores and the association timestamp. It keeps the other fields,
     * including task id and timestamp, and rewrites the same file. The problem tag list is set to
     * null, so fastjson leaves it out of the rewritten JSON. Returns false when no draft is stored
     * under the pair.
     */
    public static boolean resetDraft(String taskId, String timeStamp) {
        String date = TimeUtils.changeTampToDate("yyyyMMddHHmmss", timeStamp);
        DraftRecodeBean draftRecodeBean = loadDraft(taskId, timeStamp);
        if (draftRecodeBean != null) {
            draftRecodeBean.setFocusId("");
            draftRecodeBean.setQualityItemId("");
            draftRecodeBean.setQualityItemMemo("");
            draftRecodeBean.setTaskResponsiblePerson("");
            draftRecodeBean.setExeUserId("");
            draftRecodeBean.setDeductScore(0.0);
            draftRecodeBean.setItemScore(0.0);
            draftRecodeBean.setProblemTagList(null);
            draftRecodeBean.setAssociationTimeStamp(0L);
            String dir = FileUtils.getOfflinePath("qm/draft");
            String content = JSON.toJSONString(draftRecodeBean);
            return FileUtils.writeFile(new String[]{dir, taskId}, date, content);
        }
        return false;
    }

}
