package com.calsalia.property.business.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A CRM work order finished without network is kept on the device for the signed-in user and
 * organ until it is sent, then removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OfflineJobsTest {

    @Before
    public void setUp() {
        PropertyTestEnv.signInCrm();
    }

    @Test
    public void keptUntilRemoved() {
        OfflineJobBean job = new OfflineJobBean();
        job.setJobid("j9");
        job.setJobcode("GD009");
        job.setJobtype(0);
        job.setTouserid("c1");
        assertTrue(OfflineJobManager.getInstance().saveOfflineJob(job));

        assertEquals("GD009", OfflineJobManager.getInstance().getOfflineJob("j9", 0).getJobcode());
        boolean listed = false;
        for (OfflineJobBean stored : OfflineJobManager.getInstance().getOfflineJobs()) {
            listed |= "j9".equals(stored.getJobid());
        }
        assertTrue(listed);

        assertTrue(OfflineJobManager.getInstance().removeJob(job));
        assertNull(OfflineJobManager.getInstance().getOfflineJob("j9", 0));
        for (OfflineJobBean stored : OfflineJobManager.getInstance().getOfflineJobs()) {
            assertFalse("j9".equals(stored.getJobid()));
        }
    }
}
