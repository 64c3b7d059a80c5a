/*
 * Role authorization response: toast and message text plus a list of RoleAuthority entries, each a
 * role id and name. Both the outer bean and the nested RoleAuthority are Parcelable, so the whole
 * response can be passed between Android components. The outer writeToParcel hands the list to
 * writeTypedList, which calls each entry's own writeToParcel. The Parcel constructor then rebuilds
 * the list through RoleAuthority.CREATOR.
 */
package com.taldabex.guanjia.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoleAuthorityBean implements Parcelable {
    private String toast;
    private String message;
    private List<RoleAuthority> roleAuthorities;//角色授权列表

    public RoleAuthorityBean() {
    }

    /**
     * Reads toast, then message, then the list, the same order writeToParcel uses. The list must
     * be read with RoleAuthority.CREATOR to match writeTypedList, and a null list reads back as
     * null.
     */
    protected RoleAuthorityBean(Parcel in) {
        toast = in.readString();
        message = in.readString();
        roleAuthorities = in.createTypedArrayList(RoleAuthority.CREATOR);
    }

    /**
     * Android finds this public static CREATOR by name when unmarshalling; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<RoleAuthorityBean> CREATOR = new Creator<RoleAuthorityBean>() {
        @Override
        public RoleAuthorityBean createFromParcel(Parcel in) {
            return new RoleAuthorityBean(in);
        }

        @Override
        public RoleAuthorityBean[] newArray(int size) {
            return new RoleAuthorityBean[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public List<RoleAuthority> getRoleAuthorities() {
        return roleAuthorities;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoleAuthorities(List<RoleAuthority> roleAuthorities) {
        this.roleAuthorities = roleAuthorities;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toast);
        dest.writeString(message);
        // writeTypedList writes each entry in place without class names, which is why the reader
        // must be given the element CREATOR.
        dest.writeTypedList(roleAuthorities);
    }

    /**
     * Must itself be Parcelable because the outer bean writes it with writeTypedList. Its two
     * strings are written and read in the same order, roleId then roleName.
     */
    public static class RoleAuthority implements Parcelable{
        private String roleId;
        private String roleName;

        protected RoleAuthority(Parcel in) {
            roleId = in.readString();
            roleName = in.readString();
        }

        public RoleAuthority() {
        }

        /**
         * Used by the outer bean's createTypedArrayList to rebuild each list entry.
         */
        public static final Creator<RoleAuthority> CREATOR = new Creator<RoleAuthority>() {
            @Override
            public RoleAuthority createFromParcel(Parcel in) {
                return new RoleAuthority(in);
            }

            @Override
            public RoleAuthority[] newArray(int size) {
                return new RoleAuthority[size];
            }
        };

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roleId);
            dest.writeString(roleName);
        }
    }
}
