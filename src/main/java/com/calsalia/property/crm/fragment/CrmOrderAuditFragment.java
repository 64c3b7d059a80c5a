/*
 * Lists delay applications for a job order and lets the user approve or reject each one through a
 * single shared dialog. setData hands over the page data, and onResume pushes the list into the
 * adapter. Tapping pass or not-pass on a row records the row position and the choice, checks the
 * delay typed into that row, and opens the dialog. Submitting reads the reason and that same row's
 * day and hour fields, sends them through ScreenRequest and broadcasts a refresh event.
 * mClickPosition and mDialogIsPass are the state that links the row tap to the later submit.
 */
package com.calsalia.property.crm.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calsalia.property.R;
import com.calsalia.property.business.joblist.api.ScreenRequest;
import com.calsalia.property.business.joblist.adapter.CrmOrderAuditAdapter;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.bean.BaseBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.ToastUtilNew;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrmOrderAuditFragment extends QdBaseFragment {

    private EditText mAuditReason;
    /**
     * Adapter position of the last tapped row. submitPassOrNotPass uses it both to pick the item
     * from mList and to find that row's day and hour inputs, so it must match the list the adapter
     * shows.
     */
    private int mClickPosition;
    private Dialog dialog;
    private CrmOrderAuditAdapter mAdapter;
    private RecyclerView mRecycker;
    private SmartRefreshLayout mSmartFresh;
    private List<CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean> mList;
    private boolean mDialogIsPass; // 标记当前弹框是通过/拒绝状态
    private TextView mDialogStatus,mTvNumber;
    /**
     * Read only once, when initView builds the adapter, so setData must be called before the view
     * is created for the flag to take effect.
     */
    private boolean mFromAuditList = false;

    public static CrmOrderAuditFragment newInstance() {
        return new CrmOrderAuditFragment();
    }

    @Override
    protected int getQdContentView() {
        return R.layout.common_refresh_and_recyclerview;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mRecycker = (RecyclerView) findViewById(R.id.rv_list);
        mSmartFresh = (SmartRefreshLayout) findViewById(R.id.smart_fresh);
        // Pull-to-refresh is off, so the list changes only through setData followed by onResume.
        mSmartFresh.setEnableRefresh(false);
        mAdapter = new CrmOrderAuditAdapter(mContext,mFromAuditList);
        mRecycker.setAdapter(mAdapter);
        // The dialog is built once here and reused for every row, which is why its views are kept
        // in fields for the listeners.
        initDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mList is null until setData runs; after that, each resume reloads the adapter with the
        // stored list.
        if (mList != null)
            mAdapter.setNewData(mList);
    }

    /**
     * Only stores the list without touching the adapter, so the new rows appear on the next
     * onResume.
     */
    public void setData(CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean data,boolean isFromAuditList) {
        mList = data.getList();
        this.mFromAuditList = isFromAuditList;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mClickPosition = position;
                int i = view.getId();
                // The reason box is cleared on each tap because one dialog and one EditText are
                // shared by all rows.
                mAuditReason.setText("");
                if (i == R.id.tv_pass) {
                    mDialogStatus.setText(mContext.getString(R.string.audit_pass));
                    mDialogIsPass = true;
                    // juedgeTime returns true when the row's delay is missing or zero, so the
                    // dialog opens only when a non-zero delay has been entered.
                    if (!juedgeTime()) {
                        dialog.show();
                    }
                } else if (i == R.id.tv_not_pass) {
                    mDialogStatus.setText(mContext.getString(R.string.audit_not_pass));
                    mDialogIsPass = false;
                    if (!juedgeTime()) {
                        dialog.show();
                    }
                }
            }
        });
        mAuditReason.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //字数统计
                mTvNumber.setText(s.length() + "/100");
                // Text beyond 100 characters is cut back to the first 100. setText fires this
                // callback again, so the counter then reads 100/100.
                if (s.length() > 100) {
                    mAuditReason.setText(s.toString().substring(0, 100));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //在EditText的文本将要被改变的时候
            }

            @Override
            public void afterTextChanged(Editable s) {
                //在EditText的文本已经被改变了
            }
        });
    }

    private void initDialog(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delay_apply_audit,null);
        dialog = DialogUtil.showDialogWithView(mContext,view);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        mDialogStatus = (TextView) view.findViewById(R.id.tv_status);
        mTvNumber = (TextView) view.findViewById(R.id.tv_number);
        mAuditReason = (EditText) view.findViewById(R.id.et_reason);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassOrNotPass();
            }
        });
    }

    /**
     * Returns true, after showing a toast, when the tapped row's day or hour field is empty or
     * both parse to 0. It returns false otherwise; for example, day 0 and hour 3 passes.
     */
    private boolean juedgeTime() {
        EditText dayEdit = (EditText) mAdapter.getViewByPosition(mRecycker, mClickPosition, R.id.et_day);
        EditText hourEdit = (EditText) mAdapter.getViewByPosition(mRecycker, mClickPosition, R.id.et_hour);
        String day = dayEdit.getText().toString();
        String hour = hourEdit.getText().toString();
        if (TextUtils.isEmpty(day) || TextUtils.isEmpty(hour)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
            return true;
        } else {
            int iday = Integer.valueOf(day);
            int ihour = Integer.valueOf(hour);
            if (iday == 0 && ihour == 0) {
                ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
                return true;
            }
        }
        return false;
    }

    private void submitPassOrNotPass() {
        String reason = mAuditReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_reason));
            return;
        }
        // The row's day and hour are read again at submit time, so edits made after the dialog
        // opened are what gets sent, and they are checked again the same way.
        CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean.ListBean dataBean = mList.get(mClickPosition);
        EditText dayEdit = (EditText) mAdapter.getViewByPosition(mRecycker, mClickPosition, R.id.et_day);
        EditText hourEdit = (EditText) mAdapter.getViewByPosition(mRecycker, mClickPosition, R.id.et_hour);
        String day = dayEdit.getText().toString();
        String hour = hourEdit.getText().toString();
        int iday = 0, ihour = 0;
        if (TextUtils.isEmpty(day) || TextUtils.isEmpty(hour)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
            return;
        } else {
            iday = Integer.valueOf(day);
            ihour = Integer.valueOf(hour);
            if (iday == 0 && ihour == 0) {
                ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
                return;
            }
        }
        // Network availability is checked only after all input checks pass, and before any request
        // parameters are built.
        if (!NetworkUtil.isNetworkAvaliable(mContext)) {
            ToastUtilNew.showNetworkError(mContext);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", dataBean.getApplyId());
        params.put("orderId", dataBean.getOrderId());
        params.put("orderCode", dataBean.getOrderCode()); //订单编号
        params.put("sort", dataBean.getSort());
        params.put("auditMemo", reason); //审批说明
        // Days and hours are folded into hours; for example, day 2 and hour 5 gives 2*24+5 = 53.
        params.put("delayHours", (iday * 24 + ihour)); //延期小时数
        // 2 marks approval and 3 rejection, set by whichever button opened the dialog.
        params.put("auditStatus", mDialogIsPass ? 2 : 3);
        // dialogOn is matched by dialogOff in both the success and failure callbacks.
        dialogOn();
        new ScreenRequest().queryWithParams(params,new HttpRequestAbstractCallBack(){

            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String response) {
                dialogOff();
                dialog.dismiss();
                // Listeners for CRM_REPLY_SUCCESS are told to reload after an audit completes. The
                // toast text comes from the data block of the parsed response.
                EventAction<String> eventAction = new EventAction<>(EventType.CRM_REPLY_SUCCESS);  //发送更新Event
                EventBusManager.getInstance().post(eventAction);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.show(mContext, baseBean.getData().getToast());
            }

            @Override
            public void onFailureCallBack(HttpException e, String response) {
                dialogOff();
                dialog.dismiss();
                // A 400 error still fires the refresh event, so listening screens reload even
                // though this request failed. The raw response is then shown as the message.
                if (e!=null && e.getErrorCode() == 400){
                    EventAction<String> eventAction = new EventAction<>(EventType.CRM_REPLY_SUCCESS);  //发送更新Event
                    EventBusManager.getInstance().post(eventAction);
                }
                showToast(response);
            }

            @Override
            public void onCacheCallBack(String response) {
                super.onCacheCallBack(response);

            }
        });


    }
}
