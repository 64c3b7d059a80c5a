/*
 * Carries the identifiers for a create-job request: the report, the reported user, room, community
 * and building, a reason1Id, and a list of AccessBean detail entries. Fields are set and read only
 * through getters and setters with no validation, so any of them may be null.
 */
package com.calsalia.property.business.createjob.bean;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class CrmCreateJobParamBean {
    private String reportId;// 报事id
    private String beReportUserId;// 客户id
    /**
     * Room, community and building ids of the reported party, set alongside beReportUserId.
     */
    private String beReportRoomId;
    private String beReportCommunityId;
    private String beReportBuildId;
    private String reason1Id;
    /**
     * The setter stores the caller's list by reference, so later changes the caller makes to that
     * list show up here too.
     */
    private List<AccessBean> reportDetail;
    public String getBeReportBuildId() {
        return beReportBuildId;
    }
    public String getBeReportCommunityId() {
        return beReportCommunityId;
    }
    public String getBeReportRoomId() {
        return beReportRoomId;
    }
    public String getBeReportUserId() {
        return beReportUserId;
    }
    public String getReason1Id() {
        return reason1Id;
    }
    public List<AccessBean> getReportDetail() {
        return reportDetail;
    }
    public String getReportId() {
        return reportId;
    }
    public void setBeReportBuildId(String beReportBuildId) {
        this.beReportBuildId = beReportBuildId;
    }
    public void setBeReportCommunityId(String beReportCommunityId) {
        this.beReportCommunityId = beReportCommunityId;
    }
    public void setBeReportRoomId(String beReportRoomId) {
        this.beReportRoomId = beReportRoomId;
    }
    public void setBeReportUserId(String beReportUserId) {
        this.beReportUserId = beReportUserId;
    }
    public void setReason1Id(String reason1Id) {
        this.reason1Id = reason1Id;
    }
    public void setReportDetail(List<AccessBean> reportDetail) {
        this.reportDetail = reportDetail;
    }
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }




}
