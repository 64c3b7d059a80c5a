/*
 * Unit selection step of a breadcrumb flow: it loads the units of one building through the
 * presenter, shows them in a list whose layout manager disables vertical scrolling, and on a click
 * hands the unit and its ids to the breadcrumb listener. It registers with the event bus in
 * onQdCreated and unregisters in onDestroy; a ModifyRoomSuccessEvent received while the source
 * type is 3 switches a later empty result to the no-dispatch text.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.presenter.contract.UnitInfoPresenter;
import com.taldabex.guanjia.presenter.contract.UnitInfoView;
import com.taldabex.guanjia.mine.presenter.UnitListPresenter;
import com.taldabex.guanjia.mine.adapter.SelectUnitAdapter;
import com.taldabex.guanjia.mine.bean.ModifyRoomSuccessEvent;
import com.taldabex.guanjia.mine.bean.SelectUnitListInfo;
import com.taldabex.guanjia.mine.bean.SelectUnitListResp;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUnitFragment extends BreadCrumbsFragment<UnitInfoView, UnitInfoPresenter> implements UnitInfoView {

    public static final String INTENT_REGION_ID = "intent_region_id";
    public static final String INTENT_BUILDING_ID = "intent_building_id";
    public static final String INTENT_TYPE_SOURCE = "intent_type_source";

    private RecyclerView mRecyclerView;
    private TextView mTvNoData;

    private String mRegionId;
    private String mBuildingId;
    private int sourceType;
    private int requestType = 1;
    private SelectUnitAdapter selectUnitAdapter;
    /**
     * Set only by onEvent and read only when a load returns no units.
     */
    private boolean showModifyHint;
    /**
     * 是否是修改我的别墅
     */
    private boolean isModifyMyBuilding;

    public static SelectUnitFragment newInstance(String regionId, String buildingId, int sourceType) {
        SelectUnitFragment fragment = new SelectUnitFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_REGION_ID, regionId);
        bundle.putString(INTENT_BUILDING_ID, buildingId);
        bundle.putInt(INTENT_TYPE_SOURCE, sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getUnitInfoListSuccess(SelectUnitListResp unitListInfo) {
        // A null response, a null list and an empty list all show the empty text instead of the
        // list.
        if (unitListInfo != null && unitListInfo.getUnitInfoList() != null && !unitListInfo.getUnitInfoList().isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
            selectUnitAdapter.setList(unitListInfo.getUnitInfoList());
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
            if (showModifyHint) {
                mTvNoData.setText(getResources().getString(R.string.select_unit_no_dispatch));
            } else {
                mTvNoData.setText(getResources().getString(R.string.select_unit_empty));
            }
        }
    }

    @Override
    public void getUnitInfoListFailure(ApiException exception) {
        if (exception != null) {
            showErrorCommonToast(exception.getMessage());
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_select_unit;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy, so events are received for the
        // whole life of the fragment.
        EventBusManager.getInstance().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRegionId = bundle.getString("intent_region_id");
            mBuildingId = bundle.getString("intent_building_id");
            sourceType = bundle.getInt("intent_type_source", 1);
        }
        // Source 3 loads with request type 2 and every other source with 1, the same mapping the
        // room step uses.
        if (3 == sourceType) {
            requestType = 2;
        } else {
            requestType = 1;
        }
        // Any source other than 1 or 2 sets the flag passed to the adapter, e.g. 3, or 0 when
        // there are no arguments at all.
        if (1 != sourceType && 2 != sourceType) {
            isModifyMyBuilding = true;
        } else {
            isModifyMyBuilding = false;
        }
    }

    @Override
    protected void onProcess() {
        selectUnitAdapter = new SelectUnitAdapter(mContext,isModifyMyBuilding);
        selectUnitAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                SelectUnitListInfo data = selectUnitAdapter.getList().get(position);
                // Nothing happens without a breadcrumb listener or when the clicked entry is null.
                if (getOnBreadCrumbAddListener() != null) {
                    if (data == null) {
                        return;
                    }
                    // All values go in as strings, so sourceType is converted with String.valueOf;
                    // content and unit both carry the unit, and buildingId comes from the clicked
                    // item rather than from mBuildingId.
                    Map<String, String> bundle = new HashMap<>();
                    bundle.put("content", data.getUnit());
                    bundle.put("regionId", mRegionId);
                    bundle.put("buildingId", data.getBuildingId());
                    bundle.put("unit", data.getUnit());
                    bundle.put("sourceType", String.valueOf(sourceType));
                    getOnBreadCrumbAddListener().onBreadCrumbAdded(bundle);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(selectUnitAdapter);
        refreshPage();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void refreshPage() {
        // Only the building id and request type go to the presenter; results arrive in
        // getUnitInfoListSuccess or getUnitInfoListFailure.
        presenter.loadUnitInfo(mBuildingId, requestType);
    }

    @Override
    public UnitInfoPresenter createPresenter() {
        return new UnitListPresenter();
    }

    @Override
    public UnitInfoView createView() {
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        clearDialogs();
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyRoomSuccessEvent event) {
        // This only sets the flag and does not reload, so the new text appears the next time a
        // load returns no units.
        if (3 == sourceType){
            showModifyHint = true;
        }
    }
}
