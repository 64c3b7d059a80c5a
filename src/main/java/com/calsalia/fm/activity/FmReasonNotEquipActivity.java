/*
 * Shows a list of reasons and returns the chosen one on the event bus. getData reads the list from
 * an offline file under fm/offline/notequip. Only when that file is empty does it record a
 * tracking point and request the list from the server. initResponse parses either source and
 * appends the items, or, if there are none, shows an alert whose button closes the screen. A tap
 * posts FMJOB_NOTEQUIP_REASON_CALLBACK with the item as data1 and finishes.
 */
package com.calsalia.fm.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.NotEquipReasonAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.FmReasonNotEquipBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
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

public class FmReasonNotEquipActivity extends QdBaseActivity implements View.OnClickListener {

    private ListView mListView;
    private List<FmReasonNotEquipBean.ReasonNotEquipItem> mList;
    private NotEquipReasonAdapter mAdapter;
    private FmReasonNotEquipBean.ReasonNotEquipItem reasonItem;

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen item is sent back through the event bus rather than as an activity
                // result, so whichever component listens for FMJOB_NOTEQUIP_REASON_CALLBACK
                // receives it.
                reasonItem = mList.get(i);
                EventAction eventAction = new EventAction<>(EventType.FMJOB_NOTEQUIP_REASON_CALLBACK);
                eventAction.data1 = reasonItem;
                EventBusManager.getInstance().post(eventAction);
                FmReasonNotEquipActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_select_reason));

        mListView = findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new NotEquipReasonAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        String notequip = OfflineFileHelper.readOfflineFile("fm/offline/notequip",
                "notequip");
        // Offline data takes priority. The tracking call for notFmTypeListUrl and the network
        // request run only when the offline file content is empty.
        if (TextUtils.isEmpty(notequip)){
            LuacUtils.ins().doBuryPointRequest(
                    ApiUrls.notFmTypeListUrl,
                    "获取非设施设备原因类型", ReportBusinessType.NewFM.name()
            );
            FmOrderApi.fetchUserProfile(new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String json) {
                    initResponse(json);
                    dialogOff();
                }

                @Override
                public void onFailureCallBack(HttpException exception, String string) {
                    // On failure only the message is shown and no list data is loaded; the offline
                    // file was already found empty before this request.
                    dialogOff();
                    showToast(string);
                }
            });
        }else {
            initResponse(notequip);
        }
    }

    private void initResponse(String json) {
        FmReasonNotEquipBean fmReasonNotEquipBean = JSON.parseObject(json, FmReasonNotEquipBean.class);
        // A null parse result shows the generic failure toast and leaves the list empty.
        if (fmReasonNotEquipBean==null) {
            showToast(R.string.http_failure);
            return;
        }


        // An empty reason list blocks the screen. The alert button first sets a dismiss listener
        // and then dismisses, so finish runs only after the dialog has closed.
        if (CollectionUtils.isEmpty(fmReasonNotEquipBean.getNotFmShowDtoList())){
            DialogUtil.showAlert(this, "请联系管理员维护非设施设备原因", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });

                    dialog.dismiss();
                }
            });
            return;
        }
        List<FmReasonNotEquipBean.ReasonNotEquipItem> notFmShowDtoList = fmReasonNotEquipBean.getNotFmShowDtoList();
        // Items are appended to the list the adapter holds, and then the rows are refreshed.
        mList.addAll(notFmShowDtoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view==null){
            return;
        }
        int id = view.getId();
        // The screen closes only when the clicked view's id is back_title.
        if (id== R.id.back_title){
            finish();
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_reason);
    }
}
