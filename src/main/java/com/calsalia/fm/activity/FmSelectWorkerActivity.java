/*
 * Lets the user pick a work order's responsible person from a list fetched for an order type and
 * region, then hands the choice back over the event bus. The fetched users get an initial letter
 * and are sorted by it into mOriginalList, while mList holds the filtered rows the adapter shows.
 * Typing or searching refilters mList, and the side bar jumps to a letter section. Taps select one
 * person, or toggle several when opened from the finished flow. Confirming posts the single
 * choice, posts the selected list and closes, or calls the assign API first and posts only on
 * success.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.SelectWorkerAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.FmUserPrefs;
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

/**
 * description:选择工单负责人
 */
public class FmSelectWorkerActivity extends QdBaseActivity implements View.OnClickListener{

    /**
     * Built in initView over the mList object itself, so every change to mList must reuse that
     * same list and then call notifyDataSetChanged.
     */
    private SelectWorkerAdapter mAdapter;
    /**
     * 从已完成进入时，可以选择多个负责人
     */
    public boolean isFinished;
    /**
     * 责任人列表
     */
    private List<FmAssignerListBean.UserListBean> mList;
    /**
     * 选中的责任人
     */
    private FmAssignerListBean.UserListBean selectedBean;
    /**
     * 责任人原始列表
     */
    private List<FmAssignerListBean.UserListBean> mOriginalList;
    /**
     * Tapping this runs searchWorker, the same path as the keyboard's search action.
     */
    private ImageView mImgSearch;
    /**
     * Handed to the side bar in initView so it can show the letter being touched.
     */
    private TextView mTextLetterDialog;
    private SideBar mSideBar;
    private EditText mEditSearch;
    private ListView mListView;
    private TextView mTextOk;
    /**
     * 是否为分派界面进入
     */
    private boolean isAssign;
    /**
     * 工单类型ID
     */
    private int orderTypeId;
    /**
     * 派工区域Id
     */
    private String regionId;
    /**
     * Sent only with the assign request in assignmentWorker.
     */
    private String orderId;
    /**
     * Extra keys callers must use when starting this screen; getData reads each one with the
     * defaults -1, false or null.
     */
    public static final String INTENT_ORDER_TYPE_ID = "orderTypeId";
    public static final String INTENT_REGION_ID = "supplierId";
    public static final String INTENT_IS_ASSIGN = "isAssign";
    public static final String INTENT_ORDER_ID = "orderId";
    /**
     * When true, list taps toggle several rows and OK goes to isFinishedCallBack, unless isAssign
     * is also true.
     */
    public static final String INTENT_FROM_FINISHED= "fromFinished";


