/*
 * Carries a job id, a location time string and a list of AccessBean entries, and flattens them
 * into an Android Parcel so the bean can be passed between components. writeToParcel and the
 * Parcel constructor must handle the three values in the same order, because a Parcel stores no
 * field names.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class NewFmJobReplyRequestBean implements Parcelable {
    private String jobid;
    private String locationtime;
    private List<AccessBean> backcall;

    public List<AccessBean> getBackcall() {
        return backcall;
    }

    public String getJobid() {
        return jobid;
    }

    public String getLocationtime() {
        return locationtime;
    }

    public void setBackcall(List<AccessBean> backcall) {
        this.backcall = backcall;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setLocationtime(String locationtime) {
        this.locationtime = locationtime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobid);
        dest.writeString(this.locationtime);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList reads
        // that back as null. A null list and an empty list therefore each survive the round trip
        // unchanged.
        dest.writeTypedList(this.backcall);
    }



    public NewFmJobReplyRequestBean() {
    }

    protected NewFmJobReplyRequestBean(Parcel in) {
        this.jobid = in.readString();
        this.locationtime = in.readString();
        // Each element is rebuilt through AccessBean.CREATOR. This read must stay third, matching
        // the writeTypedList call in writeToParcel.
        this.backcall = in.createTypedArrayList(AccessBean.CREATOR);

    }

    /**
     * Parcelable requires this static field; the framework finds it by name to rebuild single
     * instances and typed arrays of this class.
     */
    public static final Creator<NewFmJobReplyRequestBean> CREATOR = new Creator<NewFmJobReplyRequestBean>() {
        @Override
        public NewFmJobReplyRequestBean createFromParcel(Parcel source) {
            return new NewFmJobReplyRequestBean(source);
        }

        @Override
        public NewFmJobReplyRequestBean[] newArray(int size) {
            return new NewFmJobReplyRequestBean[size];
        }
    };
}
