/*
 * Lists the master-data entries saved offline and sends them to the server one at a time, either
 * when the user taps an item or in a batch started by the one-key button. getData parses the JSON
 * strings from EntryCache into mList for the adapter, and each submit starts a MasterDataSyncTask
 * whose result arrives later as a MASTER_DATA_SUCCESS or MASTER_DATA_FAILD event. On success the
 * entry's values are copied into its QR code record in QrCodeCache, the entry is deleted from
 * EntryCache, and 500 ms later the row is removed through the handler. oneKeySubmitStatus (0 idle,
 * 1 batch running, 2 cancel requested) and the shared iterator drive the batch: after each result,
 * controlOneKeySubmitStatus submits the next entry, ends the batch, or resets it. While the state
 * is not 0, the host activity's pager and tabs are locked.
 */
package com.calsalia.property.business.offline.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.calsalia.property.business.offline.activity.OffLineActivity;
import com.calsalia.property.business.offline.adapter.OfflineSubmitMasterEntryAdapter;
import com.calsalia.property.business.offline.bean.DataConfigureDtoListBean;
import com.calsalia.property.business.offline.bean.FmBasicDataBean;
import com.calsalia.property.business.offline.bean.FmMasterDataEntryBean;
import com.calsalia.property.business.offline.bean.FmMasterDataQrBean;
import com.calsalia.property.crm.widget.CallbackHandler;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.calsalia.property.fm.cache.BasicInfoCache;
import com.calsalia.property.fm.cache.EntryCache;
import com.calsalia.property.fm.cache.QrCodeCache;
import com.calsalia.property.masterdata.sync.MasterDataSyncTask;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OffLineMasterEntryFragment extends QdBaseFragment implements CallbackHandler.HandlerCallback{
    /**
     * Message code for the delayed row removal that sendMsgToDeleteItem posts and callBack
     * handles.
     */
    private static final int REMOVE_ITEM = 0x01;
    private FmBasicDataBean fmBasicDataBean;
    private FmBasicDataBean.DataConfigureVoListBean dataConfigureVoListBean;
    private FmMasterDataQrBean fmMasterDataQrBean;
    /**
     * Reset to 0 by changeStatus, then set to the entry's type once getBasicDataList reads a basic
     * data file for the entry's region; it is written to the QR code as its target type.
     */
    private int type;//巡检类型
    private OffLineActivity offLineActivity;
    private OfflineSubmitMasterEntryAdapter mAdapter;
    public List<FmMasterDataEntryBean> mList;

    private TextView mTvEmpty;

    private RefreshableRecyclerView mRecyclerView;
    private FmMasterDataEntryBean fmMasterDataEntryBean;
    private Button mBtnOneKeySubmit;
    /**
     * 0 means idle, 1 means a batch is running, and 2 means a cancel was requested that takes
     * effect on the next result.
     */
    private int oneKeySubmitStatus;//一键提交状态
    /**
     * Walks mList during a batch. Its last returned element is the entry being submitted, so
     * callBack removes that entry with iterator.remove, because a plain mList.remove would make
     * the next iterator.next throw ConcurrentModificationException.
     */
    private Iterator<FmMasterDataEntryBean> iterator;
    /**
     * key[k] pairs with value[k]. changeStatus fills these lists from the entry's JSON fields, and
     * addfmMasterDataInputBean reads them, so they must be filled before getBasicDataList runs.
     */
    private List<String> key = new ArrayList<>();
    private List<String> value = new ArrayList<>();
    /**
     * The same index pairing holds for the display names read from the value-name cache.
     */
    private List<String> keyValueName = new ArrayList<>();
    private List<String> valueValueName = new ArrayList<>();
    /**
     * The config list attached to the QR code on success. changeStatus replaces it with an empty
     * list first, so an entry with no matching config group attaches an empty list.
     */
    private List<DataConfigureDtoListBean> dataConfigureDtoList;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_offline;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RefreshableRecyclerView) findViewById(R.id.rl_data);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mBtnOneKeySubmit = (Button) findViewById(R.id.btn_one_key_submit);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mList = new ArrayList<FmMasterDataEntryBean>();
        mAdapter = new OfflineSubmitMasterEntryAdapter(mContext, mList);
        // The handler is built with this fragment as its HandlerCallback, so REMOVE_ITEM messages
        // are delivered to callBack.
        mHandler = new CallbackHandler<>(this);
        dataConfigureDtoList = new ArrayList<>();
        fmMasterDataEntryBean = new FmMasterDataEntryBean();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Only an OffLineActivity host is kept. With any other host, offLineActivity stays null
        // and controlScroll does nothing.
        if (context instanceof OffLineActivity){
            offLineActivity = (OffLineActivity) context;
        }
    }

    @Override
    protected void setListener() {
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        LinearLayoutManager glm = new LinearLayoutManager(mContext, LinearLayoutManager
                .VERTICAL, false);
        mRecyclerView.setLayoutManager(glm);
        mAdapter.setOnClickSubmitListener(new OfflineSubmitMasterEntryAdapter.OnClickSubmitListener() {
            @Override
            public void onClick(int position) {
                // Item taps are ignored while a batch runs or a cancel is pending, so a tap cannot
                // start a second sync beside the batch.
                if (oneKeySubmitStatus == 0) {//非一键提交状态
                    if (!CollectionUtils.isEmpty(mList) && position < mList.size()) {
                        MobclickAgent.onEvent(mContext, "event_crm_matter_submit_report");//离线提交我的录入点击事件
                        FmMasterDataEntryBean bean = mList.get(position);
                        // Status 1 marks the entry as in flight. In idle state,
                        // controlOneKeySubmitStatus then sees it and disables the one-key button
                        // until a result arrives.
                        bean.setStatus(1);
                        mAdapter.notifyItemChanged(position);
                        controlOneKeySubmitStatus();
                        submit(bean);
                    }
                }
            }
        });
        mBtnOneKeySubmit.setOnClickListener(new View.OnClickListener() {//一键提交
            @Override
            public void onClick(View v) {
                // A tap during a batch only requests a cancel. State 2 is handled on the next
                // result, so the submission already in flight still completes.
                if (oneKeySubmitStatus == 1) {//提交状态
                    mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);
                    oneKeySubmitStatus = 0x02;//取消一键提交
                } else {//非提交状态
                    mBtnOneKeySubmit.setText(R.string.crm_offline_cancel_one_key_submit);
                    oneKeySubmitStatus = 0x01;//开始一键提交
                    // Every entry is marked in flight at once, but only the first is submitted
                    // here. Each later one is started from controlOneKeySubmitStatus after the
                    // previous result. Example with 3 entries: the first succeeds and is removed
                    // through the iterator, then the second is submitted, and so on until hasNext
                    // is false and the state returns to 0.
                    for (FmMasterDataEntryBean bean : mList) {
                        if (bean != null) {
                            bean.setStatus(1);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    iterator = mList.iterator();
                    if (iterator.hasNext()) {
                        FmMasterDataEntryBean next = iterator.next();
                        //一键提交
                        submit(next);
                    }
                }
                controlScroll();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void getData() {
        // Rebuilt from EntryCache on every call. Blank cached strings are skipped, so mList
        // positions can differ from cache indexes.
        mList.clear();
        List<String> entries = EntryCache.getEntryList();
        if (!CollectionUtils.isEmpty(entries)) {
            for (int i = 0; i < entries.size(); i++) {
                if (!TextUtils.isEmpty(entries.get(i))) {
                    FmMasterDataEntryBean bean = JSON.parseObject(entries.get(i), FmMasterDataEntryBean.class);
                    mList.add(bean);
                }
            }
        }
        updateUIShow();
    }

    private void updateUIShow() {
        if (CollectionUtils.isEmpty(mList)) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mBtnOneKeySubmit.setVisibility(View.GONE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // With a single entry the batch button is hidden and the entry is sent with its own
            // item button.
            if (mList.size() > 1) {//数据大于1时才显示一键提交按钮
                mBtnOneKeySubmit.setVisibility(View.VISIBLE);
            }else{
                mBtnOneKeySubmit.setVisibility(View.GONE);
            }
        }
        mRecyclerView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void callBack(Message msg) {
        if (msg.what == REMOVE_ITEM) {
            FmMasterDataEntryBean bean = (FmMasterDataEntryBean) msg.obj;
            // A message whose entry is no longer in mList is dropped.
            if (bean != null && !CollectionUtils.isEmpty(mList) && mList.contains(bean)) {
                // In idle state the entry is removed by value. In state 1 or 2 it must go through
                // the iterator, whose last returned element is taken to be this bean.
                if (oneKeySubmitStatus == 0x00) {
                    mList.remove(bean);
                } else {
                    if (iterator != null) {
                        iterator.remove();
                    }
                }
                updateUIShow();
                // Runs after the list changes so that the batch can move on, finish, or reset
                // after a cancel.
                controlOneKeySubmitStatus();
            }
        }
    }

    @Override
    protected void onEventBusListener(EventAction EventAction) {
        switch (EventAction.getType()) {
            case MASTER_DATA_SUCCESS:
                Object data1 = EventAction.data1;
                if (data1 instanceof FmMasterDataEntryBean) {
                    FmMasterDataEntryBean bean = (FmMasterDataEntryBean) data1;
                    if (bean != null) {
                        // Must run before the deletes below, because changeStatus finds the entry
                        // by its index in EntryCache and in the value-name cache.
                        changeStatus(bean);
                        EntryCache.deleteEntry(bean.getQrCodeRelation());
                        EntryCache.deleteEntryValueName(bean.getQrCodeRelation());
                        // Status 3 marks success. Removal is delayed, so the row shows this state
                        // for 500 ms.
                        bean.setStatus(3);
                        mAdapter.notifyDataSetChanged();
                        sendMsgToDeleteItem(bean);
                    }
                }
                break;
            case MASTER_DATA_FAILD:
                Object data = EventAction.data1;
                if (data != null && data instanceof FmMasterDataEntryBean) {
                    ((FmMasterDataEntryBean) data).setStatus(2);
                    mAdapter.notifyDataSetChanged();
                    // A failed entry keeps status 2 and stays in the list. During a batch the next
                    // entry is still submitted, so one failure does not stop the batch.
                    controlOneKeySubmitStatus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks the entry's QR code as used in QrCodeCache and, on pages of the entry's own region,
     * attaches the entry's filled config list. The entry is found by comparing its re-serialized
     * JSON with the cached strings, so nothing happens unless JSON.toJSONString reproduces the
     * stored text exactly.
     */
    private void changeStatus(FmMasterDataEntryBean bean) {
        List<String> entryList = EntryCache.getEntryList();
        if (CollectionUtils.isEmpty(entryList)) return;
        String s = JSON.toJSONString(bean);
        if (!entryList.contains(s)) return;

        // The same index is used in the entry list and the value-name list. Both are
        // assumed to hold the same entries in the same order.
        int index = entryList.indexOf(s);
        JSONObject object = JSON.parseObject(s);
        key.clear();
        value.clear();
        keyValueName.clear();
        valueValueName.clear();
        // Flattens the top-level fields to strings through concatenation, so a null value becomes
        // the text "null".
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            key.add(entry.getKey() + "");
            value.add(entry.getValue() + "");
        }

        List<String> entryValueNameList = EntryCache.getEntryValueNameList();
        // With no cached value names the method stops here, before any QR code is updated.
        if (CollectionUtils.isEmpty(entryValueNameList)) return;
        JSONObject objectValueName = JSON.parseObject(entryValueNameList.get(index));
        for (Map.Entry<String, Object> entry : objectValueName.entrySet()) {
            keyValueName.add(entry.getKey() + "");
            valueValueName.add(entry.getValue() + "");
        }
        dataConfigureDtoList = new ArrayList<>();
        type = 0;
        // Passes the position in mList rather than the cache index, because getBasicDataList reads
        // the entry from mList.
        getBasicDataList(mList.indexOf(bean));

        List<String> qrCodes = QrCodeCache.readQrCodes();

        // Each cached string is one page of QR codes, and every page is scanned. A page holding
        // the code is written back under region id plus page number, e.g. region "R1" with page 2
        // gives the key "R12".
        for (int i = 0; i < qrCodes.size(); i++) {
            if (!TextUtils.isEmpty(qrCodes.get(i))) {
                fmMasterDataQrBean = JSON.parseObject(qrCodes.get(i), FmMasterDataQrBean.class);
                String regionId = fmMasterDataQrBean.getRegionId();
                if (fmMasterDataQrBean != null) {
                    List<FmMasterDataQrBean.PrecutDetailVoList> precutDetailVoList = fmMasterDataQrBean.getPrecutDetailVoList();
                    if (bean.getRegionId().equals(fmMasterDataQrBean.getRegionId())) {
                        for (int ap = 0; ap < precutDetailVoList.size(); ap++) {
                            FmMasterDataQrBean.PrecutDetailVoList code = precutDetailVoList.get(ap);
                            if (code.code.equals(bean.getQrCodeRelation())) {
                                // Only in the entry's own region does the code also receive the
                                // config list and the type as its target type.
                                code.setIfUse("2");
                                code.setDataConfigureDtoList(dataConfigureDtoList);
                                code.setTargetType(String.valueOf(type));
                                QrCodeCache.writeQrCode(bean.getRegionId() + fmMasterDataQrBean.getPageNum(), JSON.toJSONString(fmMasterDataQrBean));
                                break;
                            }
                        }
                    } else {
                        // A matching code on another region's page gets only the ifUse change.
                        for (int ap = 0; ap < precutDetailVoList.size(); ap++) {
                            FmMasterDataQrBean.PrecutDetailVoList code = precutDetailVoList.get(ap);
                            if (code.code.equals(bean.getQrCodeRelation())) {
                                code.setIfUse("2");
                                QrCodeCache.writeQrCode(regionId + fmMasterDataQrBean.getPageNum(), JSON.toJSONString(fmMasterDataQrBean));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the basic data file named after the entry's region from the offline "fm/basic" path.
     * For each config group whose management granularity and type both match the entry, it fills
     * that group's fields from the key and value lists, so the last matching group wins.
     */
    private void getBasicDataList(int index) {
        List<String> basicFileNames = BasicInfoCache.listBasicFileNames();
        String data = null;
        // Without basic files, dataConfigureDtoList stays empty and type stays 0.
        if ( basicFileNames == null) return;
        for (int i = 0; i < basicFileNames.size(); i++) {
            if (!TextUtils.isEmpty(basicFileNames.get(i))) {
                if (mList.get(index).getRegionId().equals(basicFileNames.get(i))) {
                    data = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/basic")}, basicFileNames.get(i));
                }
                if (!TextUtils.isEmpty(data)) {
                    fmBasicDataBean = JSON.parseObject(data, FmBasicDataBean.class);
                    type = mList.get(index).getType();//巡检类型
                    List<FmBasicDataBean.DataConfigureVoListBean> dataConfigureVoList = fmBasicDataBean.getData().getDataConfigureVoList();
                    for (int j = 0; j < dataConfigureVoList.size(); j++) {
                        dataConfigureVoListBean = dataConfigureVoList.get(j);
                        String managementGranularity = mList.get(index).getManagementGranularity();
                        if (!TextUtils.isEmpty(managementGranularity) && managementGranularity.equals(dataConfigureVoListBean.getManagementGranularity())) {
                            // type is compared as text because the config group stores its type as
                            // a String.
                            if (String.valueOf(type).equals(dataConfigureVoListBean.getType())) {
                                dataConfigureDtoList = addfmMasterDataInputBean(dataConfigureVoListBean.getDataConfigureDtoList());
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Fills each field's value and display name from the first pair whose key equals the field
     * name. Fields without a pair keep what the basic data gave them, and the list is changed in
     * place and returned. Example: keys ["temp","note"] with values ["25","ok"] give field "temp"
     * the value "25".
     */
    private List<DataConfigureDtoListBean> addfmMasterDataInputBean(List<DataConfigureDtoListBean> dataConfigureDtoList) {

        for (int i = 0; i < dataConfigureDtoList.size(); i++) {
            for (int k = 0; k < key.size(); k++) {
                if (dataConfigureDtoList.get(i).getField().equals(key.get(k))) {
                    dataConfigureDtoList.get(i).setValue(value.get(k));
                    break;
                }
            }
        }

        for (int i = 0; i < dataConfigureDtoList.size(); i++) {
            for (int k = 0; k < keyValueName.size(); k++) {
                if (dataConfigureDtoList.get(i).getField().equals(keyValueName.get(k))) {
                    dataConfigureDtoList.get(i).setValueName(valueValueName.get(k));
                    break;
                }
            }
        }
        return dataConfigureDtoList;
    }

    public void submit(FmMasterDataEntryBean bean) {
        if (bean == null) return;

        // Sets module value 4 on EnumModuleUtils before each sync. The outcome comes back only
        // through onEventBusListener.
        EnumModuleUtils.getInstance().setModuleValue(4);
        new MasterDataSyncTask(mContext, bean).syncMasterData();
    }


    //重新刷新页面数据
    public void refresh() {
        getData();
    }

    /**
     * 根据一键提交状态控制按钮
     */
    private void controlOneKeySubmitStatus() {
        // In state 1 each call submits the next entry until the iterator runs out. In state 2 the
        // cancel ends by resetting every entry to status 0 and unlocking paging. In state 0 the
        // button is only enabled or disabled.
        switch (oneKeySubmitStatus) {
            case 0x01:
                if (iterator != null && iterator.hasNext()) {
                    FmMasterDataEntryBean next1 = iterator.next();
                    submit(next1);
                } else {//提交完成
                    oneKeySubmitStatus = 0x00;
                    mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);
                    controlScroll();
                }
                break;
            case 0x02:
                oneKeySubmitStatus = 0x00;
                if (!CollectionUtils.isEmpty(mList)) {
                    for (FmMasterDataEntryBean bean : mList) {
                        if (bean != null) {
                            bean.setStatus(0);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                controlScroll();
                break;
            case 0x00:
            default:
                if (!CollectionUtils.isEmpty(mList)) {
                    for (FmMasterDataEntryBean bean : mList) {
                        if (bean != null) {
                            // Any entry still in flight disables the button, and an empty list
                            // disables it as well.
                            if (bean.getStatus() == 1) {
                                mBtnOneKeySubmit.setEnabled(false);
                                return;
                            }
                        }
                    }
                    mBtnOneKeySubmit.setEnabled(true);
                } else {
                    mBtnOneKeySubmit.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Any state other than 0, including a pending cancel, stops ViewPager swiping and makes the
     * tab items unclickable, so the user cannot leave this page until the batch or cancel ends.
     */
    private void controlScroll() {
        if (oneKeySubmitStatus == 0) {
            if (null != offLineActivity) {
                if (null != offLineActivity.mViewPager) {
                    offLineActivity.mViewPager.setNoScroll(false);
                }
                if (null != offLineActivity.mTabIndicator) {
                    // The tab items are the children of the indicator's first child, which must be
                    // a LinearLayout or the cast throws.
                    LinearLayout linearLayout = (LinearLayout) offLineActivity.mTabIndicator.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View itemView = linearLayout.getChildAt(i);
                        if (itemView != null) {
                            itemView.setClickable(true);
                        }
                    }
                }
            }
        } else {
            if (null != offLineActivity) {
                if (null != offLineActivity.mViewPager) {
                    offLineActivity.mViewPager.setNoScroll(true);
                }
                if (null != offLineActivity.mTabIndicator) {
                    LinearLayout linearLayout = (LinearLayout) offLineActivity.mTabIndicator.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View itemView = linearLayout.getChildAt(i);
                        if (itemView != null) {
                            itemView.setClickable(false);
                        }
                    }
                }
            }
        }
    }


    private void sendMsgToDeleteItem(FmMasterDataEntryBean bean) {
        // Takes a Message from the shared pool. The 500 ms delay keeps the success state visible
        // before callBack removes the row.
        Message msg = Message.obtain();
        msg.what = REMOVE_ITEM;
        msg.obj = bean;
        mHandler.sendMessageDelayed(msg, 500);
    }
}
