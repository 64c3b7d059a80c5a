/*
 * Carries job, reason, role, building, room and contact strings, two ints and a list of
 * ReportDetailBean entries as one mutable Parcelable, so it can be passed between Android
 * components. Callers fill it through the setters. writeToParcel then flattens the scalar fields
 * in one fixed sequence, followed by the entry list and the sourceSystem int. The Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. The nested
 * ReportDetailBean parcels its three strings in the same way, and the outer list depends on its
 * CREATOR to rebuild each entry.
 */
package com.calsalia.property.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CopyAndCreateReportBean implements Parcelable {

    private String jobId;
    /**
     * Kept as an int rather than a boolean and parcelled with writeInt, so any integer value
     * survives the round trip unchanged.
     */
    private int isCopyOrder;
    private String reportType;
    private String reason1Id;
    private String reason1Name;
    private String reason2Id;
    private String reason2Name;
    private String ifWork;
    private String procMode;
    private String assignToRoles;
    private String doRoles;
    private String beCommunityId;
    private String buildId;
    private String beBuildId;
    private String roomId;
    private String roomSign;
    private String roomCode;
    private String roomName;
    private String beRoomId;
    private String beRoomSign;
    private String beRoomName;
    private String reportPId;
    private String reportName;
    private String phoneNumber;
    private String linkType;
    /**
     * May be null; it is written with writeTypedList and rebuilt with createTypedArrayList, which
     * gives back null for a list written as null and otherwise a new ArrayList of freshly created
     * ReportDetailBean objects.
     */
    private List<ReportDetailBean> reportDetail;
    private int sourceSystem;

    /**
     * Leaves every String and the list null and both ints at zero until the setters are called.
     */
    public CopyAndCreateReportBean() {
    }

    public String getAssignToRoles() {
        return assignToRoles;
    }

    public String getBeBuildId() {
        return beBuildId;
    }

    public String getBeCommunityId() {
        return beCommunityId;
    }

    public String getBeRoomId() {
        return beRoomId;
    }

    public String getBeRoomName() {
        return beRoomName;
    }

    public String getBeRoomSign() {
        return beRoomSign;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getDoRoles() {
        return doRoles;
    }

    public String getIfWork() {
        return ifWork;
    }

    public int getIsCopyOrder() {
        return isCopyOrder;
    }

    public String getJobId() {
        return jobId;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProcMode() {
        return procMode;
    }

    public String getReason1Id() {
        return reason1Id;
    }

    public String getReason1Name() {
        return reason1Name;
    }

    public String getReason2Id() {
        return reason2Id;
    }

    public String getReason2Name() {
        return reason2Name;
    }

    public List<ReportDetailBean> getReportDetail() {
        return reportDetail;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportPId() {
        return reportPId;
    }

    public String getReportType() {
        return reportType;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public int getSourceSystem() {
        return sourceSystem;
    }

    public void setAssignToRoles(String assignToRoles) {
        this.assignToRoles = assignToRoles;
    }

    public void setBeBuildId(String beBuildId) {
        this.beBuildId = beBuildId;
    }

    public void setBeCommunityId(String beCommunityId) {
        this.beCommunityId = beCommunityId;
    }

    public void setBeRoomId(String beRoomId) {
        this.beRoomId = beRoomId;
    }

    public void setBeRoomName(String beRoomName) {
        this.beRoomName = beRoomName;
    }

    public void setBeRoomSign(String beRoomSign) {
        this.beRoomSign = beRoomSign;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setDoRoles(String doRoles) {
        this.doRoles = doRoles;
    }

    public void setIfWork(String ifWork) {
        this.ifWork = ifWork;
    }

    public void setIsCopyOrder(int isCopyOrder) {
        this.isCopyOrder = isCopyOrder;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProcMode(String procMode) {
        this.procMode = procMode;
    }

    public void setReason1Id(String reason1Id) {
        this.reason1Id = reason1Id;
    }

    public void setReason1Name(String reason1Name) {
        this.reason1Name = reason1Name;
    }

    public void setReason2Id(String reason2Id) {
        this.reason2Id = reason2Id;
    }

    public void setReason2Name(String reason2Name) {
        this.reason2Name = reason2Name;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getReportDetail and are what writeToParcel will write.
     */
    public void setReportDetail(List<ReportDetailBean> reportDetail) {
        this.reportDetail = reportDetail;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportPId(String reportPId) {
        this.reportPId = reportPId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }

    public void setSourceSystem(int sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    /**
     * This write sequence is the wire format: each position must match the read at the same
     * position in the Parcel constructor. Adding, dropping or reordering a field on one side only
     * shifts every later read; for example, dropping the reportType write would load the reason1Id
     * string into reportType. The flags argument is not used by any write here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeInt(this.isCopyOrder);
        dest.writeString(this.reportType);
        dest.writeString(this.reason1Id);
        dest.writeString(this.reason1Name);
        dest.writeString(this.reason2Id);
        dest.writeString(this.reason2Name);
        dest.writeString(this.ifWork);
        dest.writeString(this.procMode);
        dest.writeString(this.assignToRoles);
        dest.writeString(this.doRoles);
        dest.writeString(this.beCommunityId);
        dest.writeString(this.buildId);
        dest.writeString(this.beBuildId);
        dest.writeString(this.roomId);
        dest.writeString(this.roomSign);
        dest.writeString(this.roomCode);
        dest.writeString(this.roomName);
        dest.writeString(this.beRoomId);
        dest.writeString(this.beRoomSign);
        dest.writeString(this.beRoomName);
        dest.writeString(this.reportPId);
        dest.writeString(this.reportName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.linkType);
        // The typed-list form writes a count and then each element's own writeToParcel without a
        // per-element class name, so the reader must supply ReportDetailBean.CREATOR.
        dest.writeTypedList(this.reportDetail);
        // sourceSystem comes after the variable-length list, so it can only be read once the whole
        // list has been consumed.
        dest.writeInt(this.sourceSystem);
    }

    /**
     * Rebuilds the bean field by field in exactly the order writeToParcel used. Being protected,
     * it is reached from outside only through CREATOR, so other code gets instances from CREATOR
     * or the public constructor.
     */
    protected CopyAndCreateReportBean(Parcel in) {
        this.jobId = in.readString();
        this.isCopyOrder = in.readInt();
        this.reportType = in.readString();
        this.reason1Id = in.readString();
        this.reason1Name = in.readString();
        this.reason2Id = in.readString();
        this.reason2Name = in.readString();
        this.ifWork = in.readString();
        this.procMode = in.readString();
        this.assignToRoles = in.readString();
        this.doRoles = in.readString();
        this.beCommunityId = in.readString();
        this.buildId = in.readString();
        this.beBuildId = in.readString();
        this.roomId = in.readString();
        this.roomSign = in.readString();
        this.roomCode = in.readString();
        this.roomName = in.readString();
        this.beRoomId = in.readString();
        this.beRoomSign = in.readString();
        this.beRoomName = in.readString();
        this.reportPId = in.readString();
        this.reportName = in.readString();
        this.phoneNumber = in.readString();
        this.linkType = in.readString();
        // The count written by writeTypedList decides how many elements are created through the
        // nested CREATOR.
        this.reportDetail = in.createTypedArrayList(ReportDetailBean.CREATOR);
        this.sourceSystem = in.readInt();
    }

    /**
     * Used by the framework to unparcel this type, for example from an Intent extra.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<CopyAndCreateReportBean> CREATOR = new Creator<CopyAndCreateReportBean>() {
        @Override
        public CopyAndCreateReportBean createFromParcel(Parcel source) {
            return new CopyAndCreateReportBean(source);
        }

        @Override
        public CopyAndCreateReportBean[] newArray(int size) {
            return new CopyAndCreateReportBean[size];
        }
    };

    /**
     * One element of reportDetail, parcelled as path, radioTime, type, which is the order its
     * Parcel constructor reads them.
     */
    public static class ReportDetailBean implements Parcelable {

        private String path;
        private String radioTime;
        private String type;

        public ReportDetailBean() {
        }

        public String getPath() {
            return path;
        }

        public String getRadioTime() {
            return radioTime;
        }

        public String getType() {
            return type;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRadioTime(String radioTime) {
            this.radioTime = radioTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.radioTime);
            dest.writeString(this.type);
        }

        protected ReportDetailBean(Parcel in) {
            this.path = in.readString();
            this.radioTime = in.readString();
            this.type = in.readString();
        }

        public static final Creator<ReportDetailBean> CREATOR = new Creator<ReportDetailBean>() {
            @Override
            public ReportDetailBean createFromParcel(Parcel source) {
                return new ReportDetailBean(source);
            }

            @Override
            public ReportDetailBean[] newArray(int size) {
                return new ReportDetailBean[size];
            }
        };
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
