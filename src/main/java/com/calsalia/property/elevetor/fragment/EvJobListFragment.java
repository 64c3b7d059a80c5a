/*
 * Loads a paged list of elevator orders for one type and shows it in a pull-to-refresh list.
 * Pulling down reloads page 1 and pulling up asks for the next page until the total reported by
 * the server is reached. getData sends the request, guarded by mEnableRefresh. initUrlData merges
 * the cached and the network responses into mList. A tapped row opens the order detail screen with
 * its orderId.
 */
package com.calsalia.property.elevetor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.elevator.request.ElevatorOrderListApi;
import com.calsalia.property.elevetor.activity.EvOrderDetailActivity;
import com.calsalia.property.elevetor.adapter.ElevatorOrderAdapter;
import com.calsalia.property.elevetor.bean.OrderListEntity;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class EvJobListFragment extends QdBaseFragment {

    public static final String TAG = "JobListFragment";
    private int jobstate;
    private ElevatorOrderAdapter mAdapter;

    private RefreshableListView               mListView;
    private List<OrderListEntity.DataEntity.OrderLiftVoListEntity> mList       = new ArrayList<OrderListEntity.DataEntity.OrderLiftVoListEntity>();
    /**
     * Rows that came from the cached response, kept so the network response for the same request
     * can remove them before adding its own.
     */
    private List<OrderListEntity.DataEntity.OrderLiftVoListEntity> mCacheList  = new ArrayList<OrderListEntity.DataEntity.OrderLiftVoListEntity>();
    /**
     * Gate for getData: cleared when a request starts and set again only by the pull handlers and
     * getDataFromActivity, so calls in between are ignored.
     */
    public  boolean                           mEnableRefresh = true;
    /**
     * 1-based page number sent with each request.
     */
    public  int                               pagenuber      = 1;
    private int                               typeindex;
    private String                            jobid;
    /**
     * Total from the last response; pull-up paging stops once pagenuber passes the page count
     * derived from it.
     */
    private int mTotalCount;

    /**
     * 方法描述: 初始化Url的数据信息<br>
     */
    private void initUrlData(String result, boolean isCache) {
        // Parses a response and merges it into mList, then refreshes the adapter; a null result
        // changes nothing.
        if (result != null) {
            OrderListEntity entity = JSON.parseObject(result,
                    OrderListEntity.class);
            // A non-zero code leaves the list untouched.
            if (entity.code != 0) {
                showToast(R.string.http_failure);
                return;
            }
            // Page 1 replaces the rows, and later pages append to them.
            if (pagenuber == 1) {
                mList.clear();
            }
            OrderListEntity.DataEntity data = entity.data;
            if (data != null) {
                mTotalCount = data.totalCount;
            }
            if (data != null && (data.orderLiftVoList != null)) {
                // A cached page is added and remembered; the network page then removes those rows
                // by equals and adds fresh ones, so the same page is not shown twice.
                if (isCache) {
                    mCacheList = data.orderLiftVoList;
                    mList.addAll(mCacheList);
                } else {
                    mList.removeAll(mCacheList);
                    mList.addAll(data.orderLiftVoList);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void getData() {
        if (!mEnableRefresh) {
            return;
        }
        // The rows stay until the response: page 1 replaces them in initUrlData.
        mEnableRefresh = false;
        ElevatorOrderListApi orderApi = new ElevatorOrderListApi();
        orderApi.queryOrders(typeindex,pagenuber, new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String cacheResult) {

                initUrlData(cacheResult, true);
                mEnableRefresh = false;
                try {
                    mListView.onRefreshComplete();
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onFailureCallBack(HttpException exception,
                                          String strMsg) {
                showToast(strMsg);
                // A failure keeps the rows loaded so far; on a later page the page number steps
                // back.
                if (pagenuber > 1) {
                    // If a pull-up to page 3 fails, pagenuber goes back to 2, so the next pull-up
                    // asks for page 3 again.
                    pagenuber--;
                }
                try {
                    mListView.onRefreshComplete();
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccessCallBack(String result) {
                initUrlData(result, false);
                mEnableRefresh = false;
                try {
                    mListView.onRefreshComplete();
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Lets the host force a fresh page-1 load even while the gate is closed.
     */
    public void getDataFromActivity() {
        mEnableRefresh = true;
        pagenuber = 1;
        getData();
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_ev_job_list;
    }

    @Override
    protected void initView() {
        mListView = (RefreshableListView) findViewById(R.id.fragment_job_list_view);
        mAdapter = new ElevatorOrderAdapter(getActivity(), mList);
        if (mListView != null) {
            mListView.getRefreshableView().setDivider(null);
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, EvJobListFragment.class.getSimpleName());
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getArguments() != null){
            // Selects which order type queryOrders fetches; it stays 0 when no arguments are
            // given.
            typeindex = getArguments().getInt("typeindex");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, EvJobListFragment.class.getSimpleName());
    }

    @Override
    protected void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number goes up before the check; past the last page only the refresh
                // animation ends, and pagenuber stays past the total until a pull-down resets it
                // to 1.
                pagenuber++;
                mEnableRefresh = true;
                if(pagenuber <= Util.getPageTotal(mTotalCount,pageSize)){
                    getData();
                } else {
                    refreshView.onRefreshComplete();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pagenuber = 1;
                mEnableRefresh = true;
                getData();

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The handler reads mList at position-1, so position 0 and any position beyond
                // mList.size() are ignored.
                if (position <= 0) return;
                if (position > mList.size()) return;
                Intent intent = new Intent(mContext, EvOrderDetailActivity.class);
                intent.putExtra("orderId",mList.get(position-1).orderId);
                startActivity(intent);
            }
        });
    }

}
