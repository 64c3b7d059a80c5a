/*
 * Lets the user pick workers for a work order from a list fetched by order type and region, then
 * reports the choice back through event bus events. The fetched users are kept twice:
 * mOriginalList holds every valid row sorted by letter, and mList, the list handed to the adapter,
 * holds the rows on screen. The search box and search button refill mList from mOriginalList. Both
 * lists share the same bean objects, so a selection flag set through a visible row is also seen
 * when the callbacks scan mOriginalList. Row clicks and the OK button branch on the isFinished,
 * isSingleSelectPeople and isAssign extras to choose between a single choice with an optional
 * assign request, a multi-select that carries ratios, and an instant single pick.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.SelectWorkerAssistingAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.LetterUtils;
import com.calsalia.fm.widget.SideBar;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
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

public class FmSelectWorkerAssistingActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared with the callers that start this screen; getIntentData and getData both
     * read them. INTENT_REGION_ID maps to the key string "supplierId", so callers must put the
     * region under that key.
     */
    public static final String INTENT_IS_ASSIGN = "isAssign";
    public static final String INTENT_ORDER_TYPE_ID = "orderTypeId";
    public static final String INTENT_REGION_ID = "supplierId";
    public static final String INTENT_ORDER_ID = "orderId";
    public static final String INTENT_FROM_FINISHED = "fromFinished";
    public static final String IS_HAVE_SELECTED_PEPLE = "isHaveSelectedPeple";
    public static final String INTENT_CURRENTNAME = "currentName";
    public static final String INTENT_NAMELIST = "nameList";
    public static final String INTENT_SINGLE_SELECT_PEOPLE = "isSingleSelectPeople";

    /**
     * Caller-supplied index, default -1, returned unchanged as data2 of the single-pick event in
     * itemClickUnlimited; this screen does not use it otherwise.
     */
    public static final String INTENT_POSITION = "position";
    private EditText mEditSearch;
    private ListView mListView;
    private ImageView mImgSearch;
    private SideBar mSideBar;
    private TextView mTextLetterDialog, mTextOk;

    /**
     * Rows currently shown. The adapter was built with this list, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<FmAssignerListBean.UserListBean> mList;
    /**
     * Every row from the last successful fetch, sorted by letter. Both search paths filter from
     * here, so clearing the search restores all rows.
     */
    private List<FmAssignerListBean.UserListBean> mOriginalList;
    private SelectWorkerAssistingAdapter mAdapter;
    /**
     * Set only by itemClick and read by callBackWorkerData and assignmentWorker; while it is still
     * null, those methods show a toast and stop.
     */
    private FmAssignerListBean.UserListBean selectedBean;
    private boolean isAssign;  // 是否直接分派工单
    private int orderTypeId;
    private String regionId;

    private String orderId;
    public boolean isFinished;
    public boolean isHaveSelectedPeple;//是否已有负责人
    public String currentName;//已选中人的名字


    public ArrayList<String> nameList;

    public int selectPosition = -1;


    private boolean isSingleSelectPeople = false;//单选,默认为false


    /**
     * Read from the "mWorkerList" parcelable extra, which has no key constant. When non-empty, the
     * OK button in the isFinished mode goes to isFinishedCallBack_mWorkerList so earlier ratios
     * are carried over.
     */
    private ArrayList<FmAssignerListBean.UserListBean> mWorkerList;// 已经选中的人


    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        // Filters on every edit. Unlike searchWorker, it shows no toast and leaves the keyboard
        // alone.
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test on trimmed input, so typing " AN "
                // keeps any name containing "an" in any case. Names are never empty here because
                // initUrlResponse drops such rows.
                String keyword = mEditSearch.getText().toString().trim().toLowerCase();
                if (TextUtils.isEmpty(keyword)) {
                    // An empty box restores the full list, including rows hidden by an earlier
                    // search.
                    mList.clear();
                    mList.addAll(mOriginalList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    List<FmAssignerListBean.UserListBean> newlist = new ArrayList<>();
                    for (int i = 0; i < mOriginalList.size(); i++) {
                        if (mOriginalList.get(i).getName().toLowerCase().contains(keyword)) {
                            newlist.add(mOriginalList.get(i));
                        }
                    }
                    mList.clear();
                    mList.addAll(newlist);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Returns true for every action id, so the editor action is consumed even when it is not a
        // search.
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWorker();
                }
                return true;
            }
        });
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter is upper-cased and its first char is passed to the adapter. A
                // result of -1 means no section for that letter, and the jump is skipped;
                // otherwise the jump is posted to the list view's queue rather than run inline.
                int position = mAdapter.getPositionForSection(s.toUpperCase().charAt(0));
                if (position != -1 && !mList.isEmpty()) {
                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.setSelection(position);
                        }
                    });
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isFinished selects the multi-select or instant-pick behaviour; otherwise a click
                // makes a single choice kept in selectedBean.
                if (isFinished) {
                    itemClickUnlimited(position);
                } else {
                    itemClick(position);
                }

            }
        });
    }

    @Override
    protected void getData() {
        // Reads the same extras as getIntentData, except mWorkerList, and is guarded against a
        // null intent.
        Intent intent = getIntent();
        if (intent != null) {
            isAssign = intent.getBooleanExtra(INTENT_IS_ASSIGN, false);
            orderTypeId = intent.getIntExtra(INTENT_ORDER_TYPE_ID, -1);
            regionId = intent.getStringExtra(INTENT_REGION_ID);
            orderId = intent.getStringExtra(INTENT_ORDER_ID);
            isFinished = intent.getBooleanExtra(INTENT_FROM_FINISHED, false);

            isHaveSelectedPeple = intent.getBooleanExtra(IS_HAVE_SELECTED_PEPLE, false); //是否已有负责人

            currentName = intent.getStringExtra(INTENT_CURRENTNAME);

            nameList = intent.getStringArrayListExtra(INTENT_NAMELIST);
            isSingleSelectPeople = intent.getBooleanExtra(INTENT_SINGLE_SELECT_PEOPLE, false);//是否单选
            Log.i(getString(R.string.fm_select_assisting_people), "===2==" + nameList);
            Log.d("zhangsansysnet", "33333==isSingleSelectPeople==" + isSingleSelectPeople);
            selectPosition = intent.getIntExtra(INTENT_POSITION, -1);
        }
        // The user list is requested only with a real order type and a non-empty region; otherwise
        // the list stays empty and the empty view shows.
        if (orderTypeId != -1 && !TextUtils.isEmpty(regionId)) {
            LuacUtils.ins().doBuryPointRequest(ApiUrls.handlerUrl, "获取工单处理人", ReportBusinessType.NewFM.name());
            FmOrderApi.fetchOrderTypes(orderTypeId, regionId, new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    // The progress dialog opened here is closed by initUrlResponse on both of its
                    // return paths, or by the failure branch.
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String result) {
                    initUrlResponse(result);
                }

                @Override
                public void onFailureCallBack(HttpException exception, String errorMsg) {
                    dialogOff();
                    showToast(errorMsg);
                }
            });
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_select_responsible_person));
        mImgSearch = (ImageView) findViewById(R.id.search_fm_selectWorker);
        mEditSearch = (EditText) findViewById(R.id.editSearch_fm_selectWorker);
        mListView = (ListView) findViewById(R.id.listView);
        mTextLetterDialog = (TextView) findViewById(R.id.letterDialog_fm_selectWorker);
        mSideBar = (SideBar) findViewById(R.id.letters_fm_selectWorker);
        mTextOk = (TextView) findViewById(R.id.ok_fm_selectWorker);

        // The sidebar shows the touched letter in this overlay text view.
        mSideBar.setTextView(mTextLetterDialog);
        mList = new ArrayList<>();
        mOriginalList = new ArrayList<>();
        Log.d("zhangsansysnet", "111111");
        mAdapter = new SelectWorkerAssistingAdapter(this, this, mList);
        // This reads isSingleSelectPeople and, below, nameList, so getIntentData must already have
        // run for the adapter mode and the OK button state to match the extras.
        mAdapter.setSelectMode(isSingleSelectPeople);

        if (isSingleSelectPeople) {// 单选时隐藏确定
            mTextOk.setVisibility(View.GONE);
        } else {
            // In multi-select, OK starts enabled only when the caller passed existing names;
            // otherwise the first accepted row click enables it.
            if (nameList != null && nameList.size() > 0) {
                mTextOk.setEnabled(true);
            } else {
                mTextOk.setEnabled(false);
            }
        }


        mListView.setAdapter(mAdapter);
        // The empty view shows whenever mList is empty: before a fetch, after an empty result, or
        // after a search with no match.
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }


    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mImgSearch) {
            searchWorker();
        } else if (v == mTextOk) {
            // Rapid repeat taps are ignored, so an assignment or event is not sent twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // isAssign wins over isFinished. In the finished mode, a non-empty mWorkerList routes
            // to the path that copies earlier ratios; otherwise plain selections are returned.
            if (isAssign) {
                assignmentWorker();
            } else if (isFinished) {
                if (mWorkerList != null && mWorkerList.size() > 0) {
                    isFinishedCallBack_mWorkerList();
                } else {
                    isFinishedCallBack();
                }
            } else {
                callBackWorkerData();
            }
        }
    }

    /**
     * A null bean or an empty user list leaves both lists as they were and only closes the dialog,
     * because clearing happens after that check.
     */
    private void initUrlResponse(String result) {
        FmAssignerListBean bean = JSON.parseObject(result, FmAssignerListBean.class);
        if (bean == null || CollectionUtils.isEmpty(bean.getUserList())) {
            dialogOff();
            return;
        }
        String letter;
        mList.clear();
        mOriginalList.clear();
        List<FmAssignerListBean.UserListBean> list = bean.getUserList();
        for (int i = 0; i < list.size(); i++) {
            FmAssignerListBean.UserListBean userListBean = list.get(i);
            // Null or nameless rows are skipped, so getName() is non-empty for substring(0, 1) and
            // for later search and name compares.
            if (userListBean == null || TextUtils.isEmpty(userListBean.getName())) {
                continue;
            }
            letter = LetterUtils.getFirstLetter(userListBean.getName().substring(0, 1));
            userListBean.setLetter(letter);
            // Only the finished mode pre-marks rows. Single-select marks an exact match on
            // currentName; multi-select marks membership in nameList and also sets hasChecked.
            if (isFinished) {
                if (isSingleSelectPeople) {// 单选
                    if ((!TextUtils.isEmpty(currentName)) && currentName.equals(userListBean.getName())) {
                        Log.d("zhangsansysnet", "currentName:" + userListBean.getName());
                        userListBean.setSelected(true);
                    }

                } else {
                    if (nameList != null && nameList.contains(userListBean.getName())) {
                        Log.d("zhangsansysnet", "nameList:" + userListBean.getName());
                        userListBean.setSelected(true);
                        userListBean.setHasChecked(true);
                    }
                }
            }
            mList.add(userListBean);
        }
        // Collections.sort is stable, so rows that share a letter keep the order the server
        // returned them in.
        Collections.sort(mList, new Comparator<FmAssignerListBean.UserListBean>() {
            @Override
            public int compare(FmAssignerListBean.UserListBean lhs, FmAssignerListBean.UserListBean rhs) {
                return lhs.getLetter().compareTo(rhs.getLetter());
            }
        });
        // mOriginalList gets the same bean references as mList, so later flag changes are shared
        // by both lists.
        mOriginalList.addAll(mList);
        dialogOff();
        mAdapter.notifyDataSetChanged();
    }

    private void searchWorker() {
        // Uses the same case-insensitive substring rule as the live filter, but an empty box shows
        // a toast and keeps the current list.
        String search = mEditSearch.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(search)) {
            showToast("请输入搜索条件");
            return;
        }
        List<FmAssignerListBean.UserListBean> searchList = new ArrayList<>();
        for (int i = 0; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getName().toLowerCase().contains(search)) {
                searchList.add(mOriginalList.get(i));
            }
        }
        // The keyboard is hidden only when something matched. With no match, a toast appears and
        // the shown list becomes empty.
        if (!CollectionUtils.isEmpty(searchList)) {
            KeyBoardUtil.hideKeyBoard(this, mEditSearch);
        } else {
            showToast("没有匹配工人");
        }
        mList.clear();
        mList.addAll(searchList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Posts FMJOB_WORKER_CALLBACK with the chosen bean and data2 = 1 but does not call finish;
     * onEventBusListener closes the screen when that event type arrives.
     */
    private void callBackWorkerData() {
        if (mOriginalList == null || mOriginalList.isEmpty()) {
            return;
        }
        if (selectedBean == null) {
            showToast("无法获取选择工人信息");
            return;
        }
        EventAction ea = new EventAction(EventType.FMJOB_WORKER_CALLBACK);
        ea.data1 = selectedBean;
        ea.data2 = 1;
        EventBusManager.getInstance().post(ea);
    }

    /**
     * Sends orderId with the chosen worker's id, name and phone. callBackWorkerData runs only on
     * success, so a failed request leaves the screen open with a toast.
     */
    private void assignmentWorker() {
        if (mOriginalList == null || mOriginalList.isEmpty()) {
            return;
        }
        if (selectedBean == null) {
            showToast("无法获取选中工人信息");
            return;
        }
        String userId = selectedBean.getUserId();
        String userName = selectedBean.getName();
        String phone = selectedBean.getTelphone();

        MobclickAgent.onEvent(mContext, EventKeys.jobAssignmentKey);
        LuacUtils.ins().doBuryPointRequest(ApiUrls.assignOrderUrl, "工单详情-分派", ReportBusinessType.NewFM.name());
        FmOrderApi.assignHandler(orderId, userId, userName, phone, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                showToast("分派成功!");
                callBackWorkerData();
            }

            @Override
            public void onFailureCallBack(HttpException error, String message) {
                dialogOff();
                showToast(message);
            }
        });
    }

    /**
     * Closing on FMJOB_WORKER_CALLBACK is how callBackWorkerData and a successful assignment end
     * this screen; all other types are ignored.
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case FMJOB_WORKER_CALLBACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Pan mode moves the window instead of resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fm_select_worker);

        // Reading the extras here fills the mode flags that initView relies on.
        getIntentData();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);

        // The select-worker event is counted on every resume, not only on the first open.
        MobclickAgent.onEvent(mContext, EventKeys.selectWorkerKey);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        isAssign = intent.getBooleanExtra(INTENT_IS_ASSIGN, false);
        orderTypeId = intent.getIntExtra(INTENT_ORDER_TYPE_ID, -1);
        regionId = intent.getStringExtra(INTENT_REGION_ID);
        orderId = intent.getStringExtra(INTENT_ORDER_ID);
        isFinished = intent.getBooleanExtra(INTENT_FROM_FINISHED, false);
        isHaveSelectedPeple = intent.getBooleanExtra(IS_HAVE_SELECTED_PEPLE, false); //是否已有负责人

        currentName = intent.getStringExtra(INTENT_CURRENTNAME);

        nameList = intent.getStringArrayListExtra(INTENT_NAMELIST);
        isSingleSelectPeople = intent.getBooleanExtra(INTENT_SINGLE_SELECT_PEOPLE, false);//是否单选
        Log.i(getString(R.string.fm_select_assisting_people), "===2==" + nameList);
        Log.d("zhangsansysnet", "222222==isSingleSelectPeople==" + isSingleSelectPeople);
        selectPosition = intent.getIntExtra(INTENT_POSITION, -1);
        // Only this method reads mWorkerList; the other flags are read the same way in getData.
        mWorkerList = intent.getParcelableArrayListExtra("mWorkerList");
    }

    /**
     * Returns every selected row in mOriginalList, including rows hidden by the current search, as
     * a sticky FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK event with isHaveSelectedPeple as data2.
     */
    private void isFinishedCallBack() {
        if (mOriginalList == null || mOriginalList.isEmpty()) {
            return;
        }

        Log.d("selectWorkerAssiting", "selectWorkerAssiting==isFinishedCallBack:==" + isHaveSelectedPeple);
        // When no responsible person exists yet, the select-assisting-people screen is opened
        // before this one finishes.
        if (!isHaveSelectedPeple) {
            IntentNavigator.openSelectAssistingPeople(this, orderId, orderTypeId, regionId, false, true, isHaveSelectedPeple);
        }

        List<FmAssignerListBean.UserListBean> selectedList = new ArrayList<>();

        for (int i = 0; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).isSelected()) {
                selectedList.add(mOriginalList.get(i));
            }
        }
        EventAction ea = new EventAction(EventType.FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK);
        ea.data1 = selectedList;
        ea.data2 = isHaveSelectedPeple;
        EventBusManager.getInstance().postSticky(ea);

        finish();
    }


    /**
     * 将选中的工人与传入的工人列表按名字对比，
     * 取传入列表中的比例赋给选中的工人后存入集合回传
     */
    private void isFinishedCallBack_mWorkerList() {
        if (mOriginalList == null || mOriginalList.isEmpty()) {
            return;
        }

        Log.d("selectWorkerAssiting", "selectWorkerAssiting==isFinishedCallBack:==" + isHaveSelectedPeple);
        if (!isHaveSelectedPeple) {
            IntentNavigator.openSelectAssistingPeople(this, orderId, orderTypeId, regionId, false, true, isHaveSelectedPeple);
        }

        List<FmAssignerListBean.UserListBean> selectedList = new ArrayList<>();

        for (int i = 0; i < mOriginalList.size(); i++) {
            FmAssignerListBean.UserListBean userListBean = mOriginalList.get(i);
            // A selected worker whose name matches an mWorkerList entry takes that entry's ratio,
            // or "10" when the entry's ratio is empty; with no match, its own ratio stays. For
            // example, selecting A and B against entries A "30" and B "" gives A "30" and B "10".
            // If a name repeats in mWorkerList, the last match wins.
            if (userListBean.isSelected()) {
                if (mWorkerList != null) {
                    for (FmAssignerListBean.UserListBean workList : mWorkerList) {
                        if (userListBean.getName().equals(workList.getName())) {
                            Log.d("wwwww", workList.getRadio() + "== 张三====" + userListBean.getName());
                            if (!TextUtils.isEmpty(workList.getRadio())) {
                                userListBean.setRadio(workList.getRadio());
                            } else {
                                userListBean.setRadio("10");
                            }
                        }
                    }
                }

                selectedList.add(userListBean);
            }
        }
        // Uses the _1 event type with data3 = true, which separates this result from the plain
        // isFinishedCallBack event.
        EventAction ea = new EventAction(EventType.FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_1);
        ea.data1 = selectedList;
        ea.data2 = isHaveSelectedPeple;
        ea.data3 = true;
        EventBusManager.getInstance().postSticky(ea);

        finish();
    }


    private void itemClick(int position) {

        // OK is enabled before the early return, so even a click on the already selected row
        // enables it.
        mTextOk.setEnabled(true);

        // Clicking the selected row does nothing, so in this mode a choice can be changed but not
        // cleared.
        if (mList.get(position).isSelected()) {
            return;
        }
        // Clears every row, visible or filtered out, so at most one of them stays selected.
        for (int i = 0; i < mOriginalList.size(); i++) {
            mOriginalList.get(i).setSelected(false);
        }
        // The bean is shared with mOriginalList, so this flag survives clearing the search.
        mList.get(position).setSelected(true);
        selectedBean = mList.get(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 不限制人数选中，不能选择当前登录用户
     */
    private void itemClickUnlimited(int position) {
        // Multi-select toggles the clicked row. The signed-in user's own row is refused by
        // comparing userId, and a row with an empty userId is never refused.
        if (!isSingleSelectPeople) {
            String newUserId = "";
            if (mList != null && mList.get(position) != null) {
                newUserId = mList.get(position).getUserId();
            }
            String userId = "";
            if (FmUserPrefs.getFmUserBean() != null) {
                userId = FmUserPrefs.getFmUserBean().getUserId();
            }
            if (!TextUtils.isEmpty(newUserId) && newUserId.equals(userId)) {
                showToast("辅助责任人不能为当前用户！");
                return;
            }

            // OK is enabled on any accepted toggle, even one that leaves nothing selected.
            mTextOk.setEnabled(true);
            boolean isSelected = !mList.get(position).isSelected();
            Log.d("FmSelectWorkerAdapter", position + "=FmSelectWorkerAdapter=isSelected=1=:" + isSelected);
            mList.get(position).setSelected(isSelected);
            mAdapter.notifyDataSetChanged();

        } else {// 只能选一个工人，选中后直接返回
            String newUserId = "";
            if (mList != null && mList.get(position) != null) {
                newUserId = mList.get(position).getUserId();
            }
            String userId = "";
            if (FmUserPrefs.getFmUserBean() != null) {
                userId = FmUserPrefs.getFmUserBean().getUserId();
            }
            if (!TextUtils.isEmpty(newUserId) && newUserId.equals(userId)) {
                showToast("辅助责任人不能为当前用户！");
                return;
            }

            // Posts the bean with selectPosition as a plain, not sticky, event and closes at once,
            // without touching the OK button or any selection flag.
            FmAssignerListBean.UserListBean bean = mList.get(position);
            EventAction ea = new EventAction(EventType.FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_SINGLE);
            ea.data1 = bean;
            ea.data2 = selectPosition;
            EventBusManager.getInstance().post(ea);
            finish();
        }
    }
}
