/*
 * Shows one single-page list of room fee-payment rates for the unit described by the
 * StatisticsDataRequest in the intent. onProcess, pull-to-refresh and the retry button each send
 * that same request to the presenter's getRoomFees. getRoomDataSuccess builds a fresh list: a
 * header row made from the response summary, followed by either the room rows or a single type 2
 * row when there are none. That list then replaces the adapter's contents. getRoomDataFailure
 * hides the list and shows one of two placeholders, and tapping a room row opens that house's
 * archive.
 */
package com.taldabex.guanjia.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.adapter.ManagerFeesAdapter;
import com.taldabex.guanjia.home.bean.PropertyFeesHeaderBean;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesBean;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesResponse;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.presenter.BasePropertyFeesPresenter;
import com.taldabex.guanjia.presenter.PropertyFeesPresenter;
import com.taldabex.guanjia.view.RoomUnitDataView;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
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
 * 功能描述：列举指定单元下房屋的物业费缴费率
 */
public class RoomsPropertyManagerFeesListActivity extends NewGJBaseActivity<RoomUnitDataView, BasePropertyFeesPresenter> implements RoomUnitDataView {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private SmartRefreshLayout mSrlRefresh;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlParent;
    private View mErrorView;
    private View mNetworkErrorView;

    /**
     * Read from the intent and passed unchanged to every getRoomFees call; it also supplies the
     * title.
     */
    private StatisticsDataRequest requestParam;
    private ManagerFeesAdapter mAdapter;
    private LinearLayoutManager llm;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_building_manager_fees_list);
        if (getIntent() != null) {
            // Without the request there is nothing to load, so the screen closes itself.
            requestParam = (StatisticsDataRequest) getIntent().getSerializableExtra("data");
            if(requestParam == null){
                finish();
            }
        }
        // The adapter starts with an empty list; getRoomDataSuccess later hands it a complete list
        // through setList.
        mAdapter = new ManagerFeesAdapter(this ,3 , new ArrayList<PropertyManagerFeesBean>());
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mRecyclerView = findViewById(R.id.recycler_view);
        rlParent = findViewById(R.id.rl_parent);
        initPlaceholderViews();
    }

    /**
     * 错误页面布局
     */
    private void initPlaceholderViews() {
        // Retry sends the same request again; unlike onProcess, it does not show the loading
        // dialog first.
        View.OnClickListener onRetryButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getRoomFees(requestParam);
            }
        };
        mErrorView = PlaceholderViews.createDefaultErrorView(mContext, onRetryButtonClickListener);
        mErrorView.setVisibility(View.GONE);
        rlParent.addView(mErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNetworkErrorView = PlaceholderViews.createNetworkErrorView(mContext, onRetryButtonClickListener);
        mNetworkErrorView.setVisibility(View.GONE);
        rlParent.addView(mNetworkErrorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The title comes from the request's getUint value.
        mTvTitle.setText(requestParam.getUint());

        mSrlRefresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED,null));
        mSrlRefresh.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED,null));
        mSrlRefresh.setEnableAutoLoadMore(false);
        mSrlRefresh.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, since each request returns the whole list in one
        // response.
        mSrlRefresh.setEnableLoadMore(false);
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getRoomFees(requestParam);
            }

            // Load-more is turned off above, so nothing is loaded here.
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
                // The tap is logged and the house archive is opened with the row's data id, boss
                // room id and name.
                if(bean != null && requestParam != null){
                    QDAnalysisManager.getInstance().onEvent("event_Propertyfee_Buildinglist_Unitlist_houseClick");
                    ActivityNavigator.startHouseArchives((Context) mContext , bean.getDataId() , bean.getBossRoomId() ,bean.getDataName());
                }
            }
        });
    }

    @Override
    protected void onProcess() {
        // The loading dialog shown here is closed by clearDialogs in both result callbacks.
        showLoading();
        presenter.getRoomFees(requestParam);
    }

    @Override
    public BasePropertyFeesPresenter createPresenter() {
        return new PropertyFeesPresenter();
    }

    @Override
    public RoomUnitDataView createView() {
        return this;
    }

    @Override
    public void getRoomDataSuccess(PropertyManagerFeesResponse response) {
        // The dialog is cleared and the refresh spinner stopped before the null check, so neither
        // stays on screen when the response is empty.
        clearDialogs();
        mSrlRefresh.finishRefresh();
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mNetworkErrorView.setVisibility(View.GONE);

        // A null response leaves the adapter's previous rows in place.
        if(response == null){
            return;
        }
        // A raw list, because the header entry and the room rows are added together and then
        // handed to setList.
        List list = new ArrayList();

        // The header is always the first entry, type 1, and wraps a PropertyFeesHeaderBean built
        // from the response summary with setBuildingList(false).
        PropertyManagerFeesBean headBean = new PropertyManagerFeesBean();
        PropertyFeesHeaderBean headerBean = new PropertyFeesHeaderBean();
        headerBean.setBuildingList(false);
        headerBean.setDescription(response.getDescription());
        headerBean.setDateDesc(response.getDateDesc());
        headerBean.setPaymentRate(response.getPaymentRate());
        headerBean.setTitle(response.getTitle());
        headBean.setHeaderBean(headerBean);
        headBean.setViewType(1);
        list.add(headBean);

        List<PropertyManagerFeesBean> paymentStatisticsVoList = response.getPaymentStatisticsVoList();
        // With no rooms, a type 2 entry follows the header; otherwise every non-null room row is
        // marked type 0 and appended in response order.
        if(CollectionUtils.isEmpty(paymentStatisticsVoList)){
            PropertyManagerFeesBean bean = new PropertyManagerFeesBean();
            bean.setViewType(2);
            list.add(bean);
        }else{
            for(PropertyManagerFeesBean bean : paymentStatisticsVoList){
                if(bean != null){
                    bean.setViewType(0);
                }
            }
            list.addAll(paymentStatisticsVoList);
        }
        // The whole list is replaced each time, so a refresh never adds to earlier rows.
        mAdapter.setList(list);
    }

    @Override
    public void getRoomDataFailure(ApiException e) {
        clearDialogs();
        mSrlRefresh.finishRefresh();
        if (e != null) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
            mRecyclerView.setVisibility(View.GONE);
            // Code 1009 shows the network placeholder; any other code shows the general error
            // placeholder. A null exception leaves the views unchanged.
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
    public void getUnitDataSuccess(PropertyManagerFeesResponse response) {

    }

    @Override
    public void getUnitDataFailure(ApiException e) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start event here pairs with the page-end event in onPause under the same page
        // name.
        QDAnalysisManager.getInstance().onPageStart("Propertyfee_Buildinglist_Unitlist_houselist");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("Propertyfee_Buildinglist_Unitlist_houselist");
    }
}
