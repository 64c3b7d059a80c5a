/*
 * Holds a repair job id and a reply text, and flattens them into a Parcel so they can be passed
 * between Android components. The Parcel constructor reads the two strings back in the order
 * writeToParcel wrote them, and CREATOR is the hook the platform uses to rebuild an instance.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维修工完工后回复请求实体类
 */

public class RepairReplyRequestBean implements Parcelable {
    private String jobid;//维修工单id
    private String backcontent;


    public RepairReplyRequestBean() {
    }


    public String getBackcontent() {
        return backcontent;
    }

    public String getJobid() {
        return jobid;
    }

    public void setBackcontent(String backcontent) {
        this.backcontent = backcontent;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobid);
        dest.writeString(this.backcontent);
    }

    /**
     * Reads jobid first, then backcontent; swapping these two reads would silently swap the two
     * values.
     */
    protected RepairReplyRequestBean(Parcel in) {
        this.jobid = in.readString();
        this.backcontent = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RepairReplyRequestBean> CREATOR = new Creator<RepairReplyRequestBean>() {
        @Override
        public RepairReplyRequestBean createFromParcel(Parcel source) {
            return new RepairReplyRequestBean(source);
        }

        @Override
        public RepairReplyRequestBean[] newArray(int size) {
            return new RepairReplyRequestBean[size];
        }
    };
}