    /**
     * Only sets the window mode and layout; views are looked up later in initView.
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        //键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fm_select_worker);
    }

    @Override
    protected void getData() {
        // A missing intent leaves orderTypeId at 0, which still passes the -1 check below, but
        // regionId stays null so no request is made.
        Intent intent = getIntent();
        if (intent != null) {
            isAssign = intent.getBooleanExtra(INTENT_IS_ASSIGN, false);
            orderTypeId = intent.getIntExtra(INTENT_ORDER_TYPE_ID, -1);
            regionId = intent.getStringExtra(INTENT_REGION_ID);
            orderId = intent.getStringExtra(INTENT_ORDER_ID);
            isFinished = intent.getBooleanExtra(INTENT_FROM_FINISHED, false);
        }
        // The fetch runs only with both values present; for example orderTypeId 5 with an empty
        // regionId skips it, and the list stays empty so the empty view shows.
        if(orderTypeId != -1 && !TextUtils.isEmpty(regionId)){
            LuacUtils.ins().doBuryPointRequest(ApiUrls.handlerUrl,"获取工单处理人",ReportBusinessType.NewFM.name());
            // Cached and network results both go through initUrlResponse; a non-empty network
            // result replaces a cached one because both lists are cleared before refilling.
            FmOrderApi.fetchOrderTypes(orderTypeId, regionId, new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onCacheCallBack(String result) {
                    initUrlResponse(result);
                }

                @Override
                public void onSuccessCallBack(String result) {
                    initUrlResponse(result);
                }

                @Override
                public void onFailureCallBack(HttpException exception, String errorMsg) {
                    // The dialog opened in onStartCallBack must be closed here too, or it stays up
                    // after a failed request.
                    dialogOff();
                    showToast(errorMsg);
                }
            });
        }
    }

    @Override
    protected void initView() {
        // Look-ups assume these ids exist in the layout set by onQdCreate; a missing id would make
        // later calls fail with a null view.
        initTitleView(StringUtils.getString(R.string.fm_select_responsible_person));
        mImgSearch = (ImageView)findViewById(R.id.search_fm_selectWorker);
        mEditSearch = (EditText)findViewById(R.id.editSearch_fm_selectWorker);
        mListView = (ListView)findViewById(R.id.listView);
        mTextLetterDialog = (TextView)findViewById(R.id.letterDialog_fm_selectWorker);
        mSideBar = (SideBar)findViewById(R.id.letters_fm_selectWorker);
        mTextOk = (TextView)findViewById(R.id.ok_fm_selectWorker);
        mSideBar.setTextView(mTextLetterDialog);
        mList = new ArrayList<>();
        mOriginalList = new ArrayList<>();
        mAdapter = new SelectWorkerAdapter(this, this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        // OK stays disabled until the first row tap enables it.
        mTextOk.setEnabled(false);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        mTextOk.setOnClickListener(this);

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live filter: a case-insensitive substring match on each name in mOriginalList,
                // so query "ab" keeps "xAby" and drops "Bxa". Filtering copies references, so
                // selection flags set on a row stay with that bean.
                String queryKey = mEditSearch.getText().toString().trim().toLowerCase();
                // An empty or all-space query restores the full sorted list.
                if (TextUtils.isEmpty(queryKey)) {
                    mList.clear();
                    mList.addAll(mOriginalList);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                List<FmAssignerListBean.UserListBean> searchList = new ArrayList<>();
                for (int i = 0; i < mOriginalList.size(); i++) {
                    if (mOriginalList.get(i).getName().toLowerCase().contains(queryKey)) {
                        searchList.add(mOriginalList.get(i));
                    }
                }
                mList.clear();
                mList.addAll(searchList);
                mAdapter.notifyDataSetChanged();
            }
        });

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for every action consumes all editor actions, not only search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWorker();
                }
                return true;
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter row in that section; -1 means no
                // row has that letter and nothing scrolls.
                final int position = mAdapter.getPositionForSection(s.toUpperCase().charAt(0));
                if (position != -1) {
                    if (mList.isEmpty()) {
                        return;
                    }
                    // Posting defers setSelection until the list has handled any pending layout.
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
                // Mode is fixed by the intent: multi-toggle from the finished flow, single select
                // otherwise.
                if(isFinished)
                    itemClickUnlimited(position);
                else
                    itemClick(position);
            }
        });
    }

    /**
     * Same filter as the text watcher, but an empty query only shows a toast and leaves the list
     * unchanged; on a match the keyboard is hidden, and with no match the list is emptied.
     */
    private void searchWorker() {
        String queryKey = mEditSearch.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(queryKey)) {
            showToast("请输入搜索条件");
            return;
        }

