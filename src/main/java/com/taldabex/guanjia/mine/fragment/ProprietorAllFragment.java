/*
 * Drives a three-level drill-down from buildings to rooms to members inside one ViewPager, where
 * the tab strip and the page count grow from one to three as the user picks a building and then a
 * room. The three RefreshableRecyclerView pages and their adapters are built once in initData, and
 * the titles list decides how many of them the pager exposes. User actions call the presenter, and
 * the presenter reports back through the BindingView callbacks, which fill the adapters and
 * recolour the change button. initData must run before setListener and onProcess, because both use
 * the adapters, pages and titles it creates.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.mine.adapter.BuildingRoomAdapter;
import com.taldabex.guanjia.mine.adapter.RoomMemberAdapter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.mine.bean.ProjectInfoBean;
import com.taldabex.guanjia.mine.bean.RoomInfoBean;
import com.taldabex.guanjia.mine.bean.RoomInfoListResponse;
import com.taldabex.guanjia.presenter.contract.BindingPresenter;
import com.taldabex.guanjia.presenter.contract.BindingView;
import com.taldabex.guanjia.mine.presenter.BuildingModel;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.bean.BaseBean;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:全部业主的fragment
 */
public class ProprietorAllFragment extends NewGJBaseFragment<BindingView, BindingPresenter> implements BindingView {
    private LinearLayout mProprietorSearchLy;
    private TabLayout mProprietorTabLayout;
    private TextView mProprietorChangeBtn;
    private View mProprietorAllTabLine;
    private ViewPager mProprietorAllViewpager;
    /**
     * Point at the text and underline of whichever tab updateTabView styled last; they are
     * overwritten on every call.
     */
    private TextView mTabItemTv;
    private View mTabLine;

