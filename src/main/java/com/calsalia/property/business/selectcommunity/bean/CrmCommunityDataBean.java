/*
 * Holds a nested tree of records and lets the whole tree pass through an Android Parcel. At the
 * top, a code and a message sit beside a data block. The data block holds communities, each with a
 * user list and a building list; each building holds rooms, and each room holds a master list.
 * Every level implements Parcelable the same way: writeToParcel writes its fields in a fixed
 * order, a protected constructor reads them back in that same order, and a static CREATOR hands
 * that constructor to the framework. Writing the top bean recurses down through each list, and
 * reading rebuilds the same tree level by level, so each writer and its reader must stay in step
 * field for field.
 */
package com.calsalia.property.business.selectcommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top of the tree: code and message are flat values, and everything nested hangs off data.
 */
public class CrmCommunityDataBean implements Parcelable {

    private int code;
    /**
     * May be null; writeParcelable writes a null marker for it and readParcelable returns null
     * again, so a bean without data still round-trips.
     */
    private DataEntity data;
    private String message;

    /**
     * Leaves code at 0 and both references null, which is also what a parcel round trip of an
     * untouched bean gives back.
     */
    public CrmCommunityDataBean() {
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataEntity implements Parcelable {

        /**
         * All three values start null or 0 and are set only through the setters below.
         */
        private String message;
        private String updateTime;
        private int qdpCode;
        /**
         * Stays null until setCommunitys is called. A null list is written by writeTypedList as
         * length -1, and createTypedArrayList turns that back into null rather than an empty list,
         * so callers must check for null either way.
         */
        private List<CommunitysEntity> communitys;

        public DataEntity() {
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this
         * entity and what a later writeToParcel sends.
         */
        public List<CommunitysEntity> getCommunitys() {
            return communitys;
        }

        public String getMessage() {
            return message;
        }

        public int getQdpCode() {
            return qdpCode;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCommunitys(List<CommunitysEntity> communitys) {
            this.communitys = communitys;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns 0 because no field at this level or below is a file descriptor; every level in
         * the tree does the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.updateTime);
            dest.writeInt(this.qdpCode);
            // writeTypedList writes the element count, then each element through its own
            // writeToParcel with no class name. The reader therefore has to name the element type
            // itself. For example, two communities become the int 2 followed by both communities'
            // fields in turn.
            dest.writeTypedList(communitys);
        }

        /**
         * Reads message, updateTime, qdpCode, then communitys, the same order writeToParcel writes
         * them.
         */
        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.updateTime = in.readString();
            this.qdpCode = in.readInt();
            // createTypedArrayList builds a fresh ArrayList from the count and
            // CommunitysEntity.CREATOR, so the list read back is an ArrayList whatever List type
            // was set before writing.
            this.communitys = in.createTypedArrayList(CommunitysEntity.CREATOR);
        }

        /**
         * Parcelable requires this public static field: createFromParcel forwards to the protected
         * constructor, and newArray gives the framework typed arrays to fill.
         */
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                // The returned array holds only nulls; the caller fills the slots.
                return new DataEntity[size];
            }
        };

        /**
         * One community: its id and name, plus the users and buildings listed under it.
         */
        public static class CommunitysEntity implements Parcelable {

            private String communityId;
            private String communityName;
            /**
             * userList and buildList are both null until set, and a null list comes back from a
             * parcel as null.
             */
            private List<UserList> userList;
            private List<BuildListEntity> buildList;

            public CommunitysEntity() {
            }

            public List<BuildListEntity> getBuildList() {
                return buildList;
            }

