/*
 * Wraps a room binding result (message, toast and a nested room object) and makes both levels
 * Parcelable so they can travel through an Android Parcel. Writing and reading must follow one
 * field order. The outer class writes toast, message, then roomInfo, and its Parcel constructor
 * reads them back in that order. The nested class does the same for its nine fields. The shown
 * code sets the nested class's private fields only in its Parcel constructor, since it has no
 * setters.
 */
package com.taldabex.guanjia.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewBrickBindingRoomBean implements Parcelable{

    private String message;
    private NewBrickRoomBean roomInfo;
    private String toast;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NewBrickRoomBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(NewBrickRoomBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public NewBrickBindingRoomBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toast is written before message, the reverse of how they are declared. The Parcel
        // constructor must read in this same order, or the two strings come back swapped.
        dest.writeString(this.toast);
        dest.writeString(this.message);
        // Writes the class name and then the content; a null roomInfo is allowed and reads back as
        // null.
        dest.writeParcelable(this.roomInfo, flags);
    }

    protected NewBrickBindingRoomBean(Parcel in) {
        this.toast = in.readString();
        this.message = in.readString();
        // Passing NewBrickRoomBean's class loader lets readParcelable find that class's CREATOR
        // when rebuilding the nested object.
        this.roomInfo = in.readParcelable(NewBrickRoomBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires a public static field named exactly CREATOR; Parcel uses it
     * to rebuild instances and arrays.
     */
    public static final Creator<NewBrickBindingRoomBean> CREATOR = new Creator<NewBrickBindingRoomBean>() {
        @Override
        public NewBrickBindingRoomBean createFromParcel(Parcel source) {
            return new NewBrickBindingRoomBean(source);
        }

        @Override
        public NewBrickBindingRoomBean[] newArray(int size) {
            return new NewBrickBindingRoomBean[size];
        }
    };

    static class NewBrickRoomBean implements Parcelable {
        private String roomName;
        private String roomAlias;

        private String buildingId;
        private String buildingName;

        private String projectId;

        private List<String> roomTags;//设备列表

        private String floorName;
        private String unitNo;

        private String roomStatus;

        /**
         * Leaves every room field null.
         */
        public NewBrickRoomBean(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.roomName);
            dest.writeString(this.roomAlias);
            dest.writeString(this.buildingId);
            dest.writeString(this.buildingName);
            dest.writeString(this.projectId);
            // A null roomTags list is written as a marker that createStringArrayList turns back
            // into null, so null survives the round trip.
            dest.writeStringList(this.roomTags);
            dest.writeString(this.floorName);
            dest.writeString(this.unitNo);
            dest.writeString(this.roomStatus);
        }

        /**
         * Reads the nine values in the same order writeToParcel wrote them. A new field must be
         * added at the same position in both methods, or every later field shifts.
         */
        protected NewBrickRoomBean(Parcel in) {
            this.roomName = in.readString();
            this.roomAlias = in.readString();
            this.buildingId = in.readString();
            this.buildingName = in.readString();
            this.projectId = in.readString();
            this.roomTags = in.createStringArrayList();
            this.floorName = in.readString();
            this.unitNo = in.readString();
            this.roomStatus = in.readString();
        }

        public static final Creator<NewBrickRoomBean> CREATOR = new Creator<NewBrickRoomBean>() {
            @Override
            public NewBrickRoomBean createFromParcel(Parcel source) {
                return new NewBrickRoomBean(source);
            }

            @Override
            public NewBrickRoomBean[] newArray(int size) {
                return new NewBrickRoomBean[size];
            }
        };
    }
}
