/*
 * Holds one user's login values as strings, plus a list of role entries that each pair a community
 * id with a role string, and carries them through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order. Each role entry is written through its own
 * Parcelable code when the list is written.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RbaUserBean implements Parcelable {
    private String lfpassword;
    private String lftoken;
    private String lfuserid;
    private String lfusername;
    private String lfuserphone1;
    private String lfuserphone2;
    private String message;
    private String toast;
    /**
     * The element type is the nested RbaUserBean.LfuserrolesEntity, not the class of the same name
     * inside RepairUserBean.
     */
    private List<LfuserrolesEntity> lfuserroles;

    public RbaUserBean() {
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings go first, in declaration order, and the role list goes last; the constructor
     * reads them back in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lfpassword);
        dest.writeString(lftoken);
        dest.writeString(lfuserid);
        dest.writeString(lfusername);
        dest.writeString(lfuserphone1);
        dest.writeString(lfuserphone2);
        dest.writeString(message);
        dest.writeString(toast);
        // writeList tags every element with its type and, for Parcelable elements, its class name,
        // so each role takes more bytes than it would with writeTypedList. A null list is written
        // as count -1.
        dest.writeList(lfuserroles);
    }

    /**
     * Rebuilds the fields in the order writeToParcel used.
     */
    protected RbaUserBean(Parcel in) {
        lfpassword = in.readString();
        lftoken = in.readString();
        lfuserid = in.readString();
        lfusername = in.readString();
        lfuserphone1 = in.readString();
        lfuserphone2 = in.readString();
        message = in.readString();
        toast = in.readString();
        // readList only appends to a list that already exists, so one is created first. With a
        // stored count of -1 the loop adds nothing, so a null list comes back as an empty list,
        // not as null.
        lfuserroles = new ArrayList<LfuserrolesEntity>();
        // The nested class's loader resolves the class names that writeList stored for each
        // element.
        in.readList(this.lfuserroles, LfuserrolesEntity.class.getClassLoader());
    }

    /**
     * Android rebuilds RbaUserBean from a Parcel through this static CREATOR.
     */
    public static final Creator<RbaUserBean> CREATOR = new Creator<RbaUserBean>() {
        @Override
        public RbaUserBean createFromParcel(Parcel source) {
            return new RbaUserBean(source);
        }

        @Override
        public RbaUserBean[] newArray(int size) {
            return new RbaUserBean[size];
        }
    };


    /**
     * One role entry, a community id and a role string, written and read in that order.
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
}
