/*
 * Hosts the five main tabs as fragments in one container, showing the chosen tab and hiding the
 * rest, and keeps the unread badge on the message tab. onProcess either leaves for login when the
 * intent asks for logout, or applies the saved config, starts IM, opens the restored or requested
 * tab, follows any pending jump and starts the update and patch checks. The presenter answers
 * through HomeView: the update result leads to loading the home pop-up, and when there is no
 * pop-up a DialogEventBean lets the home tab show its guide mask.
 */
package com.taldabex.guanjia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.global.func.service.RongIMInitService;
import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.fragment.ContactNewFragment;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.bean.DialogEventBean;
import com.taldabex.guanjia.home.bean.ResourceLocationBean;
import com.taldabex.guanjia.homepage.fragment.HomePageFragment;
import com.taldabex.guanjia.homepage.fragment.WorkBenchFragment;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.taldabex.guanjia.login.utils.ResourceLocationUtil;
import com.taldabex.guanjia.login.utils.UpdateUtil;
import com.taldabex.guanjia.message.fragment.MessageFragment;
import com.taldabex.guanjia.mine.fragment.GjMineFragment;
import com.taldabex.guanjia.presenter.HomePresenter;
import com.taldabex.guanjia.update.PatchUpdater;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.view.HomeView;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面：首页、工作台、消息、通讯录、我的五个页签，页签间用 show/hide 切换 Fragment。
 * <p>
 * Intent 参数：tab / enterTabIndex 打开的页签；skipJson 打开后按跳转模板跳转；
 * isLogout 退出登录后回到这里，关闭主界面去登录（errorMsg 为提示语）。
 * 打开后检查版本更新与补丁，再取首页弹窗资源位。
 */
public class GjMainActivity extends NewGJBaseActivity<HomeView, HomePresenter> implements HomeView, View.OnClickListener {

    /**
     * These tab indexes must match the order of FRAGMENT_TAGS, tabViews and the cases in
     * createTabFragment.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_WORKBENCH = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_CONTACTS = 3;
    public static final int TAB_MINE = 4;

    /**
     * The tags let selectTab find a tab's fragment again, including fragments that the
     * FragmentManager restores after the activity is recreated.
     */
    private static final String[] FRAGMENT_TAGS = {"tab_home", "tab_workbench", "tab_message", "tab_contacts", "tab_mine"};

