/*
 * Builds a TaskCardFragment from a HomePageBean whose product info carries the CRM flag, clicks
 * its see-all view and checks the intent recorded by the application's shadow. tapSeeAll is shared
 * by the two routing tests: one follows the plug-in's toaction to the activity that resolves it,
 * the other expects an explicit start of the to-do list. A third test checks on its own that
 * ProjectViewAdapter attaches the first of two pages.
 */
package com.taldabex.guanjia.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.home.activity.TodayToDoTasksActivity;
import com.taldabex.guanjia.homepage.adapter.ProjectViewAdapter;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.homepage.bean.TenementProductInfoBean;
import com.taldabex.guanjia.homepage.fragment.TaskCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "See all" on the to-do card: a tenement that bought CRM goes through a skip model to the CRM
 * plug-in, which opens its to-do list; any other opens the host's to-do list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskCardFragmentTest {

    /**
     * Each call builds its own host activity and fragment, so the routing tests share no fragment
     * state; the bean is passed serialized under "data" together with tabIndex 0.
     */
    private Intent tapSeeAll(boolean buyCrm) {
        HomePageBean home = new HomePageBean();
        TenementProductInfoBean product = new TenementProductInfoBean();
        product.setBuyCRM(buyCrm);
        home.setTenementProductInfo(product);
        Bundle args = new Bundle();
        args.putSerializable("data", home);
        args.putInt("tabIndex", 0);
        TaskCardFragment card = new TaskCardFragment();
        card.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the card synchronously, so tv_read_all can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        host.findViewById(R.id.tv_read_all).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails here if the click started nothing, so callers can read the intent without a null
        // check.
        assertNotNull(started);
        return started;
    }

    @Test
    public void crmTenementRoutesTheSkipModelToTheCrmPlugin() {
        Intent started = tapSeeAll(true);
        assertEquals("com.calsalia.property.moudle.crm_login_activity", started.getAction());
        // plugin_param is a JSON string, and its toaction field names the action the plug-in is
        // asked to start next.
        String toAction = JSON.parseObject(started.getStringExtra("plugin_param")).getString("toaction");
        assertEquals("com.taldabex.guanjia.home.activity.TodayToDoTasksActivity", toAction);
        // the plug-in starts the action (PluginIntentLauncher): the to-do list answers it
        assertEquals(TodayToDoTasksActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(new Intent(toAction), 0).activityInfo.name);
    }

    @Test
    public void otherTenementOpensTheHostToDoList() {
        assertEquals(TodayToDoTasksActivity.class.getName(), tapSeeAll(false).getComponent().getClassName());
    }

    @Test
    public void projectPagesShowInTheirPager() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // Uses the app's view_pager id, because fragment pager adapters add their pages to the
        // container with the pager's id.
        pager.setId(R.id.view_pager);
        host.setContentView(pager);
        Fragment first = new Fragment(), second = new Fragment();
        pager.setAdapter(new ProjectViewAdapter(host.getSupportFragmentManager(), Arrays.asList(first, second)));
        // Idling the main looper runs the pager's layout and the adapter's pending fragment
        // transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());
        // Only the first page is checked: after idling it is the current item, and it must be
        // attached and not hidden.
        assertTrue(first.isAdded() && !first.isHidden());
    }
}
