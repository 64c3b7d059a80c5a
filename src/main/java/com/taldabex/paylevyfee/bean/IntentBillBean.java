/*
 * Carries thirteen fields between Android components as a Parcelable: region, person and room
 * strings, a pay status, a debt amount, bill ids and two fee strings. writeToParcel writes the
 * fields in one fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR uses that constructor to rebuild an equal copy on the receiving side. Getters and
 * setters do no validation, so any reference field may be null.
 */
package com.taldabex.paylevyfee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class IntentBillBean implements Parcelable {
    private String regionId;
    private String regionName;
    private String personId;
    private String personName;
    private String mobileNo;
    private String roomId;
    private String roomSign;
    private String roomName;
    private int payStatus;
    /**
     * Kept as BigDecimal and sent through writeSerializable, which carries the exact unscaled
     * value and scale, and also allows null.
     */
    private BigDecimal debtAmount;
    private List<String> billIds;
    private String feeInterval;
    private String feeName;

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


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. Most fields are strings, so
        // swapping two of them would not fail; it would silently swap their values on the
        // receiving side.
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
        dest.writeString(this.personId);
        dest.writeString(this.personName);
        dest.writeString(this.mobileNo);
        dest.writeString(this.roomId);
        dest.writeString(this.roomSign);
        dest.writeString(this.roomName);
        // Sits between the eight strings and the BigDecimal. Reading it at any other position
        // would shift every read after it.
        dest.writeInt(this.payStatus);
        dest.writeSerializable(this.debtAmount);
        // writeStringList accepts null, and createStringArrayList then returns null, so a missing
        // list stays null rather than becoming empty.
        dest.writeStringList(this.billIds);
        dest.writeString(this.feeInterval);
        dest.writeString(this.feeName);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the default one; this
     * keeps new IntentBillBean() available for filling the bean through its setters.
     */
    public IntentBillBean() {
    }

    protected IntentBillBean(Parcel in) {
        this.regionId = in.readString();
        this.regionName = in.readString();
        this.personId = in.readString();
        this.personName = in.readString();
        this.mobileNo = in.readString();
        this.roomId = in.readString();
        this.roomSign = in.readString();
        this.roomName = in.readString();
        this.payStatus = in.readInt();
        // The cast succeeds for a BigDecimal or for null, which is what writeToParcel puts at this
        // position.
        this.debtAmount = (BigDecimal) in.readSerializable();
        this.billIds = in.createStringArrayList();
        this.feeInterval = in.readString();
        this.feeName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel. newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<IntentBillBean> CREATOR = new Parcelable.Creator<IntentBillBean>() {
        @Override
        public IntentBillBean createFromParcel(Parcel source) {
            return new IntentBillBean(source);
        }

        @Override
        public IntentBillBean[] newArray(int size) {
            return new IntentBillBean[size];
        }
    };
}
