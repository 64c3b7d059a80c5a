/*
 * Holds the same login strings as the Rba user bean, but its role entries pair a project id with a
 * role string, and its list is parcelled as a typed list. Data leaves through writeToParcel and
 * comes back through CREATOR and the Parcel constructor, which must read in the order the data was
 * written.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairUserBean implements Parcelable {
    private String lfpassword;
    private String lftoken;
    private String lfuserid;
    private String lfusername;
    private String lfuserphone1;
    private String lfuserphone2;
    private String message;
    private String toast;
    /**
     * Holds RepairUserBean.LfuserrolesEntity, a nested class separate from the one in RbaUserBean,
     * with a project id in place of a community id; the two types cannot be swapped.
     */
    private List<LfuserrolesEntity> lfuserroles;

    public RepairUserBean() {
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
     * Eight strings are written and then the role list; the constructor must read them in this
     * order.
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
        // writeTypedList writes the count and then each entry's body, without a class name; null
        // is written as -1. For example, three roles become 3 followed by six strings.
        dest.writeTypedList(lfuserroles);
    }

    protected RepairUserBean(Parcel in) {
        lfpassword = in.readString();
        lftoken = in.readString();
        lfuserid = in.readString();
        lfusername = in.readString();
        lfuserphone1 = in.readString();
        lfuserphone2 = in.readString();
        message = in.readString();
        toast = in.readString();
        // Each entry is built with the nested CREATOR because no class names were stored. A count
        // of -1 gives null, so a list that was null stays null.
        lfuserroles = in.createTypedArrayList(LfuserrolesEntity.CREATOR);
    }

    /**
     * Android, and any enclosing bean that reads a RepairUserBean with readParcelable, rebuilds it
     * from a Parcel through this CREATOR.
     */
    public static final Creator<RepairUserBean> CREATOR = new Creator<RepairUserBean>() {
        @Override
        public RepairUserBean createFromParcel(Parcel source) {
            return new RepairUserBean(source);
        }

        @Override
        public RepairUserBean[] newArray(int size) {
            return new RepairUserBean[size];
        }
    };


    /**
     * One role entry, a project id and a role string, written and read in that order.
     */
    public static class LfuserrolesEntity implements Parcelable {
        private String projectid;
        private String userrole;

        public LfuserrolesEntity() {
        }

        public String getProjectid() {
            return projectid;
        }

        public String getUserrole() {
            return userrole;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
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
            dest.writeString(this.projectid);
            dest.writeString(this.userrole);
        }

        protected LfuserrolesEntity(Parcel in) {
            this.projectid = in.readString();
            this.userrole = in.readString();
        }

        /**
         * createTypedArrayList calls this CREATOR once for each stored role entry.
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
}
