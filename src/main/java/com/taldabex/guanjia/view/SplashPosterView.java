/*
 * Splash screen callbacks for permission results, navigation to login or the main screen, and
 * showing a poster by its path or noting that there is none.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.login.bean.PermissionBean;

public interface SplashPosterView extends MvpView {
    void updatePermission(PermissionBean permissionBean);

    void failUpdatePermission();

    void on2Login();

    void on2MainActivity();

    void showPoster(String posterPath);

    void noPoster();
}
