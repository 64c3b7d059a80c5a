/*
 * Receives room member tasks as a RoomMemberBindResponse, or a failure as a message string.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.RoomMemberBindResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface RoomMemberTaskView extends MvpView{

    void getMemberRoomTaskListSuccess(RoomMemberBindResponse response);

    void getMemberRoomTaskListFailure(String message);

}
