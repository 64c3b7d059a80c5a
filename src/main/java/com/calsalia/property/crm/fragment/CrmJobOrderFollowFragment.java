/*
 * Shows the follow-up records of a job order in a vertical list, or an empty view when there are
 * none. The host passes the records, a report id and the order's info through setData. getData
 * then picks one of the two layouts and builds a fresh adapter from those three values. setData
 * redraws at once only while the fragment is visible; otherwise the values wait in the fields for
 * the next getData call.
 */
package com.calsalia.property.crm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.calsalia.property.R;
import com.calsalia.property.crm.adapter.CrmJobFollowAdapter;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.List;

public class CrmJobOrderFollowFragment extends QdBaseFragment {

    /**
     * Records to list; null until setData is called.
     */
    private List<CrmJobDetailBean.DataBean.JobDetailBean> followData;
    private RecyclerView mRvCrmOrderFollow;
    private LinearLayout mDataLayout;
    private View mEmptyView;
    private String reportPId;
    private CrmJobDetailBean.DataBean.ReportDetailBeanX orderInfoDetail; // 工单信息

    public static CrmJobOrderFollowFragment newInstance() {
        Bundle args = new Bundle();
        CrmJobOrderFollowFragment fragment = new CrmJobOrderFollowFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_order_follow;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mEmptyView = findViewById(R.id.layout_empty_view);
        mDataLayout = (LinearLayout) findViewById(R.id.ll_data_container);
        mRvCrmOrderFollow = (RecyclerView) findViewById(R.id.rv_crm_order_follow);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {
        // A non-empty list shows the data container and hides the empty view, otherwise the
        // reverse, so exactly one of the two is visible after each call.
        if (!CollectionUtils.isEmpty(followData)) {
            mDataLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // A new adapter is made on every call, so a second setData replaces the shown list
            // rather than adding to it.
            CrmJobFollowAdapter adapter = new CrmJobFollowAdapter(mContext, followData,reportPId,orderInfoDetail);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRvCrmOrderFollow.setLayoutManager(layoutManager);
            mRvCrmOrderFollow.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mDataLayout.setVisibility(View.GONE);
        }
    }

    public void setData(List<CrmJobDetailBean.DataBean.JobDetailBean> data,
                        String reportPId, CrmJobDetailBean.DataBean.ReportDetailBeanX orderInfoDetail) {
        this.followData = data;
        this.reportPId = reportPId;
        this.orderInfoDetail = orderInfoDetail;
        // The redraw runs only while visible, so the views found in initView are not touched
        // before the fragment is shown.
        if (isVisible()){
            getData();
        }
    }
}
