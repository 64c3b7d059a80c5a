/*
 * Renames a group by posting its id, the new name and the current user's id. It then passes the
 * response's toast, or the error message, to the attached GroupNameView.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.contract.GroupNamePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

public class GroupNamePresenterImpl extends GroupNamePresenter{
    @Override
    public void modifyGroupName( String groupId,String groupName) {
        EasyHttp.post(ApiUrls.MODIFY_GROUP_NAME).params("groupId",groupId).params("groupName",groupName).params("userId", UserInfoUtils.getInstance().getId()).execute(new SimpleCallBack<ToastResponse>() {

            @Override
            public void onError(ApiException e) {
                if(getView()!=null){
                    getView().modifyGroupNameFailure(e.getMessage());
                }
            }

            @Override
            public void onSuccess(ToastResponse toastResponse) {
                // A null response reaches neither view callback, so the view is left waiting with
                // no result.
                if(getView()!=null&&toastResponse!=null){
                    getView().modifyGroupNameSuccess(toastResponse.getToast());
                }
            }
        });
    }

    @Override
    protected void onViewDetached() {

    }
}
