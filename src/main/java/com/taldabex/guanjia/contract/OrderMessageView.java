/*
 * View for order messages. It shows and hides a load dialog, reports an ApiException, and receives
 * an OrderMessageListBean with the page index it belongs to.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.bean.OrderMessageListBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface OrderMessageView extends MvpView {
    void showLoadDialog();

    void hideLoadDialog();

    void showErrorMessage(ApiException exception);

    void updateData(OrderMessageListBean orderMessageListBean,  int pageIndex);
}
