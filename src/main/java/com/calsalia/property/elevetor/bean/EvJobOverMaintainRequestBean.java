/*
 * Holds the fields of a request about one order (ids, int flags, fees, a solution and target, text
 * fields and four lists) and makes them Parcelable. writeToParcel and the protected Parcel
 * constructor handle every field in the same fixed sequence, which here matches the declaration
 * order. Each of the four lists is read into a freshly created ArrayList.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvJobOverMaintainRequestBean implements Parcelable {
    public int orderId;
    /**
     * isApp, isValidFailure and needFee are held and parcelled as ints, not booleans, and read 0
     * until set.
     */
    public int isApp;
    public int isValidFailure;
    /**
     * locationTime is the only long; it is written and read with writeLong and readLong at the
     * fourth position.
     */
    public long locationTime;
    public int needFee;
    public int orderCategory;
    public String orderReviewMemo;

    public List<LiftFixChangeListEntity> orderLiftFixChangeVoList;//故障部件
    public List<AttachEntity> attachFinishList;
    public String string;
    public String partDescription;
    public String paymentPartDescription;
    public String phoneNumber;
    public int solution;
    public int targetId;
    public int targetType;
    /**
     * totalFee is an int, so it holds whole numbers only.
     */
    public int totalFee;

    public List<AttachEntity> equipPicList;
    public List<AttachEntity> partPicList;

    public EvJobOverMaintainRequestBean() {

    }

    protected EvJobOverMaintainRequestBean(Parcel in) {
        orderId = in.readInt();
        isApp = in.readInt();
        isValidFailure = in.readInt();
        locationTime = in.readLong();
        needFee = in.readInt();
        orderCategory = in.readInt();
        orderReviewMemo = in.readString();
        // Each list is allocated before readList fills it, so after unparcelling all four lists
        // are ArrayLists rather than null. The class loaders let readList resolve the element
        // class names that writeList recorded.
        orderLiftFixChangeVoList = new ArrayList<LiftFixChangeListEntity>();
        in.readList(orderLiftFixChangeVoList, LiftFixChangeListEntity.class.getClassLoader());
        attachFinishList = new ArrayList<AttachEntity>();
        in.readList(attachFinishList, AttachEntity.class.getClassLoader());
        string = in.readString();
        partDescription = in.readString();
        paymentPartDescription = in.readString();
        phoneNumber = in.readString();
        solution = in.readInt();
        targetId = in.readInt();
        targetType = in.readInt();
        totalFee = in.readInt();
        equipPicList = new ArrayList<AttachEntity>();
        in.readList(equipPicList, AttachEntity.class.getClassLoader());
        partPicList = new ArrayList<AttachEntity>();
        in.readList(partPicList, AttachEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(isApp);
        dest.writeInt(isValidFailure);
        dest.writeLong(locationTime);
        dest.writeInt(needFee);
        dest.writeInt(orderCategory);
        dest.writeString(orderReviewMemo);
        // writeList passes each element to Parcel's generic value writer, which stores its class
        // name and contents. An element of a type Parcel cannot write makes this call throw.
        dest.writeList(orderLiftFixChangeVoList);
        dest.writeList(attachFinishList);
        dest.writeString(string);
        dest.writeString(partDescription);
        dest.writeString(paymentPartDescription);
        dest.writeString(phoneNumber);
        dest.writeInt(solution);
        dest.writeInt(targetId);
        dest.writeInt(targetType);
        dest.writeInt(totalFee);
        dest.writeList(equipPicList);
        dest.writeList(partPicList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvJobOverMaintainRequestBean> CREATOR = new Creator<EvJobOverMaintainRequestBean>() {
        @Override
        public EvJobOverMaintainRequestBean createFromParcel(Parcel in) {
            return new EvJobOverMaintainRequestBean(in);
        }

        @Override
        public EvJobOverMaintainRequestBean[] newArray(int size) {
            return new EvJobOverMaintainRequestBean[size];
        }
    };
}
