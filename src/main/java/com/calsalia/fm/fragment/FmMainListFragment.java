/*
 * Shows a paged list of work orders in one of two modes: plans in a pull-to-refresh expandable
 * list, or repair orders in a pull-to-refresh recycler view. A tag of "1" picks plans and any
 * other tag picks repairs. onResume, doRefresh and doFreshFragmentAsResume hide one view, empty
 * the other list, reset the page to 1 and call getPlanData or getRepairData, which send flag, the
 * filter type, the region list and the page to FmOrderApi. Each parsed answer replaces or extends
 * the rows, toggles the empty view and pushes tab counts to FmMainListActivity. Both lists share
 * the single pageNumber counter, which pull-up raises and a failed request lowers.
 */
package com.calsalia.fm.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmMainListActivity;
import com.calsalia.fm.adapter.FmMainRepairAdapter;
import com.calsalia.fm.adapter.PlanExpandableListAdapter;
import com.calsalia.fm.bean.FmScreenParamsBean;
import com.calsalia.fm.bean.fmbean.FmJobListBean;
import com.calsalia.fm.bean.fmbean.FmPlanListBean;
import com.calsalia.fm.bean.fmbean.PlanAndInstructorDto;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.SingleToastUtil;
import com.calsalia.fm.widget.ListRefreshableRecyclerView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FmMainListFragment extends QdBaseFragment {

    /**
     * Sent with every list request; read from the "flag" argument and replaced by doRefresh and
     * doFreshFragmentAsResume.
     */
    private int flag;//  标志区分类型
    /**
     * Filter type copied from paramsBean before each request and sent as a string; stays 0 while
     * no paramsBean has been set.
     */
    private int mType;
    private RelativeLayout rootView;
    private RelativeLayout mEmptyView;
    private List<PlanAndInstructorDto> mPlanList;
    private RefreshableExpandableListView mRefreshableExpandableListView;
    private ExpandableListView mExpandableListView;
    private PlanExpandableListAdapter mPlanAdapter;

    private List<FmJobListBean.OrderListBean> mRepairList;
    private ListRefreshableRecyclerView mRecyclerView;
    private FmMainRepairAdapter mRepairAdapter;

    /**
     * One page counter shared by both lists; every mode switch, pull-down and resume sets it back
     * to 1.
     */
    private int pageNumber = 1;  //从第一页开始
    /**
     * Total reported by the server, or the offline list size; pull-up compares it with
     * mPlanList.size() to decide whether another page exists.
     */
    private int mPlanTotalCount;
    private int mRepairTotalCount;
    private List<String> mRegionIdList;
    private FmScreenParamsBean.ParamsBean paramsBean;
    private FmMainListActivity mActivity;
    /**
     * Last tag given to doRefresh; starts as "1", the plan view.
     */
    private String tag = "1";

    /**
     * 从服务器获取计划工单列表
     */
    private void getPlanData() {
        // Filters are reread on each request, so a later setParamsBean takes effect on the next
        // load; without paramsBean the previous mType and region list are reused.
        if (paramsBean != null) {
            mType = paramsBean.getType();
            mRegionIdList = paramsBean.getCommunityList();
        }
        // Offline, plans are not requested: the spinner stops, the rows are emptied and the
        // activity is asked for offline plans for this flag.
        if (!NetWorkUtils.isNetOK(getActivity())) {
            if (mRefreshableExpandableListView != null) {
                mRefreshableExpandableListView.onRefreshComplete();
            }
            mPlanList.clear();
            mPlanAdapter.notifyDataSetChanged();
            mActivity.getOfflinePlanData(flag);
        } else {
            Log.d("测试加载网络次数", "==getPlanData＝=flag=" + flag + "=mType=" + mType);
            FmOrderApi.fetchPlanOrders(99, flag, mType + "", mRegionIdList, pageNumber, new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String result) {
                    super.onSuccessCallBack(result);
                    dialogOff();
                    initPlanResponse(result);

                    if (mRefreshableExpandableListView != null) {
                        mRefreshableExpandableListView.onRefreshComplete();
                    }
                }

                @Override
                public void onCacheCallBack(String cache) {
                    // A cached plan answer only closes the dialog and the spinner; the shown rows
                    // are not replaced by it.
                    super.onCacheCallBack(cache);
                    dialogOff();
                    if (mRefreshableExpandableListView != null) {
                        mRefreshableExpandableListView.onRefreshComplete();
                    }
                }

                @Override
                public void onFailureCallBack(HttpException e, String strMsg) {
                    super.onFailureCallBack(e, strMsg);
                    // Undoes the page step made by pull-up so the next pull-up asks for the same
                    // page again; for example a failed page 3 leaves pageNumber at 2. Page 1 is
                    // never lowered.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    dialogOff();

                    // The toast is skipped once the activity is gone or finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        SingleToastUtil.show(strMsg);
                    }

                    if (mRefreshableExpandableListView != null) {
                        mRefreshableExpandableListView.onRefreshComplete();
                    }
                    // The empty view follows the rows kept from earlier pages, so a failed later
                    // page still leaves the old rows on screen.
                    if (CollectionUtils.isEmpty(mPlanList)) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 从服务器获取维修工单列表
     */
    private void getRepairData() {
        if (paramsBean != null) {
            mType = paramsBean.getType();
            mRegionIdList = paramsBean.getCommunityList();
        }
        Log.d("测试加载网络次数", "==getRepairData＝flag==" + flag + "=type==" + mType);
        FmOrderApi.fetchOrdersByCategory(13, flag, mType + "", mRegionIdList, pageNumber, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                initRepairResponse(result);
                if (mRecyclerView != null) {
                    mRecyclerView.onRefreshComplete();
                }
            }

            @Override
            public void onCacheCallBack(String cache) {
                super.onCacheCallBack(cache);
                dialogOff();
                // Unlike plans, a cached repair answer is parsed like a live one, so rows and tab
                // counts can come from the cache.
                initRepairResponse(cache);
                if (mRecyclerView != null) {
                    mRecyclerView.onRefreshComplete();
                }
            }

            @Override
            public void onFailureCallBack(HttpException e, String strMsg) {
                super.onFailureCallBack(e, strMsg);
                if (pageNumber > 1) {
                    pageNumber--;
                }
                dialogOff();

                if (getActivity() != null && !getActivity().isFinishing()) {
                    SingleToastUtil.show(strMsg);
                }

                if (mRecyclerView != null) {
                    mRecyclerView.onRefreshComplete();
                }
                if (CollectionUtils.isEmpty(mRepairList)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }

        });
    }



    private void initPlanResponse(String result) {
        LogUtil.d("result的指=====" + result);
        FmPlanListBean fmPlanListBean = JSON.parseObject(result, FmPlanListBean.class);

        // A null parse result leaves the rows, empty view and tab counts as they were and only
        // shows the failure toast.
        if (fmPlanListBean == null) {
            showToast(R.string.http_failure);
            return;
        }
           
        // Page 1 replaces the rows; any later page is appended after them.
        if (pageNumber == 1) {
            mPlanList.clear();
        }
        mPlanTotalCount = (int) fmPlanListBean.getTotalCount();
        List<PlanAndInstructorDto> planList = fmPlanListBean.getPlanAndInstructorVoList();

        if (!CollectionUtils.isEmpty(planList)) {
            // Every incoming plan starts unselected, so the selection state flipped by group
            // clicks never comes from server data.
            for (int i =0;i<planList.size();i++){
                planList.get(i).setSelected(false);
            }
            mPlanList.addAll(planList);
        }

        // Checked on the whole list, not the new page, so an empty later page keeps the earlier
        // rows visible.
        if (CollectionUtils.isEmpty(mPlanList)) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mPlanAdapter != null) {
            mPlanAdapter.notifyDataSetChanged();
        }

        FmMainListActivity mainListActivity = (FmMainListActivity) getActivity();
        // Plans have no evaluate count, so 0 is passed. The last argument is false for plans and
        // true for repairs. A fragment detached before the answer came has no tabs to count.
        if (mainListActivity != null) {
            mainListActivity.setTabCount(fmPlanListBean.getWaitAssignCount(), fmPlanListBean.getReceivedCount(), fmPlanListBean.getProcessingCount(), fmPlanListBean.getFinishedCount(), 0, fmPlanListBean.getAllCount(), false);
        }
    }

    private void initRepairResponse(String result) {

        FmJobListBean jobListBean = JSON.parseObject(result, FmJobListBean.class);

        if (jobListBean == null) {
            showToast(R.string.http_failure);
            return;
        }
        //分页处理
        if (pageNumber == 1) {
            mRepairList.clear();
        }

        mRepairTotalCount = jobListBean.getTotalCount();
        List<FmJobListBean.OrderListBean> orderList = jobListBean.getOrderList();

        if (!CollectionUtils.isEmpty(orderList)) {
            mRepairList.addAll(orderList);
        }

        if (CollectionUtils.isEmpty(mRepairList)) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mRepairAdapter != null) {
            mRepairAdapter.notifyDataSetChanged();
        }

        FmMainListActivity mainListActivity = (FmMainListActivity) getActivity();
        // A fragment detached before the answer came has no tabs to count.
        if (mainListActivity != null) {
            mainListActivity.setTabCount(jobListBean.getWaitAssignCount(), jobListBean.getReceivedCount(), jobListBean.getProcessingCount(), jobListBean.getFinishedCount(), jobListBean.getEvaluateCount(), jobListBean.getAllCount(), true);
        }

    }

    /**
     * 构造  增加 flag 标识
     * @param flag
     * @return
     */
    public static FmMainListFragment newInstance(int flag) {
        Bundle args = new Bundle();

        // Flag 5 is stored as 0, so a fragment created with 5 requests and reports flag 0.
        if (flag == 5) {
            flag = 0;
        }

        args.putInt("flag", flag);

        FmMainListFragment fragment = new FmMainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads page 1 of the view chosen by tag: "1" shows plans, anything else repairs. Unlike
     * doRefresh it does not store the tag, and it does nothing while the fragment has no activity.
     */
    public void doFreshFragmentAsResume(String tag, int flag) {
        this.flag = flag;

        if (getActivity() != null && tag.equals("1")) {
            mRefreshableExpandableListView.setVisibility(View.VISIBLE);
            Log.d("测试加载网络次数", "==PLAN=onResume＝" + flag);
            // The hidden list is cleared and its adapter notified, so switching back never shows
            // stale rows from the other mode.
            mRepairList.clear();
            mRepairAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
            pageNumber = 1;
            getPlanData();
        } else if (getActivity() != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlanList.clear();
            mPlanAdapter.notifyDataSetChanged();
            mRefreshableExpandableListView.setVisibility(View.GONE);
            pageNumber = 1;
            getRepairData();
            Log.d("测试加载网络次数", "==REPAIR=onResume＝" + flag);
        }
    }

    /**
     * Needs the views from initView. Either branch shows the chosen view, clears the other, resets
     * to page 1 and fetches; when tag differs from the stored one it is recorded first.
     */
    public void doRefresh(String tag, int flag) {
        this.flag = flag;
        if (this.tag.equals(tag)) {
            if (tag.equals("1")) {
                mRefreshableExpandableListView.setVisibility(View.VISIBLE);
                mRepairList.clear();
                mRepairAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.GONE);
                pageNumber = 1;
                getPlanData();
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mPlanList.clear();
                mPlanAdapter.notifyDataSetChanged();
                mRefreshableExpandableListView.setVisibility(View.GONE);
                pageNumber = 1;
                getRepairData();
            }
        }
        //与上次的tag不同
        else {
            this.tag = tag;
            if (tag.equals("1")) {
                mRefreshableExpandableListView.setVisibility(View.VISIBLE);
                mRepairList.clear();
                mRepairAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.GONE);
                pageNumber = 1;
                getPlanData();
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mPlanList.clear();
                mPlanAdapter.notifyDataSetChanged();
                mRefreshableExpandableListView.setVisibility(View.GONE);
                pageNumber = 1;
                getRepairData();
            }
        }
    }


    @Override
    protected int getQdContentView() {
        return R.layout.frag_main_list_order;
    }



    /**
     * 设置为上拉加载模式
     *
     * @param b
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setLoadMoreable(boolean b) {
        // Passing false changes nothing; the modes stay as they were.
        if (b) {
            if (mRecyclerView != null) {
                mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
            }
            if (mRefreshableExpandableListView != null) {
                mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
            }
        }
    }

    /**
     * 设置为下拉刷新模式
     *
     * @param b
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setRefreshable(boolean b) {
        // Passing false changes nothing; the modes stay as they were.
        if (b) {
            if (mRecyclerView != null) {
                mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }
            if (mRefreshableExpandableListView != null) {
                mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }
        }
    }

    public void showEmptyView() {


        // The null check lets the host call this before initView has found the views.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes plans supplied by the host and shows them in place of the current rows, without a
     * server request.
     */
    public void setOfflineData(List<PlanAndInstructorDto> list) {

        // A null or empty list only shows the empty view and returns, leaving mPlanList and the
        // total unchanged.
        if (CollectionUtils.isEmpty(list)) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            for (int i=0 ; i < list.size(); i ++){
                // Null entries are skipped when clearing selection but are still added to the
                // rows.
                if (list.get(i) != null) {
                    list.get(i).setSelected(false);
                }
            }
            mEmptyView.setVisibility(View.GONE);
        }

        mPlanList.clear();
        mPlanList.addAll(list);

        // The total equals the row count, so the next pull-up reports everything loaded and
        // switches to pull-down only.
        mPlanTotalCount = mPlanList.size();
        mPlanAdapter.notifyDataSetChanged();
    }

    public int getFlag() {
        return flag;
    }

    public FmScreenParamsBean.ParamsBean getParamsBean() {
        return paramsBean;
    }

    public void setParamsBean(FmScreenParamsBean.ParamsBean paramsBean) {
        this.paramsBean = paramsBean;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

        // 从上面发过来的参数
        Bundle b = getArguments();
        if (b != null) {
            // Bundle.getInt yields 0 when the key is missing.
            flag = b.getInt("flag");
            Log.d("测试加载网络次数", "===onQdCreated＝" + flag);
        }
    }

    @Override
    protected void initView() {
        // The host must be an FmMainListActivity; the cast throws otherwise.
        mActivity = (FmMainListActivity) getActivity();
        mPlanList = new ArrayList<>();
        mRepairList = new ArrayList<>();

        mRefreshableExpandableListView = (RefreshableExpandableListView) findViewById(R.id.expandable_listview);
        mExpandableListView = mRefreshableExpandableListView.getRefreshableView();
        // The plan adapter receives flag by value as it is now; later flag changes from doRefresh
        // are not passed to it.
        mPlanAdapter = new PlanExpandableListAdapter(mActivity, mPlanList,flag);
        if (mExpandableListView != null) {
            mExpandableListView.setAdapter(mPlanAdapter);
        }


        mRecyclerView = new ListRefreshableRecyclerView(getContext());
        rootView = (RelativeLayout) findViewById(R.id.frag_main_list_order_root);
        // The recycler view is looked up by its view tag inside the root layout; if none is found
        // it is null and the checks below skip its setup.
        mRecyclerView = (ListRefreshableRecyclerView) rootView.findViewWithTag("frag_margin_refreshable_recyclerView_1");

        mEmptyView = (RelativeLayout) findViewById(R.id.emptyView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRepairAdapter = new FmMainRepairAdapter(getActivity(), mRepairList);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mRepairAdapter);
            mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);  //  支持上拉和下拉
            // Starts hidden with the plan list visible, matching the default tag "1".
            mRecyclerView.setVisibility(View.GONE);
        }

        if (mRefreshableExpandableListView != null) {
            mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
            mRefreshableExpandableListView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void getData() {


    }

    @Override
    protected void setListener() {

        // PLAN 及其对应的数据子数据
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Groups with no child orders swallow the click: returning true stops the list's
                // own expand handling, so they never open.
                if (CollectionUtils.isEmpty(mPlanList.get(groupPosition).getFmOrderDtoList())) {
                    return true;
                }

                // The selected flag flips on every click that gets here, whether the group is
                // opening or closing.
                mPlanList.get(groupPosition).setSelected(!mPlanList.get(groupPosition).isSelected());

                //是否展开
                if (parent.isGroupExpanded(groupPosition)) {
                    return false;
                } else {
                    parent.expandGroup(groupPosition, false);
                    return true;
                }
            }
        });

        mRepairAdapter.setOnItemClickListener(new FmMainRepairAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes mRepairList directly, so it has to be within the current rows.
                if (!CollectionUtils.isEmpty(mRepairList)) {
                    FmJobListBean.OrderListBean dataBean = mRepairList.get(pos);
                    if (dataBean != null) {
                        IntentNavigator.openJobDetail(getActivity(), String.valueOf(dataBean.getOrderId()));
                    }
                }
            }

            @Override
            public void onDetailClick(int pos) {
                if (!CollectionUtils.isEmpty(mRepairList)) {
                    FmJobListBean.OrderListBean dataBean = mRepairList.get(pos);
                    if (dataBean != null) {
                        // The "detail" entry of WeakCache is set to null before opening the
                        // detail, which a plain item click does not do.
                        WeakCache.getInstance().put("detail", null);
                        IntentNavigator.openJobDetail(getActivity(), String.valueOf(dataBean.getOrderId()));
                    }
                }
            }
        });

        mRefreshableExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // When the rows already cover the total, no request is made: the spinner stops, a
                // load-all toast shows and pull-up is turned off. For example, total 25 with 25
                // rows stops here; with 20 rows the page goes up by one and the next page is
                // fetched.
                if (mPlanTotalCount <= mPlanList.size()) {
                    if (mRefreshableExpandableListView != null) {
                        mRefreshableExpandableListView.onRefreshComplete();
                    }
                    showToast(getString(R.string.load_all));
                    mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    pageNumber++;
                    getPlanData();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down restarts at page 1 and restores both directions, undoing the
                // pull-down-only mode set after everything was loaded.
                pageNumber = 1;
                mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
                getPlanData();
            }
        });

        //刷新事件
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Same end-of-data check as for plans, against the repair total and rows.
                if (mRepairTotalCount <= mRepairList.size()) {
                    if (mRecyclerView != null) {
                        mRecyclerView.onRefreshComplete();
                    }
                    showToast(R.string.load_all);
                    mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    pageNumber++;
                    getRepairData();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumber = 1;
                mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                getRepairData();
            }
        });
    }

    @Override
    public void onResume() {

        // The mode comes from the activity's static selectedTag, not this.tag, and page 1 is
        // reloaded on every resume, dropping any further pages already loaded.
        if (getActivity() != null && FmMainListActivity.selectedTag.equals("1")) {
            mRefreshableExpandableListView.setVisibility(View.VISIBLE);
            Log.d("测试加载网络次数", "==PLAN=onResume＝" + flag);
            mRepairList.clear();
            mRepairAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
            pageNumber = 1;
            getPlanData();
        } else if (getActivity() != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mPlanList.clear();
            mPlanAdapter.notifyDataSetChanged();
            mRefreshableExpandableListView.setVisibility(View.GONE);
            pageNumber = 1;
            getRepairData();
            Log.d("测试加载网络次数", "==REPAIR=onResume＝" + flag);
        }
        // super.onResume runs only after the request for the chosen mode has been started.
        super.onResume();
    }
}
