/*
 * Carries a job id, a reason id and an integer duty value through an Android Parcel. Both the
 * write and the read use the same order: two strings, then one int.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairDoRequestBean implements Parcelable {
    private String jobid;
    private String reasonid;
    /**
     * Defaults to 0 when unset, so 0 cannot be told apart from an unset value; no range is
     * enforced.
     */
    private int dutybelong;

    public int getDutybelong() {
        return dutybelong;
    }

    public String getJobid() {
        return jobid;
    }

    public String getReasonid() {
        return reasonid;
    }

    public void setDutybelong(int dutybelong) {
        this.dutybelong = dutybelong;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setReasonid(String reasonid) {
        this.reasonid = reasonid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobid);
        dest.writeString(this.reasonid);
        // The int comes last. The readInt in the constructor must also follow both readString
        // calls, or the strings and the number would be misread.
        dest.writeInt(this.dutybelong);
    }

    public RepairDoRequestBean() {
    }

    protected RepairDoRequestBean(Parcel in) {
        this.jobid = in.readString();
        this.reasonid = in.readString();
        this.dutybelong = in.readInt();
    }

    /**
     * Lets readParcelable in RepairOfflineJobBean rebuild this bean from the class name that
     * writeParcelable stored.
     */
    public static final Creator<RepairDoRequestBean> CREATOR = new Creator<RepairDoRequestBean>() {
        @Override
        public RepairDoRequestBean createFromParcel(Parcel source) {
            return new RepairDoRequestBean(source);
        }

        @Override
        public RepairDoRequestBean[] newArray(int size) {
            return new RepairDoRequestBean[size];
        }
    };
}
