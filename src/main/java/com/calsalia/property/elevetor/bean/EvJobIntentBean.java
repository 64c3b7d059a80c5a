/*
 * Bundles the order, equipment, timing and worker-selection details of one job into a Parcelable,
 * so they can be written to and restored from an Android Parcel. Every public field is written by
 * writeToParcel and read back by the protected Parcel constructor, which must keep exactly the
 * same sequence of calls. That sequence differs from the declaration order, so a new field has to
 * be added at the same position in both methods.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalia.property.business.offline.bean.OfflineJobBean;

import java.util.ArrayList;
import java.util.List;

public class EvJobIntentBean implements Parcelable {


    public long orderTypeId;
    public String orderCode;
    public String supplierId;
    public int equipmentId;
    public String regionId;
    public int orderId;
    public String failureSystemName;
    public String equipmentCode;
    public String orderTypeName;
    public long handleTime;
    public String phoneNumber;
    public int orderReviewId;
    public long standardTime;
    public long planBeginTime;
    public long planEndTime;
    public int selectWorkerType;
    public ArrayList<OrderLiftFixChangeVoListEntity> faultPartss;
    public OfflineJobBean offLineOrderBean;
    public List<HandlerEntity.DataEntity.UserListEntity> searchList;

    public EvJobIntentBean() {

    }

    /**
     * Reads the fields in writeToParcel's order. Both lists come from createTypedArrayList, so a
     * list written as null comes back null. A non-null list is rebuilt element by element through
     * the element type's CREATOR, with no class names in the stream.
     */
    protected EvJobIntentBean(Parcel in) {
        orderId = in.readInt();
        orderCode = in.readString();
        regionId = in.readString();
        orderTypeName = in.readString();
        failureSystemName = in.readString();
        orderReviewId = in.readInt();
        faultPartss = in.createTypedArrayList(OrderLiftFixChangeVoListEntity.CREATOR);
        // offLineOrderBean is the only field written with writeParcelable, so it carries its class
        // name in the stream and may be null.
        offLineOrderBean = in.readParcelable(OfflineJobBean.class.getClassLoader());
        equipmentCode = in.readString();
        searchList = in.createTypedArrayList(HandlerEntity.DataEntity.UserListEntity.CREATOR);
        selectWorkerType = in.readInt();
        phoneNumber=in.readString();
        equipmentId=in.readInt();
        supplierId=in.readString();
        orderTypeId=in.readLong();
        handleTime=in.readLong();
        planBeginTime=in.readLong();
        planEndTime=in.readLong();
        standardTime=in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(orderCode);
        dest.writeString(regionId);
        dest.writeString(orderTypeName);
        dest.writeString(failureSystemName);
        dest.writeInt(orderReviewId);
        dest.writeTypedList(faultPartss);
        dest.writeParcelable(offLineOrderBean, flags);
        dest.writeString(equipmentCode);
        dest.writeTypedList(searchList);
        dest.writeInt(selectWorkerType);
        dest.writeString(phoneNumber);
        dest.writeInt(equipmentId);
        dest.writeString(supplierId);
        // The five long fields come last, in the order orderTypeId, handleTime, planBeginTime,
        // planEndTime and standardTime, and the constructor reads them in that same order.
        dest.writeLong(orderTypeId);
        dest.writeLong(handleTime);
        dest.writeLong(planBeginTime);
        dest.writeLong(planEndTime);
        dest.writeLong(standardTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvJobIntentBean> CREATOR = new Creator<EvJobIntentBean>() {
        @Override
        public EvJobIntentBean createFromParcel(Parcel in) {
            return new EvJobIntentBean(in);
        }

        @Override
        public EvJobIntentBean[] newArray(int size) {
            return new EvJobIntentBean[size];
        }
    };
}
