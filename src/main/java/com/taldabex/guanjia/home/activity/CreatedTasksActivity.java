/*
 * Shows the user's created work orders on two swipeable pages, today's created tasks and all
 * created tasks, each a CommonTaskListFragment built from its TaskTypeEnum value. onProcess
 * creates both fragments, gives each an OutsideUpdateListener and places them in a
 * CreatedTasksPagerAdapter bound to the ViewPager and TabLayout. Each listener turns a fragment's
 * CommonTaskListBean into a tab title with the total count in brackets and restyles that tab.
 * updateTabView is the single place for tab styling, used by initial setup, the count callbacks
 * and the selection listener. onResume and onPause mark page start and end under the key
 * CreatedTasklist.
 */
package com.taldabex.guanjia.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.update.TabTextHelper;
import com.taldabex.guanjia.home.adapter.CreatedTasksPagerAdapter;
import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.home.bean.TaskTypeEnum;
import com.taldabex.guanjia.home.fragment.CommonTaskListFragment;
import com.taldabex.guanjia.home.fragment.CommonTaskListFragment.OutsideUpdateListener;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建工单列表
 */
public class CreatedTasksActivity extends NewGJBaseActivity {

    public static final String TAG = CreatedTasksActivity.class.getSimpleName();


    private LinearLayout llBack;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /** Fragment List列表 */
    private CreatedTasksPagerAdapter createdTasksPagerAdapter;

    /**
     * Set only in onProcess and attached to the fragment at page index 0, today's created tasks;
     * it updates tab 0.
     */
    private OutsideUpdateListener todayCreateTasksOutsideListener;

    /**
     * Set only in onProcess and attached to the fragment at page index 1, all created tasks; it
     * updates tab 1.
     */
    private OutsideUpdateListener allCreateTasksOutsideListener;


    /**
     * 更新tabLayout 之   tableView
     */
    private void updateTabView(TabLayout.Tab selectItem, boolean selectStatus){
        // Applies the look for one selection state. Selected means a 17 sp dark title with the
        // underline shown; unselected means a 15 sp grey title with the underline GONE. Tabs whose
        // custom view has not been set yet are skipped silently.
        if (selectItem.getCustomView() != null) {
            TextView txtTitle = selectItem.getCustomView().findViewById(R.id.tab_text_view);
            View lineView = selectItem.getCustomView().findViewById(R.id.tab_line);
            //选中状态，更加明显的标识该Tab被选中
            if (selectStatus) {
                txtTitle.setTextSize(17);
                txtTitle.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
                lineView.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setTextSize(15);
                txtTitle.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_788596));
                lineView.setVisibility(View.GONE);
            }
            // Called after the size and colour branch, with the same flag, so TabTextHelper always
            // sees the title in its final style.
            TabTextHelper.applyTabText(selectItem, txtTitle, 4, selectStatus);
        }
    }

    @Override
    protected void initView() {
        // setListener and onProcess dereference these three views directly, so this lookup has to
        // happen first.
        llBack = findViewById(R.id.ll_back);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Ends the page under the same key that onResume starts, once per trip to the background.
        QDAnalysisManager.getInstance().onPageEnd("CreatedTasklist");

    }


    @Override
    protected void onProcess() {
        //设置适配器
        List<Fragment> fragments = new ArrayList<>();

        // Only the TaskTypeEnum value distinguishes this fragment from the one on page 1.
        CommonTaskListFragment todayCreateTasksFragment = CommonTaskListFragment.newInstance(TaskTypeEnum.type_today_my_created_tasks);
        //设置外侧回调
        todayCreateTasksOutsideListener = new OutsideUpdateListener() {
            @Override
            public void onUpdate(CommonTaskListBean commonTaskListBean) {
                // Counts reported before the adapter is assigned below, or before tabs exist, are
                // dropped by this check rather than causing a NullPointerException.
                if(createdTasksPagerAdapter != null && tabLayout.getTabAt(0) != null ){
                    //今日创建工单
                    String resultStr = getString(R.string.today_created_task_title) + "("+commonTaskListBean.getTotalCountShowStr()+")";
                    // Example: a count string of "5" makes tab 0 read the today-created title
                    // followed by (5).
                    tabLayout.getTabAt(0).setText(resultStr);
                    // Uses the tab's current isSelected value, so a title refresh never flips the
                    // tab's selected or unselected look.
                    updateTabView(tabLayout.getTabAt(0),tabLayout.getTabAt(0).isSelected());
                }
            }
        };
        //设置更新回调
        todayCreateTasksFragment.setOnUpdateToOutsideListener(todayCreateTasksOutsideListener);

        // Its listener repeats the pattern above, targeting tab index 1 with the all-created
        // title.
        CommonTaskListFragment allCreateTasksFragment = CommonTaskListFragment.newInstance(TaskTypeEnum.type_all_my_created_tasks);
        //设置外侧回调
        allCreateTasksOutsideListener = new OutsideUpdateListener() {
            @Override
            public void onUpdate(CommonTaskListBean commonTaskListBean) {
                if(createdTasksPagerAdapter != null && tabLayout.getTabAt(1) != null ){
                    //全部创建工单
                    String resultStr = getString(R.string.all_created_task_title) + "("+commonTaskListBean.getTotalCountShowStr()+")";
                    tabLayout.getTabAt(1).setText(resultStr);
                    updateTabView(tabLayout.getTabAt(1),tabLayout.getTabAt(1).isSelected());
                }
            }
        };

        //设置更新回调
        allCreateTasksFragment.setOnUpdateToOutsideListener(allCreateTasksOutsideListener);


        // Page order set here must stay aligned with the tab indexes in both listeners and with
        // the title list below.
        fragments.add(todayCreateTasksFragment);
        fragments.add(allCreateTasksFragment);

        List<String> titles = new ArrayList<>();
        //今日创建工单
        titles.add(getString(R.string.today_created_task_title));
        //全部创建工单
        titles.add(getString(R.string.all_created_task_title));

        // Assigning the field here lets the count listeners start writing titles.
        createdTasksPagerAdapter = new CreatedTasksPagerAdapter(getSupportFragmentManager(),fragments);
        createdTasksPagerAdapter.setTitles(titles);
        viewPager.setAdapter(createdTasksPagerAdapter);

        // The tabs are rebuilt from the adapter here, so the custom views must be set after this
        // call, not before.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setCustomView(R.layout.tablayout_item);
        tabLayout.getTabAt(1).setCustomView(R.layout.tablayout_item);

        // Initial styling is applied directly because selecting an already selected tab only
        // reaches the empty onTabReselected.
        updateTabView(tabLayout.getTabAt(0),true);
        updateTabView(tabLayout.getTabAt(1),false);
        tabLayout.getTabAt(0).select();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pairs with onPageEnd in onPause under CreatedTasklist.
        QDAnalysisManager.getInstance().onPageStart("CreatedTasklist");

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Only sets the content view; initView finds the child views afterwards.
        setContentView(R.layout.activity_created_tasks);
    }



    @Override
    protected void setListener() {
        /** 返回按钮监听 */
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //tabLayout 监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps styling in step with user taps and swipes; onTabUnselected restores the
                // plain look on the tab being left.
                updateTabView(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter and returns null here.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
