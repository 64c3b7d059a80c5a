/*
 * Shows statistics for several projects as one scrolling list of bar-chart rows, plus a floating
 * bar-chart footer and a one-time mask overlay. onQdCreated reads the title, time dimension and
 * statistics type from the intent. onProcess asks the presenter to load for that pair, and
 * updateData turns the returned bean into adapter rows. After the rows are set,
 * drawFloatBarChartBottom decides whether the floating footer is needed, and showMask may open the
 * mask page. A layout listener re-runs the footer check when the window's visible bottom changes,
 * and analytics page start and end calls use the pageId chosen from the statistics type.
 */
package com.taldabex.guanjia.home.activity;

import android.content.SharedPreferences;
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
import com.taldabex.guanjia.presenter.ProjectStatisticsPresenterImpl;
import com.taldabex.guanjia.presenter.StatisticsPresenter;
import com.taldabex.guanjia.view.MultiProjectStatView;
import com.taldabex.guanjia.home.adapter.MutilProjStatAdapter;
import com.taldabex.guanjia.home.bean.MutilProjStatBean;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.wiget.barchart.GJBarChartBottom;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可查看多个项目的统计
 *
 */

public class MutilProjStatActivity extends BaseTitleActivity<MultiProjectStatView, StatisticsPresenter> implements MultiProjectStatView {
    public static final String TAG = MutilProjStatActivity.class.getSimpleName();
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_TIME_DIMENSION_TYPE = "intent_time_dimension_type";//月/年
    public static final String INTENT_STATISTICS_TYPE = "intent_statistics_type";//服务量 投诉量
    private String title;
    private TimeDimension timeDimension;
    private StatisticsType statisticsType;
    /**
     * The raw intent value is kept because the click listener picks its analytics event from it,
     * not from statisticsType.
     */
    private int statisticsTypeValue;
    /**
     * Reported by onResume and onPause; it stays empty until onQdCreated assigns one of two ids.
     */
    private String pageId = "";
    private RelativeLayout rootView;
    private RecyclerView recyclerView;
    private GJBarChartBottom gjBarChartBottomFloat;
    private LinearLayoutManager llm;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Zero means no frame has been recorded yet, so the first layout pass only stores a value.
     */
    private int realScreenBottom = 0;//不减化屏状态栏的真实Bottom


    /**
     * Rows given to the adapter; updateData only appends to this list.
     */
    private List<MutilProjStatBean.DataStatisticsDetailVoList> allList = new ArrayList<>();
    /**
     * Null until updateData runs; drawFloatBarChartBottom and getLongestDataValueNameWidth read
     * from it.
     */
    private MutilProjStatBean mutilProjStatBean;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_mutil_proj_stat;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onQdCreated(Bundle state) {
        title = getIntent().getStringExtra(INTENT_TITLE);

        // A missing extra defaults to 1, and any value but 2 falls to month, so 5 gives month.
        int timeDimension_type = getIntent().getIntExtra(INTENT_TIME_DIMENSION_TYPE, 1);
        switch (timeDimension_type) {
            case 1:
            default:
                timeDimension = TimeDimension.month;
                break;
            case 2:
                timeDimension = TimeDimension.year;
                break;
        }

        // Only 2 selects complaints and the CRM2 page id; 1, a missing extra or anything else
        // gives standard_report and CRM1.
        statisticsTypeValue = getIntent().getIntExtra(INTENT_STATISTICS_TYPE, 1);
        switch (statisticsTypeValue) {
            case 1:
            default:
                statisticsType = StatisticsType.standard_report;
                pageId = "ManagementDataCRM1";
                break;
            case 2:
                statisticsType = StatisticsType.complaints;
                pageId = "ManagementDataCRM2";
                break;
        }
    }


