/*
 * Carries an int type, a String path and an int radiotime, and moves them through a Parcel in that
 * fixed order.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OverCallBackInfo implements Parcelable {
    private int type;
    private String path;
    private int radiotime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads type, path and radiotime in this same order. Reordering
        // only one side would misread every value.
        dest.writeInt(this.type);
        dest.writeString(this.path);
        dest.writeInt(this.radiotime);
    }

    public OverCallBackInfo() {
    }

    public String getPath() {
        return path;
    }

    public int getRadiotime() {
        return radiotime;
    }

    public int getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRadiotime(int radiotime) {
        this.radiotime = radiotime;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected OverCallBackInfo(Parcel in) {
        this.type = in.readInt();
        this.path = in.readString();
        this.radiotime = in.readInt();
    }

    /**
     * The platform uses this static CREATOR to rebuild an instance from a Parcel.
     */
    public static final Creator<OverCallBackInfo> CREATOR = new Creator<OverCallBackInfo>() {
        @Override
        public OverCallBackInfo createFromParcel(Parcel source) {
            return new OverCallBackInfo(source);
        }

        @Override
        public OverCallBackInfo[] newArray(int size) {
            return new OverCallBackInfo[size];
        }
    };
}
