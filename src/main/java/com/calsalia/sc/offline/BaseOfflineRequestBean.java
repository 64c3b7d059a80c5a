/*
 * Holds three task strings and moves them across Android Parcels. writeToParcel writes taskCode,
 * taskDesc and taskPointId in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. Subclasses call super in both directions, so these three
 * strings come first in their parcels.
 */
package com.calsalia.sc.offline;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseOfflineRequestBean implements Parcelable {
    private String taskCode;
    private String taskDesc;
    private String taskPointId;

    public BaseOfflineRequestBean() {
    }

    /**
     * Returns the same instance that the CREATOR field holds.
     */
    public static Parcelable.Creator<BaseOfflineRequestBean> getCREATOR() {
        return CREATOR;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskPointId() {
        return taskPointId;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskCode);
        dest.writeString(this.taskDesc);
        dest.writeString(this.taskPointId);
    }

    /**
     * A null string that was written is read back as null. Reordering these reads would swap the
     * fields.
     */
    protected BaseOfflineRequestBean(Parcel in) {
        this.taskCode = in.readString();
        this.taskDesc = in.readString();
        this.taskPointId = in.readString();
    }

    public static final Parcelable.Creator<BaseOfflineRequestBean> CREATOR = new Parcelable.Creator<BaseOfflineRequestBean>() {
        @Override
        public BaseOfflineRequestBean createFromParcel(Parcel source) {
            return new BaseOfflineRequestBean(source);
        }

        @Override
        public BaseOfflineRequestBean[] newArray(int size) {
            return new BaseOfflineRequestBean[size];
        }
    };
}
