/*
 * Wraps a list of region entries that carry only a region id and an update time string. The nested
 * RegionlistBean is Parcelable: it writes regionId and then updatatime, and reads them back in the
 * same order. It shares its name with NewFmCommunityBean's nested class but is a separate type, so
 * refer to it through this outer class. The outer wrapper is a plain holder.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @desc: 新设施管理，获取巡检任务中的项目列表
 */
public class UpdateRequestCommunityBean {


    /**
     * Null until setRegionlist is called; the getter returns this list itself.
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
        private String updatatime;

        public String getRegionId() {
            return regionId;
        }

        public String getUpdatatime() {
            return updatatime;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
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
            dest.writeString(this.updatatime);
        }

        public RegionlistBean() {
        }

        protected RegionlistBean(Parcel in) {
            this.regionId = in.readString();
            this.updatatime = in.readString();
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
