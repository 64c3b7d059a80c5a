/*
 * A Parcelable holder for a message, a toast string and a list of RegionTreeVo entries, each of
 * which is just a region id and a tree name. writeToParcel writes the two strings, then passes
 * each list entry to RegionTreeVo.writeToParcel through writeTypedList. The Parcel constructor
 * reads in the same order and rebuilds the entries with RegionTreeVo.CREATOR.
 */
package com.taldabex.paylevyfee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LevyfeesRegionTreeBean implements Parcelable {

    private String message;
    private String toast;
    /**
     * Entries hold no child list, so this list is flat.
     */
    private List<RegionTreeVo> regionTreeVoList;

    public LevyfeesRegionTreeBean() {
    }


    public String getMessage() {
        return message;
    }

    public List<RegionTreeVo> getRegionTreeVoList() {
        return regionTreeVoList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegionTreeVoList(List<RegionTreeVo> regionTreeVoList) {
        this.regionTreeVoList = regionTreeVoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.toast);
        // A null list is written as a negative length, and createTypedArrayList reads it back as
        // null, not as an empty list.
        dest.writeTypedList(this.regionTreeVoList);
    }

    protected LevyfeesRegionTreeBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        // RegionTreeVo.CREATOR supplies the element type, because writeTypedList stores no class
        // names.
        this.regionTreeVoList = in.createTypedArrayList(RegionTreeVo.CREATOR);
    }

    public static final Parcelable.Creator<LevyfeesRegionTreeBean> CREATOR = new Parcelable.Creator<LevyfeesRegionTreeBean>() {
        @Override
        public LevyfeesRegionTreeBean createFromParcel(Parcel source) {
            return new LevyfeesRegionTreeBean(source);
        }

        @Override
        public LevyfeesRegionTreeBean[] newArray(int size) {
            return new LevyfeesRegionTreeBean[size];
        }
    };

    /**
     * A Parcelable entry of two strings. Because both fields are strings, swapping their order in
     * only one of writeToParcel or the Parcel constructor would silently exchange id and name
     * instead of failing.
     */
    public static class RegionTreeVo implements Parcelable {

        private String regionId;
        private String regionTreeName;

        public RegionTreeVo() {
        }


        public String getRegionId() {
            return regionId;
        }

        public String getRegionTreeName() {
            return regionTreeName;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionTreeName(String regionTreeName) {
            this.regionTreeName = regionTreeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.regionId);
            dest.writeString(this.regionTreeName);
        }

        protected RegionTreeVo(Parcel in) {
            this.regionId = in.readString();
            this.regionTreeName = in.readString();
        }

        /**
         * The outer class uses this field to rebuild its list, so it must stay public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<RegionTreeVo> CREATOR = new Parcelable.Creator<RegionTreeVo>() {
            @Override
            public RegionTreeVo createFromParcel(Parcel source) {
                return new RegionTreeVo(source);
            }

            @Override
            public RegionTreeVo[] newArray(int size) {
                return new RegionTreeVo[size];
            }
        };
    }
}
