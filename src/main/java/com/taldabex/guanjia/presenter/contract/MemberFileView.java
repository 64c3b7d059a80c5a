/*
 * Receives a member's file as a HouseArchivesMemberBean, not the detail view's MemberFileBean, or
 * an ApiException on failure.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.HouseArchivesMemberBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface MemberFileView extends MvpView {

    void getMemberFileSuccess(HouseArchivesMemberBean memberFileBean);

    void getMemberFileFailure(ApiException e);

}
