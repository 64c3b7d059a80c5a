/*
 * Keeps standard-complete requests offline on their own, as one JSON record per task item id in
 * the "qm/standard" offline directory, apart from the per-task records under "qm".
 */
package com.selvevio.plugin.common.library.offline.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.utils.FileUtils;

/**
 * 已达到标准离线数据管理类
 */
public class NewQualityStandardCompleteOfflineDao {

    /**
     * Deletes the record for an item id. An empty or null id returns false without touching
     * storage.
     */
    public static boolean deleteOffline(String taskItemId) {
        if (TextUtils.isEmpty(taskItemId)) {
            return false;
        }
        String offlinePath = FileUtils.getOfflinePath("qm/standard");

        return FileUtils.deleteFile(new String[]{offlinePath}, taskItemId);
    }

    /**
     * Returns null when no record is stored for the item id, otherwise the parsed bean.
     */
    public static StandardCompleteRequestBean getOfflineTask(String taskItemId) {

        String offlinePath = FileUtils.getOfflinePath("qm/standard");
        String task = FileUtils.readFile(new String[]{offlinePath}, taskItemId);
        if (TextUtils.isEmpty(task)) {
            return null;
        }
        return JSON.parseObject(task, StandardCompleteRequestBean.class);
    }

    /**
     * Writes the bean as JSON under its task item id and returns the write result. A null bean or
     * an empty item id returns false with nothing written.
     */
    public static boolean saveOffline(StandardCompleteRequestBean bean) {
        String offlinePath = FileUtils.getOfflinePath("qm/standard");
        if (bean == null)
            return false;
        String taskItemId = bean.getTaskItemId();
        if (TextUtils.isEmpty(taskItemId))
            return false;
        String task = JSON.toJSONString(bean);
        return FileUtils.writeFile(new String[]{offlinePath}, taskItemId, task);
    }
}
