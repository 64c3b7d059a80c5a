/*
 * Lets the user pick one fault solution from the full list returned by the dictionary request and
 * hands it back through the event bus. The response is parsed into mList, which the adapter
 * displays. A tap marks a single row as selected and reveals the OK text, and OK posts
 * EV_SELECT_FAULT_SOLUTION with the chosen solution before closing. No intent extras are read, and
 * every returned solution is shown unfiltered.
 */
package com.calsalia.property.elevetor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevator.request.DictionaryRequest;
import com.calsalia.property.elevetor.adapter.SolutionAdapter;
import com.calsalia.property.elevetor.bean.SolutionEntity;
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

public class EvFaultSolutionActivity extends QdBaseActivity implements View.OnClickListener{

    public static final String TAG = "EvSelectSolutonActivity";
    private ListView mListView;
    private TextView mTextOk;

    /**
     * Backing list shared with the adapter and refilled in place by initFaultSolutionResponse.
     */
    private List<SolutionEntity.DataEntity.SolutionVoListEntity> mList;
    private SolutionAdapter mAdapter;
    /**
     * Row index to return; it defaults to 0 and changes only in itemClick.
     */
    private int mSelectPosition;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_soluton);
    }

    @Override
    protected void initView() {
        initTitleView("故障解决方案");
        mListView = (ListView)findViewById(R.id.listView);
        mTextOk = (TextView)findViewById(R.id.ok_evsolution);
        // OK stays hidden until a row is tapped, so callBackData cannot run before a selection.
        mTextOk.setVisibility(View.GONE);

        mList = new ArrayList<SolutionEntity.DataEntity.SolutionVoListEntity>();
        mAdapter = new SolutionAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));

    }

    @Override
    protected void getData() {
        // Sends a tracking record for the solution request before starting it.
        LuacUtils.ins().doBuryPointRequest(
                BaseUrlConfig.LiftUrls.getSolutionPath,"电梯解决方案",
                ReportBusinessType.ELEV.name());
        DictionaryRequest.getInstance().getDictionary(new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initFaultSolutionResponse(response);
                dialogOff();
            }

            // Cached and fresh responses share one parser; because it clears mList first, the
            // fresh response replaces the cached rows.
            @Override
            public void onCacheCallBack(String response) {
                super.onCacheCallBack(response);
                initFaultSolutionResponse(response);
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
            callBackData();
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

    private void initFaultSolutionResponse(String response){
        SolutionEntity entity = JSON.parseObject(response,SolutionEntity.class);
        // A non-zero code, missing data or a null solution list counts as failure, and the rows
        // already shown are kept.
        if(entity == null || entity.code != 0 ||
                entity.data == null || entity.data.solutionVoList == null){
            showToast(R.string.http_failure);
            return ;
        }

        // Replaces rather than appends, so repeated responses never duplicate rows.
        mList.clear();
        mList.addAll(entity.data.solutionVoList);
        mAdapter.notifyDataSetChanged();
    }


    private void itemClick(int position){
        // Ignores positions outside the current list.
        if(mList == null || mList.isEmpty() || mList.size() <= position)return ;
        // Re-tapping the selected row does nothing and avoids a redraw.
        if(mList.get(position).isSelected){
            return ;
        }
        mSelectPosition = position;
        mTextOk.setVisibility(View.VISIBLE);
        // Every flag is cleared before the tapped one is set, which keeps a single selection:
        // selecting row 1 after row 3 leaves only row 1 flagged.
        for (int i=0;i<mList.size();i++){
            mList.get(i).isSelected = false;
        }
        mList.get(position).isSelected = true;
        mAdapter.notifyDataSetChanged();
    }

    private void callBackData(){
        // Protects against a stale index if the list was replaced with fewer rows after the tap.
        if(mList == null || mList.isEmpty() || mList.size() <= mSelectPosition){
            return ;
        }

        EventAction<SolutionEntity.DataEntity.SolutionVoListEntity> action = new EventAction(EventType.EV_SELECT_FAULT_SOLUTION);
        action.data1 = mList.get(mSelectPosition);
        // Posts before finish() so the receiving screen gets the solution in data1 as this one
        // closes.
        EventBusManager.getInstance().post(action);
        finish();
    }
}
