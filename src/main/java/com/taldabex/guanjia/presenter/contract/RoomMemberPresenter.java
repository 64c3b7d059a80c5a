/*
 * Abstract presenter for RoomMemberTaskView that loads room member tasks per project and building,
 * one page at a time.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class RoomMemberPresenter extends BasePresenter<RoomMemberTaskView> {

    public abstract void loadRoomMemberTasks(String projectId, String buildingId, int page);

}
