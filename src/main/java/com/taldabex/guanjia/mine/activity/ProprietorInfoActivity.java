/*
 * Displays a member's profile screen from the member id, person id and mobile that the launching
 * Intent carries. Each onResume asks the presenter to load the member file, and
 * getMemberFileSuccess passes the result to setProprietorInfo. That method fills the header, then
 * depending on two product flags adds or refreshes a reported-tasks tab and a payment tab, and
 * shows in-progress task cards in a pager inside the AppBarLayout. Collapsing the app bar fades in
 * the title bar. When the card strip appears or disappears after the first load, it is moved into
 * or out of the app bar, and the app bar's cached scroll ranges are reset by reflection on the
 * next offset change.
 */
package com.taldabex.guanjia.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.adapter.TaskCardFragmentAdapter;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.presenter.contract.MemberFileDetailPresenter;
import com.taldabex.guanjia.presenter.contract.MemberFileDetailView;
import com.taldabex.guanjia.mine.presenter.MemberFileModel;
import com.taldabex.guanjia.login.utils.InputValidator;
import com.taldabex.guanjia.mine.adapter.ProprietorPagerAdapter;
import com.taldabex.guanjia.mine.bean.MemberFileBean;
import com.taldabex.guanjia.mine.fragment.ProprietorPaymentFragment;
import com.taldabex.guanjia.mine.fragment.ProprietorReportedCardFragment;
import com.taldabex.guanjia.mine.fragment.ProprietorReportedFragment;
import com.taldabex.guanjia.wiget.NoScrollViewPage;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 业主档案
 */
public class ProprietorInfoActivity extends NewGJBaseActivity<MemberFileDetailView, MemberFileDetailPresenter> implements View.OnClickListener, MemberFileDetailView {
    /**
     * Intent extra keys read in onQdCreate; callers put the member id, person id and mobile under
     * these names, and all three go unchanged to the presenter on every resume.
     */
    public static final String MEMBER_ID = "member_id";
    public static final String PERSON_ID = "person_id";
    public static final String MEMBER_MOBILE = "member_mobile";
    private SmartRefreshLayout mProprietorInfoRefresh;
    private TabLayout mProprietorInfoTab;
    private AppBarLayout mProprietorInfoAppbar;
    private NoScrollViewPage mProprietorInfoViewpager;
    private List<Fragment> proprietorInfoFragmentList;
    private ProprietorPagerAdapter mPagerAdapter;
    private TaskCardFragmentAdapter mCardPagerAdapter;
    private List<Fragment> reportedFragmentList;
    private ViewPager mProprietorInfoReportCard;
    private TextView mProprietorInfoReportCardNum;
    private LinearLayout mProprietorInfoTitleRl;
    private FrameLayout mProprietorInfoAppbarTitle;
    /**
     * Bottom of the app bar title frame, captured whenever the app bar is fully expanded; it is
     * the divisor for the title bar fade in the offset listener.
     */
    private float mTitleHeight;
    private LinearLayout mProprietorInfoReportCardLy;
    private ImageView mProprietorInfoTitleBack;
    private TextView mProprietorInfoTitleName;
    private ImageView mProprietorInfoMessage;
    private RoundedImageView mProprietorInfoAvatar;
    private ImageView mProprietorInfoGenderIv;
    private ImageView mProprietorInfoCall;
    private TextView mProprietorInfoName;
    private ImageView mProprietorBirthdayCake;
    private TextView mProprietorInfoPhone;
    private TextView mProprietorInfoAddRemark;
    private TextView mProprietorInfoModifyRemark;
    private Group mProprietorInfoRemarkGroup;
    private String mMemberId;
    private String mPersonId;

