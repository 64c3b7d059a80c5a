package com.calsalia.fm.offline;

import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.offline.storage.OfflineJobStorage;

import java.util.List;

/**
 * Holds no state. Every call builds a fresh OfflineJobStorage, so the root path and the current
 * user are resolved again on each call.
 */
public class OfflineJobManager {
    private static OfflineJobManager instance;

    public static OfflineJobManager getInstance() {
        if (instance == null) {
            synchronized (OfflineJobManager.class) {
                if (instance == null) {
                    instance = new OfflineJobManager();
                }
            }
        }
        return instance;
    }

    public void deleteJob(OfflineJobBean offlineJobBean){
        OfflineJobStorage offlineJobStorage = new OfflineJobStorage();
        offlineJobStorage.deleteJob(offlineJobBean);
    }

    public boolean saveJob(OfflineJobBean offlineJobBean) {
        OfflineJobStorage offlineJobStorage = new OfflineJobStorage();
        return offlineJobStorage.saveJob(offlineJobBean);
    }

    public List<OfflineJobBean> loadAllJobs() {
        OfflineJobStorage offlineJobStorage = new OfflineJobStorage();
        return offlineJobStorage.loadAllJobs();
    }

    /**
     * Takes jobId first, the reverse of OfflineJobStorage.loadJob.
     */
    public OfflineJobBean loadJob(String jobId, int jobType) {
        return new OfflineJobStorage().loadJob(jobType, jobId);
    }

    /**
     * Does the same as deleteJob. The delete result is dropped in both.
     */
    public void discardJob(OfflineJobBean currentJob) {

        new OfflineJobStorage().deleteJob(currentJob);
    }
}
