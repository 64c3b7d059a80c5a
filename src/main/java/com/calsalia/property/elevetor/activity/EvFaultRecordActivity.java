/*
 * Shows the maintenance order records for one order and one piece of equipment as a paged list
 * with pull-down reload and pull-up loading. The ids arrive as a parcelable EvJobIntentBean under
 * TAG, and each getData call asks for page mPageNum. initResponse either replaces the rows (page
 * 1) or appends them, and it advances mPageNum when the page had rows. mTotalCount from the last
 * response decides whether a pull-up may request another page. getDataOver ends both the dialog
 * and the refresh indicator on success and failure alike.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.elevator.request.MaintenanceRecordRequest;
import com.calsalia.property.elevetor.adapter.MaintainOrderAdapter;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.MaintainOrderListEntity;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class EvFaultRecordActivity extends QdBaseActivity implements View.OnClickListener{

    private static final String TAG = "EvFaultRecordActivity";
    private EvJobIntentBean mIntentBean;
    /**
     * Used only to work out how many pages exist; because it is a float, mTotalCount / PAGE_COUNT
     * is a fractional division, not an integer one.
     */
    private static float PAGE_COUNT = 8;

    /**
     * mPageNum is the next page to request; mTotalCount is the server's total row count and stays
     * 0 until the first successful response.
     */
    private int mPageNum = 1,mTotalCount;
    private RefreshableListView mListView;
    private List<MaintainOrderListEntity.DataEntity.OrderListEntity> mList;
    private MaintainOrderAdapter mAdapter;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_fault_record);
    }

    @Override
    protected void initView() {
        initTitleView("电梯详情");
        mListView = (RefreshableListView)findViewById(R.id.refreshlv_faultRecord);
        // BOTH enables the pull-down and pull-up gestures that are handled in setListener.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mList = new ArrayList<MaintainOrderListEntity.DataEntity.OrderListEntity>();
        mAdapter = new MaintainOrderAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        // Read on every call, including refreshes; getIntent() here is Activity's no-arg method,
        // not the static factory.
        mIntentBean = getIntent().getParcelableExtra(TAG);
        MaintenanceRecordRequest.getInstance().getMaintenanceRecords(
                mIntentBean.orderId, mIntentBean.equipmentId, mPageNum,
                new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }
            @Override
            public void onSuccessCallBack(String response) {
                // initResponse ends with getDataOver, which closes the dialog opened in
                // onStartCallBack.
                initResponse(response);
            }

            @Override
            public void onFailureCallBack(HttpException e,String strMsg) {
                showToast(strMsg);
                getDataOver();
            }
        });
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to page 1; the old rows are replaced when the page 1 response arrives,
                // so the reload does not append to them.
                mPageNum = 1;
                getData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // load the next page only while pages remain
                if (mPageNum <= Math.ceil(mTotalCount / PAGE_COUNT)) {
                    getData();
                } else {
                    refreshView.onRefreshComplete();
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        if(view == mBtnBack) {
            finish();
        }
    }

    public static Intent getIntent(Context context,EvJobIntentBean bean){
        // Returns null when either id is 0, so callers must check before starting it.
        if(bean.orderId == 0 || bean.equipmentId == 0)return null;
        Intent intent = new Intent(context,EvFaultRecordActivity.class);
        intent.putExtra(TAG,bean);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    private void initResponse(String response){
        MaintainOrderListEntity entity = JSON.parseObject(response,MaintainOrderListEntity.class);
        // A non-zero code counts as failure: the rows and mPageNum stay as they were, but the
        // refresh still ends through getDataOver.
        if(entity == null || entity.code != 0 ||
                entity.data == null){
            showToast(R.string.http_failure);
        }else{
            mTotalCount = entity.data.totalCount;
            // Page 1 means a first load or a pull-down, so the old rows are dropped before the new
            // ones are added.
            if (mPageNum == 1) {
                mList.clear();
            }
            List<MaintainOrderListEntity.DataEntity.OrderListEntity> list = entity.data.orderList;
            // An empty page leaves mPageNum unchanged, so the next pull-up asks for the same page
            // again.
            if(list == null || list.isEmpty()){
            }else {
                mPageNum ++;
                mList.addAll(list);
            }
        }
        getDataOver();
    }

    private void getDataOver(){
        // Posting to the view queues these UI updates on the main thread, where they run after the
        // current callback returns.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                dialogOff();
                mAdapter.notifyDataSetChanged();
                mListView.onRefreshComplete();
            }
        });
    }
}
