/*
 * Lists the buildings of one community for the reporting flow and leads on to SelectRoomActivity.
 * Community data comes from CommunityApi, is parsed in initData and filtered in initBuildData to
 * the customer's community and to buildings whose public flag equals the bundle's "isPublic"
 * value. That filtered set is kept in mSourceList, while mList, the adapter's list, holds what is
 * shown. Tapping a building opens the room screen for it; a search first looks for matching rooms
 * on a background thread and opens the room screen with them, and otherwise filters buildings by
 * name.
 */
package com.calsalia.property.business.selectbuild.activity;

import android.content.Context;
import android.content.Intent;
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
import com.calsalia.property.buildsearch.BuildSearchAdapter;
import com.calsalia.property.communityapi.CommunityApi;
import com.calsalia.property.communityholder.CommunityStore;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.business.selectroom.activity.SelectRoomActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: SelectBuildActivity
 * @Description:报事人-选择楼栋
 */
public class SelectBuildActivity extends QdBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    public static final String TAG = "SelectBuildActivity";

    private TextView mCommunity_search_textview;
    private LinearLayout mContainer_search;
    private ImageView mSearch_btn_title;
    private EditText mSearch_edit_title;
    private TextView mContent_title;
    private ImageView mBack_title;
    private ListView mLv;
    /**
     * The adapter's own list; it is only cleared and refilled, never replaced, so the adapter
     * keeps seeing updates.
     */
    private List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> mList = new ArrayList<>();
    private List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> mSearchResultList = new ArrayList<>();
    private BuildSearchAdapter mAdapter;
    private Bundle mBundle;
    private ReportPBean customerbean;//客户/报事移动端基本对象
    private String mKeyWord;//搜索关键字
    /**
     * The unfiltered result of initBuildData; searches read from it, and emptying the search box
     * copies it back into mList.
     */
    private ArrayList<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> mSourceList = new ArrayList<>();
    /**
     * Filled on the search thread and handed to CommunityStore when any room matched.
     */
    private ArrayList<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> mRoomList = new ArrayList<>();
    /**
     * 查询房间信息
     */
    private void asyncSearchRoom() {
        dialogOn();
        // Snapshot taken on the calling thread, so a refresh in initBuildData that clears
        // mSourceList cannot change the list the worker thread walks.
        final ArrayList<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> sourceList = new ArrayList<>(mSourceList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Bundle.getInt gives 0 when "isPublic" is absent, so a missing flag matches only
                // buildings and rooms whose flag is 0.
                int isPublic = mBundle.getInt("isPublic");
                mRoomList.clear();
                mSearchResultList.clear();
                for (CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity build : sourceList) {
                    int buildingIsPublic = build.getBuildingIsPublic();
                    // The building and the room must both carry the bundle's public flag; e.g.
                    // with isPublic 1, a room flagged 0 inside a building flagged 1 is skipped.
                    if (isPublic != buildingIsPublic) continue;
                    List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity>
                            roomList = build.getRoomList();
                    for (CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity need :  roomList){
                        int roomAttribute = need.getRoomIsPublic();
                        if (isPublic != roomAttribute) continue;//房间是否公摊
                        // A plain case-sensitive substring test, so keyword "01" matches rooms
                        // "101" and "1201" alike.
                        if (!need.getRoomName().contains(mKeyWord))continue;//房号是否包含关键字
                        // Stamps the building onto the room entity itself, so each matched room
                        // carries its building's id and name; the source entities are changed in
                        // place.
                        need.setBuildId(build.getBuildId());
                        need.setBuildName(build.getBuildName());
                        mRoomList.add(need);
                    }
                }
                // Room matches take priority: building names are searched only when no room
                // matched at all.
                if (mRoomList.isEmpty()){
                    for (CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity build: sourceList){
                        if (build.getBuildName().contains(mKeyWord)){
                            mSearchResultList.add(build);
                        }
                    }
                    // Hands the list update to mHandler instead of touching the adapter from this
                    // thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogOff();
                            mList.clear();
                            mList.addAll(mSearchResultList);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogOff();
                            CommunityStore.getInstance().setRoomList(mRoomList);
                            // The "rooms" flag is set on the shared mBundle, so it stays set for
                            // any later launch that passes the same bundle, including a building
                            // tap.
                            mBundle.putBoolean("rooms", true);
                            startActivity(SelectRoomActivity.newIntent(SelectBuildActivity.this, customerbean, mBundle, mKeyWord));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 获取楼栋数据
     */
    private void getDataBuild() {
        // The sync request is reported for tracking before the request itself is made.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.syncDataByCommunityPath, "选择报事人-同步基础数据", ReportBusinessType.CRM.name());
        CommunityApi.getInstance().requestCommunityRoles(customerbean.getCommunityid(), 0, new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String strResult) {
                // Cached data is shown at once through the same initData path, and a later success
                // callback rebuilds the list again.
                initData(strResult);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                dialogOff();
                showToast(msg);
                // On failure the header stays visible only if earlier data, such as a cached
                // result, already filled mList.
                if (mList.isEmpty()) {
                    mCommunity_search_textview.setVisibility(View.GONE);
                } else {
                    mCommunity_search_textview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String strResult) {
                initData(strResult);
                dialogOff();
            }
        });
    }

    /**
     * Unlike getDataBuild, it shows no progress dialog at start and shows no toast on failure; it
     * only dismisses a dialog.
     */
    private void getDataRoom(String communityId) {
        CommunityApi.getInstance().requestCommunityRoles(communityId, 0, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                dialogOff();
            }

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String strResult) {
                initData(strResult);
            }
        });
    }

    /**
     * 按当前小区和公摊属性过滤楼栋
     */
    private void initBuildData(List<CrmCommunityDataBean.DataEntity.CommunitysEntity> communitysEntities) {
        mList.clear();
        mSourceList.clear();
        String communityid = customerbean.getCommunityid();
        // Only communities whose id equals the customer's community id are kept; communityid is
        // read without a null check, so the customer bean must carry one.
        for (int i = 0; i < communitysEntities.size(); i++) {
            CrmCommunityDataBean.DataEntity.CommunitysEntity communitysEntity = communitysEntities.get(i);
            //过滤楼栋
            if (communityid.equals(communitysEntity.getCommunityId())) {
                List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> buildList = communitysEntity.getBuildList();
                for (int j = 0; j < buildList.size(); j++) {
                    CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity buildListEntity = buildList.get(j);
                    int buildingIsPublic = buildListEntity.getBuildingIsPublic();
                    // Read per building but constant for the screen, since mBundle is assigned
                    // only in initView and "isPublic" is never rewritten.
                    int isPublic = mBundle.getInt("isPublic");
                    if (buildingIsPublic == isPublic) {
                        mSourceList.add(buildListEntity);
                    }
                }
            }
        }
        // mList starts as a copy of mSourceList, so later name filtering of mList leaves the
        // source intact.
        mList.addAll(mSourceList);
        // The "please choose a building" header is hidden when no building passed the filters.
        if (mList.isEmpty()) {
            mCommunity_search_textview.setVisibility(View.GONE);
        } else {
            mCommunity_search_textview.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 返回成功数据处理
     * @param strResult 返回成功结果
     */
    private void initData(String strResult) {
        CrmCommunityDataBean crmCommunityDataBean = JSON.parseObject(strResult, CrmCommunityDataBean.class);
        // Any non-zero code counts as failure, and the list on screen is left untouched.
        if (crmCommunityDataBean.getCode() != 0) {
            showToast(R.string.http_failure);
            return;
        }
        new BeanUtils(this).handleQdpCode(crmCommunityDataBean.getData());
        List<CrmCommunityDataBean.DataEntity.CommunitysEntity> communitysEntities = crmCommunityDataBean.getData().getCommunitys();
        // An empty or missing community list returns without clearing, so the buildings already
        // shown remain.
        if (communitysEntities == null || communitysEntities.isEmpty()) { //获取的小区列表为空
            return;
        }
        initBuildData(communitysEntities);
    }

    /**
     * 检查当前小区是否是选中小区
     */
    private boolean isSelfCommunity(String bgId) {
        // A null or empty id never matches.
        if (TextUtils.isEmpty(bgId)) return false;
        List<CommunityInfo.DataBean.RegionlistBean> regionList = CommunityStore.getInstance().getRegionList();
        // With no region list, the id is compared with the stored community name, which initView
        // sets to the customer's community id; otherwise it must equal the communityid of one
        // region.
        if ((regionList == null || regionList.isEmpty()) && bgId.equals(CommunityStore.getInstance().getCommunityName())) {
            return true;
        }
        if (regionList != null) {
            for (int i = 0; i < regionList.size(); i++) {
                if (bgId.equals(regionList.get(i).getCommunityid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The bean goes under TAG, and the bundle's keys, such as "isPublic", are merged into the same
     * extras, which initView reads back as mBundle.
     */
    public static Intent newIntent(Context context, ReportPBean customerbean, Bundle bundle) {
        Intent intent = new Intent(context, SelectBuildActivity.class);
        intent.putExtra(TAG, customerbean);
        intent.putExtras(bundle);
        return intent;
    }

    private void searchRoom() {
        // Trimmed, so a keyword made only of spaces counts as empty and is refused with a toast.
        mKeyWord = mSearch_edit_title.getText().toString().trim();
        if (!"".equals(mKeyWord)){
            asyncSearchRoom();
        }else {
            showToast("查询条件不能为空");
        }
    }

    @Override
    protected void getData() {
        // The adapter wraps mList before any data arrives; initBuildData and the search fill that
        // list later.
        mAdapter = new BuildSearchAdapter(this, mList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
        getDataBuild();
    }

    @Override
    protected void initView() {
        mBundle = getIntent().getExtras();
        customerbean = getIntent().getParcelableExtra(TAG);
        // Stores the community id, not a name, through setCommunityName; isSelfCommunity compares
        // against this value.
        CommunityStore.getInstance().setCommunityName(customerbean.getCommunityid());
        mLv = (ListView) findViewById(R.id.listView);
        mCommunity_search_textview = (TextView) findViewById(R.id.community_search_textview);
        mContainer_search = (LinearLayout) findViewById(R.id.container_search);
        mSearch_btn_title = (ImageView) findViewById(R.id.search_btn_title);
        mSearch_edit_title = (EditText) findViewById(R.id.search_edit_title);
        mContent_title = (TextView) findViewById(R.id.content_title);
        mBack_title = (ImageView) findViewById(R.id.back_title);
        mCommunity_search_textview.setText("请选择楼栋");
        mContainer_search.setVisibility(View.VISIBLE);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen building into the shared customer bean and opens the room
                // screen with no keyword, unlike the search path.
                customerbean.setBuildid(mList.get(position).getBuildId());
                customerbean.setBuildname(mList.get(position).getBuildName());
                startActivity(SelectRoomActivity.newIntent(SelectBuildActivity.this, customerbean, mBundle, null));
            }
        });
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchRoom();
        }
        // Returns true for every action, so the editor consumes all actions, not only search.
        return true;
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // CHECK_SELF, KEHU and CREATE_JOB each close this screen.
            case CHECK_SELF:
                finish();
                break;
            case KEHU:
                finish();
                break;
            case CREATE_JOB:
                finish();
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
        setContentView(R.layout.activity_select_community);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Recorded on every resume, including a return from the room screen.
        String eventName = "event_crm_matter_get_community_list";
        MobclickAgent.onEvent(mContext, eventName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void setListener() {
        mSearch_btn_title.setOnClickListener(this);
        mBack_title.setOnClickListener(this);
        mSearch_edit_title.setOnEditorActionListener(this);
        mSearch_edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the box restores the full list; typing alone does not filter until
                // a search is run.
                if (TextUtils.isEmpty(s.toString())) {
                    mList.clear();
                    mList.addAll(mSourceList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
