/*
 * Lets the user pick an owner for a report. It syncs the chosen community's data from the server,
 * collects the owners of the one room named by the passed-in ReportPBean, and lists them.
 * mSourceList keeps every owner of that room, while mList holds what the adapter shows. A search
 * posts SEARCH_ROOM on the event bus, and a SEARCH_ROOM_EMPTY reply filters mSourceList by owner
 * name into mList. Tapping an owner copies its fields into the ReportPBean and posts KEHU,
 * CHECK_SELF or CREATE_JOB according to the bundle's type; receiving any of those events, or
 * SEARCH_ROOM_FULL, closes the screen.
 */
package com.calsalia.property.business.selectmaster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.calsalia.property.mastersearch.MasterSearchAdapter;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择业主
 */
public class SelectMasterActivity extends QdBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    public final static String TAG = SelectMasterActivity.class.getSimpleName();

    private ListView mLv;
    /**
     * Report being filled in, read from the intent extra keyed "SelectMasterActivity"; it supplies
     * the community, building and room ids used to look owners up, and it receives the chosen
     * owner's fields.
     */
    private ReportPBean customerbean;
    private TextView mCommunity_search_textview;
    private LinearLayout mContainer_search;
    private ImageView mSearch_btn_title;
    private EditText mSearch_edit_title;
    private ImageView mBack_title;
    /**
     * All intent extras; only the int "type" is read from it, to choose which event a tap posts.
     */
    private Bundle mBundle;
    /**
     * Rows the adapter shows: either every owner of the room or the current search matches. It is
     * refilled in place because the adapter was built on this same list object.
     */
    private List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity> mList = new ArrayList<>();
    private MasterSearchAdapter mAdapter;
    /**
     * Scratch list for search matches, copied into mList once filtering is done.
     */
    private List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity> mSearchResultList = new ArrayList<>();
    /**
     * Trimmed text of the last non-empty search; the SEARCH_ROOM_EMPTY handler filters by it.
     */
    private String mKeyWord;
    private TextView mContent_title;
    /**
     * Every owner of the selected room from the last parsed response. Searches filter this list
     * rather than mList, so each new search starts from the full set.
     */
    private List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity> mSourceList = new ArrayList<>();


    /**
     * 同步所选社区的基础数据
     */
    private void getDataMaster() {

        // Records a tracking point for the sync call before the request goes out.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.syncDataByCommunityPath, "选择报事人-同步基础数据", ReportBusinessType.CRM.name());

        // Cached and fresh responses both go through initData, so a cached response can fill the
        // list and a later successful one can refill it.
        CommunityApi.getInstance().syncCommunityData(customerbean.getCommunityid(),0, new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String t) {
                initData(t);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                // On failure the rows already shown are kept, and the "select owner" prompt stays
                // visible only when there is something to pick.
                dialogOff();
                showToast(msg);
                if(mList.isEmpty()){
                    mCommunity_search_textview.setVisibility(View.GONE);
                }else{
                    mCommunity_search_textview.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onStartCallBack() {
                // The loading dialog opened here is closed in each of the other three callbacks.
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String t) {
                initData(t);
                dialogOff();
            }
        });

    }

    /**
     * Parses the JSON response and uses it only when the bean is non-null and its code is 0. A
     * missing or empty community list then leaves the current rows untouched, while a null bean or
     * a nonzero code shows the generic failure toast.
     */
    private void initData(String t) {
        CrmCommunityDataBean crmCommunityDataBean = JSON.parseObject(t, CrmCommunityDataBean.class);
        if (crmCommunityDataBean != null && crmCommunityDataBean.getCode() == 0) {
            List<CrmCommunityDataBean.DataEntity.CommunitysEntity> communityList = crmCommunityDataBean.getData().getCommunitys();
            if (communityList != null && !communityList.isEmpty()) {
                initListData(communityList);
            }
        } else {
            showToast(R.string.http_failure);
        }
    }

    /**
     * 在一个社区数据中查询选中目标
     */
    private void initListData(List<CrmCommunityDataBean.DataEntity.CommunitysEntity> communityList) {
        // Walks community, then building, then room, comparing each level's id with customerbean
        // using equals, so a null id on the report matches nothing. Every matching room adds its
        // owners, which means duplicate room ids under a matching building add their owners twice.
        // Example: with ids C1/B2/R3, every community except C1 is skipped, every building of C1
        // except B2 is skipped, and only room R3's owners are collected.
        String communityid = customerbean.getCommunityid();
        String buildid = customerbean.getBuildid();
        String roomid = customerbean.getRoomid();
        // Cleared first so that a second response (cache, then network) replaces the owners
        // instead of appending to them.
        mSourceList.clear();

        for (int i = 0; i < communityList.size(); i++) {
            CrmCommunityDataBean.DataEntity.CommunitysEntity communitysEntity = communityList.get(i);

            if (communityid != null && communityid.equals(communitysEntity.getCommunityId())) {
                List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> buildList = communitysEntity.getBuildList();
                for (int j = 0; j < buildList.size(); j++) {
                    CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity buildListEntity = buildList.get(j);
                    if (buildid != null && buildid.equals(buildListEntity.getBuildId())) {
                        List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> roomList = buildListEntity.getRoomList();
                        for (int k = 0; k < roomList.size(); k++) {
                            CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity roomListEntity = roomList.get(k);
                            if (roomid != null && roomid.equals(roomListEntity.getRoomId())) {
                                mSourceList.addAll(roomListEntity.getMasterList());

                            }
                        }

                    }
                }
            }

        }

        // Resetting mList to the full set drops any earlier search filter.
        mList.clear();
        mList.addAll(mSourceList);
        // The prompt is hidden when the room has no owners; in that case the ListView's empty view
        // is what the user sees.
        if (mList.isEmpty()) {
            mCommunity_search_textview.setVisibility(View.GONE);
        } else {
            mCommunity_search_textview.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the launch intent. The report goes under the key "SelectMasterActivity", and the
     * bundle's extras are merged in. The bundle needs an int "type" of 1, 2 or 3; otherwise the
     * key reads as 0 and a tap posts nothing.
     */
    public static Intent newIntent(Context context, ReportPBean customer, Bundle bundle) {
        Intent intent = new Intent(context, SelectMasterActivity.class);
        intent.putExtra("SelectMasterActivity", customer);
        intent.putExtras(bundle);
        return intent;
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
     * Does not filter locally: it posts SEARCH_ROOM with the untrimmed text as data1, and rows
     * change only when a SEARCH_ROOM_EMPTY event comes back. Input that is all blanks trims to
     * empty and shows a toast instead.
     */
    private void searchRoom() {
        mKeyWord = mSearch_edit_title.getText().toString().trim();
        if (!"".equals(mKeyWord)) {
            EventAction eventAction = new EventAction(EventType.SEARCH_ROOM);
            eventAction.data1 = mSearch_edit_title.getText().toString();
            EventBusManager.getInstance().post(eventAction);
        } else {
            showToast("查询条件不能为空");
        }
    }

    @Override
    protected void onEventBusListener(EventAction ea) {
        // KEHU, CHECK_SELF and CREATE_JOB are the events a tap on this screen posts, so the screen
        // closes once the selection has gone out; SEARCH_ROOM_FULL closes it too.
        switch (ea.getType()) {


            case KEHU:
            case CHECK_SELF:
            case CREATE_JOB:
            case SEARCH_ROOM_FULL:

                finish();

                break;
            case SEARCH_ROOM_EMPTY:
                // Keeps owners whose name contains mKeyWord as a substring, and never keeps owners
                // with a null name. Example: keyword "ab" keeps "abc" and "cab" but not "a b". An
                // empty result still replaces mList, which leaves the empty view showing.
                mSearchResultList.clear();
                for (CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity buildListEntity : mSourceList) {
                    if (buildListEntity.getMasterName() != null && buildListEntity.getMasterName().contains(mKeyWord)) {
                        mSearchResultList.add(buildListEntity);
                    }

                }

                mList.clear();
                mList.addAll(mSearchResultList);
                mAdapter.notifyDataSetChanged();

                break;

            default:
                break;
        }
    }


    @Override
    protected void initView() {
        mBundle = getIntent().getExtras();

        // The report passed in by newIntent must be present, because getDataMaster and the tap
        // handler read its fields directly.
        customerbean = getIntent().getParcelableExtra("SelectMasterActivity");
        mLv = (ListView) findViewById(R.id.listView);
        mCommunity_search_textview = (TextView) findViewById(R.id.community_search_textview);
        mContainer_search = (LinearLayout) findViewById(R.id.container_search);
        mSearch_btn_title = (ImageView) findViewById(R.id.search_btn_title);
        mSearch_edit_title = (EditText) findViewById(R.id.search_edit_title);
        mContent_title = (TextView) findViewById(R.id.content_title);
        mBack_title = (ImageView) findViewById(R.id.back_title);
        mCommunity_search_textview.setText("请选择业主");
        mContainer_search.setVisibility(View.VISIBLE);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, so during a search the tap picks from the filtered rows.
                CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity bean = mList.get(position);
                // Rows lacking an id or a name are ignored, so the report never receives a
                // half-filled owner.
                if (null != bean && bean.getMasterId() != null && bean.getMasterName() != null) {

                    customerbean.setIsGongqu(false);
                    customerbean.setMasterid(bean.getMasterId());
                    customerbean.setMastername(bean.getMasterName());
                    // Concatenating with an empty string stores linkType as text.
                    customerbean.setLinkType(bean.getLinkType() + "");
                    customerbean.setPhone(bean.getPhone());
                    // type picks the event to post: 1 posts KEHU, 2 posts CHECK_SELF, 3 posts
                    // CREATE_JOB. Any other value posts nothing and leaves the screen open, even
                    // though customerbean has already been changed.
                    int type = mBundle.getInt("type");

                    if (type==1) {
                        EventAction action = new EventAction(EventType.KEHU);
                        action.customerBean = customerbean;
                        action.data2 = type;
                        EventBusManager.getInstance().post(action);
                    }
                    else if (type==2) {
                        EventAction action = new EventAction(EventType.CHECK_SELF);
                        action.customerBean = customerbean;
                        action.data2 = type;
                        EventBusManager.getInstance().post(action);
                    }
                    else if (type==3) {
                        EventAction action = new EventAction(EventType.CREATE_JOB);
                        action.customerBean = customerbean;
                        action.data2 = type;
                        EventBusManager.getInstance().post(action);
                    }



                }


            }

        });
        // When the CRM user's concealName flag is 1, the search bar is hidden, so owners can only
        // be picked from the full list.
        if (UserUtils.getInstance().getCrmUserBean().getConcealName() == 1) {
            findViewById(R.id.container_search).setVisibility(View.GONE);

        }

    }


    @Override
    protected void getData() {

        // Uses mLv, so initView must have run first. The adapter is given mList itself, which is
        // why every refresh changes that list and then calls notifyDataSetChanged.
        mAdapter = new MasterSearchAdapter(this, mList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
        getDataMaster();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_community);
    }

    @Override
    protected void setListener() {
        mSearch_btn_title.setOnClickListener(this);
        mBack_title.setOnClickListener(this);
        mSearch_edit_title.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action runs a search, but true is returned for every action, so
        // other editor actions are consumed as well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchRoom();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the Baidu and Umeng analytics sessions along with the activity.
        StatService.onPause(this);

        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);

        // Logs an event on every resume, before the Umeng session resumes.
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_community_list");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
