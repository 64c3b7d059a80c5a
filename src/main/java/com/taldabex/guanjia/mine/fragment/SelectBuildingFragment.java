/*
 * A breadcrumb step that lists one region's buildings and reports the chosen one to the breadcrumb
 * listener. The region id and source type come from the arguments and are passed to the presenter
 * on every refreshPage. Each success refills the shared allList that the adapter displays. A tap
 * sends a map with the building name, region id, building id and source type. An event-bus
 * subscription sets a flag that changes the empty-list text for source type 3.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.presenter.contract.BuildingInfoPresenter;
import com.taldabex.guanjia.presenter.contract.BuildingInfoView;
import com.taldabex.guanjia.mine.presenter.BuildingInfoListPresenter;
import com.taldabex.guanjia.mine.adapter.SelectBuildingAdapter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.mine.bean.ModifyRoomSuccessEvent;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectBuildingFragment extends BreadCrumbsFragment<BuildingInfoView, BuildingInfoPresenter> implements BuildingInfoView {
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private SelectBuildingAdapter adapter;
    // 当前添加条目的 regionId
    private String mRegionId = "";
    // 房间的 来源
    private int sourceType = 1;
    public static final int INTENT_SOURCE_MANAGER = 1;
    public static final int INTENT_SOURCE_EMPLOYEE_ADD = 2;
    public static final int INTENT_SOURCE_EMPLOYEE_MODIFY = 3;
    public static final String INTENT_TYPE_SOURCE = "intent_type_source";

    public static final String INTENT_REGION_ID = "intent_region_id";
    /**
     * False for sources 1 and 2, and true for any other value, 3 included. It is passed to the
     * adapter when the adapter is created.
     */
    private boolean isModifyMyBuilding;
    /**
     * The adapter and the click handler share this one instance, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<BuildingInfoBean> allList = new ArrayList<>();
    /**
     * Set by the event handler and read only when the next success response sets the empty text.
     * Nothing resets it.
     */
    private boolean showModifyHint;

    /**
     * Packs the region id and source type into the arguments that onQdCreated reads back.
     */
    public static SelectBuildingFragment newInstance(String regionId,int sourceType) {
        SelectBuildingFragment fragment = new SelectBuildingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_REGION_ID, regionId);
        bundle.putInt(INTENT_TYPE_SOURCE,sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_select_building;
    }

    @Override
    protected void onQdCreated(Bundle bundle) {
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life.
        EventBusManager.getInstance().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mRegionId = arguments.getString(INTENT_REGION_ID);
            sourceType = arguments.getInt(INTENT_TYPE_SOURCE,1);
        }
        if (INTENT_SOURCE_MANAGER == sourceType||INTENT_SOURCE_EMPLOYEE_ADD == sourceType){
            isModifyMyBuilding = false;
        }else{
            isModifyMyBuilding = true;
        }
    }

    @Override

    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onProcess() {
        refreshPage();
    }

    /**
     * The first call builds the adapter over allList and attaches it. Later calls only notify,
     * since the adapter already holds the same list.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new SelectBuildingAdapter(mContext, allList, new GJBaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    BuildingInfoBean info = allList.get(position);
                    // Taps are ignored when no breadcrumb listener is set or when the item is
                    // null.
                    if (getOnBreadCrumbAddListener() != null) {
                        if(info == null){
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("content", info.getBuildingName());
                        map.put("regionId",mRegionId);
                        map.put("buildingId", info.getBuildingId());
                        // All values are sent as Strings, so source type 2 becomes "2".
                        map.put("sourceType", String.valueOf(sourceType));

                        getOnBreadCrumbAddListener().onBreadCrumbAdded(map);
                    }
                }
            }, isModifyMyBuilding);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BuildingInfoPresenter createPresenter() {
        return new BuildingInfoListPresenter();
    }

    @Override
    public BuildingInfoView createView() {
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
    public void getBuildingInfoListFailure(ApiException e) {
        if(e != null){
            showErrorCommonToast(e.getMessage());
        }
    }

    @Override
    public void getBuildingInfoListSuccess(BuildingInfoListResponse infoListResponse) {
        // The empty text is chosen before the data is checked, so the right message is ready if
        // the list turns out empty.
        if(showModifyHint ){
            mTvEmpty.setText(getResources().getString(R.string.select_building_no_dispatch));
        }else {
            mTvEmpty.setText(getResources().getString(R.string.select_building_empty));
        }
        // A null or empty response only hides the list. allList and the adapter keep their
        // previous rows.
        if (infoListResponse != null && infoListResponse.getBuildingInfoList() != null && infoListResponse.getBuildingInfoList().size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            allList.clear();
            allList.addAll(infoListResponse.getBuildingInfoList());
            refreshAdapter();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshPage() {
        // Each reload uses the region and source type taken from the arguments.
        presenter.loadBuildingInfo(mRegionId,sourceType);
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dialogs are cleared and the bus subscription removed before the base class tears down.
        clearDialogs();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyRoomSuccessEvent event) {
        // Only source type 3 sets the flag. Its effect shows up on the next load's empty text.
        if (INTENT_SOURCE_EMPLOYEE_MODIFY == sourceType){
            showModifyHint = true;
        }
    }
}
