/*
 * Holds the fields used to ask whether a community is current: a community id, a project id and
 * two separately spelled update-time fields.
 */
package com.calsalia.property.business.basicdata.bean;

public class CommuIsLatestParam {

    private String communityid;
    private String projectid;
    private String updatatime;

    /**
     * This field is separate from updatatime above, and each setter writes only its own field, so
     * the caller has to fill whichever spelling the receiving side reads.
     */
    private String updatetime;

    public String getCommunityid() {
        return communityid;
    }

    public String getProjectid() {
        return projectid;
    }

    public String getUpdatatime() {
        return updatatime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public void setUpdatatime(String updatatime) {
        this.updatatime = updatatime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
