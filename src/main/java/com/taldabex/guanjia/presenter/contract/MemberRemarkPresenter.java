/*
 * Abstract presenter that edits a member's remark by account id and reports the result through
 * RemarkEditView.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MemberRemarkPresenter extends BasePresenter<RemarkEditView> {

    public abstract void modifyMemberRemark(String accountID, String remark);

}
