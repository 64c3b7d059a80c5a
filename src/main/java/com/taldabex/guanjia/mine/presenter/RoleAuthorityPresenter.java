/*
 * Fetches the role authorities of the logged-in user and hands them to a RoleAuthorityView for its
 * adapter. loadRoleAuthority uses the full CallBack interface, so onStart and onCompleted must be
 * implemented even though they do nothing here. No loading dialog is shown.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mine.bean.RoleAuthorityBean;
import com.taldabex.guanjia.presenter.contract.RoleAuthorityView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.CallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

public class RoleAuthorityPresenter extends BasePresenter<RoleAuthorityView> {


    public void loadRoleAuthority() {

        // The same user id from UserInfoUtils fills both curMemberId and thirdId.
        EasyHttp.post(ApiUrls.ROLE_AUTHORITY)
                .params("curMemberId", UserInfoUtils.getInstance().getId())
                .params("thirdId", UserInfoUtils.getInstance().getId())
                .execute(new CallBack<RoleAuthorityBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(RoleAuthorityBean roleAuthorityBean) {
                        // A null bean is skipped with no callback. Errors instead reach the view's
                        // onError with the message text.
                        if (roleAuthorityBean != null && getView() != null) {
                            getView().notifyAdapter(roleAuthorityBean.getRoleAuthorities());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