    @Override
    protected void initView() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        gjBarChartBottomFloat = (GJBarChartBottom) findViewById(R.id.qd_bar_chart_bottom_float);
        llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // Kept hidden until drawFloatBarChartBottom finds that the list must scroll.
        gjBarChartBottomFloat.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Called on every layout pass; only a change in the visible frame's bottom
                // triggers a redraw, e.g. 1920 then 1200 when the keyboard opens.
                Rect mRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(mRect);
                if (realScreenBottom != 0) {
                    if (realScreenBottom != mRect.bottom) {
                        //导航栏的真实Bottom有变化 => 弹出键盘或者隐藏键盘
                        notifyNavigationBarChanged();
                    }
                }
                realScreenBottom = mRect.bottom;
            }
        };
        // Removed again in onDestroy so the tree observer does not keep calling into a destroyed
        // activity.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onProcess() {
        presenter.loadStatistics(timeDimension, statisticsType);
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
    public void showErrorMessage(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showCustomToast(mContext, msg);
        }
    }

    @Override
    public void updateData(MutilProjStatBean mutilProjStatBean) {
        // Rows are built in a fixed order: a type 0 header, one type 1 row per project, then a
        // type 2 row; with no entries only a single type 3 row is added. For example, three
        // projects give the types 0, 1, 1, 1, 2.
        this.mutilProjStatBean = mutilProjStatBean;

        // Stays true unless the bean has at least one project entry, and it decides whether the
        // mask is offered.
        boolean dataIllegal = true;
        if (mutilProjStatBean != null) {
            // With a null item, transformToItemBean builds a new bean that holds only the
            // bean-level fields.
            MutilProjStatBean.DataStatisticsDetailVoList headerItemBean = transformToItemBean(mutilProjStatBean, null);
            headerItemBean.setViewType(0);
            allList.add(headerItemBean);
            if (mutilProjStatBean.getDataStatisticsDetailVoList() != null && mutilProjStatBean.getDataStatisticsDetailVoList().size() > 0) {
                dataIllegal = false;
                for (int i = 0; i < mutilProjStatBean.getDataStatisticsDetailVoList().size(); i++) {
                    // The project entry itself is filled in place and added, so allList and the
                    // bean's own list share these objects.
                    MutilProjStatBean.DataStatisticsDetailVoList barChartItemBean = transformToItemBean(mutilProjStatBean, mutilProjStatBean.getDataStatisticsDetailVoList().get(i));
                    barChartItemBean.setViewType(1);
                    barChartItemBean.setBarChartType(MutilProjStatAdapter.ViewHolderBarChartItem.BarChartType.projects);
                    // Records the entry's index within the project list, starting at 0, not its
                    // row position, which is one higher because of the header.
                    barChartItemBean.setPosition(i);
                    allList.add(barChartItemBean);
                }
                MutilProjStatBean.DataStatisticsDetailVoList headerItemBean1 = transformToItemBean(mutilProjStatBean, null);
                headerItemBean1.setViewType(2);
                allList.add(headerItemBean1);
            } else {
                // A bare bean with no fields copied; only its view type is set.
                MutilProjStatBean.DataStatisticsDetailVoList headerItemBean1 = new MutilProjStatBean.DataStatisticsDetailVoList();
                headerItemBean1.setViewType(3);
                allList.add(headerItemBean1);
            }
        } else {
            MutilProjStatBean.DataStatisticsDetailVoList headerItemBean1 = new MutilProjStatBean.DataStatisticsDetailVoList();
            headerItemBean1.setViewType(3);
            allList.add(headerItemBean1);
        }


        MutilProjStatAdapter mutilProjStatAdapter =
                new MutilProjStatAdapter(this, allList, getLongestDataValueNameWidth(), new MutilProjStatAdapter.OnProjectClickListener() {
                    @Override
                    public void onClick(MutilProjStatBean.DataStatisticsDetailVoList itemData) {
                        // Clicks on rows without a region id do nothing, not even logging.
                        if (itemData != null&&!TextUtils.isEmpty(itemData.getRegionId())) {
                            //如果dataValue=0 不弹出稍后详述
                            if (itemData.getDataValue() > 0) {
                                ActivityNavigator.startSingleProjMembersStat(mContext, itemData.getDataName(),
                                        timeDimension, statisticsType,
                                        itemData.getRegionId(), itemData.getDataName());
                            } else {
                                ToastUtils.showShortToast(mContext, Util.getString(R.string.hint_no_data));
                            }
                            //日志收集
                            switch (statisticsTypeValue) {
                                case 1:
                                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM1_ProjectClick");
                                    break;
                                case 2:
                                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM2_ProjectClick");
                                    break;
                            }
                        }
                    }
                }, null, null);
        recyclerView.setAdapter(mutilProjStatAdapter);

        // Runs after the adapter is set so the posted measurement sees the new rows.
        drawFloatBarChartBottom();
        // The mask is offered only when at least one project row exists.
        showMask(!dataIllegal);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause using the same pageId.
        QDAnalysisManager.getInstance().onPageStart(pageId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd(pageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rootView stays null if initView never ran, so the listener is removed only when it
        // exists.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Called by the layout listener when the visible bottom changes; it simply redoes the footer
     * check.
     */
    private void notifyNavigationBarChanged() {
        drawFloatBarChartBottom();
    }


    private void drawFloatBarChartBottom() {
        // A hidden list always hides the footer, even when data exists.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            //如果本身不可见 直接返回
            gjBarChartBottomFloat.setVisibility(View.GONE);
            return;
        }
        // With no project entries it returns without touching the footer, which stays in its
        // current state (GONE from initView).
        if (mutilProjStatBean == null || mutilProjStatBean.getDataStatisticsDetailVoList() == null
                || mutilProjStatBean.getDataStatisticsDetailVoList().size() == 0) {
            return;
        }
        // Posted so the height and scroll range are read after the list has laid out its new rows.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A scroll range above the view height means the content overflows, e.g. height
                // 1000 and range 1400; the footer then shows the last project entry.
                if (recyclerView.getHeight() < recyclerView.computeVerticalScrollRange()) {
                    //需要滑动
                    gjBarChartBottomFloat.setVisibility(View.VISIBLE);
                    MutilProjStatBean.DataStatisticsDetailVoList itemData = mutilProjStatBean.getDataStatisticsDetailVoList().get(mutilProjStatBean.getDataStatisticsDetailVoList().size() - 1);
                    gjBarChartBottomFloat.bindChart(itemData, calculateMaxWidth(getLongestDataValueNameWidth()));
                } else {
                    //不需要滑动
                    gjBarChartBottomFloat.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies ten bean-level display fields onto the item. A null item is replaced by a new bean,
     * while a non-null item is changed in place and returned.
     */
    private MutilProjStatBean.DataStatisticsDetailVoList transformToItemBean(MutilProjStatBean mutilProjStatBean, MutilProjStatBean.DataStatisticsDetailVoList itemBean) {
        if (itemBean == null) {
            itemBean = new MutilProjStatBean.DataStatisticsDetailVoList();
        }
        itemBean.setDescription(mutilProjStatBean.getDescription());
        itemBean.setDateDesc(mutilProjStatBean.getDateDesc());
        itemBean.setDataDesc(mutilProjStatBean.getDataDesc());
        itemBean.setDataDescColor(mutilProjStatBean.getDataDescColor());
        itemBean.setBaseLineDesc(mutilProjStatBean.getBaseLineDesc());
        itemBean.setBaseLineDescColor(mutilProjStatBean.getBaseLineDescColor());
        itemBean.setValueType(mutilProjStatBean.getValueType());
        itemBean.setDataBaseLine(mutilProjStatBean.getDataBaseLine());
        itemBean.setXaxisCoordinates(mutilProjStatBean.getXaxisCoordinates());
        itemBean.setXaxisCoordinatesShow(mutilProjStatBean.getXaxisCoordinatesShow());
        return itemBean;
    }

    /**
     * Returns the cached width when it is non-zero and 0 when no bean has arrived. Otherwise it
     * measures each non-empty name at 16 size with fake bold, appending "%" when percent is
     * supported, keeps the widest, and adds 3dp on each side. Example: widest 120px with 3dp = 9px
     * gives 138. If every name is empty, the result stays 0 and is measured again on the next
     * call.
     */
    private int getLongestDataValueNameWidth() {
        System.currentTimeMillis();
        int width = longestDataValueNameWidth;
        if (width != 0) {
            return width;
        }

        if (mutilProjStatBean == null) {
            return width;
        }

        TextView tvDataValueName = new TextView(mContext);
        tvDataValueName.setIncludeFontPadding(false);
        tvDataValueName.setTextSize(16.0F);
        tvDataValueName.getPaint().setFakeBoldText(true);
        if (mutilProjStatBean.getDataStatisticsDetailVoList() != null && mutilProjStatBean.getDataStatisticsDetailVoList().size() > 0) {
            for (int i = 0; i < mutilProjStatBean.getDataStatisticsDetailVoList().size(); i++) {
                if (mutilProjStatBean.getDataStatisticsDetailVoList().get(i) != null && !TextUtils.isEmpty(mutilProjStatBean.getDataStatisticsDetailVoList().get(i).getDataValueName())) {
                    String dataValueName = mutilProjStatBean.getDataStatisticsDetailVoList().get(i).getDataValueName();
                    if (mutilProjStatBean.isSupportPercent()) {
                        dataValueName = dataValueName + "%";
                    }
                    int realWidth = (int) tvDataValueName.getPaint().measureText(dataValueName);
                    if (realWidth > longestDataValueNameWidth) {
                        longestDataValueNameWidth = realWidth;
                    }
                }
            }
        }
        if (longestDataValueNameWidth != 0) {
            //留出前后的间隔
            longestDataValueNameWidth += mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp) * 2;
        }

        return longestDataValueNameWidth;
    }

    /**
     * Cache for getLongestDataValueNameWidth; 0 means not yet measured or nothing to measure.
     */
    private int longestDataValueNameWidth = 0;//所有总览文字(非数字)最长的宽度(加粗,号小)

    /**
     * Screen width minus 16dp on each side minus the larger of the name width and 30dp. Example:
     * 1080 − 96 − 138 = 846 for a 138px name; a 60px name uses the 90px floor, giving 894.
     */
    private int calculateMaxWidth(int longestDataValueNameWidth) {
        return ScreenUtil.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2 - (longestDataValueNameWidth < mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp) ? mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp) : longestDataValueNameWidth);
    }

    @Override
    public StatisticsPresenter createPresenter() {
        return new ProjectStatisticsPresenterImpl();
    }

    @Override
    public MultiProjectStatView createView() {
        // The activity is its own view, so presenter callbacks arrive at the methods above.
        return this;
    }

    /**
     * Does nothing unless data exists. The mask opens only while the preference flag is false, and
     * that key is passed on to startMask.
     */
    private void showMask(boolean needShow) {
        if (!needShow) {
            return;
        }
        // Posted so the first child has a measured height; with no laid-out child the height
        // counts as 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                boolean hasShowMask = sp.getBoolean("SP_KEY_MUTIL_PROJ_STAT", false);
                if (!hasShowMask) {
                    int recyclerViewItem1Height = 0;
                    if (llm != null && llm.getChildCount() > 0) {
                        View firstItemView = llm.getChildAt(0);
                        if (firstItemView != null) {
                            recyclerViewItem1Height = firstItemView.getHeight();
                        }
                    }
                    // Offset = status bar + 44dp + first row height − 35dp, e.g. 72 + 132 + 300 −
                    // 105 = 399.
                    int y= DeviceUtils.getStatusBarHeight(mContext) + mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_44dp) + recyclerViewItem1Height - ScreenUtil.dip2px(mContext, 35.0F);
                    ActivityNavigator.startMask(mContext, "SP_KEY_MUTIL_PROJ_STAT",
                            y);
                }
            }
        });
    }
}
