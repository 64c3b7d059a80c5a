/*
 * Shows one room's archive: a header with location text and a remark, a payment-rate progress bar,
 * a pager of in-progress task cards, and a tab pager of member, payment and reported fragments.
 * onQdCreate reads the room ids and room sign from the intent, onProcess creates the shared
 * fragment list and pager adapter, and every onResume asks the presenter to load the member file
 * again. On success setProprietorInfo stores the bean and rebuilds the screen: member data first,
 * then the reported section and payment tab according to the tenement product flags, then tab
 * styling and an adapter refresh. Tabs and proprietorInfoFragmentList are kept in the same order,
 * so a position in one names the same page in the other. Collapsing the app bar fades in the title
 * background and switches the title text.
 */
package com.taldabex.guanjia.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.presenter.contract.MemberFilePresenter;
import com.taldabex.guanjia.presenter.contract.MemberFileView;
import com.taldabex.guanjia.mine.presenter.HouseArchivesMemberPresenter;
import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.adapter.TaskCardFragmentAdapter;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.login.utils.InputValidator;
import com.taldabex.guanjia.mine.adapter.HouseArchivesPagerAdapter;
import com.taldabex.guanjia.mine.bean.HouseArchivesMemberBean;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.mine.fragment.HouseArchivesMemberFragment;
import com.taldabex.guanjia.mine.fragment.HouseArchivesPaymentFragment;
import com.taldabex.guanjia.mine.fragment.HouseArchivesReportedFragment;
import com.taldabex.guanjia.mine.fragment.ProprietorReportedCardFragment;
import com.taldabex.guanjia.wiget.NoScrollViewPage;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.utilities.PermissionCheckUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Describe:
 * 房产档案信息页面
 */
