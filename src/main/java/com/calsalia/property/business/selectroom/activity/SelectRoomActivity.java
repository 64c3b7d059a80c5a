/*
 * Lets the user pick a room for a report record and pass the updated record on. The list comes
 * either from rooms already held by CommunityStore or from a community-data request through
 * CommunityApi. That response is filtered by community, building, public flag and an optional
 * keyword. The intent carries the ReportPBean under TAG, the keyword under TAG + "1", and bundle
 * extras such as "rooms", "isPublic" and "type". initView must run before getData, because getData
 * uses mLv and the request reads customerbean. A tap on a room fills in the record, then either
 * posts it as an event, chosen by "type", or opens SelectMasterActivity.
 */
package com.calsalia.property.business.selectroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.communityapi.CommunityApi;
import com.calsalia.property.communityholder.CommunityStore;
import com.calsalia.property.roomsearch.RoomSearchAdapter;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.business.selectmaster.activity.SelectMasterActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectRoomActivity extends QdBaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    public static final String TAG = "SelectRoomActivity";
    /**
     * Static handle to the latest created instance; onDestroy clears it only while it still refers
     * to the instance being destroyed.
     */
    public static SelectRoomActivity selectRoom;
    private ImageView mBack_title;
    private TextView mContent_title;
    private EditText mSearch_edit_title;
    private ImageView mSearch_btn_title;
    private TextView mCommunity_search_textview;
    private LinearLayout mContainer_search;
    /**
     * All intent extras; read again later for "isPublic" and "type", so it must stay the bundle
     * passed to newIntent.
     */
    private Bundle bundle;
    private ListView mLv;
    /**
     * Record received under TAG; the item click changes it in place and hands it on to the next
     * screen or event.
     */
    private ReportPBean customerbean;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * pointing at the same list object.
     */
    private List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> mList = new ArrayList<>();
    private RoomSearchAdapter mAdapter;
    /**
     * Empty or null selects the exact-building filter in initListData; any other value selects the
     * keyword filter across communities.
     */
    private String keyWord;

    @Override
    protected void getData() {
        // The adapter keeps mList itself, so every later change to mList needs
        // notifyDataSetChanged before the rows update.
        mAdapter = new RoomSearchAdapter(SelectRoomActivity.this, mList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
        // A missing "rooms" key reads as false, which leads to the network request.
        boolean isRooms = getIntent().getExtras().getBoolean("rooms");
        //获取房间列表
        if (isRooms) {
            // Stored rooms are appended as they are, with no public-flag or keyword filtering.
            List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> list = CommunityStore.getInstance().getRoomList();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            getDataRoom();
        }

    }


    /**
     * Requests data for the record's community id; the success and cache callbacks parse alike,
     * and initListData clears mList first, so if both fire the rows are replaced rather than
     * duplicated.
     */
    private void getDataRoom() {
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_community_list");
        //埋点行为 名称 同步基础数据
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.syncDataByCommunityPath, "选择报事人-同步基础数据", ReportBusinessType.CRM.name());
        //加载小区信息
        CommunityApi.getInstance().requestCommunityRoles(customerbean.getCommunityid(), 0, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String Json) {
                initData(Json);
                dialogOff();
            }

            @Override
            public void onCacheCallBack(String Json) {
                initData(Json);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException ex, String msg) {
                // On failure mList keeps its previous rows; the hint text is hidden only when
                // there is nothing to show.
                dialogOff();
                showToast(msg);
                //获取房间列表失败时，列表为空则隐藏提示
                if (mList.isEmpty()) {
                    mCommunity_search_textview.setVisibility(View.GONE);
                } else {
                    mCommunity_search_textview.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * A response counts as usable only when it parses and its code is 0; otherwise a toast is
     * shown and mList is left unchanged.
     */
    private void initData(String Json) {
        //获取所有信息
        CrmCommunityDataBean mCommunityBean = JSON.parseObject(Json, CrmCommunityDataBean.class);

        if (mCommunityBean != null && mCommunityBean.getCode() == 0) {

            final BeanUtils utils = new BeanUtils(SelectRoomActivity.this);
            utils.handleQdpCode(mCommunityBean.getData());

            List<CrmCommunityDataBean.DataEntity.CommunitysEntity> Communitys = mCommunityBean.getData().getCommunitys();
            // With a null or empty community list, initListData is skipped, so no
            // SEARCH_ROOM_EMPTY or SEARCH_ROOM_FULL event is posted and the old rows remain.
            if (Communitys != null && !Communitys.isEmpty()) {
                initListData(Communitys);
            }

        } else {
            // 访问请求出错
            showToast(R.string.http_failure);
        }
    }

    /**
     * Example without keyword: community "A", building "B1", isPublic 0 keeps only rooms with
     * roomIsPublic 0 in building B1 (buildingIsPublic 0) of community A. Example with keyword
     * "12": every community accepted by isSelfCommunity is scanned, every building with the
     * matching flag, and rooms whose roomSign contains "12".
     */
    private void initListData(List<CrmCommunityDataBean.DataEntity.CommunitysEntity> communityList) {

        String communityId = customerbean.getCommunityid();
        String buildid = customerbean.getBuildid();
        // getInt returns 0 when "isPublic" is absent, so a missing flag is handled the same as a
        // value of 0.
        int mIsPublic = bundle.getInt("isPublic");
        mList.clear();
        if (TextUtils.isEmpty(keyWord)) {
            for (int i = 0; i < communityList.size(); i++) {
                CrmCommunityDataBean.DataEntity.CommunitysEntity communitysEntity = communityList.get(i);
                String communitysid = communitysEntity.getCommunityId();

                //只取当前小区下的数据
                if (communityId.equals(communitysid)) {
                    List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> bulidList = communitysEntity.getBuildList();
                    for (int j = 0; j < bulidList.size(); j++) {
                        CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity buildListEntity = bulidList.get(j);

                        int buildIsPublic = buildListEntity.getBuildingIsPublic();
                        //只取相应公私属性的数据
                        if (buildIsPublic == mIsPublic && buildid.equals(buildListEntity.getBuildId())) {
                            List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> roomList = buildListEntity.getRoomList();
                            for (int k = 0; k < roomList.size(); k++) {
                                CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity roomListEntity = roomList.get(k);
                                //取当前属性下的房间
                                if (roomListEntity.getRoomIsPublic() == mIsPublic) {
                                    mList.add(roomListEntity);
                                }
                            }
                        }
                    }

                }

            }


        }else{
            //key筛选
            boolean isSelf;
            for (int i = 0; i < communityList.size(); i++) {
                CrmCommunityDataBean.DataEntity.CommunitysEntity communitysEntity = communityList.get(i);
                String communitysid = communitysEntity.getCommunityId();

                isSelf = isSelfCommunity(communitysid);
                if (isSelf) {
                    List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> buildList = communitysEntity.getBuildList();
                    for (int j = 0; j < buildList.size(); j++) {
                        CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity buildListEntity = buildList.get(j);

                        int buildIsPublic = buildListEntity.getBuildingIsPublic();
                        //只取相应公私属性的数据
                        if (buildIsPublic == mIsPublic) {
                            List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> roomList = buildListEntity.getRoomList();
                            for (int k = 0; k < roomList.size(); k++) {
                                CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity roomListEntity = roomList.get(k);
                                //取当前属性下包含key的房间
                                if (roomListEntity.getRoomIsPublic() == mIsPublic && roomListEntity.getRoomSign().contains(keyWord)) {
                                    // Location fields are written onto the parsed room objects, so
                                    // the click handler can later move the record to this room's
                                    // building and community.
                                    roomListEntity.setCommunityId(communitysEntity.getCommunityId());
                                    roomListEntity.setCommunityName(communitysEntity.getCommunityName());
                                    roomListEntity.setBuildName(buildListEntity.getBuildName());
                                    roomListEntity.setBuildId(buildListEntity.getBuildId());
                                    mList.add(roomListEntity);
                                }
                            }
                        }
                    }

                }

            }

        }

        //提示可见时刷新列表
        if (mCommunity_search_textview != null && mCommunity_search_textview.getVisibility() == View.VISIBLE) {
            if (mList.isEmpty()) {
                EventBus.getDefault().post(new EventAction(EventType.SEARCH_ROOM_EMPTY));
                mCommunity_search_textview.setVisibility(View.GONE);
            } else {
                EventBus.getDefault().post(new EventAction(EventType.SEARCH_ROOM_FULL));
                mCommunity_search_textview.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }else{
            //只通知搜索结果是否为空
            if (mList.isEmpty()) {
                EventBus.getDefault().post(new EventAction(EventType.SEARCH_ROOM_EMPTY));
            } else {
                EventBus.getDefault().post(new EventAction(EventType.SEARCH_ROOM_FULL));
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initView() {
        // The record, keyword and bundle are read before any view work, because getData and the
        // click handler depend on them.
        bundle = getIntent().getExtras();
        customerbean = getIntent().getParcelableExtra(TAG);
        // A keyword supplied by the caller makes the first load use the keyword filter instead of
        // the exact-building one.
        keyWord = getIntent().getStringExtra(TAG + "1");
        mLv = (ListView) findViewById(R.id.listView);

        mCommunity_search_textview = (TextView) findViewById(R.id.community_search_textview);

        mContainer_search = (LinearLayout) findViewById(R.id.container_search);
        mSearch_btn_title = (ImageView) findViewById(R.id.search_btn_title);
        mSearch_edit_title = (EditText) findViewById(R.id.search_edit_title);
        mContent_title = (TextView) findViewById(R.id.content_title);
        mBack_title = (ImageView) findViewById(R.id.back_title);

        mCommunity_search_textview.setText("请选择房间");
        mContainer_search.setVisibility(View.VISIBLE);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly; rows without a room id or room sign are ignored
                // and the record is not changed.
                CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity roomListEntity = SelectRoomActivity.this.mList.get(position);
                if (roomListEntity == null || roomListEntity.getRoomId() == null || roomListEntity.getRoomSign() == null) {
                    return;
                }
                //报事人房间
                customerbean.setRoomid(roomListEntity.getRoomId());
                customerbean.setRoomname(roomListEntity.getRoomSign());
                // The master is always the current CRM user at this step; the private-area path
                // may choose another on the next screen.
                customerbean.setMasterid(UserUtils.getInstance().getCrmUserId());
                customerbean.setMastername(UserUtils.getInstance().getCrmUserBean().getLFUserName());
                customerbean.setPhone(UserUtils.getInstance().getCrmUserBean().getLFUserPhone1());
                //点击遍历返回的房间列表，则建筑和小区返回点击的字段，不再是当前小区
                if (roomListEntity.getBuildId() != null && roomListEntity.getBuildName() != null) {
                    customerbean.setBuildid(roomListEntity.getBuildId());
                    customerbean.setBuildname(roomListEntity.getBuildName());
                }
                if (roomListEntity.getCommunityId() != null && roomListEntity.getCommunityName() != null) {
                    customerbean.setCommunityid(roomListEntity.getCommunityId());
                    customerbean.setCommunityname(roomListEntity.getCommunityName());
                }

                // For public areas the record goes back through an event whose type follows the
                // "type" extra; a type other than 1, 2 or 3 posts nothing and the screen stays
                // open.
                if (bundle.getInt("isPublic") == 1) {
                    customerbean.setIsGongqu(true);
                    int type = bundle.getInt("type");
                    if (type == 1) {
                        EventAction action = new EventAction(EventType.KEHU);
                        action.customerBean = customerbean;
                        action.data2 = type;
                        EventBusManager.getInstance().post(action);
                    } else if (type == 2) {
                        EventAction action = new EventAction(EventType.CHECK_SELF);
                        action.customerBean = customerbean;
                        action.data2 = type;
                        EventBusManager.getInstance().post(action);
                    } else if (type == 3) {
                        EventAction action = new EventAction(EventType.CREATE_JOB);
                        action.customerBean = customerbean;
                        action.data2 = type;
                        EventBusManager.getInstance().post(action);
                    }
                } else {
                    // Private areas continue to master selection, carrying the updated record and
                    // the same bundle.
                    startActivity(SelectMasterActivity.newIntent(SelectRoomActivity.this, customerbean,  bundle));
                }

            }
        });

    }

    @Override
    protected void setListener() {
        // The search button and the keyboard search action both lead to searchRoom.
        mSearch_btn_title.setOnClickListener(this);
        mBack_title.setOnClickListener(this);
        mSearch_edit_title.setOnEditorActionListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.search_btn_title) {
            searchRoom();
        }

    }

    /**
     * putExtras runs after the two keyed extras, so a bundle entry named TAG or TAG + "1" would
     * replace them.
     */
    public static Intent newIntent(Context context, ReportPBean reportPBean, Bundle bundle , String keyWord ) {
        Intent intent = new Intent(context, SelectRoomActivity.class);
        intent.putExtra(TAG, reportPBean);
        intent.putExtra(TAG + "1", keyWord);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchRoom();
                break;
        }
        return true;
    }


    private void searchRoom() {

        // keyWord is overwritten even when the text is blank, so after a blank search it holds an
        // empty string, which selects the exact-building filter for any later load.
        keyWord = mSearch_edit_title.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            showToast("查询条件不能为空");
        } else {
            getDataRoom();
        }
    }

    /**
     * Trace: an empty id gives false. With a non-empty region list, it gives true only if some
     * region's communityid equals the id. With a null or empty list, it gives true only when the
     * id equals CommunityStore's getCommunityName(), and false otherwise.
     */
    private boolean isSelfCommunity(String communityId) {
        if (!TextUtils.isEmpty(communityId)) {
            List<CommunityInfo.DataBean.RegionlistBean> regionList = CommunityStore.getInstance().getRegionList();
            if ((regionList != null && !regionList.isEmpty()) || !(communityId.equals(CommunityStore.getInstance().getCommunityName()))) {
                if (regionList != null) {
                    for (int i = 0; i < regionList.size(); i++) {
                        String communityid = regionList.get(i).getCommunityid();
                        if (communityId.equals(communityid)) {
                            return true;
                        }
                    }
                }
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Sets the layout here; the view lookups in initView depend on it.
        setContentView(R.layout.activity_select_community);
        // The static field points at the most recently created instance until it is destroyed.
        selectRoom = SelectRoomActivity.this;
    }


    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // These are the same event types the click handler posts, so this screen finishes
            // whenever one of them reaches this listener.
            case KEHU:
            case CHECK_SELF:
            case CREATE_JOB:
                finish();
                break;

            case SEARCH_ROOM:
                // data1 must be a String or null; keyWord is assigned before the empty check, so
                // an empty search also clears the stored keyword.
                keyWord = (String) action.data1;
                if (TextUtils.isEmpty(keyWord)) {
                    return;
                }
                getDataRoom();
                break;
            default:
                break;
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        //软件埋点
        StatService.onResume(this);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        //软件埋点
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // The check keeps an older instance's destruction from clearing the reference to a newer
        // instance.
        if (selectRoom == this) {
            selectRoom = null;
        }
        super.onDestroy();
    }

}
