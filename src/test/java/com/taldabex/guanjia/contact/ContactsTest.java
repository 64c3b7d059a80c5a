/*
 * Checks the contacts pages against the signed-in stub back end that SignedInTestBase provides:
 * the staff count on a project row, a pull-up on search results, and paging of a project's staff
 * when loads fail. Each test opens an activity through MessageTestEnv.open and polls with
 * MessageTestEnv.waitFor until the list shows what the back end sent, then reads the rows through
 * names. Gestures are plain MotionEvents sent to the RefreshableListView, so the list's own pull
 * handling decides whether a load starts. The last test changes the store through server.store()
 * before and during the run, so what the activity loads follows those changes.
 */
package com.taldabex.guanjia.contact;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSONObject;
import com.taldabex.guanjia.contact_new.activity.AllProjectActivity;
import com.taldabex.guanjia.contact_new.activity.MyProjectStaffActivity;
import com.taldabex.guanjia.contact_new.activity.SearchProjectPersonnelActivity;
import com.taldabex.guanjia.message.MessageTestEnv;
import com.taldabex.guanjia.message.SignedInTestBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.Store;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff of a project come from the back end; its row in 我的项目 counts them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContactsTest extends SignedInTestBase {
    /**
     * Builds each row's view from the adapter itself rather than from the on-screen children, so
     * rows scrolled out of view still count; rows whose view has no name field are skipped, and a
     * list with no adapter yields an empty list.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView name = adapter.getView(i, null, list).findViewById(R.id.tv_item_contact_new_list_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aProjectRowCountsTheStaffItsListHolds() throws Exception {
        AllProjectActivity projects = MessageTestEnv.open(AllProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllProjectActivity.class));
        final ListView rows = ((RefreshableListView) projects.findViewById(R.id.rv_contact_all_project)).getRefreshableView();
        // The adapter's count includes header views, so a project row exists only once the count
        // passes the header count; that same count is then the index of the first project row.
        MessageTestEnv.waitFor(() -> rows.getCount() > rows.getHeaderViewsCount());
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        String count = ((TextView) first.findViewById(R.id.tv_contact_all_project_item_count)).getText().toString();
        first.findViewById(R.id.cl_contact_all_project_item).performClick();
        // The click only records the started intent in Robolectric; the staff page is opened from
        // that intent so it gets the extras the project row put in it.
        MyProjectStaffActivity activity = MessageTestEnv.open(MyProjectStaffActivity.class, shadowOf(projects).getNextStartedActivity());
        final ListView list = ((RefreshableListView) activity.findViewById(R.id.rv_contact_my_project_staff)).getRefreshableView();
        MessageTestEnv.waitFor(() -> names(list).contains("李工"));
        assertTrue(names(list).contains("王主任"));
        // The row shows the staff count followed by 人, e.g. two staff give "2人", so this ties the
        // row's text to the size of the staff list.
        assertEquals(count, names(list).size() + "人");
    }

    /** A pull-up on the search results loads the next page and then lets the list be pulled again. */
    @Test
    public void pullingUpTheSearchResultsEndsTheRefresh() throws Exception {
        SearchProjectPersonnelActivity search = MessageTestEnv.open(SearchProjectPersonnelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchProjectPersonnelActivity.class));
        EditText edit = search.findViewById(R.id.et_contact_search_edittext_layout);
        edit.setText("李");
        // Sends the keyboard's search action for the typed text, which is what the page answers
        // with a search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RefreshableListView results = search.findViewById(R.id.rv_contact_search_project_personnel_activity);
        MessageTestEnv.waitFor(() -> names(results.getRefreshableView()).contains("李工"));

        // The finger moves from the bottom pixel to the top in five equal steps 10 ms apart at a
        // fixed x of 100: DOWN at step 0, MOVE at steps 1 to 4, UP at step 5; e.g. a height of 501
        // gives y = 500, 400, 300, 200, 100, 0.
        int bottom = results.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, 100, bottom - i * bottom / 5f, 0);
            results.dispatchTouchEvent(event);
            event.recycle();
        }
        // The load must have started by the time UP is handled; waiting for it to end then shows
        // the list can be pulled again.
        assertTrue(results.isRefreshing());
        MessageTestEnv.waitFor(() -> !results.isRefreshing());
    }

    /** pulls the list up from its bottom, or down from its top, as a finger would */
    private static void pull(RefreshableListView rows, boolean up) throws Exception {
        // First scrolls to the end the pull starts from, 10000 pixels at a time, so the gesture
        // begins at the list's edge; canScrollVertically(1) asks about content below, -1 about
        // content above.
        final ListView list = rows.getRefreshableView();
        while (list.canScrollVertically(up ? 1 : -1)) {
            list.scrollListBy(up ? 10000 : -10000);
            MessageTestEnv.waitFor(() -> true);
        }
        int bottom = rows.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Pulling up, y goes from height - 1 to 0; pulling down, from 1 to height, e.g. a
            // height of 501 gives y = 1, 101, 201, 301, 401, 501.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, 100, up ? bottom - i * bottom / 5f : 1 + i * bottom / 5f, 0);
            rows.dispatchTouchEvent(event);
            event.recycle();
        }
        // Fails unless the gesture started a load; the wait lets that load end, whether it worked
        // or failed, before the caller pulls again.
        assertTrue(rows.isRefreshing());
        MessageTestEnv.waitFor(() -> !rows.isRefreshing());
    }

    /** A project of 46 staff: after a refresh and a load-more that fail, one that works adds the third page, not the second again. */
    @Test
    public void aFailedLoadMoreLoadsNoPageTwice() throws Exception {
        // Forty copies of this user are added to reach 46 staff; the suffix 10 + i keeps two
        // digits, giving mobiles 13900100010 to 13900100049, and ids run u90 to u939.
        JSONObject engineer = server.store().find("users", "mobile", "13800000002");
        for (int i = 0; i < 40; i++) {
            JSONObject user = Store.copy(engineer);
            user.put("id", "u9" + i);
            user.put("name", "员工" + i);
            user.put("mobile", "139001000" + (10 + i));
            server.store().insert("users", user);
        }
        MyProjectStaffActivity activity = MessageTestEnv.open(MyProjectStaffActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProjectStaffActivity.class)
                        .putExtra("project_id", "p1").putExtra("project_name", "翠湖花园").putExtra("project_count", "46"));
        final RefreshableListView rows = activity.findViewById(R.id.rv_contact_my_project_staff);
        final ListView list = rows.getRefreshableView();
        // The first page holds 20 rows and one pull up adds the second, for 40.
        MessageTestEnv.waitFor(() -> names(list).size() == 20);
        pull(rows, true);
        assertEquals(40, names(list).size());
        // a refresh and the third page fail while the project is out of the back end's reach, then it loads
        JSONObject project = server.store().find("projects", "projectId", "p1");
        server.store().delete("projects", project);
        pull(rows, false);
        pull(rows, true);
        // The project is back before the last pull, which must add rows 41 to 46 rather than load
        // rows 21 to 40 a second time.
        server.store().insert("projects", project);
        pull(rows, true);
        assertEquals(46, names(list).size());
        // A set of the names as large as the list means no row was shown twice.
        assertEquals(46, new HashSet<>(names(list)).size());
    }
}
