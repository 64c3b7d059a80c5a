/*
 * Sends a group name to GROUPS_BY_NAME and passes the group list from the reply to a
 * GroupNotifyView, or calls its onError on failure. The start and completion hooks are left empty,
 * so this presenter shows no progress state.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.GroupNotifyView;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.CallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 获取群组list
 */
public class GroupCreatePresenter extends BasePresenter<GroupNotifyView> {

    @Override
    protected void onViewDetached() {

    }

    /**
     * groupName goes into the request without any check here.
     */
    public void createGroup(String groupName) {
        EasyHttp.post(ApiUrls.GROUPS_BY_NAME)
                .params("groupName", groupName)
                .execute(new CallBack<AllGroupResponseBean>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        if (null != getView())
                            getView().onError();
                    }

                    @Override
                    public void onSuccess(AllGroupResponseBean allGroupResponseBean) {
                        // A non-null response with a null group list still reaches notifyAdapter,
                        // as null.
                        if (allGroupResponseBean != null && getView() != null)
                            getView().notifyAdapter(allGroupResponseBean.getGroupInfoList());
                    }
                });
    }

}
