/*
 * Shows the rooms of one building as a paged list. The list reloads from page 1 on every resume
 * and on pull-to-refresh, and appends later pages on load-more. The building id and name come from
 * the launching Intent: the id goes to the presenter with the current page, and the name becomes
 * the title. The page counter, the shared roomInfoAllList and the load-more switch are kept in
 * step by resetRequest, the refresh listener and the two room-list callbacks. Tapping a row opens
 * that room's house archive, and the title's right icon shows a help dialog.
 */
package com.taldabex.guanjia.mine.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.taldabex.guanjia.framework.utils.CommonViewUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.BindingPresenter;
import com.taldabex.guanjia.presenter.contract.BindingView;
import com.taldabex.guanjia.mine.presenter.BuildingModel;
import com.taldabex.guanjia.mine.adapter.RoomListAdapter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.mine.bean.ProjectInfoBean;
import com.taldabex.guanjia.mine.bean.RoomInfoBean;
import com.taldabex.guanjia.mine.bean.RoomInfoListResponse;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述 ： 展示房间列表
 */
public class ShowRoomActivity extends BaseTitleActivity<BindingView, BindingPresenter> implements BindingView {

    /**
     * Intent extra keys read in onQdCreated. A caller must put both as string extras, because
     * getStringExtra returns null for a missing or non-string value.
     */
    public static final String BUILDING_ID = "BUILDING_ID";
    public static final String BUILDING_NAME = "BUILDING_NAME";
    private String mBuildingName;
    private String mBuildingId;

    private View mErrorView;
    private RelativeLayout rootView;
    private RecyclerView mRvShowRoom;
    private RoomListAdapter showRoomAdapter;
    /**
     * One list instance shared by the adapter and the row click listener. It is cleared and
     * refilled rather than replaced, so adapter positions index straight into it.
     */
    private List<RoomInfoBean> roomInfoAllList = new ArrayList<>();
    private SmartRefreshLayout mSmartRefreshLayout; // 刷新
    private TextView mNoMoreData;// 没有更多内容

    /**
     * 1-based page number sent with every request. resetRequest sets it to 1, load-more advances
     * it, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Rows expected per page. It is used only to decide whether more pages remain and is never
     * sent with the request here.
     */
    private static final int PAGE_SIZE = 15;

    private Dialog tipDialog;// 帮助
    private View tipView;

    private TextView mNodata;// 没有房间数据

    @Override
    protected String getTitleText() {
        return mBuildingName;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_show_room;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mBuildingName = getIntent().getStringExtra(BUILDING_NAME);
        mBuildingId = getIntent().getStringExtra(BUILDING_ID);
    }

