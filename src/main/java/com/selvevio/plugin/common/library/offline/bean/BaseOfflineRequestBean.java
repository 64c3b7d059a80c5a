/*
 * Parcelable base for offline request beans, holding the task code, description and point id.
 * FocusProblemRequestBean extends it and calls its writeToParcel and Parcel constructor first, so
 * these three strings always open a subclass parcel.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseOfflineRequestBean implements Parcelable{

    private String taskCode;
    private String taskDesc;
    private String taskPointId;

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A subclass that appends its own fields depends on this exact count and order; changing
        // it shifts every field the subclass reads after super(in).
        dest.writeString(this.taskCode);
        dest.writeString(this.taskDesc);
        dest.writeString(this.taskPointId);
    }

    public BaseOfflineRequestBean() {
    }

    protected BaseOfflineRequestBean(Parcel in) {
        this.taskCode = in.readString();
        this.taskDesc = in.readString();
        this.taskPointId = in.readString();
    }

    /**
     * This CREATOR rebuilds only the base type; subclasses declare their own.
     */
    public static final Creator<BaseOfflineRequestBean> CREATOR = new Creator<BaseOfflineRequestBean>() {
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
