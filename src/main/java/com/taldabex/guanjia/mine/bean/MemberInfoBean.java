/*
 * Carries the data for one list item: member and person fields plus two view flags, showEmpty for
 * a placeholder item and showDividerSpace for a small gap. The no-arg constructor leaves every
 * field at its default. The boolean constructor sets only showEmpty. hasBindRelation is the one
 * derived value, computed from memberBindStatus. Every other member is a plain accessor.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * item 数据bean
 */
public class MemberInfoBean extends BaseBean {

    private int attentionStatus;
    private int birthdayFlag;
    /**
     * Raw binding code; hasBindRelation turns it into a yes or no.
     */
    private int memberBindStatus;
    private String memberId;
    private String memberRoomDesc;

    private String personAvatar;
    private int personGender;
    private String personId;
    private String personMobile;
    private String personName;
    private int personRole;
    private String taldabexUserId;
    //是否是空 item
    private boolean showEmpty;
    /**
     * 是否显示小间隔
     * */
    private boolean showDividerSpace;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public int getBirthdayFlag() {
        return birthdayFlag;
    }

    public int getMemberBindStatus() {
        return memberBindStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberRoomDesc() {
        return memberRoomDesc;
    }

    public String getPersonAvatar() {
        return personAvatar;
    }

    public int getPersonGender() {
        return personGender;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonMobile() {
        return personMobile;
    }

    public String getPersonName() {
        return personName;
    }

    public int getPersonRole() {
        return personRole;
    }

    public String getTaldabexUserId() {
        return taldabexUserId;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public MemberInfoBean() {

    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setBirthdayFlag(int birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }

    public void setMemberBindStatus(int memberBindStatus) {
        this.memberBindStatus = memberBindStatus;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    public void setMemberRoomDesc(String memberRoomDesc) {
        this.memberRoomDesc = memberRoomDesc;
    }

    public void setPersonAvatar(String personAvatar) {
        this.personAvatar = personAvatar;
    }

    public void setPersonGender(int personGender) {
        this.personGender = personGender;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonMobile(String personMobile) {
        this.personMobile = personMobile;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonRole(int personRole) {
        this.personRole = personRole;
    }

    public void setTaldabexUserId(String taldabexUserId) {
        this.taldabexUserId = taldabexUserId;
    }

    /**
     * 是否是空的 item
     *
     * @param showEmpty
     */
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public boolean isShowDividerSpace() {
        return showDividerSpace;
    }

    public void setShowDividerSpace(boolean showDividerSpace) {
        this.showDividerSpace = showDividerSpace;
    }

    /**
     * Sets only showEmpty. showDividerSpace stays false and every data field stays null or 0, so
     * new MemberInfoBean(true) gives a placeholder whose getters return no person data.
     */
    public MemberInfoBean(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * 绑定状态为 1 时表示已绑定
     * @return
     */
    public boolean hasBindRelation() {
        // Exact match on 1: a status of 1 gives true, while the default 0 or any other value such
        // as 2 gives false.
        return  memberBindStatus == 1;
    }
}
