/*
 * Submits one job assignment and turns the server's answer into UI feedback and app-wide events.
 * The constructor stores the job, reason, assignee, version and reason type, and submit passes
 * them to CrmJobRequest.assignJob. The callback shows loading on start and a toast on failure; on
 * success it reads the numeric code from the JSON reply. Codes 0 and 1 both post the reason stack,
 * cache the assignee and may open the job detail, but only code 0 also posts a list refresh.
 * notifyIfAssignee opens the detail page only when the presenter is not silent and the logged-in
 * CRM user is the assignee.
 */
package com.calsalia.property.crm.reason;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calsalia.property.R;
import com.calsalia.property.base.download.LoadingToastHelper;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.cache.CrmWorkerCache;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.module.reason.ReasonSelection;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReasonSubmitPresenter extends LoadingToastHelper {
    private String jobId;
    private String reasonId;
    private String assignTo;
    private String assignToName;
    private String versionNum;
    /**
     * When true, notifyIfAssignee returns at once and never opens the detail page.
     */
    private boolean silent = false;//默认值为false
    /**
     * Sent back with the reason stack in the GET_SEASON event after a code 0 or code 1 reply.
     */
    private CrmJobIntentBean.ReasonType reasonType;

    /**
     * constructor of {@link ReasonSubmitPresenter}
     * @param silent  是否无感知 true为无感知不跳转只是刷新接单列表 false为有感知跳转到详情页面
     */
    public ReasonSubmitPresenter(Context context, String jobId, String reasonId,
                                 String assignTo, String assignToName,
                                 String versionNum, CrmJobIntentBean.ReasonType reasonType, boolean silent) {
        super(context);
        this.jobId = jobId;
        this.reasonId = reasonId;
        this.assignTo = assignTo;
        this.assignToName = assignToName;
        this.versionNum = versionNum;
        this.reasonType = reasonType;
        this.silent = silent;
    }

    private void notifyIfAssignee() {
        // Returns early when silent, when there is no user instance, or when the CRM user id is
        // null or empty. This means the equals check below never runs on a missing id.
        if (silent || UserUtils.getInstance()==null || TextUtils.isEmpty(UserUtils.getInstance().getCrmUserId())) {
            return;
        }
       Log.d("idTest","id的值====="+ UserUtils.getInstance().getCrmUserId());

        //当前登录人非被分配人，静默提交，不需要做提醒和跳转详情处理
        if (!UserUtils.getInstance().getCrmUserId().equals(assignTo)) {
            return;
        }
        // Reached only when the CRM user id equals assignTo. It uses the context held by the
        // LoadingToastHelper base.
        CrmRouter.startJobDetail(context, jobId, false);
    }

    /**
     * Needs no earlier call, because every input comes from the constructor; each call sends a new
     * assignment request.
     */
    public void submit() {
        CrmJobRequest.getInstance().assignJob(jobId, reasonId, versionNum,
                assignTo, assignToName, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException e, String msg) {
                        super.onFailureCallBack(e, msg);
                        // The failure message from the HTTP layer is shown as is, and loading is
                        // closed to match showLoading in onStartCallBack.
                        showToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onStartCallBack() {
                        super.onStartCallBack();
                        showLoading();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccessCallBack(String response) {
                        super.onSuccessCallBack(response);
                        // Loading is dismissed before parsing, so it closes even if the reply
                        // turns out to be malformed.
                        dismissLoading();
                        try {
                            JSONObject j = new JSONObject(response);
                            // getInt throws JSONException when code is missing or not numeric;
                            // that lands in the catch, which shows the generic failure text.
                            int code = j.getInt("code");
                            if (code == 0) {//成功流程
                                showToastById(R.string.http_success);
                                EventAction event = new EventAction(EventType.GET_SEASON);
                                // ReasonSelection.reasonStack is read when the reply arrives, so
                                // the event carries whatever it holds at that moment.
                                event.data1 = ReasonSelection.reasonStack;
                                event.data2 = reasonType;
                                EventBus.getDefault().post(event);
                                //通知刷新接单列表
                                EventAction event1 = new EventAction(EventType.CRM_REFRESH_LIST);
                                // Only the code 0 branch posts this refresh event; the code 1
                                // branch skips it.
                                event1.data1 = 6;
                                EventBus.getDefault().post(event1);
                                //缓存接单人数据
                                new CrmWorkerCache().addWorker(assignTo, assignToName, 1);
                                // Called after the events are posted and the worker is cached. It
                                // may do nothing, depending on silent and the current user.
                                notifyIfAssignee();
                            } else if (code == 1) {//出问题了
                                // If data or message is missing, JSONException is thrown here,
                                // before any event or cache step runs.
                                String message = j.getJSONObject("data").getString("message");
                                showToast(message);
                                EventAction event = new EventAction(EventType.GET_SEASON);
                                event.data1 = ReasonSelection.reasonStack;
                                event.data2 = reasonType;
                                EventBus.getDefault().post(event);
                                //缓存接单人数据
                                new CrmWorkerCache().addWorker(assignTo, assignToName, 1);
                                notifyIfAssignee();
                            } else
                                showToastById(R.string.http_failure);
                        } catch (JSONException e) {
                            // Also covers a code 1 reply without data.message, so that case shows
                            // only the generic failure text.
                            showToastById(R.string.http_failure);
                        }

                    }
                });
    }
}
