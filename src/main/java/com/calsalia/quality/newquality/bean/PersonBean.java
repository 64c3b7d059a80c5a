/*
 * Plain mutable holder for a person's account and profile fields, such as ids, login details,
 * audit and retirement dates, role names and ids, region and an organisation-names object. Each
 * field has one getter and one setter that store or return the value as given, with no checks,
 * copying or conversion. It does not implement Parcelable and has no other behaviour.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every value starts null or 0 and is filled
 * through the setters.
 */
public class PersonBean {

    private String id;
    private String loginId;
    private String password;
    private String name;
    private String organId;
    /**
     * Stored as an int; this class defines no meaning for its values, and an unset gender reads as
     * 0.
     */
    private int gender;
    private String idNo;
    private String pwdQuestion;
    private String pwdAnswer;
    /**
     * Defaults to 0 and is never changed by the class itself; only setFailedTimes alters it.
     */
    private int failedTimes;
    /**
     * Dates and times here are kept as Strings, so this class applies no format or time-zone
     * handling.
     */
    private String enableDate;
    private String enableStatus;
    private String loginDate;
    private String loginIp;
    private String createDate;
    private String createUser;
    private String modifyDate;
    private String modifyUser;
    private String email;
    private String phoneticize;
    private String letter;
    private String auditUser;
    private String auditFlag;
    private String auditTime;
    private String retireDate;
    private String roleNames;
    private String oaUserId;
    private String agentStatus;
    private String regionId;
    /**
     * Held as a String rather than a boolean, so its accessors are getIsAdmin and setIsAdmin and
     * any test of it compares text.
     */
    private String isAdmin;
    /**
     * Typed as the nested OrgNamesBean, which declares no fields, so an instance holds no values
     * of its own.
     */
    private OrgNamesBean orgNames;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getRoleIds.
     */
    private List<String> roleIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getPwdQuestion() {
        return pwdQuestion;
    }

    public void setPwdQuestion(String pwdQuestion) {
        this.pwdQuestion = pwdQuestion;
    }

    public String getPwdAnswer() {
        return pwdAnswer;
    }

    public void setPwdAnswer(String pwdAnswer) {
        this.pwdAnswer = pwdAnswer;
    }

    public int getFailedTimes() {
        return failedTimes;
    }

    public void setFailedTimes(int failedTimes) {
        this.failedTimes = failedTimes;
    }

    public String getEnableDate() {
        return enableDate;
    }

    public void setEnableDate(String enableDate) {
        this.enableDate = enableDate;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneticize() {
        return phoneticize;
    }

    public void setPhoneticize(String phoneticize) {
        this.phoneticize = phoneticize;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public String getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(String auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getRetireDate() {
        return retireDate;
    }

    public void setRetireDate(String retireDate) {
        this.retireDate = retireDate;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    public String getOaUserId() {
        return oaUserId;
    }

    public void setOaUserId(String oaUserId) {
        this.oaUserId = oaUserId;
    }

    public String getAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(String agentStatus) {
        this.agentStatus = agentStatus;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public OrgNamesBean getOrgNames() {
        return orgNames;
    }

    public void setOrgNames(OrgNamesBean orgNames) {
        this.orgNames = orgNames;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setRoleIds is called.
     */
    public List<String> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Static nested class, so it can be created without a PersonBean instance.
     */
    public static class OrgNamesBean {
    }
}
