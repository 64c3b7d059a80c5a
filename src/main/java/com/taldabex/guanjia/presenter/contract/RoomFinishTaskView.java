/*
 * Receives a room's finished tasks as a HouseArchivesReportedBean, or the ApiException from the
 * failed request.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.HouseArchivesReportedBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface RoomFinishTaskView extends MvpView {

    void getRoomInfoFinishTaskListSuccess(HouseArchivesReportedBean bean);

    void getRoomInfoFinishTaskListFailure(ApiException e);

}
