/*
 * Loads the reported tasks listed for one room archive, one page at a time. loadRoomFinishTasks
 * POSTs both room ids with the page number. It forwards the HouseArchivesReportedBean or the
 * ApiException to the view when getView() is non-null.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.HouseArchivesReportedBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 描述：房屋档案已报事列表
 */

public class RoomFinishTaskPresenter extends com.taldabex.guanjia.presenter.contract.RoomFinishTaskPresenter{
    @Override
    public void loadRoomFinishTasks(String skylineRoomId, String bossRoomId, int pageno) {
        // The page number becomes text by concatenation, so 2 is sent as "2". Each page is
        // requested with a fixed size of "20".
        EasyHttp.post(ApiUrls.ROOM_FINISH_TASK_LIST)
                .params("skylineRoomId", skylineRoomId)
                .params("bossRoomId", bossRoomId)
                .params("pageNo", pageno + "")
                .params("pageSize", "20")
                .execute(new SimpleCallBack<HouseArchivesReportedBean>() {

                    @Override
                    public void onSuccess(HouseArchivesReportedBean houseArchivesReportedBean) {
                        if (getView() != null) {
                            getView().getRoomInfoFinishTaskListSuccess(houseArchivesReportedBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getRoomInfoFinishTaskListFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
