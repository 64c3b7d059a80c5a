/*
 * Carries one owner's bill context so it can be passed between Android components as a Parcelable:
 * project, owner, room, pay status, bill ids, fee details and amount owed. writeToParcel flattens
 * the fields into a Parcel, and the protected Parcel constructor, reached through CREATOR,
 * rebuilds them. Both sides must therefore handle the same fields in the same order. The
 * no-argument constructor and the setters build an instance for sending, and the getters read it
 * back after unparcelling.
 */
package com.taldabex.guanjia.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * function:物业缴费历史
 */
public class ProprietorPaymentRecordIntentBillBean implements Parcelable {
    private String regionId;//项目id
    private String regionName;//项目名称
    private String personId;//业主id
    private String personName;//业主姓名
    private String mobileNo;//业主电话
    private String roomId;//房屋id
    private String roomSign;//房号
    private String roomName;//房号name
    private int payStatus;//支付状态
    /**
     * Written with writeStringList and read back with createStringArrayList, so the receiver gets
     * a new ArrayList of the same strings, and a null list comes back as null.
     */
    private List<String> billIds;//账单id
    private String feeInterval;//账单时间间隔
    private String feeName;//费用名称
    private String memberMobile;//立即咨询物业人员电话
    /**
     * Sent as a Serializable rather than as a string, so scale and precision survive the trip;
     * null is allowed and reads back as null.
     */
    private BigDecimal debtAmount;//欠费金额

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field tags,
     * so swapping, adding or removing one read without the matching write misreads every later
     * value.
     */
    protected ProprietorPaymentRecordIntentBillBean(Parcel in) {
        regionId = in.readString();
        regionName = in.readString();
        personId = in.readString();
        personName = in.readString();
        mobileNo = in.readString();
        roomId = in.readString();
        roomSign = in.readString();
        roomName = in.readString();
        payStatus = in.readInt();
        billIds = in.createStringArrayList();
        feeInterval = in.readString();
        feeName = in.readString();
        memberMobile = in.readString();
        debtAmount = (BigDecimal) in.readSerializable();
    }

    public ProprietorPaymentRecordIntentBillBean() {
    }

    /**
     * Android looks up this public static CREATOR field by name when unmarshalling, so it must
     * stay public, static and of this exact type. createFromParcel only delegates to the Parcel
     * constructor.
     */
    public static final Creator<ProprietorPaymentRecordIntentBillBean> CREATOR = new Creator<ProprietorPaymentRecordIntentBillBean>() {
        @Override
        public ProprietorPaymentRecordIntentBillBean createFromParcel(Parcel in) {
            return new ProprietorPaymentRecordIntentBillBean(in);
        }

        @Override
        public ProprietorPaymentRecordIntentBillBean[] newArray(int size) {
            // Lets Parcel build typed arrays of this class; for example, size 3 gives an array of
            // three null slots.
            return new ProprietorPaymentRecordIntentBillBean[size];
        }
    };

    public List<String> getBillIds() {
        return billIds;
    }

    public BigDecimal getDebtAmount() {
        return debtAmount;
    }

    public String getFeeInterval() {
        return feeInterval;
    }

    public String getFeeName() {
        return feeName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public void setBillIds(List<String> billIds) {
        this.billIds = billIds;
    }

    public void setDebtAmount(BigDecimal debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setFeeInterval(String feeInterval) {
        this.feeInterval = feeInterval;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format shared with the Parcel constructor: eight strings
        // and the pay status, then the bill id list, three more strings, and last the serialized
        // amount.
        dest.writeString(regionId);
        dest.writeString(regionName);
        dest.writeString(personId);
        dest.writeString(personName);
        dest.writeString(mobileNo);
        dest.writeString(roomId);
        dest.writeString(roomSign);
        dest.writeString(roomName);
        dest.writeInt(payStatus);
        dest.writeStringList(billIds);
        dest.writeString(feeInterval);
        dest.writeString(feeName);
        dest.writeString(memberMobile);
        dest.writeSerializable(debtAmount);
    }
}
