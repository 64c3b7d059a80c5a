/*
 * Drives a workbench screen made of a configurable title and banner, a strip for urged work
 * orders, a grid of services and three task tabs in a ViewPager. onQdCreated reads the
 * create-report permission and the saved recent services and registers on EventBus. initView binds
 * views and builds the grid and tab adapters, setListener wires clicks and pull-to-refresh, and
 * onProcess asks the presenter to load. Results come back through the view callbacks
 * initProjectView and showtoast, and the mIsRefesh flag tells them whether a pull-to-refresh
 * started the load. EventBus events either reload everything or rebuild the grid from the stored
 * recent services.
 */
package com.taldabex.guanjia.homepage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.bumptech.glide.Glide;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.contact_new.activity.SearchContactActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.AppStorageUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.activity.AllServiceActivity;
import com.taldabex.guanjia.homepage.adapter.ServiceListAdapter;
import com.taldabex.guanjia.homepage.adapter.TaskFragmentAdapter;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.wiget.GuideView;
import com.taldabex.guanjia.wiget.RefreshEvent;
import com.taldabex.guanjia.wiget.RefreshLinearLayout;
import com.taldabex.guanjia.wiget.StickyNavLayout;
import com.taldabex.guanjia.common.WorkbenchStatistics;
import com.taldabex.guanjia.homepage.presenter.WorkBenchPresenter;
import com.taldabex.guanjia.homepage.view.WorkBenchView;
import com.selvevio.banner.Banner;
import com.selvevio.banner.ImageLoader;
import com.selvevio.banner.OnBannerListener;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own WorkBenchView, because createView returns this, and as the click listener for
 * the search, create-report and all-services views.
 */
