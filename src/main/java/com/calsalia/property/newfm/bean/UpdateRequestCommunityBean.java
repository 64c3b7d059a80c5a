/*
 * Holds a list of regions in reduced form: each nested RegionlistBean keeps only regionId and
 * updatatime and can be parceled. Its writeToParcel and Parcel constructor move the two strings in
 * the same order. It shares its name with NewFmCommunityBean.RegionlistBean but is a separate
 * class with a different layout, so neither class's CREATOR can read the other's parcel.
 */
package com.calsalia.property.newfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UpdateRequestCommunityBean {

    private ArrayList<RegionlistBean> regionlist;

    public ArrayList<RegionlistBean> getRegionlist() {
        return regionlist;
    }

    public void setRegionlist(ArrayList<RegionlistBean> regionlist) {
        this.regionlist = regionlist;
    }

    public static class RegionlistBean implements Parcelable {

        private String regionId;
        private String updatatime;

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getUpdatatime() {
            return updatatime;
        }

        public void setUpdatatime(String updatatime) {
            this.updatatime = updatatime;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only two strings travel, regionId then updatatime. Either may be null and reads back
            // as null.
            dest.writeString(this.regionId);
            dest.writeString(this.updatatime);
        }

        public RegionlistBean() {
        }

        /**
         * Implements Parcelable.describeContents without the annotation, and 0 means no file
         * descriptors are written.
         */
        public int describeContents() {
            return 0;
        }

        protected RegionlistBean(Parcel in) {
            this.regionId = in.readString();
            this.updatatime = in.readString();
        }

        public static final Creator<RegionlistBean> CREATOR = new Creator<RegionlistBean>() {
            public RegionlistBean createFromParcel(Parcel source) {
                return new RegionlistBean(source);
            }

            public RegionlistBean[] newArray(int size) {
                return new RegionlistBean[size];
            }
        };
    }
}
