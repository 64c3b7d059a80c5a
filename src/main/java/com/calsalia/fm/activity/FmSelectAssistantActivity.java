/*
 * Loads the people who can handle an order for one order type and region, shows them in a list
 * sorted by name letter and filtered live by keyword, and passes the people the user picks on to
 * the next step. onQdCreate reads the intent extras and the locally saved common contacts, and
 * getData starts the request whose response detailResponse parses into mList. Taps flip isSelected
 * on entries of mList, which filtering, searching and confirming all read. On confirm, the
 * integral setting and the entry flags choose the handlers; each one gathers the selected people,
 * drops repeated user ids, posts them on the event bus, saves them as common contacts and
 * finishes.
 */
package com.calsalia.fm.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.AssignerAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.LetterUtils;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择工单处理人页面
 */
public class FmSelectAssistantActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in onQdCreate; a missing order type id falls back to -1, which makes
     * getHandlerList skip the request.
     */
    public static final String INTENT_ORDER_TYPE_ID = "orderTypeId";
    public static final String INTENT_REGION_ID = "supplierId";
    public static final String INTENT_WORKER_LIST = "mWorkerList";
    public static final String IS_HAVE_SELECTED_PEPLE = "isHaveSelectedPeple";
    // 从完工签字页面进入
    public static final String INTENT_FROM_FINISHED = "isFromFinishPage";
    // 从选择协办人流程进入
    public static final String INTENT_FROM_SELECT_ASSITING = "isFromSelectAssiting";
    public static final String INTENT_SELECT_ASSITING_USERIDLIST = "selectAssitingUserIdList";
    public static final String INTENT_USERID_LIST = "userIdList";
    /**
     * Entry-flow flags from the intent; onClick uses them to choose which confirm handler runs.
     */
    private boolean isFromFinishPage;
    private boolean isFromSelectAssiting;
    private boolean isHaveSelectedPeple;
    private ImageView mIvSearchAssistant;
    private EditText mEditSearch;
    private ListView mLvAssistant;
    private AssignerAdapter mAdapter;
    /**
     * Full list behind the adapter: the cached common contacts come first, then the fetched users
     * sorted by letter. Selection state lives on these entries, not in the adapter.
     */
    private List<FmAssignerListBean.UserListBean> mList;
    /**
     * Contacts saved by the confirm handlers; they are prepended to each fetched list, so a person
     * can appear both here and in the fetched part.
     */
    private List<FmAssignerListBean.UserListBean> cacheList;
    private TextView mTvConfirm;
    private int orderTypeId;
    private String regionId;
    /**
     * Workers passed in; only the assisting handler reads them, to reuse each one's ratio by
     * matching name.
     */
    private ArrayList<FmAssignerListBean.UserListBean> mWorkerList;
    /**
     * User ids that are preselected when detailResponse runs in the assisting flow.
     */
    public ArrayList<String> userIdList;
    private ArrayList<String> selectAssitingUserIdList;

    /*解析数据*/
    private void detailResponse(String response) {
        // A null result or an empty user list returns early and leaves the current mList and
        // adapter as they were.
        FmAssignerListBean userListBean = JSON.parseObject(response, FmAssignerListBean.class);
        if (userListBean == null) {
            return;
        }

        if (CollectionUtils.isEmpty(userListBean.getUserList())) {
            return;
        }

        // Both the cache and the success callbacks call this method, so clearing first makes each
        // call rebuild the list instead of appending to it.
        mList.clear();
        List<FmAssignerListBean.UserListBean> assignerList = userListBean.getUserList();
        for (int i = 0; i < assignerList.size(); i++) {
            FmAssignerListBean.UserListBean userListData = assignerList.get(i);
            // Entries without a name are skipped, which keeps the substring(0, 1) below from
            // failing on an empty string.
            if (userListData == null || TextUtils.isEmpty(userListData.getName())) {
                continue;
            }
            userListData.setLetter(LetterUtils.getFirstLetter(userListData.getName().substring(0, 1)));
            FmUserPrefs.isIntegralEnabled();
            mList.add(userListData);
        }

        /*比较器，将人员按A-Z 顺寻排列*/
        Collections.sort(mList, new Comparator<FmAssignerListBean.UserListBean>() {
            @Override
            public int compare(FmAssignerListBean.UserListBean lhs, FmAssignerListBean.UserListBean rhs) {
                return lhs.getLetter().toUpperCase().compareTo(rhs.getLetter().toUpperCase());
            }
        });

        // Inserted after sorting, so cached contacts stay at the top in their saved order.
        mList.addAll(0, cacheList);

        // Preselected ids mark both the selected and checked flags; cached and fetched copies with
        // the same id are both marked.
        if (isFromSelectAssiting) {
            for (int i = 0; i < mList.size(); i++) {
                FmAssignerListBean.UserListBean userListData = mList.get(i);
                if (userIdList != null && (userIdList.contains(userListData.getUserId()))) {
                    userListData.setSelected(true);
                    userListData.setHasChecked(true);
                }
            }
            mAdapter.setList(mList);
        } else {
            mAdapter.setList(mList);
        }
    }

    @Override
    protected void getData() {
        getHandlerList(orderTypeId, regionId);
    }

    /**
     * 获取工单处理人列表
     */
    private void getHandlerList(int orderTypeId, String regionId) {
        // -1 is the default when the intent has no order type, so a missing order type or region
        // never starts a request.
        if (orderTypeId == -1 || TextUtils.isEmpty(regionId)) {
            return;
        }

        LuacUtils.ins().doBuryPointRequest(ApiUrls.handlerUrl, "获取工单处理人", ReportBusinessType.NewFM.name());
        // 获取处理人
        FmOrderApi.fetchOrderTypes(orderTypeId, regionId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onCacheCallBack(String result) {
                dialogOff();

                detailResponse(result);
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();

                detailResponse(result);
            }

            @Override
            public void onFailureCallBack(HttpException e, String strMsg) {
                dialogOff();

                showToast(strMsg);
            }
        });
    }

    @Override
    protected void initView() {
        mIvSearchAssistant = (ImageView) findViewById(R.id.iv_search_assistant);
        mEditSearch = (EditText) findViewById(R.id.et_assistant_key);
        mLvAssistant = (ListView) findViewById(R.id.lv_assistant);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        initTitleView(StringUtils.getString(R.string.fm_select_responsible_person));
        mLvAssistant.setAdapter(mAdapter);
        // The empty view appears whenever the adapter holds no rows, for example when a search
        // matches nobody.
        mLvAssistant.setEmptyView(findViewById(R.id.empty_View));
        //确认按钮初始为不可用
        mTvConfirm.setEnabled(false);
    }

    @Override
    protected void setListener() {

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWorker();
                }

                // Returning true consumes every editor action, not only search.
                return true;
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-filters on every edit, so clearing the text brings back the full list.
                showFilteredList();
            }
        });

        mLvAssistant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickUnlimited(position);
            }
        });

        mIvSearchAssistant.setOnClickListener(this);

        mTvConfirm.setOnClickListener(this);
    }

    /*运用于选择处理人*/
    private void itemClickUnlimited(int position) {

        // Stays empty when the adapter has no item at this position, and then nothing is toggled.
        String curUserId = "";

        // The position refers to the adapter, which may hold a filtered list, so the user id is
        // what maps the tap back to mList.
        if (mAdapter != null && mAdapter.getItem(position) != null) {
            curUserId = mAdapter.getItem(position).getUserId();
        }

        // Enabled after any tap, even one that deselects the last person.
        mTvConfirm.setEnabled(true);
        //重新组织所有项数据
        for (int i = 0; i < mList.size(); i++) {

            FmAssignerListBean.UserListBean userListBean = mList.get(i);

            // Every entry with this id flips, so a person listed both as a cached contact and as a
            // fetched user stays in one state across both rows.
            if (!TextUtils.isEmpty(curUserId) && curUserId.equals(userListBean.getUserId())) {
                userListBean.setSelected(!userListBean.isSelected());
            }
        }

        // Re-applies the current keyword so the visible rows show the new state without losing the
        // filter.
        showFilteredList();
    }

    /*按当前搜索关键字刷新列表*/
    // Live filter: a case-insensitive substring match on the trimmed text. An empty text shows the
    // full list.
    private void showFilteredList() {
        String keyword = mEditSearch.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.setList(mList);
            return;
        }
        List<FmAssignerListBean.UserListBean> searchList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            FmAssignerListBean.UserListBean userData = mList.get(i);
            if (userData.getName().toLowerCase().contains(keyword)) {
                searchList.add(userData);
            }
        }
        mAdapter.setList(searchList);
    }

    @Override
    protected void onQdCreate(Bundle bundle) {
        setContentView(R.layout.activity_fm_select_assistant);


        // Only extras set by the caller are read; the lists stay null when absent, and later code
        // checks userIdList and mWorkerList for null.
        if (getIntent() != null) {
            orderTypeId = getIntent().getIntExtra(INTENT_ORDER_TYPE_ID, -1);
            regionId = getIntent().getStringExtra(INTENT_REGION_ID);
            isFromFinishPage = getIntent().getBooleanExtra(INTENT_FROM_FINISHED, false);
            isFromSelectAssiting = getIntent().getBooleanExtra(INTENT_FROM_SELECT_ASSITING, false);
            isHaveSelectedPeple = getIntent().getBooleanExtra(IS_HAVE_SELECTED_PEPLE, false);
            userIdList = getIntent().getStringArrayListExtra(INTENT_USERID_LIST);
            mWorkerList = getIntent().getParcelableArrayListExtra(INTENT_WORKER_LIST);
            selectAssitingUserIdList = getIntent().getStringArrayListExtra(INTENT_SELECT_ASSITING_USERIDLIST);
        }
        mList = new ArrayList<>();

        // A null result becomes an empty list so that mList.addAll(0, cacheList) in detailResponse
        // works.
        cacheList = FmUserPrefs.getCommonContacts();
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }

        // initView attaches this adapter and detailResponse fills it.
        mAdapter = new AssignerAdapter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // An event is logged on each resume, not only on first open.
        MobclickAgent.onEvent(mContext, EventKeys.selectWorkerKey);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // With integrals enabled the two flags are checked on their own, so both handlers can
            // run, or neither; without integrals the no-permission handler runs whatever the flags
            // are.
            if (FmUserPrefs.isIntegralEnabled()) {
                if (isFromSelectAssiting) {//原有处理人更改为协办人，并逐个配置金额比例
                    isFromSelectAssitingToSelectAssistingPeopleActivityWithmWorkerListCallBack();
                }
                if (isFromFinishPage) {//从完工签字页面的历史常用联系人直接到选择协办人页面
                    isFromFinishPageToSelectAssistingPeopleActivityCallBack();
                }

            } else {
                isFromFinishPageToFinishPageCallBackNoPermission();
            }
        } else if (v.getId() == R.id.iv_search_assistant) {
            searchWorker();
        }
    }

    private void searchWorker() {
        // Uses the same case-insensitive substring match as showFilteredList, but an empty keyword
        // only shows a toast and leaves the list unchanged.
        String keyword = mEditSearch.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索条件");
        } else {
            ArrayList<FmAssignerListBean.UserListBean> searchList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                FmAssignerListBean.UserListBean userData = mList.get(i);
                if (userData.getName().toLowerCase().contains(keyword)) {
                    searchList.add(userData);
                }
            }
            // 隐藏键盘
            if (!CollectionUtils.isEmpty(searchList)) {
                KeyBoardUtil.hideKeyBoard(this, mEditSearch);
            } else {
                showToast("没有匹配工人");
            }
            mAdapter.setList(searchList);
        }
    }

    /**
     * 没有权限限制 从 完工签字页面的历史常用联系人到完工签字页面
     */
    private void isFromFinishPageToFinishPageCallBackNoPermission() {
        // With no people loaded it returns without posting or finishing.
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        /*创建集合用来存放选择的人员*/
        List<FmAssignerListBean.UserListBean> temp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            FmAssignerListBean.UserListBean userListBean = mList.get(i);
            if (userListBean != null && userListBean.isSelected()) {

                // Keeps the first entry for each user id, so a person selected in both the cached
                // and the fetched part is sent once.
                boolean flag = false;
                for (int j = 0; j < temp.size(); j++) {

                    FmAssignerListBean.UserListBean userListDataTemp = temp.get(j);
                    if (userListBean.getUserId().equals(userListDataTemp.getUserId())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    temp.add(userListBean);
                }
            }
        }
        // Posted as an ordinary event, unlike the sticky posts of the two integral handlers.
        EventAction eventAction = new EventAction(EventType.FMJOB_ISFINISHED_WORKER_CALLBACK);
        eventAction.data1 = temp;
        EventBusManager.getInstance().post(eventAction);
        //选完之后将选择内容保存在本地
        FmUserPrefs.saveCommonContacts(temp);

        finish();
    }

    /**
     * 从 完工签字页面的历史常用联系人到选择协办人页面
     */
    private void isFromFinishPageToSelectAssistingPeopleActivityCallBack() {
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        // The assisting screen is opened only when no people were selected before; the selection
        // is still posted and saved in either case.
        if (!isHaveSelectedPeple) {
            IntentNavigator.openSelectAssistingPeople(this, "", orderTypeId, regionId, false, true, isHaveSelectedPeple);
        }
        /*创建集合用来存放选择的人员*/
        List<FmAssignerListBean.UserListBean> temp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            FmAssignerListBean.UserListBean userListBean = mList.get(i);
            if (userListBean != null && userListBean.isSelected()) {

                boolean flag = false;
                for (int j = 0; j < temp.size(); j++) {

                    FmAssignerListBean.UserListBean userListBeanTemp = temp.get(j);
                    if (userListBean.getUserId().equals(userListBeanTemp.getUserId())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    temp.add(userListBean);
                }
            }
        }
        // data2 carries whether people were already selected, so the receiver can tell the two
        // entry cases apart.
        EventAction eventAction = new EventAction(EventType.FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK);
        eventAction.data1 = temp;
        eventAction.data2 = isHaveSelectedPeple;
        EventBusManager.getInstance().postSticky(eventAction);
        //选完之后将选择内容保存在本地
        FmUserPrefs.saveCommonContacts(temp);

        finish();
    }

    /**
     * 原有处理人更改为协办人，并逐个配置金额比例
     */
    private void isFromSelectAssitingToSelectAssistingPeopleActivityWithmWorkerListCallBack() {
        if (CollectionUtils.isEmpty(mList)) {
            return;
        }
        Log.d("selectWorkerAssiting", "selectWorkerAssiting==isFinishedCallBack:==" + isHaveSelectedPeple);
        List<FmAssignerListBean.UserListBean> temp = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            FmAssignerListBean.UserListBean userListData = mList.get(i);
            if (userListData != null && userListData.isSelected()) {

                // 沿用已有比例，为空时使用默认值
                if (mWorkerList != null) {
                    for (FmAssignerListBean.UserListBean bean : mWorkerList) {
                        if (userListData.getName().equals(bean.getName())) {
                            if (!TextUtils.isEmpty(bean.getRadio())) {
                                userListData.setRadio(bean.getRadio());
                            } else {
                                userListData.setRadio("10");
                            }
                        }
                    }
                }
                // The ratio is set before the duplicate check, so a repeated id still has its
                // ratio updated but is added only once.
                boolean isRepeat = false;
                for (int j = 0; j < temp.size(); j++) {
                    FmAssignerListBean.UserListBean userListBean = temp.get(j);
                    if (userListData.getUserId().equals(userListBean.getUserId())) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    temp.add(userListData);
                }
            }
        }

        EventAction eventAction = new EventAction(EventType.FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_1);
        eventAction.data1 = temp;
        eventAction.data2 = isHaveSelectedPeple;
        EventBusManager.getInstance().postSticky(eventAction);
        //选完之后将选择内容保存在本地
        FmUserPrefs.saveCommonContacts(temp);
        finish();
    }

}
