/*
 * Abstract presenter for MemberFileView that loads a member's file within a project, with no room
 * given.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MemberFilePresenter extends BasePresenter<MemberFileView> {

    public abstract void loadMemberFile(String memberId, String projectId);

}
