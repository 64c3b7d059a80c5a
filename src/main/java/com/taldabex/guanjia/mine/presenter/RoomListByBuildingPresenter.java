/*
 * Loads one page of rooms for a building with a loading dialog, and hands the requested page
 * number back to the view together with the reply.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.RoomInfoListResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 根据buildingId获取room列表
 * 
 *
 */
public class RoomListByBuildingPresenter extends com.taldabex.guanjia.presenter.contract.RoomListPresenter {
	/**
	 * pageNo is final so the callback can capture it, and a request for page 2 reports page 2 to
	 * the view.
	 */
	@Override
	public void loadRooms(final int pageNo, int pageSize, String buildingId) {
		EasyHttp.post(ApiUrls.ROOM_LIST_BY_BUILDING_ID)
				.params("pageNo", String.valueOf(pageNo))
				.params("pageSize", String.valueOf(pageSize))
				.params("buildingId", buildingId)
				.execute(new SimpleCallBack<RoomInfoListResponse>() {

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
					public void onSuccess(RoomInfoListResponse bean) {
						if (getView() != null) {
							getView().getRoomListByBuildingIdSuccess(bean, pageNo);
						}
					}

					@Override
					public void onError(ApiException e) {
						if (getView() != null) {
							// The dialog is closed on the error path as well, before the exception
							// is reported.
							getView().hideLoadDialog();
							getView().getRoomListByBuildingIdFailure(e);
						}
					}
				});
	}


	@Override
	protected void onViewDetached() {

	}
}
