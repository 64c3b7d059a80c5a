package com.taldabex.guanjia.contact;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.contact_new.activity.MyProjectStaffActivity;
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


import static org.junit.Assert.assertTrue;

/** The staff of a project come from the back end. */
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
    public void projectStaffLoadFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProjectStaffActivity.class);
        intent.putExtra("project_id", "p1");
        intent.putExtra("project_name", "翠湖花园");
        intent.putExtra("project_count", "4");
        MyProjectStaffActivity activity = MessageTestEnv.open(MyProjectStaffActivity.class, intent);
        final ListView list = ((RefreshableListView) activity.findViewById(R.id.rv_contact_my_project_staff)).getRefreshableView();
        MessageTestEnv.waitFor(() -> names(list).contains("李工"));
        assertTrue(names(list).contains("王主任"));
    }
}
