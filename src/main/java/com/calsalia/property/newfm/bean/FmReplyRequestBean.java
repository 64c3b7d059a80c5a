/*
 * Holds one reply to an order and writes every value by hand, attachments included. writeToParcel
 * and the Parcel constructor each handle the nested AttachReplyListBean inline, reading and
 * writing its private fields directly, as Java allows from the enclosing class. That is why the
 * nested holder has no parcel code and no constructor beyond the implicit one. CREATOR connects
 * the Parcel constructor to the framework.
 */
package com.calsalia.property.newfm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable reply request, sent on its own or inside FmOfflineOrderRequestBean's reply list. Ten
 * fields travel in a fixed order with no tags, followed by attachReplyList (its size, -1 for
 * null, then each attachment's fields).
 */
public class FmReplyRequestBean implements Parcelable {

    private int isApp;
    private long locationTime;
    private int orderId;
    private String orderReviewMemo;
    private String organId;
    private String phoneNumber;
    private int soundLength;
    private String soundUrl;
    private String userId;
    private String userName;

    /**
     * A null list and an empty list stay distinct across a parcel, because the count written ahead
     * of the entries uses -1 for null.
     */
    private List<AttachReplyListBean> attachReplyList;

    //<editor-fold desc="Getter & Setter">
    public int getIsApp() {
        return isApp;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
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

    public int getSoundLength() {
        return soundLength;
    }

    public void setSoundLength(int soundLength) {
        this.soundLength = soundLength;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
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

    public List<AttachReplyListBean> getAttachReplyList() {
        return attachReplyList;
    }

    public void setAttachReplyList(List<AttachReplyListBean> attachReplyList) {
        this.attachReplyList = attachReplyList;
    }
    //</editor-fold>

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: int, long, int, three strings, int, three strings, then the attachments.
        // The Parcel constructor must read the same types in the same order, or every later field
        // is misread.
        dest.writeInt(this.isApp);
        dest.writeLong(this.locationTime);
        dest.writeInt(this.orderId);
        dest.writeString(this.orderReviewMemo);
        dest.writeString(this.organId);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.soundLength);
        dest.writeString(this.soundUrl);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        // A null list writes -1 and reads back as null. An empty list writes 0 and reads back as
        // an empty ArrayList.
        if (this.attachReplyList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.attachReplyList.size());
            // Each attachment becomes int, string, string, string, long, int. For two attachments
            // the parcel holds 2 followed by two such runs of six values.
            for (AttachReplyListBean attach : this.attachReplyList) {
                // A null entry in the list makes this dereference throw NullPointerException, so
                // every element must be non-null before parceling.
                dest.writeInt(attach.adjunctType);
                dest.writeString(attach.adjunctTypeName);
                dest.writeString(attach.adjunctUrl);
                dest.writeString(attach.location);
                dest.writeLong(attach.locationTime);
                dest.writeInt(attach.orderReviewId);
            }
        }
    }

    /**
     * Needed so callers can build a reply with setters. The Parcel constructor is used only
     * through CREATOR.
     */
    public FmReplyRequestBean() {
    }

    protected FmReplyRequestBean(Parcel in) {
        this.isApp = in.readInt();
        this.locationTime = in.readLong();
        this.orderId = in.readInt();
        this.orderReviewMemo = in.readString();
        this.organId = in.readString();
        this.phoneNumber = in.readString();
        this.soundLength = in.readInt();
        this.soundUrl = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        // Any negative count, which the writer produces only as -1, skips the block and leaves
        // attachReplyList null.
        int attachCount = in.readInt();
        if (attachCount >= 0) {
            // Sized to the count read, so adding attachCount entries needs no regrowth.
            this.attachReplyList = new ArrayList<>(attachCount);
            for (int i = 0; i < attachCount; i++) {
                AttachReplyListBean attach = new AttachReplyListBean();
                attach.adjunctType = in.readInt();
                attach.adjunctTypeName = in.readString();
                attach.adjunctUrl = in.readString();
                attach.location = in.readString();
                // Must mirror the write loop exactly, field for field: int, three strings, long,
                // int. Otherwise later attachments and any data after them are misread.
                attach.locationTime = in.readLong();
                attach.orderReviewId = in.readInt();
                this.attachReplyList.add(attach);
            }
        }
    }

    /**
     * FmOfflineOrderRequestBean also passes this creator to createTypedArrayList, so the Parcel
     * constructor's read order governs that bundle too.
     */
    public static final Creator<FmReplyRequestBean> CREATOR = new Creator<FmReplyRequestBean>() {
        @Override
        public FmReplyRequestBean createFromParcel(Parcel source) {
            return new FmReplyRequestBean(source);
        }

        @Override
        public FmReplyRequestBean[] newArray(int size) {
            return new FmReplyRequestBean[size];
        }
    };

    /**
     * A plain holder without Parcelable support. The outer class writes its fields to the parcel.
     */
    public static class AttachReplyListBean {

        /**
         * The enclosing class writes and reads these six fields in declaration order. A new field
         * here is not parceled until both loops in the enclosing class handle it.
         */
        private int adjunctType;
        private String adjunctTypeName;
        private String adjunctUrl;
        private String location;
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
