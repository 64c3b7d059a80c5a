/*
 * Lists the buildings passed in by newIntent, lets the user filter them by name, and opens
 * QualitySelectRoomActivity for the one tapped. mSourceList keeps the full list from the Intent,
 * and mList is the working copy shown by the adapter. A search copies matches from mSourceList
 * into mList, and clearing the search box copies the whole list back. The activity closes itself
 * when a QM_REPORT_LOCATION event arrives, as well as on the back button.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.calsalia.quality.newquality.adapter.BuildListAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QualitySelectBuildActivity extends QdBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Also used as the extra key for the building list, which initView reads back with the same
     * key.
     */
    public static final String TAG = "SelectBuildActivity";

    private ListView mLv;

    private TextView mCommunity_search_textview;
    private LinearLayout mContainer_search;
    private ImageView mSearch_btn_title;
    private EditText mSearch_edit_title;
    private TextView mContent_title;
    private ImageView mBack_title;
    private List<BuildListEntity> mList = new ArrayList<BuildListEntity>();
    /**
     * Scratch list that holds the matches of the latest search before they are copied into mList.
     */
    private List<BuildListEntity> mSearchResultList = new ArrayList<>();
    private BuildListAdapter mAdapter;
    private ArrayList<BuildListEntity> mSourceList = new ArrayList<>();//得到Intent传过来的楼栋列表的数据
    private ArrayList<BuildListEntity.RoomListEntity> mRoomList = new ArrayList<>();//房间列表
    private String mKeyWord;//关键字
    private Bundle mBundle;
    private ReportPBean customerbean;

    /**
     * The list must really be an ArrayList, because the cast to ArrayList throws
     * ClassCastException for any other List. The caller's bundle is merged into the same extras,
     * and initView later reads it back whole to pass on to the room screen.
     */
    public static Intent newIntent(Context context, List<BuildListEntity> buildListEntity, Bundle bundle) {

        Intent intent = new Intent(context, QualitySelectBuildActivity.class);
        intent.putParcelableArrayListExtra(TAG, (ArrayList<? extends Parcelable>) buildListEntity);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Uses mLv and mSourceList, so it needs initView to have run first; mList starts as a copy of
     * the full source list.
     */
    @Override
    protected void getData() {
        mList.clear();
        mList.addAll(mSourceList);
        mAdapter = new BuildListAdapter(this, mList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));
    }


    @Override
    protected void initView() {
        // getExtras returns every extra, so mBundle also contains the building list stored under
        // TAG.
        mBundle = getIntent().getExtras();
        mSourceList = getIntent().getParcelableArrayListExtra(TAG);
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
                BuildListEntity buildListEntity = mList.get(position);
                // The room screen gets the tapped building, the original extras bundle and null.
                // This activity is not finished here and stays underneath.
                startActivity(QualitySelectRoomActivity.newIntent(QualitySelectBuildActivity.this, buildListEntity, mBundle, null));
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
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
        return true;
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            // Finishes this screen when the report-location event arrives, whichever screen is on
            // top.
            case QM_REPORT_LOCATION:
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
        setContentView(R.layout.qm_activity_select_community);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入清空后恢复完整列表
                if (TextUtils.isEmpty(s.toString())) {
                    // Restores the full source list whenever the box becomes empty, whether by
                    // deleting text or by clearing it.
                    mList.clear();
                    mList.addAll(mSourceList);
                    mAdapter.notifyDataSetChanged();
                    // The header text is hidden when there is nothing to show.
                    mCommunity_search_textview.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });

    }

    /**
     * Matching is a case-sensitive substring test on the building name, so every building must
     * have a non-null name. Example: keyword "2" keeps "Block 2" and "12" but not "Block 3". When
     * mSourceList is empty, mList is left unchanged and only the header visibility below is
     * updated.
     */
    private void asyncSearchRoom() {
        mSearchResultList.clear();
        if (!CollectionUtils.isEmpty(mSourceList)) {
            for (BuildListEntity b : mSourceList) {
                if (b.getBuildingName().contains(mKeyWord)) {
                    mSearchResultList.add(b);
                }
            }
            mList.clear();
            mList.addAll(mSearchResultList);
            mAdapter.notifyDataSetChanged();
        }

        if (mList.isEmpty()) {
            mCommunity_search_textview.setVisibility(View.GONE);
        } else {
            mCommunity_search_textview.setVisibility(View.VISIBLE);
        }
    }

    private void searchRoom() {
        // The text is trimmed, so input of only spaces becomes "" and gets the "search condition
        // cannot be empty" toast instead of a search.
        mKeyWord = mSearch_edit_title.getText().toString().trim();
        if (!"".equals(mKeyWord)) {
            asyncSearchRoom();
        } else {
            showToast("查询条件不能为空");
        }
    }


}
