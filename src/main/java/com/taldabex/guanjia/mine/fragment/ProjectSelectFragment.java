/*
 * Lists projects for the user to pick as the next breadcrumb step; tapping one passes its name and
 * id to the breadcrumb listener. The arguments from newInstance set fromType and isShowMineProject
 * in onQdCreated. That flag chooses between loadRegionData and refreshRegionData, both on first
 * load and on retry from the network-error view. Results arrive through getRegionListDataSuccess
 * or getRegionListDataFailure, which switch between the list, the empty text and the error view.
 * The fragment stays on the event bus from onQdCreated to onDestroy, so room-change events can
 * alter the empty message.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.RegionDataPresenter;
import com.taldabex.guanjia.presenter.contract.RegionDataView;
import com.taldabex.guanjia.mine.presenter.RegionListModel;
import com.taldabex.guanjia.mine.adapter.ProjectSelectAdapter;
import com.taldabex.guanjia.mine.bean.ModifyRoomSuccessEvent;
import com.taldabex.guanjia.mine.bean.ProjectInfoBean;
import com.taldabex.guanjia.mine.bean.RegionListResponse;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目选择fragment
 *
 */

public class ProjectSelectFragment extends BreadCrumbsFragment<RegionDataView, RegionDataPresenter> implements RegionDataView {

    /**
     * Set by onEvent and never cleared here. Once set, an empty result shows the no-dispatch hint
     * instead of blank text.
     */
    private boolean showModifyHint;

    private ConstraintLayout rootView;
    /**
     * Source type from the arguments, 0 by default. It is handed to the adapter as its status, and
     * only the value 0 lets onEvent turn on the hint.
     */
    private int fromType;
    private boolean isShowMineProject;
    private RecyclerView mProjectList;
    private View mErrorView;
    private ProjectSelectAdapter projectSelectAdapter;
    /**
     * Last list received. A later failure shows the error view only when this is null or empty, so
     * a list that loaded earlier stays on screen.
     */
    private List<ProjectInfoBean> projectInfoExtList;
    private TextView tvEmpty;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_project_select;
    }

    @Override
    protected void initView() {
        rootView = (ConstraintLayout) findViewById(R.id.root_view);
        mProjectList = (RecyclerView) findViewById(R.id.project_list);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // Retry repeats the same presenter branch as refreshPage.
        mErrorView = PlaceholderViews.createNetworkErrorView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (isShowMineProject)
                    presenter.loadRegionData();
                else
                    presenter.refreshRegionData();
            }
        });
        mErrorView.setVisibility(View.GONE);
        // The error view covers the whole root and stays hidden until a failure occurs with
        // nothing to show.
        rootView.addView(mErrorView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onProcess() {
        // Built here rather than in initView because isShowMineProject must already have been read
        // from the arguments in onQdCreated.
        projectSelectAdapter = new ProjectSelectAdapter(mContext, isShowMineProject);
        mProjectList.setLayoutManager(new LinearLayoutManager(mContext));

        mProjectList.setAdapter(projectSelectAdapter);

        projectSelectAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // A tap is ignored when there is no breadcrumb listener or no item at that
                // position.
                if (null == getOnBreadCrumbAddListener()) {
                    return;
                }

                ProjectInfoBean projectInfoBean = projectSelectAdapter.getItem(position);
                if (null == projectInfoBean) {
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("content", projectInfoBean.getProjectName());
                map.put("projectId", projectInfoBean.getProjectId());
                getOnBreadCrumbAddListener().onBreadCrumbAdded(map);

            }
        });

        refreshPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onQdCreated(Bundle savedState) {
        EventBusManager.getInstance().register(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments the defaults are 0 and false, so refreshRegionData is the call
            // used.
            fromType = bundle.getInt("sourceFromType", 0);
            isShowMineProject = bundle.getBoolean("showMineProject", false);
        }
    }

    @Override
    public RegionDataPresenter createPresenter() {
        return new RegionListModel();
    }

    @Override
    public RegionDataView createView() {
        return this;
    }

    @Override
    public void refreshPage() {
        showLoading();
        if (isShowMineProject)
            presenter.loadRegionData();
        else
            presenter.refreshRegionData();
    }

    /**
     * These keys must match the ones read in onQdCreated.
     */
    public static ProjectSelectFragment newInstance(int fromType, boolean isShowMineProject) {
        ProjectSelectFragment projectSelectFragment = new ProjectSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sourceFromType", fromType);
        bundle.putBoolean("showMineProject", isShowMineProject);
        projectSelectFragment.setArguments(bundle);
        return projectSelectFragment;
    }

    @Override
    public void getRegionListDataSuccess(RegionListResponse response) {
        clearDialogs();
        mProjectList.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        projectSelectAdapter.setStatus(fromType);
        projectInfoExtList = response.getProjectInfoExtList();
        projectSelectAdapter.setList(projectInfoExtList);

        // Example: a null or zero-size list hides the RecyclerView and shows tvEmpty, which holds
        // the hint text only if showModifyHint was set.
        if (projectInfoExtList != null && projectInfoExtList.size()>0) {
            mProjectList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            mProjectList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            if (showModifyHint){
                tvEmpty.setText( getResources().getString(R.string.select_project_no_dispatch));
            } else {
                tvEmpty.setText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyRoomSuccessEvent event) {
        // Acts only when fromType is 0 and mine-project mode is on. Delivery happens on the main
        // thread, and the hint appears on the next empty result.
        if (fromType == 0 && isShowMineProject)
            this.showModifyHint = true;
    }

    @Override
    public void getRegionListDataFailure(String msg) {
        clearDialogs();
        // The message is always toasted; the views change only when no list has loaded before.
        ToastUtils.showCustomToast(mContext, msg);
        if (null == projectInfoExtList || projectInfoExtList.isEmpty()) {
            mProjectList.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onQdCreated.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
