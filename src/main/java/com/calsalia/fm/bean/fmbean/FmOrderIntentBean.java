/*
 * Carries the details of one work order as a flat Parcelable, so it can travel through a Parcel
 * and be rebuilt unchanged: its type and detail type, its target, its meter codes, its region,
 * location and group. Callers fill it through the setters. writeToParcel then writes all 23 fields
 * one by one, and the Parcel constructor, reached via CREATOR, reads them back strictly in the
 * same order and with the same int or String type. Nothing is validated, so unset strings stay
 * null and unset ints stay 0 across the round trip.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

public class FmOrderIntentBean implements Parcelable{
    // 订单ID
    private String orderId;
    // 订单编号
    private String orderCode;
    // 工单类型
    private int orderTypeId;
    // 工单细类
    private int orderTypeDetailId;
    /**
     * Target identity is split over targetId, targetType, targetCode, targetName and
     * targetCategoryId. These are independent values, and no code here checks that they describe
     * the same target.
     */
    private String targetId;
    private int targetType;
    /**
     * Stored as given and kept separate from meterNewCode; nothing here ties the two together.
     */
    private String newEquipmentId;
    // 工单类型名称
    private String orderTypeName;
    private String targetCode;
    // 工单类别
    private int orderCategory;
    // 是否需要扫描
    private int isScan;
    // 工单细类名称
    private String orderTypeDetailName;
    // 设备类型名称
    private String meterType;
    /**
     * meterCode sits alongside meterType and meterNewCode, and all three are plain strings with no
     * format check.
     */
    private String meterCode;
    // 水电气新编号 - > 新设备编号
    private String meterNewCode;
    // 服务区域
    private String regionId;
    // 定位
    private String location;
    // 二维码关联
    private String qrCodeRelation;
    // 设备所属分类
    private String targetCategoryId;

    private String regionName;

    private String targetName;

    /**
     * groupId is an int that defaults to 0 when never set, so after parceling a 0 cannot be told
     * apart from an unset group. groupName is kept independently of it.
     */
    private int groupId;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsScan() {
        return isScan;
    }

    public String getLocation() {
        return location;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public String getMeterNewCode() {
        return meterNewCode;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getNewEquipmentId() {
        return newEquipmentId;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderTypeDetailId() {
        return orderTypeDetailId;
    }

    public String getOrderTypeDetailName() {
        return orderTypeDetailName;
    }

    public int getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getQrCodeRelation() {
        return qrCodeRelation;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getTargetCategoryId() {
        return targetCategoryId;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public void setMeterNewCode(String meterNewCode) {
        this.meterNewCode = meterNewCode;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public void setNewEquipmentId(String newEquipmentId) {
        this.newEquipmentId = newEquipmentId;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTypeDetailId(int orderTypeDetailId) {
        this.orderTypeDetailId = orderTypeDetailId;
    }

    public void setOrderTypeDetailName(String orderTypeDetailName) {
        this.orderTypeDetailName = orderTypeDetailName;
    }

    public void setOrderTypeId(int orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setQrCodeRelation(String qrCodeRelation) {
        this.qrCodeRelation = qrCodeRelation;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setTargetCategoryId(String targetCategoryId) {
        this.targetCategoryId = targetCategoryId;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * Empty constructor for callers that fill the bean through setters; every String starts null
     * and every int starts 0.
     */
    public FmOrderIntentBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six ints and seventeen strings are written in declaration order. Adding, removing or
        // reordering a field means changing this method and the Parcel constructor together;
        // otherwise every later field reads back shifted.
        dest.writeString(this.orderId);
        dest.writeString(this.orderCode);
        dest.writeInt(this.orderTypeId);
        dest.writeInt(this.orderTypeDetailId);
        dest.writeString(this.targetId);
        dest.writeInt(this.targetType);
        dest.writeString(this.newEquipmentId);
        dest.writeString(this.orderTypeName);
        dest.writeString(this.targetCode);
        dest.writeInt(this.orderCategory);
        dest.writeInt(this.isScan);
        dest.writeString(this.orderTypeDetailName);
        dest.writeString(this.meterType);
        dest.writeString(this.meterCode);
        dest.writeString(this.meterNewCode);
        dest.writeString(this.regionId);
        dest.writeString(this.location);
        dest.writeString(this.qrCodeRelation);
        dest.writeString(this.targetCategoryId);
        dest.writeString(this.regionName);
        dest.writeString(this.targetName);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
    }

    /**
     * Mirrors writeToParcel value for value. For example, the fifth value read is targetId as a
     * String and the sixth is targetType as an int, so swapping those two reads would misread
     * both.
     */
    protected FmOrderIntentBean(Parcel in) {
        // readString returns null for a string that was written as null, so null fields survive
        // the round trip.
        this.orderId = in.readString();
        this.orderCode = in.readString();
        this.orderTypeId = in.readInt();
        this.orderTypeDetailId = in.readInt();
        this.targetId = in.readString();
        this.targetType = in.readInt();
        this.newEquipmentId = in.readString();
        this.orderTypeName = in.readString();
        this.targetCode = in.readString();
        this.orderCategory = in.readInt();
        this.isScan = in.readInt();
        this.orderTypeDetailName = in.readString();
        this.meterType = in.readString();
        this.meterCode = in.readString();
        this.meterNewCode = in.readString();
        this.regionId = in.readString();
        this.location = in.readString();
        this.qrCodeRelation = in.readString();
        this.targetCategoryId = in.readString();
        this.regionName = in.readString();
        this.targetName = in.readString();
        this.groupId = in.readInt();
        this.groupName = in.readString();
    }

    /**
     * CREATOR is the entry point the Parcelable machinery uses to rebuild instances;
     * createFromParcel simply delegates to the protected Parcel constructor.
     */
    public static final Creator<FmOrderIntentBean> CREATOR = new Creator<FmOrderIntentBean>() {
        @Override
        public FmOrderIntentBean createFromParcel(Parcel source) {
            return new FmOrderIntentBean(source);
        }

        @Override
        public FmOrderIntentBean[] newArray(int size) {
            // Only allocates an array of the requested size with null entries, for reading arrays
            // of this type.
            return new FmOrderIntentBean[size];
        }
    };
}
