/*
 * Posts two group requests for a GroupMemberView. Loading members sends the group id with the
 * current user's id; quitting sends only the group id. Each reply is forwarded only while a view
 * is attached.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.contract.GroupMemberPresenter;
import com.taldabex.guanjia.message.response.GroupMemberResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

public class GroupMemberPresenterImpl extends GroupMemberPresenter{
    @Override
    public void loadGroupMembers(String groupId) {
        EasyHttp.post(ApiUrls.GROUP_MEMBER_LIST).params("groupId",groupId).params("userId", UserInfoUtils.getInstance().getId()).execute(new SimpleCallBack<GroupMemberResponse>() {

            @Override
            public void onError(ApiException e) {
                if(getView()!=null){
                    getView().obtainGroupMemberFailure(e.getMessage());
                }
            }

            @Override
            public void onSuccess(GroupMemberResponse groupMemberResponse) {
                // A null response is dropped, so the view hears neither success nor failure.
                if(getView()!=null&&groupMemberResponse!=null){
                    getView().obtainGroupMembersSuccess(groupMemberResponse);
                }
            }
        });
    }

    @Override
    public void quitGroup(String groupId) {
        EasyHttp.post(ApiUrls.QUIT_GROUP).params("groupId",groupId).execute(new SimpleCallBack<ToastResponse>() {

            @Override
            public void onError(ApiException e) {
                if(getView()!=null){
                    getView().quitGroupFailure(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ToastResponse toastResponse) {
                if(getView()!=null&&toastResponse!=null){
                    // Only the toast text from the response is passed on to the view.
                    getView().quitGroupSuccess(toastResponse.getToast());
                }
            }
        });
    }


    /**
     * No cleanup on detach; pending callbacks check getView() before using it.
     */
    @Override
    protected void onViewDetached() {

    }
}
