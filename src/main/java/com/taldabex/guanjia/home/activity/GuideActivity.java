/*
 * Runs a two-page onboarding pager. When the user taps start or skip, it records that the guide
 * was seen, loads user info through LoginPresenter and sends the user to the next screen through
 * the SplashView callbacks. onQdCreate makes the window fullscreen, adapts density to the screen
 * width and builds the page views in initData. initView wraps those views in the adapter, so lists
 * must be filled before initView runs. Each exit path clears dialogs and waits 50 ms on the main
 * thread. It then restores the density adaptation, starts the next screen and finishes.
 */
package com.taldabex.guanjia.home.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.home.bean.GuideResponseBean;
import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.login.utils.LoginJumpUtil;
import com.taldabex.guanjia.presenter.LoginPresenter;
import com.taldabex.guanjia.view.SplashView;
import com.taldabex.guanjia.util.DeviceUtils;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.Density;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends NewGJBaseActivity<SplashView, LoginPresenter> implements View.OnClickListener, SplashView {
    private ViewPager viewPager;
    private List<View> lists;
    private TextView ivStart;
    private ImageView guideSkipImg;

    //定义网络引导数据
    private List<String> mGuideNetUrl = new ArrayList<>();
    /**
     * Set to 1 in initData, meaning the bundled drawables are shown. initGuideOnline only collects
     * URLs when this is 0.
     */
    private int mIsScanDefault; // 是否显示默认

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The width-based density set here is undone with DeviceUtils.restoreDensity in onClick
        // and on every exit path below.
        Density.getInstance(this.getApplication()).setOrientation(this, "width");
        setContentView(R.layout.activity_guide);
        initData();
    }

    private void initData() {

        mIsScanDefault = 1; //默认显示默认引导
        lists = new ArrayList<>();
        ImageView imageView1 = new ImageView(this);

        // A value of 2 or more picks the _pro drawables; for example, 1 falls back to the plain
        // images. The same check is repeated for the second page.
        if (Density.getInstance(GJApplicationUtils.getInstance().getApplication()).getSecreenHDevideW() >= 2) {
            imageView1.setBackgroundResource(R.drawable.home_img_guide_one_pro);
        } else {
            imageView1.setBackgroundResource(R.drawable.home_img_guide_one);
        }

        ImageView imageView2 = new ImageView(this);
        if (Density.getInstance(GJApplicationUtils.getInstance().getApplication()).getSecreenHDevideW() >= 2) {
            imageView2.setBackgroundResource(R.drawable.home_img_guide_two_pro);
        } else {
            imageView2.setBackgroundResource(R.drawable.home_img_guide_two);
        }

        lists.add(imageView1);
        lists.add(imageView2);

    }


    @Override
    public void failUpdatePermission() {
        clearDialogs();
        // Even when the permission update fails, the user still goes to the login step. The only
        // difference is that no CRM permission is stored first.
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
                DeviceUtils.restoreDensity(GuideActivity.this);
                finish();
            }
        }, 50);
    }

    //方法注解 @Subscribe 标明 接收的是哪个事件  priority 值越大，越优先  threadMode指定在什么线程接收到该事件
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void initGuideOnline(List<GuideResponseBean.GuideData> guideDatas) {
        // Because sticky is true, a list posted before this subscriber registers is still
        // delivered on registration. The URLs are kept only when default guide images are turned
        // off.
        if (mIsScanDefault == 0) {
            for (int i = 0; i < guideDatas.size(); i++) {
                mGuideNetUrl.add(guideDatas.get(i).getPictureInfoUrl());
            }
        }
    }

    @Override
    protected void setListener() {
        ivStart.setOnClickListener(this);
        guideSkipImg.setOnClickListener(this);
    }


    @Override
    protected void initView() {
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        ivStart = (TextView) this.findViewById(R.id.iv_start);
        guideSkipImg = (ImageView) this.findViewById(R.id.guide_skip_img);
        ViewPagerAdapter adapter = new ViewPagerAdapter(lists);
        viewPager.setAdapter(adapter);
        int mCurScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int mStartViewWidth;
        // measure(0, 0) passes UNSPECIFIED specs, so the button reports its natural width even
        // before layout.
        ivStart.measure(0, 0);
        mStartViewWidth = ivStart.getMeasuredWidth();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("OnPageChangeListener", "onPageScrolled position:" + position + ",positionOffset:" + positionOffset + ",positionOffsetPixels:" + positionOffsetPixels);
                // With two pages, lists.size() - 2 is 0. The start button appears once a swipe
                // from page 0 passes 90% and stays visible on page 1. It is hidden otherwise; for
                // example, offset 0.5 on page 0 hides it.
                if (position == (lists.size() - 2) && positionOffset > 0.9) {//第一次滑动显示按钮
                    ivStart.setVisibility(View.VISIBLE);
                } else if (position == (lists.size() - 1)) {//第二次滑动显示按钮
                    ivStart.setVisibility(View.VISIBLE);
                } else {
                    ivStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("OnPageChangeListener", "onPageSelected pos:" + position);
                // The skip icon is hidden on the last page, where the start button takes its
                // place.
                if (position == (lists.size() - 1)) {
                    guideSkipImg.setVisibility(View.GONE);
                } else {
                    guideSkipImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_skip_img:
            case R.id.iv_start: {
                // Start and skip take the same path. They store false under the
                // showMainThreadGuide_v6 key, show loading and ask the presenter for user info.
                DefaultSpUtils.getInstance().putBoolean("showMainThreadGuide_v6", false);
                showLoading();
                presenter.loadUserInfo();
                DeviceUtils.restoreDensity(GuideActivity.this);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded so that unregister is called only for an instance that EventBus actually holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onProcess() {
    }

    /**
     * Serves the prebuilt page views. instantiateItem adds the view at index 0 and returns that
     * view as the page key, so isViewFromObject can compare by identity. destroyItem removes the
     * same view from the container.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        private ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public SplashView createView() {
        return this;
    }

    @Override
    public void on2MainActivity() {
        // With a non-empty user id, permissions are requested and DbManager is obtained for that
        // id. The flow then continues in updatePermission or failUpdatePermission. Without an id,
        // the user goes straight to the login step.
        if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getId())) {
            presenter.loadPermission();
            DbManager.getInstance(UserInfoUtils.getInstance().getId());
        } else {
            clearDialogs();
            AppContextUtils.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
                    DeviceUtils.restoreDensity(GuideActivity.this);
                    finish();
                }
            }, 50);
        }
    }

    @Override
    public void updatePermission(PermissionBean permission) {
        clearDialogs();
        // Reads the nested permission object without a null check. The CRM create-report value is
        // stored on the user info before the delayed jump.
        String createReportCRM = permission.getPermisson().getCreateReportCRM();
        UserInfoUtils.getInstance().setCrmCreateReportPermission(createReportCRM);
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
                DeviceUtils.restoreDensity(GuideActivity.this);
                finish();
            }
        }, 50);
    }

    @Override
    public void on2Login() {
        clearDialogs();
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                // Unlike the other exits, this one opens the login screen directly through
                // ActivityNavigator instead of LoginJumpUtil.
                ActivityNavigator.getInstance().startLogin(mContext, false);
                DeviceUtils.restoreDensity(GuideActivity.this);
                finish();
            }
        }, 50);
    }
}
