/*
 * Holds one user record as eight strings plus a list of LfuserrolesEntity items, each pairing a
 * communityid with a userrole. Both the outer bean and its nested entity flatten themselves into
 * an Android Parcel and rebuild from one through their CREATOR fields. The outer writeToParcel
 * writes the strings first and the list last, and the Parcel constructor reads back in that same
 * order, using the entity's CREATOR for each list element.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 农事工单User 实体类
 */
public class FmUserBean implements Parcelable {

    private String lfpassword;
    private String lftoken;
    private String lfuserid;
    private String lfusername;
    private String lfuserphone1;
    private String lfuserphone2;
    private String message;
    private String toast;
    /**
     * May be null or empty; null survives a Parcel round trip as null.
     */
    private List<LfuserrolesEntity> lfuserroles;

    /**
     * Leaves every field null until setters run.
     */
    public FmUserBean() {
    }

    public String getLfpassword() {
        return lfpassword;
    }

    public String getLftoken() {
        return lftoken;
    }

    public String getLfuserid() {
        return lfuserid;
    }

    public String getLfusername() {
        return lfusername;
    }

    public String getLfuserphone1() {
        return lfuserphone1;
    }

    public String getLfuserphone2() {
        return lfuserphone2;
    }

    /**
     * Returns the stored list itself, so edits made through the result affect this bean.
     */
    public List<LfuserrolesEntity> getLfuserroles() {
        return lfuserroles;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setLfpassword(String lfpassword) {
        this.lfpassword = lfpassword;
    }

    public void setLftoken(String lftoken) {
        this.lftoken = lftoken;
    }

    public void setLfuserid(String lfuserid) {
        this.lfuserid = lfuserid;
    }

    public void setLfusername(String lfusername) {
        this.lfusername = lfusername;
    }

    public void setLfuserphone1(String lfuserphone1) {
        this.lfuserphone1 = lfuserphone1;
    }

    public void setLfuserphone2(String lfuserphone2) {
        this.lfuserphone2 = lfuserphone2;
    }

    public void setLfuserroles(List<LfuserrolesEntity> lfuserroles) {
        this.lfuserroles = lfuserroles;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Parceled as two strings, communityid first and then userrole; its write and read methods
     * must keep that order.
     */
    public static class LfuserrolesEntity implements Parcelable {

        private String communityid;
        private String userrole;

        public LfuserrolesEntity() {
        }

        public String getCommunityid() {
            return communityid;
        }

        public String getUserrole() {
            return userrole;
        }

        public void setCommunityid(String communityid) {
            this.communityid = communityid;
        }

        public void setUserrole(String userrole) {
            this.userrole = userrole;
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are in the flattened form.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.communityid);
            dest.writeString(this.userrole);
        }

        protected LfuserrolesEntity(Parcel in) {
            this.communityid = in.readString();
            this.userrole = in.readString();
        }

        /**
         * Used by the outer Parcel constructor through createTypedArrayList to rebuild each role
         * entry.
         */
        public static final Creator<LfuserrolesEntity> CREATOR = new Creator<LfuserrolesEntity>() {
            @Override
            public LfuserrolesEntity createFromParcel(Parcel source) {
                return new LfuserrolesEntity(source);
            }

            @Override
            public LfuserrolesEntity[] newArray(int size) {
                return new LfuserrolesEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor mirrors: all eight strings
        // first, then the list. Moving or dropping one write without the matching read misaligns
        // every later value.
        dest.writeString(this.lfpassword);
        dest.writeString(this.lftoken);
        dest.writeString(this.lfuserid);
        dest.writeString(this.lfusername);
        dest.writeString(this.lfuserphone1);
        dest.writeString(this.lfuserphone2);
        dest.writeString(this.message);
        dest.writeString(this.toast);
        // writeTypedList writes the element count and then each entity's own writeToParcel output;
        // a null list is written as count -1.
        dest.writeTypedList(this.lfuserroles);
    }

    /**
     * Protected so that callers go through CREATOR; the final read must stay createTypedArrayList
     * with LfuserrolesEntity.CREATOR to match writeTypedList.
     */
    protected FmUserBean(Parcel in) {
        this.lfpassword = in.readString();
        this.lftoken = in.readString();
        this.lfuserid = in.readString();
        this.lfusername = in.readString();
        this.lfuserphone1 = in.readString();
        this.lfuserphone2 = in.readString();
        this.message = in.readString();
        this.toast = in.readString();
        this.lfuserroles = in.createTypedArrayList(LfuserrolesEntity.CREATOR);
    }

    /**
     * Android needs this public static final field to rebuild FmUserBean instances from a Parcel.
     */
    public static final Creator<FmUserBean> CREATOR = new Creator<FmUserBean>() {
        @Override
        public FmUserBean createFromParcel(Parcel source) {
            return new FmUserBean(source);
        }

        @Override
        public FmUserBean[] newArray(int size) {
            return new FmUserBean[size];
        }
    };
}
