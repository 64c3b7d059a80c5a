/*
 * Offline request for creating a property work order. It holds the creator, the project, job and
 * region, the order content and type codes, equipment and meter codes, attachments and a submit
 * time. The object is filled through setters, and its Parcelable methods let it travel inside
 * FmCreateOrderManageBean's typed list. The write and read orders must stay in lockstep, because
 * nothing in the parcel marks which value belongs to which field.
 */
package com.selvevio.plugin.common.library.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 创建物业工单请求参数Bean（离线）
 */

public class FmCreateOrderRequestBean implements Parcelable {
    /**
     * userId 创建者ID，用户ID
     */
    private String userId;
    /**
     * userName 创建者名称
     */
    private String userName;
    /**
     * organId 项目ID
     */
    private String organId;

    /**
     * FM计划工单ID
     */
    private String fmPlanOrderId;

    /**
     * jobCode 任务Id
     */
    private String jobCode;
    /**
     * jobType 任务类型
     */
    private int jobType;
    /**
     * regionId 区域ID
     */
    private String regionId;
    /**
     * groupId 分组类型
     */
    private Long groupId;
    /**
     * A boxed Long like groupId, so null can mean not set, where a primitive would default to 0.
     */
    private Long orderTypeId;

    /**
     * orderContent 工单内容
     */
    private String orderContent;
    /**
     * equipmentCode 设备编码
     */
    private String equipmentCode;
    /**
     * equipmentType 设备类型
     */
    private int equipmentType;
    /**
     * orderType 工单类型
     */
    private int orderType;
    /**
     * meterCode 表编码
     */
    private String meterCode;

    /**
     * fm工单附件
     */
    private ArrayList<AttachList> attachCreateList;

    /**
     * Stored as a plain String; the bean neither parses nor checks its format.
     */
    private String submitTime;

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * The no-arg constructor leaves every int at 0 and every reference, including the attachment
     * list, null.
     */
    public FmCreateOrderRequestBean() {
    }

    public ArrayList<AttachList> getAttachCreateList() {
        return attachCreateList;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public String getFmPlanOrderId() {
        return fmPlanOrderId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getJobCode() {
        return jobCode;
    }

    public int getJobType() {
        return jobType;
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

    public String getOrganId() {
        return organId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachCreateList(ArrayList<AttachList> attachCreateList) {
        this.attachCreateList = attachCreateList;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setFmPlanOrderId(String fmPlanOrderId) {
        this.fmPlanOrderId = fmPlanOrderId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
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

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is userId, userName, organId, jobCode, jobType, regionId, groupId,
        // orderTypeId, orderContent, equipmentCode, equipmentType, orderType, meterCode,
        // attachCreateList, fmPlanOrderId, submitTime. fmPlanOrderId comes near the end even
        // though it is declared earlier, and new fields should be appended here and in the
        // constructor at matching positions.
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.organId);
        dest.writeString(this.jobCode);
        dest.writeInt(this.jobType);
        dest.writeString(this.regionId);
        // writeValue tags each value with its type, so a null groupId or orderTypeId survives the
        // round trip as null, where unboxing for writeLong would throw.
        dest.writeValue(this.groupId);
        dest.writeValue(this.orderTypeId);
        dest.writeString(this.orderContent);
        dest.writeString(this.equipmentCode);
        dest.writeInt(this.equipmentType);
        dest.writeInt(this.orderType);
        dest.writeString(this.meterCode);
        dest.writeList(this.attachCreateList);
        dest.writeString(this.fmPlanOrderId);
        dest.writeString(this.submitTime);
    }

    protected FmCreateOrderRequestBean(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.organId = in.readString();
        this.jobCode = in.readString();
        this.jobType = in.readInt();
        this.regionId = in.readString();
        // readValue returns the tagged object, which the cast turns back into a Long or null.
        this.groupId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderTypeId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderContent = in.readString();
        this.equipmentCode = in.readString();
        this.equipmentType = in.readInt();
        this.orderType = in.readInt();
        this.meterCode = in.readString();
        // The list is created before readList fills it, so after a round trip this field is never
        // null: a list written as null comes back empty.
        this.attachCreateList = new ArrayList<AttachList>();
        in.readList(this.attachCreateList, AttachList.class.getClassLoader());
        this.fmPlanOrderId = in.readString();
        this.submitTime = in.readString();
    }

    /**
     * Used by FmCreateOrderManageBean's createTypedArrayList to rebuild each order in a batch.
     */
    public static final Creator<FmCreateOrderRequestBean> CREATOR = new Creator<FmCreateOrderRequestBean>() {
        @Override
        public FmCreateOrderRequestBean createFromParcel(Parcel source) {
            return new FmCreateOrderRequestBean(source);
        }

        @Override
        public FmCreateOrderRequestBean[] newArray(int size) {
            return new FmCreateOrderRequestBean[size];
        }
    };
}
