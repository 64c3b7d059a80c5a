/*
 * Role authority screen callbacks: an error message, or the RoleAuthority list to refresh the
 * adapter with.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.RoleAuthorityBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface RoleAuthorityView extends MvpView {

    void onError(String msg);

    void notifyAdapter(List<RoleAuthorityBean.RoleAuthority> data);

}
