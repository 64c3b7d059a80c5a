/*
 * Shows a list of workers for a CRM job so the user can tick assisting people, then hands the
 * chosen ones back to the calling screen. onQdCreate reads the job and selection extras from the
 * intent, loads cached workers and builds the adapter, which initView then attaches to the list,
 * so onQdCreate must run first. getData asks the server for the worker list, and initUrlData
 * parses it, sorts it by first letter, puts the cached workers in front and pre-ticks workers
 * already chosen. Taps and typed text toggle selection and filter the one shared list, mList.
 * Confirm collects the ticked workers, removes duplicates by personId, posts them as a sticky
 * event, saves them through AppCachePaths and closes the screen.
 */
package com.calsalia.property.crm.activity;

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
import com.calsalia.property.R;
import com.calsalia.property.api.url.EventKeys;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.adapter.AssistantSelectAdapter;
import com.calsalia.property.crm.reason.CrmJobRequest;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.sc.signin.PinyinUtils;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.user.UserUtils;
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
 * @Description CRM 工单详情页点击选择协助人员
 */

public class CrmSelectAssistantActivity extends QdBaseActivity implements View.OnClickListener {
    private ImageView mIvSearchAssistant;
    private EditText mEditSearch;
    private ListView mLvAssistant;
    private TextView mTvConfirm;
    private AssistantSelectAdapter mAdapter;
    /**
     * mList is the full parsed list and the only source for filtering, toggling and confirming;
     * the adapter may be showing a filtered copy of it.
     */
    private List<CrmGetWorkerBean.DataEntity.ListEntity> mList, mListEntitys;
    private String mJobid;
    private int mType;
    private CrmGetWorkerBean mGetWorkerInfo;
    /**
     * Holds the second-level reason id, or the first-level one when the second is empty.
     */
    private String mReasonId;
    private String mVersionNum;
    private String mDoroles;
    private String mBeCommunityId;
    private String mDicValue;
    /**
     * Workers chosen earlier, passed in by the caller; their radio values are reused on confirm by
     * matching person name.
     */
    private ArrayList<CrmGetWorkerBean.DataEntity.ListEntity> mWorkerList;
    private ArrayList<String> selectAssitingUserIdList;//选择人员--选择协助人员，页面人员userId 集合
    public ArrayList<String> userIdList;//选择人员--选择协助人员，页面人员userId 集合
    /**
     * Set to the entry whose personId equals the current CRM user id; it stays null if no entry
     * matches.
     */
    private CrmGetWorkerBean.DataEntity.ListEntity selfEntity;
    private CrmJobIntentBean mCrmJobIntentBean;
    /**
     * Cached workers loaded in onQdCreate and placed ahead of the server workers in mList.
     */
    private List<CrmGetWorkerBean.DataEntity.ListEntity> cacheList;// 缓存人员列表



    private boolean isFromSelectAssiting;// 选择工人 ：详情选择协助人员
    private boolean isHaveSelectedPeple;// 是否选择过人员
    private boolean isFromFinishPage;  // 选择工人 ：完工页选择协助人员

    private List<CrmGetWorkerBean.DataEntity.ListEntity> mOfflineList = new ArrayList<>();

    /**
     * Intent extra keys read in onQdCreate; callers must put their extras under these same
     * strings.
     */
    public static final String INTENT_WORKER_LIST = "mWorkerList";
    public static final String INTENT_USERID_LIST = "userIdList";

    public static final String INTENT_DATA = "getworkerdata";
    public static final String INTENT_IS_DETAIL = "isfromdetail";

    public static final String IS_HAVE_SELECTED_PEPLE = "isHaveSelectedPeple";

    /**
     * 协助人员 isFromSelectAssiting
     */
    public static final String INTENT_FROM_SELECT_ASSITING = "isFromSelectAssiting";
    public static final String INTENT_SELECT_ASSITING_USERIDLIST = "selectAssitingUserIdList";


    /**
     * 完工页选择协助人员 isFromFinishPage
     */

    public static final String INTENT_FROM_FINISHED = "isFromFinishPage";// 选择协助人员


    @Override
    protected void getData() {
        getHandlerList();
    }

