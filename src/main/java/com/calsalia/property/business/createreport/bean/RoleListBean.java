/*
 * Holds a role list result as a three-level Parcelable: RoleListBean holds a code and an
 * RloeListData. RloeListData keeps a message, a toast and two lists of RoleDtos, and each RoleDtos
 * entry has role and user ids and names plus a letter. Every level writes its fields in
 * writeToParcel and reads them back in the same order in its Parcel constructor, and each level
 * exposes a CREATOR for Android to rebuild it. RoleDtos items feed SelectComplaintRoleAdapter,
 * which groups rows by letter.
 */
package com.calsalia.property.business.createreport.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoleListBean implements Parcelable {

    private int code;
    /**
     * Public as well as behind getData and setData, so code can replace it either way.
     */
    public RloeListData data;

    public int getCode() {
        return code;
    }

    public RloeListData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(RloeListData data) {
        this.data = data;
    }

    public RoleListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // writeParcelable records the class name before the contents, which is why reading it back
        // uses RloeListData's class loader.
        dest.writeParcelable(this.data, flags);
    }

    protected RoleListBean(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(RloeListData.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoleListBean> CREATOR = new Parcelable.Creator<RoleListBean>() {
        @Override
        public RoleListBean createFromParcel(Parcel source) {
            return new RoleListBean(source);
        }

        @Override
        public RoleListBean[] newArray(int size) {
            return new RoleListBean[size];
        }
    };

    public static class RloeListData implements Parcelable {

        /**
         * All four fields are public and can also be reached through getters and setters.
         */
        public String message;
        /**
         * Has the same element type as roleDtos; the two lists are stored and parcelled
         * separately.
         */
        public List<RoleDtos> userResps;
        public List<RoleDtos> roleDtos;// 关联人员（角色）
        public String toast;

        public String getMessage() {
            return message;
        }

        public List<RoleDtos> getRoleDtos() {
            return roleDtos;
        }

        public String getToast() {
            return toast;
        }

        public List<RoleDtos> getUserResps() {
            return userResps;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRoleDtos(List<RoleDtos> roleDtos) {
            this.roleDtos = roleDtos;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public void setUserResps(List<RoleDtos> userResps) {
            this.userResps = userResps;
        }

        public RloeListData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            // writeTypedList writes each element through RoleDtos.writeToParcel; a null list is
            // written as -1 and comes back as null from createTypedArrayList.
            dest.writeTypedList(this.userResps);
            dest.writeTypedList(this.roleDtos);
            dest.writeString(this.toast);
        }

        protected RloeListData(Parcel in) {
            this.message = in.readString();
            // Read in write order: message, userResps, roleDtos, toast. Swapping two of these
            // lines would put one list's items into the other.
            this.userResps = in.createTypedArrayList(RoleDtos.CREATOR);
            this.roleDtos = in.createTypedArrayList(RoleDtos.CREATOR);
            this.toast = in.readString();
        }

        public static final Creator<RloeListData> CREATOR = new Creator<RloeListData>() {
            @Override
            public RloeListData createFromParcel(Parcel source) {
                return new RloeListData(source);
            }

            @Override
            public RloeListData[] newArray(int size) {
                return new RloeListData[size];
            }
        };

        public static class RoleDtos implements Parcelable {

            private String roleId;
            private String roleName;
            private String userId;
            /**
             * When this is empty, SelectComplaintRoleAdapter shows roleName instead.
             */
            private String userName;
            /**
             * SelectComplaintRoleAdapter uppercases this for row headers and compares its first
             * character with the previous row's. A null letter throws there, and an empty one
             * throws as soon as it is compared with a neighbouring row.
             */
            private String letter;

            public String getLetter() {
                return letter;
            }

            public String getRoleId() {
                return roleId;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public RoleDtos() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Five strings in the fixed order roleId, roleName, userId, userName, letter; the
                // Parcel constructor below must read them in exactly this order.
                dest.writeString(this.roleId);
                dest.writeString(this.roleName);
                dest.writeString(this.userId);
                dest.writeString(this.userName);
                dest.writeString(this.letter);
            }

            protected RoleDtos(Parcel in) {
                this.roleId = in.readString();
                this.roleName = in.readString();
                this.userId = in.readString();
                this.userName = in.readString();
                this.letter = in.readString();
            }

            /**
             * Used by the createTypedArrayList calls in RloeListData to rebuild each element.
             */
            public static final Creator<RoleDtos> CREATOR = new Creator<RoleDtos>() {
                @Override
                public RoleDtos createFromParcel(Parcel source) {
                    return new RoleDtos(source);
                }

                @Override
                public RoleDtos[] newArray(int size) {
                    return new RoleDtos[size];
                }
            };
        }
    }
}
