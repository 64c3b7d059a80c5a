/*
 * Shows the equipment groups of a plan order in an expandable list, each group holding child
 * inspection items, and collects the answers, photos and remarks the user enters for them. Groups
 * come either from an in-memory cache handed over by the caller or, when a scanned equipment code
 * is passed in, from a paged server query. In both cases each group is first merged with any draft
 * saved earlier in local offline files. Expanding another group, collapsing, searching, the store
 * button and leaving the screen all save the open group as a draft, recompute every group's
 * finished flag and re-evaluate the finish button. The finish button checks the open group,
 * requires every loaded group to be finished, then builds a completion request from all loaded
 * groups and hands it to a submit task. The lists share the same group objects, so a change made
 * to a group through one list is seen through the others.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FmPlanOrderInspectionNewAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FindForScanBean;
import com.calsalia.fm.bean.fmbean.FmFinishPlanOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmOrderIntentBean;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.service.FmFinishSubmitTask;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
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

/**
 * getData and setListener use the views and the adapter assigned in initView, so initView must
 * have run before either of them.
 */
public class FmPlanOrderInspectionNewActivity extends QdBaseActivity implements View.OnClickListener {
    private Intent mIntent;
    RefreshableExpandableListView mRefreshableExpandableListView;
    ExpandableListView mExpandableListView;
    private View emptyView;
    private FmPlanOrderInspectionNewAdapter mAdapter;
    private RelativeLayout mRlSearchContainer;
    private ImageView mIvClear;
    private EditText mEtSearch;
    private TextView mFinishBtn, mTextStore;
    private View mVLine;
    /**
     * Groups currently displayed. The same list object is given to the adapter in initView, and
     * the code only clears and refills it, never replaces it, so notifyDataSetChanged always
     * reflects its contents.
     */
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> mGroups = new ArrayList<>();
    /**
     * Every group loaded so far, unfiltered. Searches rebuild mGroups from it, the finish check
     * and doCheckData read its finished flags, and the submit request is built from it, so groups
     * hidden by a search are still validated and submitted.
     */
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> mOriginalGroups = new ArrayList<>();
    /**
     * Cleared and refilled at every point where mGroups is rebuilt, holding the same group objects
     * in the same order.
     */
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> mAlertGroups = new ArrayList<>();
    private String mCreateType;
    /**
     * Only used in scan mode. Starts at 1, is raised before each pull-up request and is stepped
     * back if that request fails; a value of 1 makes initFindForScanUrl drop the rows already
     * loaded.
     */
    private int mPageNumber = 1;//界面页码,默认为1
    /**
     * Compared with the size of mOriginalGroups to decide whether pull-up should ask for another
     * page.
     */
    private int mTotalCount;//后台返回数据总条数
    /**
     * isScan restricts which group may be expanded to the one matching the scanned code;
     * isScanAndFirstShow lets only the first scan-mode response auto-expand the group for
     * equipCode.
     */
    private boolean isScan, isScanAndFirstShow = true;//扫码巡检,扫码巡检界面是否第一次展示,则展开指定二维码relation的项
    /**
     * Taken from the nfcResult extra; when it is non-empty the screen runs in scan-result mode and
     * loads its rows from the server instead of the cache.
     */
    private String equipCode;
    private FmOrderIntentBean mIntentBean;
    /**
     * Group matched by the most recent successful code lookup in filterData. Stays null until a
     * match is found, and while it is null in scan mode no group can be expanded.
     */
    private FmJobDetailBean.DetailDtoBean.ItemDtoListBean scanItem = null;
    /**
     * Flashed whenever the finish button finds an unfinished group.
     */
    private RelativeLayout mLayoutAlert;
    /*任务定位信息*/
    private String mTasklocationdec = "";

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The keyboard stays hidden on entry, and pan mode moves the window instead of resizing it
        // when the search field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fm_plan_order_inspection_new);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_plan_order_handle_title));

        mRefreshableExpandableListView = (RefreshableExpandableListView) findViewById(R.id.refresh_expandable_listview);
        mExpandableListView = mRefreshableExpandableListView.getRefreshableView();

        emptyView = findViewById(R.id.emptyView);
        mRefreshableExpandableListView.setEmptyView(emptyView);

        // Both pull directions are allowed at first; list mode later switches refresh off
        // completely, and only scan mode pages.
        mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter receives mGroups itself, so every later clear and addAll on that list is
        // what the list view shows.
        mAdapter = new FmPlanOrderInspectionNewAdapter(this, mGroups);

        mExpandableListView.setAdapter(mAdapter);

        mRlSearchContainer = (RelativeLayout) findViewById(R.id.ll_search_container);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mFinishBtn = (TextView) findViewById(R.id.tv_list_inspection_finish);
        mTextStore = (TextView) findViewById(R.id.tv_list_inspection_store);
        mVLine = findViewById(R.id.view_list_inspection_vline);
        mLayoutAlert = (RelativeLayout) findViewById(R.id.rl_fm_inspection_new_alert);

