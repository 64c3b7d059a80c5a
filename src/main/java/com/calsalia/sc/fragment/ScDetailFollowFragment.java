/*
 * Shows the review list of one task in a vertical RecyclerView. The detail bean comes from the
 * arguments set by newInstance, or later through setData. Both getData and setData run setView,
 * which copies the bean's review list into the list the adapter holds and refreshes it, or shows a
 * toast when the review list is empty. setView uses the adapter that initView creates, so initView
 * must run first.
 */
package com.calsalia.sc.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calsalia.sc.R;
import com.calsalia.sc.adapter.ScDetailFollowFragmentAdapter;
import com.calsalia.sc.bean.ScTaskListBean;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScDetailFollowFragment extends QdBaseFragment {

    private RecyclerView mRecyclerView;
    private ScTaskListBean.DataBean.ResultListBean mDetailBean;
    /**
     * The adapter holds this same list object, so setView refills it in place instead of replacing
     * it.
     */
    private List<ScTaskListBean.DataBean.ResultListBean.TaskReviewListBean> mList;
    ScDetailFollowFragmentAdapter mAdapter;

    public ScDetailFollowFragment() {
        // Required empty public constructor
    }

    public static ScDetailFollowFragment newInstance(ScTaskListBean.DataBean.ResultListBean detailBean, String params) {
        Bundle args = new Bundle();
        args.putString("taskId", params);
        // Stored under the key that onQdCreated reads back.
        args.putSerializable("detailBean", detailBean);
        ScDetailFollowFragment fragment = new ScDetailFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.sc_fragment_detail_follow;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.frag_detail_follow_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ScDetailFollowFragmentAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments mDetailBean stays unset until setData supplies it.
            mDetailBean = (ScTaskListBean.DataBean.ResultListBean) arguments.getSerializable("detailBean");
        }
    }

    public void setData(ScTaskListBean.DataBean.ResultListBean detailBean){
        mDetailBean = detailBean;
        setView();
    }

    private void setView() {
        // mDetailBean must already be set, either from the arguments or through setData.
        List<ScTaskListBean.DataBean.ResultListBean.TaskReviewListBean> followInfo = mDetailBean.getTaskReviewList();
        // When the review list is empty, the earlier rows stay on screen and only the toast is
        // shown.
        if (CollectionUtils.isEmpty(followInfo)) {
            showToast(StringUtils.getString(R.string.sc_toast_get_follow_info_error));
            return;
        }
        if (mList != null) {
            // Clearing before addAll replaces the rows rather than appending them: 3 old rows and
            // 5 new ones give 5 rows.
            mList.clear();
            mList.addAll(followInfo);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {
        setView();
    }

}