    @Override
    protected void initView() {
        mIvSearchAssistant = findViewById(R.id.iv_search_assistant);
        mEditSearch = findViewById(R.id.et_assistant_key);
        mLvAssistant = findViewById(R.id.lv_assistant);
        mTvConfirm = findViewById(R.id.tv_confirm);

        initTitleView(StringUtils.getString(R.string.crm_select_assisting_people));
        mLvAssistant.setAdapter(mAdapter);
        mLvAssistant.setEmptyView(findViewById(R.id.empty_View));
        mTvConfirm.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        /**搜索和确定
         *
         */
        if (v.getId() == R.id.tv_confirm) {
            // The two flags are checked on their own, so if neither is set, confirm does nothing
            // and the screen stays open.
            if(isFromSelectAssiting){
                //点击选择协助人员--选择完人后，点确定返回详情
                isFromSelectAssitingToSelectAssistingPeopleActivityWithmWorkerListCallBack();
            }
            if(isFromFinishPage){
                //点击完工选择协助人员--选择完人后，点确定返回完工提交页
               isFromFinishPageToSelectAssistingPeopleActivityCallBack();
            }
        } else if (v.getId() == R.id.iv_search_assistant) {
            searchWorker();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // 输入法弹出时调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_crm_select_assistant);


        // Each field read here keeps its default value (false or null) when its extra is missing.
        if (getIntent() != null) {
            //是否从消除完成点击完工按钮跳入选择工人界面的
            isFromFinishPage = getIntent().getBooleanExtra(INTENT_FROM_FINISHED,false);
            isFromSelectAssiting = getIntent().getBooleanExtra(INTENT_FROM_SELECT_ASSITING,false);
            isHaveSelectedPeple = getIntent().getBooleanExtra(IS_HAVE_SELECTED_PEPLE,false);
            userIdList = getIntent().getStringArrayListExtra(INTENT_USERID_LIST);
            mWorkerList = getIntent().getParcelableArrayListExtra(INTENT_WORKER_LIST);
            selectAssitingUserIdList = getIntent().getStringArrayListExtra(INTENT_SELECT_ASSITING_USERIDLIST);

            mCrmJobIntentBean = getIntent().getParcelableExtra(INTENT_DATA);
            if (null != mCrmJobIntentBean) {
                // For example, with reason2Id "" and reason1Id "12", the request is sent with
                // "12".
                mReasonId = mCrmJobIntentBean.getReason2Id();
                if (TextUtils.isEmpty(mReasonId)) {
                    mReasonId = mCrmJobIntentBean.getReason1Id();
                }
                mJobid = mCrmJobIntentBean.getJobId();
                mVersionNum = mCrmJobIntentBean.getVersionNum();
                mDoroles = mCrmJobIntentBean.getDoRoles();
                mBeCommunityId = mCrmJobIntentBean.getBeCommunityId();
                mDicValue = mCrmJobIntentBean.getDicValue();
                mType = mCrmJobIntentBean.getType();

            }

        }

        // Created here, before any response arrives, so that initUrlData can clear it and fill it
        // again.
        mList = new ArrayList<>();
        cacheList = AppCachePaths.getCachedWorkerList();// 缓存人员列表
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        // initView attaches this adapter, so it must already exist when initView runs.
        mAdapter = new AssistantSelectAdapter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onResume(this);
        // Logs the analytics event again on every resume, not only on the first open.
        MobclickAgent.onEvent(mContext, EventKeys.equipmentInspectionSelectWorkerEvent);
        MobclickAgent.onResume(this);
    }

    /**
     * @Description 监听输入框的搜索键和输入变化
     */
    @Override
    protected void setListener() {
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true for every editor action, so each action is consumed, but only the
                // search action runs a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWorker();
                }
                return true;
            }
        });
        // 输入框为空时显示全部，否则按姓名过滤
        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters the list again, so clearing the box brings back the full
                // list.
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
    // 获取协助人员列表
    private void getHandlerList(){
        // Overwrites the type read from the intent, so the request always sends 5.
        mType = 5;
        CrmJobRequest.getInstance().submitReasonFromPage(mJobid, mDoroles, mReasonId, mBeCommunityId, mType, mDicValue, "AssistantPage",
                new HttpRequestAbstractCallBack() {
                    @Override
                    public void onCacheCallBack(String cacheValue) {
                        super.onCacheCallBack(cacheValue);
                        // A cached reply goes through the same parsing as a live one; when both
                        // arrive, the later one clears mList and replaces it.
                        initUrlData(cacheValue);
                        dialogOff();
                    }

                    @Override
                    public void onFailureCallBack(HttpException error, String exceptionMessage) {
                        super.onFailureCallBack(error, exceptionMessage);

                        showToast(exceptionMessage);
                        dialogOff();
                    }

                    @Override
                    public void onStartCallBack() {
                        super.onStartCallBack();
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(final String url) {
                        super.onSuccessCallBack(url);
                        initUrlData(url);
                        dialogOff();
                    }
                });
    }

    private void initUrlData(String url) {
        // A null result or a non-zero code shows a failure toast; an empty or missing list returns
        // quietly and leaves the current list as it was.
        mGetWorkerInfo = JSON.parseObject(url, CrmGetWorkerBean.class);
        if (mGetWorkerInfo == null) {
            showToast(R.string.http_failure);
            return;
        }
        if (!(mGetWorkerInfo.getCode() == 0)) {
            showToast(R.string.http_failure);
            return;
        }
        if (mGetWorkerInfo.getData() == null || mGetWorkerInfo.getData().getList() == null || mGetWorkerInfo.getData().getList().isEmpty())
            return;

        // Cleared only after the reply checks out, so a bad reply never empties a list already on
        // screen.
        mList.clear();
        List<CrmGetWorkerBean.DataEntity.ListEntity> mListEntitys = (ArrayList<CrmGetWorkerBean.DataEntity.ListEntity>) mGetWorkerInfo.getData().getList();
        for (int i = 0; i < mListEntitys.size(); i++) {
            CrmGetWorkerBean.DataEntity.ListEntity workEntitys = mListEntitys.get(i);
            if (workEntitys != null && !TextUtils.isEmpty(workEntitys.getPersonId())) {
                if (workEntitys.getPersonId().equals(UserUtils.getInstance().getCrmUserId())) {
                    selfEntity = workEntitys;
                }
            }
            String personName = workEntitys.getPersonName();
            if (workEntitys != null && !TextUtils.isEmpty(personName)) {
                // Only the first character of the name is turned into a letter for sorting;
                // entries with an empty name are left out of mList.
                String letter = personName.substring(0, 1);
                String firstLetter = PinyinUtils.getFirstLetter(letter);
                workEntitys.setLetter(firstLetter);
                mList.add(workEntitys);
            }
        }
        //排序
        Collections.sort(mList, new Comparator<CrmGetWorkerBean.DataEntity.ListEntity>() {
            @Override
            public int compare(CrmGetWorkerBean.DataEntity.ListEntity workEntitys, CrmGetWorkerBean.DataEntity.ListEntity workEntitys2) {
                return workEntitys.getLetter().toUpperCase().compareTo(workEntitys2.getLetter().toUpperCase());
            }
        });

        // Cached workers go in front of the sorted list and are not checked against it, so one
        // person can appear twice; confirm keeps one copy per personId.
        mList.addAll(0, cacheList);

        // Workers whose personId is in the passed userIdList start ticked, with both isSelect and
        // hasChecked set.
        if (isFromSelectAssiting) {  // 选择协助人员
            for (int i = 0; i < mList.size(); i++) {
                CrmGetWorkerBean.DataEntity.ListEntity worker = mList.get(i);
                if (userIdList != null && userIdList.contains(worker.getPersonId())) {
                    worker.setIsSelect(true);  // 已经选择的人设置选中
                    worker.setHasChecked(true); // 已经选择的人设置选中
                }
            }
            mAdapter.setList(mList);
        } else {
            mAdapter.setList(mList);
        }
    }


    /**
     * 协助人员 isFromSelectAssiting 选择完人后，点确定返回详情
     *                      选择协助人员--工单详情页面选择协助人员
     *                      接口获取的工人列表，用选中工人与工团匹配，设置工人比例，然后返回工单详情页面更新UI
     */
    private void isFromSelectAssitingToSelectAssistingPeopleActivityWithmWorkerListCallBack() {
        // With an empty list, nothing is posted and the screen stays open.
        if (CollectionUtils.isEmpty(mList)) return;
        int size = mList.size();
        Log.d("selectWorkerAssiting", "selectWorkerAssiting==isFinishedCallBack:==" + isHaveSelectedPeple);
        CrmGetWorkerBean.DataEntity.ListEntity worker;
        List<CrmGetWorkerBean.DataEntity.ListEntity> selectList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            worker = mList.get(i);
            if (worker != null && worker.isSelect()) {
                //沿用已有的协助人员比例，没有则默认为50
                if (mWorkerList != null) {
                    for (CrmGetWorkerBean.DataEntity.ListEntity entity :
                            mWorkerList) {
                        if (worker.getPersonName().equals(entity.getPersonName())) {
                            if (!TextUtils.isEmpty(entity.getRadio())) {
                                worker.setRadio(entity.getRadio());
                            } else {
                                worker.setRadio("50");
                            }
                        }
                    }
                }
                // Removes duplicates by personId and keeps the first copy. Because cached workers
                // come first, the cached entry wins. A tap toggles every copy with the same id, so
                // both copies are always ticked or unticked together.
                boolean isNew = true;
                for (int j = 0; j < selectList.size(); j++) {
                    CrmGetWorkerBean.DataEntity.ListEntity workerEntity = selectList.get(j);
                    if (worker.getPersonId().equals(workerEntity.getPersonId())) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    selectList.add(worker);
                }
            }
        }

        // Posted as sticky, so a subscriber that registers after this screen closes still gets it;
        // data1 is the selection and data2 is the passed flag.
        EventAction event = new EventAction<>(EventType.FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_1);
        event.data1 = selectList;
        event.data2 = isHaveSelectedPeple;
        EventBusManager.getInstance().postSticky(event);
        // 缓存选择的工人
        AppCachePaths.saveSelectedWorkers(selectList);
        this.finish();


    }
    /**
     * 完工页选择协助人员 选择完人后，点确定返回完工提交页
     */
    private void isFromFinishPageToSelectAssistingPeopleActivityCallBack() {
        if (CollectionUtils.isEmpty(mList)) return;
        int size = mList.size();
        // When no people were chosen before, this opens the assisting-people screen before posting
        // the result and closing.
        if (!isHaveSelectedPeple) {
            CrmRouter.startSelectAssistingPeople(CrmSelectAssistantActivity.this, mCrmJobIntentBean, true, isHaveSelectedPeple);   // 显示协助人员
        }
        CrmGetWorkerBean.DataEntity.ListEntity worker;
        // Same collection and duplicate removal as the detail-page path, without copying radio
        // values, and posted under a different event type.
        List<CrmGetWorkerBean.DataEntity.ListEntity> selectList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            worker = mList.get(i);
            if (worker != null && worker.isSelect()) {
                boolean isNew = true;
                for (int j = 0; j < selectList.size(); j++) {
                    CrmGetWorkerBean.DataEntity.ListEntity workerEntity = selectList.get(j);
                    if (worker.getPersonId().equals(workerEntity.getPersonId())) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    selectList.add(worker);
                }
            }
        }

        EventAction event = new EventAction<>(EventType.FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK);
        event.data1 = selectList;
        event.data2 = isHaveSelectedPeple;
        EventBusManager.getInstance().postSticky(event);
        // 缓存选择的工人
        AppCachePaths.saveSelectedWorkers(selectList);
        this.finish();

    }

    private void itemClickUnlimited(int position) {

        String personId = "";
        // The position indexes the adapter's list, which may be filtered, so the person id is
        // taken from the adapter rather than from mList.
        if (mAdapter != null && mAdapter.getItem(position) != null) {
            personId = mAdapter.getItem(position).getPersonId();
        }
        //设置确认按钮可点击
        mTvConfirm.setEnabled(true);
        CrmGetWorkerBean.DataEntity.ListEntity worker;
        for (int i = 0; i < mList.size(); i++) {
            worker = mList.get(i);
            // Toggles every mList entry with this id, so cached and server copies of one person
            // stay in step; an empty id toggles nothing.
            if (!TextUtils.isEmpty(personId) && personId.equals(worker.getPersonId())) {
                boolean isSelect = worker.isSelect();
                worker.setIsSelect(!isSelect);
            }
        }
        // The search word still in the box is applied again, so a filtered list stays filtered.
        showFilteredList();
    }

    /**
     * An empty query shows the full list. Otherwise rows are kept when the lowercased name
     * contains the query.
     */
    private void showFilteredList() {
        String str = mEditSearch.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(str)) {
            mAdapter.setList(mList);
            return;
        }
        List<CrmGetWorkerBean.DataEntity.ListEntity> list = new ArrayList<>();
        for (int i = 0, length = mList.size(); i < length; i++) {
            CrmGetWorkerBean.DataEntity.ListEntity workEntitys = mList.get(i);
            // This is a substring match, so the query "al" keeps a worker named "Alan".
            if (workEntitys.getPersonName().toLowerCase().contains(str)) {
                list.add(workEntitys);
            }
        }
        mAdapter.setList(list);
    }

    /**
     * @Description 协助人员查找
     */
    private void searchWorker() {
        String str = mEditSearch.getText().toString().trim().toLowerCase();
        // Unlike the live filter, an empty query here shows a toast and leaves the shown list as
        // it is.
        if (TextUtils.isEmpty(str)) {
            showToast("请输入搜索条件");
            return;
        }
        List<CrmGetWorkerBean.DataEntity.ListEntity> list = new ArrayList<>();
        for (int i = 0, length = mList.size(); i < length; i++) {
            CrmGetWorkerBean.DataEntity.ListEntity workEntitys = mList.get(i);
            if (workEntitys.getPersonName().toLowerCase().contains(str)) {
                list.add(workEntitys);
            }
        }
        // The keyboard is hidden only when something matches; an empty result is still set on the
        // adapter, so the list's empty view appears.
        if (CollectionUtils.isEmpty(list)) {
            showToast("没有匹配工人");
        } else {
            KeyBoardUtil.hideKeyBoard(this, mEditSearch);
        }
        mAdapter.setList(list);
    }
}
