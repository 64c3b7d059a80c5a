/*
 * Carries a wosubid and a scantime string pair that Android can pass between components as a
 * Parcelable. CREATOR rebuilds an instance through the Parcel constructor, which reads the two
 * strings back in the order writeToParcel wrote them.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FmNewJobScreenTimeBean implements Parcelable {

    private String wosubid;
    private String scantime;

    public FmNewJobScreenTimeBean() {
    }

    /**
     * Reads wosubid before scantime. Swapping the order here or in writeToParcel would silently
     * exchange the two values.
     */
    protected FmNewJobScreenTimeBean(Parcel in) {
        wosubid = in.readString();
        scantime = in.readString();
    }

    public static final Creator<FmNewJobScreenTimeBean> CREATOR = new Creator<FmNewJobScreenTimeBean>() {
        @Override
        public FmNewJobScreenTimeBean createFromParcel(Parcel in) {
            return new FmNewJobScreenTimeBean(in);
        }

        @Override
        public FmNewJobScreenTimeBean[] newArray(int size) {
            return new FmNewJobScreenTimeBean[size];
        }
    };

    public String getScantime() {
        return scantime;
    }

    public String getWosubid() {
        return wosubid;
    }

    public void setScantime(String scantime) {
        this.scantime = scantime;
    }

    public void setWosubid(String wosubid) {
        this.wosubid = wosubid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wosubid);
        dest.writeString(scantime);
    }
}
