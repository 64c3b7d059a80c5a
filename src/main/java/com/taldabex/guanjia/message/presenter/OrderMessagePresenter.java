/*
 * Loads pages of order messages and marks a single order as read. loadOrderMessages ties a loading
 * dialog to the request lifecycle: onStart shows it, and onCompleted and onError hide it. On
 * success the whole bean goes to the view together with the requested page number. loadOrderDetail
 * only posts a read mark and ignores the result.
 */
package com.taldabex.guanjia.message.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.message.bean.OrderMessageListBean;
import com.taldabex.guanjia.mine.bean.UploadImageResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class OrderMessagePresenter extends com.taldabex.guanjia.contract.OrderMessagePresenter {

    @Override
    public void loadOrderMessages(String messageId, final int messageType, final int pageNo, int pageSize) {
        EasyHttp.post(ApiUrls.ORDER_MESSAGE_LIST)
                .params("messageId",String.valueOf(messageId))
                .params("messageType", String.valueOf(messageType))
                .params("pageNo",String.valueOf(pageNo))
                .params("pageSize",String.valueOf(pageSize))
                .execute(new SimpleCallBack<OrderMessageListBean>() {
                    @Override
                    public void onSuccess(OrderMessageListBean orderMessageListBean) {
                        if (getView() != null) {
                            // The page number passed back is the one the caller asked for,
                            // captured as final, not a value taken from the response.
                            getView().updateData(orderMessageListBean,pageNo);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        if (getView() != null) {
                            // The dialog is hidden here as well as in onCompleted. If both run for
                            // one failed request, the view's hideLoadDialog is called twice.
                            getView().hideLoadDialog();
                            getView().showErrorMessage(e);
                        }
                    }

                    @Override
                    public void onStart() {
                        // super.onStart runs before the dialog is shown, so the base callback's
                        // start handling is kept.
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoadDialog();
                        }
                    }


                });
    }

    @Override
    public void loadOrderDetail(String id) {
        // A null or empty id sends nothing. Otherwise the id goes out as businessId with readType
        // fixed to "1".
        if(!TextUtils.isEmpty(id)){
            EasyHttp.post(ApiUrls.MESSAGE_READ)
                    .params("readType", "1")
                    .params("businessId", id)
                    .execute(new SimpleCallBack<UploadImageResponse>() {
                        // Both callbacks are empty. The read mark gives the view no outcome, and
                        // the UploadImageResponse result is discarded.
                        @Override
                        public void onSuccess(UploadImageResponse uploadImageResponse) {

                        }

                        @Override
                        public void onError(ApiException e) {

                        }
                    });
        }

    }

    @Override
    protected void onViewDetached() {

    }
}
