/*
 * Lets the user pick buildings of one community, and rooms inside a checked building, as filters
 * for a job screen. The community comes from the fragment arguments. getData requests that
 * community's data, initDate parses it, and initListData keeps only the matching community's
 * buildings, rechecking any already held in JobScreenActivity.mBuildInfos. Checking a building
 * loads its rooms into the lower list, and room taps and the all option edit
 * JobScreenActivity.mRoomInfos. These static lists of JobScreenActivity are the shared selection
 * state, and an INIT_BTN event clears them along with this view's flags.
 */
package com.calsalia.property.business.jobscreen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.jobscreen.activity.JobScreenActivity;
import com.calsalia.property.business.jobscreen.adapter.HomeAdapter;
import com.calsalia.property.business.jobscreen.adapter.BuildListAdapter;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity;
import com.calsalia.property.communityholder.CommunityStore;
import com.calsalia.property.communityapi.CommunityApi;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 楼栋选择
 */
public class SelectFloorFragment extends QdBaseFragment implements View.OnClickListener, HomeAdapter.RoomCallback {

    public static final String TAG = "SelectFloorFragment";
    private TextView tv_selected_community;
    private LinearLayout ll_back_community;

    /**
     * Building list in multiple-choice mode; onItemClick reads its checked state, not the entity
     * flags, to decide whether a tap checked or unchecked a building.
     */
    private ListView mListView;

    /**
     * 楼栋数据
     */
    private List<BuildListEntity> mList = new ArrayList<>();
    /**
     * 楼栋适配器
     */
    private BuildListAdapter checkFloorAdapter;

    /**
     * 房屋数据
     */
    private List<RoomListEntity> mRoomList = new ArrayList<>();
    /**
     * 房屋适配器
     */
    private HomeAdapter homeAdapter;

    /**
     * 房屋容器
     */
    private LinearLayout ll_roomlist_container;

    /**
     * The all-rooms option. It is shown selected when a building is opened or when it is clicked,
     * and any room tap in callRoomBackPos clears it.
     */
    private TextView tv_alllist;

    private ListView mRoomListView;

    private BuildListEntity buildEntity;
    private TextView tv_empty_view;


    /**
     * 被选中房屋
     */
    private List<RoomListEntity> mRoomListItem = new ArrayList<>();

    /**
     * Toggles one room of the open building. The flag is read before it is flipped. A room whose
     * flag is true is added to JobScreenActivity.mRoomInfos and becomes false, and one whose flag
     * is false is removed and becomes true, so false marks a room that is in the shared list. For
     * example, tapping a freshly loaded room (flag true from getDataRoom) adds it and leaves the
     * flag false, and tapping it again removes it.
     */
    @Override
    public void callRoomBackPos(int position) {
        tv_alllist.setSelected(false);
        RoomListEntity roomListEntity = mRoomList.get(position);
        if (roomListEntity.isSelscted()) {
            JobScreenActivity.mRoomInfos.add(roomListEntity);
        } else {
            JobScreenActivity.mRoomInfos.remove(roomListEntity);
        }
        mRoomList.get(position).setSelscted(!mRoomList.get(position).isSelscted());
        homeAdapter.notifyDataSetChanged();

    }


    /**
     * Rebuilds mRoomList in place from the building's rooms. Each room flag is reset to true and
     * stamped with the building id, which onItemClick later matches to drop this building's rooms
     * from JobScreenActivity.mRoomInfos when the building is unchecked. The entries are the
     * building's own room objects, so flag changes made through mRoomList also change the
     * building's room list.
     */
    private void getDataRoom(BuildListEntity buildEntity) {
        mRoomList.clear();
        for (int i = 0; i < buildEntity.getRoomList().size(); i++) {
            buildEntity.getRoomList().get(i).setSelscted(true);
            buildEntity.getRoomList().get(i).setBuildId(buildEntity.getBuildId());

            mRoomList.add(buildEntity.getRoomList().get(i));
        }
        homeAdapter.notifyDataSetChanged();
    }

    private Bundle mBundle;
    private ReportPBean customerBean;

    /**
     * Parses the community response with fastjson. A non-zero code shows the failure toast, and a
     * missing or empty community list returns quietly; in both cases mList and the views keep
     * their previous contents.
     */
    private void initDate(String result) {
        CrmCommunityDataBean entity = JSON.parseObject(result, CrmCommunityDataBean.class);
        if (entity.getCode() != 0) {
            showToast(R.string.http_failure);
            return;
        }

        new BeanUtils(getActivity()).handleQdpCode(entity.getData());
        List<CommunitysEntity> communitys = entity.getData().getCommunitys();
        if (communitys == null || communitys.isEmpty()) {
            return;
        }
        initListData(communitys);
    }

