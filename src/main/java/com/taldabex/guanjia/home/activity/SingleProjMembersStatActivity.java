/*
 * Loads one region's statistics and shows them as a scrolling list of bar-chart rows, with a
 * floating bottom axis when the list overflows. onQdCreated reads the region, title and the two
 * int selectors from the Intent, and onProcess asks the presenter to load them. Results come back
 * through updateData, which flattens the MutilProjStatBean into typed rows for
 * MutilProjStatAdapter. The global layout listener watches the visible window bottom and redraws
 * the floating axis when it moves. On the first load that has rows, a one-time mask overlay is
 * launched, gated by a default-preferences flag.
 */
package com.taldabex.guanjia.home.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.adapter.MutilProjStatAdapter;
import com.taldabex.guanjia.home.bean.MutilProjStatBean;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.presenter.RegionStatisticsPresenterImpl;
import com.taldabex.guanjia.view.MultiProjectStatSummaryView;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.wiget.barchart.GJBarChartBottom;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项目人员统计
 *
 */

public class SingleProjMembersStatActivity extends BaseTitleActivity<MultiProjectStatSummaryView, RegionStatisticsPresenterImpl> implements MultiProjectStatSummaryView {
    public final static String TAG = SingleProjMembersStatActivity.class.getSimpleName();
    public final static String INTENT_REGION_ID = "region_id";
    public final static String INTENT_REGION_NAME = "region_name";
    /**
     * Int extra: 2 selects TimeDimension.year, and any other value, including the default 1,
     * selects month.
     */
    public final static String INTENT_TIME_DIMENSION_TYPE = "intent_time_dimension_type";
    /**
     * Int extra: 2 selects StatisticsType.complaints, and any other value, including the default
     * 1, selects standard_report.
     */
    public final static String INTENT_STATISTICS_TYPE = "intent_statistics_type";
    public final static String INTENT_TITLE = "title";

    private String title;
    private String regionId;
    private String regionName;
    private TimeDimension timeDimension;
    private StatisticsType statisticsType;

    private RelativeLayout rootView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Kept from updateData because getLongestDataValueNameWidth and drawFloatBarChartBottom read
     * it later, outside the callback.
     */
    private MutilProjStatBean mutilProjStatBean;
    private RecyclerView recyclerView;
    private GJBarChartBottom gjBarChartBottomFloat;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Last seen bottom edge of the visible display frame in pixels. 0 means no layout has been
     * seen yet.
     */
    private int realScreenBottom = 0;

    /**
     * Rows handed to the adapter. updateData appends to it and never clears it.
     */
    private List<MutilProjStatBean.DataStatisticsDetailVoList> allList = new ArrayList<>();
    /**
     * Cached label column width in pixels, including padding. 0 means nothing has been measured
     * yet.
     */
    private int longestDataValueNameWidth;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_single_proj_members_stat;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        title = getIntent().getStringExtra(INTENT_TITLE);
        regionId = getIntent().getStringExtra(INTENT_REGION_ID);
        regionName = getIntent().getStringExtra(INTENT_REGION_NAME);

        int timeDimensionType = getIntent().getIntExtra(INTENT_TIME_DIMENSION_TYPE, 1);
        switch (timeDimensionType) {
            case 2:
                timeDimension = TimeDimension.year;
                break;
            // default is placed before case 1 so it falls through, making unknown values behave
            // like 1.
            default:
            case 1:
                timeDimension = TimeDimension.month;
                break;
        }

