/*
 * Loads one member's file detail by posting mobile, memberId and skylinePersonId together with a
 * fixed first page, then passes the parsed MemberFileBean or the raw ApiException to the view.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.MemberFileBean;
import com.taldabex.guanjia.presenter.contract.MemberFileDetailPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class MemberFileModel extends MemberFileDetailPresenter {

    @Override
    public void loadMemberFileDetail(String memberId, String skylinePersonId, String mobile) {
        EasyHttp.post(ApiUrls.MEMBER_FILE_URL)
                .params("mobile", mobile)
                .params("memberId", memberId)
                .params("skylinePersonId", skylinePersonId)
                .params("pageNo", "1")
                .params("pageSize", "20")
                .execute(new SimpleCallBack<MemberFileBean>() {
                    @Override
                    public void onSuccess(MemberFileBean t) {
                        if (getView() != null) {
                            getView().getMemberFileSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The whole exception is handed over with no empty-message check, so the
                        // view is told of every failure while it is still attached.
                        if (getView() != null) {
                            getView().getMemberFileFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
