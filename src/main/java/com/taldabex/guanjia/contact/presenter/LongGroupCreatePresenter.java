/*
 * Sends a group name to GROUPS_BY_NAME with a longer connect timeout and reports the returned
 * group list, or a failure, to a GroupCreateView. Its request and callbacks mirror
 * GroupCreatePresenter apart from the timeout and the view type.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.GroupCreateView;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.CallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 获取群组list（60秒连接超时）
 */
public class LongGroupCreatePresenter extends BasePresenter<GroupCreateView> {

    @Override
    protected void onViewDetached() {

    }

    public void createGroupWithTimeout(String members, String groupName) {
        EasyHttp.post(ApiUrls.GROUPS_BY_NAME)
                .params("groupName", groupName)
                .connectTimeout(60 * 1000)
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
                        // A null group list in a non-null response is passed to notifyAdapter
                        // unchanged.
                        if (allGroupResponseBean != null && getView() != null)
                            getView().notifyAdapter(allGroupResponseBean.getGroupInfoList());
                    }
                });

    }
}
