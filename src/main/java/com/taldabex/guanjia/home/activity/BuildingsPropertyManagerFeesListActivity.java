/*
 * Shows property-fee statistics for each building in one region. The request arrives as a
 * serialized StatisticsDataRequest in the launching intent. The presenter loads data for it on
 * start, on pull-to-refresh, on retry from an error placeholder and after a new region is picked
 * in the selection dialog. Results come back through getDataSuccess or getDataFailure, which stop
 * the refresh spinner and switch between the list and two placeholder views laid over it. All
 * these paths share one requestParam object, which is changed in place when a region or building
 * is chosen.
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
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.PropertyManagerFeesPresenter;
import com.taldabex.guanjia.presenter.StatisticsDataPresenter;
import com.taldabex.guanjia.home.adapter.ManagerFeesAdapter;
import com.taldabex.guanjia.home.bean.PropertyFeesHeaderBean;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesBean;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesResponse;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.homepage.bean.HomePageBean;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.guanjia.view.PropertyManagerFeesView;
import com.taldabex.guanjia.wiget.wheelview.ProjSelectDialog;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 物业费楼栋列表
 */

public class BuildingsPropertyManagerFeesListActivity extends NewGJBaseActivity<PropertyManagerFeesView, StatisticsDataPresenter> implements View.OnClickListener, PropertyManagerFeesView {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvArrowDown;
    private RecyclerView mRecyclerView;
    /**
     * Created on the first opening and then reused, so its label list and result listener are the
     * ones built that first time.
     */
    private ProjSelectDialog projSelectDialog;

    /**
     * Current region; it starts from the intent's request and is replaced when a region is picked
     * in the dialog.
     */
    private String regionId;
    private String regionName;
    /**
     * Regions offered by the selection dialog; the dialog's chosen index is looked up directly in
     * this list.
     */
    private List<HomePageBean.RegionTreeVo> regionList;
    private StatisticsDataRequest requestParam;
    private ManagerFeesAdapter mAdapter;
    private SmartRefreshLayout mSrlRefresh;
    private RelativeLayout rlParent;
    private View mErrorView;
    private View mNetworkErrorView;
    private UserInfoBean userInfoBean;
    private LinearLayoutManager llm;

    @Override
    public PropertyManagerFeesView createView() {
        return this;
    }

    @Override
    public StatisticsDataPresenter createPresenter() {
        return new PropertyManagerFeesPresenter();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_building_manager_fees_list);
        userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        // Extras are read only when user info is present; a missing "data" extra finishes the
        // screen, otherwise the request is stamped with the user's account tag before any load.
        if (getIntent() != null && null != userInfoBean) {
            requestParam = (StatisticsDataRequest) getIntent().getSerializableExtra("data");
            if (null != requestParam) {
                regionId = requestParam.getRegionId();
                regionName = requestParam.getRegionName();
                regionList = requestParam.getRegionList();
                requestParam.setHkAccountTag(userInfoBean.getHkAccountTag());
            } else {
                finish();
            }
        }
        // The adapter starts empty and is built here so setListener can attach it to the
        // RecyclerView.
        mAdapter = new ManagerFeesAdapter(this, 1, new ArrayList<PropertyManagerFeesBean>());
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mIvArrowDown = findViewById(R.id.iv_arrow_down);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mRecyclerView = findViewById(R.id.recycler_view);
        rlParent = findViewById(R.id.rl_parent);

        initPlaceholderViews();
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvTitle.setText(regionName);
        // The region switcher is active only when the account tag is not 7 and there is more than
        // one region; with tag 7, or zero or one region, the arrow is hidden and the title gets no
        // click listener.
        if (null != userInfoBean && userInfoBean.getHkAccountTag() == 7) {
            mIvArrowDown.setVisibility(View.GONE);
        } else if (!CollectionUtils.isEmpty(regionList) && regionList.size() != 1) {
            mIvArrowDown.setVisibility(View.VISIBLE);
            mTvTitle.setOnClickListener(this);
            mIvArrowDown.setOnClickListener(this);
        } else {
            mIvArrowDown.setVisibility(View.GONE);
        }

