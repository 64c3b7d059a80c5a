/*
 * Lists plan orders for a scanned QR code inside FmScanPlanOrderListActivity, filtered by the
 * status value in flag. Online, getScanPlanData requests a page via
 * FmOrderApi.fetchOrdersByStatus, and initPlanResponse merges it into mList, toggles the empty
 * view and, for a non-zero flag, pushes tab counts to the activity. Offline, it clears the list
 * and calls the activity's getScanOfflineData; setOfflineData lets a caller replace the list with
 * such rows. Pull-down resets to page 1, pull-up advances the page until mTotalCount rows are
 * held, and both clear the activity's isFirstLoaded. Tapping a row stores a bean in WeakCache
 * under "detail" and then opens the detail screen.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmScanPlanOrderListActivity;
import com.calsalia.fm.adapter.FmScanPlanOrderAdapter;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.PlanAndInstructorDto;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.SingleToastUtil;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class FmScanPlanOrderFragment extends QdBaseFragment implements View.OnClickListener {

    private RefreshableRecyclerView mRecyclerView;
    /**
     * Total reported by the server, or the offline list size; pull-up stops once mList holds this
     * many.
     */
    private int mTotalCount;
    private int pageNumber = 1;
    private List<PlanAndInstructorDto.PlanOrderDto> mList;
    private FmScanPlanOrderAdapter mAdapter;
    /**
     * Host activity cast in initView; the cast throws ClassCastException if the fragment is placed
     * in any other activity.
     */
    private FmScanPlanOrderListActivity mActivity;
    /**
     * Status sent to the server and to the activity; newInstance maps 4 to 0, and 0 skips both the
     * tab-count update and the offline row check on tap.
     */
    private int flag;
    private String qrCode;
    private RelativeLayout mEmptyView;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
            qrCode = bundle.getString("qrcode");
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.frag_scan_plan_order;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mRecyclerView = (RefreshableRecyclerView) findViewById(R.id.rrv_list);
        mEmptyView = (RelativeLayout) findViewById(R.id.emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new FmScanPlanOrderAdapter(getActivity(), mList);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
            // BOTH allows pull-down to reload page 1 and pull-up to load the next page; pull-up
            // drops to pull-down only once everything is loaded.
            mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mActivity = (FmScanPlanOrderListActivity) getActivity();
    }

    @Override
    protected void getData() {
        // Without a QR code no request is made and only a toast is shown.
        if (!TextUtils.isEmpty(qrCode)) {
            getScanPlanData();
        } else {
            showToast("无法获取二维码！");
            return;
        }
    }


    /**
     * 获取二维码扫描下来的数据
     */
    private void getScanPlanData() {
        if (NetWorkUtils.isNetOK(getActivity())) {

            FmOrderApi.fetchOrdersByStatus(flag, pageNumber, qrCode, new HttpRequestAbstractCallBack() {
                @Override
                public void onSuccessCallBack(String result) {
                    super.onSuccessCallBack(result);
                    dialogOff();
                    initPlanResponse(result);
                    if (mRecyclerView != null) {
                        mRecyclerView.onRefreshComplete();
                    }
                }

                // A cached result only ends the dialog and refresh animation; the list is not
                // filled from it.
                @Override
                public void onCacheCallBack(String result) {
                    super.onCacheCallBack(result);
                    dialogOff();
                    if (mRecyclerView != null) {
                        mRecyclerView.onRefreshComplete();
                    }
                }

                @Override
                public void onFailureCallBack(HttpException error, String errMsg) {
                    super.onFailureCallBack(error, errMsg);
                    // Undoes the page advance from pull-up so the same page is retried.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    dialogOff();
                    // The toast is skipped when the activity is gone or finishing, since this
                    // callback can arrive after that.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        SingleToastUtil.show(errMsg);
                    }
                    if (mRecyclerView != null) {
                        mRecyclerView.onRefreshComplete();
                    }
                    // Keeps rows from earlier pages visible; the empty view shows only when
                    // nothing was loaded.
                    if (CollectionUtils.isEmpty(mList)) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }
            });
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.onRefreshComplete();
            }
            // Offline: no request; the list is cleared and the activity is asked for cached orders
            // for this flag.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mActivity.getScanOfflineData(flag);
        }
    }

    private void initPlanResponse(String result) {
        PlanAndInstructorDto bean = JSON.parseObject(result, PlanAndInstructorDto.class);

        if (bean == null) {
            showToast(R.string.http_failure);
            return;
        }
        // Page 1 replaces the list; later pages append to it.
        if (pageNumber == 1) {
            mList.clear();
        }

        // The server total is narrowed to int before it is compared with the list size.
        mTotalCount = (int) bean.getTotalCount();
        List<PlanAndInstructorDto.PlanOrderDto> list = bean.getFmOrderDtoList();
        if (!CollectionUtils.isEmpty(list)) {
            mList.addAll(list);
        }
        if (CollectionUtils.isEmpty(mList)) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        //更新各标签页的数量
        if(flag==0 || getActivity() == null){
            // Flag 0 or a detached fragment skips the count update; otherwise the four counts go
            // to the activity together with this fragment's own flag.
            return ;
        }
        ((FmScanPlanOrderListActivity) getActivity()).setTabCount(bean.getWaitAssignCount(), bean.getReceivedCount(), bean.getProcessingCount(), bean.getAllCount(),flag);

    }

    @Override
    protected void setListener() {

        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: mTotalCount 15 with 10 rows fetches page 2; with 15 held it toasts and
                // switches to pull-down only until a pull-down restores BOTH.
                if (mTotalCount <= mList.size()) {
                    if (mRecyclerView != null) {
                        mRecyclerView.onRefreshComplete();
                    }
                    showToast(R.string.load_all);
                    mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    pageNumber++;
                    mActivity.isFirstLoaded = false;
                    getScanPlanData();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumber = 1;
                mRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                mActivity.isFirstLoaded = false;
                getScanPlanData();
            }
        });
        mAdapter.setListener(new FmScanPlanOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns only when both the view and the row are null; every other tap goes on to
                // open the row.
                if (view == null && mList != null && mList.get(position) == null) {
                    return;
                } else {
                    // Stays null online or when flag is 0, so null is what gets stored under
                    // "detail" in those cases.
                    FmJobDetailBean mFmJobDetailBean = null;
                    if (!NetWorkUtils.isNetOK(mContext)) {

                        if (flag != 0) {//注意：flag为0时不用进行数据比较，直接进入详情页
                            // Offline, a row missing its detail or button data is handed to the
                            // activity's offline comparison instead of being opened.
                            if (mList.get(position).getDetailDto() == null || mList.get(position).getFmButtonPowerVo() == null) {
                                mActivity.compareOfflineOrder(mList.get(position).getOrderId());
                                return;
                            } else {
                                mFmJobDetailBean = new FmJobDetailBean();
                                mFmJobDetailBean.setDetailDto(mList.get(position).getDetailDto());
                                mFmJobDetailBean.setFmButtonPowerVo(mList.get(position).getFmButtonPowerVo());
                            }
                        }
                    }

                    // Stored before navigating, so the bean is in the cache by the time the detail
                    // screen is opened.
                    WeakCache.getInstance().put("detail", mFmJobDetailBean);
                    IntentNavigator.openJobDetailWithQr(getActivity(), mList.get(position).getOrderId() + "", qrCode);
                }

            }
        });
    }

    public static FmScanPlanOrderFragment newInstance(int flag, String qrCode) {
        Bundle bundle = new Bundle();
        // Flag 4 becomes 0, so that status behaves like flag 0 throughout this fragment.
        if (flag == 4) {
            bundle.putInt("flag", 0);
        } else {
            bundle.putInt("flag", flag);
        }
        bundle.putString("qrcode", qrCode);
        FmScanPlanOrderFragment fragment = new FmScanPlanOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Cache step used by doJump: offline with both parts present it stores a bean built from the
     * row, otherwise it stores null.
     */
    private void setSingleDetailData(int position) {
        FmJobDetailBean bean = null;
        if (!NetWorkUtils.isNetOK(mContext)) {

            if (mList.get(position).getDetailDto() != null
                    && mList.get(position).getFmButtonPowerVo() != null) {
                bean = new FmJobDetailBean();
                bean.setDetailDto(mList.get(position).getDetailDto());
                bean.setFmButtonPowerVo(mList.get(position).getFmButtonPowerVo());
            }
        }
        WeakCache.getInstance().put("detail", bean);
    }

    /**
     * 当只有一条数据的时候直接进入详情页
     */
    public void doJump() {
        // Jumps only when exactly one row is loaded; an empty list or several rows return without
        // opening anything.
        if (CollectionUtils.isEmpty(mList)) {
            return;
        } else {
            if (mList.size() != 1)
                return;
        }
        setSingleDetailData(0);
        IntentNavigator.openJobDetailWithQr(getActivity(), mList.get(0).getOrderId() + "", qrCode);

    }

    /**
     * 刷新数据
     */
    public void doRefresh() {
        // Resets paging and reruns getData, which still requires a QR code.
        pageNumber = 1;
        mActivity.isFirstLoaded = false;
        getData();
    }

    /**
     * A non-empty list replaces mList and sets mTotalCount to its size, so pull-up stops at once;
     * an empty list only shows the empty view and keeps the old rows.
     */
    public void setOfflineData(List<PlanAndInstructorDto.PlanOrderDto> list) {
        if (CollectionUtils.isEmpty(list)) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(list);
            mTotalCount = list.size();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showEmptyView() {
        // Guarded because this can be called before initView has found the view.
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.VISIBLE);
    }
}
