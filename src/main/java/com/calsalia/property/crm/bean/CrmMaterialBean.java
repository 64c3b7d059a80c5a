/*
 * Holds one material record: warehouse, type and bill identifiers, a name and unit, and three
 * integer values, deliveryAmount, materialCurrentAmount and flag. It implements Serializable
 * rather than Parcelable, so it is passed around through Java serialization of its plain string
 * and int fields. There is no logic beyond getters and setters, and nothing compares the delivery
 * amount with the current amount or checks flag.
 */
package com.calsalia.property.crm.bean;

import java.io.Serializable;

/**
 * With no constructor declared, the implicit one leaves the strings null and the three ints at 0,
 * so an unfilled record reads as zero quantities rather than missing ones.
 */
public class CrmMaterialBean implements Serializable{
    /**
     * orgId :
     * wareHouseId : 202
     * materialTypeNo : 1
     * deliveryAmount : 1
     * materialNo : CL-00000001
     * materialCurrentAmount : 1
     * materialName : 验证
     * wareHouseName : 营销现货仓
     * billNo :
     * wareHouseNo : SP-00000002
     * materialTypeId : 1
     * flag : 1
     * materialId : 1
     * materialUnit : 台
     */


    private String orgId;
    private String wareHouseId;
    private String materialTypeNo;
    /**
     * deliveryAmount, materialCurrentAmount and flag are primitive ints and can never be null. A
     * value such as 1 for each is stored as given, and a caller cannot tell an unset amount from a
     * real 0.
     */
    private int deliveryAmount;
    private String materialNo;
    private int materialCurrentAmount;
    private String materialName;
    private String wareHouseName;
    private String billNo;
    private String wareHouseNo;
    private String materialTypeId;
    private int flag;
    private String materialId;
    private String materialUnit;

    public String getBillNo() {
        return billNo;
    }

    public int getDeliveryAmount() {
        return deliveryAmount;
    }

    public int getFlag() {
        return flag;
    }

    public int getMaterialCurrentAmount() {
        return materialCurrentAmount;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public String getMaterialTypeId() {
        return materialTypeId;
    }

    public String getMaterialTypeNo() {
        return materialTypeNo;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getWareHouseId() {
        return wareHouseId;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public String getWareHouseNo() {
        return wareHouseNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    /**
     * Accepts any int, including negative values; no bound against materialCurrentAmount is
     * enforced here.
     */
    public void setDeliveryAmount(int deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMaterialCurrentAmount(int materialCurrentAmount) {
        this.materialCurrentAmount = materialCurrentAmount;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public void setMaterialTypeId(String materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public void setMaterialTypeNo(String materialTypeNo) {
        this.materialTypeNo = materialTypeNo;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setWareHouseId(String wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public void setWareHouseNo(String wareHouseNo) {
        this.wareHouseNo = wareHouseNo;
    }
}
