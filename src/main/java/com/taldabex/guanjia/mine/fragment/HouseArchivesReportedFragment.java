/*
 * Lists a room's finished tasks page by page and opens a task's target when it is tapped.
 * onQdCreated reads the two room ids, sets pageNo to 1 and builds the adapter; setListener and
 * onProcess both use that adapter, so onQdCreated must run before them. onProcess attaches the
 * adapter and asks the presenter for the first page, and the load-more listener asks for later
 * ones. The presenter answers through the success or failure callback. Paging decisions use the
 * page number and size echoed in the response, while the pageNo field only holds the next page to
 * request.
 */
package com.taldabex.guanjia.mine.fragment;

import android.annotation.SuppressLint;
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
import com.taldabex.guanjia.presenter.contract.RoomFinishTaskPresenter;
import com.taldabex.guanjia.presenter.contract.RoomFinishTaskView;
import com.taldabex.guanjia.mine.adapter.ReportedTaskAdapter;
import com.taldabex.guanjia.mine.bean.HouseArchivesReportedBean;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class HouseArchivesReportedFragment extends NewGJBaseFragment<RoomFinishTaskView, RoomFinishTaskPresenter>
        implements RoomFinishTaskView {

    private RecyclerView mProprietorReportedList;
    private TextView mProprietorReportedEmpty;
    private SmartRefreshLayout mProprietorReportedRefreshLayout;
    private TextView mNoMoreData;

    public final static String SKY_LINE_ID = "sky_line_id";
    public final static String BOSS_ROOM_ID = "boss_room_id";//boss房子

    private String mSkyLineRoomId;//房子Id
    private String mBossRoomId;//boss房子id

    private ReportedTaskAdapter mProprietorReportedAdapter;
    /**
     * Next page to request: set to 1 in onQdCreated and onRefresh, and raised only when a response
     * shows that more pages remain.
     */
    private int pageNo;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_house_archives_reported;
    }

    @Override
    protected void initView() {
        mProprietorReportedList = (RecyclerView) findViewById(R.id.proprietor_reported_list);
        mProprietorReportedEmpty = (TextView) findViewById(R.id.proprietor_reported_empty);
        mProprietorReportedRefreshLayout = (SmartRefreshLayout) findViewById(R.id.proprietor_reported_refresh);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);

        mProprietorReportedList.setLayoutManager(new LinearLayoutManager(mContext));

        //设置加载更多
        mProprietorReportedRefreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        // Pull-down stays off, and load-more starts off until a response shows that further pages
        // exist.
        mProprietorReportedRefreshLayout.setEnableRefresh(false);//禁止刷新
        mProprietorReportedRefreshLayout.setEnableAutoLoadMore(false);//手动控制上啦
        mProprietorReportedRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setListener() {
        mProprietorReportedRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends pageNo as the last success left it; a failure leaves it unchanged, so the
                // same page is retried.
                presenter.loadRoomFinishTasks(mSkyLineRoomId, mBossRoomId, pageNo);
            }
        });

        // Replaces the layout manager from initView with one that never scrolls vertically, so
        // extra rows arrive only through load-more.
        mProprietorReportedList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //列表选项
        mProprietorReportedAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                //统计
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_FinishedTaskviewClick");
                HouseArchivesReportedBean.TaskListBean bean =
                        mProprietorReportedAdapter.getItem(position);
                // A tap on an item without a skip model does nothing beyond the event.
                if (bean != null && !TextUtils.isEmpty(bean.getSkipModel())) {
                    PluginLauncher.launchBySkipModel(mContext,bean.getSkipModel());
                }
            }
        });

    }

    @Override
    protected void onProcess() {
        mProprietorReportedList.setAdapter(mProprietorReportedAdapter);
        // Relies on the ids and pageNo set in onQdCreated.
        presenter.loadRoomFinishTasks(mSkyLineRoomId, mBossRoomId, pageNo);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // 获取上一个页面传递的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSkyLineRoomId = bundle.getString(SKY_LINE_ID);
            mBossRoomId = bundle.getString(BOSS_ROOM_ID);
        }
        pageNo = 1;
        mProprietorReportedAdapter = new ReportedTaskAdapter(mContext);
    }

    @Override
    public RoomFinishTaskPresenter createPresenter() {
        return new com.taldabex.guanjia.mine.presenter.RoomFinishTaskPresenter();
    }

    @Override
    public RoomFinishTaskView createView() {
        return this;
    }

    /***
     * 下拉刷新
     */
    public void onRefresh() {
        // Only resets the counter and reloads; the rows are replaced because the response reports
        // page 1.
        pageNo = 1;
        presenter.loadRoomFinishTasks(mSkyLineRoomId, mBossRoomId, pageNo);
    }

    /**
     * 获取列表
     * @param bean
     */
    @Override
    public void getRoomInfoFinishTaskListSuccess(HouseArchivesReportedBean bean) {
        mProprietorReportedRefreshLayout.finishLoadMore();
        // A null bean or a zero count shows the empty hint, and leaves load-more and the no-more
        // label as they were.
        if (bean != null && bean.getTaskListCount() > 0) {
            mProprietorReportedEmpty.setVisibility(View.GONE);
            // The choice between replace and append uses the page number in the response, not the
            // pageNo field.
            if (bean.getPageNo() > 1) {
                mProprietorReportedAdapter.addList(bean.getTaskList());
            } else {
                mProprietorReportedAdapter.setList(bean.getTaskList());
            }
            // taskListCount is treated as the total across pages. With 45 tasks and size 20, page
            // 2 gives 45 >= 40, so load-more stays on and pageNo becomes 3; page 3 gives 45 >= 60,
            // which is false, so the no-more label appears. With exactly 40, page 2 still requests
            // page 3, which then ends the list.
            if (bean.getTaskListCount() >= bean.getPageNo() * bean.getPageSize()) {
                //隐藏无更多数据提示
                mNoMoreData.setVisibility(View.GONE);
                mProprietorReportedRefreshLayout.setEnableLoadMore(true);
                pageNo++;
            } else {
                //显示无更多数据提示
                mNoMoreData.setVisibility(View.VISIBLE);
                mProprietorReportedRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            //显示空页面提示
            mProprietorReportedEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRoomInfoFinishTaskListFailure(ApiException e) {
        clearDialogs();
        mProprietorReportedRefreshLayout.finishLoadMore();
        // Without a message nothing is shown, but the dialogs are cleared and the load-more
        // spinner is stopped.
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            return;
        }
        ToastUtils.showCustomToast(mContext, e.getMessage());
    }
}
