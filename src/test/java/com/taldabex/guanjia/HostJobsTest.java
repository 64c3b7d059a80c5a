/*
 * Drives host app screens against a StubServer started through BackEndTestEnv or MessageTestEnv.
 * In each test the signed-in phone number decides which seeded data the screens list. Most tests
 * open a screen with Robolectric, wait for a list to fill, lay it out so its rows exist, and tap a
 * row or button. They then read the Intent the app started and, where the chain continues, build
 * the next screen from that very intent. Each test assigns server and tearDown stops it, so a test
 * that leaves it unset fails in tearDown.
 */
package com.taldabex.guanjia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qd.stat.QdStatistics;
import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.guanjia.home.activity.BuildingsPropertyManagerFeesListActivity;
import com.taldabex.guanjia.home.activity.CompletedTasksActivity;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.home.activity.QualityRoleProjectStatisticsDataActivity;
import com.taldabex.guanjia.home.activity.TodayToDoTasksActivity;
import com.taldabex.guanjia.homepage.activity.AllServiceActivity;
import com.taldabex.guanjia.homepage.activity.ProjectDetailActivity;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.taldabex.guanjia.message.MessageTestEnv;
import com.taldabex.guanjia.message.activity.SelectGroupTransmitActivity;
import com.taldabex.guanjia.mine.activity.FamilyPortraitProjectsActivity;
import com.taldabex.guanjia.mine.activity.FocusOnProjectActivity;
import com.taldabex.guanjia.mine.activity.SelectStewardActivity;
import com.taldabex.guanjia.mine.activity.ShowBuildingActivity;
import com.taldabex.guanjia.mine.fragment.GjMineFragment;
import com.taldabex.guanjia.util.EnvConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import stub.server.StubServer;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Host jobs that open what the server stand-in's seed holds: task rows, services, the steward's and manager's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostJobsTest {
    /**
     * Assigned at the start of each test; tearDown calls stop on it unconditionally.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the application has recorded a started activity and returns that intent.
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call consumes
     * one start.
     */
    private static Intent next() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** the list laid out as on a screen, so that its rows exist */
    private static View row(RecyclerView list, int position) throws Exception {
        // Waits for at least position + 1 items, then gives the list an exact 1080×1920 size and
        // lays it out, because a RecyclerView creates no child views before layout. getChildAt
        // then yields the row at that index, or null if it lies outside the laid-out area.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void aTaskRowOpensItsOrderInItsPlugin() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000002");
        Activity todo = Robolectric.buildActivity(TodayToDoTasksActivity.class).setup().get();
        RecyclerView list = todo.findViewById(R.id.recyclerView);
        row(list, 0).performClick(); // the newest is the CRM order k1, then the fm meter order BX2004
        Intent crm = next();
        // The CRM row is expected to start the CRM plug-in's login action, with plugin_param JSON
        // naming the job-detail action and order k1 as data.
        assertEquals("com.calsalia.property.moudle.crm_login_activity", crm.getAction());
        JSONObject param = JSON.parseObject(crm.getStringExtra("plugin_param"));
        assertEquals("com.calsalia.property.plugin.action_jobdetail", param.getString("action"));
        assertEquals("k1", param.getString("data"));
        // Spaces the second tap from the first so it counts as a separate tap.
        Thread.sleep(600);
        row(list, 1).performClick();
        Intent fm = next();
        assertEquals("com.calsalia.fm.moudle.fm_login_activity", fm.getAction());
        // The fm row starts the fm plug-in's login action, and its plugin_param carries woid
        // "2004" for order BX2004.
        assertEquals("2004", JSON.parseObject(fm.getStringExtra("plugin_param")).getString("woid"));
    }

    @Test
    public void theToDoListStaysOneListWhenTheScreenTurns() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000002");
        // recreate() runs the activity through a configuration change. A single child in the
        // container shows the task list was not added a second time.
        Activity todo = Robolectric.buildActivity(TodayToDoTasksActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) todo.findViewById(R.id.task_fragment_container)).getChildCount());
    }

    @Test
    public void theWorkbenchTabsListTheirTasks() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000002");
        GjMainActivity main = Robolectric.buildActivity(GjMainActivity.class,
                new Intent().putExtra("tab", GjMainActivity.TAB_WORKBENCH)).setup().get();
        // The pager's tab 1 holds the user's own tasks and tab 2 the finished ones.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_task)).getAdapter();
        View myTasks = tabs.getItem(1).getView();
        row((RecyclerView) myTasks.findViewById(R.id.xrv_task), 1).performClick(); // row 0 is the refresh header
        assertEquals("com.calsalia.property.moudle.crm_login_activity", next().getAction());
        // Once rows are listed, the tab's empty view stays hidden.
        assertEquals(View.GONE, myTasks.findViewById(R.id.empty_view).getVisibility());
        // the finished tab holds today's finished task and the older one
        row((RecyclerView) tabs.getItem(2).getView().findViewById(R.id.xrv_task), 2);
    }

    @Test
    public void theAllCompletedTabListsFinishedOrdersOnly() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000002");
        Activity done = Robolectric.buildActivity(CompletedTasksActivity.class).setup().get();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) done.findViewById(R.id.view_pager)).getAdapter();
        RecyclerView all = tabs.getItem(1).getView().findViewById(R.id.recyclerView);
        // the engineer's finished k3 (today) and k14, not his open k1 of today
        for (int i = 1; i >= 0; i--) { // row 1 first: an empty list holds one row, its empty view
            // Each finished row's time label must begin with "完成时间".
            assertTrue(((TextView) row(all, i).findViewById(R.id.tv_time_status)).getText().toString().startsWith("完成时间"));
        }
    }

    @Test
    public void theHomeQualityRateReadsAsTheDetailItOpens() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000001");
        GjMainActivity main = Robolectric.buildActivity(GjMainActivity.class,
                new Intent().putExtra("tab", GjMainActivity.TAB_HOME)).setup().get();
        View rate = row((RecyclerView) main.findViewById(R.id.rv_employee), 2); // finished, praised, quality
        // Joins the count and the percent sign as the home card shows them, to compare with the
        // first value on the detail screen.
        String home = ((TextView) rate.findViewById(R.id.tv_current_count)).getText() + "" + ((TextView) rate.findViewById(R.id.tv_percent_symbol)).getText();
        rate.performClick();
        // Builds the detail from the intent the tap started, so it receives the same extras.
        Activity detail = Robolectric.buildActivity(QualityRoleProjectStatisticsDataActivity.class, next()).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Waits until the first row's value text is non-empty, because the detail's data arrives
        // asynchronously.
        waitFor(() -> row(list, 0).findViewById(R.id.tv_value) != null && ((TextView) row(list, 0).findViewById(R.id.tv_value)).length() > 0);
        assertEquals(home, ((TextView) row(list, 0).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void familyPortraitAndProjectDetailOpenFromAllServices() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000001");
        GjMainActivity main = Robolectric.buildActivity(GjMainActivity.class,
                new Intent().putExtra("tab", GjMainActivity.TAB_WORKBENCH)).setup().get();
        GridView services = main.findViewById(R.id.gv_service);
        // Waits for the workbench's service grid to load before opening the full service list.
        waitFor(() -> services.getAdapter().getCount() > 0);
        main.findViewById(R.id.ll_allservice).performClick();
        Activity all = Robolectric.buildActivity(AllServiceActivity.class, next()).setup().get();
        GridView grid = all.findViewById(R.id.gv_service_list);
        // The last cell of the full grid is the family portrait service, and the cell before it is
        // project detail.
        int portrait = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, portrait, portrait);
        assertEquals(FamilyPortraitProjectsActivity.class.getName(), next().getComponent().getClassName());
        // the project detail's service stands before it (a tap within 500 ms counts as a double tap)
        Thread.sleep(600);
        grid.performItemClick(null, portrait - 1, portrait - 1);
        assertEquals(ProjectDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void servicesOpenedBeforeTheWorkbenchLoadedCanBeEditedAndLeft() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000001"); // no service list stored yet
        Activity all = Robolectric.buildActivity(AllServiceActivity.class).setup().get();
        all.findViewById(R.id.tv_right).performClick(); // edit, then back with nothing changed
        all.onBackPressed();
        assertTrue(all.isFinishing());
    }

    @Test
    public void statisticsReachTheServer() throws Exception {
        // Starts a bare server with no signed-in user and points gj.baseUrl at it. The previous
        // value is restored in finally so later tests keep their URL.
        server = StubServer.start(0);
        String before = System.setProperty("gj.baseUrl", server.url());
        try {
            // Re-reads the base URL after the property change, before the login screen is built.
            EnvConfig.getInstance().loadBaseUrl();
            Robolectric.buildActivity(LoginActivity.class).setup();
            QdStatistics.INSTANCE.onEvent("event_LoginPage_loginButtonclick", "LoginPage_loginButtonclick", null, null);
            // Forces an immediate upload. The server's statUploads table should then hold a batch
            // whose AK is guanjia_Android.
            QdStatistics.INSTANCE.uploadNow();
            waitFor(() -> !server.store().table("statUploads").isEmpty());
            assertEquals("guanjia_Android", server.store().table("statUploads").get(0).getString("AK"));
        } finally {
            System.setProperty("gj.baseUrl", before);
        }
    }

    @Test
    public void theWorkbenchReportButtonOpensTheCrmReport() throws Exception {
        // the app pointed at the stand-in; the login screen stores the user's report permission
        server = BackEndTestEnv.startSignedIn("13800000001");
        // Logs in through the UI with the seeded phone and password. The intent the login starts
        // is reused, with the workbench tab added, to build the main screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("Gj123456");
        login.findViewById(R.id.tv_login).performClick();
        GjMainActivity main = Robolectric.buildActivity(GjMainActivity.class,
                next().putExtra("tab", GjMainActivity.TAB_WORKBENCH)).setup().get();
        // Drains every intent started so far, so the next() below returns the one the report
        // button starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        // The workbench's tv_right is expected to start the CRM plug-in with the create-report
        // action.
        main.findViewById(R.id.tv_right).performClick();
        Intent crm = next();
        assertEquals("com.calsalia.property.moudle.crm_login_activity", crm.getAction());
        assertEquals("com.calsalia.property.plugin.action_creatreport",
                JSON.parseObject(crm.getStringExtra("plugin_param")).getString("action"));
    }

    @Test
    public void aMessageIsForwardedToAGroup() throws Exception {
        server = MessageTestEnv.signIn();
        ArrayList<MessageContent> messages = new ArrayList<>();
        messages.add(TextMessage.obtain("明天上午检修水泵"));
        Activity select = Robolectric.buildActivity(SelectGroupTransmitActivity.class,
                new Intent().putExtra("messageTransmit", messages)).setup().get();
        ListView groups = select.findViewById(android.R.id.list);
        // Waits for more items than header rows, so that at least one group is listed.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > groups.getHeaderViewsCount());
        // the list's row 0 is its refresh header: the first group is row 1
        groups.performItemClick(null, 1, 1);
        // Tapping a group shows a popup window. Its send button forwards the message, and the
        // screen is expected to finish with RESULT_OK.
        PopupWindow send = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        send.getContentView().findViewById(R.id.btn_send).performClick();
        waitFor(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    @Test
    public void aManagerOpensTheFeeStatisticsFromTheHomePage() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000005");
        GjMainActivity main = Robolectric.buildActivity(GjMainActivity.class,
                new Intent().putExtra("tab", GjMainActivity.TAB_HOME)).setup().get();
        row((RecyclerView) main.findViewById(R.id.rv_manager_month), 2).performClick(); // reports, complaints, fees
        Intent fees = next();
        assertEquals(BuildingsPropertyManagerFeesListActivity.class.getName(), fees.getComponent().getClassName());
        // 1栋's 2单元 has no steward, 2栋's units all have one
        Activity buildings = Robolectric.buildActivity(BuildingsPropertyManagerFeesListActivity.class, fees).setup().get();
        RecyclerView list = buildings.findViewById(R.id.recycler_view);
        // Waits until row 2 exists after layout, which means all three rows are loaded.
        waitFor(() -> row(list, 2) != null);
        assertEquals("部分单元未分派管家", ((TextView) row(list, 1).findViewById(R.id.tv_manager_name)).getText().toString());
        // A building whose units all have a steward shows no manager label at all.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_manager_name).getVisibility());
    }

    @Test
    public void aStewardOpensHisBuildingsFromTheMinePage() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000006");
        // A plain FragmentActivity hosts GjMineFragment. commitNow attaches it synchronously, so
        // its views exist before the lookup.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GjMineFragment()).commitNow();
        row((RecyclerView) host.findViewById(R.id.rv_mine_building), 0).performClick();
        assertEquals(ShowBuildingActivity.class.getName(), next().getComponent().getClassName());
        // and the owners he follows: their room
        host.findViewById(R.id.rl_focus_proprietor).performClick();
        // The follow screen is built from the intent the tap started; its first room row is
        // expected to read "2单元-2-2-502".
        Activity focus = Robolectric.buildActivity(FocusOnProjectActivity.class, next()).setup().get();
        waitFor(() -> row((RecyclerView) focus.findViewById(R.id.rv_show_room), 0) != null);
        assertEquals("2单元-2-2-502", ((TextView) row((RecyclerView) focus.findViewById(R.id.rv_show_room), 0).findViewById(R.id.item_room_name)).getText().toString());
    }

    @Test
    public void aManagerGivesRoomsToASteward() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000005");
        ArrayList<String> rooms = new ArrayList<>();
        rooms.add("r102");
        // Opens steward selection for room r102 of unit "1单元" in building b1 of region p1.
        Activity select = Robolectric.buildActivity(SelectStewardActivity.class, new Intent()
                .putExtra("intent_region_id", "p1").putExtra("intent_building_id", "b1")
                .putExtra("intent_unit", "1单元").putStringArrayListExtra("intent_room_list", rooms)).setup().get();
        row((RecyclerView) select.findViewById(R.id.rv_search_results), 0).performClick();
        // Confirms the dialog. The server's rooms table should then record u1001 as r102's
        // steward, after which the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        waitFor(() -> "u1001".equals(server.store().find("rooms", "roomId", "r102").getString("stewardId")));
        waitFor(select::isFinishing);
    }
}
