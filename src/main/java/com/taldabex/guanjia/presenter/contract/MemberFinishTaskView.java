/*
 * Receives pages of finished tasks as a ProprietorReportedFinishResponse, or a failure as a
 * message string instead of an exception.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.ProprietorReportedFinishResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface MemberFinishTaskView extends MvpView{

    void getMemberFinishTaskListSuccess(ProprietorReportedFinishResponse response);

    void getMemberFinishTaskListFailure(String errorMsg);

}
