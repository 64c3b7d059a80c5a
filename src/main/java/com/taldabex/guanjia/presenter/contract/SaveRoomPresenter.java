/*
 * Abstract presenter for SaveRoomView: it loads rooms for a manager and building by page, and
 * saves chosen room ids with a keepFlag, a community id and an account id.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

import java.util.List;

public abstract class SaveRoomPresenter extends BasePresenter<SaveRoomView> {

    public abstract void loadRoomInfo(String managerId, String buildingId, int pageIndex);

    public abstract void saveAccountRooms(String keepFlag, String communityId,String accoutnId, List<String> selectedRoomIds);
}
