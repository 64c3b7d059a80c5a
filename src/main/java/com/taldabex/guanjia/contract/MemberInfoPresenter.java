/*
 * Presenter contract that loads one member's details by user id.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MemberInfoPresenter extends BasePresenter<MemberInfoView> {
    public abstract void loadMemberInfo(String userId);
}
