/*
 * Hosts a tabbed pager of five task lists for one search and forwards each new keyword and date to
 * all of them. The starting tab index travels in the arguments, is read in onQdCreated and is
 * applied in initView once the pager is built. refreshData stores the keyword and date, so a later
 * getData repeats the same search, and it gives every tab its own query type.
 */
package com.calsalia.quality.newquality.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.adapter.BaseViewPagerFragmentAdapter;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QualitySearchResultFragment extends QdBaseFragment
{

    private List<Fragment> mFragments;
    private int mTabPosition;
    /**
     * Bundle key for the starting tab; when it is absent, onQdCreated falls back to tab 0.
     */
    public final static String ARG_POSITION = "tabPosition";
    private String searchKey;
    private TabLayout mTabLayoutTask;
    private ViewPager mVpTask;
    private String mQueryDate;


    public static QualitySearchResultFragment newInstance(int tabPosition)
    {
        QualitySearchResultFragment fragment = new QualitySearchResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getData()
    {
        if(!TextUtils.isEmpty(searchKey)){
            refreshData(searchKey,mQueryDate);
        }
    }

    @Override
    protected int getQdContentView()
    {
        return R.layout.qm_fragment_search_result;
    }

    @Override
    protected void initView()
    {
        mTabLayoutTask = (TabLayout) findViewById(R.id.tabLayout_task);
        mVpTask = (ViewPager) findViewById(R.id.vp_task);

        mFragments = new ArrayList<>();
        // 每个标签页一个任务列表
        for (int i = 1; i < 6; i++)
        {
            // The loop runs for i = 1 to 5, so it creates five task fragments that line up by
            // index with the five titles below.
            mFragments.add(QualitySearchTaskFragment.newInstance());
        }
        List<String> titles = new ArrayList<>();
        titles.add(StringUtils.getString(R.string.qm_task_list_title_undone));
        titles.add(StringUtils.getString(R.string.qm_task_list_title_finish));
        titles.add(StringUtils.getString(R.string.qm_task_list_title_all));
        titles.add(StringUtils.getString(R.string.qm_task_list_title_create));
        titles.add(StringUtils.getString(R.string.qm_task_list_title_execute));

        BaseViewPagerFragmentAdapter fragmentAdapter = new BaseViewPagerFragmentAdapter(getChildFragmentManager(), mFragments, titles);
        // A limit of 4 keeps up to four pages on each side of the current one alive, so with five
        // tabs every task fragment stays created and keeps its rows while the user switches tabs.
        mVpTask.setOffscreenPageLimit(4);
        mVpTask.setAdapter(fragmentAdapter);
        mTabLayoutTask.setupWithViewPager(mVpTask);

        // This has to come after setAdapter, since the pager has no pages to select before that.
        mVpTask.setCurrentItem(mTabPosition);
    }

    @Override
    protected void setListener()
    {
    }


    @Override
    protected void onQdCreated(Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mTabPosition = bundle.getInt(ARG_POSITION, 0);
        }
    }

    public void refreshData(String searchKey,String year) {
        this.searchKey = searchKey;
        this.mQueryDate=year;
        // Until initView has built the tab list no fragment is refreshed, but the stored key and
        // date are replayed later by getData.
        if (!CollectionUtils.isEmpty(mFragments)) {
            for (int i = 0; i < mFragments.size(); i++)
            {
                QualitySearchTaskFragment taskFragment = (QualitySearchTaskFragment) mFragments.get(i);
                if (null != taskFragment)
                {
                    // The query type is the tab index plus one: tab 0 (undone) gets 1, tab 2 (all)
                    // gets 3 and tab 4 (execute) gets 5.
                    taskFragment.refreshData(searchKey,year,i+1);
                }
            }
        }
    }

}
