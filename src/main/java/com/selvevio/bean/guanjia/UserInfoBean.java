/*
 * Holds the logged-in user's profile as a Serializable bean of strings, ints and a list of
 * ProjectBean. Each field has a getter and a setter, and isFemale is derived from gender. Int
 * fields start at 0 and the others at null until set. No field is transient, so serializing the
 * bean writes every value, the tokens included.
 */
package com.selvevio.bean.guanjia;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息：登录接口返回后保存在本地（UserInfoUtils），各模块从中取 token、id、项目等。
 * userToken 与 rongCloudToken 是访问凭证，不要打印到日志。
 */
public class UserInfoBean implements Serializable {

    private String accountId;
    /**
     * Like every int here, this reads 0 when never set, and its setter accepts any value without
     * checking.
     */
    private int authStatus;
    private String avatar;
    private String birthDay;
    /**
     * 0 女，其它为男
     */
    private int gender;
    private int hkAccountTag;
    private String id;
    private int infoInputStatus;
    private String memberId;
    private String mobile;
    private String name;
    private int perspectiveTag;
    /**
     * Stored and returned by reference: setProjects keeps the caller's list and getProjects hands
     * that same list back, so edits on either side show up in this bean. It may be null.
     */
    private List<ProjectBean> projects;
    /**
     * Not transient, so it is written along with the other fields whenever this bean is
     * serialized.
     */
    private String rongCloudToken;
    private String saas_sessionId_online;
    private String tagName;
    private String tenementId;
    private String tenementName;
    /**
     * Not transient either, so serialized copies of the bean contain this value.
     */
    private String userToken;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Accepts any int; only 0 makes isFemale return true.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHkAccountTag() {
        return hkAccountTag;
    }

    public void setHkAccountTag(int hkAccountTag) {
        this.hkAccountTag = hkAccountTag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInfoInputStatus() {
        return infoInputStatus;
    }

    public void setInfoInputStatus(int infoInputStatus) {
        this.infoInputStatus = infoInputStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPerspectiveTag() {
        return perspectiveTag;
    }

    public void setPerspectiveTag(int perspectiveTag) {
        this.perspectiveTag = perspectiveTag;
    }

    public List<ProjectBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectBean> projects) {
        this.projects = projects;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public String getSaas_sessionId_online() {
        return saas_sessionId_online;
    }

    public void setSaas_sessionId_online(String saas_sessionId_online) {
        this.saas_sessionId_online = saas_sessionId_online;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTenementId() {
        return tenementId;
    }

    public void setTenementId(String tenementId) {
        this.tenementId = tenementId;
    }

    public String getTenementName() {
        return tenementName;
    }

    public void setTenementName(String tenementName) {
        this.tenementName = tenementName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * gender 为 0 时是女性
     */
    public boolean isFemale() {
        // Since gender starts at 0, a bean whose gender was never set also reports female; any
        // other value, negatives included, reports not female.
        return gender == 0;
    }
}