        List<FmAssignerListBean.UserListBean> searchList = new ArrayList<>();
        for (int i = 0; i < mOriginalList.size(); i++) {
            if (mOriginalList.get(i).getName().toLowerCase().contains(queryKey)) {
                searchList.add(mOriginalList.get(i));
            }
        }
        if (CollectionUtils.isEmpty(searchList)) {
            showToast("没有匹配工人");
        } else {
            KeyBoardUtil.hideKeyBoard(this, mEditSearch);
        }
        mList.clear();
        mList.addAll(searchList);
        mAdapter.notifyDataSetChanged();
    }

    private void initUrlResponse(String result) {
        // A null bean or empty user list leaves the current rows untouched and only closes the
        // dialog.
        FmAssignerListBean bean = JSON.parseObject(result, FmAssignerListBean.class);
        if (bean == null || CollectionUtils.isEmpty(bean.getUserList())) {
            dialogOff();
            return;
        } else {
            mList.clear();
            mOriginalList.clear();
        }
        List<FmAssignerListBean.UserListBean> userList = bean.getUserList();
        for (int i = 0; i < userList.size(); i++) {
            FmAssignerListBean.UserListBean userBean = userList.get(i);
            // Null users and users without a name are skipped, so they never appear or get a
            // letter.
            if(userBean == null || TextUtils.isEmpty(userBean.getName()))
                continue;
            // The section letter comes from the name's first character via LetterUtils, and the
            // side bar and adapter sections rely on it.
            String letter = userBean.getName().substring(0, 1);
            userBean.setLetter(LetterUtils.getFirstLetter(letter));
            mList.add(userBean);
        }
        // Sorts by letter only; Collections.sort is stable, so names sharing a letter keep the
        // server's order.
        Collections.sort(mList, new Comparator<FmAssignerListBean.UserListBean>() {
            @Override
            public int compare(FmAssignerListBean.UserListBean bean1, FmAssignerListBean.UserListBean bean2) {
                return bean1.getLetter().compareTo(bean2.getLetter());
            }
        });
        // mOriginalList takes the sorted rows, so every filtered view keeps this order.
        mOriginalList.addAll(mList);
        dialogOff();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mImgSearch) {
            searchWorker();
        } else if (v == mTextOk) {
            // Guards against a quick second tap sending the assign request or event twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // isAssign is checked first, so it wins even when isFinished is also set.
            if (isAssign) {
                assignmentWorker();
            } else {
                if (isFinished)
                    isFinishedCallBack();
                else
                    callBackWorkerData();
            }
        }
    }

    /**
     * 选中责任人点击
     * @param position
     */
    private void itemClick(int position) {
        // Enabled before the early return, so tapping the already selected row still leaves OK
        // enabled.
        mTextOk.setEnabled(true);
        if (mList.get(position).isSelected()) {
            return;
        }
        // Single-select mode clears every flag, visible or filtered out, and marks only the
        // tapped row. selectedBean keeps its value even if a later search hides that row.
        for (int i = 0; i < mOriginalList.size(); i++) {
            mOriginalList.get(i).setSelected(false);
        }
        // mList and mOriginalList share bean objects, so this flag is also seen through
        // mOriginalList after the reset loop.
        mList.get(position).setSelected(true);
        selectedBean = mList.get(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选中责任人点击不限次数
     * @param position
     */
    private void itemClickUnlimited(int position) {
        // Rows matching the stored current user's id are refused; if both ids are empty the check
        // passes and the row toggles.
        String userId = "";
        if (mList != null && mList.get(position) != null) {
            userId = mList.get(position).getUserId();
        }
        String userIdFmUser = FmUserPrefs.getFmUserBean() != null ? FmUserPrefs.getFmUserBean().getUserId() : "";
        if (!TextUtils.isEmpty(userId) && userId.equals(userIdFmUser)) {
            showToast("辅助责任人不能为当前用户！");
            return;
        }
        mTextOk.setEnabled(true);
        // Each tap flips the flag, so tapping twice deselects; OK stays enabled even when nothing
        // remains selected.
        mList.get(position).setSelected(!mList.get(position).isSelected());
        mAdapter.notifyDataSetChanged();
    }
    /**
     * 调用分派接口
     */
    private void assignmentWorker() {
        // Needs a loaded list and a prior single selection; selectedBean may be a row the current
        // filter hides.
        if (mOriginalList == null || mOriginalList.isEmpty())
            return;
        if (selectedBean == null) {
            showToast("无法获取选中工人信息");
            return;
        }
        String workerId = selectedBean.getUserId();
        String name = selectedBean.getName();
        String mobile = selectedBean.getTelphone();
        MobclickAgent.onEvent(mContext, EventKeys.jobAssignmentKey);//友盟统计
        LuacUtils.ins().doBuryPointRequest(ApiUrls.assignOrderUrl,"工单详情-分派", ReportBusinessType.NewFM.name());
        // Sends the order id with the chosen user's id, name and phone; the worker callback event
        // is posted only after success.
        FmOrderApi.assignHandler(orderId, workerId, name, mobile, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                showToast("分派成功!");
                // Leaves closing to onEventBusListener when it receives the event posted here.
                callBackWorkerData();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String errorMsg) {
                dialogOff();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 回调责任人数据
     */
    private void callBackWorkerData() {
        if (mOriginalList == null || mOriginalList.isEmpty())
            return;
        if (selectedBean == null) {
            showToast("无法获取选择工人信息");
            return;
        }
        // Carries the chosen bean as data1; the screen does not call finish here itself.
        EventAction eventAction = new EventAction(EventType.FMJOB_WORKER_CALLBACK);
        eventAction.data1 = selectedBean;
        eventAction.data2 = 1;
        EventBusManager.getInstance().post(eventAction);
    }

    /**
     * 多责任人回调
     */
    private void isFinishedCallBack() {
        // Reads flags from mOriginalList, so rows hidden by the current filter still count.
        if (mOriginalList == null || mOriginalList.isEmpty())
            return;

        List<FmAssignerListBean.UserListBean> selectedList = new ArrayList<>();
        for(int i = 0; i < mOriginalList.size(); i++){
            FmAssignerListBean.UserListBean bean = mOriginalList.get(i);
            if(bean.isSelected())
                selectedList.add(mOriginalList.get(i));
        }
        // Posts even when nothing is selected, sending an empty list, then closes.
        EventAction<List<FmAssignerListBean.UserListBean>> eventAction = new EventAction<List<FmAssignerListBean.UserListBean>>(EventType.FMJOB_ISFINISHED_WORKER_CALLBACK);
        eventAction.data1 = selectedList;
        EventBusManager.getInstance().post(eventAction);
        finish();
    }
    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Closes on the single-worker callback event; other event types are ignored.
        switch (eventAction.getType()) {
            case FMJOB_WORKER_CALLBACK:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Analytics resume and pause calls are paired across onResume and onPause.
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onEvent(mContext, EventKeys.selectWorkerKey);//友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }
}
