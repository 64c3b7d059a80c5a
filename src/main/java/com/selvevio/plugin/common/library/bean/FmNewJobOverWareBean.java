/*
 * Parcelable carrier of six text fields, two lists of AccessBean photos, five number strings with
 * five "new"-prefixed counterparts, and two int codes. Apart from the Parcel code it is plain
 * getters and setters with no validation. writeToParcel and the Parcel constructor must mirror
 * each other. The nested photo lists also depend on AccessBean's own parcel order, so a change
 * there changes this bean's layout too.
 */
package com.selvevio.plugin.common.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FmNewJobOverWareBean implements Parcelable {

    /**
     * 操作单据结束时间
     */
    private String lcoactiontime;
    /**
     * 备注
     */
    private String memo;
    /**
     * 工单ID
     */
    private String jobid;
    /**
     * 上游表大类
     */
    private String reaseid2;
    /**
     * 上游表小类
     */
    private String reaseid3name;
    /**
     * 上游表小类ID
     */
    private String reasenid3;
    /**
     * 工程图
     */
    private ArrayList<AccessBean> jobfinishpiclist;
    /**
     * 设备照片
     */
    private ArrayList<AccessBean> equippiclist;
    /**
     * docType and meterType are ints with no range checks here; both default to 0 on a new bean.
     */
    private int docType;
    /**
     * Each of these five fields has a counterpart with the new prefix below; the two groups are
     * independent fields, and nothing here copies one into the other.
     */
    private String ptnum;
    private String jfnum;
    private String fnum;
    private String gnum;
    private String pnum;
    private int meterType;

    private String newptnum;

    private String newjfnum;

    private String newfnum;

    private String newgnum;

    private String newpnum;

    /**
     * No-arg constructor; both photo lists start as null, so a list must be set before items can
     * be added through a getter.
     */
    public FmNewJobOverWareBean() {
    }

    public String getNewptnum() {
        return newptnum;
    }

    public void setNewptnum(String newptnum) {
        this.newptnum = newptnum;
    }

    public String getNewjfnum() {
        return newjfnum;
    }

    public void setNewjfnum(String newjfnum) {
        this.newjfnum = newjfnum;
    }

    public String getNewfnum() {
        return newfnum;
    }

    public void setNewfnum(String newfnum) {
        this.newfnum = newfnum;
    }

    public String getNewgnum() {
        return newgnum;
    }

    public void setNewgnum(String newgnum) {
        this.newgnum = newgnum;
    }

    public String getNewpnum() {
        return newpnum;
    }

    public void setNewpnum(String newpnum) {
        this.newpnum = newpnum;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public String getPtnum() {
        return ptnum;
    }

    public void setPtnum(String ptnum) {
        this.ptnum = ptnum;
    }

    public String getJfnum() {
        return jfnum;
    }

    public void setJfnum(String jfnum) {
        this.jfnum = jfnum;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }

    public String getGnum() {
        return gnum;
    }

    public void setGnum(String gnum) {
        this.gnum = gnum;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    /**
     * The time is kept as a free-form string; no parsing or format check happens here.
     */
    public String getLcoactiontime() {
        return lcoactiontime;
    }

    public void setLcoactiontime(String lcoactiontime) {
        this.lcoactiontime = lcoactiontime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getReaseid2() {
        return reaseid2;
    }

    public void setReaseid2(String reaseid2) {
        this.reaseid2 = reaseid2;
    }

    public String getReaseid3name() {
        return reaseid3name;
    }

    public void setReaseid3name(String reaseid3name) {
        this.reaseid3name = reaseid3name;
    }

    public String getReasenid3() {
        return reasenid3;
    }

    public void setReasenid3(String reasenid3) {
        this.reasenid3 = reasenid3;
    }

    /**
     * Returns the stored list itself, so adding photos through it changes this bean.
     */
    public ArrayList<AccessBean> getJobfinishpiclist() {
        return jobfinishpiclist;
    }

    public void setJobfinishpiclist(ArrayList<AccessBean> jobfinishpiclist) {
        this.jobfinishpiclist = jobfinishpiclist;
    }

    public ArrayList<AccessBean> getEquippiclist() {
        return equippiclist;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setEquippiclist(ArrayList<AccessBean> equippiclist) {
        this.equippiclist = equippiclist;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is six text fields, then the two photo lists, then the five current readings,
        // then the five new readings, then docType, then meterType as the last int. The constructor
        // below reads the same sequence.
        // Inserting a field in only one place shifts every later value.
        dest.writeString(this.lcoactiontime);
        dest.writeString(this.memo);
        dest.writeString(this.jobid);
        dest.writeString(this.reaseid2);
        dest.writeString(this.reaseid3name);
        dest.writeString(this.reasenid3);
        // Each AccessBean is written by its own writeToParcel; a null list is written as a marker
        // and comes back as null.
        dest.writeTypedList(this.jobfinishpiclist);
        dest.writeTypedList(this.equippiclist);

        dest.writeString(this.ptnum);
        dest.writeString(this.jfnum);
        dest.writeString(this.fnum);
        dest.writeString(this.gnum);
        dest.writeString(this.pnum);

        dest.writeString(this.newptnum);
        dest.writeString(this.newjfnum);
        dest.writeString(this.newfnum);
        dest.writeString(this.newgnum);
        dest.writeString(this.newpnum);

        dest.writeInt(this.docType);

        dest.writeInt(this.meterType);
    }

    /**
     * Public, unlike the protected Parcel constructors of the other beans in this package, so
     * outside code can call it directly; it must consume exactly what writeToParcel produced.
     */
    public FmNewJobOverWareBean(Parcel in) {
        this.lcoactiontime = in.readString();
        this.memo = in.readString();
        this.jobid = in.readString();
        this.reaseid2 = in.readString();
        this.reaseid3name = in.readString();
        this.reasenid3 = in.readString();
        // AccessBean.CREATOR rebuilds each photo entry; each list comes back as a new ArrayList,
        // or as null if null was written.
        this.jobfinishpiclist = in.createTypedArrayList(AccessBean.CREATOR);
        this.equippiclist = in.createTypedArrayList(AccessBean.CREATOR);


        this.ptnum = in.readString();
        this.jfnum = in.readString();
        this.fnum = in.readString();
        this.gnum = in.readString();
        this.pnum = in.readString();

        this.newptnum = in.readString();
        this.newjfnum = in.readString();
        this.newfnum = in.readString();
        this.newgnum = in.readString();
        this.newpnum = in.readString();

        this.docType = in.readInt();

        this.meterType = in.readInt();
    }

    /**
     * Creator that Android uses to rebuild this bean from a Parcel; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<FmNewJobOverWareBean> CREATOR = new Parcelable.Creator<FmNewJobOverWareBean>() {
        @Override
        public FmNewJobOverWareBean createFromParcel(Parcel source) {
            return new FmNewJobOverWareBean(source);
        }

        @Override
        public FmNewJobOverWareBean[] newArray(int size) {
            return new FmNewJobOverWareBean[size];
        }
    };
}
