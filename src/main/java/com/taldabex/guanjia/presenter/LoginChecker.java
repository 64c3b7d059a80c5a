/*
 * Picks one of two view callbacks from the login flag; when the user is logged in, loadNetList is
 * called before onCheckLoginOk, so the list request starts first.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.activity.NetListLoginView;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * 检查登录状态：已登录先同步网络列表（开门权限），再回调 onCheckLoginOk；未登录回调 onNotLogin。
 */
public class LoginChecker {

    private NetListLoginView view;

    public LoginChecker(NetListLoginView view) {
        this.view = view;
    }

    public void checkLogin() {
        if (UserInfoUtils.getInstance().isLogin()) {
            view.loadNetList();
            view.onCheckLoginOk();
        } else {
            view.onNotLogin();
        }
    }
}
