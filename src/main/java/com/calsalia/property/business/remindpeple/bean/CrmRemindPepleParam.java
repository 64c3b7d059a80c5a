package com.calsalia.property.business.remindpeple.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Carries the chosen user ids and role ids as a Parcelable so they can travel in an Intent or
 * Bundle. The writeToParcel method and the Parcel constructor must use the same field order.
 */
public class CrmRemindPepleParam implements Parcelable {

    private List<String> roleIds;

    private List<String> userIds;

    public CrmRemindPepleParam() {

    }

    public List<String> getRoleIds() {
        return roleIds;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only string lists and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userIds is written before roleIds; the Parcel constructor reads in that same order, and
        // changing only one side would swap the two lists.
        dest.writeStringList(this.userIds);
        dest.writeStringList(this.roleIds);
    }

    protected CrmRemindPepleParam(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        this.userIds = in.createStringArrayList();
        this.roleIds = in.createStringArrayList();
    }

    public static final Creator<CrmRemindPepleParam> CREATOR = new Creator<CrmRemindPepleParam>() {
        @Override
        public CrmRemindPepleParam createFromParcel(Parcel source) {
            return new CrmRemindPepleParam(source);
        }

        @Override
        public CrmRemindPepleParam[] newArray(int size) {
            return new CrmRemindPepleParam[size];
        }
    };
}
