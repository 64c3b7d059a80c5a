/*
 * Fetches the rooms of a building unit for a room picker and sends a chosen room list back for the
 * logged-in account. Each method builds an EasyHttp POST and hands the outcome to the view through
 * a SimpleCallBack. When getView() returns null, the result is dropped. loadSelectRooms sends
 * plain form fields. saveSelectRooms packs its fields into one JSON string under the single "body"
 * parameter.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.SelectRoomResp;
import com.taldabex.guanjia.presenter.contract.RoomSelectPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.paylevyfee.support.RequestParamsBuilder;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRoomPresenter extends RoomSelectPresenter {

    @Override
    protected void onViewDetached() {

    }

    /**
     * The int type is sent as text, so 2 becomes "2". On success the whole SelectRoomResp reaches
     * the view unchanged; on failure the raw ApiException does.
     */
    @Override
    public void loadSelectRooms(String id,String unit,int type) {
        EasyHttp.post(ApiUrls.ROOM_INFO_LIST)
                .params("buildingId",id)
                .params("unit",unit)
                .params("type",String.valueOf(type))
                .execute(new SimpleCallBack<SelectRoomResp>() {

                    @Override
                    public void onSuccess(SelectRoomResp result) {
                        if(null != getView()){
                            getView().getRoomInfoListSuccess(result);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().getRoomInfoListFailure(e);
                        }
                    }
                });
    }

    @Override
    public void saveSelectRooms(String buildingId, String unit, List<String> list) {
        // The building id is sent under the key regionId, not buildingId. accountId is read from
        // UserInfoUtils at call time, so it belongs to whoever is logged in when the save runs.
        Map<String, Object> params = new HashMap<>();
        params.put("regionId",buildingId);
        params.put("unit",unit);
        params.put("roomIdList",list);
        params.put("accountId",UserInfoUtils.getInstance().getId());
        EasyHttp.post(ApiUrls.DELETE_ACCOUNT_ROOM_LIST)
                .params("body", RequestParamsBuilder.buildRequestJson(params))
                .execute(new SimpleCallBack<SelectRoomResp>() {

                    // The decoded SelectRoomResp is not read. Success and failure go to the view's
                    // deleteAccountRoomList callbacks.
                    @Override
                    public void onSuccess(SelectRoomResp result) {
                        if(null != getView()){
                            getView().deleteAccountRoomListSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().deleteAccountRoomListFailure(e);
                        }
                    }
                });
    }
}
