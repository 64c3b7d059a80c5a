/*
 * Shows the members under attention as one grouped list, with pull-to-refresh, an empty state and
 * a dismissible tip dialog, and reports page-view analytics. onQdCreated creates the bucket lists,
 * initView binds the views and builds the dialog, and onProcess attaches the adapter and sends the
 * first load; each pull asks the presenter again. The presenter answers through the two
 * AttentionMemberView callbacks. Each clears the loading dialog, ends the refresh animation, and
 * then either shows the empty text or regroups the members through setListData. isVisibleToUser
 * and isResumeDone together decide when the "FocusClientlist" page start and end events are sent.
 */
package com.taldabex.guanjia.mine.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.adapter.MemberFocusAdapter;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.presenter.contract.AttentionMemberPresenter;
import com.taldabex.guanjia.presenter.contract.AttentionMemberView;
import com.taldabex.guanjia.mine.presenter.AttentionMemberModel;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProprietorFocusFragment extends NewGJBaseFragment<AttentionMemberView,AttentionMemberPresenter> implements AttentionMemberView {

    private RecyclerView mProprietorFocusList;
    private View tipView;
    private TextView mProprietorFocusEmptyTv;
    private LinearLayout mItemProprietorTip;
    private View mItemSpace;
    private Dialog tipDialog;
    /**
     * Last value passed to setUserVisibleHint. It gates the loading dialog in onProcess and the
     * page events in onResume and onPause.
     */
    private boolean isVisibleToUser;
    private boolean isResumeDone;//是否做了 isResumeDone
    private MemberFocusAdapter mProprietorFocusAdapter;
    private SmartRefreshLayout mProprietorFocusRefresh;
    /**
     * Bucket lists that setListData fills by attention status. They are created once in
     * onQdCreated and reused, so setListData needs them non-null and clears them on each call.
     * memberList holds their concatenation and is what the adapter receives.
     */
    private List<MemberInfoBean> birthdayMemberList;
    private List<MemberInfoBean> complaintMemberList;
    private List<MemberInfoBean> timeoutMemberList;
    private List<MemberInfoBean> commonMemberList;
    private List<MemberInfoBean> otherMemberList;
    private List<MemberInfoBean> memberList;


    /**
     * Marks the first member of a non-empty bucket so the adapter can set a gap before each group.
     * It returns the same list so the result can be appended directly. A null or empty list comes
     * back unchanged, and the flag is only ever set to true here, never reset.
     */
    private List<MemberInfoBean> editList(List<MemberInfoBean> tempList) {
        if (tempList != null && tempList.size() > 0) {
            tempList.get(0).setShowDividerSpace(true);
        }
        return tempList;
    }

    /**
     * 设置列表数据
     *
     * @param data
     */
    private void setListData(MemberInfoListResponse data) {
        // All six lists are cleared first, so a refresh replaces the previous grouping instead of
        // appending to it.
        birthdayMemberList.clear();
        complaintMemberList.clear();
        timeoutMemberList.clear();
        commonMemberList.clear();
        otherMemberList.clear();
        memberList.clear();
        List<MemberInfoBean> list = data.getMemberInfoList();
        // Statuses 0 to 3 each have their own bucket and any other value goes to otherMemberList,
        // keeping the server order within a bucket. For example, statuses [3, 0, 7, 0] for members
        // A, B, C, D give birthday [B, D], common [A] and other [C].
        for (int i = 0; i < list.size(); i++) {
            MemberInfoBean memberInfoBean = list.get(i);
            int memberAttentionType = memberInfoBean.getAttentionStatus();
            switch (memberAttentionType) {
                case 0:
                    birthdayMemberList.add(memberInfoBean);
                    break;
                case 1:
                    complaintMemberList.add(memberInfoBean);
                    break;
                case 2:
                    timeoutMemberList.add(memberInfoBean);
                    break;
                case 3:
                    commonMemberList.add(memberInfoBean);
                    break;
                default:
                    otherMemberList.add(memberInfoBean);
                    break;
            }
        }
        // Buckets are joined in a fixed order, so the example above becomes B, D, A, C, with B, A
        // and C flagged for a divider.
        memberList.addAll(editList(birthdayMemberList));
        memberList.addAll(editList(complaintMemberList));
        memberList.addAll(editList(timeoutMemberList));
        memberList.addAll(editList(commonMemberList));
        memberList.addAll(editList(otherMemberList));
        mProprietorFocusAdapter.setList(memberList);
    }

    /**
     * 是否显示缺省页
     *
     * @param isShow
     */
    private void showEmptyView(boolean isShow) {
        // The empty state hides the list and the spacer and gives the tip bar a different
        // background. The other branch restores the list and the spacer and applies the SDK color.
        if (isShow) {
            mProprietorFocusEmptyTv.setVisibility(View.VISIBLE);
            mProprietorFocusList.setVisibility(View.GONE);
            mItemProprietorTip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_F2F4F7));
            mItemSpace.setVisibility(View.GONE);
        } else {
            mProprietorFocusEmptyTv.setVisibility(View.GONE);
            mProprietorFocusList.setVisibility(View.VISIBLE);
            mItemProprietorTip.setBackgroundColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c2));
            mItemSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAttentionMemberInfoListFailure(String msg) {
        // On failure the empty text is shown and the list is hidden, though the adapter keeps
        // whatever it held before.
        clearDialogs();
        showEmptyView(true);
        mProprietorFocusRefresh.finishRefresh();
    }

    @Override
    public void getAttentionMemberInfoListSuccess(MemberInfoListResponse data) {
        clearDialogs();
        mProprietorFocusRefresh.finishRefresh();
        // Null data and a null or empty member list are all treated as empty; only a non-empty
        // list reaches setListData.
        if (data != null) {
            if (data.getMemberInfoList() != null && data.getMemberInfoList().size() > 0) {
                showEmptyView(false);
                setListData(data);
            } else {
                showEmptyView(true);
            }
        } else {
            showEmptyView(true);
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_proprietor_focus;
    }

    @Override
    protected void initView() {
        mProprietorFocusList = (RecyclerView) findViewById(R.id.proprietor_focus_list);
        mProprietorFocusEmptyTv = (TextView) findViewById(R.id.proprietor_focus_empty_tv);
        mItemProprietorTip = (LinearLayout) findViewById(R.id.item_proprietor_tip);
        mItemSpace = findViewById(R.id.item_space);
        mProprietorFocusRefresh = (SmartRefreshLayout) findViewById(R.id.proprietor_focus_refresh);
        // The tip dialog is built once from a layout inflated with no parent. Its OK button
        // dismisses it and the tip bar click in setListener shows it again, so the same Dialog
        // instance is reused.
        tipView = LayoutInflater.from(mContext).inflate(R.layout.layout_proprietor_color_tip, null);
        tipDialog = DialogUtil.showDialogWithView(mContext,tipView);
        tipDialog.setCancelable(true);
        View mSureTv = tipView.findViewById(R.id.tv_ok);
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        // Only pull-to-refresh is enabled; the whole list comes in one request with no paging.
        mProprietorFocusRefresh.setEnableLoadMore(false);
        mProprietorFocusRefresh.setEnableRefresh(true);
        BlueRefreshHeader blueRefreshHeader = new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED,null);
        mProprietorFocusRefresh.setRefreshHeader(blueRefreshHeader);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The end event is sent only while the page counts as visible, matching the start event
        // sent in onResume.
        if (isVisibleToUser) {
            QDAnalysisManager.getInstance().onPageEnd("FocusClientlist");
        }
    }


    @Override
    protected void onProcess() {
        mProprietorFocusAdapter = new MemberFocusAdapter(mContext);
        mProprietorFocusList.setLayoutManager(new LinearLayoutManager(mContext));
        mProprietorFocusList.setAdapter(mProprietorFocusAdapter);
        mProprietorFocusAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                QDAnalysisManager.getInstance().onEvent("event_Clientlist_ImportantClientClickfileClick");
                // The tapped item is read back from the adapter by position, and its member id and
                // mobile are passed to ActivityNavigator.startProprietorInfo.
                MemberInfoBean memberInfoBean = mProprietorFocusAdapter.getItem(position);
                ActivityNavigator.startProprietorInfo(mContext, memberInfoBean.getMemberId(), memberInfoBean.getPersonMobile());
            }
        });
        // The loading dialog is shown only when the page is visible; both presenter callbacks
        // remove it through clearDialogs.
        if (isVisibleToUser) {
            showLoading();
        }
        presenter.loadAttentionMembers();
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        birthdayMemberList = new ArrayList<>();
        complaintMemberList = new ArrayList<>();
        timeoutMemberList = new ArrayList<>();
        commonMemberList = new ArrayList<>();
        otherMemberList = new ArrayList<>();
        memberList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, setUserVisibleHint sends the page events itself; until then
        // onResume is the one that sends the start event.
        isResumeDone = true;
        if (isVisibleToUser) {
            QDAnalysisManager.getInstance().onPageStart("FocusClientlist");
        }
    }

    @Override
    protected void setListener() {
        mItemProprietorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QDAnalysisManager.getInstance().onEvent("event_Clientlist_Importantexplain");
                tipDialog.show();
            }
        });
        mProprietorFocusRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull requests the whole list again; the success or failure callback ends the
                // refresh animation.
                presenter.loadAttentionMembers();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Visibility changes before the first onResume only record the flag, so the start event is
        // not sent both here and in onResume when the fragment first appears.
        if (isResumeDone) {
            if (isVisibleToUser) {
                QDAnalysisManager.getInstance().onPageStart("FocusClientlist");
            } else {
                QDAnalysisManager.getInstance().onPageEnd("FocusClientlist");
            }
        }
    }

    @Override
    public AttentionMemberPresenter createPresenter() {
        return new AttentionMemberModel();
    }

    @Override
    public AttentionMemberView createView() {
        // Returns this fragment as the view, so presenter results land in the callbacks above.
        return this;
    }

}
