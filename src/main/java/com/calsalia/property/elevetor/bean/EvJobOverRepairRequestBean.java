/*
 * A Parcelable request body for finishing a repair order. It holds the order's int fields, a fee
 * as text, a location time, a memo and a part description, the changed parts, and four photo
 * lists. The reader and the writer handle the same fourteen fields in the same order, so a new
 * field must be added at the same position in both.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class EvJobOverRepairRequestBean implements Parcelable {
    public int orderId;
    public int orderCategory;
    public int needFee;
    public int solution;
    public int targetId;
    public String totalFee;
    /**
     * locationTime is a long and uses readLong/writeLong. Handling it as an int would shift every
     * field after it.
     */
    public long locationTime;
    public String orderReviewMemo;
    public String partDescription;
    /**
     * The changed parts. Each entry is parceled through its own CREATOR.
     */
    public List<OrderLiftFixChangeVoListEntity> orderLiftFixChangeVoList;
    public List<AttachEntity> attachFinishList;
    public List<AttachEntity> oldPartPicList;
    public List<AttachEntity> newPartPicList;
    public List<AttachEntity> equipPicList;

    public EvJobOverRepairRequestBean() {
    }

    protected EvJobOverRepairRequestBean(Parcel in) {
        orderId = in.readInt();
        orderCategory = in.readInt();
        needFee = in.readInt();
        solution = in.readInt();
        targetId = in.readInt();
        totalFee = in.readString();
        locationTime = in.readLong();
        orderReviewMemo = in.readString();
        partDescription = in.readString();
        // The lists are read last and in the order the writer writes them.
        orderLiftFixChangeVoList = in.createTypedArrayList(OrderLiftFixChangeVoListEntity.CREATOR);
        // The four AttachEntity lists are read in a fixed order: finish, old part, new part,
        // equipment. Swapping two of them would put the photos in the wrong list without any
        // error, because all four share one type.
        attachFinishList = in.createTypedArrayList(AttachEntity.CREATOR);
        oldPartPicList = in.createTypedArrayList(AttachEntity.CREATOR);
        newPartPicList = in.createTypedArrayList(AttachEntity.CREATOR);
        equipPicList = in.createTypedArrayList(AttachEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(orderCategory);
        dest.writeInt(needFee);
        dest.writeInt(solution);
        dest.writeInt(targetId);
        dest.writeString(totalFee);
        dest.writeLong(locationTime);
        dest.writeString(orderReviewMemo);
        dest.writeString(partDescription);
        // Each typed list is written with a length prefix, or -1 for null, so a null list survives
        // the round trip as null.
        dest.writeTypedList(orderLiftFixChangeVoList);
        dest.writeTypedList(attachFinishList);
        dest.writeTypedList(oldPartPicList);
        dest.writeTypedList(newPartPicList);
        dest.writeTypedList(equipPicList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvJobOverRepairRequestBean> CREATOR = new Creator<EvJobOverRepairRequestBean>() {
        @Override
        public EvJobOverRepairRequestBean createFromParcel(Parcel in) {
            return new EvJobOverRepairRequestBean(in);
        }
        @Override
        public EvJobOverRepairRequestBean[] newArray(int size) {
            return new EvJobOverRepairRequestBean[size];
        }
    };
}
