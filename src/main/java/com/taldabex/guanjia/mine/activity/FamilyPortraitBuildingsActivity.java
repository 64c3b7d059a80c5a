/*
 * Lists the buildings of one region and opens the house list for a tapped building. The region
 * name and id come from the intent in onQdCreated. The name becomes the title, and the id is
 * passed to the presenter in onProcess and again from either retry button. The presenter reports
 * back through the success or failure callback, and each callback shows exactly one of four
 * sibling views: the list, the empty text, the network error placeholder or the default error
 * placeholder. showLoadDialog and hideLoadDialog map the presenter's loading state onto the base
 * class dialog helpers.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.presenter.contract.BuildingListByRegionPresenter;
import com.taldabex.guanjia.presenter.contract.BuildingListByRegionView;
import com.taldabex.guanjia.mine.adapter.BuildingSelectAdapter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;

public class FamilyPortraitBuildingsActivity extends BaseTitleActivity<BuildingListByRegionView, BuildingListByRegionPresenter> implements BuildingListByRegionView {

    /**
     * Extra keys the launching screen must fill; a missing id reaches the presenter as null.
     */
    public static final String INTENT_REGION_NAME = "intent_region_name";
    public static final String INTENT_REGION_ID = "intent_region_id";

    private String regionName;
    private String regionId;

    private RecyclerView recyclerView;
    private View mEmptyView;

    /**
     * Root layout that receives the two placeholder views created in initPlaceholderViews.
     */
    private ConstraintLayout clParent;
    private View mNetErrorView;
    private View mDefaultErrorView;


    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        regionName = getIntent().getStringExtra(INTENT_REGION_NAME);
        regionId = getIntent().getStringExtra(INTENT_REGION_ID);
    }

    @Override
    protected String getTitleText() {
        return regionName;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_family_portrait_buildings;
    }

    @Override
    protected void initView() {
        clParent = findViewById(R.id.root);
        recyclerView = findViewById(R.id.recyclerView);
        mEmptyView = findViewById(R.id.tv_no_data);
        // Creates the placeholder views that both result callbacks set visibility on, so it has to
        // run before any load result arrives or those fields are still null.
        initPlaceholderViews();
    }


    @Override
    protected void onProcess() {
        presenter.loadBuildingsByRegion(regionId);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        // Clears any loading dialog before the base teardown so it does not outlive the screen.
        clearDialogs();
        super.onDestroy();
    }

    @Override
    public BuildingListByRegionPresenter createPresenter() {
        return new com.taldabex.guanjia.mine.presenter.BuildingListByRegionPresenter();
    }

    @Override
    public BuildingListByRegionView createView() {
        return this;
    }


    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    public void getBuildingListByRegionIdSuccess(BuildingInfoListResponse data) {

        // A null response and an empty building list are treated alike: only the empty text is
        // shown.
        if (data == null || CollectionUtils.isEmpty(data.getBuildingInfoList())) {
            recyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mNetErrorView.setVisibility(View.GONE);
            mDefaultErrorView.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mDefaultErrorView.setVisibility(View.GONE);

            final BuildingInfoListResponse response = data;

            // A new adapter is built for each successful load, so a retry replaces the list rather
            // than appending to it.
            GJBaseRecyclerViewAdapter adapter = new BuildingSelectAdapter(mContext, data.getBuildingInfoList());
            adapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    // The listener reads the same list the adapter shows; the size check skips a
                    // position past its end instead of throwing.
                    if (response.getBuildingInfoList().size() > position) {
                        BuildingInfoBean info = response.getBuildingInfoList().get(position);
                        ActivityNavigator.getInstance().startFamilyPortraitHouses(mContext, info.getBuildingName(), info.getBuildingId());
                    }
                }
            });

            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void getBuildingListByRegionIdFailure(ApiException e) {
        if (null != e) {
            showErrorCommonToast(e.getMessage());
        }
        recyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Code 1009 selects the network error placeholder; any other code, or a null exception,
        // selects the default error placeholder. The list and the empty text are hidden in both
        // cases.
        if (e != null && e.getCode() == 1009) {
            mNetErrorView.setVisibility(View.VISIBLE);
            mDefaultErrorView.setVisibility(View.GONE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
            mDefaultErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void initPlaceholderViews(){
        // One listener serves both placeholders. It reloads with the same region id and does not
        // hide the placeholder itself, leaving that to the next result callback.
        View.OnClickListener onRetryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBuildingsByRegion(regionId);
            }
        };
        mNetErrorView = PlaceholderViews.createNetworkErrorView(mContext, onRetryClickListener);
        // Both placeholders fill the parent and start hidden, so they appear only when a result
        // callback makes them visible.
        clParent.addView(mNetErrorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mNetErrorView.setVisibility(View.GONE);
        mDefaultErrorView = PlaceholderViews.createDefaultErrorView(mContext, onRetryClickListener);
        clParent.addView(mDefaultErrorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDefaultErrorView.setVisibility(View.GONE);
    }

}
