/*
 * Tests the offline store of quality tasks and its upload. The first two tests submit two records
 * for the same task through the offline upload classes, one without a point id and one for point
 * p1, and then read the stored task's maps keyed by item id i1 and point id p1. The last two save
 * a standard completion that has photos, run NewQualityOfflineManageUpload against a StubServer
 * whose image and completion URLs are swapped into static fields, wait until the stored task is
 * gone, and check that the server's copy has photo URLs on the server's base. setUp sets the host
 * user and offline mode before each test.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.quality.QualityTestEnv;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.application.UpLoadConstant;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.offline.upload.NewQualityOfflineManageUpload;
import com.selvevio.plugin.common.library.offline.upload.NewQualityProblemOfflineUpload;
import com.selvevio.plugin.common.library.offline.upload.NewQualityStandardCompleteOfflineUpload;
import com.selvevio.sdk.BackEndTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import stub.server.StubServer;

/**
 * Records of a quality task kept offline: what an item and one of its points store stays apart,
 * so neither replaces nor joins the other; a stored standard's photos, its own and its focuses',
 * reach the server uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OfflineTaskStoreTest {

    @Before
    public void setUp() {
        QualityTestEnv.hostUser();
        QualityTestEnv.offline();
    }

    /**
     * Completion for task TC1, item i1; a null pointId makes it an item completion, and a value
     * such as p1 makes it a point completion.
     */
    private static StandardCompleteRequestBean completion(String pointId, String memo) {
        StandardCompleteRequestBean bean = new StandardCompleteRequestBean();
        bean.setTaskCode("TC1");
        bean.setTaskDesc("门岗专项检查");
        bean.setTaskId("t1");
        bean.setTaskItemId("i1");
        bean.setTaskPointId(pointId);
        bean.setResultMemo(memo);
        return bean;
    }

    /**
     * Problem record for the same task and item as completion; time goes into the location time,
     * and the tests give each record its own value.
     */
    private static ProblemRequestBean problem(String pointId, String memo, long time) {
        ProblemRequestBean bean = new ProblemRequestBean();
        bean.setTaskCode("TC1");
        bean.setTaskDesc("门岗专项检查");
        bean.setTaskId("t1");
        bean.setTaskItemId("i1");
        bean.setTaskPointId(pointId);
        bean.setMemo(memo);
        bean.setLocationTime(time);
        return bean;
    }

    @Test
    public void aPointCompletionKeepsItsItemCompletion() {
        Application app = RuntimeEnvironment.getApplication();
        // Item completion first, point p1 second, both submitted while offline, so they are stored
        // and not sent.
        new NewQualityStandardCompleteOfflineUpload(app, completion(null, "标准已检查"), true, null, "门岗专项检查").submit();
        new NewQualityStandardCompleteOfflineUpload(app, completion("p1", "点位已检查"), true, null, "门岗专项检查").submit();
        // Idling the main looper lets work posted there by the submits finish before the store is
        // read.
        ShadowLooper.idleMainLooper();

        // Offline tasks are stored and looked up by task code.
        QmTaskManageBean task = NewQualityOfflineManageDao.getOfflineTask("TC1");
        // Both memos are present, so the point submit neither overwrote the item entry under i1
        // nor was merged into it.
        assertEquals("标准已检查", task.getStandardBeanMap().get("i1").getResultMemo());
        assertEquals("点位已检查", task.getStandardBeanMap().get("p1").getResultMemo());
    }

    @Test
    public void aPointProblemStaysOutOfItsItemProblems() {
        Application app = RuntimeEnvironment.getApplication();
        new NewQualityProblemOfflineUpload(app, problem(null, "门岗无人值守", 1000L), true, "4100000000000", "门岗专项检查").submit();
        new NewQualityProblemOfflineUpload(app, problem("p1", "登记簿缺页", 2000L), true, "4100000000000", "门岗专项检查").submit();
        ShadowLooper.idleMainLooper();

        QmTaskManageBean task = NewQualityOfflineManageDao.getOfflineTask("TC1");
        // Each key holds a list, and each list must hold exactly its own record, for example one
        // entry under i1 with the item memo and one under p1 with the point memo.
        assertEquals(1, task.getProblemRequestBeanMap().get("i1").size());
        assertEquals("门岗无人值守", task.getProblemRequestBeanMap().get("i1").get(0).getMemo());
        assertEquals(1, task.getProblemRequestBeanMap().get("p1").size());
        assertEquals("登记簿缺页", task.getProblemRequestBeanMap().get("p1").get(0).getMemo());
    }

    /**
     * Base URL of the current StubServer, set by uploadStored and read by the tests afterwards to
     * check where uploaded photos point.
     */
    private String base;

    /**
     * Writes a small JPEG under a name made unique with System.nanoTime, so two photos in one test
     * get different files, and returns its absolute path.
     */
    private static String photo() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return photo.getAbsolutePath();
    }

    /**
     * Completion of item qi111 of task k11, code PZ0011, with score 8 and an empty attachment list
     * that a test may replace.
     */
    private static StandardCompleteRequestBean standardOfLobby() {
        StandardCompleteRequestBean standard = new StandardCompleteRequestBean();
        standard.setTaskCode("PZ0011");
        standard.setTaskDesc("1栋公区环境核查");
        standard.setTaskId("k11");
        standard.setTaskItemId("qi111");
        standard.setActualScore(8);
        standard.setResultMemo("大堂已清洁");
        standard.setAttachDtos(new ArrayList<>());
        return standard;
    }

    /** The standard kept offline, then sent by the offline upload; the standard as the server keeps it. */
    private JSONObject uploadStored(StandardCompleteRequestBean standard) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StubServer server = QualityTestEnv.signedIn();
        // Kept in the field because the caller compares URLs after the server has been stopped.
        base = server.url();
        String imageUrl = UpLoadConstant.Upload.URL_UPLOAD_IMG;
        String finishUrl = GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE;
        // the upload gateway and the plug-in's base URL, as the host's environment choice applies them
        UpLoadConstant.Upload.URL_UPLOAD_IMG = base + "upload-api" + imageUrl;
        // The image URL and the completion URL are both rewritten because the upload needs the
        // photos uploaded and the standard completed.
        GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE = base + GlobleConstant.NewQuality.BaseURL_API + finishUrl;
        try {
            // Save, then reload by code: the upload is given the stored task, so it sends what the
            // store kept rather than the bean passed in.
            NewQualityOfflineManageDao.saveOffline(standard);
            new NewQualityOfflineManageUpload(RuntimeEnvironment.getApplication(),
                    NewQualityOfflineManageDao.getOfflineTask("PZ0011"), NewQualityOfflineManageUpload.STANDARD_FINISH).submitProblem();
            // The store drops the task once the upload has finished, so its absence is what ends
            // the wait.
            BackEndTestEnv.waitFor(() -> NewQualityOfflineManageDao.getOfflineTask("PZ0011") == null);
        } finally {
            UpLoadConstant.Upload.URL_UPLOAD_IMG = imageUrl;
            GlobleConstant.NewQuality.URL_TASK_STANDARD_COMPLETE = finishUrl;
            server.stop();
        }
        // The server's store is read after stop(); the test takes the first item of task k11 as
        // the server keeps it.
        return server.store().find("tasks", "id", "k11").getJSONArray("items").getJSONObject(0);
    }

    @Test
    public void aLaterFocusPhotoIsUploadedWithItsStandard() throws Exception {
        // The photo belongs to the second focus, whose id qf1112 matches referId, while focus
        // qf1111 has none.
        AttachBean remark = new AttachBean();
        remark.setReferId("qf1112");
        remark.setUrl(photo());
        TaskItemFocusDtoList clean = new TaskItemFocusDtoList();
        clean.setId("qf1111");
        TaskItemFocusDtoList photographed = new TaskItemFocusDtoList();
        photographed.setId("qf1112");
        photographed.setAttachBeanList(new ArrayList<>(Arrays.asList(remark)));
        StandardCompleteRequestBean standard = standardOfLobby();
        standard.setTaskItemFocusDtoList(Arrays.asList(clean, photographed));

        JSONObject item = uploadStored(standard);

        // Index 1 is the photographed focus; its first remark URL has to start with the server
        // base, so the local file path was replaced by an uploaded address.
        String url = item.getJSONArray("focuses").getJSONObject(1).getJSONArray("remarkUrlList").getString(0);
        assertTrue(url, url.startsWith(base));
    }

    @Test
    public void aStandardPhotoWithoutFocusesIsSent() throws Exception {
        AttachBean own = new AttachBean();
        own.setUrl(photo());
        StandardCompleteRequestBean standard = standardOfLobby();
        // The only photo is the standard's own, and no focus list is set.
        standard.setAttachDtos(new ArrayList<>(Arrays.asList(own)));

        JSONObject item = uploadStored(standard);

        // The server's item has status 1, and its first image URL lies on the server base, so the
        // standard's own photo was uploaded and sent with it.
        assertEquals(1, item.getIntValue("status"));
        assertTrue(item.getJSONArray("imgs").getString(0).startsWith(base));
    }
}
