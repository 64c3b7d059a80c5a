/*
 * Shows a paged repair history for the code passed in as the "code" argument, with a summary
 * header above a list of detail rows. getData fetches page 1 through FmOrderApi.fetchQrCodeOrders,
 * and each pull-up increments pageNum and fetches the next page until totalCount from the last
 * response is no more than the rows held. A successful response is parsed with fastjson in
 * initCommunityResponse and appended to mList, the list handed to the adapter. A failed page rolls
 * pageNum back so the same page is requested again on the next pull-up.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.RepairRecordAdapter;
import com.calsalia.fm.bean.FmFixRecordBean;
import com.calsalia.fm.bean.FmRepairRecordBean;
import com.calsalia.fm.api.FmOrderApi;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修记录模块
 */

public class FmRepairRecordFragment extends QdBaseFragment {

    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * 每一页数量
     */
    private int pageSize = 10;
    /**
     * Rows accumulated across all loaded pages; created once in initView and given to the adapter,
     * then only appended to.
     */
    private List<FmRepairRecordBean.FixDetailDto> mList;
    private RepairRecordAdapter mAdapter;
    private RefreshableListView refreshableListView;
    /**
     * Code sent with every page request; stays null if the fragment was built without arguments.
     */
    private String qrCodeRelation;
    private TextView mTvRepairTime;
    private TextView mTvRepairCount;
    private TextView mTvTotalTime;
    /**
     * Total reported by the latest page that had detail rows. It stays 0 until such a page
     * arrives, so any pull-up before then stops at once with the load-all toast.
     */
    private int totalCount;
    /**
     * "1" hides the running-time label; null, empty or "2" lets page 1 fill it in.
     */
    private String targetType;
    private LinearLayout mLlRepairTitle;
    private FmFixRecordBean fmFixRecordBean;
    /**
     * Empty-state view, hidden as soon as page 1 is parsed.
     */
    private View view;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            qrCodeRelation = getArguments().getString("code");
            targetType = getArguments().getString("targetType");
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.layout_fm_repair_reword;
    }

    @Override
    protected void initView() {
        refreshableListView = (RefreshableListView) findViewById(R.id.lv_repair_listView);
        mList = new ArrayList<>();
        fmFixRecordBean = new FmFixRecordBean();
        mTvRepairTime = (TextView) findViewById(R.id.tv_repair_time);
        mTvRepairCount = (TextView) findViewById(R.id.tv_repair_count);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mLlRepairTitle = (LinearLayout) findViewById(R.id.ll_repair_title);
        mAdapter = new RepairRecordAdapter(mContext, mList);
        view = findViewById(R.id.emptyView);

        if (refreshableListView != null) {
            // Only pull-up is enabled: the list grows page by page and is never reloaded from page
            // 1 here.
            refreshableListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
            refreshableListView.setAdapter(mAdapter);
            refreshableListView.setEmptyView(findViewById(R.id.emptyView));
        }
        // Any value other than "1", including null, keeps the running-time label visible.
        if (!TextUtils.isEmpty(targetType) && targetType.equals("1")) {
            mTvTotalTime.setVisibility(View.GONE);
        } else {
            mTvTotalTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getData() {
        requestFmRepairRecord();
    }

    @Override
    protected void setListener() {
        refreshableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: totalCount 23 with 20 rows held requests page 3; with 23 held it only
                // ends the refresh animation and shows the load-all toast.
                if (totalCount <= mList.size()) {
                    if (refreshableListView != null) {
                        refreshableListView.onRefreshComplete();
                    }
                    showToast(R.string.load_all);
                } else {
                    // Advanced before the request; onFailureCallBack undoes it if the request
                    // fails.
                    pageNum++;
                    requestFmRepairRecord();
                }
            }
        });
    }

    /**
     * 从服务端获取数据
     */
    private void requestFmRepairRecord() {
        FmOrderApi.fetchQrCodeOrders(qrCodeRelation, pageNum, pageSize, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                // Parsed before the loading dialog and refresh animation end, so the new rows are
                // in place when they stop.
                initCommunityResponse(result);
                dialogOff();
                if (refreshableListView != null) {
                    refreshableListView.onRefreshComplete();
                }
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException error, String errMsg) {
                dialogOff();
                // Steps back so the next pull-up retries the page that failed; page 1 is never
                // decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(errMsg);
                if (refreshableListView != null) {
                    refreshableListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 解析数据,并将其展示
     *
     * @param result 有服务端返回的json
     */
    private void initCommunityResponse(String result) {
        FmRepairRecordBean bean = JSON.parseObject(result, FmRepairRecordBean.class);
        if (bean == null) {
            return;
        }
        // Only the first page touches the header and empty view; later pages just append.
        if (pageNum == 1) {
            //设置基本信息的数据
            mLlRepairTitle.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getFixRecordDto().getFixTime())) {
                mTvRepairTime.setText("累计维修时长:  " + bean.getFixRecordDto().getFixTime());
            }
            mTvRepairCount.setText("累计维修次数:  " + bean.getFixRecordDto().getCount());
            // Fills the running time only for null, empty or "2"; other values leave the label
            // visible but unset.
            if (TextUtils.isEmpty(targetType) || targetType.equals("2")) {
                mTvTotalTime.setText("累计运行时长:  " + bean.getFixRecordDto().getUseTime());
            }
            // With no detail rows on page 1 the header changes background and returns early,
            // leaving totalCount and the list unchanged.
            if (CollectionUtils.isEmpty(bean.getFixDetailDto())) {
                mLlRepairTitle.setBackgroundResource(R.drawable.shape_shadow_bg_nobottom_corner4);
                return;
            }
        }
        totalCount = bean.getTotalCount();
        mList.addAll(bean.getFixDetailDto());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Factory that packs the code and targetType into the arguments read back in onQdCreated.
     */
    public static FmRepairRecordFragment instant(String code, String targetType) {
        FmRepairRecordFragment fragment = new FmRepairRecordFragment();
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("targetType", targetType);
        fragment.setArguments(args);
        return fragment;
    }
}
