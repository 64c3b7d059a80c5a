/*
 * Looks up stewards for a region and name, and saves a room assignment for a given account.
 * loadStaffPage sends regionId and name as form fields. saveManagerRooms packs region, building,
 * unit, room ids and the account id into one JSON string under the body parameter. Both requests
 * show a loading dialog on start and hide it on completion, then hand the view either success or
 * the ApiException.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.SelectStewardResp;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.taldabex.paylevyfee.support.RequestParamsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取业主管家列表接口
 *
 */
public class StaffPageListPresenter extends com.taldabex.guanjia.presenter.contract.StaffPagePresenter {
    @Override
    public void loadStaffPage(String regionId, String name) {
        // name is sent as given, with no trimming or null check.
        EasyHttp.post(ApiUrls.STAFF_PAGE_LIST)
                .params("regionId", regionId)
                .params("name", name)

                .execute(new SimpleCallBack<SelectStewardResp>() {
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
                    public void onSuccess(SelectStewardResp saveMineBean) {
                        if (getView() != null) {
                            getView().getStaffPageListSuccess(saveMineBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The exception is passed on unchanged, and this error path makes no
                        // hideLoadDialog call of its own.
                        if (getView() != null) {
                            getView().getStaffPageListFailure(e);
                        }
                    }
                });
    }

    @Override
    public void saveManagerRooms(String regionId, String buildingId, String unit, List<String> roomIds, String accountId) {
        // The map has the same keys as saveAccountRooms in RoomInfoListPresenter, except that
        // accountId comes from the caller rather than from UserInfoUtils.
        Map<String, Object> params = new HashMap<>();
        params.put("regionId", regionId);
        params.put("buildingId", buildingId);
        params.put("unit", unit);
        // roomIds goes into the map as the List itself, under the key roomIdList.
        params.put("roomIdList", roomIds);
        params.put("accountId", accountId);
        // Posts to the manager endpoint for saving rooms, and the whole map travels as one JSON
        // string in the body parameter.
        EasyHttp.post(ApiUrls.SAVE_ACCOUNT_ROOM_LIST_FOR_MANAGER)
                .params("body", RequestParamsBuilder.buildRequestJson(params))
                .execute(new SimpleCallBack<SelectStewardResp>() {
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
                    public void onSuccess(SelectStewardResp bean) {
                        // The SelectStewardResp reply is ignored, and success is signalled to the
                        // view with no data.
                        if (getView() != null) {
                            getView().saveAccountRoomListForManagerSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().saveAccountRoomListForManagerFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
