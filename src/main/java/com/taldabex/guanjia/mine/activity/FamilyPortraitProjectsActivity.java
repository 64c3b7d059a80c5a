/*
 * Lists the projects available for family portraits and opens a project's building list when it is
 * tapped. One presenter.loadRegions request is made when processing starts, and the retry button
 * on either error placeholder repeats it. The result is shown in one of four exclusive states: the
 * project list, an empty-data view, a network-error view or a general error view. Each callback
 * sets the visibility of every view it manages, so each request ends in a single visible state.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.adapter.BuildingListAdapter;
import com.taldabex.guanjia.mine.bean.FamilyPortraitProjectsResp;
import com.taldabex.guanjia.mine.bean.MineProjectInfoBean;
import com.taldabex.guanjia.presenter.contract.RegionListPresenter;
import com.taldabex.guanjia.presenter.contract.RegionListView;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;

//家庭画像项目列表页面
public class FamilyPortraitProjectsActivity extends BaseTitleActivity<RegionListView,RegionListPresenter> implements RegionListView {
    private ConstraintLayout clParent;
    private TextView tvAllProject;
    private View line;
    private RecyclerView recyclerView;
    /**
     * The two error views are created in code and added to the root layout; mEmptyView comes from
     * the layout file.
     */
    private View mNetErrorView,mDefaultErrorView,mEmptyView;
    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_family_portrait_projects;
    }

    @Override
    protected String getTitleText() {return "家庭画像";}

    @Override
    protected void initView() {
        clParent=(ConstraintLayout)findViewById(R.id.root);
        tvAllProject=(TextView)findViewById(R.id.tvAllProject);
        line=findViewById(R.id.line);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        mEmptyView=findViewById(R.id.tv_no_data);
        initPlaceholderViews();
    }

    private void initPlaceholderViews() {
        //异常界面占位界面
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same single request; this screen has no paging state to reset.
                presenter.loadRegions();
            }
        };
        mNetErrorView = PlaceholderViews.createNetworkErrorView(mContext, retryListener);
        // Added at full size and hidden straight away, so they cover the content only when a
        // failure makes them visible.
        clParent.addView(mNetErrorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mNetErrorView.setVisibility(View.GONE);

        mDefaultErrorView = PlaceholderViews.createDefaultErrorView(mContext, retryListener);
        clParent.addView(mDefaultErrorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mDefaultErrorView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onProcess() {
        presenter.loadRegions();
    }

    @Override
    public void showLoadDialog() {showLoading();}
    @Override
    public void hideLoadDialog() {clearDialogs();}
    @Override
    public void getRegionListSuccess(FamilyPortraitProjectsResp response) {
        // A null response and an empty project list both lead to the empty-data view, not an
        // error.
        if (response!=null&&!CollectionUtils.isEmpty(response.getProjectList())){
            tvAllProject.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mDefaultErrorView.setVisibility(View.GONE);
            // A new adapter is created on each success, so a retried load replaces the whole list
            // instead of adding to it.
            BuildingListAdapter adapter =new BuildingListAdapter(mContext,response.getProjectList(),40);
            adapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, int pos) {
                    // The bounds check keeps a stale position from indexing past the end of the
                    // list captured from this response.
                    if (response.getProjectList().size()>pos){
                        MineProjectInfoBean item=response.getProjectList().get(pos);
                        // The selected project's name and ID are passed on to the building list
                        // screen.
                        ActivityNavigator.getInstance().startFamilyPortraitBuildings(mContext,item.getProjectName(),item.getProjectId());
                    }
                }
            });
            recyclerView.setAdapter(adapter);

        }else{
            tvAllProject.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            mDefaultErrorView.setVisibility(View.GONE);
        }
    }
    @Override
    public void getRegionListFailure(ApiException e) {
        if (e != null) {
            showErrorCommonToast(e.getMessage());
        }
        // The project list and the empty view are both hidden, so only the error placeholder
        // remains visible.
        tvAllProject.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Code 1009 selects the network-error placeholder; any other code, or a null exception,
        // shows the default one.
        if (e != null && e.getCode() == 1009) {
            mNetErrorView.setVisibility(View.VISIBLE);
            mDefaultErrorView.setVisibility(View.GONE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
            mDefaultErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        clearDialogs();
        super.onDestroy();
    }
    @Override
    public RegionListPresenter createPresenter() {
        // Uses the fully qualified name because the simple name RegionListPresenter refers to the
        // imported contract type, not to this concrete presenter.
        return new com.taldabex.guanjia.mine.presenter.RegionListPresenter();
    }
    @Override
    public RegionListView createView() {
        return this;
    }
}
