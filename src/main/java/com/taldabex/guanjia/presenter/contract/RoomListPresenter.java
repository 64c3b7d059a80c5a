/*
 * Abstract presenter for RoomListView that loads a building's rooms; page size comes before page
 * index in the parameters.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class RoomListPresenter extends BasePresenter<RoomListView> {

    public abstract void loadRooms(int pageSize, int pageIndex, String buildingId);

}
