/*
 * Lists a proprietor's payment records for one room in a pull-to-refresh expandable list. The room
 * id and member mobile come from a parcelable Intent extra. onProcess asks the presenter for
 * bills, and a pull-down calls onProcess again. Responses are flattened from year groups into one
 * list of month entries labelled year-month. That list, resultData, is the one handed to the
 * adapter, and when it is empty the empty layout shows.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.BillListView;
import com.taldabex.guanjia.presenter.contract.BillListPresenter;
import com.taldabex.guanjia.mine.adapter.PaymentRecordAdapter;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordBillListResponse;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordIntentBillBean;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordMonthBillEntity;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordYearBillEntity;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录
 */
public class ProprietorPaymentRecordsActivity extends BaseTitleActivity<BillListView, BillListPresenter> implements BillListView {

    /**
     * Key of the parcelable extra. Without it intentBillInfo stays null, no request is ever sent,
     * and the empty view remains.
     */
    public static final String INTENT_DATA = "intent_data";
    private ProprietorPaymentRecordIntentBillBean intentBillInfo;
    private RefreshableExpandableListView mRlvFeesDetail;
    private RelativeLayout mEmptyLayout;
    private ExpandableListView mExpandableLv;
    private PaymentRecordAdapter mAdapter;
    /**
     * dealWithResponse clears and refills this list, the one passed to the PaymentRecordAdapter
     * constructor, then notifies the adapter.
     */
    private List<ProprietorPaymentRecordMonthBillEntity> resultData;

    @Override
    protected void initView() {
        mRlvFeesDetail = (RefreshableExpandableListView) findViewById(R.id.rlv_fees_detail);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        mExpandableLv = mRlvFeesDetail.getRefreshableView();
        // The empty layout appears whenever the adapter reports no items.
        mExpandableLv.setEmptyView(mEmptyLayout);
        // Only pull-down is enabled, so onPullUpToRefresh is left empty.
        mRlvFeesDetail.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // Binds mAdapter, the adapter built in onQdCreated over resultData.
        mExpandableLv.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRlvFeesDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A refresh reruns the same request as the first load.
                onProcess();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

            }
        });
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_proprietor_payment_records;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            intentBillInfo = getIntent().getParcelableExtra(INTENT_DATA);
        }
        // resultData is created first so it can be handed to the adapter constructor.
        resultData = new ArrayList<>();
        mAdapter = new PaymentRecordAdapter(this, resultData);
    }

    @Override
    protected void onProcess() {
        if (intentBillInfo != null) {
            // Pay status is set to 0 before every request, including refreshes.
            intentBillInfo.setPayStatus(0);
            presenter.loadBills(intentBillInfo.getRoomId(), intentBillInfo.getMemberMobile(), intentBillInfo.getPayStatus());
        }
    }

    /**
     * Shows the loading dialog; both getBillListSuccess and getBillListFailure clear it.
     */
    public void getBillListStart() {
        showLoading();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.proprietor_payment_records_title);
    }

    @Override
    public void getBillListSuccess(ProprietorPaymentRecordBillListResponse responseEntity) {
        // Success and failure both dismiss the loading dialog and call onRefreshComplete() on the list.
        clearDialogs();
        dealWithResponse(responseEntity);
        mRlvFeesDetail.onRefreshComplete();
    }

    private void dealWithResponse(ProprietorPaymentRecordBillListResponse responseEntity) {
        // A null response leaves the previous records on screen.
        if (responseEntity != null) {
            List<ProprietorPaymentRecordYearBillEntity> receBillOasYearVoList = responseEntity.getReceBillOasYearVoList();
            if (resultData == null) {
                resultData = new ArrayList<>();
            } else {
                // The list is cleared in place rather than replaced, so it stays the list handed
                // to the adapter. New records replace the old ones instead of being appended.
                resultData.clear();
            }
            if (!CollectionUtils.isEmpty(receBillOasYearVoList)) {
                for (ProprietorPaymentRecordYearBillEntity yearEntity : receBillOasYearVoList) {
                    List<ProprietorPaymentRecordMonthBillEntity> billMonthList = yearEntity.getBillMonthList();
                    if (!CollectionUtils.isEmpty(billMonthList)) {
                        for (ProprietorPaymentRecordMonthBillEntity monthEntity : billMonthList) {
                            // 跳过没有月份的账单，一位数的月份前补0
                            if (monthEntity != null && !TextUtils.isEmpty(monthEntity.getBillMonth())) {
                                // For year Y, month "3" becomes "Y-03" and "11" becomes "Y-11".
                                // The label is written back into the month entity itself.
                                int length = monthEntity.getBillMonth().length();
                                monthEntity.setBillMonth(yearEntity.getBillYear() + "-" + (length == 1 ? "0" : "") + monthEntity.getBillMonth());
                                resultData.add(monthEntity);
                            }
                        }
                    }
                }
            }
            // The adapter is notified even when no months were added. A response with no years
            // therefore empties the list and brings up the empty layout.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBillListFailure(String errorMsg) {
        clearDialogs();
        // Stops the refresh indicator; the previously shown records stay as they were.
        mRlvFeesDetail.onRefreshComplete();
        ToastUtils.showCustomToast(mContext,errorMsg);
    }

    @Override
    public BillListPresenter createPresenter() {
        // Fully qualified because the imported BillListPresenter is the contract type. This
        // creates the concrete class of the same simple name in mine.presenter.
        return new com.taldabex.guanjia.mine.presenter.BillListPresenter();
    }

    @Override
    public BillListView createView() {
        return this;
    }
}
