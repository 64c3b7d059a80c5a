/*
 * Lets the user pick one worker for an elevator order, then either assigns the order to that
 * worker on the server or just hands the choice back. getIntent validates the EvJobIntentBean, and
 * getData uses its region, supplier and order type to load handlers. initResponse keeps the named
 * entries, tags each with a first letter and sorts by it so the SideBar can jump to a letter. A
 * tap marks a single entry and records its index in mWorkerPosition, which the OK button, the
 * assignment request and the EV_SELECT_WORKER event all read. Search filters by name and opens
 * EvSearchWorkerActivity with the matches.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.calsalia.property.R;
import com.calsalia.property.elevator.request.ElevatorAssignApi;
import com.calsalia.property.elevetor.adapter.UserLetterAdapter;
import com.calsalia.property.elevetor.bean.AssignOrderEntity;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.HandlerEntity;
import com.calsalia.sc.signin.PinyinUtils;
import com.calsalia.property.framwork.widget.SideBar;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择工人
 */

public class EvSelectWorkerActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "EvSelectWorkerActivity";

    private ImageView mImgSearch;
    private EditText mEditSearch;
    private ListView mListView;
    private SideBar mSideBar;
    private TextView mTextLetterDialog;
    private TextView mTextOk;
    private List<HandlerEntity.DataEntity.UserListEntity> mList;
    private UserLetterAdapter mAdapter;
    /**
     * Parcelable request read back in getData; its selectWorkerType picks the OK action (1
     * assigns, 2 only returns the choice), and its searchList carries search results onward.
     */
    private EvJobIntentBean mJobIntentBean;
    /**
     * Index into mList of the marked worker; it starts at 0 and only itemClick moves it, while the
     * OK button stays disabled until itemClick has run.
     */
    private int mWorkerPosition;//指派工人位置

    /**
     * 设置id和订单编号
     *
     * @param context
     * @param intentBean
     * @return
     */
    public static Intent getIntent(Context context, EvJobIntentBean intentBean) {
        // Returns null, so no page opens, when the bean is missing, when any of orderId,
        // selectWorkerType or orderTypeId is 0, or when regionId is null or empty; supplierId is
        // not checked here.
        if (intentBean == null || intentBean.orderId == 0 || intentBean.regionId == null || intentBean.selectWorkerType == 0 || intentBean.orderTypeId == 0 || TextUtils.isEmpty(intentBean.regionId)) {
            return null;
        }
        Intent intent = new Intent(context, EvSelectWorkerActivity.class);
        intent.putExtra(TAG, intentBean);
        return intent;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        //键盘往上推
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_ev_select_worker);
    }

    @Override
    protected void getData() {
        // getIntent stores the bean under TAG, and its fields are read here without a null check,
        // so the page must be started through getIntent.
        mJobIntentBean = getIntent().getParcelableExtra(TAG);
        String regionId = mJobIntentBean.regionId;
        String supplierId = mJobIntentBean.supplierId;
        long orderTypeId = mJobIntentBean.orderTypeId;
        ElevatorAssignApi.getInstance().queryOrderHandlers(regionId, supplierId, orderTypeId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                dialogOff();
                showToast(msg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                // dialogOff is left to initResponse, which closes the dialog on each of its exits.
                initResponse(result);
            }
        });
    }

    /**
     * 请求
     *
     * @param result
     */
    private void initResponse(String result) {
        // A missing body, a nonzero code or missing data is reported as a general failure, while a
        // null userList just leaves the list empty with no message.
        HandlerEntity HandlerEntity = JSON.parseObject(result, HandlerEntity.class);
        if (HandlerEntity == null || HandlerEntity.code != 0 || HandlerEntity.data == null) {
            dialogOff();
            showToast(R.string.http_failure);
            return;
        }
        if (HandlerEntity.data.userList == null) {
            dialogOff();
            return;
        }

        mList.clear();
        List<HandlerEntity.DataEntity.UserListEntity> userList = HandlerEntity.data.userList;
        for (int i = 0; i < userList.size(); i++) {
            HandlerEntity.DataEntity.UserListEntity userListEntity = userList.get(i);
            // Entries with no name are dropped, so every kept entry has a non-empty name that
            // searchWorker and the letter index can rely on.
            if (userListEntity == null || TextUtils.isEmpty(userListEntity.name)) {
                continue;
            }
            // Only the name's first character is passed to PinyinUtils; its result becomes both
            // the sort key and the section letter the SideBar jumps to.
            userListEntity.letter = PinyinUtils.getFirstLetter(userListEntity.name.substring(0, 1));
            mList.add(userListEntity);
        }
        // Collections.sort is stable, so workers that share a letter keep their server order.
        Collections.sort(mList, new Comparator<HandlerEntity.DataEntity.UserListEntity>() {
            @Override
            public int compare(HandlerEntity.DataEntity.UserListEntity o1, HandlerEntity.DataEntity.UserListEntity o2) {
                return o1.letter.compareTo(o2.letter);
            }
        });
        dialogOff();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initTitleView("选择工人");
        mImgSearch = (ImageView) findViewById(R.id.search_evselectworker);
        mEditSearch = (EditText) findViewById(R.id.editSearch_evselectworker);
        mListView = (ListView) findViewById(R.id.listView);
        mTextLetterDialog = (TextView) findViewById(R.id.letterDialog_evselectworker);
        mSideBar = (SideBar) findViewById(R.id.letters_evselectworker);
        mTextOk = (TextView) findViewById(R.id.ok_evselectworker);
        mSideBar.setTextView(mTextLetterDialog);
        mList = new ArrayList<>();
        mAdapter = new UserLetterAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        // Kept disabled until a row is tapped, so OK cannot act on the default position before the
        // user has picked anyone.
        mTextOk.setEnabled(false);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWorker();
                }
                // Returning true consumes every editor action, not only search, so the default
                // handling for other keyboard actions does not run.
                return true;
            }
        });
        /**
         * 右侧导航栏
         */
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter is upper-cased before the lookup; -1 means no worker has that
                // letter, and nothing scrolls.
                int position = mAdapter.positionForLetter(s.toUpperCase().charAt(0));
                if (position == -1 || mList.isEmpty()) {
                    return;
                }
                // setSelection is posted to the list's message queue rather than called inline, so
                // it runs after the current touch handling.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setSelection(position);
                    }
                });
            }
        });
        /**
         * listview点击
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
    }

    /**
     * 列表点击
     *
     * @param position
     */
    private void itemClick(int position) {
        // The button is enabled even when the tapped row is already selected; that case then
        // returns early with no other change.
        mTextOk.setEnabled(true);
        if (mList.get(position).isSelect) {
            return;
        }
        mWorkerPosition = position;
        // All flags are cleared and only the tapped row is set, keeping at most one worker
        // selected; for example, tapping row 3 after row 1 leaves only row 3 marked.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isSelect = false;
            if (i == position) {
                mList.get(i).isSelect = true;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Only EV_SELECT_WORKER is acted on; other event types are ignored.
        switch (eventAction.getType()) {
        case EV_SELECT_WORKER://关闭指派的工人
            finish();
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mImgSearch) {
            searchWorker();
        } else if (v == mTextOk) {//选择工人
            // Repeated taps within the ButtonUtils double-click window are ignored, keeping one
            // request per press; a selectWorkerType other than 1 or 2 does nothing.
            if (ButtonUtils.isFastDoubleClick(R.id.ok_evselectworker)) {
                return;
            }
            //状态1指派2不指派
            if (mJobIntentBean.selectWorkerType == 1) {
                assignmentWorker();
            } else if (mJobIntentBean.selectWorkerType == 2) {
                callBackWorkerData();
            }
        }
    }

    /**
     * 搜索
     */
    private void searchWorker() {
        // Both the query and the names are lower-cased, giving a case-insensitive substring match:
        // "wei" finds "Wang Wei".
        String searchData = mEditSearch.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(searchData)) {
            showToast("请输入搜索条件");
            return;
        }
        if (mList == null || mList.isEmpty()) {
            showToast("没有工人");
            return;
        }
        List<HandlerEntity.DataEntity.UserListEntity> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).name.toLowerCase().contains(searchData)) {
                list.add(mList.get(i));
            }
        }
        if (list.isEmpty()) {
            showToast("没有工人");
            return;
        }
        // Matches go to EvSearchWorkerActivity on the shared intent bean, which still carries this
        // order's fields; a null intent from its getIntent opens nothing.
        mJobIntentBean.searchList = list;
        Intent intent = EvSearchWorkerActivity.getIntent(this, mJobIntentBean);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 指派给工人
     */
    private void assignmentWorker() {
        // These guards stop an out-of-range mWorkerPosition; for example, position 5 against a
        // list of 5 entries returns without sending a request.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        if (mList.size() <= mWorkerPosition) {
            return;
        }
        String userId = mList.get(mWorkerPosition).userId;
        final String name = mList.get(mWorkerPosition).name;
        AssignOrderEntity assignOrderEntity = new AssignOrderEntity();
        assignOrderEntity.handlerId = userId;
        assignOrderEntity.handlerName = name;
        assignOrderEntity.phoneNumber = mJobIntentBean.phoneNumber;
        // isApp is sent as the constant 2, and phoneNumber comes from the intent bean, not from
        // the chosen worker.
        assignOrderEntity.isApp = 2;
        assignOrderEntity.orderId = mJobIntentBean.orderId;
        ElevatorAssignApi.getInstance().assignOrder(assignOrderEntity, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg) {
                dialogOff();
                showToast(msg);
            }

            @Override
            public void onSuccessCallBack(String result) {
                initAssingmentResponse(result);
                dialogOff();
            }
        });

    }

    /**
     * 指派的结果
     *
     * @param result
     */
    private void initAssingmentResponse(String result) {
        // Codes 0 and 1 both hand the worker back and differ only in the toast, a fixed success
        // text versus the server's message. Any other code, unparsable JSON or a code-1 reply
        // without a message shows the generic failure and hands nothing back.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                showToast("分派成功!");
                callBackWorkerData();
            } else if (code == 1) {
                String message = jsonObject.getString("message");
                showToast(message);
                callBackWorkerData();
            } else {
                showToast(R.string.http_failure);
            }
        } catch (JSONException e) {
            showToast(R.string.http_failure);
        }

    }

    /**
     * 返回给指派的工人数据
     */
    private void callBackWorkerData() {
        // Same bounds checks as assignmentWorker: with an empty list or an out-of-range position,
        // nothing is posted.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        if (mList.size() <= mWorkerPosition) {
            return;
        }
        // Posts the marked worker as data1 on an EV_SELECT_WORKER event, the same type this page's
        // onEventBusListener answers with finish().
        EventAction<HandlerEntity.DataEntity.UserListEntity> eventAction = new EventAction<>(EventType.EV_SELECT_WORKER);
        eventAction.data1 = mList.get(mWorkerPosition);
        EventBusManager.getInstance().post(eventAction);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the StatService.onPause call below to report the period this page is visible.
        com.baidu.mobstat.StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
    }

}
