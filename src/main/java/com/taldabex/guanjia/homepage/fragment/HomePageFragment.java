/*
 * Drives the home screen: it shows any cached home data at once, asks the presenter for fresh
 * data, and on success pushes one HomePageBean through updateViews, which refreshes the user
 * header, the manager or employee statistics card, the task-card pager and the paged service
 * icons, then caches the bean and tries to start a guide mask. Guide masks pass several gates
 * (fragment resumed, home tab selected, a dialog event allowing masks, data present) plus a lock
 * that only an EventBus mask event releases, and each mask is shown once per flag in default
 * SharedPreferences. A rest toggle, allowed only while the IM connection is up, goes through the
 * presenter and on success sets IM quiet hours and resizes the top background. Lifecycle callbacks
 * also send page start and end events to the analytics manager, with a 300 ms guard against
 * counting twice.
 */
package com.taldabex.guanjia.homepage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.contact_new.activity.SearchContactActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.cache.HomeDataCache;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.homepage.view.HomePageView;
import com.taldabex.guanjia.home.bean.DialogEventBean;
import com.taldabex.guanjia.home.bean.MaskEventBean;
import com.taldabex.guanjia.home.bean.RegionConfigBean;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.homepage.adapter.HomeEmployeeItemAdapter;
import com.taldabex.guanjia.homepage.adapter.HomeManagerItemAdapter;
import com.taldabex.guanjia.homepage.adapter.TaskCardFragmentAdapter;
import com.taldabex.guanjia.homepage.bean.EmployeeItemBean;
import com.taldabex.guanjia.homepage.bean.HomeDataHandler;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.homepage.bean.ManagerItemBean;
import com.taldabex.guanjia.homepage.bean.ServiceBean;
import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.homepage.presenter.HomePagePresenter;
import com.taldabex.guanjia.login.utils.UserLogoutManager;
import com.taldabex.guanjia.mine.activity.MakeMoneyActivity;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.wiget.RestConfirmDialog;
import com.taldabex.guanjia.wiget.wheelview.ProjSelectDialog;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.WhiteRefreshHeader;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.CustomMakeMoneyButton;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.AppUtils;
import com.selvevio.sdk.utils.ScreenUtil;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomePageFragment extends HomeAdaptFragment<HomePageView, HomePagePresenter> implements HomePageView, View.OnClickListener {
    public static final String TAG = HomePageFragment.class.getSimpleName();
    /**
     * Matches the tab index 0 that notifyShowTabIndex treats as the home page being selected.
     */
    public static final int index = 0;
    /**
     * Service icons per pager page; updateServiceIcon divides the icon count by this and rounds up
     * to get the page count.
     */
    private static final int MAX_SERVICE_ICON_PER_PAGE = 8;
    //页面统计生命周期的最小间隔(毫秒)
    private static final long analysisThreshold = 300;
    //任务卡片页数: 无创建报告权限时为PAGE_COUNT_2, 有权限时为PAGE_COUNT_3
    private final static int PAGE_COUNT_2 = 2;
    private final static int PAGE_COUNT_3 = 3;
    /**
     * Each of these three keys is both the SharedPreferences flag read by getCachedValueBySpKey
     * and the action string passed to ActivityNavigator.startMask and matched in onMaskEvent; a
     * true flag means that mask is skipped.
     */
    private static final String SP_KEY_HOMEPAGE_STAFF_TOP = "SP_KEY_HOMEPAGE_STAFF_TOP";
    private static final String SP_KEY_HOMEPAGE_MANAGER_MONTH = "SP_KEY_HOMEPAGE_MANAGER_MONTH";
    private static final String SP_KEY_HOMEPAGE_CARD = "SP_KEY_HOMEPAGE_CARD";
    /**
     * Default preferences set in onQdCreated; getCachedValueBySpKey reads this field, so no mask
     * check may run before that call.
     */
    private SharedPreferences sharedPreferences;
    private ImageView ivTopBg;
    private LinearLayout llTitle;
    //搜索按钮
    private LinearLayout llSearch;
    private ImageView ivRest;
    private LinearLayout llRest;
    private ImageView ivAvatar;
    //当前时间、姓名信息
    private TextView tvCurrentTime;
    private TextView tvName;
    //业务经理视图
    private CardView cvManager;
    private TextView tvXiaoQuName;
    private ImageView ivXiaoQuArrow;
    private RadioGroup rgManager;
    private RadioButton rbMonth;
    private RadioButton rbYear;
    private RecyclerView rvManagerMonth;
    private RecyclerView rvManagerYear;
    //普通员工视图
    private CardView cvEmployee;
    private RecyclerView rvEmployee;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView nestedScrollView;
    private ViewPager vpTaskCard;
    private TaskCardFragmentAdapter taskCardAdapter;
    /**
     * The adapters built in onQdCreated hold these two lists, so updates clear and refill them in
     * place and then call notifyDataSetChanged.
     */
    private List<Fragment> taskCardFragments;
    /**
     * Read once in onQdCreated; empty or null gives two task-card pages, any other value gives
     * three.
     */
    private String createReportPermission;
    private ViewPager vpServiceIcon;
    private List<Fragment> serviceIconFragments;
    //指示器
    private LinearLayout llIndicator;
    //被踢下线提示弹窗
    private Dialog imOfflineDialog;
    private TaskCardFragmentAdapter serviceIconAdapter;
    private ImageView ivMakeMoneyBgPreview;
    /**
     * Shared with employeeItemAdapter once it is built; updateRoleDataUI clears and refills this
     * same list so the existing adapter sees the new items.
     */
    List<EmployeeItemBean> employeeItemBeanList = new ArrayList<>();
    private HomeEmployeeItemAdapter employeeItemAdapter;
    //业务经理: 0 月度数据, 1 年度数据
    private int managerDataCurrentIndex;
    //首页数据
    private HomePageBean homePageBean;
    private RestConfirmDialog restConfirmDialog;
    private ProjSelectDialog mngProjSelectDialog;
    //管家小区的区域id
    private String mngRegionId;
    //管家小区的区域列表
    private List<HomePageBean.RegionTreeVo> mngRegionTreeVoList;
    //管家发起赚钱按钮
    private CustomMakeMoneyButton btnMakeMoney;
    /**
     * Set by showMask before a mask is requested and cleared only in onMaskEvent, so at most one
     * mask request is pending at a time.
     */
    private boolean maskLocked = false;
    //主页是否被选中
    private boolean isHomePageSelected;
    //Fragment是否可见
    private boolean isFragmentVisible;
    //主页是否可以显示遮罩
    private boolean isMainPageAllowShowMask;
    //数据统计页面生命周期开始的时间戳
    private long onResumeTimeStamp;
    //页面统计是否已结束
    private boolean isPageEnd;
    /**
     * True when the server reports rest status 1; exitRestListener reads it to choose between
     * asking to start rest and ending rest directly.
     */
    private boolean restStatus = false;
    /**
     * Base height in pixels of the top background, set by updateRestViewStatus or, if still 0, by
     * the first header drag; onHeaderMoving adds the pull offset to it.
     */
    private int ivTopBgHeight;
    /**
     * Shared by ivRest and, while resting, llRest. The toggle is attempted only when the IM
     * connection is CONNECTED; no network gives a retry toast, a kick from another client opens
     * the re-login dialog, and any other status gives a failure toast.
     */
    private View.OnClickListener exitRestListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RongIMClient.ConnectionStatusListener.ConnectionStatus currentConnectionStatus = RongIM.getInstance().getCurrentConnectionStatus();
            if (RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE.getValue() == currentConnectionStatus.getValue()) {
                ToastUtils.showShortToast(mContext, "当前网络状况不佳, 请稍后重试");
            } else if (RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue() == currentConnectionStatus.getValue()) {
                showImOfflineDialog();
            } else if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue() == currentConnectionStatus.getValue()) {
                // Starting rest needs confirmation through showRestDialog; ending rest is sent
                // straight to the presenter.
                if (!restStatus) {
                    showRestDialog();
                } else {
                    presenter.saveRestResult(false);
                }
            } else {
                ToastUtils.showShortToast(mContext, "设置失败, 请稍后重试");
            }
        }
    };
    /**
     * Turns a HomePageBean into the item lists for the manager month and year grids or for the
     * employee grid.
     */
    private HomeDataHandler homeDataHandler = new HomeDataHandler();

    /**
     * 从sp里面根据key获取对应的值
     */
    private boolean getCachedValueBySpKey(String key) {
        // Returns false when the key was never written, so a mask with no stored flag counts as
        // not yet shown.
        return sharedPreferences.getBoolean(key, false);
    }

    @Override
    public void dismissLoadingDialog() {
        // The presenter's loading indicator is closed by clearing every dialog the base fragment
        // tracks.
        clearDialogs();
    }

    /**
     * Loads data for the region in mngRegionId, which stays null until manager data arrives or the
     * region picker sets it; isShow is passed on unchanged, false from pull-to-refresh and true
     * from the region picker.
     */
    public void getHomePageData(boolean isShow) {
        if (presenter != null) {
            presenter.loadHomePageData(mngRegionId, isShow);
        }
    }

    @Override
    public void getHomePageDataFailure(ApiException e) {
        // Both finish calls run on failure too, so the refresh header never stays stuck; the error
        // text is shown only when it is non-empty.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showCustomToast(getActivity(), e.getMessage());
        }
    }

    @Override
    public void getHomePageDataSuccess(HomePageBean data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // lastRegionId keeps the served region for the grid adapters and the employee statistics
        // request, which read getLastRegionId during updateViews.
        data.setLastRegionId(data.getRegionId());
        // updateViews stores data in homePageBean and, for managers, copies getRegionId into
        // mngRegionId, so this call must come before the region id is blanked.
        updateViews(data);
        // Blanking the region id also changes the object now held in homePageBean, since it is the
        // same instance; the bean saved next carries an empty region id and only lastRegionId
        // keeps the region.
        data.setRegionId("");
        //数据保存
        HomeDataCache.getInstance().saveHomePage(data);
        // Fresh data may be what the homePageBean gate in showMask was waiting for, so a mask is
        // tried here.
        showMask();
    }

    /**
     * 获取设置免打扰回调成功
     */
    @Override
    public void getSaveRestResultSuccess(UserSettingBean updateUserSettingBean) {
        // A missing body or settings object leaves the current rest state and the views untouched.
        if (updateUserSettingBean == null || updateUserSettingBean.getHkUserSettingPO() == null) {
            return;
        }
        // Rest status 1 means resting; any other value means not resting.
        restStatus = 1 == updateUserSettingBean.getHkUserSettingPO().getRestStatus();
        updateRestStatus(restStatus);
        ToastUtils.showShortToast(mContext, restStatus ? "休息状态已开启" : "休息状态已结束");

        //真正修改免打扰成功 --> 埋点
        Map<String, String> map = new HashMap<>();
        // The logged value is inverted relative to the flag: starting rest logs switch 0, ending
        // rest logs switch 1.
        map.put("switch", restStatus ? "0" : "1");
        QDAnalysisManager.getInstance().onEvent("event_HomePage_rest", map);
    }

    @Override
    public void getSaveRestResultFailure(ApiException e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showShortToast(mContext, e.getMessage());
        }
    }

    @Override
    public void handleRegionConfig(final RegionConfigBean config) {
        // The button appears only when a config exists and grants the permission; a null config or
        // no permission hides it.
        if (null != config && config.hasMakingMoneyPermission()) {
            btnMakeMoney.setVisibility(View.VISIBLE);
            //加载动画icon
            if (btnMakeMoney.getMoneyIconImageView() != null) {
                ImageManager.displayImage(mContext, config.getMoneyIcon(), btnMakeMoney
                        .getMoneyIconImageView(), R.drawable.shape_transparent, R.drawable.shape_transparent);
            }
            //加载动态内容页面显示的背景图像
            ImageManager.displayImage(mContext, config.getMoneyImg(), ivMakeMoneyBgPreview);

            // The listener captures config, so each call replaces it with one bound to the latest
            // config.
            btnMakeMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QDAnalysisManager.getInstance().onEvent("event_HomePage_PartnerEntrance");
                    Intent intent = new Intent(getActivity(), MakeMoneyActivity.class);
                    intent.putExtra("INTENT_MONEY_BG", config.getMoneyImg());
                    intent.putExtra("INTENT_MONEY_URL", config.getMoneyUrl());
                    startActivity(intent);
                }
            });
        } else {
            btnMakeMoney.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView() {
        ivTopBg = (ImageView) findViewById(R.id.iv_top_bg);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        ivRest = (ImageView) findViewById(R.id.iv_rest);
        llRest = (LinearLayout) findViewById(R.id.ll_rest);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        tvName = (TextView) findViewById(R.id.tv_name);
        initEmployeeView();
        initManagerView();
        //声明SmartRefreshLayout
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rsv_refresh);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        //任务卡片
        vpTaskCard = (ViewPager) findViewById(R.id.vp_task_card);
        vpServiceIcon = (ViewPager) findViewById(R.id.vp_service_icon);
        llIndicator = (LinearLayout) findViewById(R.id.ll_indicator);
        //赚钱按钮
        btnMakeMoney = (CustomMakeMoneyButton) findViewById(R.id.btn_make_money);
        //赚钱按钮点击预览展开背景图像
        ivMakeMoneyBgPreview = (ImageView) findViewById(R.id.iv_make_money_bg_preview);

        // setView attaches taskCardAdapter and serviceIconAdapter to the pagers, so onQdCreated
        // must already have built them before initView runs.
        initRefreshLayout();
        layoutTitleLayout();
        setView();
    }

    /**
     * 初始化员工视图
     */
    private void initEmployeeView() {
        cvEmployee = (CardView) findViewById(R.id.cv_employee);
        rvEmployee = (RecyclerView) findViewById(R.id.rv_employee);
    }

    /**
     * 初始化业务经理视图
     */
    private void initManagerView() {
        cvManager = (CardView) findViewById(R.id.cv_manager);
        tvXiaoQuName = (TextView) findViewById(R.id.tv_xiaoqu_name);
        ivXiaoQuArrow = (ImageView) findViewById(R.id.iv_xiaoqu_arrow);
        rgManager = (RadioGroup) findViewById(R.id.rg_manager);
        rbMonth = (RadioButton) findViewById(R.id.rb_month);
        rbYear = (RadioButton) findViewById(R.id.rb_year);
        rvManagerMonth = (RecyclerView) findViewById(R.id.rv_manager_month);
        rvManagerYear = (RecyclerView) findViewById(R.id.rv_manager_year);
    }

    @Override
    protected void onProcess() {
        // The presenter starts its work first, then any cached bean is rendered at once so the
        // page is not blank while the network result is pending; a null cache leaves the views
        // empty until getHomePageDataSuccess.
        presenter.start();
        //先显示缓存
        HomePageBean cache = HomeDataCache.getInstance().getHomePageCache();
        if (null != cache) {
            updateViews(cache);
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Preferences, both page lists and their adapters are set up here; the adapters keep these
        // lists for the fragment's life, and both use the child fragment manager.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        //任务卡片与服务图标的页面列表
        taskCardFragments = new ArrayList<>();
        serviceIconFragments = new ArrayList<>();
        //构建适配器
        taskCardAdapter = new TaskCardFragmentAdapter(getChildFragmentManager(), taskCardFragments);
        serviceIconAdapter = new TaskCardFragmentAdapter(getChildFragmentManager(), serviceIconFragments);
        // Read only here, so a permission change takes effect the next time the fragment is
        // created.
        createReportPermission = UserInfoUtils.getInstance().getCrmCreateReportPermission();
        // Registration here is matched by unregisterEvent in onDestroy; a failure in either is
        // only printed.
        registerEvent();
    }

    @Override
    protected void setListener() {
        ivRest.setOnClickListener(exitRestListener);
        //header 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh reloads the current region with isShow false.
                getHomePageData(false);
            }
        });
        //刷新header的监听器
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader header, int headerTranslationViewOffset, int extendViewOffset) {
                super.onHeaderReleased(header, headerTranslationViewOffset, extendViewOffset);
            }
            @Override
            public void onHeaderStartAnimator(com.scwang.smartrefresh.layout.api.RefreshHeader header, int footerTranslationViewOffset, int extendViewOffset) {
                super.onHeaderStartAnimator(header, footerTranslationViewOffset, extendViewOffset);
            }
            @Override
            public void onHeaderFinish(com.scwang.smartrefresh.layout.api.RefreshHeader headerComponent, boolean change) {
                super.onHeaderFinish(headerComponent, change);
            }
            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(refreshHeader, isDragging, percent, offset, headerHeight, extendHeight);
                //随下拉偏移调整顶部背景图的高度
                if (ivTopBgHeight == 0) {
                    ivTopBgHeight = ivTopBg.getHeight();
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTopBg.getLayoutParams();
                layoutParams.height = ivTopBgHeight + offset;
                ivTopBg.setLayoutParams(layoutParams);
            }
        });
        //指示器监听事件
        vpServiceIcon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                //指示器
                int count = llIndicator.getChildCount();
                if (position < count) {
                    for(int j = 0; j < count; j++) {
                        ImageView iv_h = (ImageView) llIndicator.getChildAt(j);
                        if (j == position) {
                            iv_h.setImageResource(R.drawable.shape_home_indicator_selected);
                        } else {
                            iv_h.setImageResource(R.drawable.shape_home_indicator_un_selected);
                        }
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Both views route to onClick, which switches on the view id.
        llSearch.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
    }

    /**
     * Wires the month/year switch, selects month and hands both pagers their adapters.
     */
    private void setView() {
        //月度/年度切换
        rgManager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // managerDataCurrentIndex is set before the null check, so a switch made before
                // data arrives still decides which figure updateUserInfoUI shows later.
                if (checkedId == R.id.rb_month) {
                    managerDataCurrentIndex = 0;
                    if (homePageBean != null) {
                        // The header text is rebuilt with the month or year figure and only the
                        // matching grid is shown; both steps are skipped while homePageBean is
                        // null, but the analytics event still fires.
                        String genderStr = homePageBean.isFemale() ? getString(R.string.home_page_female) : getString(R.string.home_page_male);
                        String mngInfoStr = String.format(getString(R.string.home_page_manager_info_show), homePageBean.getName(), genderStr, homePageBean.getMonthDatum());
                        tvName.setText(mngInfoStr);
                        rvManagerMonth.setVisibility(View.VISIBLE);
                        rvManagerYear.setVisibility(View.GONE);
                    }
                    QDAnalysisManager.getInstance().onEvent("event_HomePage_monthClick");
                } else {
                    managerDataCurrentIndex = 1;
                    if (homePageBean != null) {
                        String genderStr = homePageBean.isFemale() ? getString(R.string.home_page_female) : getString(R.string.home_page_male);
                        String mngInfoStr = String.format(getString(R.string.home_page_manager_info_show), homePageBean.getName(), genderStr, homePageBean.getYearDatum());
                        tvName.setText(mngInfoStr);
                        rvManagerMonth.setVisibility(View.GONE);
                        rvManagerYear.setVisibility(View.VISIBLE);
                    }
                    QDAnalysisManager.getInstance().onEvent("event_HomePage_yearClick");
                }
            }
        });
        // When this changes the checked button, the listener above runs, setting
        // managerDataCurrentIndex to 0 and logging the month-click event.
        rbMonth.setChecked(true);
        // Keeps up to three pages on each side alive, enough for every task card in either layout;
        // 28 is the gap in pixels between pages.
        vpTaskCard.setOffscreenPageLimit(PAGE_COUNT_3);
        vpTaskCard.setPageMargin(28);
        vpTaskCard.setAdapter(taskCardAdapter);
        vpServiceIcon.setAdapter(serviceIconAdapter);
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is enabled; load-more and auto load-more stay off.
        refreshLayout.setRefreshHeader(new WhiteRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }

    //注册EventBus
    public void registerEvent() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注销EventBus
    public void unregisterEvent() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 布局 标题布局
     */
    private void layoutTitleLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTitle.getLayoutParams();
        // A status bar height of 0 or less falls back to 25dp; the title then sits 6dp below it,
        // e.g. a 72 px status bar plus 18 px at 3x density gives a 90 px top margin.
        int statusBarHeight = DeviceUtils.getStatusBarHeight(mContext);
        if (statusBarHeight <= 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_25dp);
        }
        layoutParams.topMargin = statusBarHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_6dp);
        llTitle.setLayoutParams(layoutParams);
    }

    /**
     * 更新首页用户信息: 头像、时间、姓名拼接
     *
     * @param homePageBean 首页数据
     */
    private void updateUserInfoUI(HomePageBean homePageBean) {
        if (homePageBean != null) {
            // Rest state is taken from the bean on each update, so rendering cached data also
            // restores the toggle and the IM quiet hours.
            restStatus = 1 == homePageBean.getRestStatus();
            //首页休息 开关设置状态UI
            updateRestStatus(restStatus);
            //头像
            int defaultDrawableResource = homePageBean.isFemale() ? R.drawable.icon_default_female : R.drawable.icon_default_male;
            ImageManager.displayImage(getActivity(), homePageBean.getAvatar(), ivAvatar, defaultDrawableResource, defaultDrawableResource);
            //当前时间
            tvCurrentTime.setText(homePageBean.getToday());
            //姓名拼接
            String genderStr = homePageBean.isFemale() ? getString(R.string.home_page_female) : getString(R.string.home_page_male);
            // Managers get the month or year figure chosen by managerDataCurrentIndex; employees
            // get a format with name and gender only.
            if (homePageBean.isManager()) {
                //格式化字符串: 名字 性别 业绩指标
                String formatStr = String.format(getString(R.string.home_page_manager_info_show), homePageBean.getName(), genderStr, managerDataCurrentIndex == 0 ? homePageBean.getMonthDatum() : homePageBean.getYearDatum());
                tvName.setText(formatStr);
            } else {
                tvName.setText(String.format(getString(R.string.home_page_employee_info_show), homePageBean.getName(), genderStr));
            }
        }
    }

    private void updateRestStatus(boolean restStatus) {
        if (restStatus) {
            // Quiet hours start at 00:00:00 and last 24*60-1 = 1439 minutes, covering the whole
            // day; both IM callbacks only log, so an IM failure does not stop the view update
            // below.
            RongIM.getInstance().setNotificationQuietHours("00:00:00", 24 * 60 - 1, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.d("融云进入免打扰状态成功");
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtil.d("融云进入免打扰状态失败：" + errorCode);
                }
            });
        } else {
            RongIM.getInstance().removeNotificationQuietHours((new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.d("融云退出免打扰状态成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtil.d("融云退出免打扰状态失败：" + errorCode);
                }
            }));
        }

        // The view update runs right away, without waiting for the IM callback.
        updateRestViewStatus(restStatus);
    }

    /**
     * ivRest is always shown and only its drawable changes. Resting shows llRest wired to
     * exitRestListener with a 220dp background; not resting hides llRest, drops its listener and
     * uses 180dp.
     */
    private void updateRestViewStatus(boolean isRest) {
        ivRest.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTopBg.getLayoutParams();

        if (isRest) {
            //头顶休息Icon
            ivRest.setBackground(mContext.getResources().getDrawable(R.drawable.icon_exit_rest));
            llRest.setVisibility(View.VISIBLE);
            llRest.setOnClickListener(exitRestListener);
            //背景高度调整
            layoutParams.height = ScreenUtil.dip2px(mContext, 220);
        } else {
            //头顶休息Icon
            ivRest.setBackground(mContext.getResources().getDrawable(R.drawable.icon_go_rest));
            llRest.setVisibility(View.GONE);
            //清空点击事件
            llRest.setOnClickListener(null);
            //背景高度调整
            layoutParams.height = ScreenUtil.dip2px(mContext, 180);
        }
        // Storing the new base keeps onHeaderMoving stretching from the current rest layout rather
        // than the previous one.
        ivTopBgHeight = layoutParams.height;

        ivTopBg.setLayoutParams(layoutParams);
    }

    /**
     * 根据角色更新ui
     *
     * @param homePageBean 已经可以判断业务经理了
     */
    private void updateRoleDataUI(HomePageBean homePageBean) {
        if (homePageBean != null) {
            //业务经理界面
            if (homePageBean.isManager()) {
                // updateMngProjSelectViews reads the homePageBean field, which updateViews has
                // already set to this same bean.
                updateMngProjSelectViews();
                //根据角色显示对应视图
                cvEmployee.setVisibility(View.GONE);
                cvManager.setVisibility(View.VISIBLE);
                // handleManagerData fills both fresh lists; each grid then gets a new adapter on
                // every update.
                ArrayList<ManagerItemBean> monthBeans = new ArrayList<>();
                ArrayList<ManagerItemBean> yearBeans = new ArrayList<>();
                //填充月度与年度数据
                homeDataHandler.handleManagerData(mContext, homePageBean, monthBeans, yearBeans);
                //构建月度的adapter
                updateManagerMonthData(homePageBean, monthBeans);
                //构建年度的adapter
                updateManagerYearData(homePageBean, yearBeans);
            } else {
                //员工界面
                cvEmployee.setVisibility(View.VISIBLE);
                cvManager.setVisibility(View.GONE);
                // Cleared in place because employeeItemAdapter, once built, keeps this same list.
                employeeItemBeanList.clear();
                //将adapter的数据源 employeeItemBeanList 装入数据
                homeDataHandler.handleEmployeeData(mContext, homePageBean, employeeItemBeanList);
                //构建employee的adapter
                updateEmployeeData(homePageBean);
            }
        }
    }

    private void updateManagerMonthData(HomePageBean homePageBean, List<ManagerItemBean> monthBeans) {
        // Column count follows item count: more than 2 items gives 3 columns, otherwise one column
        // per item, e.g. 1 item gives 1, 2 give 2, 5 give 3.
        int columnNum = 2;
        if (monthBeans.size() > columnNum) {
            columnNum = 3;
        } else {
            columnNum = monthBeans.size();
        }
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, columnNum);
        rvManagerMonth.setLayoutManager(staggeredGridLayoutManager);
        // Each grid adapter also receives the served region id from lastRegionId and the region
        // tree name.
        HomeManagerItemAdapter itemAdapter = new HomeManagerItemAdapter(mContext, monthBeans, columnNum, homePageBean.getLastRegionId(), homePageBean.getRegionTreeName());
        rvManagerMonth.setAdapter(itemAdapter);
    }

    private void updateManagerYearData(HomePageBean homePageBean, List<ManagerItemBean> yearBeans) {
        // Same column rule as the month grid, applied to the year items.
        int columnNum = 2;
        if (yearBeans.size() > columnNum) {
            columnNum = 3;
        } else {
            columnNum = yearBeans.size();
        }
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, columnNum);
        rvManagerYear.setLayoutManager(staggeredGridLayoutManager);
        HomeManagerItemAdapter itemAdapter = new HomeManagerItemAdapter(mContext, yearBeans, columnNum, homePageBean.getLastRegionId(), homePageBean.getRegionTreeName());
        rvManagerYear.setAdapter(itemAdapter);
    }

    private void updateEmployeeData(HomePageBean homePageBean) {
        // Same column rule, applied to the shared employee list after it has been refilled.
        int columnNum = 2;
        if (employeeItemBeanList.size() > columnNum) {
            columnNum = 3;
        } else {
            columnNum = employeeItemBeanList.size();
        }

        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, columnNum);
        rvEmployee.setLayoutManager(staggeredGridLayoutManager);
        // The statistics request carries the served region id, its name and the full region list
        // for the adapter.
        StatisticsDataRequest statisticsDataRequest = new StatisticsDataRequest();
        statisticsDataRequest.setRegionId(homePageBean.getLastRegionId());
        statisticsDataRequest.setRegionName(homePageBean.getRegionTreeName());
        statisticsDataRequest.setRegionList(homePageBean.getRegionList());
        // The first call builds the adapter; later calls keep it and only swap the request and
        // notify, so the adapter keeps the column count it was built with while the layout manager
        // gets a new one.
        if (employeeItemAdapter == null) {
            employeeItemAdapter = new HomeEmployeeItemAdapter(mContext, employeeItemBeanList, columnNum, statisticsDataRequest);
            rvEmployee.setAdapter(employeeItemAdapter);
        } else {
            employeeItemAdapter.setStatisticsRequest(statisticsDataRequest);
            employeeItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理更新 管家切换筛选区域
     */
    private void updateMngProjSelectViews() {
        // mngRegionId is synced from the bean each time; the arrow and click listeners appear only
        // with at least two regions, and zero, one or a null list leaves the name plain.
        if (homePageBean != null) {
            tvXiaoQuName.setText(homePageBean.getRegionTreeName());
            mngRegionTreeVoList = homePageBean.getRegionList();
            mngRegionId = homePageBean.getRegionId();
            if (mngRegionTreeVoList == null || mngRegionTreeVoList.size() <= 1) {
                ivXiaoQuArrow.setVisibility(View.GONE);
                tvXiaoQuName.setOnClickListener(null);
            } else {
                ivXiaoQuArrow.setVisibility(View.VISIBLE);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the picker flips the arrow up; the dismiss listener in
                        // showMngProjectDialog flips it back down.
                        showMngProjectDialog();
                        //点击事件 变箭头
                        ivXiaoQuArrow.setImageResource(R.drawable.ic_xiaoqu_arrow_up);
                    }
                };
                tvXiaoQuName.setOnClickListener(onClickListener);
                ivXiaoQuArrow.setOnClickListener(onClickListener);
            }
        } else {
            // With no bean the region list becomes empty and the region id null, so the picker
            // cannot open.
            mngRegionTreeVoList = new ArrayList<>();
            mngRegionId = null;
        }
    }

    private void showMngProjectDialog() {
        // Nothing opens for a null or empty region list.
        if (mngRegionTreeVoList != null && !mngRegionTreeVoList.isEmpty()) {
            // An empty string replaces null so the equals call below is never made on null.
            if (mngRegionId == null) {
                mngRegionId = "";
            }
            List<String> dataList = new ArrayList<>();
            // selectedOption is the index of the current region, or 0 if none matches; null
            // entries become blank rows so indexes stay aligned with mngRegionTreeVoList, e.g.
            // regions r1, r2, r3 with mngRegionId r2 give 1.
            int selectedOption = 0;
            for (int i = 0; i < mngRegionTreeVoList.size(); i++) {
                if (mngRegionTreeVoList.get(i) != null) {
                    dataList.add(mngRegionTreeVoList.get(i).getRegionTreeName());
                    if (mngRegionId.equals(mngRegionTreeVoList.get(i).getRegionId())) {
                        selectedOption = i;
                    }
                } else {
                    dataList.add("");
                }
            }
            mngProjSelectDialog = new ProjSelectDialog(mContext, dataList);
            mngProjSelectDialog.setOnResultListener(new ProjSelectDialog.OnResultListener() {
                @Override
                public void onResult(int position, String tag) {
                    // Positions outside the list and blank rows are ignored.
                    if (position < 0 || position >= mngRegionTreeVoList.size() || mngRegionTreeVoList.get(position) == null) {
                        return;
                    }
                    // A valid pick sets the region and reloads with isShow true;
                    // getHomePageDataSuccess then renders it.
                    mngRegionId = mngRegionTreeVoList.get(position).getRegionId();
                    getHomePageData(true);
                }
            });
            //取消时
            mngProjSelectDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ivXiaoQuArrow.setImageResource(R.drawable.ic_xiaoqu_arrow_down);
                }
            });
            // The wheel is scrolled to the current region before the dialog appears.
            mngProjSelectDialog.scrollToIndex(selectedOption);
            mngProjSelectDialog.show();
        }
    }

    /**
     * 任务卡片
     *
     * @param homePageBean 首页数据
     */
    private void updateTaskCardUI(HomePageBean homePageBean) {
        // Without permission there are two cards with tab indexes 0 and 1; with permission there
        // are three in pager order 0, 2, 1. Existing pages are updated in place when the count
        // already matches; otherwise the list is rebuilt and the adapter notified.
        if (homePageBean != null) {
            if (taskCardFragments == null) {
                taskCardFragments = new ArrayList<>();
            }
            //没创建权
            if (TextUtils.isEmpty(createReportPermission)) {
                //已有的缓存页面只有两个
                if (taskCardFragments.size() == PAGE_COUNT_2) {
                    TaskCardFragment fragment1 = (TaskCardFragment) taskCardFragments.get(0);
                    if (fragment1 != null) {
                        fragment1.updateUIData(homePageBean, 0);
                    }
                    TaskCardFragment fragment2 = (TaskCardFragment) taskCardFragments.get(1);
                    if (fragment2 != null) {
                        fragment2.updateUIData(homePageBean, 1);
                    }
                } else {
                    //新建
                    taskCardFragments.clear();
                    // New pages receive the bean and their tab index as arguments rather than
                    // through updateUIData.
                    Fragment fragment = new TaskCardFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", homePageBean);
                    bundle.putInt("tabIndex", 0);
                    fragment.setArguments(bundle);
                    taskCardFragments.add(fragment);
                    Fragment fragment2 = new TaskCardFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data", homePageBean);
                    bundle2.putInt("tabIndex", 1);
                    fragment2.setArguments(bundle2);
                    taskCardFragments.add(fragment2);
                    //数据变化
                    taskCardAdapter.notifyDataSetChanged();
                }
            } else {
                //有创建的权限
                if (taskCardFragments.size() == PAGE_COUNT_3) {
                    TaskCardFragment fragment1 = (TaskCardFragment) taskCardFragments.get(0);
                    if (fragment1 != null) {
                        fragment1.updateUIData(homePageBean, 0);
                    }
                    TaskCardFragment fragment2 = (TaskCardFragment) taskCardFragments.get(1);
                    if (fragment2 != null) {
                        // The middle page shows tab 2 and the last shows tab 1, matching the order
                        // used when the pages are built below.
                        fragment2.updateUIData(homePageBean, 2);
                    }
                    TaskCardFragment fragment3 = (TaskCardFragment) taskCardFragments.get(2);
                    if (fragment3 != null) {
                        fragment3.updateUIData(homePageBean, 1);
                    }
                } else {
                    //新建
                    taskCardFragments.clear();
                    Fragment fragment = new TaskCardFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", homePageBean);
                    bundle.putInt("tabIndex", 0);
                    fragment.setArguments(bundle);
                    taskCardFragments.add(fragment);
                    Fragment fragment2 = new TaskCardFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data", homePageBean);
                    bundle2.putInt("tabIndex", 2);
                    fragment2.setArguments(bundle2);
                    taskCardFragments.add(fragment2);
                    Fragment fragment3 = new TaskCardFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("data", homePageBean);
                    bundle3.putInt("tabIndex", 1);
                    fragment3.setArguments(bundle3);
                    taskCardFragments.add(fragment3);
                    //数据变化
                    taskCardAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void updateServiceIcon(HomePageBean homePageBean) {
        if (homePageBean != null) {
            // An empty or null list hides both the pager and the dots.
            List<ServiceBean> serviceVoList = homePageBean.getServiceVoList();
            if (CollectionUtils.isEmpty(serviceVoList)) {
                vpServiceIcon.setVisibility(View.GONE);
                llIndicator.setVisibility(View.GONE);
            } else {
                vpServiceIcon.setVisibility(View.VISIBLE);
                if (serviceIconFragments == null) {
                    serviceIconFragments = new ArrayList<>();
                }
                int dataSize = serviceVoList.size();
                // Pages are rounded up, e.g. 17 icons give 17/8 = 2 plus 1 for the remainder 1, so
                // 3 pages, while 8 icons give exactly 1 page.
                int addPage = dataSize % MAX_SERVICE_ICON_PER_PAGE;
                int pages = dataSize / MAX_SERVICE_ICON_PER_PAGE;
                pages += (addPage == 0 ? 0 : 1);
                //只有一页时不展示指示器
                if (pages == 1) {
                    // One page hides the dots; the existing single page is reused if there is
                    // exactly one, else the list is rebuilt with one page.
                    llIndicator.setVisibility(View.GONE);
                    if (serviceIconFragments.size() == 1) {
                        ServiceIconFragment fragment = (ServiceIconFragment) serviceIconFragments.get(0);
                        if (fragment != null) {
                            fragment.updateUIData(homePageBean, 0);
                        }
                    } else {
                        serviceIconFragments.clear();
                        ServiceIconFragment fragment = new ServiceIconFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", homePageBean);
                        bundle.putInt("tabIndex", 0);
                        fragment.setArguments(bundle);
                        serviceIconFragments.add(fragment);
                        //数据变化
                        serviceIconAdapter.notifyDataSetChanged();
                    }
                } else {
                    //多页展示
                    llIndicator.setVisibility(View.VISIBLE);
                    // The same page count reuses the pages and leaves the dots as they are; a
                    // different count rebuilds pages and dots together, with the first dot
                    // selected.
                    if (pages == serviceIconFragments.size()) {
                        for (int i = 0; i < pages; i++) {
                            ServiceIconFragment fragment = (ServiceIconFragment) serviceIconFragments.get(i);
                            if (fragment != null) {
                                fragment.updateUIData(homePageBean, i);
                            }
                        }
                    } else {
                        //新建
                        llIndicator.removeAllViews();
                        serviceIconFragments.clear();
                        for (int i = 0; i < pages; i++) {
                            ServiceIconFragment fragment = new ServiceIconFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", homePageBean);
                            bundle.putInt("tabIndex", i);
                            fragment.setArguments(bundle);
                            serviceIconFragments.add(fragment);
                            //动态添加指示器
                            ImageView iv_indicator = new ImageView(getActivity());
                            RadioGroup.LayoutParams indicatorParams = new RadioGroup.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Dots are spaced 8dp apart on their right side.
                            indicatorParams.rightMargin = DeviceUtils.dpToPx(getActivity(), 8);
                            if (i == 0) {
                                iv_indicator.setImageResource(R.drawable.shape_home_indicator_selected);
                            } else {
                                iv_indicator.setImageResource(R.drawable.shape_home_indicator_un_selected);
                            }
                            llIndicator.addView(iv_indicator, indicatorParams);
                        }
                        //数据变化
                        serviceIconAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 加载逻辑
     *
     * @param homePageBean 分别包含了员工与经理的大数据
     */
    public void updateViews(HomePageBean homePageBean) {
        // The bean is stored first because updateMngProjSelectViews and the month/year switch read
        // the field rather than the argument; the four updates then run in order, each ignoring a
        // null bean.
        this.homePageBean = homePageBean;
        updateUserInfoUI(homePageBean);
        updateRoleDataUI(homePageBean);
        updateTaskCardUI(homePageBean);
        updateServiceIcon(homePageBean);
    }


    /**
     * =============引导遮罩===========
     */
    private void showStaffTopMask() {
        // post defers the measurement until the card is laid out, so getTop returns its placed
        // position.
        if (!getCachedValueBySpKey(SP_KEY_HOMEPAGE_STAFF_TOP)) {
            cvEmployee.post(new Runnable() {
                @Override
                public void run() {
                    int cvEmployeeTop = cvEmployee.getTop();
                    int superHeight = refreshLayout.getTop();
                    int statusBarHeight = DeviceUtils.getStatusBarHeight(mContext);//系统栏高度
                    // The offset is card top plus refresh layout top minus status bar, then 33dp
                    // less, e.g. 600 + 0 - 72 - 99 at 3x density gives 429 px, handed to the mask
                    // screen with this key.
                    int baseOffsetDistance = (cvEmployeeTop + superHeight - statusBarHeight);
                    baseOffsetDistance -= ScreenUtil.dip2px(mContext, 33);
                    ActivityNavigator.startMask(mContext, SP_KEY_HOMEPAGE_STAFF_TOP, baseOffsetDistance);
                }
            });
        }
    }

    private void showStaffCardMask() {
        if (!getCachedValueBySpKey(SP_KEY_HOMEPAGE_CARD)) {
            vpTaskCard.post(new Runnable() {
                @Override
                public void run() {
                    int vpTaskCardTop = vpTaskCard.getTop();
                    int superHeight = refreshLayout.getTop();
                    //系统栏高度
                    int statusBarHeight = DeviceUtils.getStatusBarHeight(mContext);
                    // Unlike the top and month masks, no 33dp is subtracted for the task-card
                    // mask.
                    int baseOffsetDistance = (vpTaskCardTop  + superHeight - statusBarHeight);
                    ActivityNavigator.startMask(mContext, SP_KEY_HOMEPAGE_CARD, baseOffsetDistance);
                }
            });
        }
    }

    private void showManagerMonthMask() {
        if (!getCachedValueBySpKey(SP_KEY_HOMEPAGE_MANAGER_MONTH)) {
            cvManager.post(new Runnable() {
                @Override
                public void run() {
                    int cvManagerTop = cvManager.getTop();
                    int superHeight = refreshLayout.getTop();
                    int statusBarHeight = DeviceUtils.getStatusBarHeight(mContext);//系统栏高度
                    int baseOffsetDistance = (cvManagerTop + superHeight  - statusBarHeight);
                    baseOffsetDistance  -= ScreenUtil.dip2px(mContext, 33);
                    ActivityNavigator.startMask(mContext, SP_KEY_HOMEPAGE_MANAGER_MONTH,
                                                               baseOffsetDistance);
                }
            });
        }
    }

    private void showManagerCardMask() {
        // Same card mask and key as the staff flow, so a card guide shown in either role is
        // skipped for the other.
        if (!getCachedValueBySpKey(SP_KEY_HOMEPAGE_CARD)) {
            vpTaskCard.post(new Runnable() {
                @Override
                public void run() {
                    int vpTaskCardTop = vpTaskCard.getTop();
                    int superHeight = refreshLayout.getTop();
                    int statusBarHeight = DeviceUtils.getStatusBarHeight(mContext);//系统栏高度
                    int baseOffsetDistance = (vpTaskCardTop + superHeight - statusBarHeight);
                    ActivityNavigator.startMask(mContext, SP_KEY_HOMEPAGE_CARD, baseOffsetDistance);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(DialogEventBean dialogEventBean) {
        // Only an event with canShowMask true opens the last gate of showMask; the flag is never
        // reset in this fragment, so later calls keep it open.
        if (dialogEventBean != null && dialogEventBean.isCanShowMask()) {
            isMainPageAllowShowMask = true;
            showMask();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //优先触发遮罩显示的判断
        if (!hidden) {
            // A mask is tried before the analytics guard, so showing the page can trigger one even
            // within 300 ms of onResume.
            showMask();
        }
        /**
         * 屏蔽频繁触发的页面生命周期统计
         */
        boolean analysisTimeLimit = System.currentTimeMillis() - onResumeTimeStamp < analysisThreshold;
        // A hide or show within 300 ms of the last onResume is ignored for analytics because
        // onResume has just started the page; otherwise hiding ends the page, showing starts it,
        // and isPageEnd records which so onResume and onPause skip counting while hidden.
        if (analysisTimeLimit) {
            return;
        }
        if (hidden) {
            //页面统计结束
            QDAnalysisManager.getInstance().onPageEnd("HomePage");
            isPageEnd = true;
        } else {
            //页面统计开始
            QDAnalysisManager.getInstance().onPageStart("HomePage");
            isPageEnd = false;
        }
    }

    /**
     * 确保同时只显示一个遮罩，并按顺序逐一显示
     */
    private void showMask() {
        // Each failed gate returns without touching the lock; only when all pass is the lock
        // taken, and it stays taken until onMaskEvent releases it, even if the role method then
        // finds every mask already shown.
        if (maskLocked) {
            return;
        }
        if (!isFragmentVisible) {
            return;
        }
        if(!isHomePageSelected) {
            return;
        }
        if (homePageBean == null) {
            return;
        }
        if(!isMainPageAllowShowMask) {
            return;
        }
        maskLocked = true;
        if (homePageBean.isManager()) {
            showManagerMask();
        } else {
            showStaffMask();
        }
    }

    private void showStaffMask() {
        // Reads the same default preferences as the sharedPreferences field; the top mask comes
        // first, and the card mask only once the top flag is set.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean colleagueSwitchChecked = sharedPreferences.getBoolean(SP_KEY_HOMEPAGE_STAFF_TOP, false);
        boolean personTabClicked = sharedPreferences.getBoolean(SP_KEY_HOMEPAGE_CARD, false);
        if (!colleagueSwitchChecked) {
            showStaffTopMask();
        } else if (!personTabClicked) {
            showStaffCardMask();
        }
    }

    /**
     * 展示管家引导遮罩
     */
    private void showManagerMask() {
        // Month mask first, then the card mask once the month flag is set.
        boolean isShowMonthMask = getCachedValueBySpKey(SP_KEY_HOMEPAGE_MANAGER_MONTH);
        boolean isShowCardMask = getCachedValueBySpKey(SP_KEY_HOMEPAGE_CARD);
        if (!isShowMonthMask) {
            showManagerMonthMask();
        } else if (!isShowCardMask) {
            showManagerCardMask();
        }
    }

    /**
     * 事件通信: 接受遮罩关闭信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaskEvent(MaskEventBean maskEventBean) {
        // Any of the three keys releases the lock; only the staff top and manager month keys chain
        // to showMask, which then picks the card mask, so the card key just unlocks and ends the
        // sequence.
        if (maskEventBean != null && !TextUtils.isEmpty(maskEventBean.getAction())) {
            if (SP_KEY_HOMEPAGE_STAFF_TOP.equals(maskEventBean.getAction())
                    || SP_KEY_HOMEPAGE_CARD.equals(maskEventBean.getAction())
                    || SP_KEY_HOMEPAGE_MANAGER_MONTH.equals(maskEventBean.getAction())) {
                //解除被上锁的遮罩
                maskLocked = false;
            }
            if (SP_KEY_HOMEPAGE_STAFF_TOP.equals(maskEventBean.getAction())) {
                //员工首页顶部遮罩
                showMask();
            } else if (SP_KEY_HOMEPAGE_MANAGER_MONTH.equals(maskEventBean.getAction())) {
                //管理模式 - 月度遮罩
                showMask();
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Search opens SearchContactActivity and logs an event; the avatar click only logs.
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchContactActivity.class);
                startActivity(intent);
                QDAnalysisManager.getInstance().onEvent("event_HomePage_search");
                break;
            case R.id.iv_avatar:
                QDAnalysisManager.getInstance().onEvent("event_HomePage_photoClick");
                break;
            default:
                break;
        }
    }

    private void logoutClearCache() {
        // Clears the local session through UserLogoutManager, then opens the login screen.
        UserLogoutManager.getInstance().logout();
        //跳转登录
        ActivityNavigator.getInstance().startLogin(mContext, true);
    }

    //打开小程序
    private void openWeChatProcess(String path) {
        //判断是否安装微信客户端
        if (!AppUtils.isAppAvilible(mContext, "com.tencent.mm")) {
            // A missing WeChat package stops here with a tip; an empty path then stops silently.
            ToastUtil.show(mContext, getString(R.string.wechat_install_tip));
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The request names a fixed app id and mini program user name and asks for the release
        // build at the given path.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始ID
        req.userName = "MINI_PROGRAM_ORIGIN_ID_PLACEHOLDER";
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void logoutSuccess(ToastResponse dataBean) {
        // Dialogs are cleared first, then the local logout and login screen run, then the hosting
        // activity is finished; mContext must be an Activity for the cast.
        clearDialogs();
        logoutClearCache();
        ((Activity) mContext).finish();
    }

    @Override
    public void logoutFailure(ApiException e) {
        clearDialogs();
        // Error code 614 is handled like a successful logout; other errors only show their message
        // when it is non-empty.
        if (e.getCode() == 614) {
            logoutClearCache();
            ((Activity) mContext).finish();
        } else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
        }
    }

    /**
     * 被踢下线提示弹窗
     */
    private void showImOfflineDialog() {
        //被踢下线了界面
        imOfflineDialog = DialogUtil.showConfirm(mContext, AppContextUtils.getStringById(R.string.dialog_im_offline_hint)
                , "重新登录"
                , new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // Re-login dismisses the dialog, shows loading and asks the presenter to
                        // log out; logoutSuccess or logoutFailure then completes the flow.
                        dialog.dismiss();
                        showLoading();
                        presenter.logout();
                    }
                }
                , "取消"
                , new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 开启休息确认弹窗
     */
    private void showRestDialog() {
        // The dialog ignores back and outside touches; confirm sends rest on and dismisses. A new
        // dialog is made each time and the field keeps the latest for onDestroy.
        restConfirmDialog = new RestConfirmDialog(mContext);
        restConfirmDialog.setCancelable(false);
        restConfirmDialog.setCanceledOnTouchOutside(false);
        restConfirmDialog.show();
        restConfirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveRestResult(true);
                restConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public HomePageView createView() {
        // The fragment itself is the view the presenter reports back to.
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timestamp feeds the 300 ms guard in onHiddenChanged; marking the fragment visible
        // before showMask lets the visibility gate pass.
        onResumeTimeStamp = System.currentTimeMillis();
        isFragmentVisible = true;
        showMask();

        // While hidden the page is already ended, so resuming does not restart it.
        if (!isPageEnd) {
            //页面统计开始
            QDAnalysisManager.getInstance().onPageStart("HomePage");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing visibility blocks showMask until the next onResume; the page end is skipped
        // when hiding has already ended it.
        isFragmentVisible = false;
        if (!isPageEnd) {
            QDAnalysisManager.getInstance().onPageEnd("HomePage");
        }
    }



    public void notifyShowTabIndex(int tabIndex) {
        // Only tab 0 counts as the home page; this sets the flag without trying a mask, so a later
        // showMask call picks it up.
        if (tabIndex == 0) {
            isHomePageSelected = true;
        } else {
            isHomePageSelected = false;
        }
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered first so no event reaches a destroyed fragment; each dialog is
        // dismissed if showing and its field cleared, then the base clearDialogs runs before
        // super.
        unregisterEvent();
        if (imOfflineDialog != null && imOfflineDialog.isShowing()) {
            imOfflineDialog.dismiss();
        }
        imOfflineDialog = null;
        if (restConfirmDialog != null) {
            if (restConfirmDialog.isShowing()) {
                restConfirmDialog.dismiss();
            }
            restConfirmDialog = null;
        }

        if (mngProjSelectDialog != null) {
            if (mngProjSelectDialog.isShowing()) {
                mngProjSelectDialog.dismiss();
            }
            mngProjSelectDialog = null;
        }

        clearDialogs();
        super.onDestroy();
    }


}
