/*
 * Three tests of the patrol plug-in's offline path, each against a StubServer with a stored patrol
 * user. The first finishes a point of task st2 offline, switches the shadow network to connected
 * Wi-Fi, runs the list's sync and checks that st2 has status 4 on the server. The second saves two
 * offline problems at one point, deletes the second one's problem type on the server and syncs
 * twice. It checks that the server holds one problem while the device keeps only the refused one.
 * The third writes a QmTaskManageBean through a Parcel and reads it back.
 */
package com.calsalia.sc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.calsalia.sc.activity.ScMainListActivity;
import com.calsalia.sc.activity.ScPointFinishActivity;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.offline.PointRequestBean;
import com.calsalia.sc.offline.QmTaskManageBean;
import com.calsalia.sc.offline.ScOfflineDao;
import com.calsalia.sc.offline.ScReportRequestBean;
import com.calsalia.sc.signin.ScLocalStore;
import com.google.gson.Gson;
import com.selvevio.sdk.BackEndTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A point finished offline is kept on the device; the task list's sync uploads it, then downloads
 * the base data and the task pages; the server then has the point signed and the task finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ScOfflineUploadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScTestEnv.start();
        ScTestEnv.storeScUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pointFinishedOfflineIsUploadedBySync() throws Exception {
        // The task is fetched over HTTP from the server's detail path, so the point and task
        // extras hold the server's own data. fastjson takes out the data field, and Gson maps it
        // to the bean.
        String answer = BackEndTestEnv.http(server.url() + "taldabex-hk/agent/app/getTaskDetail/st2", null);
        ScTaskListBean.DataBean.ResultListBean task = new Gson().fromJson(
                JSON.parseObject(answer).getString("data"), ScTaskListBean.DataBean.ResultListBean.class);
        // The first point of st2, the whole task, an empty worker list and an arrival time of now
        // are the extras the finish screen is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScPointFinishActivity.class)
                .putExtra("sc_point_info", task.getTaskPointList().get(0)).putExtra("taskInfo", task)
                .putExtra("selectedWorkerIds", new ArrayList<String>())
                .putExtra("arriveTime", System.currentTimeMillis());
        ScPointFinishActivity finish = Robolectric.buildActivity(ScPointFinishActivity.class, intent).setup().get();
        // tv_create_offline keeps the point finish on the device, giving one offline task.
        finish.findViewById(R.id.tv_create_offline).performClick();
        assertEquals(1, ScOfflineDao.getOfflineTaskList().size());

        // on Wi-Fi the sync starts without asking
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported as connected Wi-Fi, subtype 0 and available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        syncFromTheTaskList();
        // Status 4 on st2 shows the offline finish was uploaded during the sync.
        assertEquals(4, server.store().find("scTasks", "taskId", "st2").getIntValue("taskStatus"));
    }

    @Test
    public void problemsSentBeforeALaterOneIsRefusedAreNotSentAgain() throws Exception {
        // two problems recorded offline at one point, as the record screen stores them
        ScOfflineDao.saveOffline(offlineProblem("pt1", "pl1"));
        // Same task and point, with distinct types and labels: pt1 with pl1, and pt2 with pl3.
        ScOfflineDao.saveOffline(offlineProblem("pt2", "pl3"));
        // the second one's type is gone from the server when the device syncs: refused (501), kept
        server.store().delete("problemTypes", server.store().find("problemTypes", "problemTypeId", "pt2"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Two syncs in a row: had the accepted pt1 problem been sent again, the server would hold
        // two problems for st2.
        syncFromTheTaskList();
        syncFromTheTaskList();

        // Exactly one problem reached the server for st2.
        assertEquals(1, server.store().where("scProblems", "taskId", "st2").size());
        // Offline problems are looked up by task code, then keyed by task point id. Only the
        // refused pt2 problem should remain.
        ArrayList<ScReportRequestBean> kept = ScOfflineDao.getOfflineTaskByTaskCode("XJ20261202")
                .getScproblemRequestBeanMap().get("st2-503");
        assertEquals(1, kept.size());
        assertEquals("pt2", kept.get(0).getProblemTypeId());
    }

    /**
     * Builds one offline problem for point st2-503 of task st2, created by the current patrol
     * user, with the given type, a single label, and empty image and helper lists.
     */
    private static ScReportRequestBean offlineProblem(String typeId, String labelId) {
        ScReportRequestBean problem = new ScReportRequestBean();
        problem.setCreateUserId(ScLocalStore.getInstance().getUserId());
        problem.setDescription("楼顶天台 " + labelId);
        problem.setImgList(new ArrayList<String>());
        problem.setProblemCreateTime(System.currentTimeMillis());
        problem.setProblemLabelIdList(new ArrayList<>(Collections.singletonList(labelId)));
        problem.setProblemTypeId(typeId);
        problem.setTaskId("st2");
        problem.setTaskPointId("st2-503");
        problem.setTaskCode("XJ20261202");
        problem.setTaskDesc("楼顶路线");
        problem.setAuxiliaryUserList(new ArrayList<String>());
        return problem;
    }

    /** The sync button of a freshly opened task list, up to its success toast; then the list is left. */
    private static void syncFromTheTaskList() throws Exception {
        // Clearing toasts first keeps a success toast from an earlier sync from ending this wait
        // at once.
        ShadowToast.reset();
        ActivityController<ScMainListActivity> listController = Robolectric.buildActivity(ScMainListActivity.class).setup();
        final ScMainListActivity list = listController.get();
        // The click starts the sync, and waitFor polls until the newest toast is the success text.
        list.findViewById(R.id.menu_title).performClick();
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getString(R.string.sc_toast_sync_success).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The list is taken through pause, stop and destroy, so no live list is left when the next
        // call builds a new one.
        listController.pause().stop().destroy();
    }

    @Test
    public void offlineTaskKeepsItsPointAndProblemThroughAParcel() {
        PointRequestBean point = new PointRequestBean();
        point.setTaskCode("XJ20261202");
        point.setTaskId("st2");
        point.setTaskPointId("503");
        point.setImgList(new ArrayList<>(Collections.singletonList("/sdcard/p.jpg")));
        point.setFinishTime(1700000000000L);
        LinkedHashMap<String, PointRequestBean> points = new LinkedHashMap<>();
        points.put("503", point);
        QmTaskManageBean task = new QmTaskManageBean();
        // The point is keyed by its point id, 503, and the problem list below uses the same key.
        task.setScpointRequestBeanHashMap(points);
        ScReportRequestBean problem = new ScReportRequestBean();
        problem.setTaskCode("XJ20261202");
        problem.setTaskPointId("503");
        LinkedHashMap<String, ArrayList<ScReportRequestBean>> problems = new LinkedHashMap<>();
        problems.put("503", new ArrayList<>(Collections.singletonList(problem)));
        task.setScproblemRequestBeanMap(problems);

        // Write, rewind to position 0, then read. Without setDataPosition(0), the read would start
        // after the written data.
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        QmTaskManageBean back = QmTaskManageBean.CREATOR.createFromParcel(parcel);
        // The parcel is handed back once the copy has been read from it.
        parcel.recycle();

        // Each field set on the point must come back unchanged under key 503.
        PointRequestBean read = back.getScpointRequestBeanHashMap().get("503");
        assertEquals("XJ20261202", read.getTaskCode());
        assertEquals("st2", read.getTaskId());
        assertEquals("503", read.getTaskPointId());
        assertEquals("/sdcard/p.jpg", read.getImgList().get(0));
        assertEquals(1700000000000L, read.getFinishTime());
        // the task code finds the task's offline file when the problem is deleted after its upload
        assertEquals("XJ20261202", back.getScproblemRequestBeanMap().get("503").get(0).getTaskCode());
    }
}
