/*
 * Issues four independent POST requests, each with its own endpoint and parameters, and routes
 * every parsed reply to a matching success or failure method on the view. No state is shared
 * between the calls and none depends on another having run, so they can be fired in any order; the
 * only outside input is the logged-in account id read from UserInfoUtils. In every method the view
 * is fetched again when the reply arrives, and a failure with an empty message is dropped without
 * telling the view.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.mine.bean.RegionListResponse;
import com.taldabex.guanjia.mine.bean.RoomInfoListResponse;
import com.taldabex.guanjia.presenter.contract.BindingPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

public class BuildingModel extends BindingPresenter {
    /**
     * Fetches one page of the room info list for a building; the bulidingId argument is sent
     * unchanged as buildingId.
     */
    @Override
    public void loadMemberList(String bulidingId, int pageNo) {
        EasyHttp.post(ApiUrls.ROOM_INFO_LIST_URL)
                .params("buildingId", bulidingId)
                .params("pageNo", pageNo + "")
                .params("pageSize", "15")
                .execute(new SimpleCallBack<RoomInfoListResponse>() {
                    @Override
                    public void onSuccess(RoomInfoListResponse t) {
                        if (getView() != null) {
                            getView().getRoomInfoListSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null && !TextUtils.isEmpty(e.getMessage()))
                            getView().getRoomInfoListFailure(e.getMessage());
                    }
                });
    }

    /**
     * Loads the buildings bound to the current account and passes only the inner building list,
     * not the whole response, to the view.
     */
    @Override
    public void loadProjects() {
        EasyHttp.post(ApiUrls.BIND_BUILDING_INFO_LIST_URL)
                .params("accountId", UserInfoUtils.getInstance().getId())
                .execute(new SimpleCallBack<BuildingInfoListResponse>() {
                    @Override
                    public void onSuccess(BuildingInfoListResponse response) {
                        if (getView() != null) {
                            getView().getBindBuildingInfoListSuccess(response.getBuildingInfoList());
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        if (getView() != null && !TextUtils.isEmpty(error.getMessage())) {
                            getView().getBindBuildingInfoListFailure(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts to the project list endpoint without parameters and reports response.getProjectList()
     * through the region-list callbacks of the view.
     */
    @Override
    public void reloadAll() {
        EasyHttp.post(ApiUrls.PROJECT_LIST_URL)
                .execute(new SimpleCallBack<RegionListResponse>() {
                    @Override
                    public void onSuccess(RegionListResponse response) {
                        if (getView() != null) {
                            getView().getRegionListDataSuccess(response.getProjectList());
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        if (getView() != null && !TextUtils.isEmpty(error.getMessage())) {
                            getView().getRegionListDataFailure(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends bossRoomId to the member info list endpoint and gives the full MemberInfoListResponse
     * to the view.
     */
    @Override
    public void loadBoundBuildings(String bossRoomId) {
        EasyHttp.post(ApiUrls.MEMBER_INFO_LIST_URL)
                .params("bossRoomId", bossRoomId)
                .execute(new SimpleCallBack<MemberInfoListResponse>() {
                    @Override
                    public void onSuccess(MemberInfoListResponse response) {
                        if (getView() != null) {
                            getView().getMemberInfoListSuccess(response);
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        if (getView() != null && !TextUtils.isEmpty(error.getMessage())) {
                            getView().getMemberInfoListFailure(error.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
