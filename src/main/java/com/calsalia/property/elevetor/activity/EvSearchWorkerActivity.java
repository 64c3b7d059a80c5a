/*
 * Lets the user pick one worker from a list passed in through the intent, then either assigns the
 * order to that worker on the server or just reports the choice. The list comes from the
 * EvJobIntentBean, and that same list object backs UserLetterAdapter, so selection flags set in
 * itemClick show up directly in the rows. selectWorkerType picks the path when confirm is pressed:
 * 1 sends an assign request and posts the worker only when the response code is 0 or 1, while 2
 * posts the worker at once. Both paths post an EV_SELECT_WORKER event, and this screen finishes
 * itself when it handles that event type.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.elevator.request.ElevatorAssignApi;
import com.calsalia.property.elevetor.adapter.UserLetterAdapter;
import com.calsalia.property.elevetor.bean.AssignOrderEntity;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.HandlerEntity;
import com.calsalia.property.framwork.widget.SideBar;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvSearchWorkerActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "EvSearchWorkerActivity";
    private                         ListView                              mListView;
    private TextView                              mTextLetterDialog;
    private SideBar                               mSideBar;
    private TextView                              mTextOk;
    private EvJobIntentBean                       mJobIntentBean;
    private List<HandlerEntity.DataEntity.UserListEntity>   mList;
    private UserLetterAdapter mAdapter;

    /**
     * Index into mList of the chosen worker. It starts at 0 and is set only by itemClick, which is
     * also where confirm gets enabled, so by the time confirm can be pressed it points at a row
     * the user actually chose.
     */
    private int mWorkerPosition;

    /**
     * 获取Intent
     *
     * @param context
     * @param intentBean
     * @return
     */
    public static Intent getIntent(Context context, EvJobIntentBean intentBean) {
        // Returns null unless every field the screen relies on is present, and an orderId or
        // selectWorkerType of 0 counts as missing. Callers must check for null before calling
        // startActivity.
        if (intentBean == null || intentBean.orderId == 0 || intentBean.regionId == null || intentBean.searchList == null || intentBean.selectWorkerType == 0) {
            return null;
        }
        Intent intent = new Intent(context, EvSearchWorkerActivity.class);
        intent.putExtra(TAG, intentBean);
        return intent;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_search_worker);
    }

    /**
     * 获取跳转数据
     */
    @Override
    protected void getData() {
        // Relies on initView having run first, because mListView is only assigned there. The
        // adapter wraps the bean's own searchList and no copy is made here, so flag changes in
        // itemClick change the bean's entries.
        mJobIntentBean = getIntent().getParcelableExtra(TAG);
        mList = mJobIntentBean.searchList;
        mAdapter = new UserLetterAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void initView() {
        initTitleView("选择工人");
        mListView = (ListView) findViewById(R.id.listView);
        mTextLetterDialog = (TextView) findViewById(R.id.letterDialog_evsearchworker);
        mSideBar = (SideBar) findViewById(R.id.letters_evsearchWorker);
        mTextOk = (TextView) findViewById(R.id.ok_evsearchworker);
        mSideBar.setTextView(mTextLetterDialog);
        // Confirm stays disabled until a row is tapped, which keeps mWorkerPosition from being
        // used before the user has chosen anyone.
        mTextOk.setEnabled(false);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter is uppercased and its first char is looked up, so "b" becomes
                // 'B'. A result of -1 means no row starts with that letter, and then the list does
                // not move.
                int position = mAdapter.positionForLetter(s.toUpperCase().charAt(0));
                if (position != -1 && !mList.isEmpty()) {
                    // setSelection is posted to the list's message queue, so it runs after any
                    // pending layout pass and not inside the touch callback.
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
                itemClick(position);
            }
        });
    }

    /**
     * item 点击
     *
     * @param position
     */
    private void itemClick(int position) {
        // Confirm is enabled before the early return, so tapping the row that is already selected
        // still leaves confirm usable.
        mTextOk.setEnabled(true);
        if (mList.get(position).isSelect) {
            return;
        }
        mWorkerPosition = position;
        // Single choice: every flag is cleared and only the tapped index is set. For example, with
        // three rows and row 0 selected, tapping row 2 gives false, false, true and sets
        // mWorkerPosition to 2.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isSelect = false;
            if (i == position) {
                mList.get(i).isSelect = true;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mTextOk) {
            // 防止双击操作
            if (ButtonUtils.isFastDoubleClick(R.id.ok_evsearchworker)) {
                return;
            }
            // Any selectWorkerType other than 1 or 2 makes confirm do nothing.
            if (mJobIntentBean.selectWorkerType == 1) {
                assignmentWorker();
            } else if (mJobIntentBean.selectWorkerType == 2) {
                callBackWorkerData();
            }

        }
    }

    /**
     * 工单分派
     */
    private void assignmentWorker() {
        // Guards against an empty list or a position past its end; in either case no request is
        // sent.
        if (mList == null || mList.isEmpty() || mList.size() <= mWorkerPosition) {
            return;
        }
        String selectWorkId = mList.get(mWorkerPosition).userId;
        String handlerName = mList.get(mWorkerPosition).name;
        AssignOrderEntity assignOrderEntity = new AssignOrderEntity();
        assignOrderEntity.handlerId = selectWorkId;
        assignOrderEntity.handlerName = handlerName;
        // isApp is sent as the fixed value 2. The phone number comes from the intent bean and may
        // be null, because getIntent does not check it.
        assignOrderEntity.isApp = 2;
        assignOrderEntity.orderId = mJobIntentBean.orderId;
        assignOrderEntity.phoneNumber = mJobIntentBean.phoneNumber;

        ElevatorAssignApi.getInstance().assignOrder(assignOrderEntity, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                // window加载
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                // The response is handled before the dialog is closed. A JSON error is caught
                // inside initAssingmentResponse, so dialogOff still runs.
                initAssingmentResponse(response);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException error, String message) {
                dialogOff();
                showToast(message);
            }
        });
    }

    /**
     * 回调工人数据
     */
    private void callBackWorkerData() {
        if (mList == null || mList.isEmpty() || mList.size() <= mWorkerPosition) {
            return;
        }
        // The event carries the selected worker entry itself, not a copy built here.
        // onEventBusListener finishes this screen on this event type.
        EventAction<HandlerEntity.DataEntity.UserListEntity> eventAction = new EventAction<>(EventType.EV_SELECT_WORKER);
        eventAction.data1 = mList.get(mWorkerPosition);
        EventBusManager.getInstance().post(eventAction);
    }

    /**
     * 工单分派数据
     *
     * @param response 返回数据
     */
    private void initAssingmentResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Codes 0 and 1 both count as done and post the worker; code 1 shows the server's
            // message instead of the success text. Any other code, or a body without an int code,
            // shows the generic failure and keeps the screen open.
            int code = object.getInt("code");
            if (code == 0) {
                // 弹框提示
                showToast("分派成功!");
                callBackWorkerData();
            } else if (code == 1) {
                showToast(object.getString("message"));
                callBackWorkerData();
            } else {
                showToast(R.string.http_failure);
            }
        } catch (JSONException e) {
            showToast(R.string.http_failure);
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case EV_SELECT_WORKER:
                // Closing on this event means both confirm paths end the screen without calling
                // finish directly.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with StatService.onPause so the stats SDK can record time spent on this page.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
