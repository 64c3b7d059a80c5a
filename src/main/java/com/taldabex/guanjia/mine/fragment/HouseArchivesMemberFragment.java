/*
 * Shows a fixed, non-scrolling list of houses for one member, taken from the fragment arguments
 * rather than loaded from the network. onQdCreated reads the list from the arguments, initView
 * finds the views and turns off refresh and load-more, and onProcess either builds the adapter and
 * click handling or shows the empty text. Clicking a row opens the proprietor info screen for that
 * row's member and person and logs an analysis event. onRefresh can later swap in a new list, but
 * only once the adapter exists.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.adapter.HouseArchivesMemberAdapter;
import com.taldabex.guanjia.mine.bean.HouseArchivesMemberBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.fragment.NewBaseFragment;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋档案-成员信息-房屋列表
 */

public class HouseArchivesMemberFragment extends NewBaseFragment {
    /**
     * Argument keys under which callers pass the member id and mobile number; the room list itself
     * is read under a separate literal key.
     */
    public static final String MEMBER_ID = "member_id";//成员id
    public static final String MEMBER_MOBILE = "member_mobile";//成员手机号
    /**
     * Null when the fragment has no arguments or the list key is absent; onProcess treats null and
     * empty alike.
     */
    private ArrayList<HouseArchivesMemberBean.MemberInfoListBean> roomList;
    private String memberId;
    private String memberMobile;
    private SmartRefreshLayout mProprietorPaymentRefresh;
    private TextView mNoMoreData;
    private RecyclerView mProprietorHouseList;
    private HouseArchivesMemberAdapter mProprietorHouseAdapter;
    private TextView mEmptyTv;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_house_archives_member;
    }

    @Override
    protected void onProcess() {
        // The adapter is created only here and only for a non-empty list, so with an empty start
        // it stays null and onRefresh later has no effect.
        if (roomList != null && !roomList.isEmpty()) {
            mProprietorHouseAdapter = new HouseArchivesMemberAdapter(mContext, roomList);
            mProprietorHouseList.setAdapter(mProprietorHouseAdapter);
            mProprietorHouseAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                    // Checks the position against the list the fragment currently holds, which
                    // onRefresh may have replaced, so a stale position cannot index past its end.
                    if (roomList != null && roomList.size() > 0 && position < roomList.size()) {
                        ActivityNavigator.startProprietorInfoWithPerson(mContext,
                                roomList.get(position).getMemberId(),
                                roomList.get(position).getPersonId(),
                                roomList.get(position).getPersonMobile());
                        QDAnalysisManager.getInstance().onEvent("event_Clientfile_HouseClick");
                    }
                }
            });
            // The whole list is already present, so the no-more-data footer is shown right away.
            mNoMoreData.setVisibility(View.VISIBLE);
        } else {
            // With no rooms the list is hidden and only the empty text shows.
            mProprietorHouseList.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getString(MEMBER_ID);
            memberMobile = bundle.getString(MEMBER_MOBILE);
            roomList = bundle.getParcelableArrayList("member_info_list");
        }
    }

    @Override
    protected void initView() {
        mProprietorPaymentRefresh = (SmartRefreshLayout) findViewById(R.id.proprietor_reported_refresh);
        // The refresh layout has pull-to-refresh and both load-more modes turned off, so it acts
        // only as a container here.
        mProprietorPaymentRefresh.setEnableRefresh(false);
        mProprietorPaymentRefresh.setEnableAutoLoadMore(false);
        mProprietorPaymentRefresh.setEnableLoadMore(false);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);
        mProprietorHouseList = (RecyclerView) findViewById(R.id.proprietor_house_list);
        mProprietorHouseList.setLayoutManager(new LinearLayoutManager(mContext));
        mEmptyTv = (TextView) findViewById(R.id.proprietor_payment_empty);
    }

    @Override
    protected void setListener() {
        // Replaces the layout manager set in initView with one that refuses vertical scrolling;
        // whichever of the two methods runs later decides which manager the list uses.
        mProprietorHouseList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    public void onRefresh(List<HouseArchivesMemberBean.MemberInfoListBean> roomList) {
        // Null or empty lists are ignored, so the current rows stay, and nothing happens before
        // onProcess has created the adapter.
        if (roomList != null && roomList.size() > 0 && mProprietorHouseAdapter != null) {
            // The fragment keeps its own copy for click lookups, while the adapter receives the
            // caller's list itself, so later changes the caller makes to that list reach the
            // adapter but not this copy.
            this.roomList = new ArrayList<>(roomList);
            mProprietorHouseAdapter.setList(roomList);
        }
    }


}
