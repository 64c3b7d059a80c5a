/*
 * Loads one page of payment records for a house archive. loadPayments POSTs the room id and page
 * number. The callback forwards the decoded HouseArchivesPaymentBean or the ApiException to the
 * view if getView() is non-null.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.HouseArchivesPaymentBean;
import com.taldabex.guanjia.presenter.contract.PaymentListPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 房屋档案缴费记录
 */
public class HouseArchivesPaymentPresenter extends PaymentListPresenter {
    @Override
    public void loadPayments(String skylineRoomId, int pageno, int size) {
        // The room id is sent under the key roomId. The page number becomes text by concatenation,
        // so page 3 is sent as "3", and the page size sent is the constant "20".
        EasyHttp.post(ApiUrls.HOUSE_ARCHIVES_PAYMENT_LIST)
                .params("roomId", skylineRoomId)
                .params("pageNo", pageno + "")
                .params("pageSize", "20")
                .execute(new SimpleCallBack<HouseArchivesPaymentBean>() {

                    @Override
                    public void onSuccess(HouseArchivesPaymentBean houseArchivesPaymentBean) {
                        if (getView() != null) {
                            getView().getHouseArchivesPaymentListSuccess(houseArchivesPaymentBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // Errors reach the view's getProprietorPaymentListFailure callback
                            // with the raw exception.
                            getView().getProprietorPaymentListFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }

}
