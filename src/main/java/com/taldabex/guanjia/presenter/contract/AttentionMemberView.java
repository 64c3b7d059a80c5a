/*
 * Callbacks a screen implements to receive the attention member list, either as a
 * MemberInfoListResponse or as an error message string.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface AttentionMemberView extends MvpView {

    void getAttentionMemberInfoListSuccess(MemberInfoListResponse response);

    void getAttentionMemberInfoListFailure(String errMsg);

}
