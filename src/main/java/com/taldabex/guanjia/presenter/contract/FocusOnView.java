/*
 * Receives the focus-on list as a FocusOnProjectBean on success, or the ApiException raised by the
 * request on failure.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.FocusOnProjectBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface FocusOnView extends MvpView {

    void getFocusOnListSuccess(FocusOnProjectBean response);

    void getFocusOnListFailure(ApiException e);

}
