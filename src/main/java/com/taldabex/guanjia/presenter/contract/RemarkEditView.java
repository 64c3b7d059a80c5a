/*
 * View used by MemberRemarkPresenter: the remark change result arrives as a
 * ProprietorModifyRemarkResponse or an error message, and there are loading dialog hooks.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.ProprietorModifyRemarkResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface RemarkEditView extends MvpView {

    void modifyRemarkSuccess(ProprietorModifyRemarkResponse response);

    void modifyRemarkFailure(String errMsg);

    void showLoadDialog();

    void hideLoadDialog();

}
