/*
 * A Parcelable reply to an order: a memo, an optional sound clip and attached pictures, with an
 * isApp marker and a location time.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class OrderReplyEntity implements Parcelable {
    public int orderId;
    public int isApp;
    public long locationTime;
    public String orderReviewMemo;
    public String soundUrl;
    /**
     * soundLength is held as text, so it is parceled with readString/writeString and may be null.
     */
    public String soundLength;
    public List<AttachEntity> attachReplyList;

    public OrderReplyEntity() {
    }

    /**
     * The reading order must match writeToParcel exactly: three number fields, three strings, then
     * the list.
     */
    protected OrderReplyEntity(Parcel in) {
        orderId = in.readInt();
        isApp = in.readInt();
        locationTime = in.readLong();
        orderReviewMemo = in.readString();
        soundUrl = in.readString();
        soundLength = in.readString();
        // Read last, to match the writer. A null list comes back as null, and an empty one as an
        // empty ArrayList.
        attachReplyList = in.createTypedArrayList(AttachEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(isApp);
        dest.writeLong(locationTime);
        dest.writeString(orderReviewMemo);
        dest.writeString(soundUrl);
        dest.writeString(soundLength);
        dest.writeTypedList(attachReplyList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderReplyEntity> CREATOR = new Creator<OrderReplyEntity>() {
        @Override
        public OrderReplyEntity createFromParcel(Parcel in) {
            return new OrderReplyEntity(in);
        }
        @Override
        public OrderReplyEntity[] newArray(int size) {
            return new OrderReplyEntity[size];
        }
    };
}
