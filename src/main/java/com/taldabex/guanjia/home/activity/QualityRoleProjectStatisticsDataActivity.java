/*
 * Shows a paged list of quality tasks for one region, topped by a summary header row, and lets the
 * user switch region from a picker dialog. The StatisticsDataRequest passed in the intent supplies
 * the starting region id, name and region list. The first load, pull-to-refresh, retry and a
 * region pick all set pageNo to 1 before asking the presenter for data, while load-more raises it
 * by one. The presenter answers through getDataSuccess or getDataFailure. getDataSuccess reads
 * pageNo to decide whether to rebuild or extend mData, so pageNo must be set before each request
 * and left alone until its answer arrives.
 */
package com.taldabex.guanjia.home.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.adapter.QualityRoleStatisticsDataAdapter;
import com.taldabex.guanjia.home.bean.QualityRoleStatisticsDataResponse;
import com.taldabex.guanjia.home.bean.QualityTaskBean;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.presenter.RoleStatisticsPresenter;
import com.taldabex.guanjia.presenter.RoleStatisticsPresenterImpl;
import com.taldabex.guanjia.view.QualityRoleStatisticsView;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.guanjia.wiget.wheelview.ProjSelectDialog;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：角色完成率统计，项目数据面板
 */
public class QualityRoleProjectStatisticsDataActivity extends NewGJBaseActivity<QualityRoleStatisticsView, RoleStatisticsPresenter> implements View.OnClickListener, QualityRoleStatisticsView {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvArrowDown;
    private SmartRefreshLayout mSrlRefresh;
    private RelativeLayout mRlParent;
    private RecyclerView mRecyclerView;
    private View mErrorView;
    private View mNetworkErrorView;

    private QualityRoleStatisticsDataAdapter mAdapter;
    /**
     * Backing list shared with mAdapter by reference; it is changed in place and then announced
     * with notifyDataSetChanged, so it must never be swapped for a new list object.
     */
    private List<QualityTaskBean> mData;
    /**
     * Kept so a region picked in the dialog is also written back into it.
     */
    private StatisticsDataRequest requestParam;
    /**
     * Region currently queried; every loadRoleStatistics call sends this value, and a dialog pick
     * replaces it.
     */
    private String regionId;
    private String regionName;
    /**
     * Regions offered in the picker; with none or only one, the title gives no way to open it.
     */
    private List<HomePageBean.RegionTreeVo> regionList;

