/*
 * Shows the communities from a default-list request and lets the user search rooms by keyword
 * within a chosen community. getData feeds initCommunityData, which filters the regions into
 * mSourceList, copies them into mList (the list the adapter shows) and saves them in
 * CommunityStore. searchRoom reads the keyword and runs getDataRoom, whose background task parses
 * the reply through initData and initListData. initListData keeps only rooms whose community is
 * found by isSelfCommunity, which scans the region list saved in CommunityStore, so that list
 * should be stored before a search. The outcome either redraws the list with matching communities
 * or passes the matched rooms to SelectRoomActivity through CommunityStore.
 */
package com.calsalia.property.business.selectcommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.selectbuild.activity.SelectBuildActivity;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity;
import com.calsalia.property.business.selectroom.activity.SelectRoomActivity;
import com.calsalia.property.communityholder.CommunityStore;
import com.calsalia.property.regionsearch.RegionSearchAdapter;
import com.calsalia.property.communityapi.CommunityApi;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM选择社区页面
 */
public class SelectCommunityActivity extends QdBaseActivity implements
        View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Also the Intent extra key for the launch type, written by newIntent and read in initView.
     */
    public static final String TAG = "SelectCommunityActivity";
    private ListView mListView;
    private TextView mCommunity_search_textview;
    private LinearLayout mContainer_search;
    private ImageView mSearch_btn_title;
    private EditText mSearch_edit_title;
    private TextView mContent_title;
    private ImageView mBack_title;
    private RegionSearchAdapter mAdapter;
    /**
     * The same instance is handed to mAdapter in initListview; every update clears and refills it
     * in place, then notifies the adapter.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> mList = new ArrayList<>();
    /**
     * Communities from mSourceList whose name contains mKeyWord, filled by initData.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> mSearchResultList = new ArrayList<>();
    /**
     * Communities with both a non-empty id and name from the last usable default-list reply;
     * restored into mList when the search field is emptied.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> mSourceList = new ArrayList<>();
    /**
     * Rooms matched by the last search, each tagged with its community and building id and name.
     */
    private ArrayList<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> mRoomList = new ArrayList<>();
    /**
     * Created in onQdCreate and replaced on each item tap in type 2; its community id is the one
     * searchRoom queries.
     */
    private ReportPBean customerbean;
    private Bundle mBundle;
    /**
     * Launch type read from the TAG extra with default 0; only 2 shows the search bar and reacts
     * to item taps.
     */
    private int mIntentType;
    /**
     * Trimmed search text, used for both room-sign and community-name matching.
     */
    private String mKeyWord;

    /**
     * Runs the room request in an AsyncTask whose Boolean result has three meanings: null for a
     * failed request, true when communities matched the keyword, false otherwise.
     */
    private void getDataRoom(String community) {
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_community_list");
        new AsyncTask<String, Integer, Boolean>() {

            @Override
            protected void onPreExecute() {
                dialogOn();
            }

            @Override
            protected Boolean doInBackground(String... params) {
                // One-element array so the anonymous callback can write the value doInBackground
                // returns; it starts false, so if no callback has written it before the return,
                // the task reports false.
                final Boolean[] flag = {false};
                CommunityApi.getInstance().requestCommunityRoles(params[0], 0, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onFailureCallBack(HttpException e, String errorMsg) {
                        // Null is kept apart from false so onPostExecute can show the
                        // network-failure toast and stop.
                        flag[0] = null;
                    }

                    @Override
                    public void onSuccessCallBack(String t) {
                        flag[0] = initData(t);
                    }
                });
                return flag[0];
            }

            @Override
            protected void onPostExecute(Boolean result) {
                dialogOff();
                if (result == null) {
                    showToast(R.string.http_failure);
                    return;
                }

                // True replaces the shown list with the communities whose names matched mKeyWord.
                if (result) {
                    mList.clear();
                    mList.addAll(mSearchResultList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // False covers every early return of initData (bad parse, no communities, no
                    // matched room, no matched community name), so the room screen may open with
                    // an empty or stale room list; e.g. rooms matched but no community name
                    // matched also lands here, with those rooms.
                    CommunityStore.getInstance().setRoomList(mRoomList);
                    mBundle.putBoolean("rooms", true);
                    startActivity(SelectRoomActivity.newIntent(SelectCommunityActivity.this, customerbean, mBundle, mKeyWord));
                }
            }
        }.execute(community);
    }

    /**
     * Parses the default-list reply; callers pass both cached and network responses.
     */
    private void initCommunityData(final String response) {
        final CommunityInfo communityInfo = JSON.parseObject(response,
                CommunityInfo.class);
        // A bad reply toasts only when nothing is shown yet, so a failed refresh keeps the current
        // list without a message.
        if (communityInfo == null || communityInfo.getCode() != 0) {
            if (mList.isEmpty()) {
                showToast(R.string.http_failure);
            }
            return;
        }
        new BeanUtils(SelectCommunityActivity.this).handleQdpCode(communityInfo.getData());

        final List<CommunityInfo.DataBean.RegionlistBean> regionlist = communityInfo
                .getData().getRegionList();

        // A missing or empty region list leaves mSourceList, mList and the store unchanged.
        if ((regionlist != null) && !regionlist.isEmpty()) {
            mSourceList.clear();
            for (int i = 0; i < regionlist.size(); i++) {
                // Copies only id and name into a fresh bean; an entry missing either is dropped.
                CommunityInfo.DataBean.RegionlistBean entity = new CommunityInfo.DataBean.RegionlistBean();
                entity.setCommunityid(regionlist.get(i).getCommunityId());
                entity.setCommunityname(regionlist.get(i).getCommunityName());
                String communityid = entity.getCommunityid();
                String communityname = entity.getCommunityname();
                if (!TextUtils.isEmpty(communityid)
                        && !TextUtils.isEmpty(communityname)) {
                    mSourceList.add(entity);
                }
            }

            mList.clear();
            mList.addAll(mSourceList);
            mAdapter.notifyDataSetChanged();

            // The header text is shown only while the list has entries.
            if (mList.isEmpty()) {
                mCommunity_search_textview.setVisibility(View.GONE);
            } else {
                mCommunity_search_textview.setVisibility(View.VISIBLE);
            }

            // This stored list is what isSelfCommunity later scans during a room search.
            CommunityStore.getInstance().setRegionList(mSourceList);
        }
    }

    /**
     * Returns true only when at least one room matched and at least one community name contains
     * mKeyWord; any other path returns false.
     */
    private boolean initData(String response) {
        CrmCommunityDataBean crmCommunityDataBean = JSON.parseObject(response, CrmCommunityDataBean.class);
        if (crmCommunityDataBean == null || crmCommunityDataBean.getCode() != 0) {
            // Runs inside doInBackground, so the toast is posted through mHandler; any exception
            // it throws is swallowed.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        showToast(R.string.http_failure);
                    } catch (Exception e) {
                    }
                }
            });
            return false;
        }
        List<CommunitysEntity> communitys = crmCommunityDataBean.getData()
                .getCommunitys();
        if (communitys == null || communitys.isEmpty()) {
            return false;
        }

        // initListData returns true when no room matched, which ends this method with false.
        boolean isNo = initListData(communitys);
        if (isNo) {
            return false;
        }
        // Results are reset only after rooms matched; earlier returns leave the previous search
        // results in place.
        if (mSearchResultList.size() > 0) {
            mSearchResultList.clear();
        }

        // Case-sensitive substring test; names here are non-empty because initCommunityData
        // dropped empty ones.
        for (CommunityInfo.DataBean.RegionlistBean entity : mSourceList) {
            if (entity.getCommunityname().contains(mKeyWord)) {
                mSearchResultList.add(entity);
            }
        }

        if (mSearchResultList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Refills mRoomList with rooms whose community passes isSelfCommunity, whose building and room
     * public flags both equal the bundle's "isPublic" value, and whose roomSign contains mKeyWord;
     * returns true when nothing matched.
     */
    private boolean initListData(List<CommunitysEntity> datas) {
        boolean isNo = false;
        // Bundle.getInt yields 0 when the key is absent.
        int isPublic = mBundle.getInt("isPublic");
        mRoomList.clear();
        for (int j = 0; j < datas.size(); j++) {
            CommunitysEntity data = datas.get(j);
            String communityId = data.getCommunityId();
            if (!isSelfCommunity(communityId)) {
                continue;
            }

            List<BuildListEntity> buildList = datas.get(j).getBuildList();

            for (int k = 0; k < buildList.size(); k++) {
                BuildListEntity buildData = buildList.get(k);
                int buildingIsPublic = buildData.getBuildingIsPublic();
                // Example: with isPublic 1, a building flagged 0 is skipped with all its rooms,
                // even rooms flagged 1.
                if (buildingIsPublic != isPublic) {
                    continue;
                }
                List<RoomListEntity> roomList = buildData.getRoomList();
                for (int m = 0; m < roomList.size(); m++) {
                    RoomListEntity roomData = roomList.get(m);
                    int roomIsPublic = roomData.getRoomIsPublic();
                    if (roomIsPublic != isPublic) {
                        continue;
                    }
                    String roomSign = roomData.getRoomSign();
                    if (!roomSign.contains(mKeyWord)) {
                        continue;
                    }
                    // Each kept room carries its community and building so the next screen needs
                    // no other lookup.
                    roomData.setCommunityId(data.getCommunityId());
                    roomData.setCommunityName(data.getCommunityName());
                    roomData.setBuildName(buildData.getBuildName());
                    roomData.setBuildId(buildData.getBuildId());
                    mRoomList.add(roomData);
                }
            }
        }
        if (mRoomList.isEmpty()) {
            isNo = true;
        }
        return isNo;
    }

    private void initListview() {
        mAdapter = new RegionSearchAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    /**
     * 判断是否是自己的社区
     */
    private boolean isSelfCommunity(String communityId) {
        boolean isSelf = false;
        if (TextUtils.isEmpty(communityId)) {
            return isSelf;
        }
        // An id matches if it equals the store's getCommunityName value, or any community id in
        // the stored region list; an empty id never matches.
        List<CommunityInfo.DataBean.RegionlistBean> regionlistBeen = CommunityStore.getInstance().getRegionList();
        if (communityId.equals(CommunityStore.getInstance().getCommunityName())) {
            isSelf = true;
            return isSelf;
        }
        if (!(CollectionUtils.isEmpty(regionlistBeen))) {
            for (int i = 0; i < regionlistBeen.size(); i++) {
                if (communityId.equals(regionlistBeen.get(i).getCommunityid())) {
                    isSelf = true;
                    break;
                }
            }
        }
        return isSelf;
    }

    /**
     * Copies every extra from bundle and adds the launch type under TAG.
     */
    public static Intent newIntent(Context context, Bundle bundle, int type) {
        Intent intent = new Intent(context, SelectCommunityActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(TAG, type);
        return intent;
    }

    private void searchRoom() {
        // Blank or whitespace-only input shows a toast and sends no request.
        mKeyWord = mSearch_edit_title.getText().toString().trim();
        if ("".equals(mKeyWord)) {
            showToast("查询条件不能为空");
            return;
        }
        // The build id gets the untrimmed text, while mKeyWord holds the trimmed one.
        customerbean.setBuildid(mSearch_edit_title.getText().toString());
        // The community id comes from customerbean, set only by an item tap in type 2; otherwise
        // it is whatever the bean from onQdCreate holds.
        getDataRoom(customerbean.getCommunityid());
    }

    @Override
    protected void getData() {
        // Records a tracking point before requesting the default community list.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.selectCommunityPath,"选择报事人-获取社区数据", ReportBusinessType.CRM.name());
        CommunityApi.getInstance().requestDefaultList(new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String t) {
                initCommunityData(t);
                dialogOff();
            }

            // Cached and network replies both go through initCommunityData, so either one can fill
            // the list.
            @Override
            public void onCacheCallBack(String t) {
                dialogOff();
                initCommunityData(t);
            }

            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                dialogOff();
                // On failure the header follows whatever list is already shown.
                if (CollectionUtils.isEmpty(mList)) {
                    mCommunity_search_textview.setVisibility(View.GONE);
                } else {
                    mCommunity_search_textview.setVisibility(View.VISIBLE);
                }

                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void initView() {
        // Holds the launch extras; initListData reads "isPublic" from it and it is forwarded to
        // the build and room screens.
        mBundle = getIntent().getExtras();
        mIntentType = getIntent().getIntExtra(TAG, 0);
        mListView = (ListView) findViewById(R.id.listView);
        mCommunity_search_textview = (TextView) findViewById(R.id.community_search_textview);
        mContainer_search = (LinearLayout) findViewById(R.id.container_search);
        mSearch_btn_title = (ImageView) findViewById(R.id.search_btn_title);
        mSearch_edit_title = (EditText) findViewById(R.id.search_edit_title);
        mContent_title = (TextView) findViewById(R.id.content_title);
        mBack_title = (ImageView) findViewById(R.id.back_title);

        mCommunity_search_textview.setText("请选择社区");
        // Type 2 shows the search bar; every other type hides it and sets the title text instead.
        if (mIntentType == 2) {
            mContainer_search.setVisibility(View.VISIBLE);
        } else {
            mContainer_search.setVisibility(View.GONE);
            mContent_title.setText("请选择社区");
        }

        initListview();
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

    @Override
    protected void onDestroy() {
        // Empties all four lists before the base class teardown.
        mSearchResultList.clear();
        mSourceList.clear();
        mList.clear();
        mRoomList.clear();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchRoom();
        }
        // Returns true for every action, so the editor event is consumed even when it is not a
        // search.
        return true;
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        // Any of these four event types closes this screen; other types are ignored.
        switch (event.getType()) {
            case KEHU:
                finish();
                break;
            case CHECK_SELF:
                finish();
                break;
            case CREATE_JOB:
                finish();
                break;
            case SELECT_DOROLE:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // customerbean must exist before searchRoom can read its community id.
        setContentView(R.layout.activity_select_community);
        customerbean = new ReportPBean();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void setListener() {
        mSearch_btn_title.setOnClickListener(this);
        mBack_title.setOnClickListener(this);
        mSearch_edit_title.setOnEditorActionListener(this);
        mSearch_edit_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field restores the full community list; search results otherwise
                // stay until then.
                if (TextUtils.isEmpty(s.toString())) {
                    mList.clear();
                    mList.addAll(mSourceList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1 = mList.get(position).getCommunityid();
                String name = mList.get(position).getCommunityname();
                // Taps do nothing for types 0 and 1.
                if (mIntentType == 0) {
                } else if (mIntentType == 1) {
                } else if (mIntentType == 2) {
                    // A fresh bean per tap drops fields set earlier, such as the build id from a
                    // previous search.
                    customerbean = new ReportPBean();
                    customerbean.setCommunityid(id1);
                    customerbean.setCommunityname(name);
                    startActivity(SelectBuildActivity.newIntent(SelectCommunityActivity.this, customerbean, mBundle));
                }
            }
        });
    }
}
