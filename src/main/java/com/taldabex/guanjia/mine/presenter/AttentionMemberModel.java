/*
 * Requests the list of followed members with a body-less POST and hands the parsed
 * MemberInfoListResponse to the attached view, or the error text on failure. The callbacks run
 * after loadAttentionMembers returns, so the view is looked up again inside each one and nothing
 * is delivered if getView() returns null by then.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.presenter.contract.AttentionMemberPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class AttentionMemberModel extends AttentionMemberPresenter {

    @Override
    public void loadAttentionMembers() {
        EasyHttp.post(ApiUrls.ATTENTION_MEMBER_INFO_LIST_URL)
                .execute(new SimpleCallBack<MemberInfoListResponse>() {
                    @Override
                    public void onSuccess(MemberInfoListResponse t) {
                        if (getView() != null) {
                            getView().getAttentionMemberInfoListSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failure whose message is null or empty reaches no view method at all,
                        // so the view hears nothing back for it.
                        if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                            getView().getAttentionMemberInfoListFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
