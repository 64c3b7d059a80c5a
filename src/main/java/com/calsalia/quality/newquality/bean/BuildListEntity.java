/*
 * Carries buildings and their rooms across Android Parcels. Each BuildListEntity holds an id, a
 * name and a list of RoomListEntity, and writes itself field by field, with the room list written
 * through each room's own writeToParcel. Reading back runs the protected Parcel constructors
 * through the CREATOR fields, in the same order as the writes.
 */
package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BuildListEntity implements Parcelable {

    /**
     * @param: 楼栋id
     */
    private String buildingId;

    /**
     * @param: 楼栋名称
     */
    private String buildingName;

    /**
     * @param: 房间列表
     */
    private List<RoomListEntity> rooms;

    /**
     * Leaves all fields null; an entity built this way parcels a null room list, which reads back
     * as null.
     */
    public BuildListEntity() {
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public List<RoomListEntity> getRooms() {
        return rooms;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setRooms(List<RoomListEntity> rooms) {
        this.rooms = rooms;
    }

    public static class RoomListEntity implements Parcelable {

        /**
         * @param: 房间id
         */
        private String roomId;

        /**
         * @param: 房间名称
         */
        private String roomName;

        public RoomListEntity() {
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor below,
            // since Parcel values are read back by position, not by name.
            dest.writeString(this.roomId);
            dest.writeString(this.roomName);
        }

        protected RoomListEntity(Parcel in) {
            this.roomId = in.readString();
            this.roomName = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR; createTypedArrayList in the outer class uses it
         * to rebuild each room.
         */
        public static final Parcelable.Creator<RoomListEntity> CREATOR = new Parcelable.Creator<RoomListEntity>() {
            @Override
            public RoomListEntity createFromParcel(Parcel source) {
                return new RoomListEntity(source);
            }

            @Override
            public RoomListEntity[] newArray(int size) {
                return new RoomListEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buildingId);
        dest.writeString(this.buildingName);
        // Each room is written through RoomListEntity.writeToParcel; the matching read is
        // createTypedArrayList with RoomListEntity.CREATOR.
        dest.writeTypedList(this.rooms);
    }

    /**
     * Reads buildingId, buildingName, then rooms, mirroring writeToParcel; adding a field means
     * adding it at the same position in both methods.
     */
    protected BuildListEntity(Parcel in) {
        this.buildingId = in.readString();
        this.buildingName = in.readString();
        this.rooms = in.createTypedArrayList(RoomListEntity.CREATOR);
    }

    public static final Parcelable.Creator<BuildListEntity> CREATOR = new Parcelable.Creator<BuildListEntity>() {
        @Override
        public BuildListEntity createFromParcel(Parcel source) {
            return new BuildListEntity(source);
        }

        @Override
        public BuildListEntity[] newArray(int size) {
            return new BuildListEntity[size];
        }
    };
}
