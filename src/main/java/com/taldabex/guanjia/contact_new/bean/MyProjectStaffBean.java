/*
 * Holds one page of ContactsInfo staff entries for a single project, with the project's id and
 * name, paging numbers, a count, and message and toast strings, and makes them Parcelable.
 * writeToParcel writes the contact list first and then the other fields in declaration order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order. ContactsInfo
 * comes from the SDK database package and supplies its own CREATOR for the list elements.
 */
package com.taldabex.guanjia.contact_new.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public class MyProjectStaffBean implements Parcelable {

    /**
     * Parcelled with writeTypedList, so each element's own writeToParcel does the work; a null
     * list comes back as null.
     */
    private List<ContactsInfo> contactsInfoList;
    private int count;
    private String message;
    private int pageNo;
    private int pageSize;
    private String projectId;
    private String projectName;
    private String toast;

    public List<ContactsInfo> getContactsInfoList() {
        return contactsInfoList;
    }

    public int getCount() {
        return count;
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

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getToast() {
        return toast;
    }

    public void setContactsInfoList(List<ContactsInfo> contactsInfoList) {
        this.contactsInfoList = contactsInfoList;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public static final Creator<MyProjectStaffBean> CREATOR = new Creator<MyProjectStaffBean>() {
        @Override
        public MyProjectStaffBean createFromParcel(Parcel source) {
            return new MyProjectStaffBean(source);
        }

        @Override
        public MyProjectStaffBean[] newArray(int size) {
            return new MyProjectStaffBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order is list, count, message, pageNo, pageSize, projectId, projectName, toast. An int
     * slot and a String slot are not interchangeable, so any reordering must be made in the
     * constructor too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.contactsInfoList);
        dest.writeInt(this.count);
        dest.writeString(this.message);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeString(this.toast);
    }

    public MyProjectStaffBean() {
    }

    /**
     * Rebuilds list elements with ContactsInfo.CREATOR, then reads the scalars in writeToParcel's
     * order.
     */
    protected MyProjectStaffBean(Parcel in) {
        this.contactsInfoList = in.createTypedArrayList(ContactsInfo.CREATOR);
        this.count = in.readInt();
        this.message = in.readString();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.toast = in.readString();
    }
}
