/*
 * Holds the data shown in the header of the "mine" page. It has many counters (persons, focused
 * persons and rooms, birthdays, dispatched and undispatched, buildings), a nullable earnings
 * total, lists of projects and persons, the member's user info, an earnings jump URL and a
 * moneyStatus code. hasPartnerTag is the only derived value: it compares moneyStatus with
 * STATUS_HAS_MAKE_MONEY_PERMISSION. Every other member is a plain accessor. Lists and the member
 * object are stored and returned by reference.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.bean.guanjia.UserInfoBean;

import java.util.List;

/**
 * 我的服务首页 header 数据结构
 */
public class MineFragDataBean {

    /**
     * 具有分销权限（partner 标识）时 moneyStatus 的值
     */
    public static final int STATUS_HAS_MAKE_MONEY_PERMISSION = 1;

    private String message;

    /**
     * focusPersonCount and focusRoomCount are separate from focusDesc. Nothing here builds
     * focusDesc from them, so setting a count leaves the description unchanged.
     */
    private int focusPersonCount;

    /**
     * A boxed Integer, so unlike the int counters it can be null when unset. Unboxing a null value
     * to int throws NullPointerException.
     */
    private Integer accumulateEarnings;

    private List<MineProjectInfoBean> projectInfoExtList;

    private int birthdayNum;

    private int allPersonCount;

    private List<ProprietorInfoBean> personInfoList;

    /**
     * dispatchCount and unDispatchCount are stored independently; no method adds them or checks
     * them against allPersonCount.
     */
    private int dispatchCount;

    private String toast;

    private int focusRoomCount;

    private int unDispatchCount;

    private int manageBuildingCount;
    private UserInfoBean member;

    private String earningsJumpUrl;

    /**
     * Compared with STATUS_HAS_MAKE_MONEY_PERMISSION by hasPartnerTag; the default 0 reads as no
     * permission.
     */
    private int moneyStatus;

    /**
     * 关注的业主数和房间数的描述
     */
    private String focusDesc;

    public Integer getAccumulateEarnings() {
        return accumulateEarnings;
    }

    public int getAllPersonCount() {
        return allPersonCount;
    }

    public int getBirthdayNum() {
        return birthdayNum;
    }

    public int getDispatchCount() {
        return dispatchCount;
    }

    public int getFocusRoomCount() {
        return focusRoomCount;
    }

    public int getFocusPersonCount() {
        return focusPersonCount;
    }

    public String getFocusDesc() {
        return focusDesc;
    }

    public int getUnDispatchCount() {
        return unDispatchCount;
    }

    public int getManageBuildingCount() {
        return manageBuildingCount;
    }

    public UserInfoBean getMember() {
        return member;
    }

    public String getMessage() {
        return message;
    }

    public List<ProprietorInfoBean> getPersonInfoList() {
        return personInfoList;
    }

    public List<MineProjectInfoBean> getProjectInfoExtList() {
        return projectInfoExtList;
    }

    public String getToast() {
        return toast;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public void setAccumulateEarnings(Integer accumulateEarnings) {
        this.accumulateEarnings = accumulateEarnings;
    }

    public void setAllPersonCount(int allPersonCount) {
        this.allPersonCount = allPersonCount;
    }

    public void setBirthdayNum(int birthdayNum) {
        this.birthdayNum = birthdayNum;
    }

    public void setDispatchCount(int dispatchCount) {
        this.dispatchCount = dispatchCount;
    }

    public void setFocusDesc(String focusDesc) {
        this.focusDesc = focusDesc;
    }

    public void setFocusRoomCount(int focusRoomCount) {
        this.focusRoomCount = focusRoomCount;
    }

    public void setFocusPersonCount(int focusPersonCount) {
        this.focusPersonCount = focusPersonCount;
    }

    public void setUnDispatchCount(int unDispatchCount) {
        this.unDispatchCount = unDispatchCount;
    }

    public void setManageBuildingCount(int manageBuildingCount) {
        this.manageBuildingCount = manageBuildingCount;
    }

    public void setMember(UserInfoBean member) {
        this.member = member;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPersonInfoList(List<ProprietorInfoBean> personInfoList) {
        this.personInfoList = personInfoList;
    }

    public void setProjectInfoExtList(List<MineProjectInfoBean> projectInfoExtList) {
        this.projectInfoExtList = projectInfoExtList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    /**
     * Traced: moneyStatus 1 gives true, while 0 or 2 gives false.
     */
    public boolean hasPartnerTag() {
        return STATUS_HAS_MAKE_MONEY_PERMISSION == moneyStatus;
    }

    public void setEarningsJumpUrl(String earningsJumpUrl) {
        this.earningsJumpUrl = earningsJumpUrl;
    }

    /**
     * Returns the stored string unchanged, null if setEarningsJumpUrl was never called.
     */
    public String getEarningsJumpUrl() {
        return this.earningsJumpUrl;
    }
}
