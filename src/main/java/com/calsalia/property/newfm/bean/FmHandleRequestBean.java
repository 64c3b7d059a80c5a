/*
 * Packs one order-handling request into a Parcel and rebuilds it on the other side. A caller fills
 * an instance through the default constructor and setters, and the framework then calls
 * writeToParcel. The receiver gets a copy through CREATOR, which hands the Parcel to the protected
 * constructor to read the values back. The attachment holders need no parcel code of their own,
 * because the list carries them as Serializable values. FmOfflineOrderRequestBean embeds an
 * instance of this class with writeParcelable.
 */
package com.calsalia.property.newfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Parcelable request for handling an order. The fields travel as a flat run of ints, longs and
 * strings with no tags. writeToParcel and the Parcel constructor must therefore list them in the
 * same order and with the same types, or every later read shifts. attachHandleList travels last.
 */
public class FmHandleRequestBean implements Parcelable {

    private int isApp;
    private int isFm;
    private long locationTime;
    private int orderCategory;
    private int orderId;
    private String orderReviewMemo;
    private String organId;
    private String phoneNumber;
    private String targetId;
    private int targetType;
    private String userId;
    private String userName;
    /**
     * Declared among the other fields, but in the parcel it sits after userName and before
     * fmLabelId. writeToParcel fixes its position, not the field order.
     */
    private int scheduleGroupType;

    public int getScheduleGroupType() {
        return scheduleGroupType;
    }

    public void setScheduleGroupType(int scheduleGroupType) {
        this.scheduleGroupType = scheduleGroupType;
    }

    public long getFmLabelId() {
        return fmLabelId;
    }

    public void setFmLabelId(long fmLabelId) {
        this.fmLabelId = fmLabelId;
    }

    /**
     * Declared after its accessors, yet it is written and read as the fourteenth value, just
     * before the attachment list. Like the other primitive fields, it is 0 if never set.
     */
    private long fmLabelId;

    // Not written to the parcel
    private List<AttachHandleListBean> attachHandleList;

    //<editor-fold desc="Getter & Setter">
    public int getIsApp() {
        return isApp;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public int getIsFm() {
        return isFm;
    }

    public void setIsFm(int isFm) {
        this.isFm = isFm;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderReviewMemo() {
        return orderReviewMemo;
    }

    public void setOrderReviewMemo(String orderReviewMemo) {
        this.orderReviewMemo = orderReviewMemo;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<AttachHandleListBean> getAttachHandleList() {
        return attachHandleList;
    }

    public void setAttachHandleList(List<AttachHandleListBean> attachHandleList) {
        this.attachHandleList = attachHandleList;
    }
    //</editor-fold>


    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor: only ints, longs, strings
        // and a list of Serializable holders.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isApp);
        dest.writeInt(this.isFm);
        // locationTime is the only long before fmLabelId. Reading it with readInt would consume
        // four of its eight bytes and misalign every read after it.
        dest.writeLong(this.locationTime);
        dest.writeInt(this.orderCategory);
        dest.writeInt(this.orderId);
        // writeString accepts null and readString returns null for it, so an unset string comes
        // back as null rather than failing.
        dest.writeString(this.orderReviewMemo);
        dest.writeString(this.organId);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.targetId);
        dest.writeInt(this.targetType);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeInt(this.scheduleGroupType);
        dest.writeLong(this.fmLabelId);
        // writeList stores the size, or -1 for a null list, then passes each element through
        // writeValue. AttachHandleListBean elements go out as Serializable objects, so that class
        // must stay Serializable or writing throws.
        dest.writeList(this.attachHandleList);
    }

    /**
     * Lets callers build a request and fill it with setters. The Parcel constructor is used only
     * for unparceling.
     */
    public FmHandleRequestBean() {
    }

    /**
     * Protected, so code outside the package and subclasses reaches it only through CREATOR.
     */
    protected FmHandleRequestBean(Parcel in) {
        this.isApp = in.readInt();
        this.isFm = in.readInt();
        this.locationTime = in.readLong();
        this.orderCategory = in.readInt();
        this.orderId = in.readInt();
        this.orderReviewMemo = in.readString();
        this.organId = in.readString();
        this.phoneNumber = in.readString();
        this.targetId = in.readString();
        this.targetType = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.scheduleGroupType = in.readInt();
        this.fmLabelId = in.readLong();
        // readArrayList returns null when -1 was written and otherwise a new ArrayList, so an
        // empty list comes back empty rather than null. The class loader is used to resolve the
        // serialized elements' class.
        this.attachHandleList = in.readArrayList(AttachHandleListBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this field: the framework finds it by name to rebuild
     * instances, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<FmHandleRequestBean> CREATOR = new Creator<FmHandleRequestBean>() {
        @Override
        public FmHandleRequestBean createFromParcel(Parcel source) {
            return new FmHandleRequestBean(source);
        }

        @Override
        public FmHandleRequestBean[] newArray(int size) {
            // Returns an array of nulls, sized by the framework, for it to fill.
            return new FmHandleRequestBean[size];
        }
    };

    /**
     * A plain holder, written to the outer class's parcel as a Serializable list entry.
     */
    public static class AttachHandleListBean implements Serializable {

        /**
         * These six fields are what Java serialization writes for each entry when the outer list
         * is parceled. No serialVersionUID is declared, so the default one computed from the class
         * applies.
         */
        private int adjunctType;
        private String adjunctTypeName;
        private String adjunctUrl;
        private String location;
        /**
         * Each attachment carries its own time, separate from the outer request's locationTime.
         */
        private long locationTime;
        private int orderReviewId;

        public int getAdjunctType() {
            return adjunctType;
        }

        public void setAdjunctType(int adjunctType) {
            this.adjunctType = adjunctType;
        }

        public String getAdjunctTypeName() {
            return adjunctTypeName;
        }

        public void setAdjunctTypeName(String adjunctTypeName) {
            this.adjunctTypeName = adjunctTypeName;
        }

        public String getAdjunctUrl() {
            return adjunctUrl;
        }

        public void setAdjunctUrl(String adjunctUrl) {
            this.adjunctUrl = adjunctUrl;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public long getLocationTime() {
            return locationTime;
        }

        public void setLocationTime(long locationTime) {
            this.locationTime = locationTime;
        }

        public int getOrderReviewId() {
            return orderReviewId;
        }

        public void setOrderReviewId(int orderReviewId) {
            this.orderReviewId = orderReviewId;
        }
    }
}
