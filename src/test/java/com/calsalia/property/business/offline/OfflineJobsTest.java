/*
 * Tests of work kept on the device while offline. CRM jobs are saved, listed and removed through
 * the OfflineJobManager singleton for the user signed in during setUp. An FM reply is resubmitted
 * through JobSubmitTask with FmTestEnv set offline. An FM order is committed through
 * FmCreateOrderService against LoopbackServer, and its callback reaches this test's onEvent over
 * EventBus. Patrol points are written to an offline file and removed through OfflineTaskUtils. The
 * created list belongs to the test instance, which is registered on the bus only while the order
 * test runs.
 */
package com.calsalia.property.business.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.FmTestEnv;
import com.calsalia.property.LoopbackServer;
import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.fm.api.JobSubmitTask;
import com.calsalia.property.newfm.bean.FmOfflineOrderRequestBean;
import com.calsalia.property.newfm.bean.FmReplyRequestBean;
import com.calsalia.property.offline.OfflineFileUtils;
import com.calsalia.property.offline.OfflineTaskUtils;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.bean.PointRequestBean;
import com.selvevio.plugin.common.library.offline.upload.FmCreateOrderService;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.BackEndTestEnv;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A CRM work order finished without network is kept on the device for the signed-in user and
 * organ until it is sent, then removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OfflineJobsTest {
    /**
     * onEvent adds the data1 of each FM create callback here; the order test polls until the list
     * is non-empty.
     */
    private final List<Object> created = new ArrayList<>();

    @Before
    public void setUp() {
        // Stores CRM user c1 in organ o1, which the job store reads when saving and loading.
        PropertyTestEnv.signInCrm();
    }

    @Test
    public void keptUntilRemoved() {
        OfflineJobBean job = new OfflineJobBean();
        job.setJobid("j9");
        job.setJobcode("GD009");
        // A lookup needs both id and type, so getOfflineJob("j9", 0) matches only because jobtype
        // is set to 0 here.
        job.setJobtype(0);
        job.setTouserid("c1");
        assertTrue(OfflineJobManager.getInstance().saveOfflineJob(job));

        assertEquals("GD009", OfflineJobManager.getInstance().getOfflineJob("j9", 0).getJobcode());
        boolean listed = false;
        for (OfflineJobBean stored : OfflineJobManager.getInstance().getOfflineJobs()) {
            // The or-assignment keeps the flag true once any stored job has id j9.
            listed |= "j9".equals(stored.getJobid());
        }
        assertTrue(listed);

        // After removal, j9 must be gone from both lookup by id and type and the full listing.
        assertTrue(OfflineJobManager.getInstance().removeJob(job));
        assertNull(OfflineJobManager.getInstance().getOfflineJob("j9", 0));
        for (OfflineJobBean stored : OfflineJobManager.getInstance().getOfflineJobs()) {
            assertFalse("j9".equals(stored.getJobid()));
        }
    }

    /** an FM reply sent again after its photo went up on an earlier attempt is kept with the photo's address */
    @Test
    public void aRetriedFmReplyKeepsItsUploadedPhoto() {
        // The FM user and the offline state are set up before the task is built.
        FmTestEnv.storeFmUser();
        FmTestEnv.offline();
        FmReplyRequestBean.AttachReplyListBean photo = new FmReplyRequestBean.AttachReplyListBean();
        photo.setAdjunctType(1);
        // The photo already carries its uploaded address, as it would after an earlier attempt
        // uploaded it.
        photo.setAdjunctUrl("http://127.0.0.1/upload/r7.jpg");
        List<FmReplyRequestBean.AttachReplyListBean> photos = new ArrayList<>();
        photos.add(photo);
        FmReplyRequestBean reply = new FmReplyRequestBean();
        reply.setOrderId(7);
        reply.setUserId("f2");
        reply.setOrderReviewMemo("已核查");
        reply.setAttachReplyList(photos);
        List<FmReplyRequestBean> replies = new ArrayList<>();
        replies.add(reply);
        FmOfflineOrderRequestBean request = new FmOfflineOrderRequestBean();
        request.setFmReplyRequestBeans(replies);
        OfflineJobBean job = new OfflineJobBean();
        job.setJobid("f7");
        job.setJobcode("FM007");
        job.setJobtype(OfflineJobBean.TYPE_FM_JOB_FINISH);
        job.setTouserid("f2");
        job.setFmOfflineOrderRequestBean(request);

        // The main looper is then idled so that any work the submit posted there runs before the
        // store is read.
        new JobSubmitTask(RuntimeEnvironment.getApplication(), job, true, 3).startSubmit();
        ShadowLooper.idleMainLooper();

        // Reads the job back by id f7 and the FM-finish type; the first reply's photo list must
        // still hold the single photo, with its address unchanged.
        List<FmReplyRequestBean.AttachReplyListBean> kept = OfflineJobManager.getInstance()
                .getOfflineJob("f7", OfflineJobBean.TYPE_FM_JOB_FINISH)
                .getFmOfflineOrderRequestBean().getFmReplyRequestBeans().get(0).getAttachReplyList();
        assertEquals(1, kept.size());
        assertEquals("http://127.0.0.1/upload/r7.jpg", kept.get(0).getAdjunctUrl());
    }

    /** an FM order kept offline and sent to a back end that answers with the new success code (200) is reported created */
    @Test
    public void anFmOrderCreatedWithTheNewSuccessCodeIsReportedCreated() throws Exception {
        LoopbackServer.start();
        // The reply uses code 200 and carries an orderId; the test expects this to count as
        // success.
        LoopbackServer.answer(GlobleConstant.Fm.URL_CREATE_FMEQUIP_ORDER,
                "{\"code\":200,\"message\":\"成功\",\"data\":{\"orderId\":2001,\"toast\":\"工单 BX2001 已创建\"}}");
        FmCreateOrderRequestBean order = new FmCreateOrderRequestBean();
        order.setJobType(8);
        order.setRegionId("r1");
        order.setOrderContent("水泵漏水");
        order.setSubmitTime("1700000000000");
        order.setAttachCreateList(new ArrayList<>());
        // Registered before the commit so that the callback cannot be missed; unregistering in
        // finally keeps a failed wait from leaving this instance on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            new FmCreateOrderService(RuntimeEnvironment.getApplication(), order, true).commit();
            // assertSame requires the event to carry the very request object that was committed,
            // not a copy.
            BackEndTestEnv.waitFor(() -> !created.isEmpty());
            assertSame(order, created.get(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** as the offline list hears that an FM order was created */
    @Subscribe
    public void onEvent(EventAction action) {
        // Only FM create callbacks are recorded; any other event on the default bus is ignored.
        if (action.getType() == EventType.FMJOB_CREATE_CALLBACK) {
            created.add(action.data1);
        }
    }

    /** a point sent from a task kept offline leaves the task, which keeps its other point until that is sent */
    @Test
    public void aSentPointLeavesItsOfflineTask() {
        // Writes task T5 under the name T5 in the offline directory, with two points, p1 and p2,
        // keyed by point id.
        OfflineFileUtils.writeText(new String[]{FileUtils.getOfflinePath("")}, "T5", "{\"taskCode\":\"T5\",\"scpointRequestBeanHashMap\":{"
                + "\"p1\":{\"taskCode\":\"T5\",\"taskPointId\":\"p1\"},\"p2\":{\"taskCode\":\"T5\",\"taskPointId\":\"p2\"}}}");
        assertFalse(OfflineTaskUtils.isOfflineTaskEmpty("T5"));

        // Removing p1 must leave the task in place with only p2; get(0) takes the first task
        // loaded.
        OfflineTaskUtils.removeOfflineRecord(JSON.parseObject("{\"taskCode\":\"T5\",\"taskPointId\":\"p1\"}", PointRequestBean.class));
        assertEquals(Collections.singleton("p2"), OfflineTaskUtils.loadAllOfflineTasks().get(0).getScpointRequestBeanHashMap().keySet());
    }
}
