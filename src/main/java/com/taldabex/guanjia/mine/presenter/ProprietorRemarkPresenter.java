/*
 * Saves the owner's remark for one room. modifyProprietorRemark POSTs the room id and remark text
 * and drives a loading dialog around the request: shown in onStart and hidden in onCompleted. On
 * success the decoded ProprietorModifyRemarkResponse goes to the view. On failure the dialog is
 * hidden directly and the message is passed on only when it is non-empty.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.ProprietorModifyRemarkResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 描述	    业主备注
 */

public class ProprietorRemarkPresenter extends com.taldabex.guanjia.presenter.contract.ProprietorRemarkPresenter{
    @Override
    public void modifyProprietorRemark(String skylineRoomId, String remark) {

        EasyHttp.post(ApiUrls.MODIFY_PROPRIETOR_REMARK)
                .params("skylineRoomId",skylineRoomId)
                .params("remark",remark)
                .execute(new SimpleCallBack<ProprietorModifyRemarkResponse>() {

                    @Override
                    public void onSuccess(ProprietorModifyRemarkResponse proprietorModifyRemarkResponse) {
                        if(getView() != null){
                            getView().modifyRemarkSuccess(proprietorModifyRemarkResponse);
                        }
                    }

                    @Override
                    public void onStart() {
                        // super.onStart() runs first so the base callback's own start handling
                        // still takes place before the dialog appears.
                        super.onStart();
                        if(null != getView()){
                            getView().showLoadDialog();
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if(null != getView()){
                            getView().hideLoadDialog();
                        }
                    }



                    @Override
                    public void onError(ApiException e) {
                        if(getView() != null){
                            // The dialog is hidden here as well as in onCompleted, so the error
                            // path closes it on its own.
                            getView().hideLoadDialog();
                            // A null exception or an empty message gives no failure callback,
                            // though the dialog has already been hidden.
                            if(null != e && !TextUtils.isEmpty(e.getMessage()) && !TextUtils.isEmpty(e.getMessage())){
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
