/*
 * Completes a successful grab started by JobButtonClickListener: after the base handling it posts
 * a CRM_REFRESH_LIST event with data1 set to 3, then opens the job detail with flag "1". A failure
 * gets only the base class handling.
 */
package com.taldabex.guanjia.home.adapter;

import com.calsalia.property.crm.router.CrmRouter;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改工单状态回调
 */
class RefreshRequestCallBack extends HttpRequestAbstractCallBack {
    /**
     * Supplies the adapter context and the job id used on success.
     */
    final JobButtonClickListener listener;

    RefreshRequestCallBack(JobButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailureCallBack(HttpException e, String errorMsg) {
        super.onFailureCallBack(e, errorMsg);
    }


    @Override
    public void onSuccessCallBack(String result) {
        super.onSuccessCallBack(result);
        EventAction action = new EventAction<>(EventType.CRM_REFRESH_LIST);
        action.data1 = 3;
        EventBus.getDefault().post(action);
        CrmRouter.startJobDetailWithFlag(listener.adapter.context, "1", listener.jobEntity.getJobId());

    }


}