    /**
     * Fills mList in place with the buildings of every community whose id equals the one from the
     * arguments. Each building is then stamped with that community's name and id and unflagged, so
     * only the later match against saved buildings decides the flags. Buildings whose buildId
     * matches one in JobScreenActivity.mBuildInfos are rechecked in the ListView, and saveData
     * sets their flags. For example, with saved builds B2 and B5 and mList [B1, B2, B3], only
     * position 1 is checked and flagged.
     */
    private void initListData(List<CommunitysEntity> communitys) {
        mList.clear();
        String communityid = customerBean.getCommunityid();
        for (int i = 0; i < communitys.size(); i++) {
            CommunitysEntity communitysEntity = communitys.get(i);
            if (communityid.equals(communitysEntity.getCommunityId())) {
                List<BuildListEntity> buildList = communitysEntity.getBuildList();
                for (int j = 0; j < buildList.size(); j++) {
                    BuildListEntity buildListEntity = buildList.get(j);
                    mList.add(buildListEntity);
                }
            }
        }
        // An empty result shows the empty text in place of the building list.
        if (mList.size() == 0 || mList == null) {
            tv_empty_view.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            tv_empty_view.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCommunityName(customerBean.getCommunityname());
            mList.get(i).setCommunityId(customerBean.getCommunityid());
            mList.get(i).setSelscted(false);
        }

        if (JobScreenActivity.mBuildInfos.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0; j < JobScreenActivity.mBuildInfos.size(); j++) {
                    if (mList.get(i).getBuildId().equals(JobScreenActivity.mBuildInfos.get(j).getBuildId())) {
                        mListView.setItemChecked(i, true);
                    }

                }
            }
        }
        checkFloorAdapter.notifyDataSetChanged();
        saveData();
    }

    /**
     * 判断是否拥有小区
     */
    private boolean isSelfCommunity(String communityNickAndId) {
        // Gives true only when the id is non-empty and equals the community id of some region in
        // CommunityStore's region list; a null or empty region list gives false.
        if (TextUtils.isEmpty(communityNickAndId)) {
            return false;
        }
        List<CommunityInfo.DataBean.RegionlistBean> regionList = CommunityStore.getInstance().getRegionList();
        if (regionList == null || regionList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < regionList.size(); i++) {
            if (communityNickAndId.equals(regionList.get(i).getCommunityid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 楼栋列表数据回显
     */
    private void saveData() {
        // With no saved building there is nothing to restore. Otherwise every building whose
        // buildId equals a saved one gets its flag set, by scanning mList against each saved
        // entry.
        if (JobScreenActivity.mBuildInfos.size() == 0) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < JobScreenActivity.mBuildInfos.size(); j++) {

                if (mList.get(i).getBuildId().equals(JobScreenActivity.mBuildInfos.get(j).getBuildId())) {
                    mList.get(i).setSelscted(true);

                }
            }
        }

        checkFloorAdapter.notifyDataSetChanged();
    }

    /**
     * 房屋数据回显
     */
    private void saveRoomData() {
        // Marks rooms in mRoomList whose roomId is found in JobScreenActivity.mRoomInfos with flag
        // false, the same value callRoomBackPos leaves on a room it has added.
        if (JobScreenActivity.mRoomInfos.size() == 0) {
            return;
        }

        for (int i = 0; i < mRoomList.size(); i++) {
            for (int j = 0; j < JobScreenActivity.mRoomInfos.size(); j++) {

                if (mRoomList.get(i).getRoomId().equals(JobScreenActivity.mRoomInfos.get(j).getRoomId())) {
                    mRoomList.get(i).setSelscted(false);

                }
            }
        }


        homeAdapter.notifyDataSetChanged();

    }


    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_screen;
    }

    /**
     * Reads the community bean stored under the key "JobScreenActivity" in the arguments. initView
     * and initListData call methods on it without a null check, while getDataBuild returns early
     * when it is null.
     */
    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mBundle = getArguments();
        customerBean = mBundle.getParcelable("JobScreenActivity");
    }

    /**
     * Binds the views and creates both adapters over mList and mRoomList, which later code fills
     * in place before notifying. With CHOICE_MODE_MULTIPLE, a tap flips that row's checked state
     * before onItemClick runs.
     */
    @Override
    protected void initView() {
        ll_back_community = (LinearLayout) findViewById(R.id.ll_back_community);
        if (ll_back_community != null) {
            ll_back_community.setVisibility(View.VISIBLE);
            ll_back_community.setOnClickListener(this);
        }

        tv_selected_community = (TextView) findViewById(R.id.tv_selected_community);
        tv_selected_community.setText(customerBean.getCommunityname());

        mListView = (ListView) findViewById(R.id.fragment_screen_list);

        ll_roomlist_container = (LinearLayout) findViewById(R.id.ll_roomlist_container);
        tv_alllist = (TextView) findViewById(R.id.tv_alllist);
        tv_empty_view = (TextView) findViewById(R.id.tv_empty_view);
        if (tv_alllist != null) {

            // The all-rooms option starts selected because no room has been picked yet.
            tv_alllist.setSelected(true);
        }
        mRoomListView = (ListView) findViewById(R.id.fragment_screen_list_home);
        //楼栋适配器
        checkFloorAdapter = new BuildListAdapter(mContext, mList, mListView);

        if (mListView != null) {
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            mListView.setAdapter(checkFloorAdapter);

        }


        homeAdapter = new HomeAdapter(mContext, mRoomList, this);
        if (mRoomListView != null) {
            mRoomListView.setAdapter(homeAdapter);

        }
    }

    @Override
    protected void getData() {
        getDataBuild();
    }

    /**
     * Sends a tracking point, then requests the community's data using the id from the arguments.
     * The progress dialog opens on start. It closes after initDate has handled a success, or on
     * failure, where the error message is shown.
     */
    public void getDataBuild() {
        if (null == customerBean) {
            return;
        }
        String communityId = customerBean.getCommunityid();
        //埋点
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.syncDataByCommunityPath, "筛选-同步基础数据",
                ReportBusinessType.CRM.name());
        CommunityApi.getInstance().requestCommunityRoles(communityId, 0,
                new HttpRequestAbstractCallBack() {

                    @Override
                    public void onSuccessCallBack(String result) {
                        initDate(result);
                        dialogOff();
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onFailureCallBack(HttpException e, String errorMsg) {
                        dialogOff();
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    protected void setListener() {
        tv_alllist.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // When this runs, the ListView has already toggled the row, so isItemChecked gives the
            // new state. The last_select mark is cleared on every building and set again only on a
            // building that was just checked.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setLast_select(false);
                }
                // Checking shows the room panel and posts CRM_SCREEN_LAYOUT with data1 1
                // (unchecking posts 2). It then loads the building's rooms with the all option
                // selected and adds the building to mBuildInfos.
                if (mListView.isItemChecked(position)) {
                    ll_roomlist_container.setVisibility(View.VISIBLE);
                    EventAction eventAction = new EventAction<>(EventType.CRM_SCREEN_LAYOUT);
                    eventAction.data1 = 1;
                    EventBus.getDefault().post(eventAction);
                    getDataRoom(mList.get(position));

                    tv_alllist.setSelected(true);

                    mList.get(position).setSelscted(true);
                    mList.get(position).setLast_select(true);
                    JobScreenActivity.mBuildInfos.add(mList.get(position));

                } else {
                    mList.get(position).setSelscted(false);
                    ll_roomlist_container.setVisibility(View.GONE);
                    EventAction eventAction = new EventAction<>(EventType.CRM_SCREEN_LAYOUT);
                    eventAction.data1 = 2;
                    EventBus.getDefault().post(eventAction);

                    // Rooms of this building are collected into a separate list and removed in one
                    // removeAll call, so mRoomInfos is not changed while it is walked by index.
                    // Matching uses the buildId that getDataRoom set on each room.
                    List<RoomListEntity> roomMoveList = new ArrayList<>();
                    if (JobScreenActivity.mRoomInfos.size() > 0) {
                        for (int j = 0; j < JobScreenActivity.mRoomInfos.size(); j++) {
                            LogUtil.d("build---" + JobScreenActivity.mRoomInfos.get(j).getBuildId());
                            LogUtil.d("build---" + mList.get(position).getBuildId());

                            if (JobScreenActivity.mRoomInfos.get(j).getBuildId().equals(mList.get(position).getBuildId())) {

                                roomMoveList.add(JobScreenActivity.mRoomInfos.get(j));
                            }
                        }
                        JobScreenActivity.mRoomInfos.removeAll(roomMoveList);
                    }

                    JobScreenActivity.mBuildInfos.remove(mList.get(position));
                }
                checkFloorAdapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            // Resets the whole screen. Buildings are unflagged and unchecked, the room panel is
            // hidden, room flags go back to true, and the three shared lists of JobScreenActivity
            // are cleared.
            case INIT_BTN:
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelscted(false);
                }
                JobScreenActivity.mBuildInfos.clear();
                mListView.clearChoices();
                ll_roomlist_container.setVisibility(View.GONE);
                checkFloorAdapter.notifyDataSetChanged();
                for (int i = 0; i < mRoomList.size(); i++) {
                    mRoomList.get(i).setSelscted(true);
                }
                JobScreenActivity.mRoomInfos.clear();
                homeAdapter.notifyDataSetChanged();
                JobScreenActivity.mlistCom.clear();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The back row posts BACK_COMMUNITY through EventBusManager, while the layout events in
        // onItemClick are posted through EventBus.getDefault().
        if (id == R.id.ll_back_community) {
            EventAction eventAction = new EventAction<>(EventType.BACK_COMMUNITY);
            EventBusManager.getInstance().post(eventAction);
        } else if (id == R.id.tv_alllist) {
            tv_alllist.setSelected(true);
            for (int j = 0; j < mRoomList.size(); j++) {
                mRoomList.get(j).setSelscted(true);
            }
            JobScreenActivity.mRoomInfos.removeAll(mRoomList);
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {

        // Starts page tracking in Baidu Mobile Statistics and Umeng under the class's simple name
        // and logs a Umeng event. onPause ends both pages with the same name, so each start has a
        // matching end.
        super.onResume();
        StatService.onPageStart(mContext, SelectFloorFragment.class.getSimpleName());
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_community_list");
        MobclickAgent.onPageStart(SelectFloorFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, SelectFloorFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(SelectFloorFragment.class.getSimpleName());
    }

}
