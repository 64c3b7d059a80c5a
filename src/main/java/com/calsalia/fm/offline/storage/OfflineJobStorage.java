package com.calsalia.fm.offline.storage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.utils.FmUserPrefs;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each offline job as one JSON file at rootPath/userId/bucketKey/jobId. The user id and
 * bucket key are folder names and the job id is the file name.
 */
public class OfflineJobStorage {
    private String rootPath;

    public OfflineJobStorage() {
        rootPath = FileUtils.getOfflinePath("crmJob");
    }

    //loadJob in file ,bucket is userId , folder is bucket key ,name in jobid;
    public OfflineJobBean loadJob(int jobType, String jobId) {
        // resolveUserId gives null for every type except 7, so this method only ever finds type-7
        // jobs, and only while a user bean is present.
        String userId = resolveUserId(jobType);
        String bucketKey = resolveBucketKey(jobType);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(bucketKey) || TextUtils.isEmpty(jobId)) return null;
        String jobJsonStr = FileUtils.readFile(new String[]{rootPath, userId, bucketKey}, jobId);
        if (TextUtils.isEmpty(jobJsonStr)) return null;
        return JSON.parseObject(jobJsonStr, OfflineJobBean.class);
    }

    //saveJob in file ,bucket :userId ,folder:bucket key ,name:jobid;
    public boolean saveJob(OfflineJobBean offlineJobBean) {
        if (offlineJobBean == null) return false;
        // The folder comes from the bean's touserid, while the load methods use the logged-in
        // user's id. A job is read back only when the two match.
        String userId = offlineJobBean.getTouserid();
        String jobId = offlineJobBean.getJobid();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jobId)) {
            return false;
        }
        String bucketKey = resolveBucketKey(offlineJobBean.getJobtype());
        if (TextUtils.isEmpty(bucketKey)) return false;
        // If the bean serialises to an empty string, nothing is written and the save reports
        // false.
        String contentStr = JSON.toJSONString(offlineJobBean);
        if (TextUtils.isEmpty(contentStr)) return false;
        boolean isSuccess = FileUtils.writeFile(new String[]{rootPath, userId, bucketKey}, jobId, contentStr);
        return isSuccess;
    }

    //down storage all jobs;
    public List<OfflineJobBean> loadAllJobs() {
        List<String> allJobJsonStrs = new ArrayList<>();
        String userId = resolveUserId(7);
        String bucketKey = resolveBucketKey(7);
        // With no user, this returns null rather than an empty list. Callers must handle both null
        // and empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(bucketKey)) return null;
        // Reads every file in the bucket folder. A missing folder can yield null, which is treated
        // as no jobs.
        List<String> storedJobJsonStrs = FileUtils.readFile(new String[]{rootPath, userId, bucketKey});
        if (storedJobJsonStrs != null) {
            allJobJsonStrs.addAll(storedJobJsonStrs);
        }
        List<OfflineJobBean> offlineJobBeans = new ArrayList<>();
        if (allJobJsonStrs.isEmpty()) return offlineJobBeans;
        for (int i = 0; i < allJobJsonStrs.size(); i++) {
            String eachJobJsonStr = allJobJsonStrs.get(i);
            // Blank or unparsable files and entries without a job id are skipped, so one bad file does not stop
            // the rest from loading.
            if (TextUtils.isEmpty(eachJobJsonStr)) continue;
            OfflineJobBean offlineJobBean;
            try {
                offlineJobBean = JSON.parseObject(eachJobJsonStr, OfflineJobBean.class);
            } catch (JSONException e) {
                continue;
            }
            if (offlineJobBean == null || TextUtils.isEmpty(offlineJobBean.getJobid())) continue;
            offlineJobBeans.add(offlineJobBean);
        }
        return offlineJobBeans;
    }
    
    //get bucket key; job type 7 is prefixed with the organ id
    private String resolveBucketKey(int jobType) {
        if (jobType != 7) return String.valueOf(jobType);
        // With no user bean the key is plain "7", a different folder than the organ-prefixed one
        // used while logged in.
        if (FmUserPrefs.getFmUserBean()==null)return String.valueOf(jobType);
        // This is string concatenation, not addition. For example, organ id "A1" gives "A17"; a
        // null organ id gives "null7".
        return FmUserPrefs.getFmUserBean().getOrganId()+jobType;
    }

    //get user id ;
    private String resolveUserId(int jobType) {
        if (jobType != 7) return null;
        if (FmUserPrefs.getFmUserBean()==null)return null;
        return FmUserPrefs.getFmUserBean().getUserId();
    }

    //delete job
    public boolean deleteJob(OfflineJobBean offlineJobBean) {
        if (offlineJobBean == null) return false;
        String userId = offlineJobBean.getTouserid();
        String jobId = offlineJobBean.getJobid();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jobId)) {
            return false;
        }
        // Also removes a file named jobId stored directly under the user folder, outside any
        // bucket. Its result is ignored, and only the bucket delete below decides the return
        // value.
        FileUtils.deleteFile(new String[]{rootPath, userId}, jobId);
        String bucketKey = resolveBucketKey(offlineJobBean.getJobtype());
        if (TextUtils.isEmpty(bucketKey)) return false;
        boolean isSuccess = FileUtils.deleteFile(new String[]{rootPath, userId, bucketKey}, jobId);
        return isSuccess;
    }
}
