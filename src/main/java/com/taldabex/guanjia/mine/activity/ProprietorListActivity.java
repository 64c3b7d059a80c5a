/*
 * Shows two ViewPager pages of proprietors, a focus list and a bound-room list, under a TabLayout
 * whose tab titles carry counts. The initial counts and the starting tab come from Intent extras
 * read in onQdCreate. onProcess builds the pages, the titles and the custom tab views, then styles
 * each tab through updateTabView, which the selection listener and getMineDataSuccess also call.
 * While the activity is registered with the event bus (from onQdCreate until onDestroy), each
 * posted BuildingInfoBean makes the presenter reload, and getMineDataSuccess rewrites both titles
 * with the new counts.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.update.TabTextHelper;
import com.taldabex.guanjia.presenter.contract.MineDataPresenter;
import com.taldabex.guanjia.presenter.contract.MineDataView;
import com.taldabex.guanjia.mine.presenter.MineModel;
import com.taldabex.guanjia.mine.adapter.ProprietorPagerAdapter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.MineFragDataBean;
import com.taldabex.guanjia.mine.fragment.ProprietorAllFragment;
import com.taldabex.guanjia.mine.fragment.ProprietorFocusFragment;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProprietorListActivity extends NewGJBaseActivity<MineDataView, MineDataPresenter> implements MineDataView {

    // 我的业主页展示的面板
    public static final String SHOW_TAB_TYPE = "show_tab_type";
    /**
     * Values of the SHOW_TAB_TYPE extra. Any value other than SHOW_TAB_ALL, including a missing
     * extra, opens the focus tab.
     */
    public static final int SHOW_TAB_FOCUS = 0;
    public static final int SHOW_TAB_ALL = 1;

    /**
     * Intent extra keys for the initial tab counts. A missing extra counts as 0, so that title
     * reads (0) until a reload.
     */
    public static final String FOCUS_PROPRIETOR_COUNT = "focus_proprietor_count";
    public static final String ALL_PROPRIETOR_COUNT = "all_proprietor_count";

    private TabLayout mProprietorTab;
    private ViewPager mProprietorViewPager;
    /**
     * Scratch references, reassigned on every updateTabView call to the views inside whichever tab
     * is being styled. They hold no lasting state.
     */
    private TextView mTabItemTv;

    private LinearLayout mProprietorBack;

    private ProprietorPagerAdapter mProprietorPagerAdapter;
    private View mTabLine;

    private int focusProprietorCount;
    private int allProprietorCount;
    private int showType;

    @Override
    protected void initView() {
        mProprietorTab = (TabLayout) findViewById(R.id.proprietor_tab);
        mProprietorViewPager = (ViewPager) findViewById(R.id.proprietor_view_pager);

        mProprietorBack = (LinearLayout) findViewById(R.id.proprietor_back);
    }

    @Override
    protected void setListener() {
        mProprietorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Styles one tab's custom view. A selected tab gets 17sp dark text and a visible underline; an
     * unselected one gets 15sp grey text and no underline. A tab without a custom view is skipped,
     * which is why onProcess styles both tabs again after attaching tablayout_item.
     */
    private void updateTabView(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() != null) {
            mTabItemTv = (TextView) tab.getCustomView().findViewById(R.id.tab_text_view);
            mTabLine = tab.getCustomView().findViewById(R.id.tab_line);

            if (selected) {
                mTabItemTv.setTextSize(17f);
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
                mTabLine.setVisibility(View.VISIBLE);
            } else {
                mTabItemTv.setTextSize(15f);
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_788596));
                mTabLine.setVisibility(View.GONE);
            }

            // A null or empty title is copied in as is. Otherwise TabTextHelper sets the text,
            // given 4 for the title starting with "重点关注" and 6 for any other title.
            if (tab.getText() == null || TextUtils.isEmpty(tab.getText().toString())) {
                mTabItemTv.setText(tab.getText());
            } else {
                if (tab.getText().toString().startsWith("重点关注")) {
                    TabTextHelper.applyTabText(tab, mTabItemTv, 4, selected);
                } else {
                    TabTextHelper.applyTabText(tab, mTabItemTv, 6, selected);
                }
            }
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_proprietor_list);
        // This registration pairs with the unregister in onDestroy. While registered, onRefresh
        // receives posted BuildingInfoBean events.
        EventBusManager.getInstance().register(this);
        focusProprietorCount = getIntent().getIntExtra(FOCUS_PROPRIETOR_COUNT, 0);
        allProprietorCount = getIntent().getIntExtra(ALL_PROPRIETOR_COUNT, 0);
        showType = getIntent().getIntExtra(SHOW_TAB_TYPE, SHOW_TAB_FOCUS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Runs on the main thread for each posted BuildingInfoBean and only asks the presenter to
     * reload. The new counts arrive through getMineDataSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BuildingInfoBean bean) {
        presenter.loadMineData();
    }

    @Override
    protected void onProcess() {
        // The listener is attached before the pager is set up, so the select() calls below restyle
        // tabs through it. Reselecting an already selected tab goes to the empty onTabReselected
        // and changes nothing.
        mProprietorTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
                // Only the second tab's title contains this text. The analytics event therefore
                // fires only when the bound-room tab is selected, including the select() call
                // below when SHOW_TAB_ALL was requested.
                if (tab.getText().toString().contains("绑定房间业主")) {
                    QDAnalysisManager.getInstance().onEvent("event_Clientlist_AllClientClick");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Page order matters. Index 0 is the focus fragment and index 1 the all fragment, matching
        // the title order, the SHOW_TAB_* values and the getTabAt indexes below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ProprietorFocusFragment());
        fragments.add(new ProprietorAllFragment());
        List<String> pageTitles = new ArrayList<>();
        // Counts of 1000 or more are shown as 999+. For example, 1500 gives "重点关注(999+)" and 42
        // gives "重点关注(42)".
        if (focusProprietorCount >= 1000) {
            pageTitles.add("重点关注(999+)");
        } else {
            pageTitles.add("重点关注(" + focusProprietorCount + ")");
        }

        if (allProprietorCount >= 1000) {
            pageTitles.add("绑定房间业主(999+)");
        } else {
            pageTitles.add("绑定房间业主(" + allProprietorCount + ")");
        }
        mProprietorPagerAdapter = new ProprietorPagerAdapter(getSupportFragmentManager(), fragments);
        mProprietorPagerAdapter.setPageTitles(pageTitles);
        mProprietorViewPager.setAdapter(mProprietorPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so custom views can
        // only be attached after this call.
        mProprietorTab.setupWithViewPager(mProprietorViewPager);

        mProprietorTab.getTabAt(0).setCustomView(R.layout.tablayout_item);
        mProprietorTab.getTabAt(1).setCustomView(R.layout.tablayout_item);
        // If tab 0 is already current, select() counts as a reselect and the listener does not
        // style it. The two explicit updateTabView calls below therefore style both tabs whichever
        // branch ran.
        if (showType == SHOW_TAB_ALL) {
            mProprietorTab.getTabAt(1).select();
        } else {
            mProprietorTab.getTabAt(0).select();
        }
        updateTabView(mProprietorTab.getTabAt(0), mProprietorTab.getTabAt(0).isSelected());
        updateTabView(mProprietorTab.getTabAt(1), mProprietorTab.getTabAt(1).isSelected());
    }

    @Override
    public MineDataPresenter createPresenter() {
        // MineModel acts as the presenter; results of its loadMineData come back to this view's
        // getMineDataSuccess.
        return new MineModel();
    }

    @Override
    public MineDataView createView() {
        return this;
    }

    @Override
    public void getMineDataSuccess(MineFragDataBean bean) {
        // A null bean leaves the titles unchanged. Otherwise the same 999+ cap as in onProcess is
        // applied, then both tabs are restyled so their custom text views show the new titles with
        // the current selection styling.
        if (bean != null) {
            focusProprietorCount = bean.getFocusPersonCount();
            allProprietorCount = bean.getAllPersonCount();
            String title1;
            String title2;
            if (focusProprietorCount >= 1000) {
                title1 = "重点关注(999+)";
            } else {
                title1 = "重点关注(" + focusProprietorCount + ")";
            }
            if (allProprietorCount >= 1000) {
                title2 = "绑定房间业主(999+)";
            } else {
                title2 = "绑定房间业主(" + allProprietorCount + ")";
            }
            mProprietorTab.getTabAt(0).setText(title1);
            mProprietorTab.getTabAt(1).setText(title2);
            updateTabView(mProprietorTab.getTabAt(0), mProprietorTab.getTabAt(0).isSelected());
            updateTabView(mProprietorTab.getTabAt(1), mProprietorTab.getTabAt(1).isSelected());
        }
    }

    @Override
    public void getMineDataFailure(String error) {

    }

}
