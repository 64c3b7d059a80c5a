/*
 * Lists the buildings of one project, passed in through the intent, and opens a building's room
 * screen when a row is tapped. onQdCreated reads the project name and the serialized building
 * list, and the name becomes the title. onProcess wraps the list in a single MineProjectInfoBean
 * for BuildingListAdapter. Refresh and load-more are disabled and the list's own vertical
 * scrolling is off, so the screen shows a fixed list.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.adapter.BuildingListAdapter;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.MineProjectInfoBean;
import com.taldabex.guanjia.presenter.contract.CommonView;
import com.taldabex.guanjia.mine.presenter.ProprietorInfoPresenter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShowBuildingActivity extends BaseTitleActivity<CommonView, ProprietorInfoPresenter> implements CommonView {
    /**
     * Intent extra keys: BUILDING_LIST carries a serializable List<BuildingInfoBean>, and
     * PROJECT_NAME carries the title string.
     */
    public static final String BUILDING_LIST = "BUILDING_LIST";
    public static final String PROJECT_NAME = "PROJECT_NAME";
    private RecyclerView mRvShowBuilding;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView mNoMoreData;
    private TextView mNodata;
    private BuildingListAdapter mineProjectInfoAdapter;
    /**
     * onProcess adds one wrapper here, and the click handler reads only index 0.
     */
    List<MineProjectInfoBean> projectInfoBeanList = new ArrayList<>();
    private String mProjectName;
    private List<BuildingInfoBean> buildingInfoAllList;

    @Override
    public ProprietorInfoPresenter createPresenter() {
        return new ProprietorInfoPresenter();
    }

    @Override
    public CommonView createView() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return mProjectName;
    }

    @Override
    protected void initView() {
        mRvShowBuilding = (RecyclerView) findViewById(R.id.rv_show_room);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);
        mNodata = (TextView) findViewById(R.id.proprietor_no_room_dispatch);
        // Both pull-to-refresh and load-more are off, since the list comes from the intent and
        // nothing here reloads it.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onProcess() {
        MineProjectInfoBean mineProjectInfoBean = new MineProjectInfoBean();
        mineProjectInfoBean.setBuildingInfoList(buildingInfoAllList);
        projectInfoBeanList.add(mineProjectInfoBean);
        mineProjectInfoAdapter = new BuildingListAdapter(mContext, projectInfoBeanList, 30);
        mRvShowBuilding.setAdapter(mineProjectInfoAdapter);
        mineProjectInfoAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // position indexes the building list inside the wrapper at index 0, giving the
                // name and id passed to the room screen.
                ActivityNavigator.startShowRoom(mContext, projectInfoBeanList.get(0).getBuildingInfoList().get(position).getBuildingName(), projectInfoBeanList.get(0).getBuildingInfoList().get(position).getBuildingId());
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mProjectName = getIntent().getStringExtra(PROJECT_NAME);
        // Unchecked cast: the caller must put a serializable List<BuildingInfoBean> under
        // BUILDING_LIST. A missing extra gives null.
        buildingInfoAllList = (List<BuildingInfoBean>) getIntent().getSerializableExtra(BUILDING_LIST);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        // Returning false from canScrollVertically keeps the RecyclerView from scrolling
        // vertically on its own.
        mRvShowBuilding.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    @Override
    protected int getQdContentView() {
        return R.layout.activity_show_building;
    }
}
