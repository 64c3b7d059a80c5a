/*
 * Lists the rooms bound to one member, flattening per-region groups into a single list. The member
 * id and mobile come from the fragment arguments, read in onQdCreated. onProcess attaches the
 * adapter, creates roomList and sends the first request. The success callback appends each room,
 * stamped with its region name, and hands the list to the adapter. onRefresh, called from outside,
 * empties the list and requests it again.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.mine.adapter.HouseListAdapter;
import com.taldabex.guanjia.mine.bean.RegionRoomVoBean;
import com.taldabex.guanjia.mine.bean.RoomMemberBindBean;
import com.taldabex.guanjia.mine.bean.RoomMemberBindResponse;
import com.taldabex.guanjia.presenter.contract.RoomMemberPresenter;
import com.taldabex.guanjia.presenter.contract.RoomMemberTaskView;
import com.taldabex.guanjia.mine.presenter.MemberRoomTaskModel;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.ArrayList;
import java.util.List;

public class ProprietorHouseFragment extends NewGJBaseFragment<RoomMemberTaskView,RoomMemberPresenter> implements RoomMemberTaskView {

    private RecyclerView mProprietorHouseList;
    private HouseListAdapter mProprietorHouseAdapter;
    private List<RoomMemberBindBean> roomList;
    private String memberId;
    private String memberMobile;
    /**
     * Argument keys read in onQdCreated. If the arguments or a key are missing, the id or mobile
     * stay null and are still passed to the presenter.
     */
    public final static String MEMBER_ID = "member_id";
    public final static String MEMBER_MOBILE = "member_mobile";

    @Override
    public void getMemberRoomTaskListFailure(String msg) {

    }

    @Override
    public void getMemberRoomTaskListSuccess(RoomMemberBindResponse data) {
        // Rooms are appended without clearing roomList first; onRefresh does the clearing before
        // it reloads. Null or empty data leaves the adapter as it was. Null regions and regions
        // with no bound rooms are skipped, and each kept room gets its region's name copied onto
        // it.
        if (data != null && data.getRegionRoomVoList() != null && !data.getRegionRoomVoList().isEmpty()) {
            for (RegionRoomVoBean regionRoomVoBean : data.getRegionRoomVoList()) {
                if (regionRoomVoBean != null && regionRoomVoBean.getRoomMemberBindList() != null && !regionRoomVoBean.getRoomMemberBindList().isEmpty()) {
                    for (RoomMemberBindBean roomMemberBindBean : regionRoomVoBean.getRoomMemberBindList()) {
                        roomMemberBindBean.setRegionName(regionRoomVoBean.getRegionName());
                        roomList.add(roomMemberBindBean);
                    }
                }
            }
            mProprietorHouseAdapter.setList(roomList);
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_proprietor_house;
    }

    @Override
    protected void initView() {
        mProprietorHouseList = (RecyclerView) findViewById(R.id.proprietor_house_list);
        mProprietorHouseList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onProcess() {
        mProprietorHouseAdapter = new HouseListAdapter(mContext);
        mProprietorHouseList.setAdapter(mProprietorHouseAdapter);
        // roomList is created here, so onRefresh and the success callback depend on onProcess
        // having run.
        roomList = new ArrayList<>();
        presenter.loadRoomMemberTasks(memberMobile,memberId,1);
        mProprietorHouseAdapter.setOnItemClickListener(new GJBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                QDAnalysisManager.getInstance().onEvent("event_Clientfile_HouseClick");
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberId = bundle.getString(MEMBER_ID);
            memberMobile = bundle.getString(MEMBER_MOBILE);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public RoomMemberPresenter createPresenter() {
        return new MemberRoomTaskModel();
    }

    @Override
    public RoomMemberTaskView createView() {
        return this;
    }

    /**
     * The adapter gets the emptied list at once, so old rooms disappear while the request is in
     * flight.
     */
    public void onRefresh() {
        roomList.clear();
        mProprietorHouseAdapter.setList(roomList);
        presenter.loadRoomMemberTasks(memberMobile,memberId,1);
    }
}
