/*
 * Presents the fault phenomena of one elevator subsystem, passed parcelled in the intent, as a
 * single-choice list. Tapping a row clears every row's select flag, sets it on that row, remembers
 * the position and reveals the OK button. OK posts EV_SELECT_SUB_SYSTEM with the chosen failure
 * stamped with the subsystem's type id and name as its parent, then finishes. The flags live on
 * the entities in mList, which the adapter is built on, so redrawing reflects the choice.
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
import com.calsalia.property.elevetor.adapter.FailureCauseAdapter2;
import com.calsalia.property.elevetor.bean.EvSubSystemAndFailureCauseBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class EvSelectFaultPhenomenaActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "EvSelectFaultPhenomenaActivity";

    private FailureCauseAdapter2 mAdapter;
    /**
     * Starts at 0; callBackData can only run after OK is revealed, which happens in itemClick.
     */
    private int mSelectPosition;
    private ListView mListView;
    private List<EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity.FailuresEntity> mList;
    private TextView mTextOk;

    private EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity mIntentSubSysBean;

    /**
     * Returns null when the context, subsystem or its failures list is null, so getData can add
     * failures without a null check when launched through here.
     */
    public static Intent getIntent(Context context, EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity subSystem) {
        if (context == null || subSystem == null || subSystem.failures == null) {
            return null;
        }
        Intent intent = new Intent(context, EvSelectFaultPhenomenaActivity.class);
        intent.putExtra(TAG, subSystem);
        return intent;
    }

    private void callBackData() {

        // Guards against an empty list or a stale position.
        if (mList == null || mList.isEmpty() || mList.size() <= mSelectPosition) {
            return;
        }

        EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity.FailuresEntity entity = mList.get(mSelectPosition);
        // Records which subsystem the failure belongs to, taken from the subsystem passed in.
        entity.parentId = mIntentSubSysBean.orderTypeId;
        entity.parentTypeName = mIntentSubSysBean.orderTypeName;

        EventAction action = new EventAction(EventType.EV_SELECT_SUB_SYSTEM);
        action.data1 = entity;
        EventBusManager.getInstance().post(action);
        // Closes right after posting, so the receiver gets the result without this screen staying
        // open.
        finish();
    }

    private void itemClick(int position) {
        if (mList == null || mList.isEmpty() || mList.size() <= position) {
            return;
        }
        // Tapping the row that is already selected changes nothing. A row that arrives already
        // flagged therefore does not reveal OK until another row is tapped.
        if (mList.get(position).select) {
            return;
        }
        mSelectPosition = position;

        mTextOk.setVisibility(View.VISIBLE);

        // Clears every flag before setting one, which keeps at most one row selected.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).select = false;
        }

        mList.get(position).select = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        mIntentSubSysBean = getIntent().getParcelableExtra(TAG);
        // Fills the list that initView created and that the adapter already holds.
        mList.addAll(mIntentSubSysBean.failures);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initTitleView("选择故障现象");
        mListView = findViewById(R.id.listView);
        mTextOk = findViewById(R.id.ok_evfaultphenomena);
        // Hidden until a row is chosen, so OK cannot post without a selection.
        mTextOk.setVisibility(View.GONE);
        mList = new ArrayList<>();
        mAdapter = new FailureCauseAdapter2(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mTextOk) {
            callBackData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_fault_phenomena);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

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
}
