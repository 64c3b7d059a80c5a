/*
 * Parcelable bean for a response envelope: an int code, a message, and a DataEntity that holds its
 * own message and a list of LocationlistEntity records. Each of the three levels writes its fields
 * to a Parcel in writeToParcel and reads them back in a protected Parcel constructor that its
 * CREATOR calls. Parcel data carries no field names, so the read order in each constructor must
 * match the write order in the matching writeToParcel. The outer object passes DataEntity to
 * writeParcelable, and DataEntity passes its list to writeList, so one call on the outer object
 * flattens the whole tree.
 */
package com.selvevio.plugin.common.library.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class XAddress implements Parcelable {

    /**
     * Carried through the parcel with writeInt and readInt, and stays 0 when never set.
     */
    private int code;
    /**
     * Parceled with writeParcelable, which also records a null reference, so a null here comes
     * back as null after unparceling.
     */
    private DataEntity data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Leaves every field at its default (0 or null) until the setters are called.
     */
    public XAddress() {
    }

    /**
     * Middle level of the tree: it parcels its message first and then the list, and its Parcel
     * constructor reads them back in that order.
     */
    public static class DataEntity implements Parcelable {

        private String message;
        /**
         * Elements must be LocationlistEntity, because unparceling resolves them with that class's
         * loader.
         */
        private List<LocationlistEntity> locationlist;

        public List<LocationlistEntity> getLocationlist() {
            return locationlist;
        }

        public String getMessage() {
            return message;
        }

        public void setLocationlist(List<LocationlistEntity> locationlist) {
            this.locationlist = locationlist;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public DataEntity() {
        }

        /**
         * One record of eleven strings and one long timestamp, all twelve of which go through the
         * parcel.
         */
        public static class LocationlistEntity implements Parcelable {

            private String appversion;
            private String baidup;
            private String gaodep;
            private String userid;
            private String androidoriphone;
            private String username;
            private String userjobstate;
            private String jobid;
            private String dojobstart;
            /**
             * The only long field: it is written with writeLong and read with readLong in the
             * ninth position, so moving it on one side shifts every field read after it.
             */
            private long retimestamp;
            private String communityid;
            private String event;

            public String getAndroidoriphone() {
                return androidoriphone;
            }

            public String getAppversion() {
                return appversion;
            }

            public String getBaidup() {
                return baidup;
            }

            public String getCommunityid() {
                return communityid;
            }

            public String getDojobstart() {
                return dojobstart;
            }

            public String getEvent() {
                return event;
            }

            public String getGaodep() {
                return gaodep;
            }

            public String getJobid() {
                return jobid;
            }

            public long getRetimestamp() {
                return retimestamp;
            }

            public String getUserid() {
                return userid;
            }

            public String getUserjobstate() {
                return userjobstate;
            }

            public String getUsername() {
                return username;
            }

            public void setAndroidoriphone(String androidoriphone) {
                this.androidoriphone = androidoriphone;
            }

            public void setAppversion(String appversion) {
                this.appversion = appversion;
            }

            public void setBaidup(String baidup) {
                this.baidup = baidup;
            }

            public void setCommunityid(String communityid) {
                this.communityid = communityid;
            }

            public void setDojobstart(String dojobstart) {
                this.dojobstart = dojobstart;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public void setGaodep(String gaodep) {
                this.gaodep = gaodep;
            }

            public void setJobid(String jobid) {
                this.jobid = jobid;
            }

            public void setRetimestamp(long retimestamp) {
                this.retimestamp = retimestamp;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setUserjobstate(String userjobstate) {
                this.userjobstate = userjobstate;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public LocationlistEntity() {
            }


            /**
             * Fields are written in alphabetical order, not declaration order, and the Parcel
             * constructor below reads that same sequence, so any new field must be added at the
             * same spot in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.androidoriphone);
                dest.writeString(this.appversion);
                dest.writeString(this.baidup);
                dest.writeString(this.communityid);
                dest.writeString(this.dojobstart);
                dest.writeString(this.event);
                dest.writeString(this.gaodep);
                dest.writeString(this.jobid);
                dest.writeLong(this.retimestamp);
                dest.writeString(this.userid);
                dest.writeString(this.userjobstate);
                dest.writeString(this.username);
            }

            /**
             * Each read takes the next value written, so two string fields swapped here would land
             * in each other's place without any error.
             */
            protected LocationlistEntity(Parcel in) {
                this.androidoriphone = in.readString();
                this.appversion = in.readString();
                this.baidup = in.readString();
                this.communityid = in.readString();
                this.dojobstart = in.readString();
                this.event = in.readString();
                this.gaodep = in.readString();
                this.jobid = in.readString();
                this.retimestamp = in.readLong();
                this.userid = in.readString();
                this.userjobstate = in.readString();
                this.username = in.readString();
            }

            /**
             * Parcel uses this to rebuild a single record through the protected constructor and to
             * allocate arrays of records.
             */
            public static final Creator<LocationlistEntity> CREATOR = new Creator<LocationlistEntity>() {
                @Override
                public LocationlistEntity createFromParcel(Parcel source) {
                    return new LocationlistEntity(source);
                }

                @Override
                public LocationlistEntity[] newArray(int size) {
                    return new LocationlistEntity[size];
                }
            };

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeList writes each element together with its class, and each element's own
         * writeToParcel fills in its fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeList(this.locationlist);
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            // A fresh list is created before readList fills it, so locationlist is never null
            // after unparceling.
            this.locationlist = new ArrayList<LocationlistEntity>();
            // The LocationlistEntity class loader lets readList resolve the element class named in
            // the parcel.
            in.readList(this.locationlist, LocationlistEntity.class.getClassLoader());
        }

        /**
         * Used by writeParcelable and readParcelable in the outer class to rebuild DataEntity.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is code, data, message, and the Parcel constructor below reads them in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // Passes the same flags down, so DataEntity is written with the caller's write flags.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    protected XAddress(Parcel in) {
        this.code = in.readInt();
        // DataEntity's class loader lets the Parcel find DataEntity.CREATOR from the class name
        // that writeParcelable stored.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Parcelable.Creator<XAddress> CREATOR = new Parcelable.Creator<XAddress>() {
        @Override
        public XAddress createFromParcel(Parcel source) {
            return new XAddress(source);
        }

        @Override
        public XAddress[] newArray(int size) {
            return new XAddress[size];
        }
    };
}