    /**
     * A page with fewer rows than this is taken as the last one, which turns load-more off.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * One-based page of the request in flight, read back in getDataSuccess to tell a fresh load
     * (1) from an appended page.
     */
    private int pageNo = 1;
    private LinearLayoutManager llm;
    /**
     * Built on the first title tap and reused afterwards, so its names and result listener come
     * from that first call.
     */
    private ProjSelectDialog projSelectDialog;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quality_role_statistics_data);
        if (getIntent() != null) {
            // Without this extra there is no region to query, so the screen closes itself.
            requestParam = (StatisticsDataRequest) getIntent().getSerializableExtra("data");
            if (requestParam != null) {
                regionId = requestParam.getRegionId();
                regionName = requestParam.getRegionName();
                regionList = requestParam.getRegionList();
            } else {
                finish();
            }
        }
        // The adapter is created here, before initView and setListener, so setListener can attach
        // it to the RecyclerView.
        mData = new ArrayList<>();
        mAdapter = new QualityRoleStatisticsDataAdapter(this, mData);
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mIvArrowDown = findViewById(R.id.iv_arrow_down);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mRlParent = findViewById(R.id.rl_parent);
        mRecyclerView = findViewById(R.id.recycler_view);
        initPlaceholderViews();
    }

    /**
     * 错误页面
     */
    private void initPlaceholderViews() {
        // Shared by both placeholder views; a retry always restarts from the first page of the
        // current region.
        View.OnClickListener onRetryButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                presenter.loadRoleStatistics(pageNo , regionId);
            }
        };
        mErrorView = PlaceholderViews.createDefaultErrorView(mContext, onRetryButtonClickListener);
        mErrorView.setVisibility(View.GONE);
        // Both placeholders fill the parent and start hidden; getDataSuccess and getDataFailure
        // choose which of them, or the list, is shown.
        mRlParent.addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNetworkErrorView = PlaceholderViews.createNetworkErrorView(mContext, onRetryButtonClickListener);
        mNetworkErrorView.setVisibility(View.GONE);
        mRlParent.addView(mNetworkErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvTitle.setText(regionName);
        // The dropdown arrow and title clicks are wired only when there are at least two regions
        // to choose between.
        if (CollectionUtils.isEmpty(regionList) || regionList.size() == 1) {
            mIvArrowDown.setVisibility(View.GONE);
        } else {
            mIvArrowDown.setVisibility(View.VISIBLE);
            mTvTitle.setOnClickListener(this);
            mIvArrowDown.setOnClickListener(this);
        }

        // Refresh is allowed from the start, but load-more stays off until a full first page
        // arrives, and it never fires on its own.
        mSrlRefresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED,null));
        mSrlRefresh.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED,null));
        mSrlRefresh.setEnableAutoLoadMore(false);
        mSrlRefresh.setEnableRefresh(true);
        mSrlRefresh.setEnableLoadMore(false);
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets pageNo to 1 and turns load-more off so a stale "more" state cannot start
                // a second page while the first is reloading.
                resetRequest();
                presenter.loadRoleStatistics(pageNo, regionId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so getDataSuccess sees it as
                // greater than 1 and appends.
                pageNo += 1;
                presenter.loadRoleStatistics(pageNo, regionId);
            }
        });

        llm = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setClickListener(new QualityRoleStatisticsDataAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(QualityTaskBean bean) {
                // Null rows are ignored; otherwise the tap is logged and the row's skip model
                // decides where to go.
                if (bean != null) {
                    QDAnalysisManager.getInstance().onEvent("event_HomePage_QMFinishrate_UnfinishmissionClick");
                    PluginLauncher.launchBySkipModel(mContext, bean.getSkipModel());
                }
            }
        });
    }

    @Override
    protected void onProcess() {
        // The initial load always asks for page 1 of the region taken from the intent.
        pageNo = 1;
        presenter.loadRoleStatistics(pageNo , regionId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Title and arrow share one handler; they only have listeners when setListener found
            // more than one region.
            case R.id.tv_title:
            case R.id.iv_arrow_down:
                createShowProjectDialog();
                break;
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void getDataSuccess(QualityRoleStatisticsDataResponse response) {
        // Both spinners are stopped because the same callback serves refresh and load-more.
        mSrlRefresh.finishRefresh();
        mSrlRefresh.finishLoadMore();
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mNetworkErrorView.setVisibility(View.GONE);

        if (response != null) {
            List<QualityTaskBean> items = response.getItems();
            // On page 1 the list is rebuilt from scratch: a type 2 header from the response
            // summary, then either a type 3 row when there are no items, or the items.
            if (pageNo == 1) {
                mData.clear();
                QualityTaskBean headQualityTaskBean = new QualityTaskBean();
                headQualityTaskBean.setViewType(2);
                headQualityTaskBean.setTitle(response.getTitle());
                headQualityTaskBean.setPeriod(response.getPeriod());
                headQualityTaskBean.setCompleteRate(response.getCompleteRate());
                headQualityTaskBean.setDataTitle(response.getDataTitle());
                headQualityTaskBean.setTip(response.getTip());
                // The header records whether any task rows follow it.
                headQualityTaskBean.setHasList(!CollectionUtils.isEmpty(items));
                mData.add(headQualityTaskBean);

                if (CollectionUtils.isEmpty(items)) {
                    mSrlRefresh.setEnableLoadMore(false);
                    QualityTaskBean botEmptyQualityTaskBean = new QualityTaskBean();
                    botEmptyQualityTaskBean.setViewType(3);
                    mData.add(botEmptyQualityTaskBean);
                } else {
                    // Rows are marked type 1. A short page is the last one, so load-more turns off
                    // and a type 0 row closes the list. A full page of 20 keeps load-more on.
                    if (items.size() < PAGE_SIZE) {
                        mSrlRefresh.setEnableLoadMore(false);
                        for (QualityTaskBean item : items) {
                            if (item != null) {
                                item.setViewType(1);
                            }
                        }
                        mData.addAll(items);
                        QualityTaskBean botEmptyQualityTaskBean = new QualityTaskBean();
                        botEmptyQualityTaskBean.setViewType(0);
                        mData.add(botEmptyQualityTaskBean);
                    } else {
                        mSrlRefresh.setEnableLoadMore(true);
                        for (QualityTaskBean item : items) {
                            if (item != null) {
                                item.setViewType(1);
                            }
                        }
                        mData.addAll(items);
                    }
                }
            } else {
                // A later page only appends, using the same rule: fewer than PAGE_SIZE rows closes
                // the list with a type 0 row, and a full page leaves load-more on.
                if (!CollectionUtils.isEmpty(items)) {
                    if (items.size() < PAGE_SIZE) {
                        mSrlRefresh.setEnableLoadMore(false);
                        for (QualityTaskBean item : items) {
                            if (item != null) {
                                item.setViewType(1);
                            }
                        }
                        mData.addAll(items);
                        QualityTaskBean botEmptyQualityTaskBean = new QualityTaskBean();
                        botEmptyQualityTaskBean.setViewType(0);
                        mData.add(botEmptyQualityTaskBean);
                    } else {
                        mSrlRefresh.setEnableLoadMore(true);
                        for (QualityTaskBean item : items) {
                            if (item != null) {
                                item.setViewType(1);
                            }
                        }
                        mData.addAll(items);
                    }
                }
            }
        }
        // Runs even when the response is null, so the list is redrawn from whatever mData holds.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFailure(ApiException e) {
        mSrlRefresh.finishRefresh();
        mSrlRefresh.finishLoadMore();
        // With no exception object only the spinners stop and the current views are kept;
        // otherwise the list is hidden and one placeholder is shown.
        if (e != null) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
            mRecyclerView.setVisibility(View.GONE);
            // Code 1009 shows the network placeholder; any other code shows the general error
            // placeholder.
            if (e.getCode() == 1009) {
                mErrorView.setVisibility(View.GONE);
                mNetworkErrorView.setVisibility(View.VISIBLE);
            } else {
                mErrorView.setVisibility(View.VISIBLE);
                mNetworkErrorView.setVisibility(View.GONE);
            }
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

    /**
     * 重置全局变量
     */
    private void resetRequest() {
        // Only the page and the load-more flag are reset; mData is cleared later, when the page 1
        // answer comes in.
        pageNo = 1;
        mSrlRefresh.setEnableLoadMore(false);
    }

    /**
     * 创建选择列表
     */
    private void createShowProjectDialog() {
        if (CollectionUtils.isEmpty(regionList)) {
            return;
        }

        // The arrow is flipped while the picker is open; the dismiss listener turns it back.
        mIvArrowDown.setRotation(180);
        List<String> names = new ArrayList<>();
        // Falls back to the first row when no region id matches the current one.
        int defaultSelectIndex = 0;
        for (int i = 0; i < regionList.size(); i++) {
            HomePageBean.RegionTreeVo regionTreeVo = regionList.get(i);
            if (regionTreeVo != null) {
                if (!TextUtils.isEmpty(regionTreeVo.getRegionTreeName())) {
                    names.add(regionTreeVo.getRegionTreeName());
                } else {
                    names.add("");
                }
                // Null regions add no name, so names can be shorter than regionList and later
                // indexes shift; a blank name is kept as an empty string so its slot is not lost.
                if (!TextUtils.isEmpty(regionTreeVo.getRegionId()) && regionTreeVo.getRegionId().equals(regionId)) {
                    defaultSelectIndex = i;
                }
            }
        }

        // The names list is only used when the dialog is first created; later calls reuse the same
        // dialog and only change the starting position.
        if (projSelectDialog == null) {
            projSelectDialog = new ProjSelectDialog(mContext, names);
            projSelectDialog.setOnResultListener(new ProjSelectDialog.OnResultListener() {
                @Override
                public void onResult(int index, String data) {
                    // The index from the dialog is checked against regionList before use, and a
                    // region without an id is ignored.
                    if (index < regionList.size()) {
                        HomePageBean.RegionTreeVo regionTreeVo = regionList.get(index);
                        if (regionTreeVo != null && !TextUtils.isEmpty(regionTreeVo.getRegionId())) {
                            regionId = regionTreeVo.getRegionId();
                            regionName = regionTreeVo.getRegionTreeName();
                            mTvTitle.setText(regionName);
                            // The new region is written back into the request object as well as
                            // the fields used for queries.
                            if (requestParam != null) {
                                requestParam.setRegionId(regionId);
                                requestParam.setRegionName(regionName);
                            }
                            // Switching region restarts paging at page 1, so getDataSuccess
                            // replaces the old region's rows.
                            pageNo = 1;
                            presenter.loadRoleStatistics(pageNo, regionId);
                        }
                    }
                }
            });
        }
        // Set again on every opening, which is harmless because it only restores the arrow's
        // rotation.
        projSelectDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mIvArrowDown.setRotation(360);
            }
        });
        // The picker opens on the current region's position.
        projSelectDialog.scrollToIndex(defaultSelectIndex);
        projSelectDialog.show();
    }

    @Override
    public RoleStatisticsPresenter createPresenter() {
        return new RoleStatisticsPresenterImpl();
    }

    @Override
    public QualityRoleStatisticsView createView() {
        // The activity is its own view, so presenter callbacks arrive at getDataSuccess and
        // getDataFailure.
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end and page-start events are paired across onPause and onResume under the same
        // page name.
        QDAnalysisManager.getInstance().onPageEnd("QM_Missionlist");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("QM_Missionlist");
    }
}