    /**
     * Latest loaded member file; null until the first successful load, which is why the call
     * handler checks it.
     */
    private MemberFileBean mMemberFileBean;
    /**
     * Card strip visibility as of the last time it was synchronized with the app bar;
     * addReportedData compares the new visibility against it to detect a change.
     */
    private int cardVisible;
    /**
     * True until the first setProprietorInfo finishes, so the first load never moves the card
     * strip, because the layout already holds it.
     */
    private boolean firstLoad = true;
    /**
     * Set when the card strip was added to or removed from the app bar; the next offset callback
     * consumes it and schedules a scroll range reset.
     */
    private boolean cardStatusChange;
    /**
     * Views of the tab last styled by updateTabView, overwritten on every call.
     */
    private TextView mTabItemTv;
    private View mTabLine;
    /**
     * Display width in pixels; each custom tab view is set to a third of it.
     */
    private int screenWidth;
    private String mMemberMobile;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_proprietor_info);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Rect rect = new Rect();
        // getRectSize fills the rect from origin 0,0, so right equals the display width.
        defaultDisplay.getRectSize(rect);
        screenWidth = rect.right;
        // Missing extras come back as null and are passed on to the presenter unchanged.
        mMemberId = getIntent().getStringExtra(MEMBER_ID);
        mPersonId = getIntent().getStringExtra(PERSON_ID);
        mMemberMobile = getIntent().getStringExtra(MEMBER_MOBILE);
    }

    @Override
    protected void initView() {
        mProprietorInfoTab = (TabLayout) findViewById(R.id.proprietor_info_tab);
        mProprietorInfoAppbar = (AppBarLayout) findViewById(R.id.proprietor_info_appbar);
        mProprietorInfoRefresh = (SmartRefreshLayout) findViewById(R.id.proprietor_info_refresh);
        mProprietorInfoViewpager = (NoScrollViewPage) findViewById(R.id.proprietor_info_viewpager);
        mProprietorInfoReportCard = (ViewPager) findViewById(R.id.proprietor_info_report_card);
        mProprietorInfoReportCardNum = (TextView) findViewById(R.id.proprietor_info_report_card_num);
        mProprietorInfoTitleRl = (LinearLayout) findViewById(R.id.proprietor_info_title_rl);
        mProprietorInfoAppbarTitle = (FrameLayout) findViewById(R.id.proprietor_info_appbar_title);
        mProprietorInfoReportCardLy = (LinearLayout) findViewById(R.id.proprietor_info_report_card_ly);
        mProprietorInfoTitleBack = (ImageView) findViewById(R.id.proprietor_info_title_back);
        mProprietorInfoTitleName = (TextView) findViewById(R.id.proprietor_info_title_name);
        mProprietorInfoMessage = (ImageView) findViewById(R.id.proprietor_info_message);
        mProprietorInfoAvatar = (RoundedImageView) findViewById(R.id.proprietor_info_avatar);
        mProprietorInfoGenderIv = (ImageView) findViewById(R.id.proprietor_info_gender_iv);
        mProprietorInfoCall = (ImageView) findViewById(R.id.proprietor_info_call);
        mProprietorInfoName = (TextView) findViewById(R.id.proprietor_info_name);
        mProprietorBirthdayCake = (ImageView) findViewById(R.id.proprietor_info_birthday_icon);
        mProprietorInfoPhone = (TextView) findViewById(R.id.proprietor_info_phone);
        mProprietorInfoAddRemark = (TextView) findViewById(R.id.proprietor_info_add_remark);
        mProprietorInfoModifyRemark = (TextView) findViewById(R.id.proprietor_info_modify_remark);
        mProprietorInfoRemarkGroup = (Group) findViewById(R.id.proprietor_info_modify_remark_group);
        // Refresh and load-more are all switched off, so this layout triggers no reloads; fresh
        // data comes only from onResume.
        mProprietorInfoRefresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mProprietorInfoRefresh.setEnableAutoLoadMore(false);
        mProprietorInfoRefresh.setEnableLoadMore(false);
        mProprietorInfoRefresh.setEnableRefresh(false);
        mProprietorInfoViewpager.setScanScroll(true);
        // The title bar background starts fully transparent; the offset listener raises its alpha
        // as the app bar collapses.
        mProprietorInfoTitleRl.getBackground().setAlpha(0);
        // Only back and call are wired here; the message button gets its listener in setBaseInfo,
        // and only when the member has a RongCloud id.
        mProprietorInfoTitleBack.setOnClickListener(this);
        mProprietorInfoCall.setOnClickListener(this);
    }

    @Override
    protected void setListener() {
        mProprietorInfoAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset is 0 when fully expanded and grows negative while collapsing, so the
                // title height is re-measured each time the bar is fully open.
                if (verticalOffset == 0) {
                    mTitleHeight = mProprietorInfoAppbarTitle.getBottom();
                }
                // The int offset divided by the float height gives a float ratio; with a height of
                // 300, offset -150 gives 127 and offset -400 gives 340, which is clamped to 255.
                int alpha = (int) Math.abs(verticalOffset / mTitleHeight * 255);
                if (alpha > 255) {
                    alpha = 255;
                }
                // The name shows only when alpha is at least 201; with a height of 300, that means
                // an offset of -237 or beyond.
                if (alpha > 200) {
                    mProprietorInfoTitleName.setVisibility(View.VISIBLE);
                } else {
                    mProprietorInfoTitleName.setVisibility(View.GONE);
                }
                mProprietorInfoTitleRl.getBackground().setAlpha(alpha);
                // The reset is posted so it runs after the current layout pass, and the flag is
                // cleared so it happens once per strip change.
                if (cardStatusChange) {
                    mProprietorInfoAppbar.post(new Runnable() {
                        @Override
                        public void run() {
                            updateTabScrollRange();
                        }
                    });
                    cardStatusChange = false;
                }
            }
        });

        ((ViewGroup) (mProprietorInfoReportCard.getParent())).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mProprietorInfoReportCard.dispatchTouchEvent(event);
            }
        });
        // Tabs and pager are synced both ways: selecting a tab moves the pager, and a page change
        // selects the tab.
        mProprietorInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
                mProprietorInfoViewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restyles the previously selected tab to its unselected look.
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mProprietorInfoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the tab is already selected, select() only reaches the empty
                // onTabReselected, so the two listeners do not loop.
                mProprietorInfoTab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mProprietorInfoAddRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a remark opens the editor with empty text; the new remark appears through
                // the reload in onResume.
                ActivityNavigator.startProprietorModifyRemark(mContext, mMemberMobile, "");
            }
        });

        mProprietorInfoModifyRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing passes the remark currently shown, which setBaseInfo filled from the
                // loaded member file.
                ActivityNavigator.startProprietorModifyRemark(mContext, mMemberMobile, mProprietorInfoModifyRemark.getText().toString());
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Lets the header draw under a transparent status bar.
        StatusBarUtil.transparentStatusBar(this);
    }

    @Override
    protected void onProcess() {
        // Starts empty; setProprietorInfo appends tab fragments to this list and then calls
        // notifyDataSetChanged on the adapter.
        proprietorInfoFragmentList = new ArrayList<>();
        mPagerAdapter = new ProprietorPagerAdapter(getSupportFragmentManager(), proprietorInfoFragmentList);
        mProprietorInfoViewpager.setAdapter(mPagerAdapter);
        // The limit of 3 is above the at most two pages added here, so neither page is destroyed
        // while off screen.
        mProprietorInfoViewpager.setOffscreenPageLimit(3);
        // Both presenter callbacks call clearDialogs after this.
        showLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proprietor_info_title_back:
                finish();
                break;
            case R.id.proprietor_info_message:
                // 档案页-点击【消息按钮】
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_InformationClick");
                // This branch is reached only after setBaseInfo registered the listener, so the
                // member file has been loaded by then.
                ActivityNavigator.startProprietorConversation(mContext, mMemberFileBean.getPersonName(), mMemberFileBean.getRongCloudId());
                break;
            case R.id.proprietor_info_call:
                // 档案页-点击【电话按钮】
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_callClick");
                // The call button is clickable from initView onward, before any load, hence the
                // null check.
                if (null != mMemberFileBean) {
                    showCallPhoneDialog(mMemberFileBean.getPersonMobile());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话弹框
     *
     * @param phoneNumber 电话号码
     */
    public void showCallPhoneDialog(final String phoneNumber) {
        //电话号码无效时，不展示弹框
        if (!InputValidator.isPhoneValid(phoneNumber)) {
            // An invalid number shows a toast and returns, so no dialog opens.
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.call_phone_number_invalidate));
            return;
        }

        //无权限时，屏蔽该功能
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE}; // 声明需要进行运行时权限检测的权限数组
        // The CALL_PHONE permission is only checked, never requested; without it the user gets a
        // toast and the method returns.
        boolean check = PermissionCheckUtil.checkPermissions(mContext, permissions);
        if (!check) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.call_phone_number_permission));
            return;
        }

        // The confirmation text embeds the number, e.g. "确定拨打13800000000吗？".
        String sureToCall = "确定拨打" + phoneNumber + "吗？";
        DialogUtil.showConfirm(mContext, sureToCall, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // 档案页-拨打电话确认框中点击【确认按钮】
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_CallConfirmClick");
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // CALL_PHONE must be granted.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                );
                mContext.startActivity(phoneIntent);
            }
        });
    }


    /**
     * Rebuilds the in-progress cards from UnDoTaskList, syncs the card strip with the app bar,
     * then either refreshes the existing reported fragment or creates its tab and fragment.
     */
    private void addReportedData() {
        if (mMemberFileBean.getUnDoTaskList() == null || mMemberFileBean.getUnDoTaskList().isEmpty()) {
            mProprietorInfoReportCardLy.setVisibility(View.GONE);
        } else {
            // One list is reused across loads and cleared first, so the cards reflect only the
            // current task list.
            if (reportedFragmentList == null) {
                reportedFragmentList = new ArrayList<>();
            }
            reportedFragmentList.clear();
            mProprietorInfoReportCardLy.setVisibility(View.VISIBLE);
            // For example, three unfinished tasks show "进行中 (3)".
            mProprietorInfoReportCardNum.setText(String.format("进行中 (%d)", mMemberFileBean.getUnDoTaskList().size()));
            for (TaskBean doingTask : mMemberFileBean.getUnDoTaskList()) {
                Bundle bundle = new Bundle();
                // Each task goes to its card fragment as a Serializable under "doing_task".
                bundle.putSerializable("doing_task", doingTask);
                ProprietorReportedCardFragment reportedCardFragment = new ProprietorReportedCardFragment();
                reportedCardFragment.setArguments(bundle);
                reportedFragmentList.add(reportedCardFragment);
            }

            // The adapter is built once from this list; later loads refill the same list and only
            // notify.
            if (mCardPagerAdapter == null) {
                mCardPagerAdapter = new TaskCardFragmentAdapter(getSupportFragmentManager(), reportedFragmentList);
                mProprietorInfoReportCard.setPageMargin(20);
                mProprietorInfoReportCard.setAdapter(mCardPagerAdapter);
                mProprietorInfoReportCard.setOffscreenPageLimit(2);
            } else {
                mCardPagerAdapter.notifyDataSetChanged();
            }
        }

        // Runs only after the first load and only when the visibility changed; for example, a
        // first load with no tasks records GONE, and a later load with two tasks makes the strip
        // VISIBLE and re-adds it.
        if (cardVisible != mProprietorInfoReportCardLy.getVisibility() && !firstLoad) {
            // The strip is detached first because addView rejects a child that already has a
            // parent.
            mProprietorInfoAppbar.removeView(mProprietorInfoReportCardLy);
            mProprietorInfoAppbar.setExpanded(true);
            if (mProprietorInfoReportCardLy.getVisibility() == View.GONE) {
                mProprietorInfoAppbar.removeView(mProprietorInfoReportCardLy);
            } else {
                // Index 1 places the strip right after the app bar's first child.
                mProprietorInfoAppbar.addView(mProprietorInfoReportCardLy, 1);
            }
            cardVisible = mProprietorInfoReportCardLy.getVisibility();
            // The changed children leave the app bar's cached scroll ranges stale; this flag makes
            // the offset listener reset them.
            cardStatusChange = true;
        }

        // On later loads the existing reported fragment is refreshed and the method returns, so
        // its tab and fragment are created once.
        if (proprietorInfoFragmentList.size() > 0) { //更新已添加进列表的  报事
            for (Fragment fragment : proprietorInfoFragmentList) {
                if (fragment instanceof ProprietorReportedFragment) {
                    ((ProprietorReportedFragment) fragment).onRefresh();
                    return;
                }
            }
        }
        // The reported tab is inserted at the front of the tab strip.
        mProprietorInfoTab.addTab(mProprietorInfoTab.newTab().setText("Ta的报事"), 0);

        Bundle bundle = new Bundle();
        // The member task count is passed as a Serializable under "finish_task_evaluate".
        bundle.putSerializable("finish_task_evaluate", mMemberFileBean.getMemberTaskCount());
        bundle.putString("member_mobile", mMemberFileBean.getPersonMobile());
        bundle.putString("member_id", mMemberId);
        ProprietorReportedFragment reportedFragment = new ProprietorReportedFragment();
        reportedFragment.setArguments(bundle);
        proprietorInfoFragmentList.add(reportedFragment);
    }

    /**
     * Same refresh-or-create pattern as addReportedData; the payment tab is appended at the end
     * and also receives the person id.
     */
    private void addPayData() {
        if (proprietorInfoFragmentList.size() > 0) { //更新已添加进列表的  缴费
            for (Fragment fragment : proprietorInfoFragmentList) {
                if (fragment instanceof ProprietorPaymentFragment) {
                    ((ProprietorPaymentFragment) fragment).onRefresh();
                    return;
                }
            }
        }
        mProprietorInfoTab.addTab(mProprietorInfoTab.newTab().setText("Ta的缴费"));
        Bundle bundle = new Bundle();
        bundle.putString("member_mobile", mMemberFileBean.getPersonMobile());
        bundle.putString("member_id", mMemberId);
        bundle.putString("person_id", mPersonId);
        ProprietorPaymentFragment paymentFragment = new ProprietorPaymentFragment();
        paymentFragment.setArguments(bundle);
        proprietorInfoFragmentList.add(paymentFragment);
    }

    /**
     * Sets the three cached scroll range fields of the app bar to -1, the value AppBarLayout keeps
     * for an unmeasured range, so it recomputes them after the card strip was added or removed.
     * getDeclaredField searches only the runtime class, and any lookup failure is printed and
     * ignored, leaving the old ranges in place.
     */
    private void updateTabScrollRange() {
        Class<?> aClass = mProprietorInfoAppbar.getClass();
        try {
            Field mTotalScrollRangeField = aClass.getDeclaredField("mTotalScrollRange");
            Field mDownPreScrollRangeField = aClass.getDeclaredField("mDownPreScrollRange");
            Field mDownScrollRangeField = aClass.getDeclaredField("mDownScrollRange");
            mTotalScrollRangeField.setAccessible(true);
            mDownPreScrollRangeField.setAccessible(true);
            mDownScrollRangeField.setAccessible(true);
            mTotalScrollRangeField.set(mProprietorInfoAppbar, -1);
            mDownPreScrollRangeField.set(mProprietorInfoAppbar, -1);
            mDownScrollRangeField.set(mProprietorInfoAppbar, -1);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Styles only tabs that carry a custom view, and sizes that view to a third of the screen
     * width, e.g. 360 px on a 1080 px display. The selected tab gets 20sp dark text and an
     * underline, which is shown only when there are at least two tabs. Unselected tabs get 15sp
     * grey text and no line. The label is copied from the tab because the custom view replaces the
     * default text.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() != null) {
            mTabItemTv = (TextView) tab.getCustomView().findViewById(R.id.tab_text_view);
            mTabLine = tab.getCustomView().findViewById(R.id.tab_line);
            ViewGroup.LayoutParams layoutParams = tab.getCustomView().getLayoutParams();
            layoutParams.width = screenWidth / 3;
            tab.getCustomView().setLayoutParams(layoutParams);
            if (isSelect) {
                mTabItemTv.setTextSize(20);
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
                if (mProprietorInfoTab.getTabCount() > 1) {
                    mTabLine.setVisibility(View.VISIBLE);
                } else {
                    mTabLine.setVisibility(View.GONE);
                }
            } else {
                mTabItemTv.setTextSize(15);
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_788596));
                mTabLine.setVisibility(View.GONE);
            }
            mTabItemTv.setText(tab.getText());
        }
    }

    /**
     * Installs the custom tab layout on every tab, styling tab 0 as selected; it returns early
     * when the first tab already carries a custom view, which is the case after an earlier load.
     */
    private void setTabView() {
        if (mProprietorInfoTab.getTabCount() > 0
                && mProprietorInfoTab.getTabAt(0).getCustomView() != null) {
            return;
        }
        for (int i = 0; i < mProprietorInfoTab.getTabCount(); i++) {
            TabLayout.Tab tabAt = mProprietorInfoTab.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_item_center);
            if (i == 0) {
                updateTabView(tabAt, true);
            } else {
                updateTabView(tabAt, false);
            }
        }
    }

    /**
     * The order matters: header fields first, then tabs and fragments, then tab styling and
     * adapter notification, and last the first-load baseline of the card visibility. That baseline
     * must come after addReportedData has set the visibility. A null bean is ignored and the
     * previous content stays.
     */
    private void setProprietorInfo(MemberFileBean memberFileBean) {
        if (memberFileBean == null) return;
        mMemberFileBean = memberFileBean;
        setBaseInfo();
        // The reported tab depends on the buyCRM flag and the payment tab on the buyOasis flag;
        // with no product info, neither tab is added.
        if (mMemberFileBean.getTenementProductInfo() != null && mMemberFileBean.getTenementProductInfo().buyCRM) {
            addReportedData();
        }
        if (mMemberFileBean.getTenementProductInfo() != null && mMemberFileBean.getTenementProductInfo().buyOasis) {
            addPayData();
        }
        setTabView();
        mPagerAdapter.notifyDataSetChanged();
        if (firstLoad) {
            cardVisible = mProprietorInfoReportCardLy.getVisibility();
            firstLoad = false;
        }
    }

    private void setBaseInfo() {
        // Without a RongCloud id the message button is made INVISIBLE, so it keeps its space, and
        // its listener is removed.
        if (!TextUtils.isEmpty(mMemberFileBean.getRongCloudId())) {
            mProprietorInfoMessage.setVisibility(View.VISIBLE);
            mProprietorInfoMessage.setOnClickListener(this);
        } else {
            mProprietorInfoMessage.setVisibility(View.INVISIBLE);
            mProprietorInfoMessage.setOnClickListener(null);
        }
        // 性别 1-男 0-女
        mProprietorInfoTitleName.setText(mMemberFileBean.getPersonName());
        mProprietorInfoName.setText(mMemberFileBean.getPersonName());
        // The cake icon shows only when the birthday flag equals 1.
        mProprietorBirthdayCake.setVisibility(1==mMemberFileBean.getBirthdayFlag()? View.VISIBLE:View.GONE);
        mProprietorInfoPhone.setText(mMemberFileBean.getPersonMobile());

        //备注展示
        if(!TextUtils.isEmpty(mMemberFileBean.getMemberRemark())){
            mProprietorInfoAddRemark.setVisibility(View.GONE);
            mProprietorInfoRemarkGroup.setVisibility(View.VISIBLE);
            mProprietorInfoModifyRemark.setText(mMemberFileBean.getMemberRemark());
        }else{
            mProprietorInfoAddRemark.setVisibility(View.VISIBLE);
            mProprietorInfoRemarkGroup.setVisibility(View.GONE);
        }
        // An empty avatar URL skips loading, so the view keeps whatever it showed before.
        if(!TextUtils.isEmpty  (mMemberFileBean.getPersonAvatar())){
            ImageManager.displayCircleImage(mContext,mMemberFileBean.getPersonAvatar(), mProprietorInfoAvatar);
        }
        // Any gender value other than 0 or 1 hides the icon.
        if(mMemberFileBean.getPersonGender() == 0){
            mProprietorInfoGenderIv.setImageResource(R.drawable.icon_woman_label);
            mProprietorInfoGenderIv.setVisibility(View.VISIBLE);
        }else if(mMemberFileBean.getPersonGender() == 1){
            mProprietorInfoGenderIv.setImageResource(R.drawable.icon_man_label);
            mProprietorInfoGenderIv.setVisibility(View.VISIBLE);
        }else{
            mProprietorInfoGenderIv.setVisibility(View.GONE);
        }
    }

    @Override
    public MemberFileDetailView createView() {
        // The activity itself is the view that the presenter calls back.
        return this;
    }

    @Override
    public MemberFileDetailPresenter createPresenter() {
        // MemberFileModel serves as the presenter for this screen.
        return new MemberFileModel();
    }

    @Override
    public void getMemberFileSuccess(MemberFileBean bean) {
        // The screen is rendered before the loading dialogs are cleared.
        setProprietorInfo(bean);
        clearDialogs();
    }

    @Override
    public void getMemberFileFailure(ApiException e) {
        clearDialogs();
        // The failure toast shows only when the exception carries a non-empty message.
        if (e != null &&!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start and the return from the remark
        // editor, which is why the tab builders refresh existing fragments instead of adding new
        // ones.
        presenter.loadMemberFileDetail(mMemberId, mPersonId, mMemberMobile);
        // Starts page timing under "Clientfile"; onPause ends it under the same name.
        QDAnalysisManager.getInstance().onPageStart("Clientfile");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("Clientfile");
    }
}
