/*
 * Wraps a message, a toast string and a list of users. Only the nested UserListBean is Parcelable,
 * so single users, not the whole wrapper, can go into a Parcel. Each user keeps name, id, phone,
 * letter and radio strings next to selected, checked and common-contact flags and a saveTime long.
 * writeToParcel and the Parcel constructor move these nine fields in one shared order, storing the
 * three booleans as single bytes.
 */
package com.calsalia.property.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrmAssignerListBean {

    private String message;
    private String toast;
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

    public static class UserListBean implements Parcelable {

        private String name;
        private String userId;
        private String telphone;
        private String letter;

        /**
         * selected and isHasChecked are separate flags with independent setters; nothing here
         * keeps them in step.
         */
        private boolean selected;
        private boolean isHasChecked;
        private String radio;
        private boolean isCommonContact;
        /**
         * A plain long parcelled with writeLong; the class puts no unit or range on it.
         */
        private long saveTime;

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


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each boolean goes out as one byte, 1 for true and 0 for false. The three bytes sit
         * between the strings, so their positions are part of the format the constructor must
         * follow.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.userId);
            dest.writeString(this.telphone);
            dest.writeString(this.letter);
            dest.writeByte((byte) (this.selected ? 1 : 0));
            dest.writeByte((byte) (this.isHasChecked ? 1 : 0));
            dest.writeString(this.radio);
            dest.writeByte((byte) (this.isCommonContact ? 1 : 0));
            dest.writeLong(this.saveTime);
        }

        protected UserListBean(Parcel in) {
            this.name = in.readString();
            this.userId = in.readString();
            this.telphone = in.readString();
            this.letter = in.readString();
            // Any non-zero byte reads back as true, so the 1 written above restores true and 0
            // restores false.
            this.selected = in.readByte() != 0;
            this.isHasChecked = in.readByte() != 0;
            this.radio = in.readString();
            this.isCommonContact = in.readByte() != 0;
            this.saveTime = in.readLong();
        }

        /**
         * Needed by the framework and by typed-list readers such as createTypedArrayList to
         * rebuild users; it delegates to the protected Parcel constructor.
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
