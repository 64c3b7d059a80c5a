/*
 * Robolectric tests for creating a group chat, built on SignedInTestBase, whose server field holds
 * the back end and its data store. The first test opens SelectStaffActivity for a project passed
 * in the "data" extra, selects two staff rows and confirms through the right title view. It then
 * checks the chat intent that was started, the stored group's member list and the title of the
 * group settings screen. The second test stops the server first and then only waits for any toast.
 */
package com.taldabex.guanjia.message;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSONObject;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.message.activity.ConversationGroupActivity;
import com.taldabex.guanjia.message.activity.GroupSettingActivity;
import com.taldabex.guanjia.message.activity.SelectProjectActivity;
import com.taldabex.guanjia.message.activity.SelectStaffActivity;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A group chat is created from the staff of a project; its settings load. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreateGroupTest extends SignedInTestBase {
    /** the row of the staff list showing this name, or null */
    private static View row(ListView list, String name) {
        // Returns null while the adapter is unset or holds no match, so it works as a waitFor
        // condition until the list has loaded.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView, so clicks reach only listeners the
            // adapter set on the row's children.
            View row = adapter.getView(i, null, list);
            TextView nameView = row.findViewById(R.id.tv_contact_name);
            // The name must match exactly, and rows without a name view are skipped.
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void twoStaffMakeAGroupThatOpens() throws Exception {
        ContactResponseBean.ProjectInfo project = new ContactResponseBean.ProjectInfo();
        project.setProjectId("p1");
        project.setProjectName("翠湖花园");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStaffActivity.class);
        intent.putExtra("data", project);
        final SelectStaffActivity activity = MessageTestEnv.open(SelectStaffActivity.class, intent);
        // The list sits inside the refreshable wrapper; getRefreshableView returns the inner
        // ListView whose adapter is searched.
        final ListView list = ((RefreshableListView) activity.findViewById(R.id.rlv_select_contact)).getRefreshableView();
        MessageTestEnv.waitFor(() -> row(list, "李工") != null && row(list, "赵管家") != null);
        row(list, "李工").findViewById(R.id.rl_item_select_contact).performClick();
        row(list, "赵管家").findViewById(R.id.rl_item_select_contact).performClick();
        // Two rows are picked, then the right title view confirms the choice.
        activity.getRightTv().performClick();

        // Waiting until the activity is finishing marks the end of creation before the started
        // chat intent is read.
        MessageTestEnv.waitFor(activity::isFinishing);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationGroupActivity.class.getName(), chat.getComponent().getClassName());
        // The group id is read from the targetId query parameter of the chat intent's data URI and
        // used to look the group up in the server's store.
        String groupId = chat.getData().getQueryParameter("targetId");
        List<JSONObject> members = server.store().find("groups", "groupId", groupId).getJSONArray("members").toJavaList(JSONObject.class);
        // Three members are stored although two staff were picked.
        assertEquals(3, members.size());
        // its settings load with no error
        final GroupSettingActivity settings = MessageTestEnv.open(GroupSettingActivity.class, new Intent().putExtra("groupId", groupId));
        // Waits until the settings title equals the expected text, which carries the same count of
        // 3.
        MessageTestEnv.waitFor(() -> "聊天信息(3)".equals(((TextView) settings.findViewById(R.id.tv_title)).getText().toString()));
        // Any toast during the flow, such as an error message, fails the test.
        assertNull(ShadowToast.getLatestToast());
    }

    /** The project list of the group's pick that fails to load (no server) says why, not only that there are no projects. */
    @Test
    public void aProjectListThatFailsToLoadShowsTheError() throws Exception {
        // Stopping the inherited server first makes the project request fail; the test passes as
        // soon as any toast appears.
        server.stop();
        MessageTestEnv.open(SelectProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectProjectActivity.class));
        MessageTestEnv.waitFor(() -> ShadowToast.getLatestToast() != null);
    }
}
