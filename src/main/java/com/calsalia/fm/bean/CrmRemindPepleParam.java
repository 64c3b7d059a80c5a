/*
 * Holds two lists of string ids, user ids and role ids, and parcels them as string lists with user
 * ids first.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrmRemindPepleParam implements Parcelable{
    public CrmRemindPepleParam() { }
    private List<String> userIds;
    private List<String> roleIds;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side calls createStringArrayList twice in this same order, so swapping these
        // two lines would swap users with roles on arrival. A null list is carried through as
        // null.
        dest.writeStringList(this.userIds);
        dest.writeStringList(this.roleIds);
    }

    protected CrmRemindPepleParam(Parcel in) {
        this.userIds = in.createStringArrayList();
        this.roleIds = in.createStringArrayList();
    }
}