        int statisticsTypeInt = getIntent().getIntExtra(INTENT_STATISTICS_TYPE, 1);
        switch (statisticsTypeInt) {
            case 2:
                statisticsType = StatisticsType.complaints;
                break;
            default:
            case 1:
                statisticsType = StatisticsType.standard_report;
                break;
        }

    }

    @Override
    protected void initView() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        gjBarChartBottomFloat = (GJBarChartBottom) findViewById(R.id.qd_bar_chart_bottom_float);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        gjBarChartBottomFloat.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("ManagementDataProject");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("ManagementDataProject");
    }

    @Override
    protected void setListener() {
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // The first layout only records the bottom edge. Later changes, such as a
                // navigation bar showing or hiding, redraw the floating axis.
                if (realScreenBottom != 0 && realScreenBottom != r.bottom) {
                    notifyNavigationBarChanged();
                }

                //更新此值
                realScreenBottom = r.bottom;
            }
        };
        // Removed again in onDestroy, since the anonymous listener holds a reference to this
        // activity.
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onProcess() {
        // The presenter reports back through showLoadDialog, hideLoadDialog, updateData and
        // showErrorMessage.
        presenter.loadRegionStatistics(timeDimension, statisticsType, regionId, regionName);
    }

    @Override
    public RegionStatisticsPresenterImpl createPresenter() {
        return new RegionStatisticsPresenterImpl();
    }

    @Override
    public MultiProjectStatSummaryView createView() {
        return this;
    }

    @Override
    public void showErrorMessage(String errMsg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtils.showCustomToast(mContext, errMsg);
        }
    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    public void updateData(MutilProjStatBean mutilProjStatBean) {
        this.mutilProjStatBean = mutilProjStatBean;

        boolean hasList = false;
        // A null bean yields only a single row of view type 3 with the no-data hint.
        if (mutilProjStatBean != null) {
            //顶部条形图显示
            MutilProjStatBean.DataStatisticsDetailVoList headerBean = transformToItemBean(mutilProjStatBean, null);
            headerBean.setViewType(0);
            allList.add(headerBean);

            // With details the rows are header (0), one row per detail (1, position i), then
            // footer (2). For example, 3 details give 5 rows.
            if (mutilProjStatBean.getDataStatisticsDetailVoList() != null && mutilProjStatBean.getDataStatisticsDetailVoList().size() > 0) {
                for (int i = 0; i < mutilProjStatBean.getDataStatisticsDetailVoList().size(); i++) {
                    MutilProjStatBean.DataStatisticsDetailVoList detailBean = transformToItemBean(mutilProjStatBean, mutilProjStatBean.getDataStatisticsDetailVoList().get(i));
                    detailBean.setViewType(1);
                    detailBean.setBarChartType(MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType.projectDetail);
                    detailBean.setPosition(i);
                    allList.add(detailBean);
                }

                //尾部坐标轴显示
                MutilProjStatBean.DataStatisticsDetailVoList footerBean = transformToItemBean(mutilProjStatBean, null);
                footerBean.setViewType(2);
                allList.add(footerBean);

                //有数据
                hasList = true;
            } else {
                // Details that are null or empty give the header plus a view type 3 row, and
                // hasList stays false.
                MutilProjStatBean.DataStatisticsDetailVoList normalBean = new MutilProjStatBean.DataStatisticsDetailVoList();
                normalBean.setViewType(3);
                allList.add(normalBean);
            }
        } else {
            MutilProjStatBean.DataStatisticsDetailVoList normalBean = new MutilProjStatBean.DataStatisticsDetailVoList();
            normalBean.setViewType(3);
            allList.add(normalBean);
        }

        // Project clicks do nothing here. A user-info click opens personnel info for the row's
        // personId and logs an analytics event.
        final MutilProjStatAdapter mutilProjStatAdapter = new MutilProjStatAdapter(this, allList, getLongestDataValueNameWidth(), new MutilProjStatAdapter.OnProjectClickListener() {
            @Override
            public void onClick(MutilProjStatBean.DataStatisticsDetailVoList itemBean) {
            }
        }, new MutilProjStatAdapter.OnUserInfoClickListener() {
            @Override
            public void onClick(MutilProjStatBean.DataStatisticsDetailVoList itemBean) {
                ActivityNavigator.startPersonnelInfo(mContext, itemBean.getPersonId());
                QDAnalysisManager.getInstance().onEvent("event_ManagementDataProject_personinfoClick");
            }
        }, Util.getString(R.string.hint_no_data));
        recyclerView.setAdapter(mutilProjStatAdapter);
        // Evaluated after the adapter is set, so the posted check sees the new scroll range.
        drawFloatBarChartBottom();

        //显示掩膜提示
        showMask(hasList);
    }

    /**
     * Measures each non-empty dataValueName, with "%" appended when isSupportPercent is true,
     * using a 16sp fake-bold TextView paint. It keeps the maximum, then adds 3dp on each side. A
     * nonzero result is cached. When the bean is null or has no names it returns 0, and it will
     * measure again on the next call.
     */
    private int getLongestDataValueNameWidth() {
        if (longestDataValueNameWidth != 0) {
            return longestDataValueNameWidth;
        }

        if (mutilProjStatBean == null) {
            return longestDataValueNameWidth;
        }

        TextView sampleTextView = new TextView(mContext);
        sampleTextView.setIncludeFontPadding(false);
        sampleTextView.setTextSize(16.0f);
        //文字加粗
        sampleTextView.getPaint().setFakeBoldText(true);
        if (mutilProjStatBean.getDataStatisticsDetailVoList() != null && mutilProjStatBean.getDataStatisticsDetailVoList().size() > 0) {
            for (int i = 0; i < mutilProjStatBean.getDataStatisticsDetailVoList().size(); i++) {
                if (mutilProjStatBean.getDataStatisticsDetailVoList().get(i) != null && !TextUtils.isEmpty(mutilProjStatBean.getDataStatisticsDetailVoList().get(i).getDataValueName())) {
                    String dataValueName = mutilProjStatBean.getDataStatisticsDetailVoList().get(i).getDataValueName();
                    if (mutilProjStatBean.isSupportPercent()) {
                        dataValueName += "%";
                    }
                    int currentWidth = (int) sampleTextView.getPaint().measureText(dataValueName);
                    if (currentWidth > longestDataValueNameWidth) {
                        longestDataValueNameWidth = currentWidth;
                    }
                }
            }
        }

        // Padding is added only when something was measured, so an empty result stays 0 rather
        // than becoming just padding.
        if (longestDataValueNameWidth != 0) {
            //同时计算左右padding
            int paddingHorizontal = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp);
            longestDataValueNameWidth += paddingHorizontal * 2;
        }
        return longestDataValueNameWidth;
    }

    /**
     * Width left for the bars is the screen width minus 16dp margins on both sides, minus the
     * label column, which is at least 30dp. For example, with a 1080px screen, 16dp = 48px, 30dp =
     * 90px and a 60px label: 1080 - 96 - 90 = 894.
     */
    private int calculateMaxWidth(int longestDataValueNameWidth) {
        int totalWidth = ScreenUtil.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2;
        int gjThirtyDp = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp);
        return totalWidth - (longestDataValueNameWidth <= gjThirtyDp ? gjThirtyDp : longestDataValueNameWidth);
    }

    private void notifyNavigationBarChanged() {
        drawFloatBarChartBottom();
    }

    private void showMask(boolean hasList) {
        if (!hasList) {
            return;
        }

        // Posted so the RecyclerView has laid out its first child before its height is read.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The same key is passed to startMask, and the mask is started only while the flag
                // reads false.
                boolean readed = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("SP_KEY_SINGLE_MEMBER_STAT", false);
                if (!readed) {
                    // The vertical position is status bar height plus 44dp plus the first visible
                    // row's height, which is the header after a fresh load. 81dp is then
                    // subtracted to get the value passed to the mask.
                    int offset = DeviceUtils.getStatusBarHeight(mContext) + mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_44dp);

                    int height = 0;
                    if (linearLayoutManager != null && linearLayoutManager.getChildCount() > 0 && linearLayoutManager.getChildAt(0) != null) {
                        height = linearLayoutManager.getChildAt(0).getHeight();
                    }
                    offset += height;
                    int statOneBottom = offset - ScreenUtil.dip2px(mContext, 81.0F);
                    ActivityNavigator.startMask(mContext, "SP_KEY_SINGLE_MEMBER_STAT", statOneBottom);
                }
            }
        });
    }

    private void drawFloatBarChartBottom() {
        // A hidden list never shows the floating axis.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            gjBarChartBottomFloat.setVisibility(View.GONE);
            return;
        }

        // Without detail rows the axis keeps whatever visibility it already had, which is GONE
        // from initView.
        if (mutilProjStatBean == null || mutilProjStatBean.getDataStatisticsDetailVoList() == null || mutilProjStatBean.getDataStatisticsDetailVoList().size() == 0) {
            return;
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A scroll range larger than the view height means the content overflows and the
                // list scrolls, and only then is the floating axis shown.
                if (recyclerView.getHeight() < recyclerView.computeVerticalScrollRange()) {
                    //显示底部坐标轴
                    gjBarChartBottomFloat.setVisibility(View.VISIBLE);
                    // The axis is bound to the last detail item, with the bar width derived from
                    // the cached label width.
                    MutilProjStatBean.DataStatisticsDetailVoList dataStatisticsDetailVoList = mutilProjStatBean.getDataStatisticsDetailVoList().get(mutilProjStatBean.getDataStatisticsDetailVoList().size() - 1);
                    gjBarChartBottomFloat.bindChart(dataStatisticsDetailVoList, calculateMaxWidth(SingleProjMembersStatActivity.this.getLongestDataValueNameWidth()));
                } else {
                    gjBarChartBottomFloat.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies the summary's shared fields onto source and returns it. A passed detail is modified
     * in place, while null gets a new item.
     */
    private MutilProjStatBean.DataStatisticsDetailVoList transformToItemBean(MutilProjStatBean mutilProjStatBean, MutilProjStatBean.DataStatisticsDetailVoList source) {
        if (source == null) {
            source = new MutilProjStatBean.DataStatisticsDetailVoList();
        }
        source.setDescription(mutilProjStatBean.getDescription());
        source.setDateDesc(mutilProjStatBean.getDateDesc());
        source.setDataDesc(mutilProjStatBean.getDataDesc());
        source.setDataDescColor(mutilProjStatBean.getDataDescColor());
        source.setBaseLineDesc(mutilProjStatBean.getBaseLineDesc());
        source.setBaseLineDescColor(mutilProjStatBean.getBaseLineDescColor());
        source.setValueType(mutilProjStatBean.getValueType());
        source.setDataBaseLine(mutilProjStatBean.getDataBaseLine());
        source.setXaxisCoordinates(mutilProjStatBean.getXaxisCoordinates());
        source.setXaxisCoordinatesShow(mutilProjStatBean.getXaxisCoordinatesShow());
        return source;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the listener added in setListener. rootView is null only if initView never ran.
        if (rootView != null) {
            rootView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

}
