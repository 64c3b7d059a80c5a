/*
 * Loads the bill list of one room for a member: loadBills posts the room id, member mobile and
 * cancel flag, and the attached view gets either the parsed response or the error text.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordBillListResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 账单详情
 *
 */
public class BillListPresenter extends com.taldabex.guanjia.presenter.contract.BillListPresenter {
    @Override
    public void loadBills(String roomId, String memberMobile,int isCancel) {
        // isCancel is sent as its decimal text, so 1 becomes "1".
        EasyHttp.post(ApiUrls.PAYMENT_RECORD_BILL_LIST).params("roomId", roomId).params("memberMobile", memberMobile).params("isCancel", ""+isCancel).execute(new SimpleCallBack<ProprietorPaymentRecordBillListResponse>() {
            @Override
            public void onSuccess(ProprietorPaymentRecordBillListResponse bean) {
                if (getView() != null) {
                    getView().getBillListSuccess(bean);
                }
            }

            @Override
            public void onError(ApiException e) {
                // An error with a null or empty message is dropped, and the view hears nothing for
                // that request.
                if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                    getView().getBillListFailure(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onViewDetached() {

    }
}
