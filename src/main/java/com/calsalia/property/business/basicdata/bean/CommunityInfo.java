/*
 * Holds a parsed community list reply: a code and message at the top, and a data part with two
 * region lists of the same element type. Each region entry carries an id and name in two
 * spellings, an update flag and time, a VIP flag, a region type, a status and a selection flag,
 * along with the users tied to it. UpdateCommunityAdapter reads the region type, the lowercase
 * name, the VIP flag and the status of these entries. UserList can be passed through a Parcel or
 * serialized, while the other classes are plain holders.
 */
package com.calsalia.property.business.basicdata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CommunityInfo {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of the reply, with its own message and a numeric qdpCode next to the region lists.
     */
    public static class DataBean {

        private String message;
        private int qdpCode;
        /**
         * This list and regionList below differ only in letter case and are separate fields with
         * separate accessors; filling one leaves the other null.
         */
        private List<RegionlistBean> regionlist;
        private List<RegionlistBean> regionList;

        public String getMessage() {
            return message;
        }

        public int getQdpCode() {
            return qdpCode;
        }

        public List<RegionlistBean> getRegionlist() {
            return regionlist;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public void setRegionlist(List<RegionlistBean> regionlist) {
            this.regionlist = regionlist;
        }

        public List<RegionlistBean> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionlistBean> regionList) {
            this.regionList = regionList;
        }

        /**
         * One region row. Its fields are written by setters or a parser and read by the list
         * adapter.
         */
        public static class RegionlistBean {

            /**
             * The lowercase id and name and the camel-case pair below are separate fields. The
             * adapter reads only getCommunityname, so a row that has only communityName set shows
             * "null" before its type suffix.
             */
            private String communityid;
            private String communityname;
            private String communityId;
            private String communityName;

            private String updatatime;
            private String isupdata;
            private String isVipData;
            /**
             * An unset type stays 0 and is labelled as RBA by the adapter. The adapter also labels
             * type 6, which this list leaves out.
             */
            private int regiontype;// 0,rba，1,crm，2,电梯，3,fm,4,地产返修，5,计量表
            private List<UserList>  userList;
            /**
             * Starts at 1 rather than 0, so a fresh entry shows the adapter's LOADING state until
             * its status is set.
             */
            private int status = 1;

            public String getCommunityid() {
                return communityid;
            }

            public String getCommunityname() {
                return communityname;
            }

            public void setCommunityid(String communityid) {
                this.communityid = communityid;
            }

            public void setCommunityname(String communityname) {
                this.communityname = communityname;
            }

            public int getRegiontype() {
                return regiontype;
            }

            public void setRegiontype(int regiontype) {
                this.regiontype = regiontype;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getUpdatatime() {
                return updatatime;
            }

            public void setUpdatatime(String updatatime) {
                this.updatatime = updatatime;
            }

            public String getCommunityId() {
                return communityId;
            }

            public void setCommunityId(String communityId) {
                this.communityId = communityId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public String getIsupdata() {
                return isupdata;
            }

            public void setIsupdata(String isupdata) {
                this.isupdata = isupdata;
            }

            /**
             * Selection flag held only on this object; it is not one of the reply fields read by
             * the adapter.
             */
            private boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean selected) {
                isSelected = selected;
            }

            public List<UserList> getUserList() {
                return userList;
            }

            public void setUserList(List<UserList> userList) {
                this.userList = userList;
            }

            /**
             * A user linked to a region. It can be passed through an Android Parcel or through
             * Java serialization.
             */
            public static class UserList implements Parcelable,Serializable{

                private String letter;
                private int orderNum;
                private String[] roleIds;
                private String userId;
                private String userName;

                public String getLetter() {
                    return letter;
                }

                public int getOrderNum() {
                    return orderNum;
                }

                public String[] getRoleIds() {
                    return roleIds;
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

                public void setOrderNum(int orderNum) {
                    this.orderNum = orderNum;
                }

                public void setRoleIds(String[] roleIds) {
                    this.roleIds = roleIds;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                /**
                 * The no-argument constructor builds an empty user for setters or a parser to
                 * fill.
                 */
                public UserList() {

                }

                @Override
                public int describeContents() {
                    // Zero means the parcel holds no file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.userId);
                    dest.writeString(this.userName);
                    dest.writeInt(this.orderNum);
                    dest.writeStringArray(this.roleIds);
                }

                /**
                 * Reads the fields back in the exact order writeToParcel wrote them; any change to
                 * one order must be made in the other.
                 */
                protected UserList(Parcel in) {
                    this.userId = in.readString();
                    this.userName = in.readString();
                    this.orderNum = in.readInt();
                    // createStringArray returns null when writeStringArray was given a null array,
                    // so a null roleIds survives the round trip.
                    this.roleIds = in.createStringArray();
                }

                /**
                 * Android uses this static CREATOR to rebuild UserList objects and arrays from a
                 * Parcel.
                 */
                public static final Parcelable.Creator<UserList> CREATOR = new Parcelable.Creator<UserList>() {
                    @Override
                    public UserList createFromParcel(Parcel source) {
                        return new UserList(source);
                    }

                    @Override
                    public UserList[] newArray(int size) {
                        return new UserList[size];
                    }
                };
            }

            public String getIsVipData() {
                return isVipData;
            }

            public void setIsVipData(String isVipData) {
                this.isVipData = isVipData;
            }
        }


    }
}
