/*
 * Holds six strings: an id and a name for a main part, for a secondary part and for a reason
 * (reasenid, reasenname). It lets the bean pass between Android components as a Parcel.
 * writeToParcel writes the fields in declaration order and the Parcel constructor reads them back
 * in that order; CREATOR is the factory the framework uses to rebuild instances.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvAddFaultPartsBean implements Parcelable {
    /**
     * mainPartsId : 11458
     * secPartsId : 11459
     * reasenid : 13
     * mainPartsName : 11458
     * secPartsName : 11459
     * reasenname : 11459
     */

    private String mainPartsId;
    /**
     * All ids are kept as strings, so numeric values like those in the sample comment are neither
     * parsed nor checked here.
     */
    private String secPartsId;
    private String reasenid;
    private String mainPartsName;
    private String secPartsName;
    private String reasenname;

    public EvAddFaultPartsBean() {
    }

    public String getMainPartsId() {
        return mainPartsId;
    }

    public void setMainPartsId(String mainPartsId) {
        this.mainPartsId = mainPartsId;
    }

    public String getSecPartsId() {
        return secPartsId;
    }

    public void setSecPartsId(String secPartsId) {
        this.secPartsId = secPartsId;
    }

    public String getReasenid() {
        return reasenid;
    }

    public void setReasenid(String reasenid) {
        this.reasenid = reasenid;
    }

    public String getMainPartsName() {
        return mainPartsName;
    }

    public void setMainPartsName(String mainPartsName) {
        this.mainPartsName = mainPartsName;
    }

    public String getSecPartsName() {
        return secPartsName;
    }

    public void setSecPartsName(String secPartsName) {
        this.secPartsName = secPartsName;
    }

    public String getReasenname() {
        return reasenname;
    }

    public void setReasenname(String reasenname) {
        this.reasenname = reasenname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each null field is written as a null marker and read back as null, so no field turns into an
     * empty string after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mainPartsId);
        dest.writeString(this.secPartsId);
        dest.writeString(this.reasenid);
        dest.writeString(this.mainPartsName);
        dest.writeString(this.secPartsName);
        dest.writeString(this.reasenname);
    }

    /**
     * Reads the six strings in exactly the order they were written; a change to either list of
     * calls needs the same change to the other.
     */
    protected EvAddFaultPartsBean(Parcel in) {
        this.mainPartsId = in.readString();
        this.secPartsId = in.readString();
        this.reasenid = in.readString();
        this.mainPartsName = in.readString();
        this.secPartsName = in.readString();
        this.reasenname = in.readString();
    }

    /**
     * The framework needs this factory under this exact name; newArray returns an array of nulls.
     */
    public static final Creator<EvAddFaultPartsBean> CREATOR = new Creator<EvAddFaultPartsBean>() {
        @Override
        public EvAddFaultPartsBean createFromParcel(Parcel source) {
            return new EvAddFaultPartsBean(source);
        }

        @Override
        public EvAddFaultPartsBean[] newArray(int size) {
            return new EvAddFaultPartsBean[size];
        }
    };
}
