/*
 * Models a region list response. RegionInfoBean holds a code and a DataEntity, and DataEntity
 * holds message, toast, a total count and a list of RegionListEntity id and name pairs. DataEntity
 * parcels its list with writeList and readList rather than the typed-list calls. Each element is
 * therefore stored with its class name, and the reader supplies a class loader to resolve it.
 * RegionListEntity is a two-string Parcelable written and read as id, then name.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RegionInfoBean implements Parcelable {

    public int code;
    public DataEntity data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RegionInfoBean() {
    }

    protected RegionInfoBean(Parcel in) {
    }

    public static final Parcelable.Creator<RegionInfoBean> CREATOR = new Parcelable.Creator<RegionInfoBean>() {
        @Override
        public RegionInfoBean createFromParcel(Parcel source) {
            return new RegionInfoBean(source);
        }

        @Override
        public RegionInfoBean[] newArray(int size) {
            return new RegionInfoBean[size];
        }
    };

    public static class DataEntity implements Parcelable {

        public String message;
        public String toast;
        public int totalCount;
        /**
         * Declared as a list of RegionListEntity, but it travels through the untyped writeList
         * path below.
         */
        public List<RegionListEntity> regionList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.toast);
            dest.writeInt(this.totalCount);
            // writeList writes the size and then passes each element to writeValue, which stores a
            // Parcelable's class name before its fields. A null list is written as size -1.
            dest.writeList(this.regionList);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.toast = in.readString();
            this.totalCount = in.readInt();
            // readList adds into an existing list, so one is created first, and RegionListEntity's
            // class loader lets it find the class named in the parcel. If a null list was written,
            // the size reads as -1, nothing is added, and regionList ends up empty rather than
            // null.
            this.regionList = new ArrayList<RegionListEntity>();
            in.readList(this.regionList, RegionListEntity.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public static class RegionListEntity implements Parcelable {

            public String id;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            public RegionListEntity() {
            }

            protected RegionListEntity(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            /**
             * For each element, readValue resolves this type through the class loader passed by
             * DataEntity's readList and then builds the element with this CREATOR.
             */
            public static final Parcelable.Creator<RegionListEntity> CREATOR = new Parcelable.Creator<RegionListEntity>() {
                @Override
                public RegionListEntity createFromParcel(Parcel source) {
                    return new RegionListEntity(source);
                }

                @Override
                public RegionListEntity[] newArray(int size) {
                    return new RegionListEntity[size];
                }
            };
        }
    }
}