        // Stays disabled until doCheckData runs, which in list mode happens at the end of getData
        // and after every draft save.
        mFinishBtn.setEnabled(false);
        // Leaves the location text empty, and the adapter is only given a location when that text
        // is non-empty.
        startGps();
    }


    @Override
    protected void getData() {
        ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> data = new ArrayList<>();
        // A missing extra leaves its field at its default: equipCode and mCreateType null,
        // mIntentBean null and so isScan false.
        mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra("nfcResult")) {//通过扫二维码获取设备信息
                equipCode = mIntent.getStringExtra("nfcResult");
            }

            if (mIntent.hasExtra("data")) {
                mIntentBean = (FmOrderIntentBean) mIntent.getParcelableExtra("data");
            }

            if (mIntentBean != null) {
                // isScan is only set when the data extra carried an order bean whose scan flag
                // equals 2.
                isScan = mIntentBean.getIsScan() == 2;
            }

            if (mIntent.hasExtra("schedulegroup")) {
                mCreateType = mIntent.getStringExtra("schedulegroup");
            }

        }

        // An empty equipCode means list mode, fed from the cache; anything else means scan-result
        // mode, fed page by page from the server.
        if (TextUtils.isEmpty(equipCode)) {
            initTitleView(StringUtils.getString(R.string.fm_plan_order_handle_title));
            mRlSearchContainer.setVisibility(View.VISIBLE);
            mFinishBtn.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);
            if (mIntent != null) {
                // The list handed over under this key is read once. If it is absent the method
                // returns early, the list stays empty and the refresh mode and finish button are
                // left as initView set them.
                Object object = WeakCache.getInstance().get("inspection_item_list");
                if (object == null) {
                    return;
                }
                ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> mArrayList = (ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean>) object;
                if (!CollectionUtils.isEmpty(mArrayList)) {
                    // getNewArray builds fresh group and child objects, so the drafts merged in
                    // below never change the objects stored in the cache.
                    data.addAll(getNewArray(mArrayList));
                    mGroups.clear();
                    mAlertGroups.clear();
                    mOriginalGroups.clear();

                    // Must run before the lists are filled: it swaps each group for its saved
                    // draft, or clears its answers when no draft exists, and inserts the materiel
                    // row.
                    compareCacheData(data);
                    mGroups.addAll(data);
                    mAlertGroups.addAll(data);
                    mOriginalGroups.addAll(data);
                    // Debug log of each group's JSON after the draft merge.
                    for (int i = 0; i < mGroups.size(); i++) {
                        String string = JSON.toJSONString(mGroups.get(i));
                        LogUtil.d("列表的值===" + string);
                    }
                    // Both lists were filled from the same data list, so index i refers to the
                    // same object in each and every group starts collapsed.
                    for (int i = 0; i < mGroups.size(); i++) {
                        mGroups.get(i).setExpand(false);
                        mOriginalGroups.get(i).setExpand(false);
                    }

                    // A qrcode extra opens straight onto the group whose QR relation matches it,
                    // with no other group expanded.
                    if (!TextUtils.isEmpty(mIntent.getStringExtra("qrcode"))) {
                        filterData(true, mIntent.getStringExtra("qrcode"));
                    } else {
                        if (!isScan) {
                            // 自动展开第一个
                            FmJobDetailBean.DetailDtoBean.ItemDtoListBean groupEntity = mGroups.get(0);
                            if (groupEntity == null) {
                                return;
                            }
                            groupEntity.setExpand(true);
                            mExpandableListView.expandGroup(0);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // When the schedule group is "4" in scan mode the scanner opens at
                            // once; a code later delivered as a QRCODE_CALLBACK event is matched
                            // by filterData, which sets scanItem and expands that group.
                            if (isScan && !TextUtils.isEmpty(mCreateType) && mCreateType.equals("4")) {
                                Intent intent = new Intent(this, QrCodeActivity.class);
                                intent.putExtra("from", "from_inspection");
                                startActivity(intent);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }

                }
            }

            //禁用刷新
            mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
            //判断按钮是否可点
            doCheckData();

        } else {
            // Scan-result mode hides search and the finish button; rows come from
            // requestFindForScan, and the first response expands the group for equipCode.
            initTitleView(StringUtils.getString(R.string.fm_scan_result_equipment));

            mRlSearchContainer.setVisibility(View.GONE);
            mFinishBtn.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            requestFindForScan(equipCode);

        }

    }

    /**
     * Copies every group and child field by field into new objects, keeping the expand and over
     * flags. Each child starts with an empty image list, so images are not carried over from the
     * source list and only come back through a saved draft or a later picture result.
     */
    public List<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> getNewArray(List<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> data) {
        List<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> groupList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            FmJobDetailBean.DetailDtoBean.ItemDtoListBean bean = new FmJobDetailBean.DetailDtoBean.ItemDtoListBean();
            FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemBean = data.get(i);
            bean.setCode(itemBean.getCode());
            bean.setEquipmentId(itemBean.getEquipmentId());
            bean.setExpand(itemBean.isExpand());
            bean.setId(itemBean.getId());
            bean.setInstructorId(itemBean.getInstructorId());
            bean.setLocation(itemBean.getLocation());
            bean.setMaterielMemo(itemBean.getMaterielMemo());
            bean.setMaterielPrice(itemBean.getMaterielPrice());
            bean.setMeterCode(itemBean.getMeterCode());
            bean.setMeterObject(itemBean.getMeterObject());
            bean.setMeterType(itemBean.getMeterType());
            bean.setName(itemBean.getName());
            bean.setOrderCategory(itemBean.getOrderCategory());
            bean.setOrderId(itemBean.getOrderId());
            bean.setQrCodeRelation(itemBean.getQrCodeRelation());
            bean.setPrice(itemBean.getPrice());
            bean.setOver(itemBean.isOver());
            // Children are appended in source order, so index j in the copy matches index j in the
            // source group.
            bean.setInspectionItemDtoList(new ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean>());
            for (int j = 0; j < itemBean.getInspectionItemDtoList().size(); j++) {
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean childBean = itemBean.getInspectionItemDtoList().get(j);
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean child = new FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean();
                child.setAmount(childBean.getAmount());
                child.setDescription(childBean.getDescription());
                child.setFmPlanOrderId(childBean.getFmPlanOrderId());
                child.setFmPlanOrderItemId(childBean.getFmPlanOrderItemId());
                child.setId(childBean.getId());
                child.setInstructorId(childBean.getInstructorId());
                child.setIsPhoto(childBean.getIsPhoto());
                child.setItemCode(childBean.getItemCode());
                child.setItemContent(childBean.getItemContent());
                child.setItemNum(childBean.getItemNum());
                child.setNumber(childBean.getNumber());
                child.setItemType(childBean.getItemType());
                child.setItemDescription(childBean.getItemDescription());
                child.setLastNum(childBean.getLastNum());
                child.setLoopAlarm(childBean.getLoopAlarm());
                child.setMemo(childBean.getMemo());
                child.setNumType(childBean.getNumType());
                child.setOptionCheck(childBean.getOptionCheck());
                child.setOptionCheckOriginal(childBean.getOptionCheckOriginal());
                child.setPrice(childBean.getPrice());
                child.setThresholdLower(childBean.getThresholdLower());
                child.setThresholdUpper(childBean.getThresholdUpper());
                child.setUnitName(childBean.getUnitName());
                child.setMaterielMemo(childBean.getMaterielMemo());
                child.setMaterielPrice(childBean.getMaterielPrice());
                child.setredalert(childBean.isredalert());
                // A non-null empty list, which checkPhotoAndRemark and checkPhotoAdded read with
                // size().
                child.imageAttachList = new ArrayList<AttachBean>();
                child.setCanPhoto(childBean.getCanPhoto());
                child.setCanRemark(childBean.getCanRemark());
                child.setRemark(childBean.getRemark());
                bean.getInspectionItemDtoList().add(child);
            }
            groupList.add(bean);
        }
        return groupList;
    }

    /**
     * description: 比较缓存数据
     */
    private void compareCacheData(ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> orderItemDtoList) {
        // Entries are replaced in place by index, so the caller's list keeps its length and order
        // while each slot may now hold a different object.
        for (int i = 0; i < orderItemDtoList.size(); i++) {
            //离线读取缓存
            String str = OfflineFileHelper.readOfflineFile("fm/offline/planorder", String.valueOf(orderItemDtoList.get(i).getId()));
            //有缓存数据
            if (!TextUtils.isEmpty(str)) {
                // The draft is the full group JSON written by doSaveData under the group id,
                // including answers, images and any materiel row already inserted.
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean detailBean = JSON.parseObject(str,FmJobDetailBean.DetailDtoBean.ItemDtoListBean.class);//获取缓存
                // A draft saved by doSaveData already starts with the type 7 row, so the
                // first-item check in addMaterielItem prevents a second one.
                addMaterielItem(detailBean);
                // Fills the price text from the numeric materiel price when the text is empty. For
                // example, a materiel price of 30 with an empty price gives the price "30". A zero
                // price leaves the text empty, and the submit step then omits the materiel price.
                if (TextUtils.isEmpty(detailBean.getPrice()) && detailBean.getMaterielPrice() != 0) {
                    detailBean.setPrice(detailBean.getMaterielPrice() + "");
                }
                // Same fallback for child numbers: an empty number with item number 12 becomes
                // "12". The submit step sends an item number only when this text is non-empty.
                for (int j = 0; j < detailBean.getInspectionItemDtoList().size(); j++) {
                    if (TextUtils.isEmpty(detailBean.getInspectionItemDtoList().get(j).getNumber())
                            && detailBean.getInspectionItemDtoList().get(j).getItemNum() != 0) {
                        detailBean.getInspectionItemDtoList().get(j).setNumber(detailBean.getInspectionItemDtoList().get(j).getItemNum() + "");
                    }
                }
                // The finished flag is recomputed from the draft's contents rather than taken from
                // the stored JSON.
                checkIsOver(detailBean);
                //替换整个bean数据
                orderItemDtoList.set(i, detailBean);
            } else {
                //无缓存时清空物料信息和已填写的内容
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean bean = orderItemDtoList.get(i);
                // Without a draft, materiel values and entered answers are wiped from the object
                // in the list.
                bean.setMaterielMemo("");
                bean.setMaterielPrice(0);
                // Runs after the wipe, so the inserted type 7 row copies the empty memo and zero
                // price.
                addMaterielItem(bean);
                if(bean != null && bean.getInspectionItemDtoList() != null){
                    for(FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean child : bean.getInspectionItemDtoList()){
                        child.setItemContent("");
                        // The option value is kept in optionCheckOriginal before optionCheck is
                        // blanked, so the options stay available while the chosen answer starts
                        // empty.
                        child.setOptionCheckOriginal(child.getOptionCheck());
                        child.setOptionCheck("");
                    }
                }
                orderItemDtoList.set(i, bean);
            }
        }
    }

    /**
     * Inserts a type 7 child carrying the group's materiel memo and price at index 0, but only
     * when the group has children and the first child is not already type 7. For example, children
     * [type 4, type 2] become [type 7, type 4, type 2]. A group with no children gets no row.
     */
    private void addMaterielItem(FmJobDetailBean.DetailDtoBean.ItemDtoListBean detailBean) {
        ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> inspectionItemDtoList = detailBean.getInspectionItemDtoList();
        if(inspectionItemDtoList != null && !inspectionItemDtoList.isEmpty()){
            if(inspectionItemDtoList.get(0).getItemType() != 7){
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean materielItem = new FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean();
                materielItem.setItemType(7);
                materielItem.setMaterielMemo(detailBean.getMaterielMemo());
                materielItem.setMaterielPrice(detailBean.getMaterielPrice());
                detailBean.getInspectionItemDtoList().add(0, materielItem);
            }
        }
    }

    @Override
    protected void setListener() {
        // mBtnBack, like the other views here, is handled by the id checks in onClick.
        mBtnBack.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
        mTextStore.setOnClickListener(this);
        mRefreshableExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // The page number rises before the check. If everything is already loaded it stays
                // raised, because the next pull-down resets it to 1 anyway.
                mPageNumber++;
                // With pages of 10, a total of 25 and 20 rows loaded, page 3 is requested. With 25
                // rows loaded, the toast is shown and pull-up is switched off.
                if (mTotalCount > mOriginalGroups.size()) {
                    requestFindForScan(equipCode);
                } else {
                    if (mRefreshableExpandableListView != null) {
                        mRefreshableExpandableListView.onRefreshComplete();
                    }
                    showToast(R.string.load_all);
                    mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Page 1 makes initFindForScanUrl clear every list before adding the response
                // rows. Both directions are re-enabled because pull-up may have been switched off
                // above.
                mPageNumber = 1;
                mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
                requestFindForScan(equipCode);

            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is shown only while the field has text.
                mIvClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the field is emptied, the open group is saved first, then filterData runs
                // with an empty key. Every code and name contains the empty string, so every
                // original group is shown again.
                if (TextUtils.isEmpty(editable)) {
                    doCheckSave(false);
                    filterData(false, "");
                }
            }

        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters; returning true for every action keeps the
                // keyboard's default handling from running.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                        showToast(StringUtils.getString(R.string.fm_plan_order_search_content_empty));
                        return true;
                    }
                    String keyWord = mEtSearch.getText().toString().trim();
                    KeyBoardUtil.hideKeyBoard(mContext, mEtSearch);

                    // The open group is saved and flagged before mGroups is rebuilt by the filter,
                    // so its entered data reaches the draft file.
                    doCheckSave(false);
                    filterData(false, keyWord);

                }
                return true;
            }
        });

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // With no groups, the click is consumed and nothing expands.
                if (CollectionUtils.isEmpty(mGroups)) {
                    return true;
                }

                // Collapsing saves and flags every expanded group. Returning false lets the list
                // view run its own collapse of this group.
                if (parent.isGroupExpanded(groupPosition)) {//收起
                    doCollapse();

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                    return false;
                }

                FmJobDetailBean.DetailDtoBean.ItemDtoListBean group = mGroups.get(groupPosition);

                // Outside scan mode any group may open. In scan mode only the group whose QR
                // relation equals the matched scanItem may open, and any other tap sends the user
                // to the scanner.
                if (group != null && (!isScan || (scanItem != null && group.getQrCodeRelation().equals(scanItem.getQrCodeRelation())))) {

                    // Keeps at most one group open, saving each group it closes before the new one
                    // expands.
                    doCollapse();//收起其他已展开的项

                    mGroups.get(groupPosition).setExpand(true);//标识某一项的展开状态
                    parent.expandGroup(groupPosition, false);//展开某一项

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {//请重新扫描指定二维码relation的设备
                    Intent intent = new Intent(FmPlanOrderInspectionNewActivity.this, QrCodeActivity.class);
                    intent.putExtra("from", "from_inspection");
                    startActivity(intent);
                }

                // true stops the list view from toggling the group a second time after the manual
                // expand.
                return true;
            }

        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data is ignored, including a cancel without extras.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // Result 1001 replaces the whole image list of the child whose id is inspectionId,
            // inside the group whose equipment id is equipmentId.
            if (requestCode == 1001) {//更新图片列表
                ArrayList<AttachBean> picList = data.getParcelableArrayListExtra("imgPathList");
                // A missing extra defaults to 0, which then matches only a group or child whose id
                // is 0.
                int groupId = data.getIntExtra("equipmentId", 0);
                int childId = data.getIntExtra("inspectionId", 0);
                if (CollectionUtils.isEmpty(mGroups)) {
                    return;
                }
                for (int i = 0; i < mGroups.size(); i++) {
                    FmJobDetailBean.DetailDtoBean.ItemDtoListBean evection = mGroups.get(i);
                    if (evection == null || evection.getEquipmentId() != groupId) {
                        continue;
                    }
                    ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> pictures = evection.getInspectionItemDtoList();
                    if (CollectionUtils.isEmpty(pictures)) {
                        continue;
                    }
                    for (int j = 0; j < pictures.size(); j++) {
                        FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean pictureBean = pictures.get(j);
                        if (pictureBean == null || pictureBean.getId() != childId) {
                            continue;
                        }

                        pictureBean.setImageAttachList(picList);

                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            // Stops after the first match; when there is no adapter the search
                            // continues through the remaining children.
                            return;
                        }
                    }
                }
            } else if (requestCode == 1000) {//替换指定位置的图片路径
                // Result 1000 swaps the URL of one image, chosen by the position extra, inside a
                // child's image list.
                String path = data.getStringExtra("key_image_path");
                // The position extra arrives as text; Integer.parseInt throws
                // NumberFormatException when it is missing or not a number.
                int type = Integer.parseInt(data.getStringExtra("position"));
                int groupId = data.getIntExtra("groupId", 0);
                int childId = data.getIntExtra("childId", 0);
                if (CollectionUtils.isEmpty(mGroups)) {
                    return;
                }
                for (int i = 0; i < mGroups.size(); i++) {
                    FmJobDetailBean.DetailDtoBean.ItemDtoListBean evection = mGroups.get(i);
                    if (evection == null || evection.getEquipmentId() != groupId) {
                        continue;
                    }
                    ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> pictures = evection.getInspectionItemDtoList();
                    if (CollectionUtils.isEmpty(pictures)) {
                        continue;
                    }
                    for (int j = 0; j < pictures.size(); j++) {
                        FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean pictureBean = pictures.get(j);
                        if (pictureBean == null || pictureBean.getId() != childId) {
                            continue;
                        }
                        ArrayList<AttachBean> picList = pictureBean.getImageAttachList();
                        // Skips children whose list is empty or too short. For example, with two
                        // images, position 2 is skipped.
                        if (CollectionUtils.isEmpty(picList) || picList.size() <= type) {
                            continue;
                        }
                        AttachBean moduleStatusBean = picList.get(type);
                        moduleStatusBean.setUrl(path);
                        // Removing and re-inserting the same object at the same index keeps the
                        // list order, so only the URL changes.
                        picList.remove(type);
                        picList.add(type, moduleStatusBean);
                        pictureBean.setImageAttachList(picList);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A canceled result with data removes the image at the given position, for example [a,
            // b, c] at position 1 becomes [a, c].
            int type = Integer.parseInt(data.getStringExtra("position"));
            int groupId = data.getIntExtra("groupId", 0);
            int childId = data.getIntExtra("childId", 0);
            if (CollectionUtils.isEmpty(mGroups)) {
                return;
            }
            for (int i = 0; i < mGroups.size(); i++) {
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean evection = mGroups.get(i);
                if (evection == null || evection.getEquipmentId() != groupId) {
                    continue;
                }
                ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> pictures = evection.getInspectionItemDtoList();
                if (CollectionUtils.isEmpty(pictures)) {
                    continue;
                }
                for (int j = 0; j < pictures.size(); j++) {
                    FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean pictureBean = pictures.get(j);
                    if (pictureBean == null || pictureBean.getId() != childId) {
                        continue;
                    }
                    ArrayList<AttachBean> picList = pictureBean.getImageAttachList();
                    if (CollectionUtils.isEmpty(picList) || picList.size() <= type) {
                        continue;
                    }
                    picList.remove(type);
                    pictureBean.setImageAttachList(picList);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }


    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case QRCODE_CALLBACK:
                // A non-empty code expands the group whose QR relation matches it and records it
                // as scanItem, which then unlocks that group in scan mode.
                String qrCode = (String) eventAction.data1;
                if (!TextUtils.isEmpty(qrCode)) {
                    // 根据扫描的二维码进行比较
                    filterData(true, qrCode);
                }
                break;
            case JOB_OVER_OFFLINE_CALLBACK:
                // Finishing the job offline closes the screen; onDestroy then saves the open group
                // once more.
                finish();
                mFinishBtn.setEnabled(true);
                break;
            case OVER_JOB:
                finish();
                break;
        }
    }

    /**
     * 计划单--完成(检查是否填写)
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.iv_clear) {
            // Clearing restores every original group without changing any expand flag. Emptying
            // the field also fires afterTextChanged, which has already saved the open group and
            // restored the list through filterData.
            if (!TextUtils.isEmpty(mEtSearch.getText())) {
                mEtSearch.getText().clear();//清空输入框里的内容
                mGroups.clear();//清空列表显示的当前数据
                mAlertGroups.clear();
                mGroups.addAll(mOriginalGroups);//加入已经获取到的数据
                mAlertGroups.addAll(mOriginalGroups);
                mAdapter.notifyDataSetChanged();//修改搜索框为空后,停留在当前页(不展开某项)
            }
        } else if (id == R.id.tv_list_inspection_store) {//暂存,回调缓存保存数据接口
            // Saves and flags the open group with a toast; when no group is open only the toast
            // appears.
            doCheckSave(true);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_list_inspection_finish) {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // The button stays disabled while checking and is re-enabled at each early return, so
            // a blocked attempt can be retried.
            mFinishBtn.setEnabled(false);

            // The open group is saved and its children checked in order; the first failing child
            // gets its red alert and stops the submission.
            for (int i = 0; i < mGroups.size(); i++) {
                if (mGroups.get(i).isExpand()) {
                    doSaveData(mGroups.get(i), false);
                    boolean isFlag = setRedAlert(mGroups.get(i));
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (isFlag) {
                        ViewAnimUtils.flashShow(mLayoutAlert);
                        mFinishBtn.setEnabled(true);
                        return;
                    }
                }
            }
            // Every loaded group must be finished, including groups hidden by a search; the over
            // flags were just recomputed by doSaveData when a group was open.
            for (int i = 0; i < mOriginalGroups.size(); i++) {
                if (!mOriginalGroups.get(i).isOver()) {
                    ViewAnimUtils.flashShow(mLayoutAlert);
                    mFinishBtn.setEnabled(true);
                    return;
                }
            }

            // An offline job already stored for this order id and type 7 is reused, keeping
            // whatever request it already holds.
            OfflineJobBean offlineJobBean = OfflineJobManager.getInstance().loadJob(mIntentBean.getOrderId(), 7);
            FmOrderUserBean fmOrderUserBean = FmUserPrefs.getFmUserBean();

            if (offlineJobBean == null) {
                offlineJobBean = new OfflineJobBean();
                offlineJobBean.setJobid(mIntentBean.getOrderId());
                offlineJobBean.setJobcode(mIntentBean.getOrderCode());
                offlineJobBean.setJobtype(7);

                offlineJobBean.setTouserid(fmOrderUserBean.getUserId());
            }

            // The request header fields below are only set on a newly created request. A reused
            // request keeps its own header, but its item list is always rebuilt from the current
            // groups.
            FmOfflineOrderRequestBean fmOfflineOrderRequestBean = offlineJobBean.getFmOfflineOrderRequestBean();

            if (fmOfflineOrderRequestBean == null) {
                fmOfflineOrderRequestBean = new FmOfflineOrderRequestBean();
            }

            FmFinishPlanOrderRequestBean mFinishPlanOrderRequestBean = fmOfflineOrderRequestBean.getFmFinishPlanOrderRequestBean();

            if (mFinishPlanOrderRequestBean == null) {
                mFinishPlanOrderRequestBean = new FmFinishPlanOrderRequestBean();
                mFinishPlanOrderRequestBean.setIsApp(2);
                mFinishPlanOrderRequestBean.setOrderId(mIntentBean.getOrderId());
                mFinishPlanOrderRequestBean.setOrderCategory(mIntentBean.getOrderCategory());
                mFinishPlanOrderRequestBean.setOrganId(fmOrderUserBean.getOrganId());
                mFinishPlanOrderRequestBean.setUserId(fmOrderUserBean.getUserId());
                mFinishPlanOrderRequestBean.setUserName(fmOrderUserBean.getName());
                mFinishPlanOrderRequestBean.setUserName(fmOrderUserBean.getName());
                // The request's location time is taken when the request is first built.
                mFinishPlanOrderRequestBean.setLocationTime(TimeUtils.getTimeTamp());
                mFinishPlanOrderRequestBean.setPhoneNumber(fmOrderUserBean.getPhone());
            }

            // Built from mOriginalGroups so groups hidden by the search filter are also submitted.
            if (!CollectionUtils.isEmpty(mOriginalGroups)) {
                ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean> fmPlanOrderItemReqDtoList = new ArrayList<>();
                for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemDtoListBean : mOriginalGroups) {
                    FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean fmPlanOrderItemReqDto
                            = new FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean();

                    fmPlanOrderItemReqDto.setMaterielMemo(itemDtoListBean.getMaterielMemo());
                    // The numeric materiel price is sent only when the price text is non-empty;
                    // compareCacheData fills that text from a non-zero materiel price.
                    if (!TextUtils.isEmpty(itemDtoListBean.getPrice())) {
                        fmPlanOrderItemReqDto.setMaterielPrice(itemDtoListBean.getMaterielPrice());
                    }

                    fmPlanOrderItemReqDto.setPlanOrderItemId(itemDtoListBean.getId());
                    fmPlanOrderItemReqDto.setTargetId(itemDtoListBean.getEquipmentId());

                    List<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> inspectionItemDtoList = itemDtoListBean.getInspectionItemDtoList();

                    if (!CollectionUtils.isEmpty(inspectionItemDtoList)) {
                        ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean> fmInspectionItemReqDto
                                = new ArrayList<>();
                        for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean inspectionItemDtoBean : inspectionItemDtoList) {
                            // The type 7 row only carries materiel values, which are sent at group
                            // level above, so it is not sent as an inspection item.
                            if(inspectionItemDtoBean.getItemType() == 7){
                                continue;
                            }
                            FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean fmInspectionItemReqDtoListBean
                                    = new FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean();

                            fmInspectionItemReqDtoListBean.setDescription(inspectionItemDtoBean.getDescription());
                            fmInspectionItemReqDtoListBean.setInspectionItemId(inspectionItemDtoBean.getId());
                            fmInspectionItemReqDtoListBean.setIsPhoto(inspectionItemDtoBean.getIsPhoto());
                            fmInspectionItemReqDtoListBean.setItemCode(inspectionItemDtoBean.getItemCode());
                            fmInspectionItemReqDtoListBean.setItemContent(inspectionItemDtoBean.getItemContent());
                            // The item number is sent only when the entered number text is
                            // non-empty, so an item left blank never sends a default number.
                            if (!TextUtils.isEmpty(inspectionItemDtoBean.getNumber())) {
                                fmInspectionItemReqDtoListBean.setItemNum(inspectionItemDtoBean.getItemNum());
                            }
                            fmInspectionItemReqDtoListBean.setItemType(inspectionItemDtoBean.getItemType());
                            fmInspectionItemReqDtoListBean.setLastNum(inspectionItemDtoBean.getLastNum());
                            fmInspectionItemReqDtoListBean.setLoopAlarm(inspectionItemDtoBean.getLoopAlarm());
                            fmInspectionItemReqDtoListBean.setItemDescription(inspectionItemDtoBean.getItemDescription());
                            fmInspectionItemReqDtoListBean.setNumType(inspectionItemDtoBean.getNumType());
                            fmInspectionItemReqDtoListBean.setThresholdLower(inspectionItemDtoBean.getThresholdLower());
                            fmInspectionItemReqDtoListBean.setThresholdUpper(inspectionItemDtoBean.getThresholdUpper());
                            fmInspectionItemReqDtoListBean.setOptionCheck(inspectionItemDtoBean.getOptionCheck());
                            fmInspectionItemReqDtoListBean.setMemo(inspectionItemDtoBean.getMemo());
                            // Each image becomes one attachment entry with adjunct type 1, tagged
                            // with the order, group and child ids plus the image's own location
                            // data.
                            if (!CollectionUtils.isEmpty(inspectionItemDtoBean.imageAttachList)) {
                                ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> inspectionItemAttachDtoList = new ArrayList<>();
                                int size = inspectionItemDtoBean.imageAttachList.size();
                                for (int i = 0; i < size; i++) {
                                    FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean inspectionItemAttachDto
                                            = new FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean();
                                    AttachBean attachBean = inspectionItemDtoBean.imageAttachList.get(i);
                                    inspectionItemAttachDto.setAdjunctUrl(attachBean.getUrl());
                                    inspectionItemAttachDto.setAdjunctType(1);
                                    inspectionItemAttachDto.setInspectionItemId(inspectionItemDtoBean.getId());//作业计划单检查项Id
                                    inspectionItemAttachDto.setOrderId(mIntentBean.getOrderId());//作业单Id
                                    inspectionItemAttachDto.setPlanOrderItemId(itemDtoListBean.getId());//作业计划单设备Id
                                    inspectionItemAttachDto.setCreateUserId(fmOrderUserBean.getUserId());//创建人Id
                                    inspectionItemAttachDto.setLocation(attachBean.getLocation());
                                    inspectionItemAttachDto.setLocationTime(attachBean.getLocationTime());
                                    inspectionItemAttachDtoList.add(inspectionItemAttachDto);
                                }
                                fmInspectionItemReqDtoListBean.setInspectionItemAttachDtoList(inspectionItemAttachDtoList);
                            }
                            fmInspectionItemReqDtoListBean.setCanPhoto(inspectionItemDtoBean.getCanPhoto());
                            fmInspectionItemReqDtoListBean.setCanRemark(inspectionItemDtoBean.getCanRemark());
                            fmInspectionItemReqDtoListBean.setRemark(inspectionItemDtoBean.getRemark());
                            fmInspectionItemReqDto.add(fmInspectionItemReqDtoListBean);
                        }
                        fmPlanOrderItemReqDto.setFmInspectionItemReqDtoList(fmInspectionItemReqDto);
                    }
                    fmPlanOrderItemReqDtoList.add(fmPlanOrderItemReqDto);
                }
                mFinishPlanOrderRequestBean.setFmPlanOrderItemReqDtoList(fmPlanOrderItemReqDtoList);
            }
            fmOfflineOrderRequestBean.setFmFinishPlanOrderRequestBean(mFinishPlanOrderRequestBean);
            offlineJobBean.setFmOfflineOrderRequestBean(fmOfflineOrderRequestBean);
            // The submit task receives the offline job holding the finished request.
            FmFinishSubmitTask mFmFinishSubmitTask = new FmFinishSubmitTask(this, offlineJobBean, false, 3);
            mFmFinishSubmitTask.commit();
        }
    }

    /**
     * Checks one group's children in list order. It flags the first child that fails, sets its red
     * alert and returns true at once, so later children stay unchecked. A null group also returns
     * true, and a group with no children returns false. Type 7 materiel rows and unknown types are
     * ignored.
     */
    public boolean setRedAlert(FmJobDetailBean.DetailDtoBean.ItemDtoListBean fatherBean) {
        if (fatherBean != null && !CollectionUtils.isEmpty(fatherBean.getInspectionItemDtoList())) {
            for (int j = 0; j < fatherBean.getInspectionItemDtoList().size(); j++) {
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean childBean = fatherBean.getInspectionItemDtoList().get(j);
                int itemType = childBean.getItemType();
                // A number item fails when its number text is empty, or when the value lies
                // outside the thresholds. Both bounds are inclusive: with lower 10 and upper 50,
                // 50 passes and 50.1 fails.
                if (itemType == 4) {
                    //数字
                    if (TextUtils.isEmpty(childBean.getNumber())) {
                        childBean.setredalert(true);
                        return true;
                    }

                    double itemNum = childBean.getItemNum();
                    if ((itemNum > childBean.getThresholdUpper()) || (itemNum < childBean.getThresholdLower())) {
                        childBean.setredalert(true);
                        return true;
                    }
                    //检查是否有拍照或备注
                    if (checkPhotoAndRemark(childBean)) {
                        return true;
                    }
                } else if (itemType == 2) {
                    if (TextUtils.isEmpty(childBean.getItemContent())) {
                        childBean.setredalert(true);
                        return true;
                    }
                    //检查是否有拍照或备注
                    if (checkPhotoAndRemark(childBean)) {
                        return true;
                    }
                } else if (itemType == 3) {
                    if (TextUtils.isEmpty(childBean.getItemContent())) {
                        childBean.setredalert(true);
                        return true;
                    }
                    //检查是否有拍照或备注
                    if (checkPhotoAndRemark(childBean)) {
                        return true;
                    }
                } else if (itemType == 6) {
                    //选项
                    if (TextUtils.isEmpty(childBean.getOptionCheck())) {
                        childBean.setredalert(true);
                        return true;
                    }
                    //检查是否有拍照或备注
                    if (checkPhotoAndRemark(childBean)) {
                        return true;
                    }
                } else if (itemType == 5) {
                    if (TextUtils.isEmpty(childBean.getItemContent())) {
                        childBean.setredalert(true);
                        return true;
                    }
                    //检查是否有拍照或备注
                    if (checkPhotoAndRemark(childBean)) {
                        return true;
                    }
                } else if (itemType == 1) {
                    //检查是否有拍照或备注
                    if (checkPhotoAndRemark(childBean)) {
                        return true;
                    }
                }
            }
        } else {
            // Reached only for a null group, which counts as failing, or a group with no children,
            // which passes.
            return fatherBean == null;
        }
        return false;
    }

    /**
     * description: 检查是否有拍照或备注
     */
    private boolean checkPhotoAndRemark(FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean childBean) {
        // A photo is required when canPhoto is 2 and the image list is empty; a remark is required
        // when canRemark is 2 and the remark is empty.
        if (childBean.imageAttachList.size() == 0 && childBean.getCanPhoto() == 2) {
            childBean.setredalert(true);
            return true;
        }

        if (TextUtils.isEmpty(childBean.getRemark()) && childBean.getCanRemark() == 2) {
            childBean.setredalert(true);
            return true;
        }
        // This is the only place the red alert is cleared, so a child's flag goes off only when it
        // gets this far in a later check.
        childBean.setredalert(false);
        return false;
    }

    /**
     * Sets the group's over flag without touching any red alert. A null group is skipped, and a
     * group with children starts from the materiel price check.
     */
    public void checkIsOver(FmJobDetailBean.DetailDtoBean.ItemDtoListBean detailBean) {
        if (detailBean != null) {
            boolean result = true;
            if (!CollectionUtils.isEmpty(detailBean.getInspectionItemDtoList())) {
                result = detailBean.getMaterielPrice() >= 0;
                for (int j = 0; j < detailBean.getInspectionItemDtoList().size(); j++) {
                    FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean childBean = detailBean.getInspectionItemDtoList().get(j);
                    int itemType = childBean.getItemType();
                    if (itemType == 4) {
                        // For every answer type the photo and remark rules are applied before the
                        // field itself is checked; type 7 rows and unknown types do not affect the
                        // result.
                        result = checkPhotoAdded(result, childBean);
                        //数字
                        if (!TextUtils.isEmpty(childBean.getNumber())) {
                            // Only the submit step re-runs this on every group. Here every child
                            // is checked and no red flag is touched. result starts as "materiel
                            // price is not negative" and can only fall from true to false. A group
                            // with no children counts as finished, and setRedAlert accepts such a
                            // group.
                            double itemNum = childBean.getItemNum();
                            // Same inclusive bounds as in setRedAlert, so the two checks agree on
                            // the range.
                            if (itemNum > childBean.getThresholdUpper() || itemNum < childBean.getThresholdLower()) {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    } else if (itemType == 2) {
                        result = checkPhotoAdded(result, childBean);
                        if (!TextUtils.isEmpty(childBean.getItemContent())) {

                        } else {
                            result = false;
                        }
                    } else if (itemType == 3) {
                        result = checkPhotoAdded(result, childBean);
                        if (!TextUtils.isEmpty(childBean.getItemContent())) {

                        } else {
                            result = false;
                        }
                    } else if (itemType == 6) {
                        result = checkPhotoAdded(result, childBean);
                        //选项
                        if (!TextUtils.isEmpty(childBean.getOptionCheck())) {

                        } else {
                            result = false;
                        }
                    } else if (itemType == 5) {
                        result = checkPhotoAdded(result, childBean);
                        if (!TextUtils.isEmpty(childBean.getItemContent())) {

                        } else {
                            result = false;
                        }
                    } else if (itemType == 1) {
                        result = checkPhotoAdded(result, childBean);
                    }
                }
            }
            // Written back even when the group had no children, in which case the flag becomes
            // true.
            detailBean.setOver(result);
        }
    }

    /**
     * description: 检查是否有拍照或备注
     */
    private boolean checkPhotoAdded(boolean isOver,
                                    FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean childBean) {
        // Can only turn true into false. For example, true with a required but missing photo
        // becomes false, and false always stays false.
        if (childBean.imageAttachList.size() == 0 && childBean.getCanPhoto() == 2) {
            isOver = false;
        }

        if (TextUtils.isEmpty(childBean.getRemark()) && childBean.getCanRemark() == 2) {
            isOver = false;
        }
        return isOver;
    }

    /**
     * isQrCode searches the displayed groups for an exact code and expands the match; otherwise
     * the displayed list is rebuilt from all originals by keyword.
     */
    private void filterData(boolean isQrCode, String key) {
        // With nothing loaded, nothing is filtered and the adapter is not notified.
        if (CollectionUtils.isEmpty(mOriginalGroups)) {//如果源数据为空
            return;
        }

        int position = -1;
        if (isQrCode) {
            // The match ignores case and must cover the whole relation, for example "AB12" matches
            // "ab12" but not "ab123". Only the first match counts, and when nothing matches
            // scanItem keeps its earlier value.
            for (int i = 0, size = mGroups.size(); i < size; i++) {
                if (mGroups.get(i).getQrCodeRelation().toLowerCase().equals(key.toLowerCase())) {
                    position = i;
                    scanItem = mGroups.get(i);//获取局部的相关数据
                    break;
                }
            }
        } else {//按编号或名称过滤数据
            // The code test ignores case but the name test does not: key "pmp" matches code
            // "PMP-01", while key "Pump" matches the name "Water Pump" but not "water pump".
            mGroups.clear();
            mAlertGroups.clear();
            for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean bean : mOriginalGroups) {
                if (bean.getCode().toLowerCase().contains(key.toLowerCase()) || bean.getName().contains(key)) {
                    mGroups.add(bean);
                    mAlertGroups.add(bean);
                }
            }
        }

        // Closes and saves any open group before expanding the matched one, so only one group is
        // open at a time.
        if (isQrCode && -1 != position && scanItem != null) {
            doCollapse();
            final FmJobDetailBean.DetailDtoBean.ItemDtoListBean result = mGroups.get(position);
            if (result == null) {
                showToast("无法获取巡检项二维码信息，请稍后再试");
                return;
            }
            result.setExpand(true);
            // The expand flag and the list view's own state are both set so the adapter and the
            // list agree.
            mExpandableListView.expandGroup(position);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every expanded group is closed, checked and saved with a toast, so more than one open group
     * gives more than one toast.
     */
    private void doCollapse() {
        final int size = mGroups.size();
        for (int i = 0; i < size; i++) {
            if (mGroups.get(i) != null && mGroups.get(i).isExpand()) {
                FmJobDetailBean.DetailDtoBean.ItemDtoListBean group = mGroups.get(i);
                group.setExpand(false);
                mExpandableListView.collapseGroup(i);
                // The red alert is set before saving, so the saved draft keeps the alert state.
                setRedAlert(mGroups.get(i));
                doSaveData(group, true);
            }
        }
    }

    /**
     * 暂存当前展开项的数据,用于离线提交
     */
    private void doCheckSave(boolean showTip) {
        // hasAlert records whether an open group was found; with none, nothing is written, but
        // showTip still shows the success toast.
        boolean hasAlert = false;

        for (int i = 0; i < mGroups.size(); i++) {
            if (mGroups.get(i) != null && mGroups.get(i).isExpand()) {//当前检查项展开着
                hasAlert = true;
                // Alerts are set before the draft is written, so the draft holds the current red
                // flags.
                setRedAlert(mGroups.get(i));
                doSaveData(mGroups.get(i), showTip);
            }
        }
        if (!hasAlert && showTip) {
            showToast(StringUtils.getString(R.string.fm_plan_order_cache_save_success));
        }
    }

    /**
     * 将数据保存到离线缓存
     */
    private void doSaveData(FmJobDetailBean.DetailDtoBean.ItemDtoListBean groupBean, boolean showTip) {
        // Over flags are recomputed on all displayed and all original groups before the draft is
        // written, so the finish check and doCheckData read current values. Both lists hold the
        // same objects, so a group may be checked twice with the same result.
        for (int i = 0; i < mGroups.size(); i++) {
            checkIsOver(mGroups.get(i));
        }

        for (int i = 0; i < mOriginalGroups.size(); i++) {
            checkIsOver(mOriginalGroups.get(i));
        }

        // Only this group is serialized, including its type 7 row, images and red flags;
        // compareCacheData reads this same file back under the same folder and group id.
        String dataString = JSON.toJSONString(groupBean);

        boolean result = OfflineFileHelper.writeOfflineFile("fm/offline/planorder",
                groupBean.getId() + "", dataString);
        // The toast only appears when the write succeeded and a tip was asked for.
        if (result && showTip) {
            showToast(StringUtils.getString(R.string.fm_plan_order_cache_save_success));
        }

        //判断按钮是否可点
        doCheckData();
    }

    /**
     * Enables the finish button when at most one loaded group is unfinished and disables it at two
     * or more: 0 or 1 gives enabled, 2 gives disabled. With no loaded groups the button keeps its
     * current state.
     */
    private void doCheckData() {

        if (!CollectionUtils.isEmpty(mOriginalGroups)) {
            int count = 0;
            for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean bean : mOriginalGroups) {
                if (!bean.isOver()) {
                    count++;
                }
            }

            if (count > 1) {
                mFinishBtn.setEnabled(false);
            } else {
                mFinishBtn.setEnabled(true);
            }
        }
    }

    /**
     * description: 封装扫一扫请求结果对象
     */
    private void initFindForScanUrl(String resultStr) {
        // An unparseable result returns before isScanAndFirstShow is cleared, so the next response
        // still triggers the first-show expansion.
        FindForScanBean planDetailBean = JSON.parseObject(resultStr, FindForScanBean.class);
        if (planDetailBean == null) {
            return;
        }

        // Only a page 1 response replaces the loaded rows; later pages are appended below them.
        if (mPageNumber == 1) {
            mGroups.clear();
            mAlertGroups.clear();
            mOriginalGroups.clear();
        }

        // Updated on every response, so the pull-up check always uses the latest total.
        mTotalCount = planDetailBean.getTotalCount();
        ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> orderItemDtoList = planDetailBean.getOrderItemDtoList();

        if (!CollectionUtils.isEmpty(orderItemDtoList)) {
            // Each page's rows are merged with their drafts before being appended, the same way as
            // in list mode.
            compareCacheData(orderItemDtoList);
            mGroups.addAll(orderItemDtoList);
            mAlertGroups.addAll(orderItemDtoList);
            mOriginalGroups.addAll(orderItemDtoList);

            // Expand flags are reset on every loaded row, including rows from earlier pages.
            for (int i = 0; i < mGroups.size(); i++) {
                mGroups.get(i).setExpand(false);
                mOriginalGroups.get(i).setExpand(false);
            }

            mAdapter.notifyDataSetChanged();

        }

        // Runs once, after the first response: it looks up equipCode among the displayed rows and
        // expands the match, setting scanItem so that group can be reopened later.
        if (isScanAndFirstShow) {
            isScanAndFirstShow = false;
            filterData(true, equipCode);
        }

    }


    /**
     * description:通过扫描二维码获取设备列表信息
     *
     * @param equipCode 设备二维码
     */
    private void requestFindForScan(String equipCode) {
        LuacUtils.ins().doBuryPointRequest(ApiUrls.findForScanUrl, "扫码获取工单信息", ReportBusinessType.NewFM.name());
        // Requests 10 rows per page. On failure, the loaded lists are left as they are, the page
        // number steps back so a retry asks for the same page, and the refresh indicator stops.
        FmOrderApi.fetchQrCodeItems(equipCode, mPageNumber, 10, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String description) {
                super.onFailureCallBack(exception, description);
                dialogOff();
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                if (mRefreshableExpandableListView != null) {
                    mRefreshableExpandableListView.onRefreshComplete();
                }
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                // The dialog shown here is dismissed in both the failure and the success
                // callbacks.
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                super.onSuccessCallBack(result);
                dialogOff();
                // The response is applied before the refresh indicator stops.
                initFindForScanUrl(result);
                if (mRefreshableExpandableListView != null) {
                    mRefreshableExpandableListView.onRefreshComplete();
                }
            }
        });
    }


    /**
     * 重置任务定位描述,有值时刷新列表
     */
    private void startGps() {
        mTasklocationdec = "";
        if (!TextUtils.isEmpty(mTasklocationdec)) {
            if (mAdapter != null) {
                mAdapter.setLocation(mTasklocationdec);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Saves and flags the open group without a toast before the base teardown, while mGroups
        // still holds the entered data.
        doCheckSave(false);

        super.onDestroy();

        if (null != mAdapter){
           // Done after the base teardown, and only when the adapter exists.
           mAdapter.dismissCheckWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the page statistics session, which onPause closes.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
