/*
 * Loads one page of a member's declared payment months, identified by mobile, member id and
 * skylinePersonId. The attached view gets the parsed reply or the error text.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.ProprietorPaymentResponse;
import com.taldabex.guanjia.presenter.contract.PaymentRecordPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 业主申报缴费月列表
 *
 */
public class ProprietorPaymentListPresenter extends PaymentRecordPresenter {
    /**
     * Posts one page of declared payment months. pageNo and pageSize are sent as text.
     */
    @Override
    public void loadPaymentRecords(String mobile, String memberId, String skylinePersonId, int pageNo, int pageSize) {
        // The three ids are sent as given, with no check for null or empty values.
        EasyHttp.post(ApiUrls.PROPRIETOR_PAYMENT_LIST).params("mobile", mobile).params("memberId", memberId).params("skylinePersonId", skylinePersonId)
                .params("pageNo", "" + pageNo).params("pageSize", "" + pageSize).execute(new SimpleCallBack<ProprietorPaymentResponse>() {
            @Override
            public void onSuccess(ProprietorPaymentResponse bean) {
                if (getView() != null) {
                    getView().getProprietorPaymentListSuccess(bean);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only a non-empty error message reaches the view. An error with no message leaves
                // the view untouched.
                if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                    getView().getProprietorPaymentListFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Nothing is cancelled on detach, so the callbacks rely on their getView() null checks.
     */
    @Override
    protected void onViewDetached() {

    }
}
