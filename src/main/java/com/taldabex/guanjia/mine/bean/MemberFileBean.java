/*
 * Holds one member's record as a mutable data object: identity and contact strings, a list of
 * rooms, a product info object, finished and undone task lists, paging numbers and a breakdown of
 * task counts. Every field is private and has a plain getter and setter. No method reads or
 * changes any other field. Lists and nested objects are stored and handed back by reference, so
 * changing a returned list changes this bean's state. Fields never set keep Java defaults: null
 * for references and 0 for ints.
 */
package com.taldabex.guanjia.mine.bean;

import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.homepage.bean.TenementProductInfoBean;
import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

/**
 * 业主档案
 */
public class MemberFileBean extends BaseBean {

    private List<RegionRoomVoBean> regionRoomVoList;
    private TenementProductInfoBean tenementProductInfo;
    /**
     * Stored apart from finishTaskList: nothing here sets it from finishTaskList.size(), so the
     * two can disagree. For example, a count of 12 can sit next to a list holding only one page of
     * pageSize items.
     */
    private int finishTaskListCount;
    private List<TaskBean> finishTaskList;
    private List<TaskBean> unDoTaskList;
    /**
     * pageNo and pageSize are kept exactly as given; no method checks them or uses them to cut the
     * task lists.
     */
    private int pageNo;
    private String rongCloudId;
    private int pageSize;
    /**
     * Holds the good, medium and poor tallies; null until set, so callers must check it before
     * reading the tallies.
     */
    private MemberTaskCountBean memberTaskCount;
    /**
     * Raw int that no method here interprets; reads 0 when never set.
     */
    private int birthdayFlag;
    private String personAvatar;
    private String memberRemark;
    private String memberId;
    private String personMobile;
    private String personName;
    private int personGender;

    public List<RegionRoomVoBean> getRegionRoomVoList() {
        return regionRoomVoList;
    }

    /**
     * Keeps the caller's list reference without copying; later edits to that list show up through
     * getRegionRoomVoList.
     */
    public void setRegionRoomVoList(List<RegionRoomVoBean> regionRoomVoList) {
        this.regionRoomVoList = regionRoomVoList;
    }

    public TenementProductInfoBean getTenementProductInfo() {
        return tenementProductInfo;
    }

    public void setTenementProductInfo(TenementProductInfoBean tenementProductInfo) {
        this.tenementProductInfo = tenementProductInfo;
    }

    public int getFinishTaskListCount() {
        return finishTaskListCount;
    }

    public void setFinishTaskListCount(int finishTaskListCount) {
        this.finishTaskListCount = finishTaskListCount;
    }

    public List<TaskBean> getFinishTaskList() {
        return finishTaskList;
    }

    public void setFinishTaskList(List<TaskBean> finishTaskList) {
        this.finishTaskList = finishTaskList;
    }

    public List<TaskBean> getUnDoTaskList() {
        return unDoTaskList;
    }

    public void setUnDoTaskList(List<TaskBean> unDoTaskList) {
        this.unDoTaskList = unDoTaskList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getRongCloudId() {
        return rongCloudId;
    }

    public void setRongCloudId(String rongCloudId) {
        this.rongCloudId = rongCloudId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public MemberTaskCountBean getMemberTaskCount() {
        return memberTaskCount;
    }

    public void setMemberTaskCount(MemberTaskCountBean memberTaskCount) {
        this.memberTaskCount = memberTaskCount;
    }

    public int getBirthdayFlag() {
        return birthdayFlag;
    }

    public void setBirthdayFlag(int birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }

    public String getPersonAvatar() {
        return personAvatar;
    }

    public void setPersonAvatar(String personAvatar) {
        this.personAvatar = personAvatar;
    }

    public String getMemberRemark() {
        return memberRemark;
    }

    public void setMemberRemark(String memberRemark) {
        this.memberRemark = memberRemark;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPersonMobile() {
        return personMobile;
    }

    public void setPersonMobile(String personMobile) {
        this.personMobile = personMobile;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public int getPersonGender() {
        return personGender;
    }

    public void setPersonGender(int personGender) {
        this.personGender = personGender;
    }
}
