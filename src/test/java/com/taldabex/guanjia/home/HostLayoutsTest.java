/*
 * Robolectric tests that drive host screens the way a user would, then check which activity a tap
 * starts or what a screen shows. Each test opens a screen through the shared open helper or a bare
 * FragmentActivity, and polls with waitFor until content loaded in the background appears. It then
 * taps through tap, which climbs from a text to the first ancestor with a click listener and
 * returns the next intent recorded by the application's shadow. The shown helper searches the
 * decor view depth-first for a visible TextView by id and text prefix, so it serves both as the
 * wait condition and to pick the row to tap.
 */
package com.taldabex.guanjia.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.fragment.CommonFragmentPagerAdapter;
import com.taldabex.guanjia.home.activity.BuildingsPropertyManagerFeesListActivity;
import com.taldabex.guanjia.home.activity.CreatedTasksActivity;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.home.activity.MutilProjStatActivity;
import com.taldabex.guanjia.home.activity.UnitsPropertyManagerFeesListActivity;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.taldabex.guanjia.login.activity.RoleChooseActivity;
import com.taldabex.guanjia.login.activity.SexChooseActivity;
import com.taldabex.guanjia.message.MessageTestEnv;
import com.taldabex.guanjia.message.SignedInTestBase;
import com.taldabex.guanjia.message.activity.ConversationGroupActivity;
import com.taldabex.guanjia.mine.activity.ProprietorPaymentRecordsActivity;
import com.taldabex.guanjia.mine.fragment.ProprietorPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static com.taldabex.guanjia.message.MessageTestEnv.open;
import static com.taldabex.guanjia.message.MessageTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Host screens as the user taps them: a tap on a row's text reaches the row's listener, pages and lists show. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostLayoutsTest extends SignedInTestBase {
    /** taps a text as a finger would: the nearest view that listens, from the text up */
    private static Intent tap(Activity activity, View text) {
        // Starts at the text itself, so a text with its own listener is clicked directly.
        View v = text;
        // The loop only ends when a listener is found, so the text must have a listening ancestor;
        // a chain with none runs off the top of the hierarchy.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Reads the application's shadow rather than the activity's, so a start made through any
        // context is seen; getNextStartedActivity removes the intent it returns, so each start is
        // read once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first match in child order. The empty prefix matches any
     * visible text with that id, and the cast assumes the view with that id is a TextView.
     */
    private static TextView shown(View root, int id, String text) {
        // isShown needs the view and every ancestor to be visible, so rows on hidden tabs or
        // collapsed sections are skipped.
        if (root.getId() == id && root.isShown() && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        // The instanceof test sits in the loop condition, so a leaf ends the loop before any cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each call opens a new main-screen instance from an explicit intent, with the tab constant in
     * the "tab" extra.
     */
    private static Activity tab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GjMainActivity.class);
        intent.putExtra("tab", tab);
        return open(GjMainActivity.class, intent);
    }

    @Test
    public void minePageStaysForTheDirectorAndGroupRowOpensItsChat() throws Exception {
        // Waiting for a non-empty company text shows the profile answer has been applied before
        // the name view is checked.
        final Activity mine = tab(GjMainActivity.TAB_MINE);
        final TextView company = mine.findViewById(R.id.tv_company);
        waitFor(() -> company.getText().length() > 0);
        assertTrue(mine.findViewById(R.id.tv_name).isShown());

        // A second main-screen instance, opened on the message tab; its list fills after a network
        // answer, so the test polls until the adapter has at least one row.
        final ListView list = tab(GjMainActivity.TAB_MESSAGE).findViewById(R.id.lv_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row is built fresh by the adapter with no convertView and is not inside the list, so
        // only listeners the adapter set on the row or its children can catch the tap.
        View row = list.getAdapter().getView(0, null, list);
        Intent chat = tap(mine, row.findViewById(R.id.tv_message_title));
        assertEquals(ConversationGroupActivity.class.getName(), chat.getComponent().getClassName());
        // the group chat shows its conversation with the input bar
        Activity group = open(ConversationGroupActivity.class, chat);
        // Passes when any EditText lies anywhere below the conversation container, found by
        // hasEditText's recursive walk.
        assertTrue(hasEditText(group.findViewById(R.id.conversation)));
    }

    /**
     * Returns true at the first EditText found depth-first, and false for other leaves and for
     * empty groups.
     */
    private static boolean hasEditText(View v) {
        if (v instanceof EditText) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasEditText(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void createdTaskRowOpensItsOrder() throws Exception {
        final CreatedTasksActivity tasks = open(CreatedTasksActivity.class, new Intent());
        // The empty prefix waits for any visible card text; the same search then picks the first
        // one to tap.
        waitFor(() -> shown(tasks.getWindow().getDecorView(), R.id.tv_card_content, "") != null);
        Intent crm = tap(tasks, shown(tasks.getWindow().getDecorView(), R.id.tv_card_content, ""));
        // The tap starts no host activity by class but fires the plug-in's action, with the job
        // detail request carried inside the plugin_param string.
        assertEquals("com.calsalia.property.moudle.crm_login_activity", crm.getAction());
        assertTrue(crm.getStringExtra("plugin_param").contains("action_jobdetail"));
    }

    @Test
    public void buildingFeeRowOpensItsUnitsAndProjectStatsList() throws Exception {
        // The request is serialized into the "data" extra of the explicit intent that opens the
        // building fee list.
        StatisticsDataRequest request = new StatisticsDataRequest();
        request.setRegionId("p1");
        request.setRegionName("翠湖花园");
        request.setTimeDimension(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingsPropertyManagerFeesListActivity.class);
        intent.putExtra("data", request);
        final Activity fees = open(BuildingsPropertyManagerFeesListActivity.class, intent);
        // Waits for a visible row whose name starts with the building label, then taps it; the tap
        // must start the units list by class name.
        waitFor(() -> shown(fees.getWindow().getDecorView(), R.id.tv_name, "1栋") != null);
        Intent units = tap(fees, shown(fees.getWindow().getDecorView(), R.id.tv_name, "1栋"));
        assertEquals(UnitsPropertyManagerFeesListActivity.class.getName(), units.getComponent().getClassName());

        // A separate check: the multi-project stats screen must show the same region name and hold
        // more than two recycler items.
        final Activity stats = open(MutilProjStatActivity.class, new Intent());
        waitFor(() -> shown(stats.getWindow().getDecorView(), R.id.tv_name_mutil_proj, "翠湖花园") != null);
        assertTrue(((RecyclerView) stats.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 2);
    }

    @Test
    public void roleStepWaitsForARoleAndSexRowTakesTheTap() throws Exception {
        // Signs in through the real login form, so the role step is opened with the intent the
        // login flow itself builds.
        final LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("Gj123456");
        login.findViewById(R.id.tv_login).performClick();
        // A one-element array lets the lambda keep the intent it polls for; each poll removes any
        // start it reads from the login activity's shadow.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        RoleChooseActivity role = open(RoleChooseActivity.class, next[0]);
        View roleNext = role.findViewById(R.id.role_tv_next);
        // Next starts disabled and becomes enabled only after a role is picked.
        assertTrue(!roleNext.isEnabled());
        GridView roles = role.findViewById(R.id.role_recycler_view);
        // Picks the first role through the grid's item-click path, passing the first laid-out
        // child as the view.
        roles.performItemClick(roles.getChildAt(0), 0, 0);
        assertTrue(roleNext.isEnabled());
        roleNext.performClick();
        SexChooseActivity sex = open(SexChooseActivity.class, shadowOf(role).getNextStartedActivity());
        assertTrue(!sex.findViewById(R.id.sex_tv_next).isEnabled());
        // The sex choice is made through tap, so whichever ancestor of the man icon listens
        // receives the click.
        tap(sex, sex.findViewById(R.id.iv_man_status));
        assertTrue(sex.findViewById(R.id.sex_tv_next).isEnabled());
    }

    @Test
    public void proprietorPaymentRowOpensItsRecords() throws Exception {
        // Arguments are set before the fragment is attached, so they are in place when it creates
        // its views.
        Bundle args = new Bundle();
        args.putString("member_mobile", "13900000101");
        args.putString("member_id", "om1");
        args.putString("person_id", "h1");
        ProprietorPaymentFragment payments = new ProprietorPaymentFragment();
        payments.setArguments(args);
        // A bare FragmentActivity hosts the fragment in android.R.id.content; commitNow attaches
        // it synchronously, so its views exist before the visibility hint is set.
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, payments).commitNow();
        // Sets the hint a pager would give a page that is on screen, since the fragment is hosted
        // without a pager here.
        payments.setUserVisibleHint(true);
        waitFor(() -> shown(host.getWindow().getDecorView(), R.id.item_payment_house, "1-1-101") != null);
        // The history entry is clicked directly; the intent it starts is read from the
        // application's shadow and opened as the records screen, which must show a month text
        // starting with "20".
        host.findViewById(R.id.item_payment_history).performClick();
        final Activity records = open(ProprietorPaymentRecordsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> shown(records.getWindow().getDecorView(), R.id.tv_month, "20") != null);
    }

    @Test
    public void aPagerOfASubclassOfTheCommonPagerAdapterShowsItsPage() {
        // Checks that a subclass of CommonFragmentPagerAdapter attaches its page. The pager needs
        // an id because fragment pager adapters add their fragments to the container with that id,
        // and idling the main looper runs the pending layout and fragment transaction.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        final Fragment page = new Fragment();
        pager.setAdapter(new CommonFragmentPagerAdapter(host.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                return page;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
    }
}
