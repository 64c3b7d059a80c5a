/*
 * Loads the owner-evaluation tags for a job, shows an evaluation dialog built from them, and
 * submits the chosen evaluation. loadOwnerTabs fetches the tags and hands the raw reply to
 * showOwnerEvaluateDialog, whose dialog callback calls submitEvaluation. The dialog and the job id
 * it evaluates live in fields shared across these calls, and dismissEvaluateDialog clears the
 * dialog so the next load builds a new one. Both requests drive the inherited showLoading,
 * dismissLoading and toast helpers from their start, success and failure callbacks.
 */
package com.calsalia.property.crm.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.job.network.JobDetailRequest;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.jobdetail.bean.OwerTab;
import com.calsalia.property.crm.widget.dialog.CrmEvaluateOwnerDialog;
import com.calsalia.property.framwork.widget.dialog.OnDialogCallbackListener;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CRM工单详情相关网络请求
 */
public class CrmJobDetailRequest extends LoadingToastHelper {
    
    /**
     * Context kept for BeanUtils, the dialog and the analytics event; the parent class receives
     * the same one.
     */
    private Context context2;
    /**
     * Created on the first non-empty tag load and reused afterwards, so its label list stays as it
     * was at creation until dismissEvaluateDialog nulls it.
     */
    private CrmEvaluateOwnerDialog evaluateOwnerDialog;
    /**
     * Read by the dialog callback when the user confirms, not captured when the dialog was built,
     * so a reused dialog submits for the job of the most recent successful tag load.
     */
    private String evaluateJobId;
    
    public CrmJobDetailRequest(Context context) {
        super(context);
        this.context2 = context;
        List<OwerTab> owerTabs = new ArrayList<>();
    }

    public void dismissEvaluateDialog() {
        if (evaluateOwnerDialog != null) {
            evaluateOwnerDialog.dismiss();
            evaluateOwnerDialog = null;
        }
    }

    public void loadOwnerTabs(final String jobId) {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.masterMarkPath, "工单详情-获取评价业主标签", ReportBusinessType.CRM.name());
        JobDetailRequest.getInstance().fetchJobOptions(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String errorMessage) {
                super.onFailureCallBack(exception, errorMessage);
                // Loading is dismissed on failure as well as success, so the indicator from
                // onStartCallBack closes on either outcome.
                dismissLoading();
                showToast(errorMessage);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                showLoading();
            }

            @Override
            public void onSuccessCallBack(String string) {
                super.onSuccessCallBack(string);
                dismissLoading();

                showOwnerEvaluateDialog(jobId, string);
            }
        });
    }

    /**
     * Expects a reply shaped like {"code":0,"data":{"list":[...]}}; a missing code, data or list
     * throws JSONException, which is caught below and shown as the generic HTTP failure toast.
     */
    private void showOwnerEvaluateDialog(String jobId, String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            new BeanUtils(context2).handleQdpCode(jsonObject);
            if (jsonObject.getInt("code") == 0) {
                List<OwerTab.DataEntity.ListEntity> label;
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // fastjson maps each list element to a ListEntity; an empty list goes to the
                // empty-tags toast instead of opening the dialog.
                label = JSON.parseArray(dataObj.getJSONArray("list").toString(), OwerTab.DataEntity.ListEntity.class);
                if (label != null && !label.isEmpty()) {
                    evaluateJobId = jobId;
                    if (evaluateOwnerDialog == null) {
                        evaluateOwnerDialog = new CrmEvaluateOwnerDialog(context2, label, new OnDialogCallbackListener() {
                            @Override
                            public void onCrmEvaluateOwnerCallback(String data) {
                                submitEvaluation(evaluateJobId, data);
                            }
                        });
                    }
                    // The isShowing check stops a second successful load from calling show on a
                    // dialog that is already open.
                    if (evaluateOwnerDialog != null && !evaluateOwnerDialog.isShowing()) {
                        evaluateOwnerDialog.show();
                    }
                } else {
                    showToast("业主标签为空，无法评价");
                }
            } else {
                // Any non-zero code, for example 1, ends here with the generic failure message and
                // no dialog.
                showToastById(R.string.http_failure);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToastById(R.string.http_failure);
        }
    }

    /**
     * Sends the dialog's evaluation data for jobId; only a code-0 reply closes the dialog, so
     * after a failure or a non-zero code it stays open for another attempt.
     */
    private void submitEvaluation(String jobId, String data) {
        MobclickAgent.onEvent(context2, "event_crm_matter_owner_evaluation");
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.jobMasterEvaluatePath, "工单详情-评价业主", ReportBusinessType.CRM.name());
        JobDetailRequest.getInstance().submitEvaluation(jobId, data, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String errorMessage) {
                dismissLoading();
                showToast(errorMessage);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                showLoading();
            }

            @Override
            public void onSuccessCallBack(String str) {
                super.onSuccessCallBack(str);
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    new BeanUtils(context2).handleQdpCode(jsonObject);
                    if (jsonObject.getInt("code") == 0) {
                        if (evaluateOwnerDialog != null && evaluateOwnerDialog.isShowing()) {
                            evaluateOwnerDialog.dismiss();
                        }
                        showToast("评价成功");
                        // Both events go out only after a code-0 reply: the list refresh on the
                        // default EventBus carrying data1 = 1, then the evaluate-owner event
                        // through EventBusManager.
                        EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_REFRESH_LIST);
                        eventAction.data1 = 1;
                        EventBus.getDefault().post(eventAction);
                        EventBusManager.getInstance().post(new EventAction(EventType.CRM_EVALUATE_OWNER));
                    } else {
                        showToast("评价失败");
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks code shows the generic failure
                    // toast, and the dialog stays open.
                    showToastById(R.string.http_failure);
                }
            }
        });
    }
}
