/*
 * Holds one page of ContactsInfo results with pageNo, pageSize, message and toast, and makes them
 * Parcelable for passing between Android components. writeToParcel writes the list, then message
 * and toast, then the two page ints. The Parcel constructor behind CREATOR reads back in that
 * order and rebuilds the list elements with ContactsInfo.CREATOR.
 */
package com.taldabex.guanjia.contact_new.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public class SearchPersonnelResponse implements Parcelable {

    private String message;
    private int pageNo;
    private int pageSize;
    private String toast;
    private List<ContactsInfo> contactsInfoList;

    public List<ContactsInfo> getContactsInfoList() {
        return contactsInfoList;
    }

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getToast() {
        return toast;
    }

    public void setContactsInfoList(List<ContactsInfo> contactsInfoList) {
        this.contactsInfoList = contactsInfoList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public static final Creator<SearchPersonnelResponse> CREATOR = new Creator<SearchPersonnelResponse>() {
        @Override
        public SearchPersonnelResponse createFromParcel(Parcel source) {
            return new SearchPersonnelResponse(source);
        }

        @Override
        public SearchPersonnelResponse[] newArray(int size) {
            return new SearchPersonnelResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the field declaration order of message, pageNo, pageSize,
     * toast; only the match with the constructor below matters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.contactsInfoList);
        dest.writeString(this.message);
        dest.writeString(this.toast);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
    }

    public SearchPersonnelResponse() {
    }

    /**
     * Protected so outside code rebuilds instances through CREATOR; a null list written by
     * writeTypedList reads back here as null.
     */
    protected SearchPersonnelResponse(Parcel in) {
        this.contactsInfoList = in.createTypedArrayList(ContactsInfo.CREATOR);
        this.message = in.readString();
        this.toast = in.readString();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
    }

}
