/*
 * Shows a member's payment records in pages of 20, loaded one page at a time through a load-more
 * footer. onQdCreated reads the member id, person id and mobile from the arguments and sets pageNo
 * to 1. onProcess sends the first request, and each load-more or onRefresh call asks the presenter
 * for page pageNo. The success callback replaces or extends the adapter list, judges from the
 * total count whether more pages may exist, adds an end marker item when not, and advances pageNo.
 * A null response, or one whose online flag is false, shows the undo text instead.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.mine.adapter.ProprietorPaymentAdapter;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentResponse;
import com.taldabex.guanjia.presenter.contract.PaymentRecordPresenter;
import com.taldabex.guanjia.presenter.contract.ProprietorPaymentView;
import com.taldabex.guanjia.mine.presenter.ProprietorPaymentListPresenter;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProprietorPaymentFragment extends NewGJBaseFragment<ProprietorPaymentView,PaymentRecordPresenter> implements ProprietorPaymentView {

    private RecyclerView mProprietorPaymentList;
    private ProprietorPaymentAdapter mProprietorPaymentAdapter;
    private TextView mUndoTv;
    private SmartRefreshLayout mProprietorPaymentRefresh;
    private TextView mEmptyTv;
    private String memberId;
    private String personId;
    private String memberMobile;
    /**
     * Number of the next page to request, starting at 1. It advances only after a successful
     * online response, so a failed request is retried with the same page.
     */
    private int pageNo;
    private int pageSize = 20;
    public final static String MEMBER_ID = "member_id";
    public final static String PERSON_ID = "person_id";
    public final static String MEMBER_MOBILE = "member_mobile";

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_proprietor_payment;
    }

    @Override
    protected void initView() {
        mUndoTv = (TextView) findViewById(R.id.tv_proprietor_payment_undo);
        mProprietorPaymentRefresh = (SmartRefreshLayout) findViewById(R.id.proprietor_payment_refresh);
        mProprietorPaymentList = (RecyclerView) findViewById(R.id.proprietor_payment_list);
        mEmptyTv = (TextView) findViewById(R.id.proprietor_payment_empty);
        mProprietorPaymentList.setLayoutManager(new LinearLayoutManager(mContext));
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null);
        mProprietorPaymentRefresh.setRefreshFooter(loadMoreFooter);
        // Refresh and load-more start disabled; the success callback turns load-more on only once
        // a full page has arrived.
        mProprietorPaymentRefresh.setEnableRefresh(false);
        mProprietorPaymentRefresh.setEnableAutoLoadMore(false);
        mProprietorPaymentRefresh.setEnableLoadMore(false);
    }

    @Override
    public void getProprietorPaymentListFailure(String msg) {
        // Failure ends the load-more animation and shows the message, leaving the list and pageNo
        // unchanged.
        mProprietorPaymentRefresh.finishLoadMore();
        ToastUtils.showCustomToast(mContext, msg);
    }

    @Override
    public void getProprietorPaymentListSuccess(ProprietorPaymentResponse data) {
        mProprietorPaymentRefresh.finishLoadMore();
        if (data != null) {
            if (data.isOnline()) {
                mUndoTv.setVisibility(View.GONE);
                List<ProprietorPaymentResponse.ProprietorPaymentList> proprietorPaymentLists = data.getMemberPaymentVoList();
                // A null page list is treated as empty, so a first page with no records shows the
                // empty text.
                if (proprietorPaymentLists == null) {
                    proprietorPaymentLists = new ArrayList<>();
                }
                // pageNo still holds the page just received here, so page 1 replaces the list and
                // later pages append to it.
                if (pageNo > 1) {
                    mProprietorPaymentAdapter.addList(proprietorPaymentLists);
                } else {
                    mProprietorPaymentAdapter.setList(proprietorPaymentLists);
                }
                if (mProprietorPaymentAdapter.getList() != null && mProprietorPaymentAdapter.getList().size() != 0) {
                    mEmptyTv.setVisibility(View.GONE);
                    // More pages are assumed only while the total keeps up with full pages. With
                    // pageSize 20, 20 items on page 1 meet 1 * 20 and enable load-more. If page 2
                    // then brings 5, the total of 25 is below 40, so load-more is switched off and
                    // one item with view type 1 is appended as an end marker.
                    if (mProprietorPaymentAdapter.getList().size() >= pageNo * pageSize) {
                        mProprietorPaymentRefresh.setEnableLoadMore(true);
                    } else {
                        mProprietorPaymentRefresh.setEnableLoadMore(false);
                        ProprietorPaymentResponse.ProprietorPaymentList proprietorPaymentList = new ProprietorPaymentResponse.ProprietorPaymentList();
                        proprietorPaymentList.setViewType(1);
                        List<ProprietorPaymentResponse.ProprietorPaymentList> temp = new ArrayList<>();
                        temp.add(proprietorPaymentList);
                        mProprietorPaymentAdapter.addList(temp);
                    }
                } else {
                    mEmptyTv.setVisibility(View.VISIBLE);
                }
                // pageNo advances after any online response, including an empty one.
                pageNo++;
            } else {
                mUndoTv.setVisibility(View.VISIBLE);
            }
        } else {
            mUndoTv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onProcess() {
        mProprietorPaymentAdapter = new ProprietorPaymentAdapter(mContext, memberMobile);
        mProprietorPaymentList.setAdapter(mProprietorPaymentAdapter);
        presenter.loadPaymentRecords(memberMobile, memberId, personId, pageNo, pageSize);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getString(MEMBER_ID);
            personId = bundle.getString(PERSON_ID);
            memberMobile = bundle.getString(MEMBER_MOBILE);
        }
        pageNo = 1;
    }

    @Override
    protected void setListener() {
        mProprietorPaymentRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page number left by the last successful response.
                presenter.loadPaymentRecords(memberMobile, memberId, personId, pageNo, pageSize);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public PaymentRecordPresenter createPresenter() {
        return new ProprietorPaymentListPresenter();
    }

    @Override
    public ProprietorPaymentView createView() {
        return this;
    }

    /**
     * Resets to page 1 so the next success replaces the adapter list through setList instead of
     * appending.
     */
    public void onRefresh() {
        pageNo = 1;
        presenter.loadPaymentRecords(memberMobile, memberId, personId, pageNo, pageSize);
    }
}
