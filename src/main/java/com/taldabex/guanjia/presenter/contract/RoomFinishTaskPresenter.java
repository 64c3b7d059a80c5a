/*
 * Abstract presenter for RoomFinishTaskView that loads the finished tasks for a room in a project,
 * by page index.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class RoomFinishTaskPresenter extends BasePresenter<RoomFinishTaskView> {

    public abstract void loadRoomFinishTasks(String projectId, String roomId, int pageIndex);

}
