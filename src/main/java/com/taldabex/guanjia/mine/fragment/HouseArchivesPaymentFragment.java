/*
 * Shows a room's outstanding-payment records in a paged list that grows through load-more instead
 * of scrolling. onQdCreated reads the room id and region name from the arguments and sets pageNo
 * to 1. onProcess installs the adapter and asks the presenter for the first page, and the
 * presenter answers through the success or failure callback. pageNo is shared by those callbacks,
 * the load-more listener and onRefresh: each request sends its current value, and only a success
 * with rows advances it.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.PaymentListPresenter;
import com.taldabex.guanjia.presenter.contract.PaymentListView;
import com.taldabex.guanjia.mine.adapter.HouseArchivesPaymentAdapter;
import com.taldabex.guanjia.mine.adapter.ProprietorPaymentAdapter;
import com.taldabex.guanjia.mine.bean.HouseArchivesPaymentBean;
import com.taldabex.guanjia.mine.presenter.HouseArchivesPaymentPresenter;
import com.selvevio.sdk.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HouseArchivesPaymentFragment extends NewGJBaseFragment<PaymentListView, PaymentListPresenter>
        implements PaymentListView {

    private TextView mUndoTv;

    private SmartRefreshLayout mProprietorPaymentRefresh;
    private RecyclerView mProprietorPaymentList;
    private TextView mEmptyTv;
    private TextView mNoMoreData;

    /**
     * Created in onProcess, where it replaces the adapter set in initView; setList, addList and
     * setRoomInfo all go to this instance.
     */
    private HouseArchivesPaymentAdapter mProprietorPaymentAdapter;
    
    public final static String SKY_LINE_ROOM_ID = "sky_line_room_id";//房子id
    public final static String REGINON_NAME = "region_name";//区域名称
    private String mSkyLineRoomId = "";
    private String mReginonName;//区域名称

    /**
     * Next page to request: 1 after onQdCreated or onRefresh, then one higher after each success
     * that returns rows.
     */
    private int pageNo;
    /**
     * Serves both as the request size and as the test for more pages, so any page shorter than 20
     * rows counts as the last.
     */
    private int pageSize = 20;


    @Override
    protected int getQdContentView() {
        return R.layout.fragment_house_archives_payment;
    }

    @Override
    protected void initView() {
        mUndoTv = (TextView) findViewById(R.id.tv_proprietor_payment_undo);
        mProprietorPaymentRefresh = (SmartRefreshLayout) findViewById(R.id.proprietor_payment_refresh);
        mProprietorPaymentList = (RecyclerView) findViewById(R.id.proprietor_payment_list);
        mEmptyTv = (TextView) findViewById(R.id.proprietor_payment_empty);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);
        mProprietorPaymentList.setLayoutManager(new LinearLayoutManager(mContext));
        mProprietorPaymentList.setAdapter(new ProprietorPaymentAdapter(mContext));
        //刷新布局初始状态
        mProprietorPaymentRefresh.setEnableRefresh(false);
        mProprietorPaymentRefresh.setEnableAutoLoadMore(false);
        mProprietorPaymentRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void setListener() {
        //下拉加载数据
        mProprietorPaymentRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the pageNo left by the last success, and a failure does not change it, so
                // the same page is asked for again.
                presenter.loadPayments(mSkyLineRoomId, pageNo, pageSize);
            }
        });
        //禁止滚动
        mProprietorPaymentList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onProcess() {
        mProprietorPaymentAdapter = new HouseArchivesPaymentAdapter(mContext);
        mProprietorPaymentList.setAdapter(mProprietorPaymentAdapter);

        //入参房子id
        presenter.loadPayments(mSkyLineRoomId, pageNo, pageSize);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // 获取上一个页面传递的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSkyLineRoomId = bundle.getString(SKY_LINE_ROOM_ID);
            mReginonName = bundle.getString(REGINON_NAME);
        }
        pageNo = 1;
    }

    @Override
    public PaymentListPresenter createPresenter() {
        return new HouseArchivesPaymentPresenter();
    }

    @Override
    public PaymentListView createView() {
        return this;
    }

    public void onRefresh() {
        // Resetting pageNo makes the next success replace the rows and room info instead of
        // appending to them.
        pageNo = 1;
        presenter.loadPayments(mSkyLineRoomId, pageNo, pageSize);
    }

    @Override
    public void getHouseArchivesPaymentListSuccess(HouseArchivesPaymentBean bean) {
        mProprietorPaymentRefresh.finishLoadMore();
        // bean and its urged-pay room are both dereferenced here, so the presenter must pass
        // non-null values.
        if (bean.getUrgedPayRoom().getUrgedPayPeople() != null &&
                bean.getUrgedPayRoom().getUrgedPayPeople().size() > 0) {
            mEmptyTv.setVisibility(View.GONE);
            List<HouseArchivesPaymentBean.UrgedPayRoomBean.UrgedPayPeopleBean> list =
                    bean.getUrgedPayRoom().getUrgedPayPeople();
            if (list == null) {
                list = new ArrayList<>();
            }
            // The choice between append and replace uses the local pageNo, not a page number from
            // the response.
            if (pageNo > 1) {
                mProprietorPaymentAdapter.addList(list);
            } else {
                mProprietorPaymentAdapter.setList(list);
                //设置业主信息
                mProprietorPaymentAdapter.setRoomInfo(bean.getUrgedPayRoom(), mReginonName);
            }
            pageNo++;
            // For example, 20 rows gives hasMore true, which turns load-more on and hides the
            // no-more label; 7 rows gives false, which turns load-more off and shows the label.
            boolean hasMore = list.size() >= pageSize;
            mProprietorPaymentRefresh.setEnableLoadMore(hasMore);
            mNoMoreData.setVisibility(hasMore ? View.GONE : View.VISIBLE);
        } else {
            mProprietorPaymentRefresh.setEnableLoadMore(false);
            // An empty later page (the last page was full) ends the list under the rows shown.
            mNoMoreData.setVisibility(pageNo > 1 ? View.VISIBLE : View.GONE);
            mEmptyTv.setVisibility(pageNo > 1 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void getProprietorPaymentListFailure(ApiException e) {
        clearDialogs();
        mProprietorPaymentRefresh.finishLoadMore();
        // Without a message nothing is shown, but the dialogs are cleared and the load-more
        // spinner is stopped.
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            return;
        }
        ToastUtils.showCustomToast(mContext, e.getMessage());
    }
}
