/*
 * Lists a member's finished tasks page by page, under three evaluation counts passed in the
 * arguments. The arguments supply the counts bean and the member id and mobile; onProcess shows
 * the counts and asks the presenter for page pageNo. The presenter answers through
 * getMemberFinishTaskListSuccess or getMemberFinishTaskListFailure. Success replaces or appends
 * rows, turns pull-up load-more on or off, and advances pageNo. pageNo is the state shared by the
 * first load, onRefresh and every load-more request, and only a response showing more rows moves
 * it forward.
 */
package com.taldabex.guanjia.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.presenter.contract.MemberFinishTaskPresenter;
import com.taldabex.guanjia.presenter.contract.MemberFinishTaskView;
import com.taldabex.guanjia.mine.presenter.MemberFinishTaskListPresenter;
import com.taldabex.guanjia.mine.adapter.TaskReportAdapter;
import com.taldabex.guanjia.mine.bean.MemberTaskCountBean;
import com.taldabex.guanjia.mine.bean.ProprietorReportedFinishResponse;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ProprietorReportedFragment extends NewGJBaseFragment<MemberFinishTaskView, MemberFinishTaskPresenter>
        implements MemberFinishTaskView {

    /**
     * Argument keys: mobile and id are Strings, and FINISH_TASK_EVALUATE holds a Serializable
     * MemberTaskCountBean.
     */
    public static final String MEMBER_MOBILE = "member_mobile";
    public static final String MEMBER_ID = "member_id";
    public static final String FINISH_TASK_EVALUATE = "finish_task_evaluate";

    private TextView mProprietorReportedEvaluationPraise;
    private TextView mProprietorReportedEvaluationComment;
    private TextView mProprietorReportedEvaluationPoor;
    private LinearLayout mProprietorReportedEvaluationLy;
    private NestedScrollView mProprietorReportedEvaluationSl;
    private RecyclerView mProprietorReportedList;
    private TextView mProprietorReportedEmpty;
    private SmartRefreshLayout mProprietorReportedRefreshLayout;
    private TaskReportAdapter mProprietorReportedAdapter;
    /**
     * The next page to request, counted from 1. It goes up by one only after a response shows more
     * rows remain.
     */
    private int pageNo;

    private MemberTaskCountBean memberTaskCountBean;
    private String memberId;
    private String memberMobile;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_proprietor_reported;
    }

    @Override
    protected void onQdCreated(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            memberTaskCountBean = (MemberTaskCountBean) arguments.getSerializable(FINISH_TASK_EVALUATE);
            memberId = arguments.getString(MEMBER_ID);
            memberMobile = arguments.getString(MEMBER_MOBILE);
        }
        pageNo = 1;
        // The adapter is created before the views are bound but is attached to the RecyclerView
        // only in onProcess.
        mProprietorReportedAdapter = new TaskReportAdapter(mContext);
    }

    @Override
    protected void initView() {

        mProprietorReportedEvaluationPraise = (TextView) findViewById(R.id.proprietor_reported_evaluation_praise);
        mProprietorReportedEvaluationComment = (TextView) findViewById(R.id.proprietor_reported_evaluation_comment);
        mProprietorReportedEvaluationPoor = (TextView) findViewById(R.id.proprietor_reported_evaluation_poor);
        mProprietorReportedEvaluationLy = (LinearLayout) findViewById(R.id.proprietor_reported_evaluation_ly);
        mProprietorReportedEvaluationSl = (NestedScrollView) findViewById(R.id.proprietor_reported_evaluation_sl);
        mProprietorReportedList = (RecyclerView) findViewById(R.id.proprietor_reported_list);
        mProprietorReportedEmpty = (TextView) findViewById(R.id.proprietor_reported_empty);

        mProprietorReportedRefreshLayout = (SmartRefreshLayout) findViewById(R.id.proprietor_reported_refresh);

        mProprietorReportedList.setLayoutManager(new LinearLayoutManager(mContext));

        // Pull-to-refresh and auto load-more stay off, and manual load-more starts off. The
        // success handler turns load-more on only when more pages exist.
        mProprietorReportedRefreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED,null));
        mProprietorReportedRefreshLayout.setEnableRefresh(false);
        mProprietorReportedRefreshLayout.setEnableAutoLoadMore(false);
        mProprietorReportedRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setListener() {
        mProprietorReportedEvaluationLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here only logs an analytics event; it does not navigate.
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_evaluateClick");
            }
        });

        mProprietorReportedRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current pageNo, which the previous successful response has already
                // advanced to the next page.
                presenter.loadMemberFinishTasks(memberMobile, memberId, pageNo);
            }
        });

        mProprietorReportedAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The event is logged before the item check, so it is recorded even when the item
                // has no skip model and nothing opens.
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_FinishedTaskviewClick");

                TaskBean taskBean = mProprietorReportedAdapter.getItem(position);
                if (taskBean != null && !TextUtils.isEmpty(taskBean.getSkipModel())) {
                    PluginLauncher.launchBySkipModel(mContext,taskBean.getSkipModel());

                }
            }
        });
    }

    /**
     * Starts over from page 1. The page-1 response replaces the list through setList instead of
     * appending.
     */
    public void onRefresh() {
        pageNo = 1;
        presenter.loadMemberFinishTasks(memberMobile, memberId, pageNo);
    }

    @Override
    protected void onProcess() {
        mProprietorReportedList.setAdapter(mProprietorReportedAdapter);
        if (memberTaskCountBean != null) {

            // Counts above 999 are capped for display: 1200 shows "999+", while 999 shows "999".
            String praise = memberTaskCountBean.getGood() > 999 ? "999+" : memberTaskCountBean.getGood() + "";
            String comment = memberTaskCountBean.getMedium() > 999 ? "999+" : memberTaskCountBean.getMedium() + "";
            String poor = memberTaskCountBean.getPoor() > 999 ? "999+" : memberTaskCountBean.getPoor() + "";
            
            mProprietorReportedEvaluationPraise.setText(praise);
            mProprietorReportedEvaluationComment.setText(comment);
            mProprietorReportedEvaluationPoor.setText(poor);

        }
        // The first page is always requested, even when no counts bean was passed.
        presenter.loadMemberFinishTasks(memberMobile, memberId, pageNo);
    }

    @Override
    public MemberFinishTaskPresenter createPresenter() {
        return new MemberFinishTaskListPresenter();
    }

    @Override
    public MemberFinishTaskView createView() {
        return this;
    }

    @Override
    public void getMemberFinishTaskListSuccess(ProprietorReportedFinishResponse fp) {
        // The footer's loading state is cleared first, so it stops even when the response is null.
        mProprietorReportedRefreshLayout.finishLoadMore();
        if (fp != null) {
            // More rows exist when the server's total is larger than pageNo × pageSize. With total
            // 25 and size 10, page 2 gives 25 > 20, which enables load-more and sets pageNo to 3.
            // Page 3 gives 25 > 30, which is false and disables it.
            if (fp.getFinishTaskListCount() > fp.getPageNo() * fp.getPageSize()) {
                mProprietorReportedRefreshLayout.setEnableLoadMore(true);
                pageNo = pageNo + 1;
            } else {
                mProprietorReportedRefreshLayout.setEnableLoadMore(false);
            }
            // Pages after the first are appended. Page 1 replaces the rows, so a refresh drops the
            // old ones.
            if (fp.getPageNo() > 1) {
                mProprietorReportedAdapter.addList(fp.getFinishTaskList());
            } else {
                mProprietorReportedAdapter.setList(fp.getFinishTaskList());
            }
            // Emptiness is judged on the adapter's whole list, not only on this page. When it is
            // empty, the scroll view is hidden and the empty text is shown.
            if (mProprietorReportedAdapter.getList() == null || mProprietorReportedAdapter.getList().size() == 0) {
                mProprietorReportedEmpty.setVisibility(View.VISIBLE);
                mProprietorReportedEvaluationSl.setVisibility(View.GONE);
            } else {
                mProprietorReportedEmpty.setVisibility(View.GONE);
                mProprietorReportedEvaluationSl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getMemberFinishTaskListFailure(String errorMsg) {
        // On failure pageNo is left unchanged, so the next pull retries the same page. A toast
        // appears only for a non-empty message.
        mProprietorReportedRefreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showCustomToast(mContext, errorMsg);
        }
    }
}
