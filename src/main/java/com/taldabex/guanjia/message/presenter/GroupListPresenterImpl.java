/*
 * Fetches every group of the requested type and hands the group info list to the view, or the
 * error message on failure.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class GroupListPresenterImpl extends com.taldabex.guanjia.contract.GroupListPresenter {
    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadGroupList(int type) {
        // The int type is sent as text through string concatenation, so 3 becomes "3".
        EasyHttp.post(ApiUrls.ALL_GROUP_LIST)
                .params("groupType", type+"")
                .execute(new SimpleCallBack<AllGroupResponseBean>() {
            @Override
            public void onSuccess(AllGroupResponseBean allGroupList) {
                // Success needs both a non-null response and a non-null group list. Otherwise no
                // callback reaches the view.
                if (allGroupList != null && allGroupList.getGroupInfoList() != null) {
                    if (getView() != null){
                        getView().getGroupListSuccess(allGroupList.getGroupInfoList());
                    }
                }

            }

            // onStart and onCompleted have empty bodies, so no loading state is shown for this
            // request.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().getGroupListFailure(e.getMessage());
                }
            }

        });




    }
}
