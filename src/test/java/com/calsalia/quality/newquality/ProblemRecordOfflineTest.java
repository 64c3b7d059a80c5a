/*
 * Records a problem through the problem record screen while offline, and checks the offline store
 * and its upload. setUp sets the host user, offline mode, organ id o1 and the CRM flag;
 * recordProblem opens the screen for a standard detail with the given plan end time, picks tag p1
 * through the tag screen's result, types the memo and taps the second button. The tests then read
 * the task stored under TC1, or upload it to a local HTTP server that records each request path
 * and whether a transport-security-token header came with it, or check the toast when the plan end
 * lies in the past.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.newquality.activity.QualityProblemTagActivity;
import com.calsalia.quality.newquality.activity.QualityTaskProblemRecordActivity;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;

import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.offline.upload.NewQualityOfflineService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * A problem recorded on a standard of a task and kept offline ("generate offline package") is
 * stored under the task's code; the offline upload sends it (encrypted, as the plug-in's client
 * does) and drops it once the server took it. An overdue task stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ProblemRecordOfflineTest {

    @Before
    public void setUp() {
        QualityTestEnv.hostUser();
        QualityTestEnv.offline();
        // what the calendar's sync stored: this company creates CRM tasks from problems
        QualityPreferences.saveOrganId("o1");
        QualityPreferences.saveCrmState(true);
    }

    /**
     * planEndTime decides whether the task is overdue: the tests pass 4100000000000, far ahead, to
     * have the problem stored, and 1000 to have it refused.
     */
    private QualityTaskProblemRecordActivity recordProblem(String planEndTime, String memo) {
        // The detail comes from QualityTestEnv; its task code TC1, item i1 and room m1 are what
        // the assertions read back.
        IntentDetailBean detail = QualityTestEnv.standardDetail(planEndTime);
        Intent intent = new Intent().putExtra(QualityTaskProblemRecordActivity.INTENT_DATA, detail);
        QualityTaskProblemRecordActivity activity = Robolectric
                .buildActivity(QualityTaskProblemRecordActivity.class, intent).setup().get();

        // The tag comes back as an activity result: the click must start
        // QualityProblemTagActivity, and receiveResult hands back tag p1.
        activity.findViewById(R.id.rl_problem_tag).performClick();
        Intent tagRequest = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualityProblemTagActivity.class.getName(), tagRequest.getComponent().getClassName());
        ProblemTagBean tag = new ProblemTagBean();
        tag.setId("p1");
        tag.setName("着装不规范");
        shadowOf(activity).receiveResult(tagRequest, Activity.RESULT_OK,
                new Intent().putExtra(QualityProblemTagActivity.INTENT_PROBLEM_TAG_DATA, tag));

        ((EditText) activity.findViewById(R.id.et_problem_content)).setText(memo);
        // Idling the looper after the tap finishes the save before the store is read.
        activity.findViewById(R.id.btn_second).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void problemKeptOfflineIsStoredUnderTheTask() {
        recordProblem("4100000000000", "门岗无人值守");

        QmTaskManageBean task = NewQualityOfflineManageDao.getOfflineTask("TC1");
        assertNotNull(task);
        // Flattens every list in the map, whatever key the screen used, so the test checks only
        // that one problem was stored and what it holds.
        List<ProblemRequestBean> problems = new ArrayList<>();
        for (ArrayList<ProblemRequestBean> list : task.getProblemRequestBeanMap().values()) {
            problems.addAll(list);
        }
        assertEquals(1, problems.size());
        assertEquals("门岗无人值守", problems.get(0).getMemo());
        assertEquals("p1", problems.get(0).getProblemTypeId());
        assertEquals("i1", problems.get(0).getTaskItemId());
        // o1 comes from the preferences set in setUp.
        assertEquals("o1", problems.get(0).getOrganId());
        assertEquals("m1", problems.get(0).getRoomId());
    }

    @Test
    public void storedProblemIsUploadedAndThenDropped() throws Exception {
        recordProblem("4100000000000", "门岗无人值守");
        // Read before the upload, because the upload drops the task from the store.
        QmTaskManageBean task = NewQualityOfflineManageDao.getOfflineTask("TC1");

        // The handler runs on the HTTP server's own threads, so the list needs safe concurrent
        // adds.
        final List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry is the path, a space and whether the header was present, for example "/p
            // true".
            received.add(path + " " + (exchange.getRequestHeaders().getFirst("transport-security-token") != null));
            byte[] answer = "{\"code\":200,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            // Only the problem path answers 200; any other path gets 404 and still lands in
            // received, so the final equality check would fail.
            exchange.sendResponseHeaders(path.endsWith("/problem/problem") ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String problemUrl = GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD;
        // the plug-in's base-URL setting, as the host's environment choice applies it
        GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD = "http://127.0.0.1:" + server.getAddress().getPort()
                + GlobleConstant.NewQuality.BaseURL_API + problemUrl;
        try {
            // Online only now, so the recording above was stored and not sent.
            QualityTestEnv.online();
            new NewQualityOfflineService(RuntimeEnvironment.getApplication(), task).submitProblem();
            // Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper each time so
            // callbacks posted there run, and stops early once the task is dropped.
            for (int i = 0; i < 100 && NewQualityOfflineManageDao.getOfflineTask("TC1") != null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            GlobleConstant.NewQuality.URL_SUBMIT_PROBLEM_RECORD = problemUrl;
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }

        // Exactly one request reached the server, on the problem path and carrying the header.
        assertEquals(Collections.singletonList("/qdp-rosetta-app/api/json/problem/problem true"), received);
        assertNull(NewQualityOfflineManageDao.getOfflineTask("TC1"));
    }

    @Test
    public void overdueTaskStoresNothing() {
        // A plan end of 1000 ms lies long before now, so the save is refused and nothing is
        // stored.
        recordProblem("1000", "门岗无人值守");

        assertEquals("门岗专项检查任务已逾期，提交失败。", ShadowToast.getTextOfLatestToast());
        assertNull(NewQualityOfflineManageDao.getOfflineTask("TC1"));
    }
}
