/*
 * Wraps four bill endpoints behind one pattern. Each method copies fields of an IntentBillBean,
 * plus the text for sendBillSms, into a map and turns it into JSON with
 * RequestParamsBuilder.buildRequestJson. It posts that JSON as the "body" parameter and hands the
 * caller's callback straight to EasyHttp. A null bean means no request is sent and the callback is
 * never called, so callers that show a progress dialog must not rely on a callback to close it.
 */
package com.taldabex.paylevyfee.api;

import android.content.Context;
import android.text.TextUtils;

import com.taldabex.paylevyfee.bean.BillListResponse;
import com.taldabex.paylevyfee.bean.GetH5UrlResponse;
import com.taldabex.paylevyfee.bean.GetMsgContentResponse;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.taldabex.paylevyfee.bean.LevyFeesBaseResponse;
import com.taldabex.paylevyfee.support.RequestParamsBuilder;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.CallBack;
import com.selvevio.sdk.http.callback.SimpleCallBack;

import java.util.HashMap;
import java.util.Map;

public class LevyBillApi extends QdBaseService {
    public LevyBillApi(Context context) {
        super(context);
    }

    public void queryBillList(IntentBillBean billBean, final SimpleCallBack<BillListResponse> listener) {
        if (billBean != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("roomId", billBean.getRoomId());
            param.put("personId", billBean.getPersonId());
            // The pay status is sent as a string under the key "isCancel", so 0 becomes "0".
            param.put("isCancel", billBean.getPayStatus() + "");
            EasyHttp.post("/taldabex-hk/task/oasBill/queryBillListByPersonIdAndRoomId")
                    .params("body", RequestParamsBuilder.buildRequestJson(param))
                    .execute(listener);
        }
    }

    /**
     * Fetches SMS message content for the bean's region, room, person, selected bills and fee
     * details.
     */
    public void getSmsSendMessage(IntentBillBean bean, final CallBack<GetMsgContentResponse> listener) {
        if (bean != null) {
            Map<String, Object> param = new HashMap<>();

            param.put("regionId", bean.getRegionId());
            param.put("regionName", bean.getRegionName());
            param.put("personId", bean.getPersonId());
            param.put("roomId", bean.getRoomId());
            param.put("roomName", bean.getRoomName());
            param.put("personName", bean.getPersonName());
            param.put("billIds", bean.getBillIds());
            param.put("roomSign", bean.getRoomSign());
            param.put("feeInterval", bean.getFeeInterval());
            param.put("feeName", bean.getFeeName());
            // getDebtAmount() must be non-null here, because it is turned into a string with
            // toString() before sending.
            param.put("debtAmount", bean.getDebtAmount().toString());

            EasyHttp.post("/taldabex-hk/task/oasBill/getOasBillSMSSendMessage")
                    .params("body", RequestParamsBuilder.buildRequestJson(param))
                    .execute(listener);
        }

    }

    /**
     * Requests a bill page URL for the room, person and bill ids, and sends no region or fee
     * fields.
     */
    public void getBillH5Url(IntentBillBean bean, final CallBack<GetH5UrlResponse> listener) {
        if (bean != null) {
            Map<String, Object> param = new HashMap<>();

            param.put("roomId", bean.getRoomId());
            param.put("personId", bean.getPersonId());
            param.put("roomName", bean.getRoomName());
            param.put("personName", bean.getPersonName());
            param.put("billIds", bean.getBillIds());

            EasyHttp.post("/taldabex-hk/task/oasBill/getBillH5Url")
                    .params("body", RequestParamsBuilder.buildRequestJson(param))
                    .execute(listener);
        }
    }

    public void sendBillSms(IntentBillBean bean, String smsContent, final CallBack<LevyFeesBaseResponse> listener) {
        // Both a bean and non-empty message text are required; otherwise nothing is sent and the
        // listener is never invoked.
        if (bean != null && !TextUtils.isEmpty(smsContent)) {
            Map<String, Object> param = new HashMap<>();
            param.put("regionId", bean.getRegionId());
            param.put("mobileNo", bean.getMobileNo());
            param.put("personId", bean.getPersonId());
            param.put("billIds", bean.getBillIds());
            param.put("roomId", bean.getRoomId());
            param.put("message", smsContent);

            EasyHttp.post("/taldabex-hk/task/oasBill/oasBillSendSMS")
                    .params("body", RequestParamsBuilder.buildRequestJson(param))
                    .execute(listener);
        }
    }

}