    @Override
    protected void initView() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        mRvShowRoom = (RecyclerView) findViewById(R.id.rv_show_room);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);
        mNodata = (TextView) findViewById(R.id.proprietor_no_room_dispatch);
        // 提示信息对话框
        tipView = LayoutInflater.from(mContext).inflate(R.layout.layout_proprietor_color_tip, null);
        tipDialog = DialogUtil.showDialogWithView(mContext, tipView);
        tipDialog.setCancelable(true);
        tipView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });

        // The header and footer both get Mode.DISABLED. Pull-to-refresh is switched on, but
        // load-more stays off until a response shows that more pages exist.
        mSmartRefreshLayout.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSmartRefreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        // Full-screen error view with a retry action. Retry restarts from page 1 but, unlike
        // onResume, calls no showLoading first.
        mErrorView = CommonViewUtils.createCommonViewForActivity(mContext, R.drawable.common_network_exception, "哎呀，网络出错了", "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRequest();
                presenter.loadMemberList(mBuildingId, page);
            }
        });
        mErrorView.setVisibility(View.GONE);
        // Added last to rootView at full size, so when visible it covers the list and the no-data
        // text.
        rootView.addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows creation, so the first load happens here. Every later return to this
        // screen reloads the list from page 1.
        resetRequest();
        showLoading();
        presenter.loadMemberList(mBuildingId, page);
        QDAnalysisManager.getInstance().onPageStart("HouseClientList");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("HouseClientList");
    }

    @Override
    protected void onProcess() {
        setRightImgAndListener(R.drawable.ic_focus_on_query, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.show();
            }
        });

        showRoomAdapter = new RoomListAdapter(mContext, roomInfoAllList);
        mRvShowRoom.setAdapter(showRoomAdapter);

        showRoomAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, final int position) {
                // position indexes roomInfoAllList directly, which holds because the adapter was
                // built on this same list.
                ActivityNavigator.startHouseArchives((Context)mContext, roomInfoAllList.get(position).getRoomId(), roomInfoAllList.get(position).getBossRoomId(), roomInfoAllList.get(position).getRoomSign());
            }
        });
    }

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {// 刷新
                resetRequest();
                presenter.loadMemberList(mBuildingId, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {// 加载更多
                // Advance before requesting, so the request asks for the next page.
                page = page + 1;
                presenter.loadMemberList(mBuildingId, page);
            }
        });
        // 关闭列表自身的滚动
        mRvShowRoom.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Runs before every page-1 load. The next success then sees page == 1 and replaces the list
     * instead of appending to it, and load-more cannot fire while that first page is pending.
     */
    private void resetRequest(){
        page = 1;
        mSmartRefreshLayout.setEnableLoadMore(false);// 每次刷新都重置加载状态
    }

    @Override
    public BindingPresenter createPresenter() {
        return new BuildingModel();
    }

    @Override
    public BindingView createView() {
        return this;
    }

    @Override
    public void getBindBuildingInfoListSuccess(List<BuildingInfoBean> data) {
        // no - op for this page
    }

    @Override
    public void getBindBuildingInfoListFailure(String msg) {
        // no - op for this page
    }

    /**
     * Callbacks of the shared BindingView contract that this screen does not use; they are left
     * empty.
     */
    @Override
    public void getRegionListDataFailure(String msg) {
    }

    @Override
    public void getRegionListDataSuccess(List<ProjectInfoBean> data) {

    }

    @Override
    public void getMemberInfoListSuccess(MemberInfoListResponse response) {

    }

    @Override
    public void getMemberInfoListFailure(String msg) {

    }

    @Override
    public void getRoomInfoListSuccess(RoomInfoListResponse response) {
        clearDialogs();
        // Both gestures are finished because the response does not say whether refresh or
        // load-more started it.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mErrorView.setVisibility(View.GONE);

        List<RoomInfoBean> roomInfoList = response.getRoomInfoList();
        if (roomInfoList != null && roomInfoList.size() > 0) {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mNodata.setVisibility(View.GONE);
            // Page 1 replaces the contents and hands the list to the adapter again. Later pages
            // append to the same list and only notify the adapter.
            if (page == 1){
                roomInfoAllList.clear();
                roomInfoAllList.addAll(roomInfoList);
                showRoomAdapter.setList(roomInfoAllList);
            } else {
                roomInfoAllList.addAll(roomInfoList);
                showRoomAdapter.notifyDataSetChanged();
            }
            // Example: with totalCount 40, page 2 gives 2*15 = 30 < 40, so load-more stays on.
            // Page 3 gives 45 >= 40, so the no-more label shows and load-more turns off.
            if (response.getTotalCount() <= page * PAGE_SIZE){
                // 已经加载完毕
                mNoMoreData.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mNoMoreData.setVisibility(View.GONE);
            }
        } else {
            // This branch does not check page, so an empty later page also hides the list. The
            // rows already held in roomInfoAllList stay there.
            mSmartRefreshLayout.setVisibility(View.GONE);
            mNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRoomInfoListFailure(String msg) {
        clearDialogs();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtils.showCustomToast(mContext, msg);
        // Undo the load-more increment so the next load-more asks for the same page again. Page 1
        // is never lowered below 1.
        if (page > 1) {
            page = page - 1;
        }

        // The error view takes over only when nothing has been loaded yet. With rows already on
        // screen, the toast alone reports the failure.
        if (roomInfoAllList == null || roomInfoAllList.isEmpty()) {
            mSmartRefreshLayout.setVisibility(View.GONE);
            mNodata.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
