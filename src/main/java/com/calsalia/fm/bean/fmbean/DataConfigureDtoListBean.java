/*
 * Models one configurable data item from the basic-information response: sixteen string fields
 * plus the int fields dataType and required. It can be written to and rebuilt from a Parcel. The
 * Parcel layout does not follow declaration order. equipmentStatus, facilityStatus, groupId and
 * regionId go at the very end, after valueName, and the Parcel constructor reads in exactly that
 * order. FmBasicDataBean.DataConfigureVoListBean keeps lists of these items, and each item can
 * also be handed on by itself through a Parcel.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础信息接口中类别为类别属性为空返回的数据
 */

public class DataConfigureDtoListBean implements Parcelable {

    /**
     * checkList : null
     * checkMap : null
     * dataConfigureId : 1025
     * dataType : 2
     * equipmentStatus : null
     * facilityStatus : null
     * field : size
     * groupId : null
     * ifApp : 1
     * managementGranularity : 1
     * name : 建筑面积
     * organId : 6
     * readonly : null
     * regionId : null
     * required : 1
     * type : 1
     * value : null
     * valueName : null
     */

    private String checkList;
    private String checkMap;
    private String dataConfigureId;
    /**
     * An int, so an unset value reads 0; in the sample above it is 2.
     */
    private int dataType;
    private String equipmentStatus;
    private String facilityStatus;
    private String field;
    private String groupId;
    /**
     * Kept as text, so "1" and "01", which both appear in FmBasicDataBean's sample, are different
     * values to equals.
     */
    private String ifApp;
    private String managementGranularity;
    private String name;
    private String organId;
    private String readonly;
    private String regionId;
    /**
     * An int like dataType; it stays 0 until set or read from a Parcel.
     */
    private int required;
    private String type;
    private String value;
    private String valueName;

    /**
     * Returns the text as stored. In FmBasicDataBean's sample it is either null or the
     * two-character string "[]", not a parsed list.
     */
    public String getCheckList() {
        return checkList;
    }

    public String getCheckMap() {
        return checkMap;
    }

    public String getDataConfigureId() {
        return dataConfigureId;
    }

    public int getDataType() {
        return dataType;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public String getFacilityStatus() {
        return facilityStatus;
    }

    public String getField() {
        return field;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIfApp() {
        return ifApp;
    }

    public String getManagementGranularity() {
        return managementGranularity;
    }

    public String getName() {
        return name;
    }

    public String getOrganId() {
        return organId;
    }

    public String getReadonly() {
        return readonly;
    }

    public String getRegionId() {
        return regionId;
    }

    public int getRequired() {
        return required;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setCheckList(String checkList) {
        this.checkList = checkList;
    }

    public void setCheckMap(String checkMap) {
        this.checkMap = checkMap;
    }

    public void setDataConfigureId(String dataConfigureId) {
        this.dataConfigureId = dataConfigureId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public void setFacilityStatus(String facilityStatus) {
        this.facilityStatus = facilityStatus;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIfApp(String ifApp) {
        this.ifApp = ifApp;
    }

    public void setManagementGranularity(String managementGranularity) {
        this.managementGranularity = managementGranularity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen values in the first block, two of them ints, then the four status and
     * location ids. A new field must be written and read at the same position in both methods, or
     * every later read shifts by one slot and takes the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.checkList);
        dest.writeString(this.checkMap);
        dest.writeString(this.dataConfigureId);
        dest.writeInt(this.dataType);
        dest.writeString(this.field);
        dest.writeString(this.ifApp);
        dest.writeString(this.managementGranularity);
        dest.writeString(this.name);
        dest.writeString(this.organId);
        dest.writeString(this.readonly);
        dest.writeInt(this.required);
        dest.writeString(this.type);
        dest.writeString(this.value);
        dest.writeString(this.valueName);
        // These four come last, out of declaration order, and the constructor reads them last too.
        dest.writeString(this.equipmentStatus);
        dest.writeString(this.facilityStatus);
        dest.writeString(this.groupId);
        dest.writeString(this.regionId);
    }

    /**
     * Used when an item is built through the setters; all strings start null and both ints start
     * 0.
     */
    public DataConfigureDtoListBean() {
    }

    /**
     * Public, so any caller holding a Parcel positioned at this item's first value can rebuild it
     * directly, without going through CREATOR.
     */
    public DataConfigureDtoListBean(Parcel in) {
        this.checkList = in.readString();
        this.checkMap = in.readString();
        this.dataConfigureId = in.readString();
        this.dataType = in.readInt();
        this.field = in.readString();
        this.ifApp = in.readString();
        this.managementGranularity = in.readString();
        this.name = in.readString();
        this.organId = in.readString();
        this.readonly = in.readString();
        this.required = in.readInt();
        this.type = in.readString();
        this.value = in.readString();
        this.valueName = in.readString();
        // Mirrors the tail of writeToParcel: equipmentStatus, facilityStatus, groupId, then
        // regionId.
        this.equipmentStatus = in.readString();
        this.facilityStatus = in.readString();
        this.groupId = in.readString();
        this.regionId = in.readString();
    }

    /**
     * Looked up by name when items are rebuilt from a Parcel; createFromParcel simply hands the
     * source to the public constructor above.
     */
    public static final Creator<DataConfigureDtoListBean> CREATOR = new Creator<DataConfigureDtoListBean>() {
        @Override
        public DataConfigureDtoListBean createFromParcel(Parcel source) {
            return new DataConfigureDtoListBean(source);
        }

        @Override
        public DataConfigureDtoListBean[] newArray(int size) {
            return new DataConfigureDtoListBean[size];
        }
    };
}
