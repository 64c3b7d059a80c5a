/*
 * Shows the secondary parts of one main part passed in the intent, lets the user pick exactly one,
 * and posts it as an EV_SELECT_FAULT_DEVICE event. initView builds an empty list and adapter, and
 * getData then fills that list from the intent, so initView must run before getData. Before
 * posting, callbackParts copies the main part's id and name onto the chosen entry, so the receiver
 * gets both levels in one object. The screen finishes when it handles an event of that type.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.elevetor.adapter.SecondaryPartAdapter;
import com.calsalia.property.elevetor.bean.LiftPartListEntity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class EvSecondPartsActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "EvSecondPartsActivity";

    private TextView                                                   mTextOk; // ok 按钮
    private ListView                                                   mListView;
    private List<LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity> mList;
    private SecondaryPartAdapter mAdapter;
    private LiftPartListEntity.DataEntity.MainPartListEntity              mIntentMainParts;
    /**
     * Index of the chosen row in mList. It is only meaningful once itemClick has made the confirm
     * button visible.
     */
    private int mSelectPosition;

    /**
     * 获取跳转 Intent
     *
     * @param context        上下文
     * @param mainPartListEntity 主部件
     * @return Intent
     */
    public static Intent getIntent(Context context, LiftPartListEntity.DataEntity.MainPartListEntity mainPartListEntity) {
        // Only the main part and its secondary list are checked. An empty list is allowed and
        // results in the empty view being shown.
        if (mainPartListEntity == null || mainPartListEntity.secondaryPartList == null) {
            return null;
        }
        Intent intent = new Intent(context, EvSecondPartsActivity.class);
        intent.putExtra(TAG, mainPartListEntity);
        return intent;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_second_parts);
    }

    @Override
    protected void getData() {
        // mList must already exist here; it is created in initView. addAll puts the intent's
        // entries into the list the adapter already holds, so they appear after the notify call.
        mIntentMainParts = getIntent().getParcelableExtra(TAG);
        // 一级部件列表二级部件,需要刷新列表
        mList.addAll(mIntentMainParts.secondaryPartList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        initTitleView("选择次故障件");
        mListView = (ListView) findViewById(R.id.listView);
        mTextOk = (TextView) findViewById(R.id.ok_evsecondparts);
        // Confirm stays hidden until a row is picked, so callbackParts cannot run with a position
        // the user never chose.
        mTextOk.setVisibility(View.GONE);
        mList = new ArrayList<>();
        mAdapter = new SecondaryPartAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
    }

    /**
     * item 点击事件
     *
     * @param position
     */
    private void itemClick(int position) {
        // An empty list or an out-of-range position is ignored. Tapping the row that is already
        // selected also returns early and changes nothing.
        if (mList == null || mList.isEmpty() || mList.size() <= position) {
            return;
        }
        if (mList.get(position).isSelected) {
            return;
        }
        mSelectPosition = position;
        mTextOk.setVisibility(View.VISIBLE);
        // Single choice: all flags are cleared, then only the tapped row is set. For example,
        // selecting row 1 after row 3 leaves row 1 as the only true flag.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isSelected = false;
        }
        mList.get(position).isSelected = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mTextOk) {
            callbackParts();
        }
    }

    /**
     * 点击确定按钮，回调数据
     */
    private void callbackParts() {
        if (mList == null || mList.isEmpty() || mList.size() <= mSelectPosition) {
            return;
        }
        LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity partListEntity = mList.get(mSelectPosition);
        // These writes change the entry stored in mList itself, so the main part fields stay on
        // that entry for as long as the screen remains open.
        partListEntity.mainPartId = mIntentMainParts.mainPartId;
        partListEntity.mainPartName = mIntentMainParts.mainPartName;
        EventAction<LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity> equipentEvent = new EventAction<>(EventType.EV_SELECT_FAULT_DEVICE);
        equipentEvent.data1 = partListEntity;
        EventBusManager.getInstance().post(equipentEvent);
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // Finishes on this event type, which callbackParts posts, so confirming a part closes
            // the screen.
            case EV_SELECT_FAULT_DEVICE:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
