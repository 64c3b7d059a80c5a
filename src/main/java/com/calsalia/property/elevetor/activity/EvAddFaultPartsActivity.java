/*
 * Lets a worker build the list of faulty elevator parts for one job order before finishing it.
 * Part and cause are chosen in other screens that report back through event bus actions, which
 * fill a draft entry; adding validates the draft, appends it and saves the whole list to
 * LiftFixChangeCache under the order id. The same cache restores the list when the screen opens,
 * and deleting rewrites it. "Next" attaches the list to the job bean and opens
 * EvJobOverRepairActivity, and finish events close this screen.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.offlinecache.LiftFixChangeCache;
import com.calsalia.property.elevetor.adapter.EvAddFaultPartsAdapter;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.FailureCauseListEntity;
import com.calsalia.property.elevetor.bean.LiftPartListEntity;
import com.calsalia.property.elevetor.bean.OrderLiftFixChangeVoListEntity;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;

import java.util.ArrayList;

/**
 *
 * 添加故障件页面
 */

public class EvAddFaultPartsActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Also the intent extra key under which getIntent stores and getData reads the job bean.
     */
    public static final String TAG = "EvAddFaultActivity";

    private RelativeLayout mLayoutFaultMainDevice;
    private TextView mTextFaultMainDevice;
    private RelativeLayout mLayoutFaultReason;
    private TextView mTextFaultReason;
    private MyListView mListView;
    private TextView mTextAdd, mTextNext;


    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned
     * after initListView.
     */
    private ArrayList<OrderLiftFixChangeVoListEntity> mList;
    private EvAddFaultPartsAdapter mAdapter;

    /**
     * Draft entry filled by the selection events; it becomes a list item on add and is then
     * replaced by a fresh object.
     */
    private OrderLiftFixChangeVoListEntity mAddFaultBean;

    /**
     * Its orderId is the cache key for the fault list.
     */
    private EvJobIntentBean mJobIntentBean;

    @Override
    protected void getData() {
        // getData uses mList and mAdapter, which only initListView creates, so it depends on
        // initView having run first.
        Intent intent = getIntent();
        // getIntent builds no intent without a bean with a non-zero orderId, and this code
        // dereferences the bean without a check.
        mJobIntentBean = intent.getParcelableExtra(TAG);
        mAddFaultBean = new OrderLiftFixChangeVoListEntity();

        // Restores the fault list saved earlier for this order, so entries survive leaving and
        // reopening the screen.
        mList.addAll(LiftFixChangeCache.getInstance().loadFixChanges(String.valueOf(mJobIntentBean.orderId)));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initTitleView("完成工单");

        mLayoutFaultMainDevice = (RelativeLayout) findViewById(R.id.container_faultMainDevice_evaddfault);
        mTextFaultMainDevice = (TextView) findViewById(R.id.faultMainDevice_evaddfault);
        mLayoutFaultReason = (RelativeLayout) findViewById(R.id.container_faultReason_evaddfault);
        mTextFaultReason = (TextView) findViewById(R.id.faultReason_evaddfault);
        mListView = (MyListView) findViewById(R.id.faultList_evaddfault);
        mTextAdd = (TextView) findViewById(R.id.add_evaddfault);
        mTextNext = (TextView) findViewById(R.id.next_evaddfault);
        initListView();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mLayoutFaultMainDevice.setOnClickListener(this);
        mLayoutFaultReason.setOnClickListener(this);
        mTextAdd.setOnClickListener(this);
        mTextNext.setOnClickListener(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_add_fault);
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        // Null actions or types are ignored, and action types not listed fall through without
        // effect.
        if (action != null && null != action.getType()) {
            switch (action.getType()) {
                // data1 carries a different payload type for each action, and each handler casts
                // it.
                case EV_SELECT_FAULT_DEVICE:
                    //choose fault parts
                    callBackFaultParts(action.data1);
                    break;
                case EV_SELECT_FAULT_REASON:
                    //choose fault reason
                    callBackReason(action.data1);
                    break;
                case EV_DELETE_FAULT_ITEM:
                    //delete fault item
                    deleteFaultItem(action.data1);
                    break;
                case OVER_JOB:
                    // 完成工单，结束
                    finish();
                    break;
                // The offline completion callback closes the screen just like OVER_JOB.
                case JOB_OVER_OFFLINE_CALLBACK:
                    finish();
                    break;

            }
        }
    }

    /**
     * 初始化list view
     */
    private void initListView() {
        mList = new ArrayList<>();
        mAdapter = new EvAddFaultPartsAdapter(EvAddFaultPartsActivity.this, mList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 故障件定位
     *
     * @param data1
     */
    private void callBackFaultParts(Object data1) {
        // A null payload is ignored; any non-null payload must be this part type, or the cast
        // throws.
        LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity item = (LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity) data1;
        if (item == null) {
            return;
        }
        // Only the part fields change; a cause chosen earlier stays in the draft.
        mAddFaultBean.mainPartName = item.mainPartName;
        mAddFaultBean.mainPartId = item.mainPartId;
        mAddFaultBean.secondaryPartName = item.secondaryPartName;
        mAddFaultBean.secondaryPartId = item.secondaryPartId;
        initFaultText();
    }

    /**
     * 故障原因
     *
     * @param data1
     */
    private void callBackReason(Object data1) {
        FailureCauseListEntity.DataEntity.ListEntity item = (FailureCauseListEntity.DataEntity.ListEntity) data1;
        if (item == null) {
            return;
        }
        mAddFaultBean.failureCauseName = item.failureCauseName;
        mAddFaultBean.failureCauseId = item.failureCauseId;
        initFaultText();
    }

    /**
     * 删除故障条目
     *
     * @param data1
     */
    private void deleteFaultItem(Object data1) {
        int pos = (int) data1;
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // A position at or past the end is ignored; after removal the shorter list is saved again
        // under the order id.
        if (mList.size() > pos) {
            mList.remove(pos);
            LiftFixChangeCache.getInstance().saveFixChanges(String.valueOf(mJobIntentBean.orderId), mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 页面跳转
     * @param context 上下文
     * @param intentBean 传输的数据
     * @return 页面意图
     */
    public static Intent getIntent(Context context, EvJobIntentBean intentBean) {
        // Returns null without a bean or with orderId 0, so callers must check before starting the
        // activity.
        if (intentBean == null || intentBean.orderId == 0) {
            return null;
        }
        Intent intent = new Intent(context, EvAddFaultPartsActivity.class);
        intent.putExtra(TAG, intentBean);
        return intent;
    }

    /**
     * 调整 故障内容显示
     */
    private void initFaultText() {
        if (mAddFaultBean == null) {
            mTextFaultMainDevice.setText("");
            mTextFaultReason.setText("");
            return;
        }
        // The part text shows only when both names are non-empty and both ids are non-zero; main
        // part A with secondary part B shows "A-B".
        if (TextUtils.isEmpty(mAddFaultBean.mainPartName) || mAddFaultBean.mainPartId == 0
                || TextUtils.isEmpty(mAddFaultBean.secondaryPartName) || mAddFaultBean.secondaryPartId == 0) {
            mTextFaultMainDevice.setText("");
        } else {
            String str = mAddFaultBean.mainPartName + "-" + mAddFaultBean.secondaryPartName;
            mTextFaultMainDevice.setText(str);
        }
        // The cause text is cleared unless both the name and a non-zero id are present.
        if (TextUtils.isEmpty(mAddFaultBean.failureCauseName) || mAddFaultBean.failureCauseId == 0) {
            mTextFaultReason.setText("");
            return;
        }
        String str = mAddFaultBean.failureCauseName;
        mTextFaultReason.setText(str);
    }

    /**
     * 添加故障
     */
    private void addFault() {
        if (mAddFaultBean == null) {
            return;
        }
        // The part is checked before the cause, so only the first missing selection is reported.
        if (mAddFaultBean.mainPartId == 0 || TextUtils.isEmpty(mAddFaultBean.mainPartName)
                || mAddFaultBean.secondaryPartId == 0 || TextUtils.isEmpty(mAddFaultBean.secondaryPartName)) {
            showToast("请先选择故障件");
            return;
        }
        if (TextUtils.isEmpty(mAddFaultBean.failureCauseName) || mAddFaultBean.failureCauseId == 0) {
            showToast("请先选择原因");
            return;
        }
        // The draft object itself goes into the list and is saved, then replaced below so later
        // selections cannot change an added entry.
        mList.add(mAddFaultBean);
        LiftFixChangeCache.getInstance().saveFixChanges(String.valueOf(mJobIntentBean.orderId), mList);
        mAdapter.notifyDataSetChanged();
        mAddFaultBean = new OrderLiftFixChangeVoListEntity();
        initFaultText();
    }

    /**
     * 界面跳转
     */
    private void intentOver() {
        if (mList == null || mList.isEmpty()) {
            showToast("请添加故障项");
            return;
        }
        // The list reference is handed over, not a copy.
        mJobIntentBean.faultPartss=mList;
        // A null intent from EvJobOverRepairActivity.getIntent leaves the user on this screen with
        // no message.
        Intent intent = EvJobOverRepairActivity.getIntent(EvAddFaultPartsActivity.this, mJobIntentBean);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            //返回
            finish();
        } else if (v == mLayoutFaultMainDevice) {
            //故障件定位
            Intent intent = new Intent(this, EvMainPartsActivity.class);
            startActivity(intent);
        } else if (v == mLayoutFaultReason) {
            //故障原因
            Intent intent = EvFaultReasonActivity.getIntent(this, String.valueOf(mAddFaultBean.secondaryPartId));
            if (intent != null) {
                startActivity(intent);
            } else {
                showToast("请先选择部件");
            }
        } else if (v == mTextAdd) {
            //add fault
            addFault();
        } else if (v == mTextNext) {
            //下一步
            intentOver();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page visits are reported to the Baidu statistics service, paired with the onPause call
        // below.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
