/*
 * Holds the data for a repair completion request: the job id, project id, reason id, an int duty
 * value, two signal strings and a list of AccessBean details. It can be flattened into an Android
 * Parcel and rebuilt from one. writeToParcel and the Parcel constructor must touch the fields in
 * exactly the same order, because a Parcel stores bare values with no field names. CREATOR is the
 * static hook the platform calls to rebuild instances.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

/**
 * 维修工完工后回复请求实体类
 */

public class RepairOverRequestBean implements Parcelable {
    private String jobid;//维修工单id
    private String projectid;//项目ID
    private String reasonid;//责任
    private int dutybelong;//责任
    private String signalurl;
    private String signalpath;
    /**
     * setJobdetail stores the given list itself, so later changes to that list show up here. After
     * a Parcel round trip this is a new list of new AccessBean objects.
     */
    private List<AccessBean> jobdetail;


    public RepairOverRequestBean() {
    }



    public int getDutybelong() {
        return dutybelong;
    }

    public List<AccessBean> getJobdetail() {
        return jobdetail;
    }

    public String getJobid() {
        return jobid;
    }


    public String getProjectid() {
        return projectid;
    }

    public String getReasonid() {
        return reasonid;
    }

    public String getSignalpath() {
        return signalpath;
    }

    public String getSignalurl() {
        return signalurl;
    }

    public void setDutybelong(int dutybelong) {
        this.dutybelong = dutybelong;
    }

    public void setJobdetail(List<AccessBean> jobdetail) {
        this.jobdetail = jobdetail;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public void setReasonid(String reasonid) {
        this.reasonid = reasonid;
    }

    public void setSignalpath(String signalpath) {
        this.signalpath = signalpath;
    }

    public void setSignalurl(String signalurl) {
        this.signalurl = signalurl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobid);
        dest.writeString(this.projectid);
        dest.writeString(this.reasonid);
        dest.writeInt(this.dutybelong);
        dest.writeString(this.signalurl);
        dest.writeString(this.signalpath);
        // Writes a count followed by each AccessBean. A null list is written as a marker that
        // createTypedArrayList turns back into null, not into an empty list.
        dest.writeTypedList(this.jobdetail);
    }

    protected RepairOverRequestBean(Parcel in) {
        this.jobid = in.readString();
        this.projectid = in.readString();
        this.reasonid = in.readString();
        this.dutybelong = in.readInt();
        this.signalurl = in.readString();
        this.signalpath = in.readString();
        // This read stays last to match the write order; moving it earlier would read string slots
        // as list data.
        this.jobdetail = in.createTypedArrayList(AccessBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by its name CREATOR; newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<RepairOverRequestBean> CREATOR = new Creator<RepairOverRequestBean>() {
        @Override
        public RepairOverRequestBean createFromParcel(Parcel source) {
            return new RepairOverRequestBean(source);
        }

        @Override
        public RepairOverRequestBean[] newArray(int size) {
            return new RepairOverRequestBean[size];
        }
    };
}
