/*
 * Holds the details of a repair job being created (equipment, owner contact, fault, company and
 * service-project ids and names) plus a list of attachments. It lets the whole object pass between
 * Android components as a Parcel. writeToParcel writes the sixteen strings and then the attachment
 * list in one fixed order, and the Parcel constructor reads them back in that same order, so the
 * two must always be edited together. CREATOR is how the framework rebuilds instances. Attachments
 * travel inside the list as Serializable objects, not as Parcelables.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain mutable holder: every field starts null and is filled through setters, so consumers must
 * tolerate any value being missing.
 */
public class CreateJobInfo implements Parcelable {
    /**
     * 设备编码
     */
    private String equipCode;
    /**
     * 是 * String 业主电话
     */
    private String userphonenumber;

    /**
     * 是 * String 业主姓名
     */
    private String username;
    /**
     * 运行系统id
     */
    private String subsysid;
    /**
     * 运行系统name
     */
    private String sussysname;
    /**
     * 故障描述id
     */
    private String failuredesid;
    /**
     * 故障描述name
     */
    private String failuredesname;
    /**
     * 所属电梯公司id
     */
    private String becommunityid;
    /**
     * 所属电梯公司name
     */
    private String becommunityname;
    /**
     * 服务项目id
     */
    private String installid;
    /**
     * 服务项目name
     */
    private String installname;
    /**
     * 设备id
     */
    private String equipid;
    /**
     * 设备name
     */
    private String equipname;
    /**
     * 设备地址（区域楼栋号）
     */
    private String positiondesp;
    /**
     * 设备编号
     */
    private String shipcode;
    /**
     * 设备种类
     */
    private String equiptype;

    /**
     * 急修
     * crash
     */
    private List<ReportdetailInfo> reportdetail;

    /**
     * Declaring the protected Parcel constructor removes Java's implicit no-arg constructor, so
     * this one is what lets callers build an empty instance and fill it through setters.
     */
    public CreateJobInfo() {
    }

    public String getEquipCode() {
        return equipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public String getUserphonenumber() {
        return userphonenumber;
    }

    public void setUserphonenumber(String userphonenumber) {
        this.userphonenumber = userphonenumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSubsysid() {
        return subsysid;
    }

    public void setSubsysid(String subsysid) {
        this.subsysid = subsysid;
    }

    public String getSussysname() {
        return sussysname;
    }

    public void setSussysname(String sussysname) {
        this.sussysname = sussysname;
    }

    public String getFailuredesid() {
        return failuredesid;
    }

    public void setFailuredesid(String failuredesid) {
        this.failuredesid = failuredesid;
    }

    public String getFailuredesname() {
        return failuredesname;
    }

    public void setFailuredesname(String failuredesname) {
        this.failuredesname = failuredesname;
    }

    public String getBecommunityid() {
        return becommunityid;
    }

    public void setBecommunityid(String becommunityid) {
        this.becommunityid = becommunityid;
    }

    public String getBecommunityname() {
        return becommunityname;
    }

    public void setBecommunityname(String becommunityname) {
        this.becommunityname = becommunityname;
    }

    public String getInstallid() {
        return installid;
    }

    public void setInstallid(String installid) {
        this.installid = installid;
    }

    public String getInstallname() {
        return installname;
    }

    public void setInstallname(String installname) {
        this.installname = installname;
    }

    public String getEquipid() {
        return equipid;
    }

    public void setEquipid(String equipid) {
        this.equipid = equipid;
    }

    public String getEquipname() {
        return equipname;
    }

    public void setEquipname(String equipname) {
        this.equipname = equipname;
    }

    public String getPositiondesp() {
        return positiondesp;
    }

    public void setPositiondesp(String positiondesp) {
        this.positiondesp = positiondesp;
    }

    public String getShipcode() {
        return shipcode;
    }

    public void setShipcode(String shipcode) {
        this.shipcode = shipcode;
    }

    public String getEquiptype() {
        return equiptype;
    }

    public void setEquiptype(String equiptype) {
        this.equiptype = equiptype;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen by this
     * object.
     */
    public List<ReportdetailInfo> getReportdetail() {
        return reportdetail;
    }

    /**
     * Keeps the caller's list by reference; null is accepted and is written to a parcel as an
     * absent list.
     */
    public void setReportdetail(List<ReportdetailInfo> reportdetail) {
        this.reportdetail = reportdetail;
    }

    /**
     * One attachment entry. Because it is Serializable rather than Parcelable, writeList on the
     * outer list pushes each element through Java serialization instead of a field-by-field write.
     */
    public static class ReportdetailInfo implements Serializable {
        /**
         * 是 * Int
         * 1:图片，2：录音
         */
        private int type;
        /**
         * 是 * String 图片路径
         */
        private String path;
        /**
         * 否 录音时长(秒）， 录音必填
         */
        private String radiotime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getRadiotime() {
            return radiotime;
        }

        public void setRadiotime(String radiotime) {
            this.radiotime = radiotime;
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores no field names, only values in sequence, so this order must match the reads in
     * the Parcel constructor exactly. For example, swapping the first two writes would make a
     * round trip put the phone number into equipCode and the code into userphonenumber.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.equipCode);
        dest.writeString(this.userphonenumber);
        dest.writeString(this.username);
        dest.writeString(this.subsysid);
        dest.writeString(this.sussysname);
        dest.writeString(this.failuredesid);
        dest.writeString(this.failuredesname);
        dest.writeString(this.becommunityid);
        dest.writeString(this.becommunityname);
        dest.writeString(this.installid);
        dest.writeString(this.installname);
        dest.writeString(this.equipid);
        dest.writeString(this.equipname);
        dest.writeString(this.positiondesp);
        dest.writeString(this.shipcode);
        dest.writeString(this.equiptype);
        // writeList records the size, or a null marker, and then each element tagged by its kind;
        // these elements are serialized because ReportdetailInfo is Serializable.
        dest.writeList(this.reportdetail);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * CREATOR calls it.
     */
    protected CreateJobInfo(Parcel in) {
        this.equipCode = in.readString();
        this.userphonenumber = in.readString();
        this.username = in.readString();
        this.subsysid = in.readString();
        this.sussysname = in.readString();
        this.failuredesid = in.readString();
        this.failuredesname = in.readString();
        this.becommunityid = in.readString();
        this.becommunityname = in.readString();
        this.installid = in.readString();
        this.installname = in.readString();
        this.equipid = in.readString();
        this.equipname = in.readString();
        this.positiondesp = in.readString();
        this.shipcode = in.readString();
        this.equiptype = in.readString();
        // A fresh list is allocated before reading, so after a round trip reportdetail is an empty
        // list rather than null even when it was null on the writing side.
        this.reportdetail = new ArrayList<ReportdetailInfo>();
        // The ReportdetailInfo class loader is passed so the element class can be resolved while
        // the serialized items are read back.
        in.readList(this.reportdetail, ReportdetailInfo.class.getClassLoader());
    }

    /**
     * The framework looks up this factory by the exact name CREATOR to recreate instances from a
     * Parcel; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CreateJobInfo> CREATOR = new Creator<CreateJobInfo>() {
        @Override
        public CreateJobInfo createFromParcel(Parcel source) {
            return new CreateJobInfo(source);
        }

        @Override
        public CreateJobInfo[] newArray(int size) {
            return new CreateJobInfo[size];
        }
    };
}
