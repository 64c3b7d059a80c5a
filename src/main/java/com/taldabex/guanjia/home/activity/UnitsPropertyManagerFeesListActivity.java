/*
 * Shows fee statistics for the units of one building, using a StatisticsDataRequest passed in the
 * launching intent under "data". onProcess asks the presenter for unit fees, and the
 * RoomUnitDataView callbacks turn each response into a header row plus data rows for
 * ManagerFeesAdapter. When exactly one unit comes back and the user's account tag is not 7, the
 * screen moves straight to that unit's rooms: isOnlyOneUnit is set, the request is narrowed to the
 * unit, and room fees are fetched. From then on that flag steers refresh, item clicks and
 * analytics page names. Failures hide the list and show one of two placeholder views.
 */
package com.taldabex.guanjia.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.adapter.ManagerFeesAdapter;
import com.taldabex.guanjia.home.bean.PropertyFeesHeaderBean;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesBean;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesResponse;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.presenter.BasePropertyFeesPresenter;
import com.taldabex.guanjia.presenter.PropertyFeesPresenter;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.guanjia.view.RoomUnitDataView;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own RoomUnitDataView, so the presenter built in createPresenter reports its results
 * back to the callbacks below.
 */
public class UnitsPropertyManagerFeesListActivity extends NewGJBaseActivity<RoomUnitDataView, BasePropertyFeesPresenter> implements RoomUnitDataView {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private SmartRefreshLayout mSrlRefresh;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager llm;
    private ManagerFeesAdapter mAdapter;
    private RelativeLayout rlParent;
    private View mErrorView;
    private View mNetworkErrorView;
    /**
     * Read from the intent and changed in place by setUint, so later room requests and the rooms
     * screen carry the chosen unit name.
     */
    private StatisticsDataRequest requestParam;
    /**
     * Stays false until getUnitDataSuccess sees a single unit for a user whose account tag is not
     * 7; once it is true, refresh reloads rooms instead of units.
     */
    private boolean isOnlyOneUnit;
    /**
     * Read once here for the click checks and row logic; onPause and onResume fetch a fresh copy
     * instead.
     */
    private UserInfoBean userInfo;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_building_manager_fees_list);
        if (getIntent() != null) {
            requestParam = (StatisticsDataRequest) getIntent().getSerializableExtra("data");
            // A missing "data" extra finishes the activity; when getIntent returns null the check
            // is skipped entirely.
            if (requestParam == null) {
                finish();
            }
        }
        userInfo = UserInfoUtils.getInstance().getUserInfo();
        // The adapter starts with no rows; getUnitDataSuccess later sets view mode 2 or 3
        // depending on how many units arrive.
        mAdapter = new ManagerFeesAdapter(this, 2, new ArrayList<>());
    }

    @Override
    protected void onProcess() {
        // The loading dialog started here is dismissed by clearDialogs in the unit success and
        // failure callbacks.
        showLoading();
        presenter.getUnitFees(requestParam);
    }

    @Override
    public BasePropertyFeesPresenter createPresenter() {
        return new PropertyFeesPresenter();
    }

    @Override
    public RoomUnitDataView createView() {
        return this;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mRecyclerView = findViewById(R.id.recycler_view);
        rlParent = findViewById(R.id.rl_parent);
        initPlaceholderViews();
    }

    private void initPlaceholderViews() {
        // Both placeholders share this listener, so a tap on either one reruns getUnitFees and
        // passes through the single-unit check in getUnitDataSuccess again.
        View.OnClickListener refreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getUnitFees(requestParam);
            }
        };
        mErrorView = PlaceholderViews.createDefaultErrorView(mContext, refreshListener);
        mErrorView.setVisibility(View.GONE);
        // Each placeholder fills the parent and starts hidden; the failure callbacks show one of
        // them in place of the list.
        rlParent.addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mNetworkErrorView = PlaceholderViews.createNetworkErrorView(mContext, refreshListener);
        mNetworkErrorView.setVisibility(View.GONE);
        rlParent.addView(mNetworkErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setListener() {
        //返回
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The building name is the first title; it is replaced by the unit name when only one unit
        // is returned.
        mTvTitle.setText(requestParam.getBuildingName());
        mSrlRefresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSrlRefresh.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        // Only pull-to-refresh is enabled. Load-more and auto load-more are off, so onLoadMore is
        // left empty.
        mSrlRefresh.setEnableAutoLoadMore(false);
        mSrlRefresh.setEnableRefresh(true);
        mSrlRefresh.setEnableLoadMore(false);
        mSrlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh follows the current level: room fees once the screen has moved into a
                // single unit, otherwise unit fees.
                if (isOnlyOneUnit) {
                    presenter.getRoomFees(requestParam);
                } else {
                    presenter.getUnitFees(requestParam);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
        llm = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(new ManagerFeesAdapter.OnItemClickListener() {
            @Override
            public void onClick(PropertyManagerFeesBean bean) {
                // Clicks do nothing for account tag 7, or when the user, bean or request is
                // missing.
                if (userInfo != null && userInfo.getHkAccountTag() != 7 && bean != null && requestParam != null) {
                    addClickBuriedPoint(bean);
                    // At room level a click opens the house record using the bean's data id, room
                    // id and name. At unit level it writes the unit name into the shared request
                    // and opens the rooms list with it.
                    if (isOnlyOneUnit) {
                        //只有一个房间
                        ActivityNavigator.startHouseArchives((Context) mContext, bean.getDataId(), bean.getBossRoomId(), bean.getDataName());
                    } else {
                        //多个单元
                        requestParam.setUint(bean.getDataName());
                        ActivityNavigator.startRoomsFeesList(mContext, requestParam);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page that matches the current level; at unit level, account tag 7 gets its own
        // page name.
        if (isOnlyOneUnit) {
            QDAnalysisManager.getInstance().onPageEnd("Propertyfee_Buildinglist_Unitlist_houselist");
        } else {
            UserInfoBean userInfo = UserInfoUtils.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getHkAccountTag() == 7) {
                QDAnalysisManager.getInstance().onPageEnd("ManagementDataPropertyfee_Building_Unitlist");
            } else {
                QDAnalysisManager.getInstance().onPageEnd("Propertyfee_Buildinglist_Unitlist");
            }
        }
    }

    /**
     * 点击事件埋点
     *
     * @param bean
     */
    private void addClickBuriedPoint(PropertyManagerFeesBean bean) {
        // Returns without sending an event if any input is missing. Account tag 7 also sends no
        // event, which matches the click listener's guard.
        if (bean == null || requestParam == null || userInfo == null) {
            return;
        }
        int tag = userInfo.getHkAccountTag();
        if (tag != 7) {
            if (isOnlyOneUnit) {
                QDAnalysisManager.getInstance().onEvent("event_Propertyfee_Buildinglist_Unitlist_houseClick");
            } else {
                QDAnalysisManager.getInstance().onEvent("event_Propertyfee_Buildinglist_UnitlistClick");
            }
        }
    }

    @Override
    public void getUnitDataSuccess(PropertyManagerFeesResponse result) {
        // Dismisses the loading dialog from onProcess, ends any pull-to-refresh, and hides both
        // placeholders before rows are rebuilt.
        clearDialogs();
        mSrlRefresh.finishRefresh();
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mNetworkErrorView.setVisibility(View.GONE);
        // A null result leaves the adapter's previous rows in place.
        if (result != null) {
            // When a result exists, the list starts with a header row of view type 1, built from
            // the response's description, date, payment rate and title.
            List<PropertyManagerFeesBean> list = new ArrayList<>();
            //头部
            PropertyManagerFeesBean head = new PropertyManagerFeesBean();
            PropertyFeesHeaderBean headerBean = new PropertyFeesHeaderBean();
            headerBean.setBuildingList(false);
            headerBean.setDescription(result.getDescription());
            headerBean.setDateDesc(result.getDateDesc());
            headerBean.setPaymentRate(result.getPaymentRate());
            headerBean.setTitle(result.getTitle());
            head.setHeaderBean(headerBean);
            head.setViewType(1);
            list.add(head);

            List<PropertyManagerFeesBean> cellArray = result.getPaymentStatisticsVoList();
            //cell
            if (CollectionUtils.isEmpty(cellArray)) {
                PropertyManagerFeesBean cellBean = new PropertyManagerFeesBean();
                cellBean.setViewType(2);
                list.add(cellBean);
                mAdapter.setList(list);
            } else {
                // A single unit is listed as a unit row only for account tag 7. For any other user
                // the screen moves into that unit's rooms without waiting for a click.
                if (cellArray.size() == 1) {
                    //只有一个单元
                    if (userInfo != null && userInfo.getHkAccountTag() == 7) {
                        isOnlyOneUnit = false;
                        mAdapter.setViewMode(2);
                        for (PropertyManagerFeesBean item : cellArray) {
                            if (item != null) {
                                item.setViewType(0);
                            }
                        }
                        list.addAll(cellArray);
                        mAdapter.setList(list);
                    } else {
                        // Set before the room request, so refresh, clicks and page names switch to
                        // room level. View mode 3 is the adapter mode used for room rows.
                        isOnlyOneUnit = true;
                        mAdapter.setViewMode(3);
                        PropertyManagerFeesBean bean = cellArray.get(0);
                        if (bean != null && requestParam != null) {
                            // The request is narrowed to this unit before getRoomFees, so the
                            // returned rooms belong to it, and the title shows the unit name.
                            requestParam.setUint(bean.getDataName());
                            mTvTitle.setText(bean.getDataName());
                        }
                        // The adapter is not filled on this path; getRoomDataSuccess sets the rows
                        // when the rooms arrive.
                        presenter.getRoomFees(requestParam);
                    }
                } else {
                    //多个单元
                    isOnlyOneUnit = false;
                    mAdapter.setViewMode(2);
                    // Non-null data rows are marked type 0 so the adapter draws them as cells
                    // rather than as the header or the empty row. For example, three units give
                    // four rows: the header plus three cells.
                    for (PropertyManagerFeesBean item : cellArray) {
                        if (item != null) {
                            item.setViewType(0);
                        }
                    }
                    list.addAll(cellArray);
                    mAdapter.setList(list);
                }
            }
        }
    }

    @Override
    public void getUnitDataFailure(ApiException e) {
        clearDialogs();
        mSrlRefresh.finishRefresh();
        if (e != null) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
            mRecyclerView.setVisibility(View.GONE);
            // Code 1009 shows the network placeholder; any other code shows the general error
            // view. With a null exception, only the refresh is stopped.
            if (e.getCode() == 1009) {
                mErrorView.setVisibility(View.GONE);
                mNetworkErrorView.setVisibility(View.VISIBLE);
            } else {
                mErrorView.setVisibility(View.VISIBLE);
                mNetworkErrorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getRoomDataSuccess(PropertyManagerFeesResponse result) {
        mSrlRefresh.finishRefresh();
        // Rows are built the same way as for units, but every room is listed whatever the count,
        // so no further drill-down happens here.
        if (result != null) {
            List<PropertyManagerFeesBean> list = new ArrayList<>();
            //头部
            PropertyManagerFeesBean head = new PropertyManagerFeesBean();
            PropertyFeesHeaderBean headerBean = new PropertyFeesHeaderBean();
            headerBean.setBuildingList(false);
            headerBean.setDescription(result.getDescription());
            headerBean.setDateDesc(result.getDateDesc());
            headerBean.setPaymentRate(result.getPaymentRate());
            headerBean.setTitle(result.getTitle());
            head.setHeaderBean(headerBean);
            head.setViewType(1);
            list.add(head);

            List<PropertyManagerFeesBean> cellArray = result.getPaymentStatisticsVoList();
            //cell
            if (CollectionUtils.isEmpty(cellArray)) {
                PropertyManagerFeesBean cellBean = new PropertyManagerFeesBean();
                cellBean.setViewType(2);
                list.add(cellBean);
            } else {
                for (PropertyManagerFeesBean item : cellArray) {
                    if (item != null) {
                        item.setViewType(0);
                    }
                }
                list.addAll(cellArray);
            }
            // Called on both branches, so even an empty room list replaces the unit rows shown
            // before.
            mAdapter.setList(list);
        }
    }

    @Override
    public void getRoomDataFailure(ApiException e) {
        mSrlRefresh.finishRefresh();
        if (e != null) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
            mRecyclerView.setVisibility(View.GONE);
            // Room failures use the same split as unit failures: code 1009 shows the network
            // placeholder, and any other code shows the general error view.
            if (e.getCode() == 1009) {
                mErrorView.setVisibility(View.GONE);
                mNetworkErrorView.setVisibility(View.VISIBLE);
            } else {
                mErrorView.setVisibility(View.VISIBLE);
                mNetworkErrorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume isOnlyOneUnit is still false, so a unit page starts. Resumes after
        // the screen has moved into rooms start the house-list page.
        if (isOnlyOneUnit) {
            QDAnalysisManager.getInstance().onPageStart("Propertyfee_Buildinglist_Unitlist_houselist");
        } else {
            UserInfoBean userInfo = UserInfoUtils.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getHkAccountTag() == 7) {
                QDAnalysisManager.getInstance().onPageStart("ManagementDataPropertyfee_Building_Unitlist");
            } else {
                QDAnalysisManager.getInstance().onPageStart("Propertyfee_Buildinglist_Unitlist");
            }
        }
    }
}