public class WorkBenchFragment extends NewGJBaseFragment<WorkBenchView, WorkBenchPresenter> implements
        WorkBenchView, View.OnClickListener,ServiceListAdapter.AddClickListener {

    private StickyNavLayout mStickyNavLayout;
    private TextView mTvTitle;
    private TextView mTvGrayLine;
    private LinearLayout mLlRemindContainer;
    private TextView mTvRemindNum;
    private View mViewTaskRed;
    private FrameLayout mFlRedPoint;
    private LinearLayout mAllservice;
    private GridView mGvService;
    private Banner banner;
    private TextView mTvSearch;
    private TextView mTvCreatport;
    /**
     * The three task fragments are created with this fragment, so the refresh calls keyed by
     * workIndex reach the same instances that setTaskFragment puts into the pager.
     */
    private MyCreatFragment myCreatFragment = new MyCreatFragment();
    private MyTaskFragment myTaskFragment = new MyTaskFragment();
    private CompletedFragment mCompletedFragment = new CompletedFragment();
    private ViewPager mViewPagerTask;
    private TaskFragmentAdapter mTaskAdapter;
    private TabLayout mTabLayout;
    /**
     * Holds the CRM create-report permission: when empty the create-report button is hidden,
     * otherwise the value is handed to launchCrmBySkipModel on click.
     */
    private String mSkipModule;
    private List<WorkBenchBean.TaskBannerVoListBean> mViewListBeanList = new ArrayList<>();
    private List<WorkBenchBean.ServiceVoListBean> mServiceList = new ArrayList<>();
    /**
     * Backs the service grid; it is passed to ServiceListAdapter in initView and afterwards only
     * changed in place (clear, add, addAll), each time followed by notifyDataSetChanged.
     */
    private List<WorkBenchBean.ServiceVoListBean> mAllUserServiceList;
    private ServiceListAdapter serviceListAdapter;
    /**
     * Index of the visible task page: 0 created by me, 1 my tasks, 2 completed; starts at 1 to
     * match setCurrentItem(1).
     */
    private int workIndex = 1;
    /**
     * Cap on how many services from the full list fill the grid when there are no recent services.
     */
    private static final int SIRVICE_LIST_SIZE = 4;
    List<WorkBenchBean.ServiceVoListBean> serviceVoListBeans = new ArrayList<>();
    /**
     * Tab titles "Created by me", "My tasks", "Completed", in the same order the fragments are
     * added in setTaskFragment.
     */
    private String[] mTabTitle = new String[] {"我创建的", "我的任务", "已完成"};
    private List<WorkBenchBean.ServiceVoListBean> mRecentServiceList = new ArrayList<>();
    /**
     * Set by pull-to-refresh and read then reset by initProjectView and showtoast, so only a
     * refresh makes them reload the visible task list.
     */
    private boolean mIsRefesh = false;
    private GuideView mGuideView;
    private ImageView mIv;
    /**
     * True while the fragment is hidden, so onResume and onPause do not report page start or end
     * again after onHiddenChanged already did.
     */
    private boolean isPageEnd = false;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_work_bench2;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Both values are read before initView runs, because initView uses them to set the
        // create-report button and to build the grid adapter.
        mSkipModule = UserInfoUtils.getInstance().getCrmCreateReportPermission();
        mAllUserServiceList = UserInfoUtils.getInstance().getRecentServiceList();

        // Falls back to an empty list so the size, clear and addAll calls later never meet null.
        if (mAllUserServiceList == null) {
            mAllUserServiceList = new ArrayList<>();
        }
        // Registered here and unregistered in onDestroy, so Event receives events for the whole
        // life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        banner = (Banner) findViewById(R.id.banner);
        mViewTaskRed = findViewById(R.id.view_task_red);
        mFlRedPoint = (FrameLayout) findViewById(R.id.fl_red_point);
        mTvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        mTvGrayLine = (TextView) findViewById(R.id.tv_gray_line);
        mLlRemindContainer = (LinearLayout) findViewById(R.id.ll_remind_container);
        mTvRemindNum = (TextView) findViewById(R.id.tv_remind_num);
        mStickyNavLayout = (StickyNavLayout) findViewById(R.id.stic);
        mAllservice = (LinearLayout) findViewById(R.id.ll_allservice);
        mGvService = (GridView) findViewById(R.id.gv_service);
        mViewPagerTask = (ViewPager) findViewById(R.id.vp_task);
        mTvSearch = (TextView) findViewById(R.id.tv_left);
        mTvCreatport = (TextView) findViewById(R.id.tv_right);
        mTvSearch.setBackground(AppContextUtils.getDrawableById(R.drawable.gj_search_icon));
        mTvCreatport.setBackground(AppContextUtils.getDrawableById(R.drawable.gj_creatreport_icon));
        // An empty or null permission hides the create-report button.
        if (TextUtils.isEmpty(mSkipModule)) {
            mTvCreatport.setVisibility(View.GONE);
        } else {
            mTvCreatport.setVisibility(View.VISIBLE);
        }
        // With no config or no task page config, the default title is used and the banner is
        // shown; with one, the banner shows only when its display flag is true, and the title
        // changes only for a non-empty display name, otherwise the layout text stays.
        AppConfigBean.CustomConfig appCustomConfig = UserInfoUtils.getInstance().getAppCustomConfig();
        if (appCustomConfig != null && appCustomConfig.getTaskPage() != null) {
            if (appCustomConfig.getTaskPage().getTaskBanner() != null && appCustomConfig.getTaskPage().getTaskBanner().getDisplay()) {
                banner.setVisibility(View.VISIBLE);
                mTvGrayLine.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
                mTvGrayLine.setVisibility(View.GONE);
            }
            if (appCustomConfig.getTaskPage().getTaskName() != null) {
                String displayName = appCustomConfig.getTaskPage().getTaskName().getDisplayName();

                if (!TextUtils.isEmpty(displayName)) {
                    mTvTitle.setText(displayName);
                }
            }
        } else {
            mTvTitle.setText(Util.getString(R.string.workbench_title));
            banner.setVisibility(View.VISIBLE);
            mTvGrayLine.setVisibility(View.VISIBLE);
        }

        mTabLayout = (TabLayout) findViewById(R.id.tl_task_type);
        // The adapter gets mAllUserServiceList itself, which is why the list is later edited in
        // place rather than replaced.
        serviceListAdapter = new ServiceListAdapter(getActivity(), mAllUserServiceList,this);
        mGvService.setAdapter(serviceListAdapter);

        // Must run after mTabLayout and mViewPagerTask are bound above, since it attaches the
        // pager to the tabs.
        setTaskFragment();

    }

    @Override
    protected void onProcess() {
        // The loading dialog is dismissed by clearDialogs in whichever callback, initProjectView
        // or showtoast, the load ends in.
        showLoading();
        presenter.loadWorkBench();
    }

    @Override
    protected void setListener() {
        mTvSearch.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvCreatport.setOnClickListener(this);
        mAllservice.setOnClickListener(this);

        mViewPagerTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept so a refresh reloads only the task list on screen.
                workIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The stick-state callbacks only write to the log.
        mStickyNavLayout.setOnStickStateChangeListener(new StickyNavLayout.OnStickStateChangeListener() {
            @Override
            public void onStickStateChanged(boolean stuck) {
                LogUtil.d("------>>>>>" + stuck);
            }

            @Override
            public void onScrolled(float fractionScrolled) {
                LogUtil.d("------>>>>>" + fractionScrolled);
            }
        });

        // Marks the load as a refresh, empties the cached lists and reloads; initProjectView then
        // ends the refresh animation and reloads the visible tab.
        mStickyNavLayout.setOnRefreshListener(new RefreshLinearLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsRefesh = true;
                if (mServiceList != null) {
                    mServiceList.clear();
                }
                if (serviceVoListBeans != null) {
                    serviceVoListBeans.clear();
                }
                if (mViewListBeanList != null) {
                    mViewListBeanList.clear();
                }
                if (presenter != null) {
                    presenter.loadWorkBench();

                }
            }
        });

        mGvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entity is taken before the double-click guard; a second tap within the
                // guard's window is dropped, so the click is neither reported nor launched twice.
                WorkBenchBean.ServiceVoListBean.EntityBean entity = serviceListAdapter.getItem(position).getEntity();
                if (AppStorageUtils.isDoubleClick()) {
                    return;
                }
                // Reports the service click, then opens the entity through PluginLauncher.
                WorkbenchStatistics.reportWorkbenchServiceClick(entity,true);
                PluginLauncher.launchEntity(getActivity(),entity);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles all tabs so only the newly selected label is bold, keeping 25 dip
                // margins on each side.
                setIndicator(mTabLayout,25,25,tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The adapter's add callback does nothing here.
     */
    @Override
    public void addClick(View view) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: all services opens AllServiceActivity, the right button opens the
        // CRM module for mSkipModule, the left button opens contact search.
        switch (view.getId()) {
            case R.id.ll_allservice:
                Intent allServiceIntent = new Intent(getActivity(), AllServiceActivity.class);
                startActivity(allServiceIntent);
                break;


            case R.id.tv_right:

                PluginLauncher.launchCrmBySkipModel(mSkipModule);
                break;
            case R.id.tv_left:
                Intent intent = new Intent(getActivity(), SearchContactActivity.class);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * 有最近使用的服务时显示这些服务，没有时显示全部服务中的前4个
     */
    @Override
    public void initProjectView(WorkBenchBean bean) {
        // After a pull-to-refresh, ends the refresh animation and reloads only the visible tab;
        // for the my-tasks tab it also hides the red dot.
        if (mIsRefesh) {
            mStickyNavLayout.completeRefresh();
            if (workIndex == 0) {
                myCreatFragment.refreshTaskList();
            } else if (workIndex == 1) {
                setRedPoint(false);
                myTaskFragment.refreshTaskList();
            } else {
                mCompletedFragment.refreshTaskList();
            }
        }
        // Reset in every case so a later plain load is not treated as a refresh.
        mIsRefesh = false;
        clearDialogs();
        mStickyNavLayout.closeRefresh();
        // A response with no services keeps the previous mServiceList, which is then stored as the
        // full service list.
        if (CheckUtils.hasItems(bean.getServiceVoList())) {
            mServiceList = bean.getServiceVoList();
        }
        if (mServiceList != null && mServiceList.size() > 0) {
            UserInfoUtils.getInstance().setAllServiceList(mServiceList);
        }

        // A positive urged count shows the strip with the count in the text, for example 3 gives
        // "You have 3 urged work orders, go look"; zero or less hides it.
        if (bean.getCuiBanCount() > 0) {
            mLlRemindContainer.setVisibility(View.VISIBLE);
            mTvRemindNum.setText("您有" + bean.getCuiBanCount() + "条被催办工单，去看看");
        } else {
            mLlRemindContainer.setVisibility(View.GONE);
        }

        // The banner list is replaced by the response; a null list skips the banner setup, so the
        // banner keeps what it last showed.
        mViewListBeanList = bean.getTaskBannerVoList();
        if (mViewListBeanList != null) {
            initProjectViewFragment(mViewListBeanList);
        }
        // Keeps the recent services whose id is still in the full list, in full-list order.
        // Example: full ids A,B,C,D,E and recent C,X gives C. If nothing matches, for example
        // recent X only, the recent list stays unchanged. A recent entry whose id appears twice
        // adds the full-list item twice.
        List<WorkBenchBean.ServiceVoListBean> sameServiceId = new ArrayList<>();
        if (mServiceList != null) {
            for (int i = 0; i < mServiceList.size(); i++) {
                if (mAllUserServiceList.size() > 0) {
                    for (int j = 0; j < mAllUserServiceList.size(); j++) {
                        if (mServiceList.get(i).getServiceId().equals(mAllUserServiceList.get(j).getServiceId())) {
                            sameServiceId.add(mServiceList.get(i));
                        }
                    }
                }
            }
            if (CheckUtils.hasItems(sameServiceId)) {
                mAllUserServiceList.clear();
                mAllUserServiceList.addAll(sameServiceId);
            }


            if (mAllUserServiceList.size() > 0) {
                UserInfoUtils.getInstance().setRecentServiceList(mAllUserServiceList);
            }

            // With no recent services the grid takes the first four of the full list: six services
            // give the first four, three give all three.
            if (mAllUserServiceList.size() == 0) {
                if (mServiceList.size() > SIRVICE_LIST_SIZE) {
                    for (int i = 0; i < SIRVICE_LIST_SIZE; i++) {
                        mAllUserServiceList.add(mServiceList.get(i));
                    }
                } else {
                    mAllUserServiceList.addAll(mServiceList);
                }
            }
            // Stored again and the grid redrawn, so what is shown and what is saved stay the same.
            UserInfoUtils.getInstance().setRecentServiceList(mAllUserServiceList);
            serviceListAdapter.notifyDataSetChanged();
        }

        // The guide shows while the preference "workbenchGuide" is 0 and the fragment is visible;
        // clicking the guide sets it to 1.
        int workbench = DefaultSpUtils.getInstance().getInt("workbenchGuide", 0);
        if (workbench == 0 && !isHidden()) {
            initGuide();
        }
    }

    @Override
    public void showtoast(String text) {
        // Runs the same one-time guide check as initProjectView.
        int workbench1 = DefaultSpUtils.getInstance().getInt("workbenchGuide", 0);
        if (workbench1 == 0 && !isHidden()) {
            initGuide();
        }
        clearDialogs();
        ToastUtils.showLongToast(mContext, text);
        // On a refresh the visible tab still reloads; on a first load the banner and its divider
        // are hidden.
        if (mIsRefesh) {
            if (workIndex == 0) {
                myCreatFragment.refreshTaskList();
            } else if (workIndex == 1) {
                setRedPoint(false);
                myTaskFragment.refreshTaskList();
            } else {
                mCompletedFragment.refreshTaskList();
            }
        } else {
            banner.setVisibility(View.GONE);
            mTvGrayLine.setVisibility(View.GONE);
        }
        mIsRefesh = false;
    }

    @Override
    public void setRefreshClose() {
        // Closes the refresh header without any other change.
        mStickyNavLayout.closeRefresh();
    }


    /**
     * Banner image loader that loads each banner path with Glide; it uses the application context,
     * so the request is tied to the application rather than to this fragment.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context.getApplicationContext()).load(path).into(imageView);


        }

    }

    /**
     * An empty list leaves the banner as it is; otherwise three parallel lists of url, title and
     * subtitle are built with the same index per banner.
     */
    private void initProjectViewFragment(final List<WorkBenchBean.TaskBannerVoListBean> banners) {
        if (banners.size() > 0) {
            List list = new ArrayList<String>();
            List titleList = new ArrayList<String>();
            List descpList = new ArrayList<String>();

            for (int i = 0; i < banners.size(); i++) {
                // The check comes before the add, so at most 101 banners are taken; for example
                // 150 entries give 101.
                if (list.size() > 100) {
                    break;
                }
                list.add(banners.get(i).getBannerUrl());
                titleList.add(banners.get(i).getBannerTitle());
                descpList.add(banners.get(i).getBannerSubTitle());
            }
            // Configures the banner with a page margin of 28, the texts, the Glide loader and a
            // click handler, then starts it.
            banner.setPageMargin(28)
                    .setImages(list)
                    .setQdBannerTitles(titleList)
                    .setQdBannerSubTitles(descpList)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The position is checked against the captured list before use, so an
                            // index past its end does nothing.
                            if (banners != null && banners.size() > position) {
                                WorkBenchBean.TaskBannerVoListBean bean = banners.get(position);
                                String bannerSkipModel = bean.getBannerSkipModel();
                                // Page types 1001, 1002 and 1003 each send their own statistics
                                // event; any other type sends none, and the skip model is launched
                                // in every case.
                                switch (bean.getPageType()) {
                                    case 1001:
                                        QdStatistics.INSTANCE.onEvent("event_Workbench_personalDataDetailsClcik", "Workbench_personalDataDetailsClcik", null, null);
                                        break;
                                    case 1002:
                                        QdStatistics.INSTANCE.onEvent("event_Workbench_communityDataDetailsClick", "Workbench_communityDataDetailsClick", null, null);
                                        break;
                                    case 1003:
                                        QdStatistics.INSTANCE.onEvent("event_Workbench_projectViewDetailsClcik", "Workbench_projectViewDetailsClcik", null, null);
                                        break;
                                    default:
                                        break;
                                }
                                PluginLauncher.launchBySkipModel(getActivity(), bannerSkipModel);
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Bolds the label of the tab at position and makes every tab exactly as wide as its label,
     * with leftDip and rightDip as side margins. It reads the private fields "slidingTabIndicator" and
     * "textView" of TabLayout and its tab views by name (their names in design 28.0.0), so it is tied
     * to those internal names.
     */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip,int position) {
        // Each reflective step catches only its own checked exception and prints it, then goes on
        // with whatever value it got.
        Class c = tabLayout.getClass();
        Field field = null;
        try {
            field = c.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            field.setAccessible(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        LinearLayout ll = null;
        try {
            ll = (LinearLayout) field.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // One pass per tab view inside the indicator strip.
        for(int i=0;i<ll.getChildCount();i++){
            View tabView = ll.getChildAt(i);
            Field mTextViewField = null;
            try {
                mTextViewField = tabView.getClass().getDeclaredField("textView");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            mTextViewField.setAccessible(true);
            TextView mTextView = null;
            try {
                mTextView = (TextView) mTextViewField.get(tabView);
                // Only the tab at position gets a bold label; every other tab is set back to
                // normal.
                if(i == position){

                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }else{

                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }catch (IllegalAccessException e){
                e.printStackTrace();
            }
            // Padding is removed so the tab's width can equal its label's width.
            tabView.setPadding(0, 0, 0, 0);
            // A label not yet laid out has width 0; measure(0,0) passes UNSPECIFIED specs, so the
            // measured width is the label's natural width.
            int width = mTextView.getWidth();
            if (width == 0) {
                mTextView.measure(0,0);
                width = mTextView.getMeasuredWidth();
            }
            // Converts dip to pixels with the system display metrics, for example 25 dip at
            // density 3.0 gives 75 pixels.
            int leftDis = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int rightDis = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            // The 0 width given here is replaced by the label width below, and the margins are
            // added on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            params.width = width;
            params.leftMargin = leftDis;
            params.rightMargin = rightDis;

            tabView.setLayoutParams(params);

            tabView.invalidate();
        }
    }

    private void setTaskFragment() {
        // Fragments are added in the same order as mTabTitle, so page index, tab title and
        // workIndex agree.
        mTaskAdapter = new TaskFragmentAdapter(getChildFragmentManager(),mTabTitle);
        mTaskAdapter.addFragment(myCreatFragment);
        mTaskAdapter.addFragment(myTaskFragment);
        mTaskAdapter.addFragment(mCompletedFragment);
        mViewPagerTask.setAdapter(mTaskAdapter);
        // Builds the tabs from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPagerTask);
        // Posted so it runs after layout, when the tab views exist and the label widths can be
        // read; it bolds tab 1, the page selected below.
        mTabLayout.post(new Runnable() {
            @Override
            public void run () {
                setIndicator(mTabLayout, 25, 25,1);
            }
        });
        // Opens on "My tasks", matching the initial workIndex of 1.
        mViewPagerTask.setCurrentItem(1);
    }


    /**
     * Shows or hides the red dot on the task area; refreshing the my-tasks tab always hides it.
     */
    public void setRedPoint(boolean isShow){
        if (isShow) {
            mViewTaskRed.setVisibility(View.VISIBLE);
        } else {
            mViewTaskRed.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread. "refresh" reloads without setting mIsRefesh, so the task lists
     * are not reloaded; "notyfyservice" rebuilds the grid; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final RefreshEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case "refresh":
                presenter.loadWorkBench();
                break;
            case "notyfyservice":
                notifyRecentService();
                break;
            default:
                break;
        }
    }

    @Override
    public WorkBenchPresenter createPresenter() {
        return new WorkBenchPresenter();
    }

    @Override
    public WorkBenchView createView() {
        return this;
    }

    /**
     * Returns early while a guide is already showing, so it is never built twice.
     */
    public void initGuide(){
        if (mGuideView != null) {
            return;
        }
        WeakReference<Activity> reference = new WeakReference<>(getActivity());
        mIv = new ImageView(reference.get());
        mIv.setImageResource(R.drawable.gj_guide_shape_workbench);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mIv.setLayoutParams(params);
        // Points the guide at the red-dot frame with the custom image placed to the left and above
        // it.
        mGuideView = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(mFlRedPoint)
                .setCustomGuideView(mIv)
                .setRadius(5)
                .setDirection(GuideView.Direction.LEFT_TOP)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setBgColor(R.color.shadow)
                .setGuideColor(com.selvevio.sdk.R.color.c2)
                .setOffset(80,-80)
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        // Hides the guide, stores 1 so it never appears again, and drops the
                        // references so initGuide could build a new guide.
                        mGuideView.hide();
                        DefaultSpUtils.getInstance().putInt("workbenchGuide",1);

                        mGuideView = null;
                        mFlRedPoint = null;
                        mIv = null;
                    }
                })
                .build();
        mGuideView.show();
    }

    /**
     * Rebuilds the grid from the stored recent services, without checking them against the full
     * list as initProjectView does.
     */
    public void notifyRecentService() {

        mRecentServiceList = UserInfoUtils.getInstance().getRecentServiceList();

        // With none stored, it falls back to the first four of the full list, or all of it when
        // there are four or fewer.
        if (mRecentServiceList == null || mRecentServiceList.size() == 0) {
            mAllUserServiceList.clear();
            if (mServiceList.size() > SIRVICE_LIST_SIZE) {
                for (int i = 0; i < SIRVICE_LIST_SIZE; i++) {
                    mAllUserServiceList.add(mServiceList.get(i));
                }
            } else {
                mAllUserServiceList.addAll(mServiceList);
            }

        } else {
            mAllUserServiceList.clear();
            mAllUserServiceList.addAll(mRecentServiceList);
        }

        serviceListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onQdCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page end and start for statistics follow show and hide, and isPageEnd records the state
        // for onResume and onPause.
        if (hidden){
            QdStatistics.INSTANCE.onPageEnd("Workbench",null);
            isPageEnd=true;
        }else{
            QdStatistics.INSTANCE.onPageStart("Workbench",null);
            isPageEnd=false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start only when the fragment is not hidden.
        if (!isPageEnd) {
            QdStatistics.INSTANCE.onPageStart("Workbench", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports page end only when the fragment is not hidden.
        if (!isPageEnd) {
            QdStatistics.INSTANCE.onPageEnd("Workbench");
        }
    }
}
