/*
 * Maps a user's profile state to a numbered post-login step and opens the matching screen;
 * getUserInitStatus produces the key and jumpToLoginStep consumes it, so the two switch tables
 * must stay in step.
 */
package com.taldabex.guanjia.login.utils;

import android.content.Context;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.selvevio.bean.guanjia.UserInfoBean;

public class LoginJumpUtil {

    /**
     * 获取登录相关跳转的Key
     */
    public static int getUserInitStatus(UserInfoBean userInfoBean) {
        // 0 is also the result for a null user or any input status other than 0 or 1.
        int loginKey = 0;//默认进首页
        if (userInfoBean != null) {
            switch (userInfoBean.getInfoInputStatus()) {
                case 0:
                    // With input status 0, perspective tag 2 gives key 2 (gender choice) and any
                    // other tag gives key 1 (role choice).
                    if (userInfoBean.getPerspectiveTag() == 2) {//进入到性别选择
                        loginKey = 2;
                    }else{
                        loginKey = 1;//进入到角色选择
                    }
                    break;
                case 1:
                    loginKey = 3;//进入主界面
                    break;
                default:
                    loginKey = 0;
                    break;
            }
        }
        return loginKey;
    }


    /**
     * 登录相关跳转
     */
    public static void jumpToLoginStep(Context mContext, int key) {
        switch (key) {
            case 1://选择身份
                ActivityNavigator.startRoleChoose(mContext);
                break;
            case 2://选择性别
                HkAccountLabelBean hkAccountLabelBean = new HkAccountLabelBean();
                // The gender screen receives a bean preset with account tag 7, as no role was
                // chosen on this path.
                hkAccountLabelBean.setHkAccountTag(7);
                ActivityNavigator.startSexChoose(mContext, hkAccountLabelBean);
                break;
            case 3://直接跳转主界面
                ActivityNavigator.startMain(mContext, GjMainActivity.TAB_WORKBENCH);
                break;
            default:
                // Key 0 and unknown keys use the singleton startMain without a tab argument,
                // unlike key 3, which opens the workbench tab.
                ActivityNavigator.getInstance().startMain(mContext);
                break;
        }
    }
}
