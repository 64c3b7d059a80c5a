/*
 * Shows the main parts of one category so that the user can pick one. The part tree JSON is taken
 * from an offline file when it has content and is otherwise fetched from the server, with a
 * tracking call made first. initResponse parses the tree, keeps only the parts of categories whose
 * id matches the categoryId extra, and fills the list. Tapping a part posts it as
 * FMJOB_MAIN_PART_CALLBACK, which FmSelectDeviceBreakActivity receives, and closes this screen.
 */
package com.calsalia.fm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.PartCategoryAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择主要部件和故障原因
 */
public class FmSelectMainPartActivity extends QdBaseActivity implements View.OnClickListener {

    private ListView mListView;
    private PartCategoryAdapter mAdapter;
    private List<FmMainPartBean.MainPartCategory.PartCategoryItem> mList;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_reason);
    }

    @Override
    protected void getData() {
        // The offline copy is preferred; the network is used only when it is null or empty.
        String offlineStr =  OfflineFileHelper.readOfflineFile("fm/offline/mainpart","mainpart");
        if(TextUtils.isEmpty(offlineStr)){
            // Records the request for reporting before the fetch starts.
            LuacUtils.ins().doBuryPointRequest(ApiUrls.partCauseListUrl,"获取主部件故障原因树", ReportBusinessType.NewFM.name());
            FmOrderApi.fetchUserSettings(new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException exception, String msg) {
                    // Closes the dialog opened in onStartCallBack, then shows the server message.
                    dialogOff();
                    showToast(msg);
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String object) {
                    // The list is filled before the loading dialog is closed.
                    initResponse(object);
                    dialogOff();
                }
            });
        }else{
            initResponse(offlineStr);
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_main_part));
        mListView = findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new PartCategoryAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventAction event = new EventAction(EventType.FMJOB_MAIN_PART_CALLBACK);
                // position indexes mList directly, which holds exactly the items shown by the
                // adapter.
                event.data1 = mList.get(position);
                EventBusManager.getInstance().post(event);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back_title){
            finish();
        }
    }

    /**
     * Parses the JSON and appends matching parts to mList; a null parse result or an empty tree
     * only shows a toast and leaves the list unchanged.
     */
    private void initResponse(String res) {
        FmMainPartBean fmMainPartBean = JSON.parseObject(res, FmMainPartBean.class);
        if(fmMainPartBean == null){
            showToast(R.string.http_failure);
            return;
        }
        if(fmMainPartBean.getPartTreeDtos() == null || fmMainPartBean.getPartTreeDtos().isEmpty()){
            showToast("请在后台维护主要部件和故障原因");
            return;
        }
        String categoryId = getIntent().getStringExtra("categoryId");
        int size = fmMainPartBean.getPartTreeDtos().size();
        for(int i=0;i<size;i++){
            FmMainPartBean.MainPartCategory item = fmMainPartBean.getPartTreeDtos().get(i);
            // The id is compared as text, so category id 12 matches the extra "12"; parts from
            // every matching category are appended.
            if(categoryId.equals(String.valueOf(item.getCategoryId()))){
                if(!CollectionUtils.isEmpty(item.getPartDtoList())){
                    mList.addAll(item.getPartDtoList());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // No matching parts: a toast is shown and the list's empty view stays visible.
        if(CollectionUtils.isEmpty(mList)){
            showToast("无匹配数据，请在后台维护主要部件和故障原因");
        }
    }

}
