package com.calsalia.property.business.offline.webrequest;

import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.offlinecache.OfflineJobCache;

import java.util.List;

/**
 * Entry to the offline work orders kept on the device (OfflineJobCache). Holds no state: every
 * call opens the cache again, so the current user's folders are resolved per call.
 */
public class OfflineJobManager {
    private static volatile OfflineJobManager instance;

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

    public boolean saveJob(OfflineJobBean job) {
        return new OfflineJobCache().saveOfflineJob(job);
    }

    /**
     * Same as saveJob: a job is stored under its id, so saving again replaces the old copy.
     */
    public boolean saveOfflineJob(OfflineJobBean job) {
        return saveJob(job);
    }

    /**
     * Called once a job is done with (finished on the server, or dirty data): its stored copy
     * goes, so it is neither listed nor uploaded again.
     */
    public boolean updateOfflineJob(OfflineJobBean job) {
        return deleteJob(job);
    }

    public boolean deleteJob(OfflineJobBean job) {
        return new OfflineJobCache().deleteOfflineJob(job);
    }

    public boolean removeJob(OfflineJobBean job) {
        return deleteJob(job);
    }

    /**
     * The stored job of that id and type, or null.
     */
    public OfflineJobBean getOfflineJob(String jobId, int jobType) {
        return new OfflineJobCache().getOfflineJob(jobType, jobId);
    }

    public OfflineJobBean queryJob(String jobId, int jobType) {
        return getOfflineJob(jobId, jobType);
    }

    public OfflineJobBean queryOrder(String jobId, int jobType) {
        return getOfflineJob(jobId, jobType);
    }

    public List<OfflineJobBean> getJobsByType(int jobType) {
        return new OfflineJobCache().getOfflineJobsByType(jobType);
    }

    /**
     * Every stored job of the current user, all types.
     */
    public List<OfflineJobBean> getOfflineJobs() {
        return new OfflineJobCache().getAllOfflineJobs();
    }
}
