/*
 * Shows the rooms of one building as a paged list, 15 rooms per page, and opens a room's house
 * archive when it is tapped. The building name and ID come from the starting intent; the name
 * becomes the title and the ID goes to every presenter request. The field page holds the next page
 * to ask for: initial load, load-more and retry all pass it to presenter.loadRooms. Refresh and
 * retry first reset it through resetRequest. The success callback merges results into
 * roomInfoAllList, which the adapter shares, and then advances page. The failure callback shows a
 * full-screen error placeholder only when nothing is cached yet.
 */
package com.taldabex.guanjia.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.adapter.RoomListAdapter;
import com.taldabex.guanjia.mine.bean.RoomInfoBean;
import com.taldabex.guanjia.mine.bean.RoomInfoListResponse;
import com.taldabex.guanjia.mine.presenter.RoomListByBuildingPresenter;
import com.taldabex.guanjia.presenter.contract.RoomListPresenter;
import com.taldabex.guanjia.presenter.contract.RoomListView;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyPortraitHousesActivity extends BaseTitleActivity<RoomListView, RoomListPresenter> implements RoomListView {

    /**
     * Also the threshold for deciding whether more pages exist, since a full page means another
     * may follow.
     */
    private static final int PAGE_SIZE = 15;

    public static final String INTENT_BUILDING_NAME = "intent_building_name";
    public static final String INTENT_BUILDING_ID = "intent_building_id";

    //内容显示view
    private RelativeLayout rootView;//rootView，用于addview这些空类型view
    private View mNetErrorView;//网络异常界面
    private View mDefaultErrorView;//其他异常界面
    private RecyclerView mRvShowRoom;//显示房间的recycleview
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView mNoMoreData;//列表底部没有更多
    private TextView mNodata;//列表没有数据


    /**
     * One-based number of the next page to request; advanced only by a successful response and set
     * back to 1 by resetRequest.
     */
    private int page = 1;
    //=============data==================================
    private List<RoomInfoBean> roomInfoAllList = new ArrayList<>();// 缓存历史所有数据
    private RoomListAdapter showRoomAdapter;

    private String buildingName;// 楼宇名
    private String buildingId;// 楼宇ID
    //===================================================
    private Dialog tipDialog;
    private View tipView;

    @Override
    protected String getTitleText() {
        return buildingName;
    }



    @Override
    protected int getQdContentView() {
        return R.layout.activity_family_portrait_houses;
    }

    @Override
    protected void initView() {
        //占位view
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        mRvShowRoom = (RecyclerView) findViewById(R.id.rv_show_room);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);
        mNodata = (TextView) findViewById(R.id.proprietor_no_room_dispatch);

        // The tip dialog is built once here and reused; the title-bar icon set in onProcess shows
        // it, and its OK button dismisses it.
        tipView = LayoutInflater.from(mContext).inflate(R.layout.layout_proprietor_color_tip,null);
        tipDialog = DialogUtil.showDialogWithView(mContext,tipView);
        tipDialog.setCancelable(true);
        tipView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        //下拉和上拉加载样式
        mSmartRefreshLayout.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        // Load-more starts disabled and is turned on only after a response fills a whole page;
        // auto load-more is off, so the user must pull up to fetch the next page.
        mSmartRefreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        //异常界面占位界面
        View.OnClickListener retryListener = new View.OnClickListener() {
            // Retry restarts from page 1, the same as a pull-to-refresh, so the retried response
            // clears any old rows.
            @Override
            public void onClick(View v) {
                resetRequest();
                presenter.loadRooms(page, PAGE_SIZE, buildingId);
            }
        };
        mNetErrorView = PlaceholderViews.createNetworkErrorView(mContext, retryListener);
        // The error placeholders fill the root layout and stay hidden until a failure occurs with
        // no cached rows.
        rootView.addView(mNetErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mNetErrorView.setVisibility(View.GONE);

        mDefaultErrorView = PlaceholderViews.createDefaultErrorView(mContext, retryListener);
        rootView.addView(mDefaultErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mDefaultErrorView.setVisibility(View.GONE);

    }

    @Override
    protected void onProcess() {

        setRightImgAndListener(R.drawable.ic_focus_on_query,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.show();
            }
        });

        showRoomAdapter = new RoomListAdapter(mContext, roomInfoAllList);
        mRvShowRoom.setAdapter(showRoomAdapter);
        showRoomAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The position maps directly into roomInfoAllList because the adapter shows that
                // same list.
                ActivityNavigator.startHouseArchives(mContext, roomInfoAllList.get(position).getRoomId(), roomInfoAllList.get(position).getBossRoomId(), roomInfoAllList.get(position).getRoomSign());
            }
        });

        // The first request uses page 1, the field's initial value.
        showLoading();
        presenter.loadRooms(page, PAGE_SIZE, buildingId);
    }

    @Override
    protected void onQdCreated(Bundle bundle) {
        buildingName = getIntent().getStringExtra(INTENT_BUILDING_NAME);
        buildingId = getIntent().getStringExtra(INTENT_BUILDING_ID);
    }

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 底部加载更多
                presenter.loadRooms(page, PAGE_SIZE, buildingId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                resetRequest();
                presenter.loadRooms(page, PAGE_SIZE, buildingId);
            }
        });

        // The RecyclerView's own vertical scrolling is turned off through its layout manager.
        mRvShowRoom.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearDialogs();
        super.onDestroy();
    }


    //请求重置
    private void resetRequest() {
        // Going back to 1 makes the next success clear the cached rows. Load-more stays off until
        // that response shows a full page.
        page = 1;
        mSmartRefreshLayout.setEnableLoadMore(false);
    }


    /*********************************MVP********************************************/
    @Override
    public void hideLoadDialog() {

        clearDialogs();
    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void getRoomListByBuildingIdSuccess(RoomInfoListResponse roomInfoListResponse, int page) {
        // Both finish calls are made whichever gesture started the request; ending a gesture that
        // is not running has no effect here.
        clearDialogs();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        mNetErrorView.setVisibility(View.GONE);
        mDefaultErrorView.setVisibility(View.GONE);

        //显示show view
        List<RoomInfoBean> roomInfoList = roomInfoListResponse != null ?
                roomInfoListResponse.getRoomInfoList() : null;
        if (roomInfoList == null) {
            roomInfoList = new ArrayList<>();
        }
        // This uses the page number passed back by the presenter, while the check below uses the
        // field this.page.
        if (page == 1) {
            roomInfoAllList.clear();
        }
        roomInfoAllList.addAll(roomInfoList);
        if (CollectionUtils.isEmpty(roomInfoAllList)) {
            mNodata.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            mNoMoreData.setVisibility(View.GONE);
        } else {
            mNodata.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            // The total is compared with the number of rows a full set of pages would hold.
            // Example: page 1 returns 15 rows, 15 < 15 is false, so load-more is enabled and page
            // becomes 2. Page 2 then returns 7 rows, 22 < 30, so "no more data" is shown and
            // load-more is disabled.
            if (roomInfoAllList.size() < (this.page * PAGE_SIZE)) {
                mNoMoreData.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mNoMoreData.setVisibility(View.GONE);
            }
        }
        showRoomAdapter.notifyDataSetChanged();
        // The field is advanced only after success, so after a failure the same page is requested
        // again.
        this.page++;
    }

    @Override
    public void getRoomListByBuildingIdFailure(ApiException e) {
        clearDialogs();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        //有错误toast
        if (e != null) {
            showErrorCommonToast(e.getMessage());
        }

        //无历史数据异常显示异常界面，有历史数据后不管啥异常不影响
        if (roomInfoAllList == null || roomInfoAllList.isEmpty()) {
            mSmartRefreshLayout.setVisibility(View.GONE);
            mNodata.setVisibility(View.GONE);
            mNoMoreData.setVisibility(View.GONE);
            // Error code 1009 selects the network-error placeholder; any other code, or a null
            // exception, selects the default error placeholder.
            if (e != null && e.getCode() == 1009) {
                mNetErrorView.setVisibility(View.VISIBLE);
                mDefaultErrorView.setVisibility(View.GONE);
            } else {
                mNetErrorView.setVisibility(View.GONE);
                mDefaultErrorView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public RoomListPresenter createPresenter() {
        // Supplies the concrete presenter for the base class; createView below passes this
        // activity as its view.
        return new RoomListByBuildingPresenter();
    }

    @Override
    public RoomListView createView() {
        return this;
    }
}
