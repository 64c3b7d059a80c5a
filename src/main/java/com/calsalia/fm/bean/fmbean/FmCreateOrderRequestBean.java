/*
 * Holds the fields of a request that creates an order: equipment and meter codes, order text, a
 * numeric order type and type id, group and region ids, and a list of attachments. Each field is
 * set and read only through its own plain accessor, with no checks and no links between fields.
 */
package com.calsalia.fm.bean.fmbean;

import com.selvevio.plugin.common.library.offline.bean.AttachList;

import java.util.ArrayList;

public class FmCreateOrderRequestBean {
    private String equipmentCode;
    /**
     * A primitive int, so it reads as 0 until set; an unset value cannot be told apart from an
     * explicit zero.
     */
    private int equipmentType;
    /**
     * A boxed Long, so it stays null until set, unlike the int fields.
     */
    private Long groupId;
    private String meterCode;
    private String orderContent;
    private int orderType;
    private Long orderTypeId;
    private String regionId;
    /**
     * Declared as the concrete ArrayList type, so callers must pass an ArrayList, not any List.
     */
    private ArrayList<AttachList> attachCreateList;

    /**
     * Returns the stored list itself, so changes made through the result change this request.
     */
    public ArrayList<AttachList> getAttachCreateList() {
        return attachCreateList;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getMeterCode() {
        return meterCode;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public int getOrderType() {
        return orderType;
    }

    public Long getOrderTypeId() {
        return orderTypeId;
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and accepts null.
     */
    public void setAttachCreateList(ArrayList<AttachList> attachCreateList) {
        this.attachCreateList = attachCreateList;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setMeterCode(String meterCode) {
        this.meterCode = meterCode;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeId(Long orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
