/*
 * A greenDAO entity that is also Serializable and Parcelable, so the same object can be stored,
 * put in a Bundle or passed between screens. Parcel writing and reading are written by hand and
 * must list the fields in the same order with the same encodings. A field added on one side only
 * shifts every later read. The rest is plain getters and setters with no checks.
 */
package com.selvevio.sdk.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 最近联系人（表 CONTACTS_INFO）：number 为联系次数，time 为最近联系时刻（毫秒）
 */
@Entity
public class ContactsInfo implements Serializable, Parcelable {
    /**
     * Declared explicitly, so the serialized form's version does not change when the class is
     * recompiled or edited.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A null id on insert lets greenDAO assign the next row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String userMobile;
    private String projectRoles;
    private String qdAccountId;
    private Long time;
    /**
     * Primitive, so it is never null, and a new object starts at 0.
     */
    private int number;

    public ContactsInfo(Long id, String userId, String userName, String userHeadUrl, String userMobile,
                        String projectRoles, String qdAccountId, Long time, int number) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userHeadUrl = userHeadUrl;
        this.userMobile = userMobile;
        this.projectRoles = projectRoles;
        this.qdAccountId = qdAccountId;
        this.time = time;
        this.number = number;
    }

    public ContactsInfo() {
    }

    protected ContactsInfo(Parcel in) {
        // A flag byte of 0 means a null Long, matching writeNullableLong. Any other byte means a
        // long follows.
        id = in.readByte() == 0 ? null : in.readLong();
        userId = in.readString();
        userName = in.readString();
        userHeadUrl = in.readString();
        userMobile = in.readString();
        projectRoles = in.readString();
        qdAccountId = in.readString();
        time = in.readByte() == 0 ? null : in.readLong();
        number = in.readInt();
    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<ContactsInfo> CREATOR = new Creator<ContactsInfo>() {
        @Override
        public ContactsInfo createFromParcel(Parcel in) {
            return new ContactsInfo(in);
        }

        @Override
        public ContactsInfo[] newArray(int size) {
            return new ContactsInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id, then the six strings, then time, then
        // number.
        writeNullableLong(dest, id);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userHeadUrl);
        dest.writeString(userMobile);
        dest.writeString(projectRoles);
        dest.writeString(qdAccountId);
        writeNullableLong(dest, time);
        dest.writeInt(number);
    }

    /**
     * Writes a flag byte before the value so that null survives the round trip: null becomes a
     * lone byte 0, and 42 becomes byte 1 followed by long 42.
     */
    private static void writeNullableLong(Parcel dest, Long value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(value);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getProjectRoles() {
        return projectRoles;
    }

    public void setProjectRoles(String projectRoles) {
        this.projectRoles = projectRoles;
    }

    public String getQdAccountId() {
        return qdAccountId;
    }

    public void setQdAccountId(String qdAccountId) {
        this.qdAccountId = qdAccountId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
