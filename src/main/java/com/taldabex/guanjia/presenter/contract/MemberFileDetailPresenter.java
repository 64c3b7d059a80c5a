/*
 * Abstract presenter for MemberFileDetailView that loads one member's file detail, scoped by
 * project and room.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MemberFileDetailPresenter extends BasePresenter<MemberFileDetailView> {

    public abstract void loadMemberFileDetail(String memberId, String projectId, String roomId);

}
