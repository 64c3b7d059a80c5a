/*
 * Drives the fm plug-in's work-order screens under Robolectric against one StubServer shared by
 * the whole class. Each test signs a user in through enter, which also launches the plug-in
 * against the server once. detail then follows the started intent to an order's detail screen.
 * next takes started intents off the application's queue, open builds their activities, and shows
 * searches visible views for a text. Several tests insert orders into the shared store before
 * opening them, so every test sees the store as earlier tests left it.
 */
package com.calsalia.fm;

import static com.selvevio.sdk.BackEndTestEnv.await;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calsalia.fm.activity.FmJobDetailNewActivity;
import com.calsalia.fm.activity.FmLoginActivity;
import com.calsalia.fm.activity.FmMainListActivity;
import com.calsalia.fm.bean.FmScreenParamsBean;
import com.calsalia.fm.fragment.FmInspectionRecordFragment;
import com.calsalia.fm.launch.PluginLauncher;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.Store;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The plug-in's work-order jobs on the server stand-in, each from the order's detail as the host's
 * task tap opens it (the entry with "woid"): grab and execute on a picked device, finish with labels,
 * evaluate, an inspection plan recorded item by item, a meter reading; the ledger's record tabs.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the plug-in's paths are prefixed once per process (PluginLauncher.launch)
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.calsalia.fm.jobs")
public class FmJobsTest {
    /**
     * Started once for the class, so orders changed by one test stay changed for the tests after
     * it.
     */
    private static StubServer server;
    /**
     * Keeps PluginLauncher.launch to a single call, because the plug-in's paths are prefixed once
     * per process.
     */
    private static boolean launched;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** mobile signs in on the host and opens the plug-in's entry with pluginParam */
    private static void enter(String mobile, String pluginParam) throws Exception {
        // PluginTestEnv is initialised on every entry; only the launch is guarded.
        PluginTestEnv.init();
        if (!launched) {
            PluginLauncher.launch("/fm/selectEnvService", 1, server.url());
            launched = true;
        }
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), FmLoginActivity.class);
        // The host's signed-in user for this mobile, as the fastjson text the plug-in reads from
        // "plugin_gjuser_json".
        entry.putExtra("plugin_gjuser_json", JSON.toJSONString(BackEndTestEnv.signIn(server, mobile)));
        entry.putExtra("plugin_param", pluginParam);
        // The login activity is not kept: what matters is the activity it starts, which callers
        // take with next.
        Robolectric.buildActivity(FmLoginActivity.class, entry).setup();
    }

    /** mobile signs in on the host and taps the fm order's task: the plug-in's entry opens its detail */
    private static Activity detail(String mobile, int orderId) throws Exception {
        // The woid goes in as a string, so order 2002 gives
        // {"toaction":"com.calsalia.fm.plugin.action_fm_new","woid":"2002"}.
        enter(mobile, "{\"toaction\":\"com.calsalia.fm.plugin.action_fm_new\",\"woid\":\"" + orderId + "\"}");
        Activity d = Robolectric.buildActivity(FmJobDetailNewActivity.class, next()).setup().get();
        // The order id appearing anywhere on the screen is the sign that the detail has loaded
        // from the server.
        waitFor(() -> shows(d.getWindow().getDecorView(), String.valueOf(orderId)));
        return d;
    }

    private static Intent next() throws Exception {
        final Intent[] started = new Intent[1];
        // A lambda cannot assign a local, so the intent is caught in a one-slot array. Each poll
        // takes an intent off the queue, so each intent is returned once.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Activity open() throws Exception {
        Intent intent = next();
        // The activity class comes from the intent's explicit component name.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The search is depth-first and stops at the first match. An invisible view hides its
        // whole subtree, even children that are visible themselves.
        boolean found = view instanceof TextView && ((TextView) view).getText().toString().contains(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && !found; i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** the app's buttons drop a second tap on them within a second (ButtonUtils) */
    private static void later() throws InterruptedException {
        // Real time has to pass for checks based on the wall clock. 1100 ms is just over the
        // one-second window.
        Thread.sleep(1100);
        // The main looper is advanced by the same 1100 ms, so delayed posts due in that time run
        // before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void right(Activity d) throws Exception {
        // Waiting first keeps this tap from being dropped as a second tap on the button.
        later();
        d.findViewById(R.id.tv_frag_order_info_right).performClick();
    }

    /**
     * Passes as long as nothing throws while the plans arrive after the list is gone.
     */
    @Test
    public void theWorkOrderListLeftBeforeItsPlansArriveIsClosedQuietly() throws Exception {
        // An entry with "action" and no "woid" opens the work-order list, not a detail.
        enter("13800000002", "{\"action\":\"com.calsalia.fm.plugin.action_fm_new\"}");
        ActivityController<FmMainListActivity> list = Robolectric.buildActivity(FmMainListActivity.class, next()).setup();
        later();
        // the filter screen's 完成 reloads the plans, and the user leaves before they arrive
        EventAction<FmScreenParamsBean.ParamsBean> filter = new EventAction<>(EventType.GET_REFJOBLIST);
        filter.data1 = new FmScreenParamsBean.ParamsBean();
        EventBusManager.getInstance().post(filter);
        // The list is torn down right after the reload event, before the server can answer.
        list.pause().stop().destroy();
        // Lets the reply and any delayed tasks run against the destroyed list.
        later();
    }

    @Test
    public void aGrabbedRepairIsExecutedOnTheDevicePickedFromItsProjectsCategories() throws Exception {
        Activity d = detail("13800000002", 2002);
        // The left button grabs the order, and the screen then offers execute.
        d.findViewById(R.id.tv_frag_order_info_left).performClick();
        waitFor(() -> shows(d.getWindow().getDecorView(), d.getString(R.string.fm_order_info_excute)));
        right(d);
        // an order from CRM asks how to go on: the device is picked by project, group and category
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_select_equip).performClick();
        Activity project = open();
        ((ListView) project.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Activity group = open();
        ((ListView) group.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        Activity picker = open();
        ListView categories = picker.findViewById(R.id.lv_category);
        // Waits for both categories of the project to load before clicking them.
        waitFor(() -> categories.getVisibility() == View.VISIBLE && categories.getAdapter().getCount() == 2);
        // Clicks the second category and then the first, so the devices shown are those of the
        // first category.
        categories.performItemClick(null, 1, 1);
        categories.performItemClick(null, 0, 0);
        ListView devices = picker.findViewById(R.id.lv_child);
        devices.performItemClick(null, 0, 0);
        picker.findViewById(R.id.btn_ok).performClick();
        // The picked device's name and code show on the detail, followed by the finish action.
        waitFor(() -> shows(d.getWindow().getDecorView(), "2栋低压配电柜  EQ-302"));
        assertTrue(shows(d.getWindow().getDecorView(), d.getString(R.string.over)));
    }

    @Test
    public void aRepairIsFinishedOnItsFacilityWithALabelOfItsReason() throws Exception {
        Activity d = detail("13800000002", 2003);
        right(d);
        Activity finish = open();
        ((TextView) finish.findViewById(R.id.et_job_finished_describe)).setText("更换灯管三支");
        finish.findViewById(R.id.tv_job_finished_complete).performClick();
        // The first complete click, without a label, has to leave the finish screen open.
        assertTrue("a label must be chosen", !finish.isFinishing());
        // Waits for the labels to load from the server before one is chosen.
        waitFor(() -> shows(finish.getWindow().getDecorView(), "更换灯具"));
        ViewGroup labels = finish.findViewById(R.id.tfl_fm_finish_job_label);
        labels.getChildAt(0).performClick();
        // Lets the one-second guard pass before the second complete click.
        later();
        finish.findViewById(R.id.tv_job_finished_complete).performClick();
        // The finish screen closes, and the detail shows the description typed on it.
        waitFor(() -> finish.isFinishing() && shows(d.getWindow().getDecorView(), "更换灯管三支"));
    }

    @Test
    public void aMaterialDeletedFromTheFinishedFacilityIsGoneWhenItsMaterialsOpenAgain() throws Exception {
        Activity d = detail("13800000002", 2003);
        right(d);
        Activity finish = open();
        // Waits for the facility's row to load before opening its materials.
        waitFor(() -> finish.findViewById(R.id.ll_item_device_info_item) != null);
        finish.findViewById(R.id.ll_item_device_info_item).performClick();
        Activity add = open();
        ((TextView) add.findViewById(R.id.et_add_material_desc)).setText("LED灯管");
        ((TextView) add.findViewById(R.id.et_add_material_price)).setText("35");
        // Adds the typed material, and confirm saves it and closes the screen.
        add.findViewById(R.id.tv_add_material_add).performClick();
        add.findViewById(R.id.tv_add_material_confirm).performClick();
        assertTrue(add.isFinishing());
        finish.findViewById(R.id.ll_item_device_info_item).performClick();
        Activity again = open();
        waitFor(() -> shows(again.getWindow().getDecorView(), "LED灯管"));
        again.findViewById(R.id.tv_delete).performClick();
        // Confirms the delete dialog, then the remaining list is saved.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        again.findViewById(R.id.tv_add_material_confirm).performClick();
        assertTrue(again.isFinishing());
        finish.findViewById(R.id.ll_item_device_info_item).performClick();
        Activity third = open();
        // Opened a third time, the materials screen no longer lists the deleted item.
        assertFalse(shows(third.getWindow().getDecorView(), "LED灯管"));
    }

    @Test
    public void theReporterEvaluatesAFinishedRepair() throws Exception {
        Activity d = detail("13800000001", 2000);
        d.findViewById(R.id.tv_evaluation).performClick();
        Activity evaluation = open();
        View stars = evaluation.findViewById(R.id.rb_star);
        waitFor(() -> stars.getWidth() > 0 && shows(evaluation.getWindow().getDecorView(), "响应慢"));
        // A touch at x = width - 1 lands on the rating bar's right edge, setting the top rating.
        // Down and up make a full tap.
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        // The status text follows the rating that was set.
        waitFor(() -> shows(evaluation.findViewById(R.id.tv_star_status), "满意"));
        later();
        evaluation.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> evaluation.isFinishing() && shows(d.getWindow().getDecorView(), "评价："));
    }

    @Test
    public void anAssignmentRecordWithARatingButNoRemarkIsListed() throws Exception {
        // A stored assignment review for order 2005 whose content has a rating and no remark, put
        // on the task before its detail is opened.
        JSONObject review = new JSONObject();
        review.put("orderReviewId", 200501);
        review.put("orderId", 2005);
        review.put("orderReviewType", 2);
        review.put("orderReviewTypeName", "指派");
        review.put("orderReviewContent", "指派给 赵工/n评分：5");
        review.put("createTime", System.currentTimeMillis());
        JSONArray reviews = new JSONArray();
        reviews.add(review);
        server.store().find("tasks", "orderId", 2005).put("reviews", reviews);
        Activity d = detail("13800000002", 2005);
        waitFor(() -> shows(d.getWindow().getDecorView(), "评分："));
    }

    @Test
    public void anInspectionPlanIsRecordedItemByItemAndFinished() throws Exception {
        Activity d = detail("13800000002", 2001);
        right(d);
        Activity plan = open();
        ExpandableListView list = ((RefreshableExpandableListView) plan.findViewById(R.id.refresh_expandable_listview)).getRefreshableView();
        ExpandableListAdapter items = list.getExpandableListAdapter();
        // The plan has two devices, one group each.
        waitFor(() -> items.getGroupCount() == 2);
        // child 0 of a device is its material row; then its checks, titled by their description
        View sound = items.getChildView(0, 1, false, null, list);
        // Child 1 of group 0 is titled by its description.
        assertTrue(shows(sound, "I-11、运行声音正常"));
        sound.findViewById(R.id.radio_btn_inspection_yes).performClick();
        ((TextView) items.getChildView(0, 2, true, null, list).findViewById(R.id.label_et)).setText("0.4");
        // Clicks group 1's header at its flat list position so that group's child views are used
        // for input next.
        list.performItemClick(items.getGroupView(1, false, null, list), list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        ((TextView) items.getChildView(1, 1, true, null, list).findViewById(R.id.label_et)).setText("35");
        plan.findViewById(R.id.tv_list_inspection_finish).performClick();
        // Finishing every item closes the plan, and the detail reports the inspection as done with
        // all normal.
        waitFor(() -> plan.isFinishing() && shows(d.getWindow().getDecorView(), "巡检完成，全部正常"));
    }

    @Test
    public void anInspectionPlanWhoseOpenDeviceHasNoChecksIsFinished() throws Exception {
        // XJ2009: one device, the fire water tank, with nothing to check on it
        JSONObject order = JSON.parseObject(JSON.toJSONString(server.store().find("tasks", "orderId", 2001)));
        order.put("id", "k2009");
        order.put("orderId", 2009);
        order.put("orderCode", "XJ2009");
        // One device whose inspection list is empty.
        order.put("items", JSON.parseArray("[{\"id\": 9, \"name\": \"消防水箱\", \"code\": \"EQ-309\", \"qrCodeRelation\": \"QR-EQ-309\", "
                + "\"equipmentId\": 309, \"orderCategory\": 2, \"inspection\": []}]"));
        server.store().insert("tasks", order);
        Activity d = detail("13800000002", 2009);
        right(d);
        Activity plan = open();
        ExpandableListView list = ((RefreshableExpandableListView) plan.findViewById(R.id.refresh_expandable_listview)).getRefreshableView();
        // Waits until the single device group is present and expanded.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.isGroupExpanded(0));
        // Lets the button guard pass before finish is tapped.
        later();
        plan.findViewById(R.id.tv_list_inspection_finish).performClick();
        waitFor(() -> plan.isFinishing() && shows(d.getWindow().getDecorView(), "巡检完成，全部正常"));
    }

    @Test
    public void aSingleDigitAboveTheUpperLimitIsNotKept() throws Exception {
        // a plan like XJ2001, still open whichever test ran first
        JSONObject order = Store.copy(server.store().find("tasks", "orderId", 2001));
        order.put("id", "k4b");
        order.put("orderId", 2011);
        order.put("orderCode", "XJ2011");
        order.put("orderStatus", 2);
        // Removing isOver from each item makes the copied items count as not yet done.
        for (Object o : order.getJSONArray("items")) {
            ((JSONObject) o).remove("isOver");
        }
        server.store().insert("tasks", order);
        Activity d = detail("13800000002", 2011);
        right(d);
        Activity plan = open();
        ExpandableListView list = ((RefreshableExpandableListView) plan.findViewById(R.id.refresh_expandable_listview)).getRefreshableView();
        ExpandableListAdapter items = list.getExpandableListAdapter();
        waitFor(() -> items.getGroupCount() == 2);
        // 出水压力 goes up to 1 MPa: a typed 5 is taken back, not kept
        TextView pressure = items.getChildView(0, 2, true, null, list).findViewById(R.id.label_et);
        pressure.setText("5");
        // The field is cleared, so the value above the limit is not kept.
        assertEquals("", pressure.getText().toString());
    }

    @Test
    public void theLedgerListsInspectionsAndMaintenancesApart() throws Exception {
        // The detail is opened only so that the plug-in is signed in.
        detail("13800000002", 2001); // signed in on the plug-in
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the ledger's tabs 巡检记录 (11) and 保养记录 (10) of the pump that XJ2001, an inspection, checks
        Fragment maintenances = FmInspectionRecordFragment.instant("QR-EQ-301", 10);
        Fragment inspections = FmInspectionRecordFragment.instant("QR-EQ-301", 11);
        // Both fragments are added to the same container, and commitNow creates their views before
        // the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, maintenances).add(android.R.id.content, inspections).commitNow();
        waitFor(() -> shows(inspections.getView(), "水泵房月度巡检"));
        // Gives the maintenance tab time to load, so its lack of the plan is checked after its
        // list arrives.
        later();
        assertFalse(shows(maintenances.getView(), "水泵房月度巡检"));
    }

    @Test
    public void aMeterIsReadOnItsScrapOrder() throws Exception {
        Activity d = detail("13800000002", 2004);
        // The first right tap moves the order on, and the finish action then shows.
        right(d);
        waitFor(() -> shows(d.getWindow().getDecorView(), d.getString(R.string.over)));
        // The second right tap opens the meter-reading form.
        right(d);
        Activity meter = open();
        // A scrap order shows the general fields and hides the other group.
        assertEquals(View.VISIBLE, meter.findViewById(R.id.scrapGeneral_ll).getVisibility());
        assertEquals(View.GONE, meter.findViewById(R.id.reJFGP_ll).getVisibility());
        ((TextView) meter.findViewById(R.id.sta_content_et)).setText("已抄表");
        ((TextView) meter.findViewById(R.id.scrapMeterReading_et)).setText("1633.8");
        meter.findViewById(R.id.create_fm_createJob).performClick();
        // Submitting closes the form, and the detail shows the meter order's title.
        waitFor(() -> meter.isFinishing() && shows(d.getWindow().getDecorView(), "计量表工单"));
        // await returns a boolean, which assertTrue checks.
        assertTrue(await(() -> shows(d.getWindow().getDecorView(), "已抄表")));
    }
}
