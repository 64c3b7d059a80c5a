/*
 * Lists regions, loaded from the server or from an offline file, and lets the user pick the one
 * that holds the scanned code. A tap looks up a cached QR record for the code and the region on a
 * single-thread pool. The lookup fills regionId, regionName and isHasCode, then sends message 0 to
 * MyHandler, which reads those fields on the thread it was created on. The handler either offers
 * to open the entry screen, warns that the code is not in the region, or posts an
 * FM_MASTER_PREJECT_CALLBACK event and closes. Facility or device classify events also close this
 * screen.
 */
package com.calsalia.fm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvevio.plugin.common.library.navigation.EntryNavigator;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.RegionAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmMasterDataQrBean;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.offline2.QrCodeCache;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.thread.ThreadHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目  项目code
 */
public class FmProjectActivity extends QdBaseActivity implements View.OnClickListener {

    public static final String TAG = "FmCommunityActivity";

    public static final String INTENT_ID = "regionId";

    /**
     * Intent extra key for the scanned code that itemClick matches against the cached QR record's
     * detail codes.
     */
    public static final String INTENT_CODE = "code";

    /**
     * Intent extra key for the type, which defaults to 1 in initView and is sent back as data3 of
     * the result event.
     */
    public static final String INTENT_TYPE = "type";
    /**
     * QR record parsed for the most recently tapped region; it is written on the worker thread and
     * read in the same run.
     */
    private FmMasterDataQrBean fmMasterDataQrBean;
    private int mType;
    private ListView mListView;
    private RegionAdapter mAdapter;
    private List<NewFmCommunityBean.RegionlistBean> mList;
    private String regionId;
    private String code;
    private String regionName;
    /**
     * Set to true when the tapped region's record lists a detail whose code equals the scanned
     * code; MyHandler uses it to choose between posting the result and showing the no-code alert.
     */
    private boolean isHasCode;
    /**
     * Carries the worker result back to the thread that created it; it holds the activity only
     * through a weak reference.
     */
    private MyHandler handler;

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores taps that arrive while no regions have loaded.
                if (CollectionUtils.isEmpty(mList)){
                    return;
                }
                itemClick(i);
            }
        });
    }

    /**
     * Does the QR lookup on the single-thread pool, and both the empty-cache path and the normal
     * path end with message 0, so MyHandler decides the outcome from the fields set here. Example:
     * scanned code X and region R, whose cached record has regionId R and a detail with code X,
     * give regionId=R and isHasCode=true, so the event is posted.
     */
    private void itemClick(final int position) {
        final NewFmCommunityBean.RegionlistBean region = mList.get(position);
        ThreadHelper.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Log.i("tag","run()-->"+Thread.currentThread().getName()+"开始");
                String qrCode = new QrCodeCache().findQrCodeByCodeAndRegion(code, region.getRegionId());
                if (TextUtils.isEmpty(qrCode)){
                    // When no cached QR data exists, regionId is cleared here. The handler still
                    // gets the message so it can show the confirm prompt instead of leaving the
                    // tap unanswered.
                    regionId = null;
                    handler.sendEmptyMessage(0);
                    return;
                }else {
                    // The cached string is JSON that is mapped onto FmMasterDataQrBean.
                    fmMasterDataQrBean = JSON.parseObject(qrCode, FmMasterDataQrBean.class);
                }
                if (fmMasterDataQrBean!=null){
                    // Only a record whose regionId equals the tapped region's id selects that
                    // region and runs the code search.
                    if (region.getRegionId().equals(fmMasterDataQrBean.getRegionId())){
                        regionId = region.getRegionId();
                        regionName = region.getRegionName();
                        List<FmMasterDataQrBean.PrecutDetailVoList> precutDetailVoList = fmMasterDataQrBean.getPrecutDetailVoList();
                        // The linear scan stops at the first detail whose code equals the scanned
                        // code.
                        for (int i = 0; i < precutDetailVoList.size(); i++) {
                            FmMasterDataQrBean.PrecutDetailVoList precutDetailVoList1 = precutDetailVoList.get(i);
                            if (precutDetailVoList1.code.equals(code)){
                                isHasCode=true;
                                break;
                            }
                        }
                    }

                }
                Log.i("tag","stop()-->"+"结束遍历");
                handler.sendEmptyMessage(0);
            }
        });

    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_scan_master_data_project_select));
        if (getIntent()!=null){
            // If the extra is absent, the type defaults to 1.
            mType = getIntent().getIntExtra(INTENT_TYPE,1);
            code = getIntent().getStringExtra(INTENT_CODE);
        }

        mListView = findViewById(R.id.listView);
        mList = new ArrayList<>();
        // The adapter is bound to this same list instance, so later addAll and
        // notifyDataSetChanged calls refresh the rows without replacing the adapter.
        mAdapter = new RegionAdapter(mContext,mList);
        mListView.setAdapter(mAdapter);
        // The empty view stays visible until regions are appended.
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        //获取项目
        FmOrderApi.fetchInitialData(new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String json) {
                initCommunityResponse(json);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String string) {
                dialogOff();
                // A failure without an exception object falls back to the region list stored
                // offline under fm/offline/region. A failure with an exception only shows the
                // message.
                if (exception==null){
                    String project = OfflineFileHelper.readOfflineFile("fm/offline/region", "community");
                    initCommunityResponse(project);
                    return;
                }
                showToast(string);
            }
        });
    }


    /**
     * Parses region JSON and appends its regionlist to mList. A null parse result leaves the list
     * as it was.
     */
    private void initCommunityResponse(String json) {
        NewFmCommunityBean newRegionBean = JSON.parseObject(json, NewFmCommunityBean.class);
        if (newRegionBean==null){
            return;
        }
        mList.addAll(newRegionBean.getRegionlist());
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        if (view==mBtnBack){
            finish();
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        if (eventAction==null){
            return;
        }
        // Either classify event type closes this picker; any other type is ignored.
        switch (eventAction.getType()){
            case FM_MASTER_FACILITY_CLASSIFY:
                finish();
                break;
            case FM_MASTER_DEVICE_CLASSIFY:
                finish();
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle bundle) {
        setContentView(R.layout.activity_fm_project);
        // Created here so that itemClick has a handler to post to once taps begin.
        handler = new MyHandler(this);
    }

    /**
     * Runs on the looper of the thread that constructed it, here the thread running onQdCreate. It
     * reads the activity's fields directly because it is nested in the activity.
     */
    static class MyHandler extends Handler{
        WeakReference<FmProjectActivity> activityRef;

        MyHandler(FmProjectActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the message if the activity has already been collected.
            if (activityRef.get()!=null){
                FmProjectActivity activity = activityRef.get();
                if (msg.what==0){
                    Log.i("tag", "开始进入handler==============" + activity.regionId + "=======" + activity.regionName);
                    // An empty regionId means no usable QR record was found. Confirming the prompt
                    // opens the entry screen through EntryNavigator.
                    if (TextUtils.isEmpty(activity.regionId)){
                        DialogUtil.showConfirm(activity.mContext, StringUtils.getString(R.string.fm_scan_master_data_project_msg), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                EntryNavigator.open(activity.mContext);
                            }
                        });
                    }else {
                        // When the code matches, the result goes out on the event bus: data1 holds
                        // the region name, data2 the id and data3 the type. The picker then
                        // closes.
                        if (activity.isHasCode){
                            EventAction eventAction = new EventAction<>(EventType.FM_MASTER_PREJECT_CALLBACK);
                            eventAction.data1 = activity.regionName;
                            eventAction.data2 = activity.regionId;
                            eventAction.data3 = activity.mType;
                            Log.i("tag", "发送eventbus==============" + activity.regionId + "=======" + activity.regionName);
                            EventBusManager.getInstance().post(eventAction);
                            activity.finish();
                        }else {
                            // Otherwise an alert says the code is not in this region. Its button
                            // only closes the dialog and the loading indicator, so the list stays
                            // open for another choice.
                            DialogUtil.showAlert(activity.mContext, StringUtils.getString(R.string.fm_scan_master_data_project_nocode_msg), new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    activity.dialogOff();
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                }
            }
        }
    }

}
