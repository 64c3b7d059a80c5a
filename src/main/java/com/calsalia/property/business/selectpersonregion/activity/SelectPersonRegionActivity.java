/*
 * Shows a worker's regions, passed in through the intent, and reports the tapped one on the event
 * bus. getIntent packs the list as a parcelable array under the key "SelectPersonRegionActivity".
 * getData reads it back into mList, which the adapter built in initView displays. A tap posts
 * SELECT_PERSON_REGION with the chosen RegionsWo as data1, and receiving that event closes the
 * screen.
 */
package com.calsalia.property.business.selectpersonregion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.workerregion.WorkerRegionAdapter;
import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonRegionActivity extends QdBaseActivity {
    public final static String TAG = SelectPersonRegionActivity.class.getSimpleName();
    private ListView mLv;
    /**
     * Backing list of the adapter; getData fills it in place so the adapter sees the change.
     */
    private List<WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo>
            mList = new ArrayList<>();
    private WorkerRegionAdapter mAdapter;
    private TextView mTextTitle;
    private ImageView mBtnBack;

    /**
     * Static and taking two arguments, so it overloads rather than replaces Activity.getIntent(),
     * the no-argument method that getData calls to read the list back.
     */
    public static Intent getIntent(Context context,
                                   ArrayList<WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo> list) {
        Intent inetnt = new Intent(context, SelectPersonRegionActivity.class);
        inetnt.putParcelableArrayListExtra("SelectPersonRegionActivity", list);
        return inetnt;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_person_region);
    }

    @Override
    protected void initView() {
        mBtnBack = (ImageView) findViewById(R.id.back_title);
        mTextTitle = (TextView) findViewById(R.id.content_title);
        mTextTitle.setText("选择社区");
        mLv = (ListView) findViewById(R.id.listView);
        // The adapter is bound to the still-empty mList here, so getData must only change this
        // list's contents, never replace the list.
        mAdapter = new WorkerRegionAdapter(this, mList);
        mLv.setAdapter(mAdapter);
        mLv.setEmptyView(findViewById(R.id.emptyView));

    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                EventAction eventAction = new EventAction(EventType.SELECT_PERSON_REGION);
                // position indexes mList directly, and the whole region object is sent rather than
                // just an id.
                eventAction.data1 = mList.get(position);
                EventBusManager.getInstance().post(eventAction);
            }
        });
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        ArrayList<WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo>
                parcelableArrayListExtra = intent.getParcelableArrayListExtra("SelectPersonRegionActivity");
        // A null or empty extra leaves mList empty, so the empty view shows.
        if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
            mList.clear();
            mList.addAll(parcelableArrayListExtra);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Any other event type is ignored.
        switch (eventAction.getType()) {
            case SELECT_PERSON_REGION:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Baidu page statistics follow this screen's pauses and resumes.
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }


}
