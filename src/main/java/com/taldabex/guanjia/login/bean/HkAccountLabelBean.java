/*
 * Data holder for a user's birthday, gender, avatar URL and account tag, built on BaseBean;
 * LoginJumpUtil fills only the tag before opening the gender choice screen.
 */
package com.taldabex.guanjia.login.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class HkAccountLabelBean extends BaseBean {

    /**
     * 生日
     */
    private String birthDay;

    /**
     * 性别
     */
    private int gender;

    /**
     * 头像
     */
    private String headPortraitUrl;

    /**
     * 账号标签
     */
    private int hkAccountTag  ;


    public String getBirthDay() {
        return birthDay;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getHkAccountTag() {
        return hkAccountTag;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    /**
     * Plain setter with no range check; jumpToLoginStep sets 7 here for the gender choice path.
     */
    public void setHkAccountTag(int hkAccountTag) {
        this.hkAccountTag = hkAccountTag;
    }
}
