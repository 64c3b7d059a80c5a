/*
 * View for user settings. It shows and hides a load dialog, shows an error toast, and receives a
 * UserSettingBean through two separate update methods.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.mvp.MvpView;

public interface UserSettingView extends MvpView {
    void showErrorMessage(String toast);
    
    void updateUserSetting(UserSettingBean bean);
    
    void updateUserSettingResult(UserSettingBean bean);
    
    
    void showLoadDialog();
    
    void hideLoadDialog();
}
