/*
 * Carries one reply record tied to an int order id as a Parcelable: user and organisation details,
 * a memo, a sound clip reference and a list of AttachReplyListBean attachments. The scalar fields
 * go through the Parcel directly. The attachments are not Parcelable themselves, so they are
 * flattened by hand as a count followed by six values per attachment. writeToParcel and the Parcel
 * constructor must agree on that exact layout.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FmReplyRequestBean implements Parcelable{
    private int isApp;
    private long locationTime;
    //为工单id
    private int orderId;
    private String orderReviewMemo;
    private String organId;
    private String phoneNumber;
    private int soundLength;
    private String soundUrl;
    private String userId;
    private String userName;

    /**
     * May be null or empty, and the two survive parceling differently. Null is written as -1 and
     * read back as null, while an empty list is written as 0 and read back as an empty ArrayList.
     */
    private List<AttachReplyListBean> attachReplyList;

    public FmReplyRequestBean() {
    }

    public List<AttachReplyListBean> getAttachReplyList() {
        return attachReplyList;
    }

    public int getIsApp() {
        return isApp;
    }

    public long getLocationTime() {
        return locationTime;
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

    public int getSoundLength() {
        return soundLength;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachReplyList(List<AttachReplyListBean> attachReplyList) {
        this.attachReplyList = attachReplyList;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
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

    public void setSoundLength(int soundLength) {
        this.soundLength = soundLength;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // A count of -1 marks a missing list, so the reader can tell it apart from a list with
        // zero attachments.
        if (this.attachReplyList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.attachReplyList.size());
            // Each attachment takes six values in fixed order: an int, three strings, a long and
            // an int. With two attachments, the Parcel holds the count 2 followed by twelve
            // values. A null element in the list throws a NullPointerException at the first field
            // access.
            for (AttachReplyListBean attach : this.attachReplyList) {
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
     * Reads the scalars in the same order writeToParcel wrote them, then the attachment count.
     */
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
        int attachCount = in.readInt();
        // Any negative count, including the -1 marker, leaves attachReplyList null; a count of 0
        // yields an empty list.
        if (attachCount >= 0) {
            // The ArrayList is sized to the count up front. Each loop pass reads exactly the six
            // values that one attachment wrote, so these reads must match the write order in
            // writeToParcel.
            this.attachReplyList = new ArrayList<>(attachCount);
            for (int i = 0; i < attachCount; i++) {
                AttachReplyListBean attach = new AttachReplyListBean();
                attach.adjunctType = in.readInt();
                attach.adjunctTypeName = in.readString();
                attach.adjunctUrl = in.readString();
                attach.location = in.readString();
                attach.locationTime = in.readLong();
                attach.orderReviewId = in.readInt();
                this.attachReplyList.add(attach);
            }
        }
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; FmOfflineOrderRequestBean uses
     * this CREATOR to read back its typed list of replies.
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
     * Plain holder, not Parcelable, whose private fields the outer class reads and writes directly
     * when parceling. A field added here is not carried through a Parcel until writeToParcel and
     * the Parcel constructor are both extended.
     */
    public static class AttachReplyListBean{
        private int adjunctType;
        private String adjunctTypeName;
        private String adjunctUrl;
        private String location;
        private long locationTime;
        private int orderReviewId;

        public AttachReplyListBean() {
        }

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
