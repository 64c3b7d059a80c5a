/*
 * Receives a member file detail as a MemberFileBean, or the ApiException from the failed request.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.MemberFileBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface MemberFileDetailView extends MvpView {

    void getMemberFileSuccess(MemberFileBean memberFileBean);

    void getMemberFileFailure(ApiException e);

}
