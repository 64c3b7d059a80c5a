/*
 * Changes the remark stored for a member identified by mobile, wrapping the request in a loading
 * dialog that is shown when the request starts and hidden when it completes. The parsed
 * ProprietorModifyRemarkResponse goes to modifyRemarkSuccess, and a non-empty error message to
 * modifyRemarkFailure.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.presenter.contract.MemberRemarkPresenter;
import com.taldabex.guanjia.mine.bean.ProprietorModifyRemarkResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class RemarkModel extends MemberRemarkPresenter {

    //设置修改名字

    @Override
    public void modifyMemberRemark(String mobile, final String remark) {
        EasyHttp.post(ApiUrls.MODIFY_REMARK_URL)
                .params("mobile", mobile)
                .params("remark", remark)
                .execute(new SimpleCallBack<ProprietorModifyRemarkResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog is only shown if a view is attached when the request starts;
                        // a view that attaches later never sees it.
                        if (getView() != null) {
                            getView().showLoadDialog();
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
                    public void onSuccess(ProprietorModifyRemarkResponse t) {
                        if (getView() != null) {
                            getView().modifyRemarkSuccess(t);
                        }
                    }

                    // The dialog is hidden here as well as in onCompleted, so closing it on
                    // failure does not depend on onCompleted being invoked for that error.
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            // The null check on e guards the message read; an empty message still
                            // closes the dialog but sends no failure text.
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                getView().modifyRemarkFailure(e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