public class HouseArchivesActivity extends NewGJBaseActivity<MemberFileView, MemberFilePresenter> implements View.OnClickListener,
        MemberFileView {
    /**
     * 成员列表
     */
    public static final String MEMBER_INFO_LIST = "member_info_list";

    /**
     * Intent extra keys read in onQdCreate; SKY_LINE_ID and BOSS_ROOM_ID are also reused as
     * argument keys when the reported fragment is created.
     */
    public static final String SKY_LINE_ID = "sky_line_id";
    public static final String BOSS_ROOM_ID = "boss_room_id";
    public static final String ROOM_SIGN = "room_sign";

    private AppBarLayout mProprietorInfoAppbar;
    private TabLayout mProprietorInfoTab;
    private SmartRefreshLayout mProprietorInfoRefresh;
    private NoScrollViewPage mProprietorInfoViewpager;
    private ViewPager mProprietorInfoReportCard;
    private TextView mProprietorInfoReportCardNum;
    private LinearLayout mProprietorInfoTitleRl;
    private FrameLayout mProprietorInfoAppbarTitle;
    private LinearLayout mProprietorInfoReportCardLy;
    private ImageView mProprietorInfoTitleBack;
    private TextView mProprietorInfoTitleName;

    /**
     * 房备注添加
     */
    private TextView mTvHouseArchivesAddRemark;
    /**
     * 房备注展示、修改
     */
    private RelativeLayout mRlHouseArchivesModifyRemarks;
    private TextView mTvHouseArchivesModifyRemark;
    private TextView mHouseInfo;


    // 物业费数据
    private ConstraintLayout mClPropertyFeesContainer;
    private TextView mTvPropertyFeesRatio;
    private ProgressBar mPbRatio;

    /**
     * 房屋ID
     */
    private String mSkyLineRoomId;

    private String mBossRoomId;

    /**
     * Last bean delivered by the presenter; setProprietorInfo sets it before calling any helper,
     * so addPayData, addReportedData and setBaseInfo read it without a null check.
     */
    private HouseArchivesMemberBean mMemberFileBean;
    /**
     * Bottom of the title frame, captured whenever the app bar is fully expanded; it is the scroll
     * distance over which the title background goes from transparent to opaque.
     */
    private float mTitleHeight;
    /**
     * Fragments behind the main tabs, in tab order. The add helpers search it by fragment type
     * before creating anything, so at most one fragment of each type is kept.
     */
    private List<Fragment> proprietorInfoFragmentList;
    private HouseArchivesPagerAdapter mPagerAdapter;
    /**
     * True until the first successful load finishes; while true, addReportedData skips its
     * visibility comparison because cardVisible has no baseline yet.
     */
    private boolean firstLoad = true;
    private String taldabexUserId;
    /**
     * Card fragments for the in-progress task pager, cleared and refilled on each load that has
     * pending tasks.
     */
    private List<Fragment> reportedFragmentList;
    /**
     * Scratch references overwritten by updateTabView for whichever tab it is styling.
     */
    private TextView mTabItemTv;
    private View mTabLine;
    /**
     * Display width in pixels; each tab is given a third of it.
     */
    private int screenWidth;
    private TaskCardFragmentAdapter mCardPagerAdapter;
    /**
     * Visibility of the task card block as last applied to the app bar, compared with its current
     * visibility to detect a change between loads.
     */
    private int cardVisible;
    /**
     * Set when the card block was detached from or reattached to the app bar; the offset listener
     * consumes it once to reset the cached scroll ranges.
     */
    private boolean cardStatusChange;
    private String mRoomSign;

    /**
     * 填充成员
     */
    private void addHouseMemberData(HouseArchivesMemberBean model) {
        // An existing member fragment is refreshed with the new list; otherwise a tab is inserted
        // at position 0 and the fragment appended. On the first load the list is still empty here,
        // so position 0 in both the tabs and the list is the member page.
        boolean flag = false;
        if (proprietorInfoFragmentList.size() > 0) {
            for (Fragment f : proprietorInfoFragmentList) {
                if (f instanceof HouseArchivesMemberFragment) {
                    flag = true;
                    ((HouseArchivesMemberFragment) f).onRefresh(model.getMemberInfoList());
                    break;
                }
            }
        }
        if (!flag) {
            mProprietorInfoTab.addTab(mProprietorInfoTab.newTab().setText("\u6210\u5458"), 0);
            Fragment fragment = new HouseArchivesMemberFragment();
            Bundle args = new Bundle();
            // The cast requires getMemberInfoList to return an ArrayList of Parcelable items; any
            // other List type throws ClassCastException here.
            args.putParcelableArrayList(MEMBER_INFO_LIST, (ArrayList<? extends Parcelable>) model.getMemberInfoList());
            fragment.setArguments(args);
            proprietorInfoFragmentList.add(fragment);

        }
    }

    /**
     * 填充缴费
     */
    private void addPayData() {
        // Same find-or-create pattern as the member page; a new payment tab goes at the end,
        // matching the append to the fragment list.
        boolean flag = false;
        if (proprietorInfoFragmentList.size() > 0) {
            for (Fragment f : proprietorInfoFragmentList) {
                if (f instanceof HouseArchivesPaymentFragment) {
                    flag = true;
                    ((HouseArchivesPaymentFragment) f).onRefresh();
                    break;
                }
            }
        }
        if (!flag) {
            mProprietorInfoTab.addTab(mProprietorInfoTab.newTab().setText("\u7f34\u8d39"));
            Fragment fragment = new HouseArchivesPaymentFragment();
            Bundle args = new Bundle();
            // The room id and region name reach the payment fragment only at creation; later loads
            // just call onRefresh on it.
            args.putString("sky_line_room_id", mSkyLineRoomId);
            args.putString("region_name", mMemberFileBean.getRegionName());
            fragment.setArguments(args);
            proprietorInfoFragmentList.add(fragment);

        }
    }

    /**
     * 填充报事以及代办工单
     */
    private void addReportedData() {
        // A null or empty task list hides the card block; otherwise one card fragment is built per
        // pending task.
        if (mMemberFileBean.getUnDoTaskList() == null || mMemberFileBean.getUnDoTaskList().isEmpty()) {
            mProprietorInfoReportCardLy.setVisibility(View.GONE);
        } else {
            if (reportedFragmentList == null) {
                reportedFragmentList = new ArrayList<>();
            }
            reportedFragmentList.clear();
            mProprietorInfoReportCardLy.setVisibility(View.VISIBLE);
            // The %d placeholder receives the task count, so three pending tasks show 3 in
            // parentheses.
            mProprietorInfoReportCardNum.setText(String.format("\u8fdb\u884c\u4e2d (%d)", mMemberFileBean.getUnDoTaskList().size()));
            for (TaskBean taskBean : mMemberFileBean.getUnDoTaskList()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("doing_task", taskBean);
                ProprietorReportedCardFragment reportedCardFragment = new ProprietorReportedCardFragment();
                reportedCardFragment.setArguments(bundle);
                reportedFragmentList.add(reportedCardFragment);
            }
            // The card adapter is created once with reportedFragmentList; later loads refill that
            // same list object in place and only notify the adapter. The 20 px page margin and an
            // offscreen limit of 2 keep neighbouring cards laid out.
            if (mCardPagerAdapter == null) {
                mCardPagerAdapter = new TaskCardFragmentAdapter(getSupportFragmentManager(), reportedFragmentList);
                mProprietorInfoReportCard.setPageMargin(20);
                mProprietorInfoReportCard.setAdapter(mCardPagerAdapter);
                mProprietorInfoReportCard.setOffscreenPageLimit(2);
            } else {
                mCardPagerAdapter.notifyDataSetChanged();
            }
        }

        // After the first load, a change in card visibility means the card view is detached from
        // the app bar or reattached at child index 1, and the app bar is expanded;
        // cardStatusChange then asks the offset listener to reset the cached scroll ranges.
        if (cardVisible != mProprietorInfoReportCardLy.getVisibility() && !firstLoad) {
            mProprietorInfoAppbar.removeView(mProprietorInfoReportCardLy);
            mProprietorInfoAppbar.setExpanded(true);
            if (mProprietorInfoReportCardLy.getVisibility() == View.GONE) {
                mProprietorInfoAppbar.removeView(mProprietorInfoReportCardLy);
            } else {
                mProprietorInfoAppbar.addView(mProprietorInfoReportCardLy, 1);
            }
            cardVisible = mProprietorInfoReportCardLy.getVisibility();
            cardStatusChange = true;
        }


        // An existing reported fragment is refreshed and the method returns early; otherwise a tab
        // is appended and a new fragment created with the room ids as arguments.
        if (proprietorInfoFragmentList.size() > 0) {
            for (Fragment f : proprietorInfoFragmentList) {
                if (f instanceof HouseArchivesReportedFragment) {
                    ((HouseArchivesReportedFragment) f).onRefresh();
                    return;
                }
            }
        }
        mProprietorInfoTab.addTab(mProprietorInfoTab.newTab().setText("\u62a5\u4e8b"));
        Bundle args = new Bundle();
        args.putSerializable(SKY_LINE_ID, mSkyLineRoomId);
        args.putString(BOSS_ROOM_ID, mBossRoomId);
        Fragment fragment = new HouseArchivesReportedFragment();
        fragment.setArguments(args);
        proprietorInfoFragmentList.add(fragment);
    }


    private void setBaseInfo() {
        // A non-empty remark shows the modify row with its text; a null or empty remark shows the
        // add button instead.
        if (!TextUtils.isEmpty(mMemberFileBean.getRoomRemark())) {
            mTvHouseArchivesAddRemark.setVisibility(View.GONE);
            mRlHouseArchivesModifyRemarks.setVisibility(View.VISIBLE);
            mTvHouseArchivesModifyRemark.setText(mMemberFileBean.getRoomRemark());
        } else {
            mTvHouseArchivesAddRemark.setVisibility(View.VISIBLE);
            mRlHouseArchivesModifyRemarks.setVisibility(View.GONE);
        }

    }

    private void setPropertyFeesRatio(HouseArchivesMemberBean memberFileBean) {
        if (memberFileBean != null) {
            HouseArchivesMemberBean.TenementProductInfoBean tenementProductInfo = memberFileBean.getTenementProductInfo();
            // The block is shown only when isBuyOasis() is true; the raw rate string is displayed
            // unchanged and also parsed to drive the bar.
            if (tenementProductInfo != null && tenementProductInfo.isBuyOasis()) {
                mClPropertyFeesContainer.setVisibility(View.VISIBLE);
                String paymentRate = memberFileBean.getPaymentRate();
                mTvPropertyFeesRatio.setText(paymentRate);
                // 解析为int
                transformPaymentRate2Int(paymentRate, new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // 进度条最小是1
                        if (integer == 0) {
                            // Zero also covers the fallback value from an unparseable rate such as
                            // abc%.
                            integer = 1;
                        }
                        mPbRatio.setProgress(integer);
                    }
                });
            }
        }
    }

    private void setProprietorInfo(HouseArchivesMemberBean model) {
        // A null bean is ignored, leaving the previous content on screen.
        if (model == null) return;
        mMemberFileBean = model;
        mHouseInfo.setText(appendHouseInfoString(mMemberFileBean));
        setBaseInfo();
        addHouseMemberData(model);
        // The reported section follows isBuyCRM(): true adds or refreshes it, otherwise the card
        // block is hidden and any existing reported tab removed.
        if (mMemberFileBean.getTenementProductInfo() != null && mMemberFileBean.getTenementProductInfo().isBuyCRM()) {
            addReportedData();
        } else {
            whetherDeleteReportedTab();
        }

        // 是否开通缴费，将决定是否有缴费信息
        if (mMemberFileBean.getTenementProductInfo() != null && mMemberFileBean.getTenementProductInfo().isBuyOasis()) {
            addPayData();
        } else {
            whetherDeletePaymentTab();
        }
        // Styling runs after all tabs are added or removed so that new tabs get the custom view;
        // the pager adapter is then told the fragment list changed.
        setTabView();
        mPagerAdapter.notifyDataSetChanged();
        // The card visibility after the first load becomes the baseline that addReportedData
        // compares against on later loads.
        if (firstLoad) {
            cardVisible = mProprietorInfoReportCardLy.getVisibility();
            firstLoad = false;
        }

        // 初始化物业费数据
        setPropertyFeesRatio(model);
    }

    private void setTabView() {
        // Custom tab views are applied once per tab. If the last tab already has one, the tabs are
        // left as they are.
        if (mProprietorInfoTab != null && mProprietorInfoTab.getTabAt(mProprietorInfoTab.getTabCount() - 1).getCustomView() != null) {
            return;
        }

        // Only tabs without a custom view get one; index 0 gets the selected style and the rest
        // the unselected style.
        for (int i = 0; i < mProprietorInfoTab.getTabCount(); i++) {
            TabLayout.Tab tabAt = mProprietorInfoTab.getTabAt(i);
            if (tabAt.getCustomView() != null) {
                continue;
            }
            tabAt.setCustomView(R.layout.tablayout_item_center);
            if (i == 0) {
                updateTabView(tabAt, true);
            } else {
                updateTabView(tabAt, false);
            }
        }
    }

    @Override
    public void getMemberFileFailure(ApiException exception) {
        // Loading dialogs are cleared first; an exception with a null or empty message produces no
        // toast.
        clearDialogs();
        if (exception != null) {
            if (!TextUtils.isEmpty(exception.getMessage())) {
                ToastUtils.showCustomToast(mContext, exception.getMessage());
            }
        }
    }

    @Override
    public void getMemberFileSuccess(HouseArchivesMemberBean memberFileBean) {
        // Content is applied before the loading dialog is cleared.
        setProprietorInfo(memberFileBean);
        clearDialogs();
    }

    /**
     * Stores the user id from the chat info bean; a null bean leaves the previous id in place.
     */
    public void getProprietorChatInfoSuccess(MemberInfoBean bean) {
        if (null != bean) {
            taldabexUserId = bean.getTaldabexUserId();
        }
    }

    public void getProprietorChatInfoFailure(HouseArchivesMemberBean exception) {
    }

    @Override
    protected void initView() {
        mProprietorInfoTab = (TabLayout) this.findViewById(R.id.proprietor_info_tab);
        mProprietorInfoAppbar = (AppBarLayout) this.findViewById(R.id.proprietor_info_appbar);
        mProprietorInfoRefresh = (SmartRefreshLayout) this.findViewById(R.id.proprietor_info_refresh);
        mProprietorInfoViewpager = (NoScrollViewPage) this.findViewById(R.id.proprietor_info_viewpager);
        mProprietorInfoReportCard = (ViewPager) this.findViewById(R.id.proprietor_info_report_card);
        mProprietorInfoReportCardNum = (TextView) this.findViewById(R.id.proprietor_info_report_card_num);
        mProprietorInfoTitleRl = (LinearLayout) this.findViewById(R.id.proprietor_info_title_rl);
        mProprietorInfoAppbarTitle = (FrameLayout) this.findViewById(R.id.proprietor_info_appbar_title);
        mProprietorInfoReportCardLy = (LinearLayout) this.findViewById(R.id.proprietor_info_report_card_ly);
        mProprietorInfoTitleBack = (ImageView) this.findViewById(R.id.proprietor_info_title_back);
        mProprietorInfoTitleName = (TextView) this.findViewById(R.id.proprietor_info_title_name);

        mTvHouseArchivesAddRemark = (TextView) findViewById(R.id.tv_house_archives_add_remark);
        mRlHouseArchivesModifyRemarks = (RelativeLayout) findViewById(R.id.rl_house_archives_modify_remarks);
        mTvHouseArchivesModifyRemark = (TextView) findViewById(R.id.tv_house_archives_modify_remark);
        mHouseInfo = (TextView) findViewById(R.id.house_info_name);

        // 物业费
        mClPropertyFeesContainer = (ConstraintLayout) findViewById(R.id.cl_property_fees_container);
        mTvPropertyFeesRatio = (TextView) findViewById(R.id.tv_property_fees_ratio);
        mPbRatio = (ProgressBar) findViewById(R.id.pb_ratio);

        // Refresh and load-more are both turned off, so the refresh layout only hosts the content
        // here.
        mProprietorInfoRefresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mProprietorInfoRefresh.setEnableAutoLoadMore(false);
        mProprietorInfoRefresh.setEnableLoadMore(false);
        mProprietorInfoRefresh.setEnableRefresh(false);
        mProprietorInfoViewpager.setScanScroll(true);
        // The title background starts fully transparent; the offset listener raises its alpha as
        // the app bar collapses.
        mProprietorInfoTitleRl.getBackground().setAlpha(0);
        mProprietorInfoTitleBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proprietor_info_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported under the same page name used for page start in onResume.
        QDAnalysisManager.getInstance().onPageEnd("Familyfile");
    }

    @Override
    protected void onProcess() {
        // The pager adapter is built on this list; the add helpers append to it and
        // setProprietorInfo then calls notifyDataSetChanged.
        proprietorInfoFragmentList = new ArrayList<>();
        mPagerAdapter = new HouseArchivesPagerAdapter(getSupportFragmentManager(), proprietorInfoFragmentList);
        mProprietorInfoViewpager.setAdapter(mPagerAdapter);
        // A limit of 3 covers the at most three tab pages, so all of them stay attached when
        // switching tabs.
        mProprietorInfoViewpager.setOffscreenPageLimit(3);
        // The loading indicator stays up until getMemberFileSuccess or getMemberFileFailure calls
        // clearDialogs.
        showLoading();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_house_archives);
        //屏幕宽度
        Rect outRect = new Rect();
        // getRectSize fills a rect anchored at 0,0, so right equals the display width in pixels.
        getWindowManager().getDefaultDisplay().getRectSize(outRect);
        screenWidth = outRect.right;
        // Missing extras leave these fields null, and they are passed on as they are to the
        // presenter and fragments.
        mSkyLineRoomId = getIntent().getStringExtra(SKY_LINE_ID);
        mBossRoomId = getIntent().getStringExtra(BOSS_ROOM_ID);
        mRoomSign = getIntent().getStringExtra(ROOM_SIGN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The member file is reloaded on every resume, so a remark edited in the screen opened
        // from the remark views shows up on return.
        presenter.loadMemberFile(mSkyLineRoomId,mBossRoomId);
        QDAnalysisManager.getInstance().onPageStart("Familyfile");
    }


    @Override
    protected void setListener() {
        mProprietorInfoAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    mTitleHeight = mProprietorInfoAppbarTitle.getBottom();
                }
                // With mTitleHeight 200 and verticalOffset -150 the alpha is 191 and the default
                // title stays; at -180 it is 229 and the room sign shows. Offsets beyond the title
                // height would exceed 255, hence the clamp.
                int alpha = (int) Math.abs(verticalOffset / mTitleHeight * 255);
                if (alpha > 255) {
                    alpha = 255;
                }
                if (alpha > 200) {
                    mProprietorInfoTitleName.setText("" + mRoomSign);
                } else {
                    mProprietorInfoTitleName.setText(R.string.house_dynamic);
                }
                mProprietorInfoTitleRl.getBackground().setAlpha(alpha);
                // The scroll-range reset is posted so it runs on a later pass of the main thread
                // queue rather than inside this callback; clearing the flag makes it run once per
                // card change.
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
        ((ViewGroup) mProprietorInfoReportCard.getParent()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the card pager's parent are fed to the pager, so swipes landing on
                // the container around the visible card still page the cards; the return value
                // reports whether the pager consumed them.
                return mProprietorInfoReportCard.dispatchTouchEvent(event);
            }
        });

        mProprietorInfoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection and page selection drive each other: a selected tab moves the
                // pager and a selected page selects its tab. Selecting the tab that is already
                // selected goes to onTabReselected, which does nothing, so the two do not loop.
                updateTabView(tab, true);
                mProprietorInfoViewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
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
                mProprietorInfoTab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTvHouseArchivesAddRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startHouseModifyRemark(mContext, mSkyLineRoomId, "");
            }
        });
        mRlHouseArchivesModifyRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startHouseModifyRemark(mContext, mSkyLineRoomId, mTvHouseArchivesModifyRemark.getText().toString());
            }
        });
    }

    /**
     * 反射更新AppBarLayout的mTotalScrollRange
     */
    private void updateTabScrollRange() {
        // Sets three private scroll-range fields of AppBarLayout to -1, which AppBarLayout treats
        // as not yet computed, so the ranges are recomputed from the current children on next use.
        // If a field name is not found, the exception is printed and nothing changes.
        Class<?> c = mProprietorInfoAppbar.getClass();
        try {
            Field totalScrollRange = c.getDeclaredField("mTotalScrollRange");
            Field preScrollRange = c.getDeclaredField("mDownPreScrollRange");
            Field finalScrollRange = c.getDeclaredField("mDownScrollRange");
            totalScrollRange.setAccessible(true);
            preScrollRange.setAccessible(true);
            finalScrollRange.setAccessible(true);
            totalScrollRange.set(mProprietorInfoAppbar, -1);
            preScrollRange.set(mProprietorInfoAppbar, -1);
            finalScrollRange.set(mProprietorInfoAppbar, -1);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.transparentStatusBar(this);
    }


    /**
     * Tabs without a custom view are left untouched. Each styled tab is sized to a third of the
     * screen, e.g. 360 px on a 1080 px display; the selected style uses 20 sp bold text in
     * c_0B1D32 and shows the underline only when there is more than one tab, the unselected style
     * uses 15 sp normal text in c_788596 with no underline.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if(tab.getCustomView()!=null){
            mTabItemTv = (TextView) tab.getCustomView().findViewById(R.id.tab_text_view);
            mTabLine = tab.getCustomView().findViewById(R.id.tab_line);
            ViewGroup.LayoutParams lp = tab.getCustomView().getLayoutParams();
            lp.width = screenWidth / 3;
            tab.getCustomView().setLayoutParams(lp);
            if (isSelect) {
                mTabItemTv.setTextSize(20);
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
                mTabItemTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (mProprietorInfoTab.getTabCount() > 1) {
                    mTabLine.setVisibility(View.VISIBLE);
                } else {
                    mTabLine.setVisibility(View.GONE);
                }
            } else {
                mTabItemTv.setTextSize(15);
                mTabItemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTabItemTv.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_788596));
                mTabLine.setVisibility(View.GONE);
            }
            // The label is copied from the tab text because the custom layout carries its own text
            // view.
            mTabItemTv.setText(tab.getText());
        }
    }

    /**
     * Removes the payment tab and its page at the same index, relying on tabs and fragment list
     * sharing one order; with no payment fragment nothing changes.
     */
    private void whetherDeletePaymentTab() {
        if (proprietorInfoFragmentList.size() > 0) {
            for (int i = 0; i < proprietorInfoFragmentList.size(); i++) {
                Fragment f = proprietorInfoFragmentList.get(i);
                if (f instanceof HouseArchivesPaymentFragment) {
                    mProprietorInfoTab.removeTabAt(i);
                    mPagerAdapter.removePage(i);
                    break;
                }
            }
        }
    }

    private void whetherDeleteReportedTab() {
        // The card block is hidden here too, since a room without isBuyCRM() shows no pending-task
        // cards.
        mProprietorInfoReportCardLy.setVisibility(View.GONE);

        if (proprietorInfoFragmentList.size() > 0) {
            for (int i = 0; i < proprietorInfoFragmentList.size(); i++) {
                Fragment f = proprietorInfoFragmentList.get(i);
                if (f instanceof HouseArchivesReportedFragment) {
                    mPagerAdapter.removePage(i);
                    mProprietorInfoTab.removeTabAt(i);
                    break;
                }
            }
        }
    }

    /**
     * Joins the non-empty parts with " - ": region A, building B and room sign 101 give "A - B -
     * 101"; an empty region with building B gives " - B".
     */
    public StringBuilder appendHouseInfoString(HouseArchivesMemberBean memberFileBean) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(memberFileBean.getRegionName())) {
            stringBuilder.append(memberFileBean.getRegionName());
        }
        if (!TextUtils.isEmpty(memberFileBean.getBuildingName())) {
            stringBuilder.append(" - ");
            stringBuilder.append(memberFileBean.getBuildingName());
        }
        if (!TextUtils.isEmpty(mRoomSign)) {
            stringBuilder.append(" - ");
            stringBuilder.append(mRoomSign);
        }
        return stringBuilder;
    }

    @Override
    public MemberFilePresenter createPresenter() {
        return new HouseArchivesMemberPresenter();
    }

    @Override
    public MemberFileView createView() {
        return this;
    }


    /**
     * An invalid number or a missing CALL_PHONE permission each ends with a toast and no dialog;
     * the permission is only checked here, never requested.
     */
    public void showCallPhoneDialog(final String phone) {
        if (!InputValidator.isPhoneValid(phone)) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.call_phone_number_invalidate));
            return;
        }
        String[] permission = new String[]{Manifest.permission.CALL_PHONE};
        if (!PermissionCheckUtil.checkPermissions(mContext, permission)) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.call_phone_number_permission));
            return;
        }


        String message = "\u786e\u5b9a\u62e8\u6253" + phone + "\u5417\uff1f";
        DialogUtil.showConfirm(mContext, message, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_CallConfirmClick");
                // ACTION_CALL places the call directly, so the confirm dialog stands before it;
                // FLAG_ACTIVITY_NEW_TASK lets the call start even when the starting context is not
                // an Activity.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * 转换成进度条所需要的数字
     * <p>
     * 这里特别处理了浮点数的情况
     *
     * @param paymentRate 缴费比
     * @param callback    回调
     */
    public void transformPaymentRate2Int(String paymentRate, Action1<Integer> callback) {
        // Parses a percent string to a whole number: 85.6% gives 85, 40% gives 40, and a null or
        // empty string calls back with 0.
        int paymentInt = 0;
        if (TextUtils.isEmpty(paymentRate)) {
            if (callback != null) {
                callback.call(0);
            }
            return;
        }

        // Input not ending in % returns without calling back, leaving the bar as it was; a lone %
        // does the same at the next check.
        if (!"%".equals(paymentRate.substring(paymentRate.length() - 1))) return;

        String substring = paymentRate.substring(0, paymentRate.length() - 1);
        String tempPaymentRate = "";
        if (TextUtils.isEmpty(substring)) return;

        // Fraction digits are cut, not rounded: 99.9% gives 99.
        if (substring.contains(".")) {
            tempPaymentRate = substring.substring(0, substring.indexOf("."));
        } else {
            tempPaymentRate = substring;
        }
        try {
            paymentInt = Integer.valueOf(tempPaymentRate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.call(paymentInt);
        }
    }
}
