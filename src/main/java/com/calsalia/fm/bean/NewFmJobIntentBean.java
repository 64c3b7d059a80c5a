/*
 * Carries a job's identifying and context values between Android components as a Parcelable.
 * Callers fill it with setters, writeToParcel flattens every field in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * searchWorkers list and offlineJobBean travel as nested Parcelables. A new field must go at the
 * same position in both writeToParcel and the Parcel constructor, or every later field is read
 * from the wrong place.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewFmJobIntentBean implements Parcelable {

    private String jobId;
    private String jobType;
    private String jobCode;
    private String communityId;
    private String doRoles;
    private String reason1Id;
    private String reason1Name;
    private String reason2Id;
    private String reason2Name;
    private String recodeversion;
    private String equipcode;
    private String equipname;
    /**
     * DocType and meterType default to 0 when never set. Both are parcelled as ints, so an unset
     * value arrives as 0 on the other side.
     */
    private int docType;
    private int meterType;

    public OfflineJobBean getOfflineJobBean() {
        return offlineJobBean;
    }

    public void setOfflineJobBean(OfflineJobBean offlineJobBean) {
        this.offlineJobBean = offlineJobBean;
    }

    /**
     * Declared after its accessors; it is written last in writeToParcel and read last in the
     * Parcel constructor.
     */
    private OfflineJobBean offlineJobBean;
    private int selectWorkerType;

    public int getSelectWorkerType() {
        return selectWorkerType;
    }

    public List<FmWorkerListBean.DataEntity.ListEntity> getSearchWorkers() {
        return searchWorkers;
    }

    public void setSearchWorkers(List<FmWorkerListBean.DataEntity.ListEntity> searchWorkers) {
        this.searchWorkers = searchWorkers;
    }

    /**
     * Null until set. writeTypedList records a null list as a marker, so createTypedArrayList
     * gives back null rather than an empty list.
     */
    private List<FmWorkerListBean.DataEntity.ListEntity> searchWorkers;

    public void setSelectWorkerType(int selectWorkerType) {
        this.selectWorkerType = selectWorkerType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }


    public String getDoRoles() {
        return doRoles;
    }

    public void setDoRoles(String doRoles) {
        this.doRoles = doRoles;
    }

    public String getReason1Id() {
        return reason1Id;
    }

    public void setReason1Id(String reason1Id) {
        this.reason1Id = reason1Id;
    }

    public String getReason1Name() {
        return reason1Name;
    }

    public void setReason1Name(String reason1Name) {
        this.reason1Name = reason1Name;
    }

    public String getReason2Id() {
        return reason2Id;
    }

    public void setReason2Id(String reason2Id) {
        this.reason2Id = reason2Id;
    }

    public String getReason2Name() {
        return reason2Name;
    }

    public void setReason2Name(String reason2Name) {
        this.reason2Name = reason2Name;
    }

    public String getRecodeversion() {
        return recodeversion;
    }

    public void setRecodeversion(String recodeversion) {
        this.recodeversion = recodeversion;
    }

    public String getEquipcode() {
        return equipcode;
    }

    public void setEquipcode(String equipcode) {
        this.equipcode = equipcode;
    }

    public String getEquipname() {
        return equipname;
    }

    public void setEquipname(String equipname) {
        this.equipname = equipname;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobCode() {
        return jobCode;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    private String htmlUrl;

    /**
     * A public no-argument constructor for callers that fill the bean with setters; the Parcel
     * constructor is protected and is reached through CREATOR.
     */
    public NewFmJobIntentBean() {
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the bean. createFromParcel
     * hands off to the Parcel constructor, and newArray returns a typed array of the requested
     * size.
     */
    public static final Creator<NewFmJobIntentBean> CREATOR = new Creator<NewFmJobIntentBean>() {
        @Override
        public NewFmJobIntentBean createFromParcel(Parcel in) {
            return new NewFmJobIntentBean(in);
        }

        @Override
        public NewFmJobIntentBean[] newArray(int size) {
            return new NewFmJobIntentBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobId);
        dest.writeString(this.jobType);
        dest.writeString(this.jobCode);
        dest.writeString(this.communityId);
        dest.writeString(this.doRoles);
        dest.writeString(this.reason1Id);
        dest.writeString(this.reason1Name);
        dest.writeString(this.reason2Id);
        dest.writeString(this.reason2Name);
        dest.writeString(this.recodeversion);
        dest.writeString(this.equipcode);
        dest.writeString(this.equipname);
        dest.writeInt(this.docType);
        dest.writeInt(this.selectWorkerType);
        // Each worker is written with its own writeToParcel, so ListEntity must stay Parcelable
        // and be read back with its CREATOR.
        dest.writeTypedList(this.searchWorkers);
        dest.writeString(this.htmlUrl);
        dest.writeInt(this.meterType);
        // writeParcelable records the object's class name before its data, which is why the
        // reading side supplies a class loader.
        dest.writeParcelable(this.offlineJobBean, flags);
    }

    // Must read fields in the same order writeToParcel writes them
    protected NewFmJobIntentBean(Parcel in) {
        this.jobId = in.readString();
        this.jobType = in.readString();
        this.jobCode = in.readString();
        this.communityId = in.readString();
        this.doRoles = in.readString();
        this.reason1Id = in.readString();
        this.reason1Name = in.readString();
        this.reason2Id = in.readString();
        this.reason2Name = in.readString();
        this.recodeversion = in.readString();
        this.equipcode = in.readString();
        this.equipname = in.readString();
        this.docType = in.readInt();
        this.selectWorkerType = in.readInt();
        // Rebuilds each element with ListEntity's CREATOR, which must match the element type that
        // writeTypedList wrote.
        this.searchWorkers = in.createTypedArrayList(FmWorkerListBean.DataEntity.ListEntity.CREATOR);
        this.htmlUrl = in.readString();
        this.meterType = in.readInt();
        // OfflineJobBean's class loader resolves the class name written by writeParcelable, and a
        // null offlineJobBean comes back as null.
        this.offlineJobBean = in.readParcelable(OfflineJobBean.class.getClassLoader());
    }
}
