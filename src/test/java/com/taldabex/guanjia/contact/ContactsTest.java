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

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff of a project come from the back end; its row in 我的项目 counts them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContactsTest extends SignedInTestBase {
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
        MessageTestEnv.waitFor(() -> rows.getCount() > rows.getHeaderViewsCount());
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        String count = ((TextView) first.findViewById(R.id.tv_contact_all_project_item_count)).getText().toString();
        first.findViewById(R.id.cl_contact_all_project_item).performClick();
        MyProjectStaffActivity activity = MessageTestEnv.open(MyProjectStaffActivity.class, shadowOf(projects).getNextStartedActivity());
        final ListView list = ((RefreshableListView) activity.findViewById(R.id.rv_contact_my_project_staff)).getRefreshableView();
        MessageTestEnv.waitFor(() -> names(list).contains("李工"));
        assertTrue(names(list).contains("王主任"));
        assertEquals(count, names(list).size() + "人");
    }

    /** A pull-up on the search results loads the next page and then lets the list be pulled again. */
    @Test
    public void pullingUpTheSearchResultsEndsTheRefresh() throws Exception {
        SearchProjectPersonnelActivity search = MessageTestEnv.open(SearchProjectPersonnelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchProjectPersonnelActivity.class));
        EditText edit = search.findViewById(R.id.et_contact_search_edittext_layout);
        edit.setText("李");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RefreshableListView results = search.findViewById(R.id.rv_contact_search_project_personnel_activity);
        MessageTestEnv.waitFor(() -> names(results.getRefreshableView()).contains("李工"));

        int bottom = results.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, 100, bottom - i * bottom / 5f, 0);
            results.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(results.isRefreshing());
        MessageTestEnv.waitFor(() -> !results.isRefreshing());
    }
}