    private TextView[] tabViews;
    private TextView tvMessageCount;
    /**
     * A value of -1 means no tab is shown yet, so the first selectTab call always runs; onQdCreate
     * fills it from saved state, and onProcess reads it and then clears it.
     */
    private int currentTab = -1;
    /**
     * The two counts are kept apart so each presenter callback updates only its own, and the badge
     * shows their sum.
     */
    private int imUnreadCount;
    private int systemUnreadCount;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public HomeView createView() {
        return this;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gj_main);
        // 被系统回收后重建时，FragmentManager 已恢复了各页签，先记下当前显示的那个
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab", -1);
        }
    }

    @Override
    protected void initView() {
        // The array order is the tab index, which is how onClick turns a clicked view into its
        // index.
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_workbench),
                (TextView) findViewById(R.id.tv_tab_message),
                (TextView) findViewById(R.id.tv_tab_contacts),
                (TextView) findViewById(R.id.tv_tab_mine)};
        tvMessageCount = (TextView) findViewById(R.id.tv_tab_message_count);
    }

    @Override
    protected void setListener() {
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
    }

    @Override
    protected void onProcess() {
        // Logout is checked first, so a logout intent starts nothing else.
        if (handleLogout(getIntent())) {
            return;
        }
        updateAppConfig(UserInfoUtils.getInstance().getAppConfig());
        // 连接 IM：RongIMInitService 用当前用户的 token 连接并注册消息类型与监听
        startService(new Intent(this, RongIMInitService.class));
        // A restored tab takes priority over the intent's tab, so recreation reopens the tab the
        // user had.
        int tab = currentTab >= 0 ? currentTab : getEnterTab(getIntent());
        // This is cleared because selectTab returns early when the index equals currentTab; for
        // example, a restored tab 2 with currentTab still 2 would skip the call and leave the tab
        // highlight unset.
        currentTab = -1;
        selectTab(tab);
        handleSkip(getIntent());
        presenter.checkAppUpdate();
        PatchUpdater.getInstance().checkPatchUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the first one.
        setIntent(intent);
        if (handleLogout(intent)) {
            return;
        }
        // Tabs switch only when the intent names one; otherwise getEnterTab would fall back to
        // home and move the user away from the current tab.
        if (intent.hasExtra("tab") || intent.hasExtra("enterTabIndex")) {
            selectTab(getEnterTab(intent));
        }
        handleSkip(intent);
    }

    /**
     * 退出登录后回到主界面（isLogout）：提示 errorMsg，去登录页并关闭主界面。
     */
    private boolean handleLogout(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("isLogout", false)) {
            return false;
        }
        String errorMsg = intent.getStringExtra("errorMsg");
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showLongToast(mContext, errorMsg);
        }
        ActivityNavigator.getInstance().startLogin(mContext, false);
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    /**
     * "tab" 优先，其次 "enterTabIndex"；越界时打开首页。
     */
    private int getEnterTab(Intent intent) {
        int tab = TAB_HOME;
        if (intent != null) {
            // "tab" takes priority over "enterTabIndex". For example, only enterTabIndex=2 gives
            // the message tab, while tab=7 is out of range and gives home.
            tab = intent.getIntExtra("tab", intent.getIntExtra("enterTabIndex", TAB_HOME));
        }
        return tab >= TAB_HOME && tab <= TAB_MINE ? tab : TAB_HOME;
    }

    /**
     * 推送点击带来的跳转模板，打开主界面后再跳过去；用过即移除，重建时不再跳。
     */
    private void handleSkip(Intent intent) {
        if (intent == null) {
            return;
        }
        String skipJson = intent.getStringExtra("skipJson");
        if (!TextUtils.isEmpty(skipJson)) {
            // The extra is removed before launching, so a later handleSkip on the same intent,
            // such as after recreation, does not jump again.
            intent.removeExtra("skipJson");
            PluginLauncher.launchBySkipModel(mContext, skipJson);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * 显示第 index 个页签的 Fragment（第一次显示时创建），隐藏其它已创建的。
     */
    public void selectTab(int index) {
        // Repeated taps on the current tab do nothing.
        if (index == currentTab) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HomePageFragment homePage = null;
        for (int i = 0; i < FRAGMENT_TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    fragment = createTabFragment(i);
                    // A tab's fragment is created the first time it is shown and is afterwards
                    // only hidden and shown, so its state survives tab changes.
                    transaction.add(R.id.main_framelayout, fragment, FRAGMENT_TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews[i].setSelected(i == index);
            // homePage is set only when the home fragment exists or has just been created, so a
            // home tab that was never opened gets no notice.
            if (i == TAB_HOME && fragment instanceof HomePageFragment) {
                homePage = (HomePageFragment) fragment;
            }
        }
        // commitAllowingStateLoss lets the switch go through after state has been saved, as can
        // happen from onNewIntent, instead of throwing.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        // 首页据此决定是否显示引导遮罩
        if (homePage != null) {
            // The home fragment receives the newly selected index, whether home is now shown or
            // hidden.
            homePage.notifyShowTabIndex(index);
        }
    }

    private Fragment createTabFragment(int index) {
        switch (index) {
            case TAB_WORKBENCH:
                return new WorkBenchFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_CONTACTS:
                return new ContactNewFragment();
            case TAB_MINE:
                return new GjMineFragment();
            case TAB_HOME:
            // Out-of-range indexes fall back to home.
            default:
                return new HomePageFragment();
        }
    }

    /**
     * 工作台页签的名称可由登录时保存的功能配置（taskPage.taskName）改写。
     */
    @Override
    public void updateAppConfig(AppConfigBean appConfig) {
        if (appConfig == null || TextUtils.isEmpty(appConfig.getCustomConfig())) {
            return;
        }
        // customConfig is a JSON string nested inside the saved config, so it is parsed separately
        // here.
        AppConfigBean.CustomConfig customConfig = JSON.parseObject(appConfig.getCustomConfig(), AppConfigBean.CustomConfig.class);
        if (customConfig != null && customConfig.getTaskPage() != null && customConfig.getTaskPage().getTaskName() != null) {
            AppConfigBean.CustomConfig.TaskPage.TaskName taskName = customConfig.getTaskPage().getTaskName();
            if (taskName.isDisplay() && !TextUtils.isEmpty(taskName.getDisplayName())) {
                // The tab keeps its layout text unless display is true and a non-empty name is
                // given.
                tabViews[TAB_WORKBENCH].setText(taskName.getDisplayName());
            }
        }
    }

    /**
     * 版本检查完（没有更新、静默更新或关掉了更新弹窗）再取首页弹窗资源位。
     */
    @Override
    public void onAppUpdate(UpdateBean updateBean) {
        UpdateUtil.handleUpdateCheck(this, updateBean, new UpdateUtil.AfterCheckUpdateCallback() {
            @Override
            public void onCallback(boolean needShowBonusEvent) {
                // The callback's flag is ignored, and the pop-up is loaded after every update
                // check.
                presenter.loadResourceLocation();
            }
        });
    }

    @Override
    public void onAppUpdateFailure(String msg) {
        // A failed update check still loads the pop-up.
        presenter.loadResourceLocation();
    }

    @Override
    public void getResourceLocation(final ResourceLocationBean data) {
        // A finishing activity or a missing image counts as no pop-up, so the mask event is still
        // posted.
        if (isFinishing() || data == null || TextUtils.isEmpty(data.getImg())) {
            getResourceLocationFailure(null);
            return;
        }
        // When the pop-up is shown, no DialogEventBean is posted from this method.
        ResourceLocationUtil.showResourceLocationDialog(this, data.getImg(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openResourceLocation(mContext, data);
            }
        });
    }

    /**
     * 没有弹窗要显示：首页可以显示引导遮罩了。
     */
    @Override
    public void getResourceLocationFailure(String msg) {
        EventBus.getDefault().post(new DialogEventBean(true));
    }

    @Override
    public void getImMessageUnReadCountSuccess(int msgCount) {
        imUnreadCount = msgCount;
        showMessageCount();
    }

    @Override
    public void getSystemMessageUnReadCountSuccess(int unreadCount) {
        systemUnreadCount = unreadCount;
        showMessageCount();
    }

    /**
     * 消息页签上的未读数：IM 与系统消息之和，超过 99 显示 99+。
     */
    private void showMessageCount() {
        // Negative counts are treated as 0; for example, IM 80 and system 30 give 110, shown as
        // "99+", while IM -1 and system 5 give 5.
        int count = Math.max(imUnreadCount, 0) + Math.max(systemUnreadCount, 0);
        if (count <= 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
