/*
 * The flat detail of one order as received: its identity, status and category, source, equipment,
 * the people involved, and several times held as long values.
 */
package com.calsalia.property.elevetor.bean;

public class OrderDetailEntity {
    public int orderId;
    public String orderCode;
    public int orderStatus;
    public int orderCategory;
    public String orderCategoryName;
    public long orderTypeId;
    public String orderTypeName;
    public int orderSource;
    public String orderSourceName;
    public String orderContent;
    public String brandName;
    public long createTime;
    public String createUserId;
    public String createUserName;
    public int equipmentId;
    public String equipmentCode;
    public String equipmentName;
    public String productCode;
    public long failureSystem;
    public String failureSystemName;
    public long finishTime;
    public long handleTime;
    public long planBeginTime;
    public long planEndTime;
    public long standardTime;
    /**
     * isStuck, liftType and needFee are ints rather than booleans, so they carry whatever codes
     * the answer sends.
     */
    public int isStuck;
    public int liftType;
    public String location;
    public int needFee;
    public String paymentPartDescription;
    public String phoneNumber;
    public String regionId;
    public String supplierId;
}
