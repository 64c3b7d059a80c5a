/*
 * Wraps a list of candidate users together with a message and a toast text. The outer wrapper is a
 * plain holder and is not Parcelable. Each nested UserListBean is Parcelable, so single users or
 * lists of them can travel through a Parcel. UserListBean keeps three separate flags (selected,
 * isHasChecked and isCommonContact) and a long saveTime. All nine of its fields are written, and
 * its constructor reads them back in write order, which differs from declaration order.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FmAssignerListBean {
    /**
     * message : 指派维护工数据返回
     * toast : null
     */

    private String message;
    private String toast;
    /**
     * Elements are the nested UserListBean; the list is null until setUserList runs.
     */
    private List<UserListBean> userList;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * One user row, filled only through its setters or rebuilt from a Parcel by CREATOR.
     */
    public static class UserListBean implements Parcelable {

        private String name;//用户姓名
        private String telphone;//用户电话
        private String userId;//用户id
        private String letter;//用户字母索引
        private String radio;//备注
        private boolean isHasChecked;//是否被选中：0-否，1-是，主要提供给指派人列表使用
        private boolean isCommonContact;//是否是常用联系人
        /**
         * A long that defaults to 0, so a user whose time was never set reads 0. It goes through
         * the Parcel unchanged via writeLong.
         */
        private long saveTime;//若为常用联系人，则此字段有用，用来保存选择的时间
        private boolean selected;//选中状态


        public UserListBean() {
        }

        public String getLetter() {
            return letter;
        }

        public String getName() {
            return name;
        }

        public String getRadio() {
            return radio;
        }

        public long getSaveTime() {
            return saveTime;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isCommonContact() {
            return isCommonContact;
        }

        public boolean isHasChecked() {
            return isHasChecked;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setCommonContact(boolean commonContact) {
            isCommonContact = commonContact;
        }

        public void setHasChecked(boolean hasChecked) {
            isHasChecked = hasChecked;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRadio(String radio) {
            this.radio = radio;
        }

        public void setSaveTime(long saveTime) {
            this.saveTime = saveTime;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Write order is name, userId, telphone, letter, the selected and isHasChecked bytes,
         * radio, the isCommonContact byte, and saveTime last. userId precedes telphone here even
         * though it is declared after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.userId);
            dest.writeString(this.telphone);
            dest.writeString(this.letter);
            // Each boolean takes one byte here: 1 for true, 0 for false.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isHasChecked ? (byte) 1 : (byte) 0);
            dest.writeString(this.radio);
            dest.writeByte(this.isCommonContact ? (byte) 1 : (byte) 0);
            dest.writeLong(this.saveTime);
        }

        protected UserListBean(Parcel in) {
            this.name = in.readString();
            this.userId = in.readString();
            this.telphone = in.readString();
            this.letter = in.readString();
            // Reads selected before isHasChecked, as written. Both are single bytes, so swapping
            // these reads would silently swap the two flags.
            this.selected = in.readByte() != 0;
            this.isHasChecked = in.readByte() != 0;
            this.radio = in.readString();
            this.isCommonContact = in.readByte() != 0;
            this.saveTime = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The platform finds this field by name; newArray returns an array of nulls of the given
         * size.
         */
        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel source) {
                return new UserListBean(source);
            }

            @Override
            public UserListBean[] newArray(int size) {
                return new UserListBean[size];
            }
        };
    }

}
