/*
 * Shows the items of a plan inspection order, lets the user search or scan to open one item's
 * inspection entry, and submits the finished order. getData picks one of two modes. With no
 * nfcResult extra, the items come from the launching intent and pull-to-refresh is off. With one,
 * the search bar and finish button are hidden and items for that equipment code are fetched from
 * the server ten per page. Both paths, and onResume, pass items through compareCacheData, which
 * swaps in any copy saved offline for that item id and marks it done or not via checkIsOver.
 * mOriginalGroups holds every loaded item while mGroups holds what the adapter shows, so a search
 * narrows mGroups and clearing it refills mGroups from mOriginalGroups; the finish click builds
 * its request from mOriginalGroups and hands it to FmFinishSubmitTask.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.InspectionItemAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FindForScanBean;
import com.calsalia.fm.bean.fmbean.FmFinishPlanOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmOrderIntentBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.service.FmFinishSubmitTask;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

// 计划工单列表
public class FmPlanOrderInspectionActivity extends QdBaseActivity implements View.OnClickListener {
    private RefreshableListView mListView;

    private View emptyView;

    private TextView mFinishBtn;
    private int sign = -1;
    private InspectionItemAdapter mAdapter;

    private FmOrderIntentBean mIntentBean;

    /**
     * Rows the adapter draws; the adapter was given this same list instance in initView, so it is
     * only cleared and refilled, never reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> mGroups = new ArrayList<>();
    /**
     * Every item loaded so far, unfiltered; search results are drawn from it and the finish
     * request is built from it, so a narrowed search never drops items from submission.
     */
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> mOriginalGroups = new ArrayList<>();  // 原始数据
    /**
     * Item whose QR relation matched the last scanned code, or null when the last code matched
     * nothing; when isScan is set, a tapped row opens only if it is this item.
     */
    private FmJobDetailBean.DetailDtoBean.ItemDtoListBean scanItem = null;  // NFC扫描

    /**
     * Server's total from the last page response; pull-up fetches another page only while this
     * exceeds the number of rows in mGroups.
     */
    private int mTotalCount;  // 返回数据总个数
    /**
     * One-based page for the next fetch; reset to 1 on pull-down and stepped back after a failed
     * request.
     */
    private int mPageNumber = 1;

    private RelativeLayout mRlSearchContainer;
    private ImageView mIvClear;
    private EditText mEtSearch;

    private Intent mIntent;
    /**
     * Equipment code from the nfcResult extra; its presence selects scan-result mode in getData
     * and it is the code sent in every page request.
     */
    private String equipCode;
    /**
     * Set when the order bean's isScan value is 2; then tapping a row requires a prior scan of
     * that item's code.
     */
    private boolean isScan; // 是否NFC扫描点验
    /**
     * Cleared on the first server response so the automatic lookup of equipCode runs once, not
     * again on later pages or refreshes.
     */
    private boolean isScanAndFirstShow = true;  // 是NFC扫描点验数据首次加载并显示

    /**
     * Relies on initView having run already, because it uses mRlSearchContainer, mFinishBtn,
     * mAdapter and mListView, which are assigned there.
     */
    @Override
    protected void getData() {
        mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra("nfcResult")) {
                equipCode = mIntent.getStringExtra("nfcResult");
            }
            if (mIntent.hasExtra("data")) {
                mIntentBean = mIntent.getParcelableExtra("data");
            }

            if (mIntentBean != null) {
                isScan = mIntentBean.getIsScan() == 2;
            }
        }

        // No equipment code means the whole list comes with the launching intent; otherwise this
        // screen shows a scan result for one piece of equipment and fetches its list.
        if (TextUtils.isEmpty(equipCode)) {
            initTitleView(StringUtils.getString(R.string.fm_plan_order_handle_title));
            mRlSearchContainer.setVisibility(View.VISIBLE);
            mFinishBtn.setVisibility(View.VISIBLE);
            if (mIntent != null) {
                ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> list = mIntent.getParcelableArrayListExtra("itemDtoList");
                if (!CollectionUtils.isEmpty(list)) {
                    mGroups.clear();
                    mOriginalGroups.clear();
                    // Saved offline copies replace intent items before both lists are filled, so
                    // here both lists share the same item objects.
                    compareCacheData(list);
                    mGroups.addAll(list);
                    mOriginalGroups.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // 是否NFC扫码点验
                    if (!TextUtils.isEmpty(mIntent.getStringExtra("qrcode"))) {
                        // The qrcode extra is matched against the items just loaded; a match opens
                        // that item's input screen at once.
                        filterData(true, mIntent.getStringExtra("qrcode"));
                    }
                }
            }
            // The whole list arrived with the intent, so paging is switched off; the BOTH mode set
            // in initView remains only in scan-result mode.
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            initTitleView(StringUtils.getString(R.string.fm_scan_result_equipment));
            mRlSearchContainer.setVisibility(View.GONE);
            mFinishBtn.setVisibility(View.GONE);
            // Search and finish are hidden in this mode, and the first request asks for page 1.
            requestFindForScan(equipCode);
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_plan_order_handle_title));
        mListView = (RefreshableListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.emptyView);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new InspectionItemAdapter(FmPlanOrderInspectionActivity.this, mGroups);
        mListView.setAdapter(mAdapter);
        mRlSearchContainer = (RelativeLayout) findViewById(R.id.ll_search_container);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mFinishBtn = (TextView) findViewById(R.id.tv_list_inspection_finish);
        // Stays disabled until onResume finds every item done or a JOB_OVER_OFFLINE_CALLBACK event
        // arrives.
        mFinishBtn.setEnabled(false);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box by any means, the clear icon included, reruns the search with
                // an empty word, which every code contains, so the full list comes back.
                if (TextUtils.isEmpty(s)) {
                    filterData(false, "");
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = true;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The emptiness check uses the untrimmed text, so an entry of only spaces
                        // gets past it, is trimmed to an empty word and shows every item.
                        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                            showToast(StringUtils.getString(R.string.fm_plan_order_search_content_empty));
                            return true;
                        }
                        String searchWord = mEtSearch.getText().toString().trim();
                        KeyBoardUtil.hideKeyBoard(mContext, mEtSearch);
                        filterData(false, searchWord);
                        break;
                }
                return result;
            }
        });
        // 设置刷新监听
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the check: with a total of 25 and pages of 10, pulls
                // fetch pages 2 and 3, and the next pull finds 25 not above 25 and stops.
                mPageNumber++;
                if (mTotalCount > mGroups.size()) {
                    requestFindForScan(equipCode);
                } else {
                    if (mListView != null)
                        mListView.onRefreshComplete();
                    showToast(R.string.load_all);

                    // 没有更多数据时只保留下拉刷新
                    mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes initFindForScanUrl clear both lists before adding the
                // response, and BOTH restores the pull-up that the end-of-list branch removed.
                mPageNumber = 1;
                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                requestFindForScan(equipCode);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position runs one above the mGroups index, so the row at position 1 is
                // mGroups[0].
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean item = mGroups.get(position - 1);
                // A row opens directly unless scanning is required; then it opens only when its QR
                // relation equals scanItem's, which filterData sets when a QRCODE_CALLBACK event
                // delivers a code.
                if (item != null && (!isScan || (scanItem != null && item.getQrCodeRelation().equals(scanItem.getQrCodeRelation())))) {
                    IntentNavigator.openInspectionInput(mContext, item);
                } else {
                    // Otherwise the scanner screen is opened so the item's code can be scanned
                    // first.
                    Intent intent = new Intent(FmPlanOrderInspectionActivity.this, QrCodeActivity.class);
                    intent.putExtra("from", "from_inspection");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 比较缓存数据，将检查的部分覆盖上去
     */
    private void compareCacheData(ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> list) {
        String fileName;
        for (int i = 0; i < list.size(); i++) {
            fileName = String.valueOf(list.get(i).getId());
            // Saved items are looked up by item id under the planorder offline folder; an empty
            // read leaves the list element as it is.
            String config = OfflineFileHelper.readOfflineFile("fm/offline/planorder", fileName);
            if (!TextUtils.isEmpty(config)) {
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean tempBean = JSON.parseObject(config, FmJobDetailBean.DetailDtoBean.ItemDtoListBean.class);
                checkIsOver(tempBean);
                // The element is replaced, not updated, so calling this on two lists gives each
                // list its own parsed copy.
                list.set(i, tempBean);
            }
        }
    }

    /**
     * 判断是否巡视完成
     */
    public void checkIsOver(FmJobDetailBean.DetailDtoBean.ItemDtoListBean tempBean) {
        if (tempBean == null) {
            return;
        }
        boolean isOver = true;
        // An item with no inspection entries counts as done and skips the price check below.
        if (CollectionUtils.isEmpty(tempBean.getInspectionItemDtoList())) {
            tempBean.setOver(true);
            return;
        } else {
            // A negative materiel price starts the item as not done, and no filled entry can turn
            // that back to done.
            isOver = tempBean.getMaterielPrice() < 0 ? false : true;
        }
        for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean itemDtoListBean : tempBean.getInspectionItemDtoList()) {
            int type = itemDtoListBean.getItemType();
            // A numeric reading passes only inside the inclusive threshold range: with lower 0 and
            // upper 10, a reading of 10 passes and 10.5 fails.
            if (type == 4) {  // 数值型
                double itemNum = itemDtoListBean.getItemNum();
                if (itemNum > itemDtoListBean.getThresholdUpper() || itemNum < itemDtoListBean.getThresholdLower()) {
                    isOver = false;
                }
            } else if (type == 2) {
                if (TextUtils.isEmpty(itemDtoListBean.getItemContent())) {
                    isOver = false;
                }
            } else if (type == 3) {
                if (TextUtils.isEmpty(itemDtoListBean.getItemContent())) {
                    isOver = false;
                }
            } else if (type == 6) {
                if (TextUtils.isEmpty(itemDtoListBean.getOptionCheck())) {
                    isOver = false;
                }
            } else if (type == 5) {
                if (TextUtils.isEmpty(itemDtoListBean.getItemContent())) {
                    isOver = false;
                }
            } else if (type == 1) {  // 拍照
                if (itemDtoListBean.imageAttachList.size() == 0) {
                    isOver = false;
                }
            }
        }
        // The flag is stored on the bean, where onResume reads it to decide whether the finish
        // button is enabled.
        tempBean.setOver(isOver);
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case QRCODE_CALLBACK: // 二维码
                String qrCode = (String) eventAction.data1;
                if (!TextUtils.isEmpty(qrCode)) {
                    // The scanned code goes through filterData, which sets scanItem and opens the
                    // matching item's input screen.
                    filterData(true, qrCode);
                }
                break;
            case JOB_OVER_OFFLINE_CALLBACK:  // 提交完成
                // Re-enables the finish button that the finish click disabled, once the offline
                // submission reports completion.
                mFinishBtn.setEnabled(true);
                break;
            case OVER_JOB:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.iv_clear) {
            if (!TextUtils.isEmpty(mEtSearch.getText())) {
                // Clearing the text also fires afterTextChanged, which already restores the full
                // list; the following lines refill mGroups the same way.
                mEtSearch.getText().clear();
                mGroups.clear();
                mGroups.addAll(mOriginalGroups);
                mAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_list_inspection_finish) {
            // Ignores a second quick tap so the order is not submitted twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // Kept disabled while the submission runs; JOB_OVER_OFFLINE_CALLBACK or the next
            // onResume can enable it again.
            mFinishBtn.setEnabled(false);

            // An offline job saved earlier for this order id and job type 7 is reused; otherwise a
            // new one is made with the same type and the current user as recipient.
            OfflineJobBean jobBean = com.calsalia.fm.offline.OfflineJobManager.getInstance().loadJob(mIntentBean.getOrderId(), 7);
            FmOrderUserBean user = FmUserPrefs.getFmUserBean();
            if (jobBean == null) {
                jobBean = new OfflineJobBean();
                jobBean.setJobid(mIntentBean.getOrderId());
                jobBean.setJobcode(mIntentBean.getOrderCode());
                jobBean.setJobtype(7);
                jobBean.setTouserid(user.getUserId());
            }
            FmOfflineOrderRequestBean requestBean = jobBean.getFmOfflineOrderRequestBean();
            if (requestBean == null) {
                requestBean = new FmOfflineOrderRequestBean();
            }

            // Existing request beans are kept, so earlier header fields such as location time
            // survive; only a newly made finish request gets them filled from the order and
            // current user.
            FmFinishPlanOrderRequestBean mFmFinishPlanOrderRequestBean = requestBean.getFmFinishPlanOrderRequestBean();
            if (mFmFinishPlanOrderRequestBean == null) {
                mFmFinishPlanOrderRequestBean = new FmFinishPlanOrderRequestBean();
                mFmFinishPlanOrderRequestBean.setIsApp(2);
                mFmFinishPlanOrderRequestBean.setOrderId(mIntentBean.getOrderId());
                mFmFinishPlanOrderRequestBean.setOrderCategory(mIntentBean.getOrderCategory());
                mFmFinishPlanOrderRequestBean.setOrganId(user.getOrganId());
                mFmFinishPlanOrderRequestBean.setUserId(user.getUserId());
                mFmFinishPlanOrderRequestBean.setUserName(user.getName());
                mFmFinishPlanOrderRequestBean.setUserName(user.getName());
                mFmFinishPlanOrderRequestBean.setLocationTime(TimeUtils.getTimeTamp());
                mFmFinishPlanOrderRequestBean.setPhoneNumber(user.getPhone());
            }

            // The item list is rebuilt from mOriginalGroups on each click, replacing any saved
            // list, so it carries the current cached answers; with no items the saved list is left
            // as it is.
            if (!CollectionUtils.isEmpty(mOriginalGroups)) {
                ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean> planOrderItemReqList = new ArrayList<>();
                for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemDtoListBean : mOriginalGroups) {
                    FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean fmPlanOrderItemReqDtoListBean = new FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean();
                    fmPlanOrderItemReqDtoListBean.setMaterielMemo(itemDtoListBean.getMaterielMemo());
                    fmPlanOrderItemReqDtoListBean.setMaterielPrice(itemDtoListBean.getMaterielPrice());
                    fmPlanOrderItemReqDtoListBean.setPlanOrderItemId(itemDtoListBean.getId());
                    fmPlanOrderItemReqDtoListBean.setTargetId(itemDtoListBean.getEquipmentId());
                    List<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> inspectionItemDtoList = itemDtoListBean.getInspectionItemDtoList();
                    if (!CollectionUtils.isEmpty(inspectionItemDtoList)) {
                        ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean> inspectionItemReqDtoList = new ArrayList<>();
                        for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean inspectionItemDtoListBean : inspectionItemDtoList) {
                            FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean fmInspectionItemReqDtoListBean = new FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean();
                            fmInspectionItemReqDtoListBean.setDescription(inspectionItemDtoListBean.getDescription());
                            fmInspectionItemReqDtoListBean.setInspectionItemId(inspectionItemDtoListBean.getId());
                            fmInspectionItemReqDtoListBean.setIsPhoto(inspectionItemDtoListBean.getIsPhoto());
                            fmInspectionItemReqDtoListBean.setItemCode(inspectionItemDtoListBean.getItemCode());
                            fmInspectionItemReqDtoListBean.setItemContent(inspectionItemDtoListBean.getItemContent());
                            fmInspectionItemReqDtoListBean.setItemNum(inspectionItemDtoListBean.getItemNum());
                            fmInspectionItemReqDtoListBean.setItemType(inspectionItemDtoListBean.getItemType());
                            fmInspectionItemReqDtoListBean.setLastNum(inspectionItemDtoListBean.getLastNum());
                            fmInspectionItemReqDtoListBean.setLoopAlarm(inspectionItemDtoListBean.getLoopAlarm());
                            fmInspectionItemReqDtoListBean.setItemDescription(inspectionItemDtoListBean.getItemDescription());
                            fmInspectionItemReqDtoListBean.setNumType(inspectionItemDtoListBean.getNumType());
                            fmInspectionItemReqDtoListBean.setThresholdLower(inspectionItemDtoListBean.getThresholdLower());
                            fmInspectionItemReqDtoListBean.setThresholdUpper(inspectionItemDtoListBean.getThresholdUpper());
                            fmInspectionItemReqDtoListBean.setOptionCheck(inspectionItemDtoListBean.getOptionCheck());
                            fmInspectionItemReqDtoListBean.setMemo(inspectionItemDtoListBean.getMemo());
                            // Each image becomes an attachment of adjunct type 1 tied to the
                            // order, plan item and inspection entry ids.
                            if (!CollectionUtils.isEmpty(inspectionItemDtoListBean.imageAttachList)) {
                                ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> inspectionItemAttachDtoList = new ArrayList<>();
                                for (AttachBean attachBean : inspectionItemDtoListBean.imageAttachList) {
                                    FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean inspectionItemAttachDto = new FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean();
                                    inspectionItemAttachDto.setAdjunctUrl(attachBean.getUrl());
                                    inspectionItemAttachDto.setAdjunctType(1);
                                    inspectionItemAttachDto.setInspectionItemId(inspectionItemDtoListBean.getId());
                                    inspectionItemAttachDto.setOrderId(mIntentBean.getOrderId());
                                    inspectionItemAttachDto.setPlanOrderItemId(itemDtoListBean.getId());
                                    inspectionItemAttachDto.setCreateUserId(user.getUserId());
                                    inspectionItemAttachDtoList.add(inspectionItemAttachDto);
                                }
                                fmInspectionItemReqDtoListBean.setInspectionItemAttachDtoList(inspectionItemAttachDtoList);
                            }
                            inspectionItemReqDtoList.add(fmInspectionItemReqDtoListBean);
                        }
                        fmPlanOrderItemReqDtoListBean.setFmInspectionItemReqDtoList(inspectionItemReqDtoList);
                    }
                    planOrderItemReqList.add(fmPlanOrderItemReqDtoListBean);
                }
                mFmFinishPlanOrderRequestBean.setFmPlanOrderItemReqDtoList(planOrderItemReqList);
            }
            // The rebuilt beans are attached back onto the job before it is handed to
            // FmFinishSubmitTask.
            requestBean.setFmFinishPlanOrderRequestBean(mFmFinishPlanOrderRequestBean);
            jobBean.setFmOfflineOrderRequestBean(requestBean);

            new FmFinishSubmitTask(this, jobBean, false, 3).commit();
        }
    }

    /**
     * 巡视数据筛选
     *
     * @param isScanCode 是否NFC扫码
     * @param searchWord 搜索关键字
     */
    private void filterData(boolean isScanCode, String searchWord) {
        // With no loaded items neither a scan nor a search has anything to match, so the visible
        // list is left unchanged.
        if (CollectionUtils.isEmpty(mOriginalGroups)) {
            return;
        }
        LogUtil.d("searchWOrd的值=====" + searchWord + "=====isScanCode=====" + isScanCode);
        // In scan mode mGroups is untouched: a match opens its input screen instead of redrawing,
        // and no match only redraws the list.
        if (isScanCode) {
            scanItem = null;
            for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemDtoListBean : mOriginalGroups) {
                // Exact match, ignoring case, and the first match wins. scanItem is cleared
                // beforehand, so a code with no match opens no item below.
                if (itemDtoListBean.getQrCodeRelation().toLowerCase().equals(searchWord.toLowerCase())) {
                    scanItem = itemDtoListBean;
                    break;
                }
            }
        } else {
            // Matches on code ignore case but matches on name keep it: for the word pump, a name
            // Pump A is kept only if its code contains pump in any case.
            mGroups.clear();
            for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemDtoListBean : mOriginalGroups) {
                // 搜索设备编码，设备名称
                if (itemDtoListBean.getCode().toLowerCase().contains(searchWord.toLowerCase()) ||
                        itemDtoListBean.getName().contains(searchWord))
                    mGroups.add(itemDtoListBean);
            }
        }

        // NFC扫码并唯一定位打开巡视录入
        if (isScanCode && scanItem != null)
            IntentNavigator.openInspectionInput(this, scanItem);
        else
            mAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches page mPageNumber, ten items per page, for the given code and passes a successful
     * response to initFindForScanUrl; each outcome ends the refresh indicator so the list can be
     * pulled again.
     */
    private void requestFindForScan(String scanCode) {
        // 获取工单信息
        LuacUtils.ins().doBuryPointRequest(ApiUrls.findForScanUrl, "扫码获取工单信息", ReportBusinessType.NewFM.name());
        FmOrderApi.fetchQrCodeItems(
                scanCode, mPageNumber, 10, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onStartCallBack() {
                        super.onStartCallBack();
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(String result) {
                        super.onSuccessCallBack(result);
                        dialogOff();
                        initFindForScanUrl(result);
                        if (mListView != null)
                            mListView.onRefreshComplete();
                    }

                    @Override
                    public void onFailureCallBack(HttpException exception, String errorMsg) {
                        super.onFailureCallBack(exception, errorMsg);
                        dialogOff();
                        // Stepping the page back makes the next pull-up ask for the same page
                        // again; page 1 is never stepped below.
                        if (mPageNumber > 1)
                            mPageNumber--;
                        if (mListView != null)
                            mListView.onRefreshComplete();
                    }

                    @Override
                    public void onCacheCallBack(String result) {
                        super.onCacheCallBack(result);
                        // A cached response only closes the dialog and the refresh; its content is
                        // not shown.
                        dialogOff();
                        if (mListView != null)
                            mListView.onRefreshComplete();
                    }
                }
        );
    }

    /**
     * Parses one page of results: page 1 replaces both lists, later pages append, and offline
     * answers are overlaid before the rows are drawn.
     */
    private void initFindForScanUrl(String json) {
        FindForScanBean findForScanBean = JSON.parseObject(json, FindForScanBean.class);
        if (findForScanBean == null) {
            return;
        }
        if (mPageNumber == 1) {
            mGroups.clear();
            mOriginalGroups.clear();
        }
        mTotalCount = findForScanBean.getTotalCount();
        List<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> list = findForScanBean.getOrderItemDtoList();
        if (!CollectionUtils.isEmpty(list)) {
            compareCacheData((ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean>) list);
            mGroups.addAll(list);
            mOriginalGroups.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        // Only the first response looks up equipCode among the items, so the matching item's input
        // screen opens once on arrival and not after each refresh or page.
        if (isScanAndFirstShow) {
            isScanAndFirstShow = false;
            filterData(true, equipCode);
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newfm_plan_order_inspection);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Both lists are refreshed separately because each may hold its own item objects; this
        // picks up any answers saved to the offline files since the last pass.
        compareCacheData(mGroups);
        compareCacheData(mOriginalGroups);
        // The finish button follows whether every item is done; with no items loaded its state is
        // left as it was.
        if (!CollectionUtils.isEmpty(mOriginalGroups)) {
            boolean isOver = true;
            for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemDtoListBean : mOriginalGroups) {
                if (!itemDtoListBean.isOver()) {
                    LogUtil.d("===未巡视item  id====" + itemDtoListBean.getId());
                    isOver = false;
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (isOver) {
                mFinishBtn.setEnabled(true);
            } else {
                mFinishBtn.setEnabled(false);
            }
        }
    }
}
