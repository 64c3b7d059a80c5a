/*
 * Shows the user's paid-bill history as an expandable list that refreshes on pull-down. onQdCreate
 * reads the "levyData" bill parcel from the intent and creates the API, the result list and an
 * adapter bound to that same list. initView attaches the adapter and makes each pull-down call
 * getData. getData queries the bills with pay status 0. On success, dealWithResponse flattens the
 * yearly groups into one month list in place and notifies the adapter. Success and failure both
 * end the refresh spinner.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.taldabex.paylevyfee.adapter.BillHistoryAdapter;
import com.taldabex.paylevyfee.api.LevyBillApi;
import com.taldabex.paylevyfee.bean.BillListResponse;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.taldabex.paylevyfee.bean.MonthBillEntity;
import com.taldabex.paylevyfee.bean.YearBillEntity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单历史页面
 */
public class LevyFeesBillHistoryGuanJiaActivity extends QdBaseActivity {

    /*缴费列表*/
    private RefreshableExpandableListView mRlvFeesDetail;
    /*EListView*/
    private ExpandableListView mExpandableLv;
    /*空布局*/
    private RelativeLayout mEmptyLayout;
    /*listView的适配器*/
    private BillHistoryAdapter mAdapter;
    /*接口*/
    private LevyBillApi billListDao;
    /*intent数据*/
    private IntentBillBean intentBillInfo;
    /*整理json之后的数据*/
    private List<MonthBillEntity> resultData;


    /**
     * 账单成功
     */
    private void dealWithResponse(BillListResponse response) {
        // A null response leaves the current list and adapter untouched, though the caller still
        // ends the refresh.
        if (response != null) {
            List<YearBillEntity> receBillOasYearVoList = response.getReceBillOasYearVoList();
            // resultData is the list instance handed to the adapter in onQdCreate, so it is
            // cleared and refilled rather than replaced; a new list assigned here would never
            // reach the adapter.
            if (resultData == null) {
                resultData = new ArrayList<MonthBillEntity>();
            } else {
                resultData.clear();
            }
            if (!CollectionUtils.isEmpty(receBillOasYearVoList)) {
                for (YearBillEntity yearBillEntity : receBillOasYearVoList) {
                    List<MonthBillEntity> billMonths = yearBillEntity.getBillMonthList();
                    if (!CollectionUtils.isEmpty(billMonths)) {
                        for (MonthBillEntity monthBillEntity : billMonths) {
                            // Months that are null or have an empty billMonth are dropped, so a
                            // year holding only such entries adds no rows.
                            if (monthBillEntity != null && !TextUtils.isEmpty(monthBillEntity.getBillMonth())) {
                                /*设置MonthBillEntity中新的账单的时间格式*/
                                int monthLength = monthBillEntity.getBillMonth().length();
                                // Rewrites the month in place as year-dash-month and pads
                                // one-digit months: year Y with month "3" becomes "Y-03", while
                                // "11" becomes "Y-11".
                                monthBillEntity.setBillMonth(yearBillEntity.getBillYear() + "-" + (monthLength == 1 ? "0" : "") + monthBillEntity.getBillMonth());
                                resultData.add(monthBillEntity);
                            }

                        }
                    }

                }
            }

            // Runs even when the response had no years, so the cleared list is redrawn and the
            // empty layout set in initView shows.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.levyfees_activity_bill_history);
        if (getIntent() != null) {
            // The bill parcel sent with every query; without it getData sends nothing.
            intentBillInfo = getIntent().getParcelableExtra("levyData");
        }

        billListDao = new LevyBillApi(this);
        resultData = new ArrayList<MonthBillEntity>();
        // The adapter keeps this list, which dealWithResponse later empties and refills.
        mAdapter = new BillHistoryAdapter(this, resultData);

    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.levyfees_title_pay_history));
        mRlvFeesDetail = (RefreshableExpandableListView) findViewById(R.id.rlv_fees_detail);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        mExpandableLv = mRlvFeesDetail.getRefreshableView();
        // The empty layout appears whenever the adapter has no rows, which includes the initially
        // empty list.
        mExpandableLv.setEmptyView(mEmptyLayout);
        mRlvFeesDetail.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // The mode above enables only pull-down, so the pull-up callback is left empty.
        mRlvFeesDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

            }
        });
        mExpandableLv.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void getData() {
        if (intentBillInfo != null) {
            // Each query sets pay status 0 on the shared intent bean, overwriting whatever value
            // it carried.
            intentBillInfo.setPayStatus(0);
            billListDao.queryBillList(intentBillInfo, new SimpleCallBack<BillListResponse>() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialogOn();
                }

                @Override
                public void onSuccess(BillListResponse billListResponse) {
                    // The loading dialog opened in onStart is closed before the list is rebuilt,
                    // and the refresh header is ended last.
                    dialogOff();
                    dealWithResponse(billListResponse);
                    mRlvFeesDetail.onRefreshComplete();
                }

                @Override
                public void onError(ApiException e) {
                    dialogOff();
                    mRlvFeesDetail.onRefreshComplete();
                    // The dialog and refresh end first, so a failed pull never leaves the spinner
                    // running; the toast appears only for a non-empty message.
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil.show(LevyFeesBillHistoryGuanJiaActivity.this, e.getMessage());
                    }
                }
            });
        }
    }

}
