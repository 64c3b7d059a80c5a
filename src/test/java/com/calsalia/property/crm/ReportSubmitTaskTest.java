package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.server.StubServer;

/**
 * A report sent as the report screens send it (ReportSubmitTask, offline resubmission) becomes a CRM
 * order on the server stand-in, also where the back end answers with the new success code (200); a
 * room outside the user's projects gets the "not yours" code, which drops the cached report.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the CRM paths once per process
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.calsalia.property.crm.report")
public class ReportSubmitTaskTest {
    private final List<EventType> events = Collections.synchronizedList(new ArrayList<EventType>());

    @Subscribe
    public void onEvent(EventAction<?> action) {
        events.add(action.getType());
    }

    @Test
    public void aReportBecomesACrmOrderAlsoUnderTheNewSuccessCodeAndAForeignRoomIsRefused() throws Exception {
        PluginTestEnv.init();
        StubServer server = StubServer.start(0);
        try {
            PropertyTestEnv.signInCrm(server, "13800000003");
            EventBus.getDefault().register(this);

            new ReportSubmitTask(RuntimeEnvironment.getApplication(), report("r101", "楼道积水"), true, "test").prepareAndSubmit();
            waitFor(() -> events.contains(EventType.CRM_CREATE_REPORT_SUCCESS));
            JSONObject order = server.store().find("tasks", "taskDesc", "楼道积水");
            assertEquals(1, order.getIntValue("jobState"));
            assertEquals("u1003", order.getString("creatorId"));
            assertEquals("户内报修", order.getString("orderTypeDetail"));

            new ReportSubmitTask(RuntimeEnvironment.getApplication(), report("r999", "别处的房间"), true, "test").prepareAndSubmit();
            waitFor(() -> events.contains(EventType.OFFLINE_DELETE_DIRTY_DATA));
            assertTrue(server.store().where("tasks", "taskDesc", "别处的房间").isEmpty());

            // the report screen's submit (online) to a back end that answers with the new success code (200)
            Method on = StubServer.class.getDeclaredMethod("on", String.class, StubServer.Handler.class);
            on.setAccessible(true);
            on.invoke(server, "qdp-common-app/api/json/wain/reportcommit", (StubServer.Handler) req -> new StubServer.Raw(
                    "application/json;charset=utf-8", "{\"code\":200,\"data\":{\"toast\":\"报事成功\"}}".getBytes("UTF-8")));
            events.clear();
            new ReportSubmitTask(RuntimeEnvironment.getApplication(), report("r101", "门禁损坏"), false, "test").prepareAndSubmit();
            waitFor(() -> events.contains(EventType.CRM_CREATE_REPORT_SUCCESS));
            assertEquals("报事成功", ShadowToast.getTextOfLatestToast());
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }

    /** an own report of a room, reason 报修 / 户内报修, with the required field of the report template */
    static CrmCreateReportParamBean report(String roomId, String text) {
        CrmCreateReportParamBean.ReportInfoParam info = new CrmCreateReportParamBean.ReportInfoParam();
        info.setBeReportRoomId(roomId);
        info.setReportRoomId(roomId);
        info.setReason1Id("报修");
        info.setReason2Id("户内报修");
        info.setSourceSystem(8);
        ApiCustomParamBean channel = new ApiCustomParamBean();
        channel.setCustomizeId("c11");
        channel.setCustomizeValue(Collections.singletonList("电话"));
        AccessBean desc = new AccessBean();
        desc.setType(1);
        desc.setPath(text);
        CrmCreateReportParamBean report = new CrmCreateReportParamBean();
        report.setReportType("2");
        report.setReportInfo(info);
        report.setCustomize(new ArrayList<>(Collections.singletonList(channel)));
        report.setReportDetail(new ArrayList<>(Collections.singletonList(desc)));
        return report;
    }
}
