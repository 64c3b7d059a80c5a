/*
 * Drives the elevator order list screen and an elevator's fault record screen against the stub
 * server. It checks that a failed next page or reload leaves the rows already shown, and that a
 * posted EV_CREATE_JOB event makes the other tabs pick up new orders. Failures are forced by
 * pointing a static path in BaseUrlConfig.LiftUrls at DOWN. Because that field is shared static
 * state, the original path is put back after each forced failure. Rows and tabs are read by
 * reflection on private fields. Pulls are made by calling the view's private refresh listener.
 */
package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevetor.activity.EvFaultRecordActivity;
import com.calsalia.property.elevetor.activity.EvJobListActivity;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.fragment.EvJobListFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.StubServerTestBase;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stub.server.Store;


/** The elevator order list and an elevator's fault records: paging, reloads that fail, and the tabs after a new order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.liftlist")
public class EvJobListTest extends StubServerTestBase {
    /**
     * Base address that nothing answers on, so any path under it fails; pull() checks for this
     * prefix to know it must wait for the failure toast.
     */
    private static final String DOWN = "http://127.0.0.1:9/";

    @Test
    public void theListsKeepTheirRowsWhenAPageFailsAndEachTabReloadsAfterANewOrder() throws Exception {
        // 13 orders to assign: a page of 10 and a second page of 3
        for (int i = 0; i < 11; i++) {
            // Each copy starts from order 3001, so it lands in the same tab as that order; only
            // the id and the code are changed.
            JSONObject o = Store.copy(server.store().find("liftOrders", "orderId", 3001));
            // Ids run from 3101 to 3111, clear of 3001, 3002 and the 3201 and 3202 inserted later.
            o.put("orderId", 3101 + i);
            o.put("orderCode", "DT" + (3101 + i));
            server.store().insert("liftOrders", o);
        }
        // Sign-in comes before the screen is built, because the first tab loads without any
        // further action once setup() has run.
        CrmJobFlowTest.signIn("13800000002", "com.calsalia.property.plugin.action_elevetor");
        EvJobListActivity list = Robolectric.buildActivity(EvJobListActivity.class, new Intent()).setup().get();
        // This is the activity's own list, so the fragments read later are the ones the pager
        // shows.
        List<Fragment> tabs = fragments(list);
        EvJobListFragment toAssign = (EvJobListFragment) tabs.get(0);
        // The first load fills one page of 10 rows.
        waitFor(() -> rows(toAssign).size() == 10);
        // The view is cast raw because pull() takes a raw PullToRefreshBase.
        PullToRefreshBase<?> view = (PullToRefreshBase<?>) toAssign.getView().findViewById(R.id.fragment_job_list_view);

        // the next page fails, then loads; a reload fails (its cached first page stays)
        String path = BaseUrlConfig.LiftUrls.getOrderLiftListPath;
        // The next-page request now fails.
        BaseUrlConfig.LiftUrls.getOrderLiftListPath = DOWN + "orderLift/getOrderLiftList";
        pull(view, false);
        // pull() has already waited for the failure toast and idled the main looper, so this count
        // is taken after the failure was handled.
        assertEquals(10, rows(toAssign).size());
        // With the path restored, the same pull up fetches the remaining 3 rows: 10 + 3 = 13.
        BaseUrlConfig.LiftUrls.getOrderLiftListPath = path;
        pull(view, false);
        waitFor(() -> rows(toAssign).size() == 13);
        // A pull down is a reload; with the path down it fails.
        BaseUrlConfig.LiftUrls.getOrderLiftListPath = DOWN + "orderLift/getOrderLiftList";
        pull(view, true);
        BaseUrlConfig.LiftUrls.getOrderLiftListPath = path;
        assertEquals(10, rows(toAssign).size()); // the first page as it was cached

        // a new order: every other tab reloads when it is next shown
        waitFor(() -> !rows(tabs.get(1)).isEmpty() && !rows(tabs.get(2)).isEmpty());
        // Each pair is {orderId, orderStatus}: 3201 with status 2 is awaited in the second tab and
        // 3202 with status 3 in the third, so the status decides the tab.
        for (int[] idStatus : new int[][]{{3201, 2}, {3202, 3}}) {
            JSONObject o = Store.copy(server.store().find("liftOrders", "orderId", 3002));
            o.put("orderId", idStatus[0]);
            o.put("orderStatus", idStatus[1]);
            server.store().insert("liftOrders", o);
        }
        // Posted after the inserts, so the reload it triggers finds both new orders.
        EventBusManager.getInstance().post(new EventAction(EventType.EV_CREATE_JOB));
        ViewPager pager = list.findViewById(R.id.activity_ev_viewpager);
        // Selecting the tab is what shows it, and only then does it reload.
        pager.setCurrentItem(1);
        waitFor(() -> hasOrder(tabs.get(1), 3201));
        pager.setCurrentItem(2);
        waitFor(() -> hasOrder(tabs.get(2), 3202));

        // an elevator's fault records: a reload fails
        EvJobIntentBean bean = new EvJobIntentBean();
        // The orderId and equipmentId chosen here decide which fault records the screen asks for.
        bean.orderId = 3002;
        bean.equipmentId = 502;
        Activity records = Robolectric.buildActivity(EvFaultRecordActivity.class,
                EvFaultRecordActivity.getIntent(RuntimeEnvironment.getApplication(), bean)).setup().get();
        PullToRefreshBase<?> recordView = records.findViewById(R.id.refreshlv_faultRecord);
        // The rows are counted through the adapter of the ListView inside the refreshable view.
        ListView shown = (ListView) recordView.getRefreshableView();
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
        // The count before the failed reload, compared after it.
        int count = shown.getAdapter().getCount();
        // The path variable is reused for the fault record path, which is restored right after the
        // pull.
        path = BaseUrlConfig.LiftUrls.getMaintainOrderListPath;
        BaseUrlConfig.LiftUrls.getMaintainOrderListPath = DOWN + "lift/getMaintainOrderList";
        pull(recordView, true);
        BaseUrlConfig.LiftUrls.getMaintainOrderListPath = path;
        assertEquals(count, shown.getAdapter().getCount());
    }

    /** a pull down (reload) or up (next page), as the list's listener gets it; with the server out of reach, returns after its failure */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pull(PullToRefreshBase view, boolean down) throws Exception {
        // The listener sits in a private field of PullToRefreshBase, so calling it reaches the
        // same handler a real pull gesture would.
        Field f = PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) f.get(view);
        // Clears earlier toasts so shownToastCount counts only this pull's failure.
        ShadowToast.reset();
        if (down) {
            listener.onPullDownToRefresh(view);
        } else {
            listener.onPullUpToRefresh(view);
        }
        // a failure shows a toast
        if (BaseUrlConfig.LiftUrls.getOrderLiftListPath.startsWith(DOWN) || BaseUrlConfig.LiftUrls.getMaintainOrderListPath.startsWith(DOWN)) {
            // Only a forced failure shows a toast, so waiting after a successful pull would never
            // be satisfied.
            waitFor(() -> ShadowToast.shownToastCount() > 0);
        }
        // Runs the pending main-thread work so the list reflects the result before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Fragment> fragments(Activity list) throws Exception {
        // The activity keeps its tab fragments in the private field fragments.
        Field f = EvJobListActivity.class.getDeclaredField("fragments");
        f.setAccessible(true);
        return (List<Fragment>) f.get(list);
    }

    private static List<?> rows(Fragment tab) throws Exception {
        // mList is read again on every call, so a waitFor lambda sees a list the fragment has
        // replaced.
        Field f = EvJobListFragment.class.getDeclaredField("mList");
        f.setAccessible(true);
        return (List<?>) f.get(tab);
    }

    private static boolean hasOrder(Fragment tab, int orderId) throws Exception {
        for (Object row : rows(tab)) {
            // Each row is cast to the order entity and matched on its orderId.
            if (((com.calsalia.property.elevetor.bean.OrderListEntity.DataEntity.OrderLiftVoListEntity) row).orderId == orderId) {
                return true;
            }
        }
        return false;
    }
}
