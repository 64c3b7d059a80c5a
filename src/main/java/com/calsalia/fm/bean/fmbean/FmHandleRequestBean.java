/*
 * Holds the fields of a handling request for an order, plus a list of attachment entries, and
 * carries them between Android components as a Parcelable. Callers fill it through setters after
 * the public no-arg constructor. writeToParcel flattens the numbers, then the strings, and lastly
 * the attachment list. CREATOR then rebuilds a copy through the protected Parcel constructor,
 * which reads the same values back in the same order. Attachments travel inside the parcel as
 * Serializable objects, so the nested bean needs no parcel code of its own.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class FmHandleRequestBean implements Parcelable {

    /**
     * attachHandleList : [{"adjunctType":0,"adjunctTypeName":"string","adjunctUrl":"string","location":"string","locationTime":0,"orderReviewId":0}]
     * isApp : 0
     * isFm : 0
     * locationTime : 0
     * orderCategory : 0
     * orderId : 0
     * orderReviewMemo : string
     * organId : string
     * phoneNumber : string
     * targetId : string
     * targetType : 0
     * userId : string
     * userName : string
     * scheduleGroupType : 0
     * fmLabelId : 0
     */

    private int isApp;
    private int isFm;
    /**
     * A long, so it is written and read with writeLong and readLong. Turning either side into an
     * int call would shift every value read after it.
     */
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
     * Declared here but written last in the parcel. The order of fields in this class does not
     * matter to the parcel; only the order of the write and read calls does.
     */
    private List<AttachHandleListBean> attachHandleList;

    private int scheduleGroupType;
    /**
     * Also a long. In the parcel it takes 8 bytes, against 4 for each int, so the matching read
     * must be readLong.
     */
    private  long fmLabelId;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean and in any later writeToParcel.
     */
    public List<AttachHandleListBean> getAttachHandleList() {
        return attachHandleList;
    }

    public long getFmLabelId() {
        return fmLabelId;
    }

    public int getIsApp() {
        return isApp;
    }

    public int getIsFm() {
        return isFm;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderReviewMemo() {
        return orderReviewMemo;
    }

    public String getOrganId() {
        return organId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getScheduleGroupType() {
        return scheduleGroupType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Keeps the caller's list reference as given; later changes to that list are carried along.
     */
    public void setAttachHandleList(List<AttachHandleListBean> attachHandleList) {
        this.attachHandleList = attachHandleList;
    }

    public void setFmLabelId(long fmLabelId) {
        this.fmLabelId = fmLabelId;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setIsFm(int isFm) {
        this.isFm = isFm;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderReviewMemo(String orderReviewMemo) {
        this.orderReviewMemo = orderReviewMemo;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setScheduleGroupType(int scheduleGroupType) {
        this.scheduleGroupType = scheduleGroupType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Zero means nothing in the parcelled content needs special handling, such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of writes is the parcel layout: int isApp, int isFm, long locationTime,
        // int orderCategory, and so on down to the list. The Parcel constructor must read the same
        // types in exactly this order, so a new field needs a write and a read at the same
        // position in both.
        dest.writeInt(this.isApp);
        dest.writeInt(this.isFm);
        dest.writeLong(this.locationTime);
        dest.writeInt(this.orderCategory);
        dest.writeInt(this.orderId);
        // writeString accepts null and readString gives null back, so unset string fields come
        // through the round trip as null.
        dest.writeString(this.orderReviewMemo);
        dest.writeString(this.organId);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.targetId);
        dest.writeInt(this.targetType);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeInt(this.scheduleGroupType);
        dest.writeLong(this.fmLabelId);
        // Each element is written as a value, and since AttachHandleListBean is Serializable it
        // goes through Java serialization. A null list comes back as null.
        dest.writeList(this.attachHandleList);
    }

    /**
     * Numeric fields start at zero and references at null until a setter is called.
     */
    public FmHandleRequestBean() {
    }

    /**
     * Mirrors writeToParcel step for step. Outside code reaches it through CREATOR rather than
     * directly.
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
        // The class loader of the attachment type is passed so the serialized elements can be
        // resolved. The result is always an ArrayList, whatever List type was written.
        this.attachHandleList = in.readArrayList(AttachHandleListBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so the name
     * must stay exactly this.
     */
    public static final Parcelable.Creator<FmHandleRequestBean> CREATOR = new Parcelable.Creator<FmHandleRequestBean>() {
        @Override
        public FmHandleRequestBean createFromParcel(Parcel source) {
            return new FmHandleRequestBean(source);
        }

        @Override
        public FmHandleRequestBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new FmHandleRequestBean[size];
        }
    };

    /**
     * Serializable rather than Parcelable, which is what lets writeList and readArrayList carry
     * it. Every field is a primitive or a String, so the whole object serializes.
     */
    public static class AttachHandleListBean implements Serializable {
        /**
         * adjunctType : 0
         * adjunctTypeName : string
         * adjunctUrl : string
         * location : string
         * locationTime : 0
         * orderReviewId : 0
         */

        private int adjunctType;
        private String adjunctTypeName;
        private String adjunctUrl;
        private String location;
        /**
         * A long like the outer locationTime, kept per attachment.
         */
        private long locationTime;
        private int orderReviewId;

        public int getAdjunctType() {
            return adjunctType;
        }

        public String getAdjunctTypeName() {
            return adjunctTypeName;
        }

        public String getAdjunctUrl() {
            return adjunctUrl;
        }

        public String getLocation() {
            return location;
        }

        public long getLocationTime() {
            return locationTime;
        }

        public int getOrderReviewId() {
            return orderReviewId;
        }

        public void setAdjunctType(int adjunctType) {
            this.adjunctType = adjunctType;
        }

        public void setAdjunctTypeName(String adjunctTypeName) {
            this.adjunctTypeName = adjunctTypeName;
        }

        public void setAdjunctUrl(String adjunctUrl) {
            this.adjunctUrl = adjunctUrl;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLocationTime(long locationTime) {
            this.locationTime = locationTime;
        }

        public void setOrderReviewId(int orderReviewId) {
            this.orderReviewId = orderReviewId;
        }
    }
}
