/*
 * Holds a list of regions whose entries can each be parceled on their own. The outer class is not
 * Parcelable, so only RegionlistBean entries cross a parcel. Each entry writes its three strings
 * and then regionType, and its Parcel constructor, reached through CREATOR, reads them back in
 * that order.
 */
package com.calsalia.property.newfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewFmCommunityBean {

    /**
     * The getter returns this same list instance, so changes made through it show in this object.
     * It stays null until set.
     */
    private ArrayList<RegionlistBean> regionlist;

    public ArrayList<RegionlistBean> getRegionlist() {
        return regionlist;
    }

    public void setRegionlist(ArrayList<RegionlistBean> regionlist) {
        this.regionlist = regionlist;
    }

    public static class RegionlistBean implements Parcelable {

        private String regionId;
        private String regionName;
        private int regionType;
        private String updatatime;

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getRegionType() {
            return regionType;
        }

        public void setRegionType(int regionType) {
            this.regionType = regionType;
        }

        public String getUpdatatime() {
            return updatatime;
        }

        public void setUpdatatime(String updatatime) {
            this.updatatime = updatatime;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from declaration order: all three strings come first and
            // regionType last. The Parcel constructor follows this written order, not the field
            // order.
            dest.writeString(this.regionId);
            dest.writeString(this.regionName);
            dest.writeString(this.updatatime);
            dest.writeInt(this.regionType);
        }

        public RegionlistBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because the entry holds only strings and an int, with no file descriptors.
            return 0;
        }

        protected RegionlistBean(Parcel in) {
            this.regionId = in.readString();
            this.regionName = in.readString();
            this.updatatime = in.readString();
            this.regionType = in.readInt();
        }

        /**
         * Must stay public, static, final and named CREATOR, since the framework looks it up by
         * name when unparceling an entry.
         */
        public static final Creator<RegionlistBean> CREATOR = new Creator<RegionlistBean>() {
            @Override
            public RegionlistBean createFromParcel(Parcel source) {
                return new RegionlistBean(source);
            }

            @Override
            public RegionlistBean[] newArray(int size) {
                return new RegionlistBean[size];
            }
        };
    }
}
