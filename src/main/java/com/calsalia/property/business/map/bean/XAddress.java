/*
 * Holds a response made of an integer code, a message and a DataEntity payload, where the payload
 * carries its own message and a list of LocationlistEntity records, and lets all three levels
 * travel through Android Parcels. Writing nests downward: XAddress writes its DataEntity with
 * writeParcelable, DataEntity writes its list with writeList, and each LocationlistEntity writes
 * its own twelve fields. Reading mirrors this through each class's CREATOR and Parcel constructor.
 * The write and read orders inside each class must stay in step, because a Parcel is read back by
 * position, not by field name.
 */
package com.calsalia.property.business.map.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable bean: every field has a setter and getter with no checks, so any value, including
 * null, is stored as given.
 */
public class XAddress implements Parcelable {

    /**
     * Written first and read first as a raw int, so it always comes back as a number, never null.
     */
    private int code;
    /**
     * May be null; writeParcelable and readParcelable carry a null payload through the parcel and
     * return null.
     */
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.code);
        parcel.writeParcelable(this.data, i);
        parcel.writeString(this.message);
    }

    public XAddress() {
    }

    /**
     * Reads in write order. The DataEntity class loader is given so readParcelable can resolve the
     * class name that writeParcelable stored before the payload.
     */
    protected XAddress(Parcel parcel) {
        this.code = parcel.readInt();
        this.data = parcel.readParcelable(DataEntity.class.getClassLoader());
        this.message = parcel.readString();
    }

    /**
     * Android finds this static field by its exact name when rebuilding an XAddress from a parcel;
     * newArray supplies typed arrays for parcelled arrays of this class.
     */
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

    /**
     * Payload nested in XAddress; parcels its own message and the location list, in that order.
     */
    public static class DataEntity implements Parcelable {

        private String message;
        /**
         * Stays null until set on a bean built with the no-argument constructor, but is never null
         * on one rebuilt from a parcel.
         */
        private List<LocationlistEntity> locationlist;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setLocationlist(List<LocationlistEntity> locationlist) {
            this.locationlist = locationlist;
        }

        public String getMessage() {
            return message;
        }

        public List<LocationlistEntity> getLocationlist() {
            return locationlist;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.message);
            parcel.writeList(this.locationlist);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel parcel) {
            this.message = parcel.readString();
            // The list is created here because readList adds items into an existing list rather
            // than returning one; as a result an unparcelled DataEntity always has a non-null
            // list.
            this.locationlist = new ArrayList<LocationlistEntity>();
            parcel.readList(this.locationlist, LocationlistEntity.class.getClassLoader());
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

        /**
         * One location record of eleven String fields and one long, parcelled field by field.
         */
        public static class LocationlistEntity implements Parcelable {

            private String androidoriphone;
            private String appversion;
            private String baidup;
            private String communityid;
            private String dojobstart;
            private String event;
            private String gaodep;
            private String jobid;
            /**
             * The only non-String field, read and written with readLong and writeLong instead of
             * readString and writeString.
             */
            private long retimestamp;
            private String userid;
            private String userjobstate;
            private String username;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.androidoriphone);
                parcel.writeString(this.appversion);
                parcel.writeString(this.baidup);
                parcel.writeString(this.communityid);
                parcel.writeString(this.dojobstart);
                parcel.writeString(this.event);
                parcel.writeString(this.gaodep);
                parcel.writeString(this.jobid);
                parcel.writeLong(this.retimestamp);
                parcel.writeString(this.userid);
                parcel.writeString(this.userjobstate);
                parcel.writeString(this.username);
            }

            public LocationlistEntity() {
            }

            /**
             * Reads in write order. Swapping two readString calls would quietly swap those two
             * values, and moving readLong would shift every value read after it.
             */
            protected LocationlistEntity(Parcel parcel) {
                this.androidoriphone = parcel.readString();
                this.appversion = parcel.readString();
                this.baidup = parcel.readString();
                this.communityid = parcel.readString();
                this.dojobstart = parcel.readString();
                this.event = parcel.readString();
                this.gaodep = parcel.readString();
                this.jobid = parcel.readString();
                this.retimestamp = parcel.readLong();
                this.userid = parcel.readString();
                this.userjobstate = parcel.readString();
                this.username = parcel.readString();
            }

            /**
             * readList reaches this field by reflection when it rebuilds each list element, so it
             * must stay public, static and named CREATOR.
             */
            public static final Parcelable.Creator<LocationlistEntity> CREATOR = new Parcelable.Creator<LocationlistEntity>() {
                @Override
                public LocationlistEntity createFromParcel(Parcel source) {
                    return new LocationlistEntity(source);
                }

                @Override
                public LocationlistEntity[] newArray(int size) {
                    return new LocationlistEntity[size];
                }
            };
        }
    }
}
