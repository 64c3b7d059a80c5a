/*
 * Holds one facility from a task sheet and can be written to and rebuilt from a Parcel. It carries
 * ids, names, location, region and group, a QR relation, granularity and classification strings,
 * plus attached material and part lists and two boolean flags. writeToParcel and the Parcel
 * constructor share one fixed order, strings first and then the two lists. The isFinished and
 * selected flags are outside that order, so an instance rebuilt through CREATOR has both false,
 * whatever they held before.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 任务单详情中的设施列表实体类
 */

public class FacilityListBean implements Parcelable {
    /**
     * equipmentCategoryId : 8
     * facilityCategoryId : 2
     * facilityCode : 010200060001
     * facilityId : 1
     * facilityName : CH-14
     * groupId : 0
     * groupName : 无
     * location : 上海市
     * regionId : 0
     * regionName : 无
     * qrCodeRelation : 关联
     */

    private String equipmentCategoryId;
    private String facilityCategoryId;
    private String facilityCode;
    private String facilityId;
    private String facilityName;
    private String groupId;
    private String groupName;
    private String location;
    private String regionId;
    private String regionName;
    private String qrCodeRelation;
    private String managementGranularity;//定义设施管理粒度:1=集团，2=区域，3=小组
    private String classification_leve;//定义设施状态：1 fm2.0,2 EAM,3 EAM+,4 FM3.0
    /**
     * The element type must implement Parcelable for writeTypedList to accept the list. The list
     * is read back with that type's CREATOR.
     */
    private List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mMaterialList;
    /**
     * Goes through the Parcel the same way as the material list, using the part item type's
     * CREATOR.
     */
    private List<FmMainPartBean.MainPartCategory.PartCategoryItem> mPartList;

    /**
     * Not written to the Parcel, so a copy rebuilt from one starts with false here.
     */
    private boolean isFinished;//是否是已完成的任务
    /**
     * Like isFinished, this flag is not carried through a Parcel; a rebuilt copy has false.
     */
    private boolean selected;//是否是选中的任务

    public List<FmFinishRequestBean.FmOrderMaterielDtoListBean> getmMaterialList() {
        return mMaterialList;
    }

    /**
     * Stores the given list itself, so changes the caller later makes to it appear here and in
     * whatever is written to a Parcel afterwards.
     */
    public void setmMaterialList(List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mMaterialList) {
        this.mMaterialList = mMaterialList;
    }

    public List<FmMainPartBean.MainPartCategory.PartCategoryItem> getmPartList() {
        return mPartList;
    }

    public void setmPartList(List<FmMainPartBean.MainPartCategory.PartCategoryItem> mPartList) {
        this.mPartList = mPartList;
    }

    /**
     * All strings and lists start null and both flags start false until the setters run.
     */
    public FacilityListBean() {
    }

    public String getClassification_leve() {
        return classification_leve;
    }

    public void setClassification_leve(String classification_leve) {
        this.classification_leve = classification_leve;
    }

    public String getEquipmentCategoryId() {
        return equipmentCategoryId;
    }

    public String getFacilityCategoryId() {
        return facilityCategoryId;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLocation() {
        return location;
    }

    public String getManagementGranularity() {
        return managementGranularity;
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

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEquipmentCategoryId(String equipmentCategoryId) {
        this.equipmentCategoryId = equipmentCategoryId;
    }

    public void setFacilityCategoryId(String facilityCategoryId) {
        this.facilityCategoryId = facilityCategoryId;
    }

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setManagementGranularity(String managementGranularity) {
        this.managementGranularity = managementGranularity;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These thirteen strings and the two lists make up the whole written form. The
        // constructor below reads them in the same order.
        dest.writeString(this.equipmentCategoryId);
        dest.writeString(this.facilityCategoryId);
        dest.writeString(this.facilityCode);
        dest.writeString(this.facilityId);
        dest.writeString(this.facilityName);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.location);
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
        dest.writeString(this.qrCodeRelation);
        dest.writeString(this.managementGranularity);
        dest.writeString(this.classification_leve);
        // A null list is written as a marker count that createTypedArrayList reads back as null,
        // not as an empty list.
        dest.writeTypedList(this.mMaterialList);
        // Written after the material list; reversing these two writes without reversing the reads
        // would pass part data to the material CREATOR.
        dest.writeTypedList(this.mPartList);
    }

    protected FacilityListBean(Parcel in) {
        this.equipmentCategoryId = in.readString();
        this.facilityCategoryId = in.readString();
        this.facilityCode = in.readString();
        this.facilityId = in.readString();
        this.facilityName = in.readString();
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.location = in.readString();
        this.regionId = in.readString();
        this.regionName = in.readString();
        this.qrCodeRelation = in.readString();
        this.managementGranularity = in.readString();
        this.classification_leve = in.readString();
        // Builds a new ArrayList with the material type's CREATOR, so the result never shares
        // identity with the list that was written.
        this.mMaterialList = in.createTypedArrayList(FmFinishRequestBean.FmOrderMaterielDtoListBean.CREATOR);
        this.mPartList = in.createTypedArrayList(FmMainPartBean.MainPartCategory.PartCategoryItem.CREATOR);
    }

    /**
     * The platform finds this field by name; newArray returns an array of nulls of the given size.
     */
    public static final Creator<FacilityListBean> CREATOR = new Creator<FacilityListBean>() {
        @Override
        public FacilityListBean createFromParcel(Parcel source) {
            return new FacilityListBean(source);
        }

        @Override
        public FacilityListBean[] newArray(int size) {
            return new FacilityListBean[size];
        }
    };
}
