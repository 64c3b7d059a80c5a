/*
 * Groups the ids of one repair job with its reply requests, a RepairDoRequestBean and a
 * RepairOverRequestBean, so that all of them travel as one Parcelable. The reply list is written
 * and read through RepairReplyRequestBean.CREATOR, and the two single beans go through
 * writeParcelable with their class names. Each of them may be null. The Parcel constructor must
 * read the six values in the order writeToParcel writes them.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairOfflineJobBean implements Parcelable {
    private String jobid;
    private String jobcode;
    private String touserid;
    /**
     * Null and empty lists stay distinct across a parcel round trip; the accessors keep the m
     * prefix, as getmReplyRequestBeans and setmReplyRequestBeans.
     */
    private List<RepairReplyRequestBean> mReplyRequestBeans;
    private RepairDoRequestBean mDoRequestBean;
    private RepairOverRequestBean mOverRequestBean;

    public String getJobcode() {
        return jobcode;
    }

    public String getJobid() {
        return jobid;
    }

    public String getTouserid() {
        return touserid;
    }

    public RepairDoRequestBean getmDoRequestBean() {
        return mDoRequestBean;
    }

    public RepairOverRequestBean getmOverRequestBean() {
        return mOverRequestBean;
    }

    public List<RepairReplyRequestBean> getmReplyRequestBeans() {
        return mReplyRequestBeans;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public void setmDoRequestBean(RepairDoRequestBean mDoRequestBean) {
        this.mDoRequestBean = mDoRequestBean;
    }

    public void setmOverRequestBean(RepairOverRequestBean mOverRequestBean) {
        this.mOverRequestBean = mOverRequestBean;
    }

    public void setmReplyRequestBeans(List<RepairReplyRequestBean> mReplyRequestBeans) {
        this.mReplyRequestBeans = mReplyRequestBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobid);
        dest.writeString(this.jobcode);
        dest.writeString(this.touserid);
        // The list is written before the two single beans, and the constructor reads it at the
        // same fourth position.
        dest.writeTypedList(this.mReplyRequestBeans);
        dest.writeParcelable(this.mDoRequestBean, flags);
        dest.writeParcelable(this.mOverRequestBean, flags);
    }

    public RepairOfflineJobBean() {
    }

    protected RepairOfflineJobBean(Parcel in) {
        this.jobid = in.readString();
        this.jobcode = in.readString();
        this.touserid = in.readString();
        this.mReplyRequestBeans = in.createTypedArrayList(RepairReplyRequestBean.CREATOR);
        // readParcelable returns null when a null bean was written, so an unset do or over request
        // stays null after restore.
        this.mDoRequestBean = in.readParcelable(RepairDoRequestBean.class.getClassLoader());
        this.mOverRequestBean = in.readParcelable(RepairOverRequestBean.class.getClassLoader());
    }

    public static final Creator<RepairOfflineJobBean> CREATOR = new Creator<RepairOfflineJobBean>() {
        @Override
        public RepairOfflineJobBean createFromParcel(Parcel source) {
            return new RepairOfflineJobBean(source);
        }

        @Override
        public RepairOfflineJobBean[] newArray(int size) {
            return new RepairOfflineJobBean[size];
        }
    };
}
