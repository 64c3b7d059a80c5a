/*
 * Remark change callbacks carrying the ProprietorModifyRemarkResponse or an error message, plus
 * loading dialog hooks; the same methods as RemarkEditView.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.ProprietorModifyRemarkResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface ProprietorRemarkView extends MvpView {

    void modifyRemarkSuccess(ProprietorModifyRemarkResponse response);

    void modifyRemarkFailure(String errMsg);

    void showLoadDialog();

    void hideLoadDialog();

}
