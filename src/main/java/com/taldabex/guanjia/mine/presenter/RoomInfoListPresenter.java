/*
 * Handles rooms for a building unit. loadRoomInfo fetches the rooms of one building unit for a
 * type and shows a loading dialog. saveAccountRooms stores a chosen set of room ids for the
 * account id held by UserInfoUtils. The load sends plain form fields, while the save packs all its
 * fields into one JSON string under a single body parameter. Both pass the outcome or the
 * ApiException to the attached view.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.SelectRoomResp;
import com.taldabex.guanjia.presenter.contract.SaveRoomPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.paylevyfee.support.RequestParamsBuilder;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取房间信息列表接口
 *
 */
public class RoomInfoListPresenter extends SaveRoomPresenter {
    @Override
    public void loadRoomInfo(String buildingId, String unit, int type) {
        // buildingId, unit and type are the only fields sent. type goes as its decimal text, so 1
        // becomes "1".
        EasyHttp.post(ApiUrls.ROOM_INFO_LIST)
                .params("buildingId", buildingId)
                .params("unit", unit)
                .params("type", String.valueOf(type))
                .execute(new SimpleCallBack<SelectRoomResp>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (getView() != null) {
                            getView().showLoadDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onSuccess(SelectRoomResp bean) {
                        if (getView() != null) {
                            getView().getRoomInfoListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The dialog is closed on error as well, before the failure handler runs.
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            getView().getRoomInfoListFailure(e);
                        }
                    }
                });
    }

    @Override
    public void saveAccountRooms(String regionId, String buildingId, String unit, List<String> roomIdList) {
        // The map collects five entries. roomIdList is put in as the List itself, not joined into
        // a string.
        Map<String, Object> params = new HashMap<>();
        params.put("regionId", regionId);
        params.put("buildingId", buildingId);
        params.put("unit", unit);
        params.put("roomIdList", roomIdList);
        // accountId is read from UserInfoUtils at call time, unlike saveManagerRooms in
        // StaffPageListPresenter, which takes it as an argument.
        params.put("accountId", UserInfoUtils.getInstance().getId());
        EasyHttp.post(ApiUrls.SAVE_ACCOUNT_ROOM_LIST)
                .params("body", RequestParamsBuilder.buildRequestJson(params))
                .execute(new SimpleCallBack<SelectRoomResp>() {
                    @Override
                    public void onSuccess(SelectRoomResp bean) {
                        // The reply body is not read. Any success only tells the view that the
                        // save went through, and no loading dialog is shown for this request.
                        if (getView() != null) {
                            getView().saveAccountRoomListSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().saveAccountRoomListFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
