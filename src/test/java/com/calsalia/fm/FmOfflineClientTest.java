/*
 * Checks the plug-in's client and its offline job store with no network. Each test starts with the
 * host user, a stored FM user (f2 in organ o1) and offline connectivity. It also registers on the
 * default EventBus to record the type of each EventAction. Some tests seed offline files and call
 * FmOrderApi, reading the outcome from the success or failure field that callBack() fills. Others
 * run FmFinishSubmitTask and read back what OfflineJobManager stored, or round-trip an
 * OfflineJobBean through a Parcel.
 */
package com.calsalia.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.FmFinishSubmitTask;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Without a network the FM client answers from the offline files the plug-in keeps, and a finish
 * that cannot be sent is kept as an offline job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FmOfflineClientTest {
    /**
     * Event types in arrival order. The default EventBus is a process-wide singleton, so the
     * unregister in tearDown keeps this instance from collecting events from later tests.
     */
    private final List<EventType> events = new ArrayList<>();
    /**
     * Both stay null until a callback fires. The API tests assert right after the call without
     * idling the looper, so they rely on the offline answer arriving synchronously.
     */
    private String success;
    private String failure;

    @Before
    public void setUp() {
        FmTestEnv.hostUser();
        FmTestEnv.storeFmUser();
        FmTestEnv.offline();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode the event is delivered on the posting thread.
     */
    @Subscribe
    public void onEvent(EventAction action) {
        events.add(action.getType());
    }

    private HttpRequestAbstractCallBack callBack() {
        return new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                success = result;
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                failure = message;
            }
        };
    }

    @Test
    public void regionListComesFromOfflineFile() {
        String regions = "{\"code\":200,\"data\":{\"regionList\":[{\"regionId\":\"p1\",\"regionName\":\"一期\"}]}}";
        // Writes the file named "community" under the offline region folder; the client must
        // return this body unchanged as its success result.
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("fm/offline/region")}, "community", regions);
        FmOrderApi.fetchInitialData(callBack());
        assertEquals(regions, success);
        assertNull(failure);
    }

    @Test
    public void regionListWithoutOfflineFileFails() {
        // No region file is seeded, so the only outcome is the failure message for "no cached
        // data".
        FmOrderApi.fetchInitialData(callBack());
        assertNull(success);
        assertEquals("网络不好,无缓存数据,请连接网络", failure);
    }

    @Test
    public void aFolderWhoseCopyFailsIsNotDeletedOnItsMove() {
        OfflineFileHelper.writeOfflineFile("fm/group", "group", "{\"groupList\":[]}");
        // the copy can't write its file (here a folder stands in its place, as a full storage would refuse it)
        FileUtils.getOfflinePath("fm/offline/group/group.txt");
        // The copy is made to fail by the folder above; the move must then leave the source file
        // in place with its content.
        OfflineFileHelper.moveOfflineFile("fm/group", "fm/offline/group");
        assertEquals("{\"groupList\":[]}", OfflineFileHelper.readOfflineFile("fm/group", "group"));
    }

    @Test
    public void requestWithoutCacheFailsOffline() {
        // Nothing is cached for this request, so it fails with the plain "no network" message,
        // which differs from the no-cache message above.
        FmOrderApi.fetchOrderTypeDetail("1001", "7", callBack());
        assertNull(success);
        assertEquals("网络不好,请连接网络", failure);
    }

    @Test
    public void unsentFinishIsKeptAsOfflineJob() {
        OfflineJobBean job = new OfflineJobBean();
        job.setJobid("1001");
        job.setJobcode("FM1001");
        job.setJobtype(OfflineJobBean.TYPE_FM_JOB_FINISH);
        // Matches the stored FM user's id, which scopes where the job is kept.
        job.setTouserid("f2");
        FmFinishRequestBean finish = new FmFinishRequestBean();
        finish.setOrderId(1001);
        finish.setOrderCategory(13);
        FmOfflineOrderRequestBean request = new FmOfflineOrderRequestBean();
        request.setFmFinishRequestBean(finish);
        job.setFmOfflineOrderRequestBean(request);

        new FmFinishSubmitTask(RuntimeEnvironment.getApplication(), job, false, 3).commit();
        // Lets the task's queued work run, including the offline branch that stores the job and
        // posts the event.
        ShadowLooper.idleMainLooper();

        // Jobs are looked up by id and type together.
        OfflineJobBean stored = OfflineJobManager.getInstance().loadJob("1001", OfflineJobBean.TYPE_FM_JOB_FINISH);
        assertNotNull(stored);
        assertEquals(1001, stored.getFmOfflineOrderRequestBean().getFmFinishRequestBean().getOrderId());
        // Exactly one event is posted, and it is the offline callback, so the job was stored
        // rather than sent.
        assertEquals(1, events.size());
        assertEquals(EventType.JOB_OVER_OFFLINE_CALLBACK, events.get(0));
    }

    @Test
    public void retriedReplyKeepsItsUploadedImage() {
        OfflineJobBean job = new OfflineJobBean();
        job.setJobid("1002");
        job.setJobcode("FM1002");
        job.setJobtype(OfflineJobBean.TYPE_FM_JOB_FINISH);
        job.setTouserid("f2");
        // the image went up on an earlier attempt, so the reply holds its address
        FmReplyRequestBean.AttachReplyListBean image = new FmReplyRequestBean.AttachReplyListBean();
        image.setAdjunctType(1);
        image.setAdjunctUrl("http://127.0.0.1/upload/r1.jpg");
        List<FmReplyRequestBean.AttachReplyListBean> images = new ArrayList<>();
        images.add(image);
        FmReplyRequestBean reply = new FmReplyRequestBean();
        reply.setOrderId(1002);
        reply.setOrderReviewMemo("已核查");
        reply.setAttachReplyList(images);
        List<FmReplyRequestBean> replies = new ArrayList<>();
        replies.add(reply);
        FmOfflineOrderRequestBean request = new FmOfflineOrderRequestBean();
        request.setFmReplyRequestBeans(replies);
        job.setFmOfflineOrderRequestBean(request);

        // The stored job must keep the attachment URL from the earlier upload, so the image is not
        // dropped or replaced when the reply is stored again.
        new FmFinishSubmitTask(RuntimeEnvironment.getApplication(), job, false, 2).commit();
        ShadowLooper.idleMainLooper();

        OfflineJobBean stored = OfflineJobManager.getInstance().loadJob("1002", OfflineJobBean.TYPE_FM_JOB_FINISH);
        List<FmReplyRequestBean.AttachReplyListBean> kept = stored.getFmOfflineOrderRequestBean().getFmReplyRequestBeans().get(0).getAttachReplyList();
        assertEquals(1, kept.size());
        assertEquals("http://127.0.0.1/upload/r1.jpg", kept.get(0).getAdjunctUrl());
    }

    @Test
    public void aReplyKeepsItsImageThroughAParcel() {
        FmReplyRequestBean.AttachReplyListBean image = new FmReplyRequestBean.AttachReplyListBean();
        image.setAdjunctType(1);
        image.setAdjunctUrl("/sdcard/DCIM/r1.jpg");
        image.setLocationTime(1700000000000L);
        List<FmReplyRequestBean.AttachReplyListBean> images = new ArrayList<>();
        images.add(image);
        FmReplyRequestBean reply = new FmReplyRequestBean();
        reply.setOrderId(1005);
        reply.setAttachReplyList(images);
        List<FmReplyRequestBean> replies = new ArrayList<>();
        replies.add(reply);
        FmOfflineOrderRequestBean request = new FmOfflineOrderRequestBean();
        request.setFmReplyRequestBeans(replies);
        OfflineJobBean job = new OfflineJobBean();
        job.setJobid("1005");
        job.setFmOfflineOrderRequestBean(request);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(job, 0);
        // The read must start at offset 0, since the write left the position at the end.
        parcel.setDataPosition(0);
        // The class loader lets the nested beans be found during unmarshalling; the URL and
        // location time must survive the parcel under the reply's attachment list.
        OfflineJobBean copy = parcel.readParcelable(OfflineJobBean.class.getClassLoader());
        parcel.recycle();

        List<FmReplyRequestBean.AttachReplyListBean> kept = copy.getFmOfflineOrderRequestBean().getFmReplyRequestBeans().get(0).getAttachReplyList();
        assertEquals(1, kept.size());
        assertEquals("/sdcard/DCIM/r1.jpg", kept.get(0).getAdjunctUrl());
        assertEquals(1700000000000L, kept.get(0).getLocationTime());
    }

    @Test
    public void aTruncatedJobFileDoesNotHideTheOtherJobs() {
        OfflineJobBean job = new OfflineJobBean();
        job.setJobid("1003");
        job.setJobtype(OfflineJobBean.TYPE_FM_JOB_FINISH);
        job.setTouserid("f2");
        // Saving a valid job first gives the folder one readable file to be found.
        assertEquals(true, OfflineJobManager.getInstance().saveJob(job));
        // a write cut short beside it, in the same folder (user f2, organ o1, type 7)
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("crmJob"), "f2", "o17"}, "1004", "{\"jobid\":\"1004\",\"jobtype\":");

        // The truncated file must be skipped without throwing, leaving only job 1003.
        List<OfflineJobBean> jobs = OfflineJobManager.getInstance().loadAllJobs();
        assertEquals(1, jobs.size());
        assertEquals("1003", jobs.get(0).getJobid());
    }
}
