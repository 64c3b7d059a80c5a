/*
 * Shows a pull-to-refresh list of delay applications and lets the user approve or reject one
 * through a shared reason dialog. getListData fetches the list for the current keyword, and
 * initListData parses the reply into the adapter. Tapping pass or reject on a row records its
 * position and decision, checks that the row's day and hour fields hold a non-zero delay, and
 * opens the dialog. The dialog's confirm button runs submitPassOrNotPass, which posts the decision
 * and then reloads the list. mClickPosition, mDialogIsPass and mAuditListData carry the state
 * between these steps.
 */
package com.calsalia.property.business.joblist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.calsalia.property.business.joblist.adapter.DelayApplyAuditAdapter;
import com.calsalia.property.business.joblist.bean.DelayApplayListBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.bean.BaseBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.ToastUtilNew;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelayApplyAuditFragment extends QdBaseFragment {

    /**
     * Fixed in initView from the is_audit argument; it picks the request type in getListData and
     * is handed to the adapter in getData.
     */
    private boolean isAudit;
    private SmartRefreshLayout mSmartFresh;
    private RecyclerView mRecycler;
    private Dialog dialog;
    /**
     * Rows from the last successful response; click positions index into this list, so they refer
     * to the list as last loaded.
     */
    private List<DelayApplayListBean.DataBean.TBean> mAuditListData;
    /**
     * Row of the latest child click; juedgeTime and submitPassOrNotPass use it to find that row's
     * edit fields and bean.
     */
    private int mClickPosition;
    /**
     * Set by the click before the dialog opens, then mapped to auditStatus 2 when true and 3 when
     * false.
     */
    private boolean mDialogIsPass;
    private TextView mDialogStatus;
    private EditText mAuditReason;
    private TextView mTvNumber;
    /**
     * Starts empty, so the first load in onResume sends an empty keyword; every later reload
     * reuses the value stored by setKeyWord.
     */
    private String mKeyWord = "";
    private static final int PERMISSION_REQUEST_CODE = 1;
    private DelayApplyAuditAdapter adapter;

    private void getListData(String key) {
        // Request type is 2 when isAudit is set, otherwise 1; the key is passed through unchanged.
        new ScreenRequest().queryApplyList(isAudit ? 2 : 1, key, new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String responseStr) {
                super.onCacheCallBack(responseStr);
            }

            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException exception, String responseStr) {
                // Both outcomes call finishRefresh so the pull header stops, and dialogOff to pair
                // with the dialogOn of the caller.
                mSmartFresh.finishRefresh();
                dialogOff();
                ToastUtilNew.shortShow(mContext, responseStr);
            }

            @Override
            public void onSuccessCallBack(String responseStr) {
                dialogOff();
                super.onSuccessCallBack(responseStr);
                mSmartFresh.finishRefresh();
                initListData(responseStr);
            }
        });
    }


    private void initDialog() {//审批dialog初始化
        // Built once from initView; the same dialog, status label, counter and reason field serve
        // every row, and each click only changes the status text and clears the reason.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delay_apply_audit, null);
        dialog = DialogUtil.showDialogWithView(mContext, view);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.tv_submit);
        mDialogStatus = (TextView) view.findViewById(R.id.tv_status);
        mTvNumber = (TextView) view.findViewById(R.id.tv_number);
        mAuditReason = (EditText) view.findViewById(R.id.et_reason);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; mDialogIsPass and mClickPosition keep their values until
                // the next click.
                dialog.dismiss();
            }
        });//取消
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassOrNotPass();//提交
            }
        });//确定
    }

    private void initListData(String responseStr) {
        // Expects the rows under data.t in the response; a null or empty list falls to the else
        // branch.
        DelayApplayListBean bean = JSON.parseObject(responseStr, DelayApplayListBean.class);
        mAuditListData = bean.getData().getT();

        if (mAuditListData != null && mAuditListData.size() > 0) {
            adapter.setNewData(mAuditListData);
        } else {
            // Both branches hand the list to the adapter; only an empty or null list also gets the
            // empty view.
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.crm_layout_emptyview, null);
            adapter.setNewData(mAuditListData);
            adapter.setEmptyView(emptyView);
        }
    }


    public static DelayApplyAuditFragment newInstance() {
        return new DelayApplyAuditFragment();

    }

    /**
     * 提交审批/驳回
     */
    private void submitPassOrNotPass() {
        // The reason is checked first, so an empty reason stops before the delay fields are read.
        String reason = mAuditReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_reason));
            return;
        } else {
            DelayApplayListBean.DataBean.TBean auditBean = mAuditListData.get(mClickPosition);
            int day = 0;
            int hour = 0;
            int delayHour = 0;
            // Day and hour come from the clicked row's own edit fields in the list, not from the
            // dialog, looked up by mClickPosition.
            EditText et_day = (EditText) adapter.getViewByPosition(mRecycler, mClickPosition, R.id.et_day);
            EditText et_hour = (EditText) adapter.getViewByPosition(mRecycler, mClickPosition, R.id.et_hour);
            String strDay = et_day.getText().toString();
            String strHour = et_hour.getText().toString();
            if (TextUtils.isEmpty(strDay) || TextUtils.isEmpty(strHour)) {
                ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
                return;
            } else {
                // Both fields are parsed as whole numbers; "0" and "0" is rejected, while "1" and
                // "6" passes on.
                day = Integer.valueOf(strDay);
                hour = Integer.valueOf(strHour);
                if (day == 0 && hour == 0) {
                    ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
                    return;
                } else {
                    // Total hours sent to the server, e.g. 2 days and 3 hours gives 2 * 24 + 3 =
                    // 51.
                    delayHour = day * 24 + hour;
                }
            }

            // Network is checked only after all input checks, so input errors are reported first.
            if (!NetworkUtil.isNetworkAvaliable(mContext)) {
                ToastUtilNew.showNetworkError(mContext);
                return;
            } else {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("applyId", auditBean.getApplyId());
                params.put("orderId", auditBean.getOrderId());
                params.put("orderCode", auditBean.getOrderCode());
                params.put("sort", auditBean.getSort());
                params.put("auditMemo", reason);
                params.put("delayHours", delayHour);
                // Pass sends status 2, reject sends 3.
                params.put("auditStatus", mDialogIsPass ? 2 : 3);

                // Every callback path below calls dialogOff to pair with this call.
                dialogOn();
                new ScreenRequest().queryWithParams(params, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onCacheCallBack(String responseStr) {
                        super.onCacheCallBack(responseStr);
                    }

                    @Override
                    public void onStartCallBack() {

                    }

                    @Override
                    public void onFailureCallBack(HttpException exception, String responseStr) {
                        dialogOff();
                        // The reason dialog closes on either outcome; on failure the server text
                        // is shown and the list reloads.
                        dialog.dismiss();
                        ToastUtilNew.longShow(mContext, responseStr);
                        mSmartFresh.autoRefresh();
                        getListData(mKeyWord);
                    }

                    @Override
                    public void onSuccessCallBack(String responseStr) {
                        dialogOff();
                        dialog.dismiss();
                        // The reply is read as a BaseBean and its data toast text is shown to the
                        // user.
                        BaseBean bean = JSON.parseObject(responseStr, BaseBean.class);
                        ToastUtil.show(mContext, bean.getData().getToast());
                        // dialogOn again before the reload, because getListData's callbacks call
                        // dialogOff.
                        dialogOn();
                        getListData(mKeyWord);
                    }
                });
            }
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void getData() {
        // The adapter is created here with isAudit, so getData needs isAudit and mRecycler from
        // initView first; getListData's callbacks also use this adapter.
        adapter = new DelayApplyAuditAdapter(isAudit);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before branching so juedgeTime and a later submit both
                // read the same row.
                mClickPosition = position;
                int i = view.getId();
                // Clearing on every child click keeps a previous row's reason out of the dialog.
                mAuditReason.setText("");
                if (i == R.id.tv_pass) {//通过
                    mDialogStatus.setText(mContext.getString(R.string.audit_pass));
                    mDialogIsPass = true;
                    // juedgeTime returns true when the delay is missing or zero, so the dialog
                    // opens only on false.
                    boolean isInputNum = juedgeTime();
                    if (!isInputNum) {
                        dialog.show();
                    }
                } else if (i == R.id.tv_not_pass) {//不通过
                    mDialogStatus.setText(mContext.getString(R.string.audit_not_pass));
                    mDialogIsPass = false;
                    boolean isInputNum = juedgeTime();
                    if (!isInputNum) {
                        dialog.show();
                    }
                } else if (i == R.id.cons) {//单项点击
                    // Opens the job detail for the row's order id, taken from the last loaded
                    // list.
                    CrmRouter.startJobDetail(mContext, mAuditListData.get(position).getOrderId(), true);
                }
            }
        });
    }

    /**
     * 先判断时间是否输入
     */
    private boolean juedgeTime() {
        // Returns true after a toast when either field is empty or both are zero, and false when
        // the delay is valid; e.g. "0" days and "5" hours gives false and the dialog opens.
        boolean isInputNum = false;
        EditText et_day = (EditText) adapter.getViewByPosition(mRecycler, mClickPosition, R.id.et_day);
        EditText et_hour = (EditText) adapter.getViewByPosition(mRecycler, mClickPosition, R.id.et_hour);
        String strDay = et_day.getText().toString();
        String strHour = et_hour.getText().toString();
        if (TextUtils.isEmpty(strDay) || TextUtils.isEmpty(strHour)) {
            ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
            isInputNum = true;
        } else {
            int day = Integer.valueOf(strDay);
            int hour = Integer.valueOf(strHour);
            if (day == 0 && hour == 0) {
                ToastUtil.show(mContext, mContext.getString(R.string.please_input_delay_time));
                isInputNum = true;
            } else {
                return false;
            }
        }
        return isInputNum;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.common_refresh_and_recyclerview;

    }

    @Override
    protected void initView() {
        isAudit = getArguments().getBoolean("is_audit");
        mSmartFresh = (SmartRefreshLayout) findViewById(R.id.smart_fresh);
        mRecycler = (RecyclerView) findViewById(R.id.rv_list);

        // The header and footer are built with mode DISABLED; pull-down refresh is switched on and
        // load more off below, so only pull-down refresh starts a reload.
        mSmartFresh.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSmartFresh.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));

        mSmartFresh.setEnableRefresh(true);//启用刷新
        mSmartFresh.setEnableLoadMore(false);//是否启用加载更多
        // Creates mAuditReason and mTvNumber, which setListener and the row click handler use, so
        // this must run before them.
        initDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads with the current keyword, so the list is current after returning
        // from the job detail.
        dialogOn();
        getListData(mKeyWord);
    }

    /**
     * Stores the keyword so pull refreshes and the reloads after a submit keep the same filter.
     */
    public void setKeyWord(String key) {
        mKeyWord = key;
        dialogOn();
        getListData(mKeyWord);
    }

    @Override
    protected void setListener() {
        mSmartFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull refresh calls no dialogOn; finishRefresh in the callbacks ends the
                // header.
                getListData(mKeyWord);
            }
        });

        mAuditReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the current length out of 100; when the text goes past 100,
                // setText cuts it to 100 and fires this method again, so pasting 120 characters
                // ends at "100/100".
                mTvNumber.setText(s.length() + "/100");
                if (s.length() > 100) {
                    mAuditReason.setText(s.toString().substring(0, 100));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
