/*
 * Models a reply whose data holds a three-level tree: entries keyed by communityid, each holding
 * entries keyed by buildid, each holding equipment records. Every level is Parcelable so the whole
 * tree can be passed between Android components. Each writeToParcel hands off to the level below:
 * writeParcelable for data, writeList for the two upper lists and writeTypedList for the innermost
 * one. Each Parcel constructor reads the same values in the same order. The two list styles differ
 * on null: the upper lists always come back non-null, while roomlist can come back null.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level wrapper: code, status and message describe the reply, and data carries the
 * payload. All fields start at zero or null.
 */
public class ElevatorBean implements Parcelable {

    private int code;
    /**
     * Null when the reply has no payload; it is parceled as a null marker and read back as null.
     */
    private DataEntity data;
    private long updateTime;
    private String status;
    private String message;

    public ElevatorBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the nested object itself, not a copy, so edits made through it change this bean.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Stores the given object by reference, null included.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is code, data, message, status, updateTime, which is not the declaration
     * order, and the constructor below must follow it exactly. The nested data is written inline,
     * so all of its bytes sit between code and message.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // writeParcelable writes the class name and then calls DataEntity.writeToParcel with the
        // same flags; for null it writes only a null marker.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
        dest.writeString(this.status);
        dest.writeLong(this.updateTime);
    }

    /**
     * Reads the five values back in the order writeToParcel wrote them; it is reached through
     * CREATOR.
     */
    protected ElevatorBean(Parcel in) {
        this.code = in.readInt();
        // The DataEntity class loader is used to find the class named in the stream, and through
        // it that class's CREATOR; a null marker yields null here.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
        this.status = in.readString();
        this.updateTime = in.readLong();
    }

    /**
     * Framework hook for rebuilding the top-level bean; newArray returns an array of nulls.
     */
    public static final Creator<ElevatorBean> CREATOR = new Creator<ElevatorBean>() {
        @Override
        public ElevatorBean createFromParcel(Parcel source) {
            return new ElevatorBean(source);
        }

        @Override
        public ElevatorBean[] newArray(int size) {
            return new ElevatorBean[size];
        }
    };

    /**
     * The reply payload: two strings and the top-level list of ListEntity entries.
     */
    public static class DataEntity implements Parcelable {

        private String message;
        private String toast;
        private List<ListEntity> list;

        public DataEntity() {
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        /**
         * Returns the list itself, so callers can change the bean's data through it.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes message, toast, then list. writeList tags each element with its class name
         * because the elements are Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.toast);
            dest.writeList(this.list);
        }

        /**
         * Mirrors writeToParcel: two strings, then the list.
         */
        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.toast = in.readString();
            // Allocated before reading, so list is never null after a round trip, even if it was
            // null when written; readList appends the decoded elements to it.
            this.list = new ArrayList<ListEntity>();
            in.readList(this.list, ListEntity.class.getClassLoader());
        }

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

        /**
         * Holds a communityid and communityname together with the BilidlistEntity entries under
         * them.
         */
        public static class ListEntity implements Parcelable {

            private String communityid;
            private String communityname;
            private List<BilidlistEntity> bilidlist;

            public ListEntity() {
            }

            public String getCommunityid() {
                return communityid;
            }

            public void setCommunityid(String communityid) {
                this.communityid = communityid;
            }

            public String getCommunityname() {
                return communityname;
            }

            public void setCommunityname(String communityname) {
                this.communityname = communityname;
            }

            /**
             * Returns the live list, not a copy.
             */
            public List<BilidlistEntity> getBilidlist() {
                return bilidlist;
            }

            public void setBilidlist(List<BilidlistEntity> bilidlist) {
                this.bilidlist = bilidlist;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same pattern as DataEntity: two strings, then bilidlist through writeList, read back
             * in that order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.communityid);
                dest.writeString(this.communityname);
                dest.writeList(this.bilidlist);
            }

            protected ListEntity(Parcel in) {
                this.communityid = in.readString();
                this.communityname = in.readString();
                // As with list above, bilidlist comes back as an empty list rather than null, and
                // the class loader lets readList find BilidlistEntity from the recorded class
                // names.
                this.bilidlist = new ArrayList<BilidlistEntity>();
                in.readList(this.bilidlist, BilidlistEntity.class.getClassLoader());
            }

            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };

            /**
             * Holds communityid and communityname again, plus buildid, buildname, position and
             * install details and the RoomlistEntity entries under it. Nothing here checks that
             * its communityid matches the enclosing ListEntity.
             */
            public static class BilidlistEntity implements Parcelable {

                private String communityid;
                private String communityname;
                private String buildid;
                private String buildname;
                private String positionDesp;
                private String installName;
                private String installId;
                private String installDesp;
                private List<RoomlistEntity> roomlist;

                public BilidlistEntity() {
                }

                public String getCommunityid() {
                    return communityid;
                }

                public void setCommunityid(String communityid) {
                    this.communityid = communityid;
                }

                public String getCommunityname() {
                    return communityname;
                }

                public void setCommunityname(String communityname) {
                    this.communityname = communityname;
                }

                public String getBuildid() {
                    return buildid;
                }

                public void setBuildid(String buildid) {
                    this.buildid = buildid;
                }

                public String getBuildname() {
                    return buildname;
                }

                public void setBuildname(String buildname) {
                    this.buildname = buildname;
                }

                public String getPositionDesp() {
                    return positionDesp;
                }

                public void setPositionDesp(String positionDesp) {
                    this.positionDesp = positionDesp;
                }

                public String getInstallName() {
                    return installName;
                }

                public void setInstallName(String installName) {
                    this.installName = installName;
                }

                public String getInstallId() {
                    return installId;
                }

                public void setInstallId(String installId) {
                    this.installId = installId;
                }

                public String getInstallDesp() {
                    return installDesp;
                }

                public void setInstallDesp(String installDesp) {
                    this.installDesp = installDesp;
                }

                public List<RoomlistEntity> getRoomlist() {
                    return roomlist;
                }

                public void setRoomlist(List<RoomlistEntity> roomlist) {
                    // Stores the list by reference; null is allowed and, unlike the upper lists,
                    // survives a round trip as null.
                    this.roomlist = roomlist;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The install strings are written as installDesp, installId, installName,
                 * positionDesp, which is not the declaration order. The constructor reads the same
                 * order, so keep both in step when adding a field.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.communityid);
                    dest.writeString(this.communityname);
                    dest.writeString(this.buildid);
                    dest.writeString(this.buildname);
                    dest.writeString(this.installDesp);
                    dest.writeString(this.installId);
                    dest.writeString(this.installName);
                    dest.writeString(this.positionDesp);
                    // writeTypedList writes the size and each element's fields without class
                    // names. Every element is therefore rebuilt as a plain RoomlistEntity, and the
                    // reader needs RoomlistEntity.CREATOR rather than a class loader.
                    dest.writeTypedList(this.roomlist);
                }

                /**
                 * Reads eight strings in write order, then the typed list.
                 */
                protected BilidlistEntity(Parcel in) {
                    this.communityid = in.readString();
                    this.communityname = in.readString();
                    this.buildid = in.readString();
                    this.buildname = in.readString();
                    this.installDesp = in.readString();
                    this.installId = in.readString();
                    this.installName = in.readString();
                    this.positionDesp = in.readString();
                    // Unlike the readList calls at the upper levels, createTypedArrayList returns
                    // null when a null list was written, so roomlist can be null after a round
                    // trip.
                    this.roomlist = in.createTypedArrayList(RoomlistEntity.CREATOR);
                }

                public static final Creator<BilidlistEntity> CREATOR = new Creator<BilidlistEntity>() {
                    @Override
                    public BilidlistEntity createFromParcel(Parcel source) {
                        return new BilidlistEntity(source);
                    }

                    @Override
                    public BilidlistEntity[] newArray(int size) {
                        return new BilidlistEntity[size];
                    }
                };

                /**
                 * The leaf record: twelve strings, including equipCode, equipId, equipType,
                 * shipCode and positionDesp, with communityid and installId repeated from the
                 * levels above.
                 */
                public static class RoomlistEntity implements Parcelable {

                    private String communityid;
                    private String communityname;
                    private String installId;
                    private String installName;
                    private String equipCode;
                    private String equipName;
                    private String equipServiecid;
                    private String equipType;
                    private String positionDesp;
                    private String shipCode;
                    private String equipId;
                    private String equipDesp;

                    public RoomlistEntity() {
                    }

                    public String getCommunityid() {
                        return communityid;
                    }

                    public void setCommunityid(String communityid) {
                        this.communityid = communityid;
                    }

                    public String getCommunityname() {
                        return communityname;
                    }

                    public void setCommunityname(String communityname) {
                        this.communityname = communityname;
                    }

                    public String getInstallId() {
                        return installId;
                    }

                    public void setInstallId(String installId) {
                        this.installId = installId;
                    }

                    public String getInstallName() {
                        return installName;
                    }

                    public void setInstallName(String installName) {
                        this.installName = installName;
                    }

                    public String getEquipCode() {
                        return equipCode;
                    }

                    public void setEquipCode(String equipCode) {
                        this.equipCode = equipCode;
                    }

                    public String getEquipName() {
                        return equipName;
                    }

                    public void setEquipName(String equipName) {
                        this.equipName = equipName;
                    }

                    public String getEquipServiecid() {
                        return equipServiecid;
                    }

                    public void setEquipServiecid(String equipServiecid) {
                        this.equipServiecid = equipServiecid;
                    }

                    public String getEquipType() {
                        return equipType;
                    }

                    public void setEquipType(String equipType) {
                        this.equipType = equipType;
                    }

                    public String getPositionDesp() {
                        return positionDesp;
                    }

                    public void setPositionDesp(String positionDesp) {
                        this.positionDesp = positionDesp;
                    }

                    public String getShipCode() {
                        return shipCode;
                    }

                    public void setShipCode(String shipCode) {
                        this.shipCode = shipCode;
                    }

                    public String getEquipId() {
                        return equipId;
                    }

                    public void setEquipId(String equipId) {
                        this.equipId = equipId;
                    }

                    public String getEquipDesp() {
                        return equipDesp;
                    }

                    public void setEquipDesp(String equipDesp) {
                        this.equipDesp = equipDesp;
                    }
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes the twelve strings with the equip fields in alphabetical order rather
                     * than declaration order, and the constructor reads the same sequence. The
                     * parent uses writeTypedList, so this method is called directly with no
                     * class-name header in front of the fields.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.communityid);
                        dest.writeString(this.communityname);
                        dest.writeString(this.installId);
                        dest.writeString(this.installName);
                        dest.writeString(this.equipCode);
                        dest.writeString(this.equipDesp);
                        dest.writeString(this.equipId);
                        dest.writeString(this.equipName);
                        dest.writeString(this.equipServiecid);
                        dest.writeString(this.equipType);
                        dest.writeString(this.positionDesp);
                        dest.writeString(this.shipCode);
                    }

                    /**
                     * CREATOR calls this once for each element counted by the parent's size
                     * prefix; each read must match the write sequence one for one.
                     */
                    protected RoomlistEntity(Parcel in) {
                        this.communityid = in.readString();
                        this.communityname = in.readString();
                        this.installId = in.readString();
                        this.installName = in.readString();
                        this.equipCode = in.readString();
                        this.equipDesp = in.readString();
                        this.equipId = in.readString();
                        this.equipName = in.readString();
                        this.equipServiecid = in.readString();
                        this.equipType = in.readString();
                        this.positionDesp = in.readString();
                        this.shipCode = in.readString();
                    }

                    /**
                     * The parent passes this directly to createTypedArrayList, so it must stay a
                     * public static final field that is not null.
                     */
                    public static final Creator<RoomlistEntity> CREATOR = new Creator<RoomlistEntity>() {
                        @Override
                        public RoomlistEntity createFromParcel(Parcel source) {
                            return new RoomlistEntity(source);
                        }

                        @Override
                        public RoomlistEntity[] newArray(int size) {
                            return new RoomlistEntity[size];
                        }
                    };
                }
            }
        }
    }
}
