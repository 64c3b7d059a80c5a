/*
 * Walks the material selection screens of the common business plug-in with Robolectric, starting
 * from a signed-in user and a seeded category cache. The select and search screens pass the picks
 * as crmData and the earlier list as crmDataMore to the add step. The add step merges the picks
 * into the earlier list and opens the added list. Finishing the added list posts an EventAction of
 * type JOB_OVER_ADD_MATERIAL and closes the screen. The test instance registers on the default
 * EventBus for each test to collect that event, and unregisters afterwards.
 */
package com.taldabex.commonbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.taldabex.commonbiz.activity.CrmAddMaterialActivity;
import com.taldabex.commonbiz.activity.CrmAddedMaterialActivity;
import com.taldabex.commonbiz.activity.CrmSearchMaterialActivity;
import com.taldabex.commonbiz.activity.CrmSelectMaterialActivity;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;
import com.taldabex.commonbiz.fragment.CrmMaterialFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The material selection steps, from the category list to the event the work-order screens take.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MaterialSelectionTest {

    /**
     * Filled by onEvent. JUnit creates a new instance per test method, so each test starts with an
     * empty list.
     */
    private final ArrayList<EventAction> events = new ArrayList<>();

    /**
     * EventBus delivers each EventAction posted while this instance is registered; the final
     * step's event is observed only through this method.
     */
    @Subscribe
    public void onEvent(EventAction event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Signing in comes before seeding, since the seeded cache is written for the signed-in
        // user.
        CommonBizTestEnv.signIn();
        CommonBizTestEnv.seedCategories();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters so that events from later tests do not reach this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a picked row in category 1 with memo "水管" and list price 10. The tests vary id,
     * ascription, actual price and count; ascription 0 is the case in which no ascription is set.
     */
    private static CrmOrderMaterielBean item(int id, int ascription, String actualPrice, int num) {
        CrmOrderMaterielBean bean = new CrmOrderMaterielBean();
        bean.setMaterielType(1);
        bean.setMaterielTypeName("水电");
        bean.setMaterielId(id);
        bean.setMaterielMemo("水管");
        bean.setMaterielPrice("10");
        bean.setAscription(ascription);
        bean.setActualPrice(actualPrice);
        bean.setMaterielNum(num);
        return bean;
    }

    @Test
    public void pickInSelectScreenOpensAddStepWithPickAndEarlierList() {
        ArrayList<CrmOrderMaterielBean> earlier = new ArrayList<>();
        earlier.add(item(21, 1, "1", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmSelectMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", earlier);
        // setup() brings the screen to resumed, and idling the main looper then lets its fragments
        // create their views.
        CrmSelectMaterialActivity activity = Robolectric.buildActivity(CrmSelectMaterialActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // category "水电", then its first material "水管"
        ListView categories = findList(activity, null);
        // Position 0 picks the first category. After the looper runs, the material fragment lists
        // that category's materials, and position 0 there is 11 "水管".
        categories.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView materials = findList(activity, CrmMaterialFragment.class);
        materials.performItemClick(null, 0, 0);
        // OK after one pick is expected to start the add step carrying that pick with quantity 1.
        activity.findViewById(R.id.btn_ok).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrmAddMaterialActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<CrmOrderMaterielBean> picks = next.getParcelableArrayListExtra("crmData");
        assertEquals(1, picks.size());
        assertEquals(11, picks.get(0).getMaterielId());
        assertEquals(1, picks.get(0).getMaterielNum());
        // no specs: the list price is the actual price
        assertEquals("10", picks.get(0).getActualPrice());
        // The list handed in as crmData travels on to the add step as crmDataMore.
        ArrayList<CrmOrderMaterielBean> more = next.getParcelableArrayListExtra("crmDataMore");
        assertEquals(21, more.get(0).getMaterielId());
    }

    @Test
    public void okWithoutPickStaysOnSelectScreen() {
        // Started with no extras and nothing picked, so OK must start no activity.
        CrmSelectMaterialActivity activity = Robolectric.buildActivity(CrmSelectMaterialActivity.class).setup().get();
        activity.findViewById(R.id.btn_ok).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addStepMergesSameMaterialIntoEarlierAndShowsAddedList() {
        ArrayList<CrmOrderMaterielBean> picks = new ArrayList<>();
        // Both lists hold material 11 with ascription 1. The add step is expected to fold them
        // into one row: 3 + 2 = 5 pieces with actual price 15 + 10 = 25.
        picks.add(item(11, 1, "15", 3));
        ArrayList<CrmOrderMaterielBean> earlier = new ArrayList<>();
        earlier.add(item(11, 1, "10", 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmAddMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", picks);
        intent.putParcelableArrayListExtra("crmDataMore", earlier);
        CrmAddMaterialActivity activity = Robolectric.buildActivity(CrmAddMaterialActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_ok).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrmAddedMaterialActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<CrmOrderMaterielBean> merged = next.getParcelableArrayListExtra("crmData");
        assertEquals(1, merged.size());
        assertEquals(5, merged.get(0).getMaterielNum());
        assertEquals(25.0, Double.parseDouble(merged.get(0).getActualPrice()), 0.001);
    }

    @Test
    public void addStepWithoutAscriptionDoesNotGoOn() {
        ArrayList<CrmOrderMaterielBean> picks = new ArrayList<>();
        // With ascription 0, OK is expected to open nothing.
        picks.add(item(11, 0, "15", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmAddMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", picks);
        CrmAddMaterialActivity activity = Robolectric.buildActivity(CrmAddMaterialActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_ok).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void finishingAddedListPostsListToWorkOrder() {
        ArrayList<CrmOrderMaterielBean> added = new ArrayList<>();
        // Two pieces at actual price 25.5 give a total line of 25.50, not 51, so actualPrice is
        // treated as the row's full amount. "业主" is the seeded name for ascription 1.
        added.add(item(11, 1, "25.5", 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmAddedMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", added);
        CrmAddedMaterialActivity activity = Robolectric.buildActivity(CrmAddedMaterialActivity.class, intent).setup().get();
        android.widget.TextView total = activity.findViewById(R.id.tv_total_price);
        assertEquals("业主: 25.50元", total.getText().toString().trim());

        // btn_second ends the flow. Exactly one event is expected, carrying the list as data1, and
        // the screen must be finishing.
        activity.findViewById(R.id.btn_second).performClick();

        assertEquals(1, events.size());
        assertEquals(EventType.JOB_OVER_ADD_MATERIAL, events.get(0).getType());
        assertEquals(11, ((ArrayList<CrmOrderMaterielBean>) events.get(0).getData1()).get(0).getMaterielId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addedListOpensAndFinishesWithoutCategoryCache() {
        // Empties the category cache, so the added list must build its row and finish without the
        // seeded categories.
        CrmMaterialCategoryCache.clearCache();
        ArrayList<CrmOrderMaterielBean> added = new ArrayList<>();
        added.add(item(11, 1, "25.5", 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmAddedMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmData", added);
        CrmAddedMaterialActivity activity = Robolectric.buildActivity(CrmAddedMaterialActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_added_material);
        // A ListView creates row views only after measure and layout; fixed bounds of 480×800 give
        // it room for the single row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());

        activity.findViewById(R.id.btn_second).performClick();

        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFindsByMemoAndOpensAddStep() {
        ArrayList<CrmOrderMaterielBean> earlier = new ArrayList<>();
        earlier.add(item(21, 1, "1", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrmSearchMaterialActivity.class);
        intent.putParcelableArrayListExtra("crmDataMore", earlier);
        CrmSearchMaterialActivity activity = Robolectric.buildActivity(CrmSearchMaterialActivity.class, intent).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.et_searchEdit)).setText("阀");
        // "阀" matches only material 12 "阀门" in the seeded data, which has exactly one spec.
        activity.findViewById(R.id.tv_search).performClick();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the hit opens the add step directly, with no OK press between.
        list.performItemClick(null, 0, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        ArrayList<CrmOrderMaterielBean> picks = next.getParcelableArrayListExtra("crmData");
        assertEquals(12, picks.get(0).getMaterielId());
        // the only spec is chosen and its price used
        assertEquals(7, picks.get(0).getSpecsId());
        assertEquals("35.5", picks.get(0).getActualPrice());
        ArrayList<CrmOrderMaterielBean> more = next.getParcelableArrayListExtra("crmDataMore");
        assertEquals(21, more.get(0).getMaterielId());
    }

    /**
     * With type null, returns the listView of the first fragment that is not a
     * CrmMaterialFragment, which is the category list. Otherwise it returns the list of the first
     * fragment of that type. It throws AssertionError when no such fragment is attached.
     */
    private static ListView findList(CrmSelectMaterialActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if ((type == null && !(fragment instanceof CrmMaterialFragment)) || (type != null && type.isInstance(fragment))) {
                return fragment.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no list of " + type);
    }
}
