/*
 * Wraps one ContactsInfo with message and toast strings and makes the three Parcelable: it writes
 * message, toast and then the contact, and the Parcel constructor behind CREATOR reads them back
 * in the same order.
 */
package com.taldabex.guanjia.contact_new.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.sdk.database.bean.ContactsInfo;

public class PersonnelInfoBean implements Parcelable {

    private String message;
    private String toast;
    private ContactsInfo userInfo;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public ContactsInfo getUserInfo() {
        return userInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUserInfo(ContactsInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static final Creator<PersonnelInfoBean> CREATOR = new Creator<PersonnelInfoBean>() {
        @Override
        public PersonnelInfoBean createFromParcel(Parcel source) {
            return new PersonnelInfoBean(source);
        }

        @Override
        public PersonnelInfoBean[] newArray(int size) {
            return new PersonnelInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores the contact's class name before its data and also accepts a null
     * userInfo; flags are passed through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.toast);
        dest.writeParcelable(this.userInfo, flags);
    }

    public PersonnelInfoBean() {
    }

    protected PersonnelInfoBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        // ContactsInfo's class loader is passed so that the class named in the parcel can be found
        // when the bean is rebuilt.
        this.userInfo = in.readParcelable(ContactsInfo.class.getClassLoader());
    }
}