    /**
     * Fixed pages by index: 0 holds buildings, 1 holds rooms and 2 holds members. The pager shows
     * only the first titles.size() of them.
     */
    private List<RefreshableRecyclerView> viewList;
    /**
     * Tab titles that drive the pager's page count; the showBuilding, showRoom and showProprietor
     * methods rebuild it to one, two or three entries.
     */
    private List<String> titles;
    private BuildingRoomAdapter mBuildingAdapter;
    private BuildingRoomAdapter mRoomAdapter;
    private RoomMemberAdapter mMemberAdapter;
    /**
     * Building chosen on page 0, passed to the presenter whenever the room page loads or pages.
     */
    private String buildingId;
    /**
     * Taken from the clicked room's getBossRoomId, not from the getRoomId used to mark the
     * selection, and passed to loadBoundBuildings.
     */
    private String roomId;
    /**
     * Room page number, 1-based. Pull-up pre-increments it, pull-down and a new building reset it
     * to 1, and a failed load past page 1 steps it back.
     */
    private int roomPageNo = 1;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_proprietor_all;
    }

    @Override
    protected void initView() {
        mProprietorSearchLy = ((LinearLayout) findViewById(R.id.proprietor_search_ly));
        mProprietorTabLayout = ((TabLayout) findViewById(R.id.proprietor_tab_layout));
        mProprietorChangeBtn = ((TextView) findViewById(R.id.proprietor_change_btn));
        mProprietorAllTabLine = findViewById(R.id.proprietor_all_tab_line);
        mProprietorAllViewpager = ((ViewPager) findViewById(R.id.proprietor_all_viewpager));
    }

    @Override
    protected void onProcess() {
        // The pager must have its adapter before setupWithViewPager, so the TabLayout takes its
        // tabs from the adapter's titles.
        mProprietorAllViewpager.setAdapter(pagerAdapter);
        mProprietorTabLayout.setupWithViewPager(mProprietorAllViewpager);
        // Passing true starts the first load through presenter.loadProjects.
        showBuilding(true);
    }

    /**
     * TabLayout 监听
     **/
    private void customTabClick() {
        // Runs after each rebuild of the tabs. It makes the last tab the selected one, which is
        // always the deepest level shown.
        for (int i = 0; i < mProprietorTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mProprietorTabLayout.getTabAt(i);
            if (tabAt != null) {
                //改变字体颜色等属性
                tabAt.setCustomView(R.layout.tablayout_item_center);
                // The last tab is selected and drawn large; every earlier tab is drawn as
                // unselected.
                if (i == mProprietorTabLayout.getTabCount() - 1) {
                    tabAt.select();
                    updateTabView(tabAt, true);
                } else {
                    updateTabView(tabAt, false);
                }
                //自定义tab切换
                Class<?> tabClass = tabAt.getClass();
                try {
                    // Reads the tab's private mView field by reflection to reach its clickable
                    // view. If the field does not exist, the exception is caught and the tab keeps
                    // its default click handling.
                    Field f = tabClass.getDeclaredField("mView");
                    if (f != null) {
                        f.setAccessible(true);
                        View view = (View) f.get(tabAt);
                        if (view != null) {
                            view.setTag(i);
                            // Replaces the tab's own click handling, so tapping a tab does not
                            // select it; mTabOnClickListener rebuilds the levels instead, using
                            // the index stored in the tag.
                            view.setOnClickListener(mTabOnClickListener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Styles a tab's custom view: selected tabs get 18 text, a dark colour and a visible
     * underline, the rest get 13 text, a grey colour and no underline. Tabs without a custom view
     * are left alone.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        if (tab.getCustomView() != null) {
            mTabItemTv = (TextView) tab.getCustomView().findViewById(R.id.tab_text_view);
            mTabLine = tab.getCustomView().findViewById(R.id.tab_line);
            if (isSelected) {
                mTabItemTv.setTextSize(18);
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
                mTabLine.setVisibility(View.VISIBLE);
            } else {
                mTabItemTv.setTextSize(13);
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_788596));
                mTabLine.setVisibility(View.GONE);
            }
            // The custom layout hides the tab's default label, so the tab's text is copied into
            // the custom TextView.
            mTabItemTv.setText(tab.getText());
        }
    }

    @Override
    protected void setListener() {
        //楼栋列表点击事件
        mBuildingAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                BaseBean baseBean = mBuildingAdapter.getItem(position);
                if (baseBean instanceof BuildingInfoBean) {
                    BuildingInfoBean buildingBean = ((BuildingInfoBean) baseBean);
                    // Every item is cast to BuildingInfoBean, so the list must hold only those.
                    // Only items whose id equals the clicked id are marked; a clicked item with an
                    // empty id clears all marks.
                    for (BaseBean item : mBuildingAdapter.getList()) {
                        BuildingInfoBean buildingInfoBean = (BuildingInfoBean) item;
                        if (TextUtils.isEmpty(buildingBean.getBuildingId()) || !buildingBean.getBuildingId().equals(buildingInfoBean.getBuildingId())) {
                            buildingInfoBean.setSelect(false);
                        } else {
                            buildingInfoBean.setSelect(true);
                        }
                    }
                    mBuildingAdapter.notifyDataSetChanged();
                    buildingId = buildingBean.getBuildingId();
                    // Passing true resets paging to page 1, clears the old rooms and loads the new
                    // building's rooms.
                    showRoom(true);
                }
            }
        });
        //房间列表点击事件
        mRoomAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                BaseBean baseBean = mRoomAdapter.getItem(position);
                if (baseBean instanceof RoomInfoBean) {
                    RoomInfoBean roomBean = ((RoomInfoBean) baseBean);
                    // The empty-state row that showEmptyRoom inserts is not a real room and must
                    // not open the member level.
                    if (roomBean.isShowEmpty()) {
                        return;
                    }
                    for (BaseBean item : mRoomAdapter.getList()) {
                        RoomInfoBean roomInfoBean = (RoomInfoBean) item;
                        if (TextUtils.isEmpty(roomBean.getRoomId()) || !roomBean.getRoomId().equals(roomInfoBean.getRoomId())) {
                            roomInfoBean.setSelect(false);
                        } else {
                            roomInfoBean.setSelect(true);
                        }
                    }
                    mRoomAdapter.notifyDataSetChanged();
                    // Opens the third level, which clears the old members before it loads.
                    roomId = roomBean.getBossRoomId();
                    showProprietor();
                }
            }
        });
        mMemberAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                //若是显示缺省页也不做点击跳转
                MemberInfoBean memberBean = mMemberAdapter.getItem(position);
                // The placeholder row added by showEmptyPlaceholder has no member to open.
                if (memberBean.isShowEmpty()) {
                    return;
                }
                QDAnalysisManager.getInstance().onEvent("event_Clientlist_AllClientClickfileClick");
                MemberInfoBean item = mMemberAdapter.getItem(position);
                // Opens the detail screen with the member id and mobile number of the tapped row.
                ActivityNavigator.startProprietorInfo(mContext, item.getMemberId(), item.getPersonMobile());
            }
        });
        //搜索
        mProprietorSearchLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSearchProprietor(mContext);
            }
        });
        //修改按钮事件
        mProprietorChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QDAnalysisManager.getInstance().onEvent("event_Clientlist_changeAllClientClick");
                // The result comes back through getRegionListDataSuccess or
                // getRegionListDataFailure.
                presenter.reloadAll();
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Registers for the BuildingInfoBean events handled by onRefresh; onDestroy unregisters.
        EventBusManager.getInstance().register(this);
        initData();
    }

    private void initData() {
        titles = new ArrayList<>();
        viewList = new ArrayList<>();
        // Creates all three pages up front. The pager adapter only attaches and detaches these
        // same view objects, so each list keeps its scroll position and data across tab changes.
        for (int i = 0; i < TITLE_MAX_COUNT; i++) {
            RefreshableRecyclerView view = new RefreshableRecyclerView(mContext);
            view.setLayoutManager(new LinearLayoutManager(mContext));
            viewList.add(view);
        }
        mBuildingAdapter = new BuildingRoomAdapter(mContext);
        mRoomAdapter = new BuildingRoomAdapter(mContext);
        mMemberAdapter = new RoomMemberAdapter(mContext);
        // Building and room adapters start with empty lists, so later getList().clear() calls on
        // them have a list to work on. The member adapter gets none here, which is why
        // showProprietor checks its list for null.
        mBuildingAdapter.replaceItems(new ArrayList<>());
        mRoomAdapter.replaceItems(new ArrayList<>());
        viewList.get(0).setAdapter(mBuildingAdapter);
        viewList.get(1).setAdapter(mRoomAdapter);
        viewList.get(2).setAdapter(mMemberAdapter);
        // Pulling down on buildings reloads them through loadProjects.
        viewList.get(0).setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        viewList.get(0).setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadProjects();
            }
        });
        // The member page cannot be pulled. Its data reloads only when a room is picked.
        viewList.get(2).setMode(PullToRefreshBase.Mode.DISABLED);
        viewList.get(1).setMode(PullToRefreshBase.Mode.BOTH);
        viewList.get(1).setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts paging at page 1, which getRoomInfoListSuccess treats as a
                // replace.
                roomPageNo = 1;
                presenter.loadMemberList(buildingId, roomPageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pre-increment: from page 2 this requests page 3, and a failure steps roomPageNo
                // back to 2.
                presenter.loadMemberList(buildingId, ++roomPageNo);
            }
        });
    }

    /*
     * 更新View和标题
     */
    private void showBuilding(boolean isPrepareData) {
        // Collapses the levels back to the single building tab.
        mProprietorTabLayout.removeAllTabs();
        mProprietorTabLayout.addTab(mProprietorTabLayout.newTab().setText(R.string.building));
        titles.clear();
        titles.add(getString(R.string.building));
        // The pager must learn the new page count before customTabClick styles and selects the
        // last tab.
        pagerAdapter.notifyDataSetChanged();
        customTabClick();
        // With false, the buildings already on screen are kept and only the change button colour
        // is worked out again.
        if (isPrepareData) {
            presenter.loadProjects();
        } else {
            changeBtnBackground(viewList.get(0).getRefreshableView());
        }
    }

    private void showRoom(boolean isPrepareData) {
        // Ends any pull still in progress on the room page before the tabs are rebuilt.
        if (viewList.get(1).isRefreshing()) {
            viewList.get(1).onRefreshComplete();
        }
        mProprietorTabLayout.removeAllTabs();
        mProprietorTabLayout.addTab(mProprietorTabLayout.newTab().setText(R.string.building));
        mProprietorTabLayout.addTab(mProprietorTabLayout.newTab().setText(R.string.room));
        titles.clear();
        titles.add(getString(R.string.building));
        titles.add(getString(R.string.room));
        pagerAdapter.notifyDataSetChanged();
        customTabClick();
        if (isPrepareData) {
            // Clearing the list before loading stops the previous building's rooms from showing
            // while the request is running.
            roomPageNo = 1;
            mRoomAdapter.getList().clear();
            mRoomAdapter.notifyDataSetChanged();
            presenter.loadMemberList(buildingId, roomPageNo);
        } else {
            changeBtnBackground(viewList.get(1).getRefreshableView());
        }
    }

    /**
     * Builds all three tabs and shows the member level for the selected room.
     */
    private void showProprietor() {
        mProprietorTabLayout.removeAllTabs();
        mProprietorTabLayout.addTab(mProprietorTabLayout.newTab().setText(R.string.building));
        mProprietorTabLayout.addTab(mProprietorTabLayout.newTab().setText(R.string.room));
        mProprietorTabLayout.addTab(mProprietorTabLayout.newTab().setText(R.string.member));
        titles.clear();
        titles.add(getString(R.string.building));
        titles.add(getString(R.string.room));
        titles.add(getString(R.string.member));
        // Empties the previous room's members first, so the page stays empty until the new result
        // arrives.
        if (mMemberAdapter.getList() != null) {
            mMemberAdapter.getList().clear();
            mMemberAdapter.notifyDataSetChanged();
        }
        pagerAdapter.notifyDataSetChanged();
        customTabClick();
        presenter.loadBoundBuildings(roomId);
    }

    //    根据列表内容高度改变修改按钮背景色
    private void changeBtnBackground(RecyclerView recyclerView) {
        // Posted, so the layout positions and the list's content height are read after the next
        // layout pass.
        mProprietorAllTabLine.post(new Runnable() {
            @Override
            public void run() {
                // If the button's top lies below the end of the list content, the lighter colour
                // is used. Example: tab line bottom 200 plus content height 500 gives 700, and a
                // button top of 900 picks c_F2F4F7; a top of 600 picks c2.
                if (mProprietorChangeBtn.getTop() > (mProprietorAllTabLine.getBottom() + recyclerView.computeVerticalScrollRange())) {
                    mProprietorChangeBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_F2F4F7));
                } else {
                    mProprietorChangeBtn.setBackgroundColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c2));
                }
            }
        });
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the tab index set in customTabClick. Index 0 goes back to buildings and
            // index 1 back to rooms, both without reloading. Index 2, the member tab, is always
            // last and already shown, so it does nothing.
            int index = (int) v.getTag();
            switch (index) {
                case 0:
                    showBuilding(false);
                    break;
                case 1:
                    showRoom(false);
                    break;
            }
        }
    };

    /**
     * Matches the three levels; initData creates this many pages, and fixed indices 0 to 2 are
     * used throughout.
     */
    private static final int TITLE_MAX_COUNT = 3;
    /**
     * Serves the prebuilt pages from viewList. getCount follows titles, so deeper pages are
     * unreachable until their title is added.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RefreshableRecyclerView view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    @Override
    public BindingPresenter createPresenter() {
        return new BuildingModel();
    }

    @Override
    public BindingView createView() {
        return this;
    }

    @Override
    public void getBindBuildingInfoListFailure(String errorMessage) {
        ToastUtils.showCustomToast(getActivity(), errorMessage);
        // Stops the pull-down spinner even on failure, so the building list can be pulled again.
        if (viewList.get(0).isRefreshing()) {
            viewList.get(0).onRefreshComplete();
        }
        changeBtnBackground(viewList.get(0).getRefreshableView());
    }

    @Override
    public void getBindBuildingInfoListSuccess(List<BuildingInfoBean> lists) {
        if (viewList.get(0).isRefreshing()) {
            viewList.get(0).onRefreshComplete();
        }
        // Each building load replaces the whole list. This list does not page.
        mBuildingAdapter.replaceItems(lists);
        changeBtnBackground(viewList.get(0).getRefreshableView());
    }

    @Override
    public void getRoomInfoListFailure(String errorMessage) {
        ToastUtils.showCustomToast(getActivity(), errorMessage);
        // Undoes the pre-increment from a failed pull-up, so the next pull-up asks for the same
        // page again. Page 1 is never lowered.
        if (roomPageNo > 1) {
            roomPageNo--;
        }
        if (viewList.get(1).isRefreshing()) {
            viewList.get(1).onRefreshComplete();
        }
        changeBtnBackground(viewList.get(1).getRefreshableView());
    }

    @Override
    public void getRoomInfoListSuccess(RoomInfoListResponse roomInfoListResponse) {
        if (viewList.get(1).isRefreshing()) {
            viewList.get(1).onRefreshComplete();
        }
        if (roomInfoListResponse != null) {
            // Pages after the first are appended and page 1 replaces the list, so a pull-down
            // never duplicates rows.
            if (roomInfoListResponse.getPageNo() > 1) {
                mRoomAdapter.appendItems(roomInfoListResponse.getRoomInfoList());
            } else {
                mRoomAdapter.replaceItems(roomInfoListResponse.getRoomInfoList());
            }
            // Stops pull-up once the pages cover the total. Example: total 45, page 3, size 20
            // gives 60, which is at least 45, so pull-down only. With page 2 that gives 40, less
            // than 45, so both directions stay on.
            if (roomInfoListResponse.getTotalCount() <= roomInfoListResponse.getPageNo() * roomInfoListResponse.getPageSize()) {
                viewList.get(1).setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            } else {
                // 还有更多数据时恢复上拉加载
                viewList.get(1).setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        // An empty or missing list shows the empty-room row, which the room click listener
        // ignores.
        if (mRoomAdapter.getList() == null || mRoomAdapter.getList().size() == 0) {
            mRoomAdapter.showEmptyRoom();
        }
        changeBtnBackground(viewList.get(1).getRefreshableView());
    }

    @Override
    public void getMemberInfoListSuccess(MemberInfoListResponse memberInfoListResponse) {
        if (memberInfoListResponse != null) {
            // Unlike rooms, members arrive in a single response with no paging.
            mMemberAdapter.setList(memberInfoListResponse.getMemberInfoList());
        }
        if (mMemberAdapter.getList() == null || mMemberAdapter.getList().size() == 0) {
            mMemberAdapter.showEmptyPlaceholder();
        }
        // Measures page 2 for the button colour, since the member page is now the one shown.
        changeBtnBackground(viewList.get(2).getRefreshableView());
    }

    @Override
    public void getMemberInfoListFailure(String errorMessage) {
        ToastUtils.showCustomToast(getActivity(), errorMessage);
        changeBtnBackground(viewList.get(2).getRefreshableView());
    }

    @Override
    public void getRegionListDataSuccess(List<ProjectInfoBean> projectsInfoBeans) {
        // With more than one project the user goes to project selection first. With exactly one,
        // the add screen opens directly for it. A null or empty list does nothing.
        if (projectsInfoBeans != null && projectsInfoBeans.size() > 0) {
            if (projectsInfoBeans.size() > 1) {
                ActivityNavigator.startProjectSelect(mContext, 0);
            } else {
                ActivityNavigator.startServiceProprietorAdd(mContext, projectsInfoBeans.get(0).getProjectId(), projectsInfoBeans.get(0).getProjectName(), true);
            }
        }
    }

    @Override
    public void getRegionListDataFailure(String errorMessage) {
        ToastUtils.showCustomToast(getActivity(), errorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BuildingInfoBean buildingInfoBean) {
        showBuilding(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy to match the register in onQdCreated.
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Together these make sure analytics start and end only once the fragment is both resumed and
     * visible to the user.
     */
    private boolean isVisibleToUser;
    private boolean isResumeDone;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Visibility changes before the first resume are only recorded; onResume starts the page
        // then.
        if (isResumeDone) {
            if (isVisibleToUser) {
                QDAnalysisManager.getInstance().onPageStart("BindingHouseClientList");
            } else {
                QDAnalysisManager.getInstance().onPageEnd("BindingHouseClientList");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the check, so later visibility changes report page start and end
        // directly.
        isResumeDone = true;
        if (isVisibleToUser) {
            QDAnalysisManager.getInstance().onPageStart("BindingHouseClientList");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page only if it was started as visible, which keeps start and end in
        // pairs.
        if (isVisibleToUser) {
            QDAnalysisManager.getInstance().onPageEnd("BindingHouseClientList");
        }
    }
}
