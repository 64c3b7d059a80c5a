/*
 * Shows the follow-up review entries of one order, with a reply button that opens a reply dialog.
 * The order detail comes from WeakCache by the "orderId" argument in onQdCreated, or later from
 * setData when the host activity passes a new bean. Both paths lead to setView, which refills
 * mList (shared with FmJobOrderFollowAdapter) and switches between the empty and content layouts.
 * The dialog's result goes to the host FmJobDetailNewActivity, and onDestroy dismisses the dialog
 * and releases the adapter's player.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmJobDetailNewActivity;
import com.calsalia.fm.adapter.FmJobOrderFollowAdapter;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.widget.dialog.OnDialogCallbackListener;
import com.calsalia.fm.widget.dialog.ReplyNewDialog;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;

import java.util.ArrayList;
import java.util.List;

public class FmOrderFollowFragment extends QdBaseFragment implements View.OnClickListener {

    private FmJobOrderFollowAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTextReply;
    private ReplyNewDialog mReplyNewDialog;
    FmJobDetailNewActivity mActivity;

    private int mJobState; //订单状态
    private int mJobType; //订单类型
    /**
     * Shared by reference with mAdapter; setView clears and refills it instead of replacing it.
     */
    private List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean> mList = new ArrayList<>();
    private FmJobDetailBean.DetailDtoBean mOrderDetail;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLayoutContent;


    @Override
    protected void initView() {
        // The cast requires the fragment to be attached to a FmJobDetailNewActivity; any other
        // host throws ClassCastException here.
        mActivity = (FmJobDetailNewActivity) getActivity();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mEmptyView = (RelativeLayout) findViewById(R.id.rl_ofollow_emptyview);
        mLayoutContent = (RelativeLayout) findViewById(R.id.rl_ofollow_content);
        mTextReply = (TextView) findViewById(R.id.tv_ofollow_reply);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager
                .VERTICAL, false);
        // Category data is read once, when the adapter is built.
        mAdapter = new FmJobOrderFollowAdapter(getActivity(), mList,
                CrmMaterialCategoryCache.getCategoryData());
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void setListener() {
        mTextReply.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        setView();
    }

    @Override
    protected int getQdContentView() {
        return R.layout.frag_order_follow;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            String id = bundle.getString("orderId");
            // If no entry is found for the id, mOrderDetail stays null and setView does nothing
            // until setData is called.
            FmJobDetailBean jobDetailBean = (FmJobDetailBean)WeakCache.getInstance().get(id);
            if(jobDetailBean != null){
                mOrderDetail = jobDetailBean.getDetailDto();
                if(mOrderDetail != null){
                    mJobState = mOrderDetail.getOrderStatus();
                    mJobType = mOrderDetail.getOrderCategory();
                }
            }
        }
    }

    public static FmOrderFollowFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        FmOrderFollowFragment fragment = new FmOrderFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the host refresh the view; fmJobDetailBean must not be null, and a null detail leaves
     * the current state untouched. It must run after initView, because setView touches the views.
     */
    public void setData(FmJobDetailBean fmJobDetailBean){
        mOrderDetail = fmJobDetailBean.getDetailDto();
        if(mOrderDetail != null){
            mJobState = mOrderDetail.getOrderStatus();
            mJobType = mOrderDetail.getOrderCategory();
            setView();
        }
    }

    private void setView(){
        if(mOrderDetail == null){
            return;
        }
        // A missing or empty review list shows the empty layout; rows already in mList are kept
        // but hidden.
        if (CollectionUtils.isEmpty(mOrderDetail.getOrderReviewDtoList())) {
            mEmptyView.setVisibility(View.VISIBLE);
            mLayoutContent.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mLayoutContent.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(mOrderDetail.getOrderReviewDtoList());
            mAdapter.setDetailBean(mOrderDetail);
            mAdapter.setJobType(mJobType);
            mAdapter.notifyDataSetChanged();
        }
        // Reply button visibility depends only on state codes 1, 2 and 3, whether or not any
        // reviews exist.
        if (mJobState == 1 || mJobState == 2 || mJobState == 3) {
            mTextReply.setVisibility(View.VISIBLE);
        } else {
            mTextReply.setVisibility(View.GONE);
        }
    }

    private void dismissReplyDialog() {
        if (mReplyNewDialog != null) {
            mReplyNewDialog.dismiss();
            mReplyNewDialog = null;
        }
    }

    private void showReplyNewDialog() {
        // The dialog is built once and reused; dismissReplyDialog nulls it, so a later show builds
        // a new one.
        if (mReplyNewDialog == null) {
            mReplyNewDialog = new ReplyNewDialog(getActivity(), new OnDialogCallbackListener() {

                @Override
                public void onReplyCallback(FmReplyRequestBean bean) {
                    mActivity.doReplyDilaogCallback(bean);
                }
            });
        }
        // The show is skipped while the activity is finishing, and skipped while the dialog is
        // already showing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (null != mReplyNewDialog && !mReplyNewDialog.isShowing()) {
                mReplyNewDialog.show();
            }
        }
    }

    public ReplyNewDialog getReplyNewDialog() {
        if (mReplyNewDialog != null) {
            return mReplyNewDialog;
        }
        return null;
    }

    public TextView getTvReply() {
        return mTextReply;
    }

    @Override
    public void onDestroy() {
        dismissReplyDialog();
        // Dismisses the dialog and releases the adapter's player before the superclass teardown.
        mAdapter.releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ofollow_reply:
                showReplyNewDialog();
                break;
        }
    }
}
