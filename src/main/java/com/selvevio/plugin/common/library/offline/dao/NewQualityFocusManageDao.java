/*
 * Keeps focus-point records offline as JSON files in a directory "qmNotes/" plus an item id, with
 * each file named by the record's id. Saving merges with any stored copy, so only the remark and
 * the local remark URL list come from the incoming record. Records are read or deleted one at a
 * time by id and item id, or all together by the directory's id, where reading walks every file in
 * the directory.
 */
package com.selvevio.plugin.common.library.offline.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stateless; every member is static.
 */
public class NewQualityFocusManageDao {
    /**
     * 将关注点信息存储到本地
     */
    public static boolean saveFocusInfoToLocal(TaskItemFocusDtoList taskItemFocusDtoList) {
        if (taskItemFocusDtoList == null) {
            return false;
        }
        String jobCode = taskItemFocusDtoList.getId();
        String qualityItemId = taskItemFocusDtoList.getQualityItemId();
        // Both ids are needed, one naming the directory and one the file; without either nothing
        // is written and false is returned.
        if (TextUtils.isEmpty(jobCode)||TextUtils.isEmpty(qualityItemId)) {
            return false;
        }
        String path = FileUtils.getOfflinePath("qmNotes/" + qualityItemId);
        TaskItemFocusDtoList taskItemFocusDtoListLocal = getLocalFocusInfo(taskItemFocusDtoList);
        // Example: the stored copy has remark "a" plus other fields and the incoming one has
        // remark "b"; the written record keeps the stored fields with remark "b" and the incoming
        // URL list.
        if (taskItemFocusDtoListLocal != null) {
            taskItemFocusDtoListLocal.setRemark(taskItemFocusDtoList.getRemark());
            taskItemFocusDtoListLocal.setLocalRemarkUrlList(taskItemFocusDtoList.getLocalRemarkUrlList());
            taskItemFocusDtoList = taskItemFocusDtoListLocal;
        }
        String orderString = JSON.toJSONString(taskItemFocusDtoList);


        // The file named by the id is overwritten with the merged record.
        return FileUtils.writeFile(new String[]{path}, jobCode, orderString);
    }

    /**
     * 读取该关注点在本地的数据
     */
    public static TaskItemFocusDtoList getLocalFocusInfo(TaskItemFocusDtoList taskItemFocusDtoList) {
        if (taskItemFocusDtoList == null) {
            return null;
        }
        String jobcode = taskItemFocusDtoList.getId();
        String qualityItemId = taskItemFocusDtoList.getQualityItemId();
        if (TextUtils.isEmpty(jobcode)||TextUtils.isEmpty(qualityItemId)) {
            return null;
        }
        String path = FileUtils.getOfflinePath("qmNotes/" + qualityItemId);
        // Returns null when the file is missing or empty.
        String orderString = FileUtils.readFile(new String[]{path}, jobcode);
        if (TextUtils.isEmpty(orderString)) {
            return null;
        }
        return JSON.parseObject(orderString, TaskItemFocusDtoList.class);
    }

    /**
     * 读取某一抽样单里所有离线关注点
     */
    public static ArrayList<TaskItemFocusDtoList> readAllFocusByStandardId(String standardId) {
        // Null for an empty id; an empty list when the directory holds no files.
        ArrayList<TaskItemFocusDtoList> orderBeans = null;
        if (TextUtils.isEmpty(standardId)) {
            return null;
        }
        String path = "qmNotes/" + standardId;
        File fileDir = FileUtils.createDir(new String[]{FileUtils.getOfflinePath(path)});
        // If the path is absent or not a directory, the result stays null.
        if (fileDir.exists() && fileDir.isDirectory()) {
            String[] files = fileDir.list();
            orderBeans = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                String s = files[i];// 获得文件名s
                File file = new File(fileDir.getPath(), s);// 根据文件路径和文件名称获取文件
                ByteArrayOutputStream baos = null;
                baos = new ByteArrayOutputStream();
                FileInputStream in = null;
                try {
                    in = new FileInputStream(file);
                    // Reads the whole file into memory in 1 KB chunks until read returns -1, then
                    // parses it with the platform default charset.
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = in.read(buf)) != -1) {
                        baos.write(buf, 0, len);
                    }
                    TaskItemFocusDtoList bean = JSON.parseObject(baos.toString(), TaskItemFocusDtoList.class);
                    if (bean != null) {
                        orderBeans.add(bean);
                    }
                    baos.close();
                    in.close();
                } catch (IOException e) {
                } finally {
                    // A file that fails to read is left out and the loop goes on; the stream is
                    // closed here on every path.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

            }
        }
        return orderBeans;
    }

    /**
     * 删除关注点离线数据
     */
    public static boolean deleteOffline(TaskItemFocusDtoList taskItemFocusDtoList) {
        if (taskItemFocusDtoList == null) {
            return false;
        }
        String jobCode = taskItemFocusDtoList.getId();
        String qualityItemId = taskItemFocusDtoList.getQualityItemId();
        if (TextUtils.isEmpty(jobCode)||TextUtils.isEmpty(qualityItemId)) {
            return false;
        }
        String path = "qmNotes/" + qualityItemId;
        String[] file = new String[]{FileUtils.getOfflinePath(path)};
        if (TextUtils.isEmpty(jobCode)) {
            return false;
        }
        // Returns the result of deleting the file named by the record's id.
        return FileUtils.deleteFile(file, jobCode);
    }

    /**
     * 删除该抽样单下所有的离线数据
     */
    public static void deleteAllFocusByStandardId(String standardId) {
        if (TextUtils.isEmpty(standardId)) {
            return;
        }
        String path = "qmNotes/" + standardId;
        String[] file = new String[]{FileUtils.getOfflinePath(path)};
        // Only the directory is passed, with no record id.
        FileUtils.deleteFile(file);
    }


}
