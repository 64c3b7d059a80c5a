/*
 * Exercises the fee collection list screen and its building and unit filter against a stub back
 * end, plus two tag layout widgets on their own. The activity tests wait for the room list to load
 * from the server. They then open the filter popup from the title, tap building and unit tags, and
 * read the check state or label colours. The remaining tests build a TagCloudLayout directly, to
 * check that adapter changes remove child views and that rows of mixed height stack inside the
 * measured height. A signed-in stub server is started before each test and stopped after it.
 */
package com.taldabex.paylevyfee;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvevio.sdk.BackEndTestEnv;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.paylevyfee.activity.LevyfeesActivityMainListActivity;
import com.taldabex.paylevyfee.adapter.UnitTagAdapter;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.taldabex.paylevyfee.wiget.TagCloudLayout;
import com.taldabex.paylevyfee.wiget.TagFlowLayout;
import com.taldabex.paylevyfee.wiget.TagItem;
import com.taldabex.paylevyfee.wiget.TagItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LevyfeesMainListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BackEndTestEnv.startSignedIn("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects the room sign of each adapter item that is an UrgedPayRoomVos and skips every other
     * item. A null adapter yields an empty list, which the await loops below treat as not loaded
     * yet.
     */
    private static List<String> rooms(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof LevyfeesListBean.UrgedPayRoomVos) {
                out.add(((LevyfeesListBean.UrgedPayRoomVos) adapter.getItem(i)).getRoomSign());
            }
        }
        return out;
    }

    @Test
    public void firstRegionOwingRoomsAndItsBuildingsComeFromTheServer() throws Exception {
        final LevyfeesActivityMainListActivity activity = Robolectric.buildActivity(LevyfeesActivityMainListActivity.class).setup().get();
        final ListView list = ((RefreshableListView) activity.findViewById(R.id.rv_levyfees_roomlist)).getRefreshableView();
        // Waits until at least one owing room is listed before any assertion, since the list is
        // filled from the server.
        assertTrue(BackEndTestEnv.await(() -> !rooms(list).isEmpty()));

        assertEquals("华东区/翠湖花园", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // only r102 of the first region owes anything
        assertEquals("[1-1-102]", rooms(list).toString());

        activity.findViewById(R.id.menu_text_title).performClick();
        // The filter opens as a PopupWindow, taken as the latest one the shadow application has
        // seen.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final TagFlowLayout buildings = filter.getContentView().findViewById(R.id.building_label_layout);
        // Building tags are fetched after the popup opens, so the test waits for both of them.
        assertTrue(BackEndTestEnv.await(() -> buildings.getChildCount() == 2));
        TagItemView first = (TagItemView) buildings.getChildAt(0);
        assertEquals("1栋", ((TextView) first.getTagView().findViewById(R.id.tv_label_name)).getText().toString());

        // choosing a building fetches its units and floors
        first.performClick();
        assertTrue(first.isChecked());
        final View units = filter.getContentView().findViewById(R.id.ll_unit_layout);
        // Waits for the unit section to become visible, which happens once the chosen building's
        // units arrive.
        assertTrue(BackEndTestEnv.await(() -> units.getVisibility() == View.VISIBLE));

        // only one building can be chosen: the second tap moves the check
        buildings.getChildAt(1).performClick();
        // Checking the second tag must uncheck the first, so at most one building is checked at a
        // time.
        assertTrue(((TagItemView) buildings.getChildAt(1)).isChecked());
        assertTrue(!first.isChecked());
    }

    @Test
    public void clearedTagsLeaveTheLayoutOnTheAdaptersChange() {
        // The adapter holds the same items list that is cleared below, so notifyDataSetChanged
        // alone must drop the single tag view.
        TagCloudLayout layout = new TagCloudLayout(RuntimeEnvironment.getApplication());
        UnitTagAdapter adapter = new UnitTagAdapter(RuntimeEnvironment.getApplication());
        List<TagItem> items = new ArrayList<>();
        items.add(new TagItem());
        items.get(0).setName("全部");
        adapter.setItems(items);
        layout.setAdapter(adapter);
        assertEquals(1, layout.getChildCount());

        items.clear();
        adapter.notifyDataSetChanged();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void aTallTagOnTheFirstRowLeavesTheNextRowInsideTheMeasuredHeight() {
        TagCloudLayout layout = new TagCloudLayout(RuntimeEnvironment.getApplication());
        View tall = new View(RuntimeEnvironment.getApplication());
        View low = new View(RuntimeEnvironment.getApplication());
        // Two 60 px wide tags cannot share a 100 px row, since 60 + 60 = 120, so they must go into
        // two rows of 80 px and 40 px height.
        layout.addView(tall, new ViewGroup.LayoutParams(60, 80));
        layout.addView(low, new ViewGroup.LayoutParams(60, 40));
        // room for one tag a row, as in a filter as wide as the screen with longer names
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Lays out at exactly the measured size, so the child positions match what measure
        // computed.
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        // The second row must start at or below the bottom of the 80 px tag. The layout's measured
        // height must end exactly at the second tag's bottom, so the first row's full height is
        // counted.
        assertTrue(low.getTop() >= tall.getBottom());
        assertEquals(low.getBottom(), layout.getMeasuredHeight());
    }

    /** Taps building tag i of the open filter and waits for that building's unit tags. */
    private static ViewGroup chooseBuilding(View filter, int i, final int unitTags) throws Exception {
        ((TagFlowLayout) filter.findViewById(R.id.building_label_layout)).getChildAt(i).performClick();
        // The unit tags are read from unit_label_layout1, and the caller passes the tag count it
        // expects, including the "全部" tag.
        final ViewGroup units = filter.findViewById(R.id.unit_label_layout1);
        // Fails if the chosen building's unit tags never reach the expected count.
        assertTrue(BackEndTestEnv.await(() -> units.getChildCount() == unitTags));
        return units;
    }

    @Test
    public void aBuildingChosenAgainGetsItsOwnCommittedUnits() throws Exception {
        // Loads the list and opens the filter as in the first activity test.
        final LevyfeesActivityMainListActivity activity = Robolectric.buildActivity(LevyfeesActivityMainListActivity.class).setup().get();
        final ListView list = ((RefreshableListView) activity.findViewById(R.id.rv_levyfees_roomlist)).getRefreshableView();
        assertTrue(BackEndTestEnv.await(() -> !rooms(list).isEmpty()));
        activity.findViewById(R.id.menu_text_title).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final TagFlowLayout buildings = filter.findViewById(R.id.building_label_layout);
        assertTrue(BackEndTestEnv.await(() -> buildings.getChildCount() == 2));

        // 2栋 (全部, 2单元) with no unit, then 1栋 (全部, 1单元, 2单元) with 2单元, each finished
        chooseBuilding(filter, 1, 2);
        // The finish button commits the current building and unit choice, and each commit is
        // followed by reopening the filter.
        filter.findViewById(R.id.levyfees_filter_finish_btn).performClick();
        activity.findViewById(R.id.menu_text_title).performClick();
        // Building 0 has three unit tags; index 2 is 2单元, which is then checked. The same filter
        // view is reused after reopening, so the test depends on the popup showing the same
        // content view each time.
        chooseBuilding(filter, 0, 3).getChildAt(2).performClick();
        filter.findViewById(R.id.levyfees_filter_finish_btn).performClick();

        // 2栋 again: none of its units is checked; 1栋 again: its 2单元 is
        activity.findViewById(R.id.menu_text_title).performClick();
        // Colour of an unchecked unit label, used to tell checked labels from unchecked ones.
        int unchecked = activity.getResources().getColor(R.color.levyfees_c_666666);
        ViewGroup units = chooseBuilding(filter, 1, 2);
        // Unit index 1 of building 2 is its 2单元, which was never checked.
        assertEquals(unchecked, ((TextView) units.getChildAt(1).findViewById(R.id.tv_label_name)).getCurrentTextColor());
        units = chooseBuilding(filter, 0, 3);
        // Building 1's 2单元 keeps its committed check, so its label colour differs from the
        // unchecked one.
        assertTrue(unchecked != ((TextView) units.getChildAt(2).findViewById(R.id.tv_label_name)).getCurrentTextColor());
    }
}
