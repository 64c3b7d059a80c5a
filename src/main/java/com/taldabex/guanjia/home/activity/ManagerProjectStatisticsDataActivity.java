/*
 * Shows one region's statistics as a list and lets the user open task lists from its rows.
 * onQdCreated reads the title, region, total value, time dimension and statistics type from the
 * launching intent. onProcess, pull-to-refresh and the retry button on either placeholder all send
 * the same four values to the presenter. On success the shared list is rebuilt as a header row
 * plus detail rows, or a header plus an empty row. On failure a toast shows, and an error
 * placeholder appears only when no rows are held. After a load that has detail rows, a one-time
 * guide mask may be launched just below the header row.
 */
package com.taldabex.guanjia.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.BaseStatisticsPresenter;
import com.taldabex.guanjia.presenter.RegionStatisticsPresenter2;
import com.taldabex.guanjia.view.StatisticsView;
import com.taldabex.guanjia.home.adapter.StatisticsDataAdapter;
import com.taldabex.guanjia.home.bean.StatisticsDataBean;
import com.taldabex.guanjia.home.bean.StatisticsDataResponse;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ManagerProjectStatisticsDataActivity extends BaseTitleActivity<StatisticsView,BaseStatisticsPresenter> implements StatisticsView {
    private StatisticsDataAdapter mAdapter;
    private StatisticsType statisticsType;
    private TimeDimension timeDimension;
    private String title,regionId,regionName,totalValue;
    /**
     * The same list instance is handed to the adapter in onQdCreated and is only changed in place
     * (clear/add), so notifyDataSetChanged is enough to redraw it; reassigning the field would
     * detach it from the adapter.
     */
    private List<StatisticsDataBean> mData;

    private SmartRefreshLayout mSrlRefresh;
    private RelativeLayout mRlParent;
    private RecyclerView mRecyclerView;
    private View mErrorView;
    private View mNetworkErrorView;
    /**
     * Kept in a field so showMask can measure the first laid-out row.
     */
    private LinearLayoutManager llm;


    @Override
    protected void setListener() {
        // setListener needs the views from initView and the adapter from onQdCreated to already
        // exist.
        mSrlRefresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSrlRefresh.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        // Only pull-to-refresh is enabled, which is why onLoadMore below is left empty.
        mSrlRefresh.setEnableAutoLoadMore(false);
        mSrlRefresh.setEnableRefresh(true);
        mSrlRefresh.setEnableLoadMore(false);
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh repeats the request with the intent values; both presenter callbacks
                // call finishRefresh to stop the header spinner.
                presenter.getStatistics(timeDimension,statisticsType,regionId,regionName);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });

        llm = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(new StatisticsDataAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(StatisticsDataBean item) {
                if (item != null) {
                    // A value of zero or less shows a "no data" toast and stops, so no task list
                    // opens for an empty row.
                    if (item.getDataValue() <= 0) {
                        ToastUtils.showCustomToast(mContext, Util.getString(R.string.hint_no_data));
                        return;
                    }
                    // Logs a click event only for standard_report and complaints; other types
                    // navigate without an event.
                    addItemBuriedPoint();
                    ActivityNavigator.startCommonTaskList(mContext, timeDimension, item);
                }
            }

            @Override
            public void onClickUnFinishTask(StatisticsDataBean item) {
                if (item != null) {
                    // timeDimension is only ever month or year, so the else branch is the month
                    // case.
                    if(timeDimension == TimeDimension.year){
                        QDAnalysisManager.getInstance().onEvent("event_ManagementYearDataQM_ProjectClick");
                    }else{
                        QDAnalysisManager.getInstance().onEvent("event_ManagementMonthDataQM_ProjectClick");
                    }
                    // Only this path stamps the screen's regionId on the item before passing it to
                    // the task list.
                    item.setRegionId(regionId);
                    ActivityNavigator.startCommonTaskList(mContext, timeDimension, item);
                }
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            regionId = getIntent().getStringExtra("regionId");
            regionName = getIntent().getStringExtra("regionName");
            totalValue = getIntent().getStringExtra("totalValue");

            // A missing extra falls back to 1, and any value other than 2 means month; for
            // example, 1 or 3 gives month and only 2 gives year.
            int timeDimensionType = getIntent().getIntExtra("timeDimensionType", 1);
            if (timeDimensionType != 2) {
                timeDimension = TimeDimension.month;
            } else {
                timeDimension = TimeDimension.year;
            }

            // Missing extra defaults to 1 (standard_report); 2 and 3 map to complaints and
            // quality_completion_rate.
            int statisticsTypeint = getIntent().getIntExtra("statisticsType",1);
            switch (statisticsTypeint) {
                case 1:
                    statisticsType = StatisticsType.standard_report;
                    break;
                case 2:
                    statisticsType = StatisticsType.complaints;
                    break;
                case 3:
                    statisticsType = StatisticsType.quality_completion_rate;
                    break;

            }

        }

        // Built here, before setListener attaches the adapter to the RecyclerView.
        mData = new ArrayList<>();
        mAdapter = new StatisticsDataAdapter(mContext, mData);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_statistics_data;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initView() {
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mRlParent = findViewById(R.id.rl_parent);
        mRecyclerView = findViewById(R.id.recycler_view);

        initPlaceholderViews();
    }

    private void initPlaceholderViews() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getStatistics(timeDimension,statisticsType,regionId,regionName);
            }
        };

        // Both placeholders share the retry listener and are added hidden, full size, on top of
        // the parent layout; the failure and success callbacks switch their visibility.
        mErrorView = PlaceholderViews.createDefaultErrorView(mContext, listener);
        mErrorView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams errorLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRlParent.addView(mErrorView, errorLp);

        mNetworkErrorView = PlaceholderViews.createNetworkErrorView(mContext, listener);
        mNetworkErrorView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams networkLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRlParent.addView(mNetworkErrorView, networkLp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls use the same page id, worked out from the current type and
        // dimension.
        QDAnalysisManager.getInstance().onPageStart(getPageId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd(getPageId());
    }

    /**
     * Each of the three types has a year and a month page id; any other type leaves the id as an
     * empty string.
     */
    private String getPageId(){
        String pageId = "";
        switch(statisticsType){
            case standard_report:
                if (timeDimension == TimeDimension.year) {
                    pageId = "ManagementDataCRM1_YearPersonlist";
                }else{
                    pageId = "ManagementDataCRM1_MonthPersonlist";
                }
                break;
            case complaints:
                if (timeDimension == TimeDimension.year) {
                    pageId = "ManagementDataCRM2_YearPersonlist";
                }else{
                    pageId = "ManagementDataCRM2_MonthPersonTasklist";
                }
                break;
            case quality_completion_rate:
                if (timeDimension == TimeDimension.year) {
                    pageId = "ManagementDataQM_Year";
                }else{
                    pageId = "ManagementDataQM_Month";
                }
                break;
            default:
                break;
        }
        return pageId;
    }

    private void addItemBuriedPoint(){
        switch(statisticsType){
            case standard_report:
                if (timeDimension == TimeDimension.year) {
                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM1_YearPersonlistClick");
                }else{
                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM1_MonthPersonlistClick");
                }
                break;
            case complaints:
                if (timeDimension == TimeDimension.year) {
                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM_YearPersonlistClick");
                }else{
                    QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM_MonthPersonlistClick");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onProcess() {
        // The loading dialog opened here is closed by clearDialogs in both presenter callbacks.
        showLoading();
        presenter.getStatistics(timeDimension,statisticsType,regionId,regionName);
    }

    // ==== MVP ====

    @Override
    public BaseStatisticsPresenter createPresenter() {
        return new RegionStatisticsPresenter2();
    }

    @Override
    public StatisticsView createView() {
        return this;
    }


    @Override
    public void getDataFailure(ApiException e) {
        clearDialogs();
        mSrlRefresh.finishRefresh();
        // With a null exception, only the refresh spinner is stopped.
        if (e != null) {
            ToastUtils.showCustomToast(mContext,e.getMessage());
            // If an earlier load filled the list, those rows stay on screen and only the toast is
            // shown.
            if (CollectionUtils.isEmpty(mData)) {
                mRecyclerView.setVisibility(View.GONE);
                // Error code 1009 picks the network-error placeholder; any other code picks the
                // generic error placeholder.
                if (e.getCode() == 1009) {
                    mErrorView.setVisibility(View.GONE);
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                    mNetworkErrorView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getDataSuccess(StatisticsDataResponse data) {
        clearDialogs();
        mSrlRefresh.finishRefresh();
        // A success always hides both placeholders and shows the list again, even after an earlier
        // failure.
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mNetworkErrorView.setVisibility(View.GONE);
        boolean hasData = true;
        if(data != null){
            // Clears the list only when a response is present; a null response leaves the earlier
            // rows in place.
            mData.clear();

            // The header row (view type 1) takes its total from the intent's totalValue, not from
            // the response.
            StatisticsDataBean statisticsDataBean = new StatisticsDataBean();
            statisticsDataBean.setViewType(1);
            statisticsDataBean.setStatisticsType(statisticsType);
            statisticsDataBean.setDescription(data.getDescription());
            statisticsDataBean.setDataDesc(data.getDataDesc());
            statisticsDataBean.setValueType(data.getValueType());
            statisticsDataBean.setTotalData(totalValue);
            statisticsDataBean.setBaseLineDesc(data.getBaseLineDesc());
            statisticsDataBean.setDateDesc(data.getDateDesc());
            mData.add(statisticsDataBean);

            List<StatisticsDataBean> dataStatisticsDetailVoList = data.getDataStatisticsDetailVoList();
            if(!CollectionUtils.isEmpty(dataStatisticsDetailVoList)){
                // Each non-null detail row gets view type 0 plus the response-wide baseline,
                // x-axis maximum, value type and date text, so every row can draw its bar on the
                // same scale; null entries are still added by addAll.
                for(StatisticsDataBean statisticsData:dataStatisticsDetailVoList){
                    if (statisticsData != null) {
                        statisticsData.setViewType(0);
                        statisticsData.setStatisticsType(statisticsType);
                        statisticsData.setDataBaseLine(data.getDataBaseLine());
                        statisticsData.setDataBaseLineDouble(data.getDataBaseLineDouble());
                        statisticsData.setXaxisMax(data.getXaxisMax());
                        statisticsData.setValueType(data.getValueType());
                        statisticsData.setDateDesc(data.getDateDesc());
                    }
                }
                mData.addAll(dataStatisticsDetailVoList);
            }else{
                hasData = false;
                // With no detail rows, a view type 2 row stands in for the empty list and hasData
                // is false, so no mask is shown.
                StatisticsDataBean nullStatisticsDataBean = new StatisticsDataBean();
                nullStatisticsDataBean.setViewType(2);
                nullStatisticsDataBean.setStatisticsType(statisticsType);
                mData.add(nullStatisticsDataBean);
            }
        }else{
            hasData = false;
        }

        // Redraws first, so that the posted mask task can measure the laid-out header row.
        mAdapter.notifyDataSetChanged();
        showMask(hasData);
    }

    private void showMask(boolean hasData) {
        if(!hasData){
            return;
        }
        // Posting defers the work until the RecyclerView has been laid out, so the first child's
        // height is known.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                // MaskActivity stores true under this key when its mask is tapped, so the mask is
                // launched at most once per stored preference.
                boolean fisSingleMemberStat = sp.getBoolean("SP_KEY_SINGLE_MEMBER_STAT", false);
                if (!fisSingleMemberStat) {
                    int statusBarHeight = DeviceUtils.getStatusBarHeight(mContext);
                    int statusTop = 0;
                    int itemHeight = 0;
                    if (llm != null && llm.getChildCount() > 0) {
                        View view = llm.getChildAt(0);
                        if (view != null) {
                            itemHeight = view.getHeight();
                        }
                    }
                    // Places the mask at status bar + 44dp title + header row height - 81dp; at
                    // density 3 with a 72px status bar and a 600px row: 72 + 132 + 600 - 243 =
                    // 561px. With no child laid out, itemHeight stays 0.
                    int top = statusTop + statusBarHeight + mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_44dp) + itemHeight - ScreenUtil.dip2px(mContext,81);
                    ActivityNavigator.startMask(mContext, "SP_KEY_SINGLE_MEMBER_STAT", top);
                }
            }
        });
    }
}
