/*
 * Gathers the fields of a report creation request: an outline id, order and submit times, custom
 * fields as ApiCustomParamBean items, details as AccessBean items, a type, a status and a copy
 * flag. A nested ReportInfoParam holds the people, rooms, buildings, communities and reasons
 * involved. There is no logic: each getter returns the stored reference and each setter replaces
 * it, so lists are shared with whoever passed them in.
 */
package com.calsalia.property.business.createreport.bean;

import com.calsalia.fm.bean.ApiCustomParamBean;
import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class CrmCreateReportParamBean {

    private ReportInfoParam reportInfo;
    private String outlineId;
    /**
     * Both times are plain strings; no format is checked here.
     */
    private String orderTime;
    private String submitTime;
    /**
     * Free text kept beside the request; nothing in this class sets it on its own.
     */
    private String errorMsg;
    /**
     * The only field with a non-default starting value: it stays true unless setBtnEnable(false)
     * is called.
     */
    private boolean btnEnable = true;
    /**
     * Null until set; setCustomize keeps the caller's list itself, so later changes to that list
     * show up here too.
     */
    private List<ApiCustomParamBean> customize;
    /**
     * Also stored by reference and null until set.
     */
    private List<AccessBean> reportDetail;
    private String reportType;
    /**
     * status and isCopyOrder are ints that stay 0 until set, so 0 is both the default and a
     * possible real value.
     */
    private int status;
    private int isCopyOrder;

    public List<ApiCustomParamBean> getCustomize() {
        return customize;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIsCopyOrder() {
        return isCopyOrder;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public List<AccessBean> getReportDetail() {
        return reportDetail;
    }

    public ReportInfoParam getReportInfo() {
        return reportInfo;
    }

    public String getReportType() {
        return reportType;
    }

    public int getStatus() {
        return status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public boolean isBtnEnable() {
        return btnEnable;
    }

    public void setBtnEnable(boolean btnEnable) {
        this.btnEnable = btnEnable;
    }

    public void setCustomize(List<ApiCustomParamBean> customize) {
        this.customize = customize;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIsCopyOrder(int isCopyOrder) {
        this.isCopyOrder = isCopyOrder;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public void setReportDetail(List<AccessBean> reportDetail) {
        this.reportDetail = reportDetail;
    }

    public void setReportInfo(ReportInfoParam reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * Pairs several fields with a be-prefixed twin: buildId and beBuildId, communityId and
     * beCommunityId, reportRoomId and beReportRoomId, reportUserId and beReportUserId,
     * reportUserName and beReportUserName. Each one is stored on its own, so filling one never
     * fills the other.
     */
    public static class ReportInfoParam {

        private String buildId;
        private String beBuildId;
        private String communityId;
        private String beCommunityId;
        private String phone;
        /**
         * Kept apart from phone; both are free strings with no format check.
         */
        private String informMobile;
        /**
         * A String here, while ReportPorprietorInfoBean exposes linkType as an int, so moving the
         * value between them needs a conversion such as String.valueOf.
         */
        private String linkType;
        private String beReportRoomId;
        private String reportRoomId;
        private String reportUserName;
        private String beReportUserName;
        private String complaintor;
        /**
         * The two reason ids are stored independently; nothing requires reason2Id to relate to
         * reason1Id.
         */
        private String reason1Id;
        private String reason2Id;
        /**
         * Spelled releationOrderId, and the getter and setter keep that spelling.
         */
        private String releationOrderId;
        private String beReportUserId;
        private String reportUserId;
        /**
         * endUserId has no be-prefixed twin and is set independently.
         */
        private String endUserId;
        /**
         * An int that stays 0 until setSourceSystem runs.
         */
        private int sourceSystem;

        public String getBeBuildId() {
            return beBuildId;
        }

        public String getBeCommunityId() {
            return beCommunityId;
        }

        public String getBeReportRoomId() {
            return beReportRoomId;
        }

        public String getBeReportUserId() {
            return beReportUserId;
        }

        public String getBeReportUserName() {
            return beReportUserName;
        }

        public String getBuildId() {
            return buildId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getComplaintor() {
            return complaintor;
        }

        public String getEndUserId() {
            return endUserId;
        }

        public String getInformMobile() {
            return informMobile;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getPhone() {
            return phone;
        }

        public String getReason1Id() {
            return reason1Id;
        }

        public String getReason2Id() {
            return reason2Id;
        }

        public String getReleationOrderId() {
            return releationOrderId;
        }

        public String getReportRoomId() {
            return reportRoomId;
        }

        public String getReportUserId() {
            return reportUserId;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public int getSourceSystem() {
            return sourceSystem;
        }

        public void setBeBuildId(String beBuildId) {
            this.beBuildId = beBuildId;
        }

        public void setBeCommunityId(String beCommunityId) {
            this.beCommunityId = beCommunityId;
        }

        public void setBeReportRoomId(String beReportRoomId) {
            this.beReportRoomId = beReportRoomId;
        }

        public void setBeReportUserId(String beReportUserId) {
            this.beReportUserId = beReportUserId;
        }

        public void setBeReportUserName(String beReportUserName) {
            this.beReportUserName = beReportUserName;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setComplaintor(String complaintor) {
            this.complaintor = complaintor;
        }

        public void setEndUserId(String endUserId) {
            this.endUserId = endUserId;
        }

        public void setInformMobile(String informMobile) {
            this.informMobile = informMobile;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReason1Id(String reason1Id) {
            this.reason1Id = reason1Id;
        }

        public void setReason2Id(String reason2Id) {
            this.reason2Id = reason2Id;
        }

        public void setReleationOrderId(String releationOrderId) {
            this.releationOrderId = releationOrderId;
        }

        public void setReportRoomId(String reportRoomId) {
            this.reportRoomId = reportRoomId;
        }

        public void setReportUserId(String reportUserId) {
            this.reportUserId = reportUserId;
        }

        public void setReportUserName(String reportUserName) {
            this.reportUserName = reportUserName;
        }

        public void setSourceSystem(int sourceSystem) {
            this.sourceSystem = sourceSystem;
        }
    }


}
