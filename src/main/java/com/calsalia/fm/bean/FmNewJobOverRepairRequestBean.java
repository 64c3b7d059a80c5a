/*
 * Request bean for finishing a repair job, passed between Android components as a Parcelable. It
 * carries job ids, cost and reason fields, a memo, a location time and two lists of AccessBean
 * pictures. writeToParcel and the Parcel constructor share one fixed sequence: eight strings,
 * docType, equippiclist, locationTime, then jobfinishpiclist. Getters and setters store and return
 * values unchanged.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class FmNewJobOverRepairRequestBean implements Parcelable {
    private String jobid;
    private String jobcode;//工单code
    private String mattercost;//异常备注金额
    private String mattermemo;//配件备注1
    private String reasenid3;
    private String reasenid2;
    private String reasenid2name;
    private String memo;
    private int docType;//1计划  2巡点检
    private List<AccessBean> equippiclist;
    private String locationTime;//位置当前时间
    private List<AccessBean> jobfinishpiclist;


    /**
     * Lists start null and docType starts at 0 until set; a null list comes back as null after a
     * parcel round trip.
     */
    public FmNewJobOverRepairRequestBean() {
    }

    public int getDocType() {
        return docType;
    }

    public List<AccessBean> getEquippiclist() {
        return equippiclist;
    }

    public String getJobcode() {
        return jobcode;
    }

    public List<AccessBean> getJobfinishpiclist() {
        return jobfinishpiclist;
    }

    public String getJobid() {
        return jobid;
    }

    public String getLocationTime() {
        return locationTime;
    }

    /**
     * The amount is kept as text with no format check, so any arithmetic needs the caller to parse
     * it.
     */
    public String getMattercost() {
        return mattercost;
    }

    public String getMattermemo() {
        return mattermemo;
    }

    public String getMemo() {
        return memo;
    }

    public String getReasenid2() {
        return reasenid2;
    }

    public String getReasenid2name() {
        return reasenid2name;
    }

    public String getReasenid3() {
        return reasenid3;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setEquippiclist(List<AccessBean> equippiclist) {
        this.equippiclist = equippiclist;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public void setJobfinishpiclist(List<AccessBean> jobfinishpiclist) {
        this.jobfinishpiclist = jobfinishpiclist;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public void setMattercost(String mattercost) {
        this.mattercost = mattercost;
    }

    public void setMattermemo(String mattermemo) {
        this.mattermemo = mattermemo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setReasenid2(String reasenid2) {
        this.reasenid2 = reasenid2;
    }

    public void setReasenid2name(String reasenid2name) {
        this.reasenid2name = reasenid2name;
    }

    public void setReasenid3(String reasenid3) {
        this.reasenid3 = reasenid3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * locationTime sits between the two picture lists rather than with the other strings, so it
     * must be written and read at exactly that position. Moving it in only one of the two methods
     * would make the reader treat list data as a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobid);
        dest.writeString(this.jobcode);
        dest.writeString(this.mattercost);
        dest.writeString(this.mattermemo);
        dest.writeString(this.reasenid3);
        dest.writeString(this.reasenid2);
        dest.writeString(this.reasenid2name);
        dest.writeString(this.memo);
        dest.writeInt(this.docType);
        // AccessBean's writeToParcel owns the element encoding. It must match what
        // AccessBean.CREATOR reads, or the locationTime that follows is read from the wrong place.
        dest.writeTypedList(this.equippiclist);
        dest.writeString(this.locationTime);
        dest.writeTypedList(this.jobfinishpiclist);
    }

    /**
     * Reads back in write order. For example, after eight readString calls and one readInt, the
     * next value read is the equippiclist length.
     */
    protected FmNewJobOverRepairRequestBean(Parcel in) {
        this.jobid = in.readString();
        this.jobcode = in.readString();
        this.mattercost = in.readString();
        this.mattermemo = in.readString();
        this.reasenid3 = in.readString();
        this.reasenid2 = in.readString();
        this.reasenid2name = in.readString();
        this.memo = in.readString();
        this.docType = in.readInt();
        // Produces a new ArrayList of AccessBean built through its CREATOR, or null if the list
        // written was null.
        this.equippiclist = in.createTypedArrayList(AccessBean.CREATOR);
        this.locationTime = in.readString();
        this.jobfinishpiclist = in.createTypedArrayList(AccessBean.CREATOR);
    }

    /**
     * The platform uses this to rebuild the bean from a Parcel and to allocate arrays of it.
     */
    public static final Creator<FmNewJobOverRepairRequestBean> CREATOR = new Creator<FmNewJobOverRepairRequestBean>() {
        @Override
        public FmNewJobOverRepairRequestBean createFromParcel(Parcel source) {
            return new FmNewJobOverRepairRequestBean(source);
        }

        @Override
        public FmNewJobOverRepairRequestBean[] newArray(int size) {
            return new FmNewJobOverRepairRequestBean[size];
        }
    };
}
