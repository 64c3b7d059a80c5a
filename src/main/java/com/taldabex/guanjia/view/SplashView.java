/*
 * Splash screen callbacks for permission results and for navigation to either login or the main
 * screen.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.login.bean.PermissionBean;

public interface SplashView extends MvpView {
    void updatePermission(PermissionBean permissionBean);

    void failUpdatePermission();

    void on2Login();

    void on2MainActivity();
}
