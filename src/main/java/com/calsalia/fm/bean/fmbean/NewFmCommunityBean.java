/*
 * Wraps a list of region entries, each carrying an id, a name, an update time string, an int type
 * and a selection flag. Only the nested RegionlistBean is Parcelable: it writes its five fields in
 * one fixed order, and its Parcel constructor reads them back in that order. The outer wrapper
 * just stores and returns the list.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @desc: 新设施管理，获取检测项目中的项目列表
 */
public class NewFmCommunityBean {


    /**
     * Null until setRegionlist is called. The getter hands back this same list, so edits made
     * through it change this object.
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
        private String updatatime;
        /**
         * This flag is carried through the parcel, so selection survives a parcel round trip.
         */
        private boolean isSelect;
        private int regionType;

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getRegionType() {
            return regionType;
        }

        public String getUpdatatime() {
            return updatatime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setRegionType(int regionType) {
            this.regionType = regionType;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setUpdatatime(String updatatime) {
            this.updatatime = updatatime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.regionId);
            dest.writeString(this.regionName);
            dest.writeString(this.updatatime);
            dest.writeInt(this.regionType);
            // The flag goes out as one byte, 1 for true and 0 for false.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public RegionlistBean() {
        }

        protected RegionlistBean(Parcel in) {
            this.regionId = in.readString();
            this.regionName = in.readString();
            this.updatatime = in.readString();
            this.regionType = in.readInt();
            // Any nonzero byte reads as true.
            this.isSelect = in.readByte() != 0;
        }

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
