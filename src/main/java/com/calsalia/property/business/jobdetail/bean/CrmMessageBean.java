/*
 * Bundles an order's id, type and creation time, a report name and content, and two string lists
 * of user names and user IM codes, and makes them Parcelable. The Parcel layout follows
 * writeToParcel: the five strings first, then the name list and the IM code list. That order
 * differs from the field declarations, and the protected constructor reads it back in the same
 * sequence.
 */
package com.calsalia.property.business.jobdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CrmMessageBean implements Parcelable {
    private String orderId;
    private String reportName;
    private String orderType;
    private String reportContent;
    /**
     * Names and IM codes sit in separate lists, and nothing in this class ties their lengths or
     * indexes together.
     */
    private ArrayList<String> userNameList;
    private ArrayList<String> userImCodeList;
    /**
     * Creation time is stored as text with no format check.
     */
    private String orderCreateTime;

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getReportContent() {
        return reportContent;
    }

    public String getReportName() {
        return reportName;
    }

    public ArrayList<String> getUserImCodeList() {
        return userImCodeList;
    }

    public ArrayList<String> getUserNameList() {
        return userNameList;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setUserImCodeList(ArrayList<String> userImCodeList) {
        this.userImCodeList = userImCodeList;
    }

    public void setUserNameList(ArrayList<String> userNameList) {
        this.userNameList = userNameList;
    }

    public CrmMessageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // orderType is written second even though it is declared third; only the order used here
        // and in the Parcel constructor matters.
        dest.writeString(this.orderId);
        dest.writeString(this.orderType);
        dest.writeString(this.orderCreateTime);
        dest.writeString(this.reportName);
        dest.writeString(this.reportContent);
        // writeStringList writes a null list as a -1 marker, and createStringArrayList turns that
        // back into null rather than an empty list.
        dest.writeStringList(this.userNameList);
        dest.writeStringList(this.userImCodeList);
    }

    /**
     * Reads the five strings and two lists in the order writeToParcel wrote them. Changing only
     * one of the two methods mismatches every field after the change.
     */
    protected CrmMessageBean(Parcel in) {
        this.orderId = in.readString();
        this.orderType = in.readString();
        this.orderCreateTime = in.readString();
        this.reportName = in.readString();
        this.reportContent = in.readString();
        this.userNameList = in.createStringArrayList();
        this.userImCodeList = in.createStringArrayList();
    }

    /**
     * Static CREATOR required by Parcelable; it rebuilds instances through the protected
     * constructor and allocates arrays of the given size.
     */
    public static final Creator<CrmMessageBean> CREATOR = new Creator<CrmMessageBean>() {
        @Override
        public CrmMessageBean createFromParcel(Parcel source) {
            return new CrmMessageBean(source);
        }

        @Override
        public CrmMessageBean[] newArray(int size) {
            return new CrmMessageBean[size];
        }
    };
}