            public String getCommunityId() {
                return communityId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public List<UserList> getUserList() {
                return userList;
            }

            public void setBuildList(List<BuildListEntity> buildList) {
                this.buildList = buildList;
            }

            public void setCommunityId(String communityId) {
                this.communityId = communityId;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public void setUserList(List<UserList> userList) {
                this.userList = userList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes buildList before userList, the reverse of their declaration order. The
                // constructor reads them in this written order, so moving one line means moving
                // its partner in the constructor too.
                dest.writeString(this.communityId);
                dest.writeString(this.communityName);
                dest.writeTypedList(this.buildList);
                dest.writeTypedList(this.userList);
            }

            protected CommunitysEntity(Parcel in) {
                this.communityId = in.readString();
                this.communityName = in.readString();
                // Must read the building list before the user list to match writeToParcel;
                // swapping them would feed building bytes to UserList.CREATOR.
                this.buildList = in.createTypedArrayList(BuildListEntity.CREATOR);
                this.userList = in.createTypedArrayList(UserList.CREATOR);
            }

            public static final Creator<CommunitysEntity> CREATOR = new Creator<CommunitysEntity>() {
                @Override
                public CommunitysEntity createFromParcel(Parcel source) {
                    return new CommunitysEntity(source);
                }

                @Override
                public CommunitysEntity[] newArray(int size) {
                    return new CommunitysEntity[size];
                }
            };

            /**
             * One user in a community: id, name and an array of role ids.
             */
            public static class UserList implements Parcelable {
                /**
                 * 用户id
                 */
                private String userId;
                /**
                 * 用户名
                 */
                private String userName;

                /**
                 *  角色ids
                 */
                private String[] roleIds;

                public UserList() {
                }

                /**
                 * Hands out the stored array itself, so writing into it changes this entity.
                 */
                public String[] getRoleIds() {
                    return roleIds;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                /**
                 * Keeps a reference to the caller's array rather than copying it.
                 */
                public void setRoleIds(String[] roleIds) {
                    this.roleIds = roleIds;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.userId);
                    dest.writeString(this.userName);
                    // writeStringArray writes the length, then each string. A null array goes out
                    // as -1 and createStringArray returns null for it; an empty array goes out as
                    // 0 and comes back empty.
                    dest.writeStringArray(this.roleIds);
                }

                protected UserList(Parcel in) {
                    this.userId = in.readString();
                    this.userName = in.readString();
                    this.roleIds = in.createStringArray();
                }

                public static final Parcelable.Creator<UserList> CREATOR = new Parcelable.Creator<UserList>() {
                    @Override
                    public UserList createFromParcel(Parcel source) {
                        return new UserList(source);
                    }

                    @Override
                    public UserList[] newArray(int size) {
                        return new UserList[size];
                    }
                };
            }

            /**
             * One building in a community. Besides its own fields it repeats the community id and
             * name, holds its rooms, and carries two flags that travel through the parcel with the
             * rest.
             */
            public static class BuildListEntity implements Parcelable {

                private int buildingIsPublic;
                private String buildId;
                private String buildName;
                private String buildCode;
                private String communityId;
                private String communityName;
                private List<RoomListEntity> roomList;

                /**
                 * Both flags default to false and change only through their setters; they are
                 * parcelled, so a value set before writing is still there after reading.
                 */
                private boolean isSelscted;
                private boolean last_select;

                public BuildListEntity() {
                }

                public String getBuildCode() {
                    return buildCode;
                }

                public String getBuildId() {
                    return buildId;
                }

                public String getBuildName() {
                    return buildName;
                }

                public int getBuildingIsPublic() {
                    return buildingIsPublic;
                }

                public String getCommunityId() {
                    return communityId;
                }

                public String getCommunityName() {
                    return communityName;
                }

                public List<RoomListEntity> getRoomList() {
                    return roomList;
                }

                public boolean isLast_select() {
                    return last_select;
                }

                public boolean isSelscted() {
                    return isSelscted;
                }

                public void setBuildCode(String buildCode) {
                    this.buildCode = buildCode;
                }

                public void setBuildId(String buildId) {
                    this.buildId = buildId;
                }

                public void setBuildName(String buildName) {
                    this.buildName = buildName;
                }

                public void setBuildingIsPublic(int buildingIsPublic) {
                    this.buildingIsPublic = buildingIsPublic;
                }

                public void setCommunityId(String communityId) {
                    this.communityId = communityId;
                }

                public void setCommunityName(String communityName) {
                    this.communityName = communityName;
                }

                public void setLast_select(boolean last_select) {
                    this.last_select = last_select;
                }

                public void setRoomList(List<RoomListEntity> roomList) {
                    this.roomList = roomList;
                }

                public void setSelscted(boolean selscted) {
                    isSelscted = selscted;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes in a set order: the four strings and the int in the order shown, then
                    // the first flag, the rooms, and the second flag. The constructor must read in
                    // exactly this order, because a Parcel keeps no field names and a shifted read
                    // takes the neighbouring value.
                    dest.writeString(this.buildId);
                    dest.writeString(this.buildName);
                    dest.writeInt(this.buildingIsPublic);
                    dest.writeString(this.buildCode);
                    dest.writeString(this.communityId);
                    dest.writeString(this.communityName);
                    // Each flag goes out as the byte 1 or 0, and the reader turns it back with !=
                    // 0, so any nonzero byte reads as true.
                    dest.writeByte(this.isSelscted ? (byte) 1 : (byte) 0);
                    // The room list sits between the two flags, which is why the constructor reads
                    // isSelscted, then roomList, then last_select. With three rooms, for example,
                    // the int 3 and the three rooms' fields lie between the two flag bytes.
                    dest.writeTypedList(this.roomList);
                    dest.writeByte(this.last_select ? (byte) 1 : (byte) 0);
                }

                /**
                 * Mirrors writeToParcel slot for slot; adding a field means adding a write there
                 * and a read here at the same position.
                 */
                protected BuildListEntity(Parcel in) {
                    this.buildId = in.readString();
                    this.buildName = in.readString();
                    this.buildingIsPublic = in.readInt();
                    this.buildCode = in.readString();
                    this.communityId = in.readString();
                    this.communityName = in.readString();
                    this.isSelscted = in.readByte() != 0;
                    // Each room is rebuilt through RoomListEntity.CREATOR, which in turn rebuilds
                    // that room's master list.
                    this.roomList = in.createTypedArrayList(RoomListEntity.CREATOR);
                    this.last_select = in.readByte() != 0;
                }

                /**
                 * Lets the community level rebuild its building list through createTypedArrayList.
                 */
                public static final Creator<BuildListEntity> CREATOR = new Creator<BuildListEntity>() {
                    @Override
                    public BuildListEntity createFromParcel(Parcel source) {
                        return new BuildListEntity(source);
                    }

                    @Override
                    public BuildListEntity[] newArray(int size) {
                        return new BuildListEntity[size];
                    }
                };

                /**
                 * One room. Besides its own id, name, code, sign and public flag, it repeats its
                 * building and community ids and names, holds a list of masters, and carries a
                 * selection flag.
                 */
                public static class RoomListEntity implements Parcelable {
                    /**
                     * 楼栋id
                     */
                    private String buildId;
                    /**
                     * 楼栋名称
                     */
                    private String buildName;
                    /**
                     * 小区id
                     */
                    private String communityId;
                    /**
                     * 小区名称
                     */
                    private String communityName;
                    private String roomSign;

                    /**
                     * 房间id
                     */
                    private String roomId;
                    /**
                     * 房间名称
                     */
                    private String roomName;
                    /**
                     * 房间编码
                     */
                    private String roomCode;
                    /**
                     * 公区标识位
                     */
                    private int roomIsPublic;
                    /**
                     * Defaults to false and travels through the parcel as a single byte.
                     */
                    private boolean isSelscted;
                    /**
                     * Null until set; like every list here, null is written as -1 and read back as
                     * null.
                     */
                    private List<MasterListEntity> masterList;

                    public RoomListEntity() {
                    }

                    public String getBuildId() {
                        return buildId;
                    }

                    public String getBuildName() {
                        return buildName;
                    }

                    public String getCommunityId() {
                        return communityId;
                    }

                    public String getCommunityName() {
                        return communityName;
                    }

                    public List<MasterListEntity> getMasterList() {
                        return masterList;
                    }

                    public String getRoomCode() {
                        return roomCode;
                    }

                    public String getRoomId() {
                        return roomId;
                    }

                    public int getRoomIsPublic() {
                        return roomIsPublic;
                    }

                    public String getRoomName() {
                        return roomName;
                    }

                    public String getRoomSign() {
                        return roomSign;
                    }

                    public boolean isSelscted() {
                        return isSelscted;
                    }

                    public void setBuildId(String buildId) {
                        this.buildId = buildId;
                    }

                    public void setBuildName(String buildName) {
                        this.buildName = buildName;
                    }

                    public void setCommunityId(String communityId) {
                        this.communityId = communityId;
                    }

                    public void setCommunityName(String communityName) {
                        this.communityName = communityName;
                    }

                    public void setMasterList(List<MasterListEntity> masterList) {
                        this.masterList = masterList;
                    }

                    public void setRoomCode(String roomCode) {
                        this.roomCode = roomCode;
                    }

                    public void setRoomId(String roomId) {
                        this.roomId = roomId;
                    }

                    public void setRoomIsPublic(int roomIsPublic) {
                        this.roomIsPublic = roomIsPublic;
                    }

                    public void setRoomName(String roomName) {
                        this.roomName = roomName;
                    }

                    public void setRoomSign(String roomSign) {
                        this.roomSign = roomSign;
                    }

                    public void setSelscted(boolean selscted) {
                        isSelscted = selscted;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The parcel order is not the declaration order. The room fields come
                        // first, then the master list, then building and community values, and the
                        // flag comes last. The constructor follows this written order, not the
                        // field order.
                        dest.writeString(this.roomId);
                        dest.writeString(this.roomName);
                        dest.writeInt(this.roomIsPublic);
                        dest.writeString(this.roomCode);
                        dest.writeString(this.roomSign);
                        // The master list is written in the middle, so the building and community
                        // strings after it are read only once the whole list has been consumed.
                        // For example, one master means the int 1 and that master's four fields
                        // come before buildId.
                        dest.writeTypedList(this.masterList);
                        dest.writeString(this.buildId);
                        dest.writeString(this.buildName);
                        dest.writeString(this.communityId);
                        dest.writeString(this.communityName);
                        dest.writeByte(this.isSelscted ? (byte) 1 : (byte) 0);
                    }

                    /**
                     * Reads in the same order writeToParcel writes, including the master list in
                     * the middle; reordering either side alone misaligns every value after the
                     * change.
                     */
                    protected RoomListEntity(Parcel in) {
                        this.roomId = in.readString();
                        this.roomName = in.readString();
                        this.roomIsPublic = in.readInt();
                        this.roomCode = in.readString();
                        this.roomSign = in.readString();
                        this.masterList = in.createTypedArrayList(MasterListEntity.CREATOR);
                        this.buildId = in.readString();
                        this.buildName = in.readString();
                        this.communityId = in.readString();
                        this.communityName = in.readString();
                        // The final byte becomes the flag, with any nonzero value read as true.
                        this.isSelscted = in.readByte() != 0;
                    }

                    /**
                     * Used by the building level to rebuild its room list.
                     */
                    public static final Creator<RoomListEntity> CREATOR = new Creator<RoomListEntity>() {
                        @Override
                        public RoomListEntity createFromParcel(Parcel source) {
                            return new RoomListEntity(source);
                        }

                        @Override
                        public RoomListEntity[] newArray(int size) {
                            return new RoomListEntity[size];
                        }
                    };

                    /**
                     * One master of a room: an id, a name, a phone, and an int linkType.
                     */
                    public static class MasterListEntity implements Parcelable {
                        /**
                         * 用户id
                         */
                        private String masterId;
                        /**
                         * 用户名
                         */
                        private String masterName;

                        /**
                         * 联系方式
                         */
                        private String phone;

                        /**
                         * Defaults to 0 and is written between masterName and phone, not in its
                         * declaration position.
                         */
                        private int linkType;

                        public MasterListEntity() {
                        }

                        public int getLinkType() {
                            return linkType;
                        }

                        public String getMasterId() {
                            return masterId;
                        }

                        public String getMasterName() {
                            return masterName;
                        }

                        public String getPhone() {
                            return phone;
                        }

                        public void setLinkType(int linkType) {
                            this.linkType = linkType;
                        }

                        public void setMasterId(String masterId) {
                            this.masterId = masterId;
                        }

                        public void setMasterName(String masterName) {
                            this.masterName = masterName;
                        }

                        public void setPhone(String phone) {
                            this.phone = phone;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // Writes masterId, masterName, linkType, then phone; the constructor
                            // reads the int third to match.
                            dest.writeString(this.masterId);
                            dest.writeString(this.masterName);
                            dest.writeInt(this.linkType);
                            dest.writeString(this.phone);
                        }

                        /**
                         * Reads the int third, between the two name strings and the phone, exactly
                         * where writeToParcel puts it.
                         */
                        protected MasterListEntity(Parcel in) {
                            this.masterId = in.readString();
                            this.masterName = in.readString();
                            this.linkType = in.readInt();
                            this.phone = in.readString();
                        }

                        /**
                         * Used by the room level to rebuild its master list.
                         */
                        public static final Creator<MasterListEntity> CREATOR = new Creator<MasterListEntity>() {
                            @Override
                            public MasterListEntity createFromParcel(Parcel source) {
                                return new MasterListEntity(source);
                            }

                            @Override
                            public MasterListEntity[] newArray(int size) {
                                return new MasterListEntity[size];
                            }
                        };
                    }
                }

            }
        }
    }

    /**
     * Returns 0: no level of the tree contains file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The top level writes code, then data, then message. The constructor reads the same three
        // slots in this order.
        dest.writeInt(this.code);
        // Unlike the nested lists, writeParcelable writes the class name before the contents and
        // passes flags down, so the reader can find the type from the stream.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    protected CrmCommunityDataBean(Parcel in) {
        this.code = in.readInt();
        // readParcelable needs a class loader to resolve the written class name; the loader of
        // DataEntity is the one that can see the app's own classes, and the class's CREATOR field
        // is then found by reflection. A null written for data comes back as null.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        // message is read last because it was written after the data block; reading it earlier
        // would take bytes belonging to data.
        this.message = in.readString();
    }

    /**
     * Entry point for rebuilding the whole tree: createFromParcel calls the protected constructor,
     * which reads code, rebuilds data and all its nested lists, then reads message.
     */
    public static final Parcelable.Creator<CrmCommunityDataBean> CREATOR = new Parcelable.Creator<CrmCommunityDataBean>() {
        @Override
        public CrmCommunityDataBean createFromParcel(Parcel source) {
            return new CrmCommunityDataBean(source);
        }

        @Override
        public CrmCommunityDataBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new CrmCommunityDataBean[size];
        }
    };
}
