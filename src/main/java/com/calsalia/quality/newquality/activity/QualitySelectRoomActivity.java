/*
 * Shows the rooms of one building in a list, lets the user filter them by room name, and reports
 * the tapped room as a location event before closing. The building arrives as a parcelable extra
 * from newIntent. getData copies its rooms into mSourceList and mirrors them into mList, which is
 * the list the adapter was built on. Searching rebuilds mList from the matches in mSourceList, and
 * clearing the search text restores the full list. The static selectRoom field points at the
 * latest instance, and a few event bus types close the screen.
 */
package com.calsalia.quality.newquality.activity;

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

import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.newquality.adapter.RoomListAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.ReportLocationBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QualitySelectRoomActivity extends QdBaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {

    /**
     * Set to the newest instance in onQdCreate; cleared in onDestroy when that instance goes away.
     */
    public static QualitySelectRoomActivity selectRoom = null;
    /**
     * TAG is also the intent extra key for the building entity, and TAG + "1" is the key for the
     * building name.
     */
    public static final String TAG = "SelectRoomActivity";

    private ImageView mBack_title;
    private ListView mLv;
    private TextView mContent_title;
    private ImageView mSearch_btn_title;
    private EditText mSearch_edit_title;

    /**
     * The list handed to mAdapter in getData; it is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same object.
     */
    private List<BuildListEntity.RoomListEntity> mList = new ArrayList<>();

    private BuildListEntity mBuildListEntity;
    private TextView mCommunity_search_textview;
    private RoomListAdapter mAdapter;
    /**
     * The full room list; getData replaces it with the building's rooms, and filtering only reads
     * it.
     */
    private List<BuildListEntity.RoomListEntity> mSourceList = new ArrayList<>();

    /**
     * Scratch list for search matches, cleared at the start of every search before being copied
     * into mList.
     */
    private List<BuildListEntity.RoomListEntity> mSearchResultList = new ArrayList<>();
    private String mKeyWord;
    private LinearLayout mContainer_search;
    private Bundle mBundle;


    /**
     * The building goes in under TAG and its name under TAG + "1". The entries of bundle are
     * merged in afterwards, so a key in bundle that equals either of these replaces that value.
     */
    public static Intent newIntent(Context context, BuildListEntity buildListEntity, Bundle bundle, String buildName) {
        Intent intent = new Intent(context, QualitySelectRoomActivity.class);
        intent.putExtra(TAG, buildListEntity);
        intent.putExtra(TAG + "1", buildName);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Surrounding spaces are trimmed. An empty keyword only shows a toast and leaves the list as
     * it is.
     */
    private void searchRoom() {
        mKeyWord = mSearch_edit_title.getText().toString().trim();
        if (TextUtils.isEmpty(mKeyWord)) {
            showToast("查询条件不能为空");
        } else {
            searchRoomData();
        }
    }

    /**
     * Matching is a case-sensitive substring test, and rooms with a null name are skipped. For
     * example, rooms "101", "102" and "201" with keyword "10" leave "101" and "102". If
     * mSourceList is empty, mList is not touched.
     */
    private void searchRoomData() {
        mSearchResultList.clear();
        if (!CollectionUtils.isEmpty(mSourceList)) {
            for (BuildListEntity.RoomListEntity roomListEntity : mSourceList) {
                if (roomListEntity.getRoomName() != null && roomListEntity.getRoomName().contains(mKeyWord)) {
                    mSearchResultList.add(roomListEntity);
                }
            }
            mList.clear();
            mList.addAll(mSearchResultList);
            mAdapter.notifyDataSetChanged();
        }
        // The "select a room" hint is shown only while there are rows to pick from.
        if (mList.isEmpty()) {
            mCommunity_search_textview.setVisibility(View.GONE);
        } else {
            mCommunity_search_textview.setVisibility(View.VISIBLE);
        }
    }

    private void getDataRoom() {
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
    public void onDestroy() {
        // Cleared only when the field still points at this instance, so destroying an older
        // instance does not drop a newer one.
        if (selectRoom == this) {
            selectRoom = null;
        }
        super.onDestroy();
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
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_select_community);
        selectRoom = this;
    }

    @Override
    protected void initView() {
        // mKeyWord starts as the building name passed by newIntent; searching and SEARCH_ROOM
        // events overwrite it later.
        mBundle = getIntent().getExtras();
        mBuildListEntity = (BuildListEntity) getIntent().getParcelableExtra(TAG);
        mKeyWord = getIntent().getStringExtra(TAG + "1");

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
                // The position indexes mList directly, which is the same list the adapter shows,
                // so filtered rows map to the right room.
                BuildListEntity.RoomListEntity roomListEntity = mList.get(position);
                // Rows that lack an id or a name are ignored: no event is posted and the screen
                // stays open.
                if (roomListEntity == null || roomListEntity.getRoomId() == null || roomListEntity.getRoomName() == null) {
                    return;
                }
                // mBuildListEntity is non-null whenever a row exists, because mSourceList only
                // receives rooms from it in getData.
                ReportLocationBean bean = new ReportLocationBean();
                bean.setBuildingId(mBuildListEntity.getBuildingId());
                bean.setBuildingName(mBuildListEntity.getBuildingName());
                bean.setRoomId(roomListEntity.getRoomId());
                bean.setRoomName(roomListEntity.getRoomName());
                // The location travels in data1 of a QM_REPORT_LOCATION event; listeners elsewhere
                // pick it up after this screen finishes.
                EventAction<ReportLocationBean> eventAction = new EventAction<>(EventType.QM_REPORT_LOCATION);
                eventAction.data1 = bean;
                EventBusManager.getInstance().post(eventAction);
                finish();
            }
        });
    }

    @Override
    protected void setListener() {
        mSearch_btn_title.setOnClickListener(this);
        mBack_title.setOnClickListener(this);
        // The keyboard's search action also reaches searchRoom, through onEditorAction.
        this.mSearch_edit_title.setOnEditorActionListener(this);
        this.mSearch_edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only an empty field restores the full list; typing does not filter as you type,
                // since filtering runs only on the search button or the keyboard search action.
                if (TextUtils.isEmpty(s.toString())) {
                    mList.clear();
                    mList.addAll(mSourceList);
                    mAdapter.notifyDataSetChanged();
                    mCommunity_search_textview.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void getData() {
        if (mBuildListEntity != null) {
            // Without a building entity, mSourceList stays the empty list it was created with.
            mSourceList = mBuildListEntity.getRooms();
        }
        mList.clear();
        mList.addAll(mSourceList);

        // The adapter is created here, and initView must have run first because mLv is used. The
        // search paths and the text watcher call mAdapter, so they depend on this having run.
        mAdapter = new RoomListAdapter(this, mList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
        if (!CollectionUtils.isEmpty(mList)) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // Any of these event types simply closes the room picker.
            case KEHU:
            case CHECK_SELF:
            case CREATE_JOB:
                finish();
                break;
            case SEARCH_ROOM:
                // The keyword comes from data1 cast to String; an empty keyword ends the handling
                // there.
                mKeyWord = (String) action.data1;
                if (TextUtils.isEmpty(mKeyWord)) {
                    return;
                }
                getDataRoom();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both analytics SDKs are paused and resumed together with the activity.
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(mContext);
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
}