        // Only pull-to-refresh is enabled; load-more and auto load-more are off, which is why
        // onLoadMore does nothing.
        mSrlRefresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSrlRefresh.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSrlRefresh.setEnableAutoLoadMore(false);// 是否启用下拉刷新功能
        mSrlRefresh.setEnableRefresh(true);// 是否启用列表惯性滑动到底部时自动加载更多
        mSrlRefresh.setEnableLoadMore(false);// 是否启用上拉加载功能
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh re-sends the same request object, including any region or building
                // fields set earlier; both result callbacks call finishRefresh.
                presenter.loadStatisticsData(requestParam);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        llm = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(new ManagerFeesAdapter.OnItemClickListener() {
            @Override
            public void onClick(PropertyManagerFeesBean bean) {
                // The analytics event is sent before the checks below, so it also fires for
                // buildings with bind status 3.
                addClickBuriedPoint(bean);
                if (null != bean && null != requestParam) {
                    // Bind status 3 only shows a no-data toast instead of opening the unit list.
                    if (bean.getBindStatus() == 3) {
                        ToastUtils.showCustomToast(mContext, getString(R.string.hint_no_data));
                    } else {
                        // The shared request is changed in place with this building's id and name
                        // before it is handed to the unit list screen, so later loads here send
                        // the same object with these fields set.
                        requestParam.setBuildingId(bean.getDataId());
                        requestParam.setBuildingName(bean.getDataName());
                        ActivityNavigator.startUnitsFeesList(mContext, requestParam);
                    }
                }
            }
        });
    }

    @Override
    protected void onProcess() {
        // The loading dialog shown here is cleared by clearDialogs in either result callback.
        showLoading();
        presenter.loadStatisticsData(requestParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
            case R.id.iv_arrow_down:
                createShowProjectDialog();
                break;
        }
    }

    private void createShowProjectDialog() {
        // Nothing opens for a null or empty region list.
        if (CollectionUtils.isEmpty(regionList)) {
            return;
        }
        // The arrow is flipped while the dialog is open and turned back by the dismiss listener.
        mIvArrowDown.setRotation(180);

        // Adds one label per non-null region, using an empty string for a blank name. selectIndex
        // is the position of the region whose id matches regionId, or 0 if none matches. For
        // example, regions A, B, C with regionId equal to B's id give labels A, B, C and
        // selectIndex 1.
        List<String> list = new ArrayList<>();
        int selectIndex = 0;
        for (int j = 0; j < regionList.size(); j++) {
            HomePageBean.RegionTreeVo bean = regionList.get(j);
            if (null != bean) {
                if (!TextUtils.isEmpty(bean.getRegionTreeName())) {
                    list.add(bean.getRegionTreeName());
                } else {
                    list.add("");
                }
                if (!TextUtils.isEmpty(bean.getRegionId()) && bean.getRegionId().equals(regionId)) {
                    selectIndex = j;
                }
            }
        }

        // Later openings reuse this dialog, so it keeps the labels and listener from the first
        // opening.
        if (null == projSelectDialog) {
            projSelectDialog = new ProjSelectDialog(mContext, list);
            projSelectDialog.setOnResultListener(new ProjSelectDialog.OnResultListener() {
                @Override
                public void onResult(int index, String projectName) {
                    // The picked index is checked against regionList. A null region or one with a
                    // blank id is ignored, which leaves the current region, title and request
                    // unchanged.
                    if (index < regionList.size()) {
                        HomePageBean.RegionTreeVo bean = regionList.get(index);
                        if (null != bean && !TextUtils.isEmpty(bean.getRegionId())) {
                            regionId = bean.getRegionId();
                            regionName = bean.getRegionTreeName();

                            mTvTitle.setText(regionName);

                            // The new region is written into the shared request so that refreshes
                            // and retries also use it.
                            if (null != requestParam) {
                                requestParam.setRegionId(regionId);
                                requestParam.setRegionName(regionName);
                            }

                            // Reloads at once but shows no loading dialog, unlike onProcess.
                            presenter.loadStatisticsData(requestParam);
                        }
                    }
                }
            });
        }
        // Set again on every opening; a rotation of 360 puts the arrow back where it rests.
        projSelectDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mIvArrowDown.setRotation(360);
            }
        });
        // Preselects the current region before showing.
        projSelectDialog.scrollToIndex(selectIndex);
        projSelectDialog.show();
    }

    @Override
    public void getDataFailure(ApiException e) {
        // The loading dialog and the spinner are cleared even when e is null; in that case the
        // list and placeholders keep their previous visibility.
        clearDialogs();

        mSrlRefresh.finishRefresh();

        if (null != e) {
            ToastUtils.showCustomToast(mContext, e.getMessage());

            mRecyclerView.setVisibility(View.GONE);
            // 1009: network error
            if (e.getCode() == 1009) {
                // Exactly one placeholder is shown: the network one for code 1009, the generic one
                // for any other code. The list stays hidden in both cases.
                mErrorView.setVisibility(View.GONE);
                mNetworkErrorView.setVisibility(View.VISIBLE);
            } else {
                mErrorView.setVisibility(View.VISIBLE);
                mNetworkErrorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getDataSuccess(PropertyManagerFeesResponse response) {
        clearDialogs();
        mSrlRefresh.finishRefresh();

        // The list is shown and both placeholders are hidden before the null check, so a null
        // response still clears any error state.
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mNetworkErrorView.setVisibility(View.GONE);

        if (null != response) {
            // Rows are built as one header row of view type 1 made from the response's summary
            // fields. It is followed either by a single type-2 row when the building list is null
            // or empty, or by the buildings with type 0. For example, two buildings give three
            // rows: header, building, building.
            List<PropertyManagerFeesBean> dataList = new ArrayList<>();
            PropertyManagerFeesBean headBean = new PropertyManagerFeesBean();
            PropertyFeesHeaderBean headerBean = new PropertyFeesHeaderBean();
            headerBean.setBuildingList(true);
            headerBean.setDescription(response.getDescription());
            headerBean.setDateDesc(response.getDateDesc());
            headerBean.setPaymentRate(response.getPaymentRate());
            headerBean.setTitle(response.getTitle());
            headBean.setHeaderBean(headerBean);
            headBean.setViewType(1);
            dataList.add(headBean);

            List<PropertyManagerFeesBean> dataBeans = response.getPaymentStatisticsVoList();
            if (CollectionUtils.isEmpty(dataBeans)) {
                PropertyManagerFeesBean footerBean = new PropertyManagerFeesBean();
                footerBean.setViewType(2);
                dataList.add(footerBean);
            } else {
                for (PropertyManagerFeesBean bean : dataBeans) {
                    if (null != bean) {
                        bean.setViewType(0);
                    }
                }
                dataList.addAll(dataBeans);
            }

            // Replaces the adapter's whole list; a null response leaves the previous rows in
            // place.
            mAdapter.setList(dataList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page name depends on account tag 7; onPause uses the same rule so that
        // page start and end names match.
        if (null != userInfoBean && userInfoBean.getHkAccountTag() == 7) {
            QDAnalysisManager.getInstance().onPageStart("ManagementDataPropertyfee_Buildinglist");
        } else {
            QDAnalysisManager.getInstance().onPageStart("Propertyfee_Buildinglist");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != userInfoBean && userInfoBean.getHkAccountTag() == 7) {
            QDAnalysisManager.getInstance().onPageEnd("ManagementDataPropertyfee_Buildinglist");
        } else {
            QDAnalysisManager.getInstance().onPageEnd("Propertyfee_Buildinglist");
        }
    }

    private void initPlaceholderViews() {
        // Both placeholders share one retry listener, which re-sends the current request without a
        // loading dialog.
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadStatisticsData(requestParam);
            }
        };

        mErrorView = PlaceholderViews.createDefaultErrorView(mContext, retryListener);
        mErrorView.setVisibility(View.GONE);
        // Placeholders are added full-size to rl_parent and start hidden; this needs rlParent, so
        // it runs only after initView has found it.
        rlParent.addView(mErrorView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mNetworkErrorView = PlaceholderViews.createNetworkErrorView(mContext, retryListener);
        mNetworkErrorView.setVisibility(View.GONE);
        rlParent.addView(mNetworkErrorView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addClickBuriedPoint(PropertyManagerFeesBean bean) {
        if (null != bean && null != requestParam) {
            if (null != userInfoBean && userInfoBean.getHkAccountTag() == 7) {
                // For tag 7 the event also depends on the request's time dimension: 1 sends the
                // Month event and any other value sends the Year event. Other tags always send the
                // building-list click event.
                if (requestParam.getTimeDimension() == 1) {
                    QDAnalysisManager.getInstance().onEvent("event_ManagementMonthDataPropertyfee_ProjectBuildingClick");
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_ManagementYearDataPropertyfee_ProjectBuildingClick");
                }
            } else {
                QDAnalysisManager.getInstance().onEvent("event_Propertyfee_BuildinglistClick");
            }
        }
    }
}
