/*
 * Holds a community id and an update time as plain strings, each behind a getter and setter with
 * no checks.
 */
package com.calsalia.property.business.basicdata.bean;

public class CrmSyncParamBean {
    private String communityId;
    private String updateTime;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
