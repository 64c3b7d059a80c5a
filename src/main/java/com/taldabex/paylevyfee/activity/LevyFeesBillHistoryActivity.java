/*
 * Shows one person's bill history for one room as a pull-to-refresh expandable list of month
 * entries. onQdCreate reads the "levyData" extra and builds the API object and the adapter over
 * the shared resultData list. initView attaches mAdapter to the list, so it relies on onQdCreate
 * having run first. getData posts the query, and dealWithResponse flattens the year groups into
 * month entries in that same list before notifying the adapter. A pull-down gesture runs getData
 * again, and the empty layout shows whenever the list holds no months.
 */
package com.taldabex.paylevyfee.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.taldabex.paylevyfee.R;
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

public class LevyFeesBillHistoryActivity extends QdBaseActivity {
    private RefreshableExpandableListView mRlvFeesDetail;
    private ExpandableListView mExpandableLv;
    private RelativeLayout mEmptyLayout;
    /**
     * List the adapter was built over; dealWithResponse clears and refills it in place so the
     * adapter sees each new result.
     */
    private List<MonthBillEntity> resultData;
    private BillHistoryAdapter mAdapter;

    private IntentBillBean intentBillInfo;
    private LevyBillApi billListDao;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.levyfees_activity_bill_history);
        if (getIntent() != null) {
            // If the extra is absent, intentBillInfo stays null, and getData then sends no
            // request, leaving the list empty.
            intentBillInfo = getIntent().getParcelableExtra("levyData");
        }
        billListDao = new LevyBillApi(this);
        resultData = new ArrayList<>();
        mAdapter = new BillHistoryAdapter(this, resultData);
    }

    private void dealWithResponse(BillListResponse response) {
        if (response != null) {
            List<YearBillEntity> receBillOasYearVoList = response.getReceBillOasYearVoList();

            if (resultData == null) {
                resultData = new ArrayList<>();
            } else {
                // Clearing first makes a refresh replace the previous months instead of appending
                // duplicates.
                resultData.clear();
            }
            if (!CollectionUtils.isEmpty(receBillOasYearVoList)) {
                for (YearBillEntity entity : receBillOasYearVoList) {
                    List<MonthBillEntity> billMonthList = entity.getBillMonthList();
                    if (!CollectionUtils.isEmpty(billMonthList)) {
                        //有月份数据 进行处理
                        for (MonthBillEntity month : billMonthList) {
                            // Null months and months with an empty month string are dropped rather
                            // than shown.
                            if (month == null || TextUtils.isEmpty(month.getBillMonth()))
                                continue;
                            int length = month.getBillMonth().length();
                            // Rewrites the month label in place as year-month and zero-pads
                            // single-digit months: with year Y, month "3" becomes "Y-03" and month
                            // "11" becomes "Y-11".
                            month.setBillMonth(entity.getBillYear() + "-" + (length == 1 ? "0" : "") + month.getBillMonth());
                            resultData.add(month);
                        }
                    }
                }
            }
            // Notifies once after the whole rebuild. A null response leaves the old data
            // untouched, while a response with no months leaves the list empty so the empty view
            // appears.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getData() {
        if (intentBillInfo != null) {
            // The status is reset to 0 before every query, and LevyBillApi sends it as the string
            // "0" under "isCancel".
            intentBillInfo.setPayStatus(0);
            billListDao.queryBillList(intentBillInfo, new SimpleCallBack<BillListResponse>() {
                @Override
                public void onSuccess(BillListResponse result) {
                    dialogOff();
                    dealWithResponse(result);
                    mRlvFeesDetail.onRefreshComplete();
                }

                @Override
                public void onError(ApiException exception) {
                    dialogOff();
                    // The refresh indicator is stopped on failure as well as on success, and a
                    // toast appears only when the error carries a non-empty message.
                    mRlvFeesDetail.onRefreshComplete();
                    if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                        ToastUtil.show(LevyFeesBillHistoryActivity.this, exception.getMessage());
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    dialogOn();
                }
            });
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.levyfees_title_pay_history));
        mRlvFeesDetail = (RefreshableExpandableListView) findViewById(R.id.rlv_fees_detail);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        mExpandableLv = mRlvFeesDetail.getRefreshableView();
        mExpandableLv.setEmptyView(mEmptyLayout);
        // Only pull-down is enabled, so the empty onPullUpToRefresh below is never expected to do
        // work.
        mRlvFeesDetail.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mRlvFeesDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A pull-down repeats the same query with the same intentBillInfo.
                getData();
            }
        });
        mExpandableLv.setAdapter(mAdapter);
    }


}
