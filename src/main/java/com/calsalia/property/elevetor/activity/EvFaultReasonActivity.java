/*
 * Lists the failure causes that belong to one secondary part and returns the one the user picks.
 * The part id comes from the intent extra under TAG. The full cause list is fetched once, and
 * initReasonResponse keeps only the matching causes in mList, which the adapter shares. Tapping a
 * row marks it as the single selection and reveals the OK text. OK posts an EV_SELECT_FAULT_REASON
 * event carrying the chosen cause and closes the screen, so the result reaches listeners through
 * the event bus rather than through an activity result.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevator.request.SimpleGetRequest;
import com.calsalia.property.elevetor.adapter.FailureCauseAdapter;
import com.calsalia.property.elevetor.bean.FailureCauseListEntity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class EvFaultReasonActivity extends QdBaseActivity implements View.OnClickListener{

    public static final String TAG = "EvFaultReasonActivity";
    private ListView mListView;
    private TextView mTextOk;

    /**
     * Read in getData and compared as a string against each cause's secondaryPartId.
     */
    private String mSecPartsId;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<FailureCauseListEntity.DataEntity.ListEntity> mList;
    private FailureCauseAdapter mAdapter;
    /**
     * Index of the selected row in mList; it starts at 0 and is set only by itemClick.
     */
    private int mSelectPosition;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_fault_reason);
    }

    @Override
    protected void initView() {
        initTitleView("故障原因");
        mListView = (ListView)findViewById(R.id.listView);
        mTextOk = (TextView)findViewById(R.id.ok_evfaultreason);
        // Hidden until a row is selected, so OK cannot post a cause before the user picks one.
        mTextOk.setVisibility(View.GONE);

        mList = new ArrayList<FailureCauseListEntity.DataEntity.ListEntity>();
        mAdapter = new FailureCauseAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        // This is the no-arg Activity.getIntent(), not the static factory below; the value is null
        // if the screen was started without that extra.
        mSecPartsId = getIntent().getStringExtra(TAG);
        // Records a tracking point for the cause-list request before the request itself is sent.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getFailureCauseListPath,"电梯故障原因列表",
                ReportBusinessType.ELEV.name());
        SimpleGetRequest.getInstance().fetchData(new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initReasonResponse(response);
                dialogOff();
            }

            // Cached data goes through the same parser as fresh data, and both rebuild mList from
            // scratch, so a later response replaces the earlier rows instead of adding to them.
            @Override
            public void onCacheCallBack(String response) {
                initReasonResponse(response);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException e,String strMsg) {
                dialogOff();
                showToast(strMsg);
            }
        });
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

    @Override
    public void onClick(View view) {
        if(view == mBtnBack) {
            finish();
        }else if(view == mTextOk){
            callBackReason();
        }
    }

    /**
     * Returns null for a null or empty id, so callers must check the result before starting it.
     */
    public static Intent getIntent(Context context,String secPartsId){
        if(TextUtils.isEmpty(secPartsId))return null;
        Intent intent = new Intent(context,EvFaultReasonActivity.class);
        intent.putExtra(TAG,secPartsId);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause so the statistics service can time how long this page is
        // shown.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    private void initReasonResponse(String response){
        FailureCauseListEntity entity = JSON.parseObject(response,FailureCauseListEntity.class);
        // Only a null parse result or missing data or list counts as failure; an empty list is
        // accepted and shows the empty view.
        if(entity == null || entity.data == null || entity.data.list == null){
            showToast(R.string.http_failure);
            return ;
        }

        // keep only the causes that belong to the selected secondary part
        mList.clear();
        // Hides OK again while the list is rebuilt; it reappears only after a new tap.
        mTextOk.setVisibility(View.GONE);
        for (FailureCauseListEntity.DataEntity.ListEntity item : entity.data.list){
            // String.valueOf turns the id into text before comparing, e.g. an id of 12 becomes
            // "12" and matches an extra of "12".
            if(mSecPartsId.equals(String.valueOf(item.secondaryPartId))) {
                mList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void itemClick(int position){
        // Ignores taps at positions outside the current list, such as one arriving while the list
        // is empty.
        if(mList == null || mList.isEmpty() || mList.size() <= position)return ;

        // Tapping the already selected row changes nothing and skips the redraw.
        if(mList.get(position).isSelected){
            return ;
        }
        mSelectPosition = position;
        mTextOk.setVisibility(View.VISIBLE);
        // Every flag is cleared first so only one row stays selected: with row 0 selected, tapping
        // row 2 clears row 0 and then sets row 2.
        for (int i=0;i<mList.size();i++){
            mList.get(i).isSelected = false;
        }
        mList.get(position).isSelected = true;
        mAdapter.notifyDataSetChanged();
    }

    private void callBackReason(){
        // Guards against mSelectPosition pointing past a list that shrank after the selection,
        // e.g. after a reload.
        if(mList == null || mList.isEmpty() || mList.size() <= mSelectPosition){
            return ;
        }

        EventAction<FailureCauseListEntity.DataEntity.ListEntity> action = new EventAction(EventType.EV_SELECT_FAULT_REASON);
        action.data1 = mList.get(mSelectPosition);
        // Listeners receive the cause object itself in data1; finish() follows so the picker
        // closes once the result is sent.
        EventBusManager.getInstance().post(action);
        finish();
    }
}
