/*
 * Holds a user id and a first-login marker, both as strings, and writes them to a Parcel in that
 * order. The Parcel constructor and CREATOR rebuild the object from the same two-string layout.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

public class FmAccountInfoBean implements Parcelable {
    private String userId;
    /**
     * A String, not a boolean, so callers compare its text. A null value written to the Parcel
     * comes back as null.
     */
    private String isFirstIn;

    public FmAccountInfoBean() {
    }


    public String getIsFirstIn() {
        return isFirstIn;
    }

    public String getUserId() {
        return userId;
    }

    public void setIsFirstIn(String isFirstIn) {
        this.isFirstIn = isFirstIn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.isFirstIn);
    }

    /**
     * Reads userId first and isFirstIn second, matching writeToParcel; swapping them would
     * exchange the two values.
     */
    protected FmAccountInfoBean(Parcel in) {
        this.userId = in.readString();
        this.isFirstIn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FmAccountInfoBean> CREATOR = new Creator<FmAccountInfoBean>() {
        @Override
        public FmAccountInfoBean createFromParcel(Parcel source) {
            return new FmAccountInfoBean(source);
        }

        @Override
        public FmAccountInfoBean[] newArray(int size) {
            return new FmAccountInfoBean[size];
        }
    };
}
