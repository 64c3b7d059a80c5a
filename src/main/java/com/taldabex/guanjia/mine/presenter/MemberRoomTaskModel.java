/*
 * Loads a page of room tasks for a member by posting the caller's roomId, memberId and page number
 * with a fixed page size, and reports the RoomMemberBindResponse or the error text to the view.
 * The view is looked up again inside each callback, since the reply comes after
 * loadRoomMemberTasks returns.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.presenter.contract.RoomMemberPresenter;
import com.taldabex.guanjia.mine.bean.RoomMemberBindResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class MemberRoomTaskModel extends RoomMemberPresenter {

    @Override
    public void loadRoomMemberTasks(String roomId, String memberId, int pageNo) {
        EasyHttp.post(ApiUrls.MEMBER_ROOM_TASK_LIST_URL)
                .params("mobile", roomId)
                .params("memberId", memberId)
                .params("pageNo", pageNo + "")
                .params("pageSize", "20")
                .execute(new SimpleCallBack<RoomMemberBindResponse>() {
                    @Override
                    public void onSuccess(RoomMemberBindResponse t) {
                        if (getView() != null) {
                            getView().getMemberRoomTaskListSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors with no message are dropped, so the view gets neither callback
                        // for them.
                        if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                            getView().getMemberRoomTaskListFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
