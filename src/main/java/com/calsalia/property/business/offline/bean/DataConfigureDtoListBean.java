/*
 * Holds one configurable data entry as sixteen String fields and two int fields. It can be sent
 * across Android component or process boundaries by flattening itself into a Parcel. writeToParcel
 * and the Parcel constructor walk the same eighteen fields in the same order, and CREATOR is how
 * Android reaches that constructor when rebuilding an instance. Setters overwrite fields in place
 * with no checks, so the state at the moment of writing is exactly what a reader gets back.
 * Instances appear as the leaf entries inside FmBasicDataBean.DataConfigureVoListBean.
 */
package com.calsalia.property.business.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DataConfigureDtoListBean implements  Parcelable{
    private String  checkList;
    private String checkMap;

    private String dataConfigureId;
    /**
     * dataType is a primitive int, so an instance that was never given a value reports 0 and is
     * written to the Parcel as 0, never as null.
     */
    private int  dataType;
    private String equipmentStatus;

    private String facilityStatus;
    private String field;
    private String groupId;

    private String  ifApp;
    private String managementGranularity;

    private String name;
    private String  organId;
    private String readonly;

    private String regionId;

    /**
     * Like dataType, required defaults to 0 and travels through writeInt and readInt. It sits
     * after regionId and before type in the Parcel layout.
     */
    private int required;
    private String type;
    private String value;

    public String getCheckList() {
        return checkList;
    }

    public void setCheckList(String checkList) {
        this.checkList = checkList;
    }

    public String getCheckMap() {
        return checkMap;
    }

    public void setCheckMap(String checkMap) {
        this.checkMap = checkMap;
    }

    public String getDataConfigureId() {
        return dataConfigureId;
    }

    public void setDataConfigureId(String dataConfigureId) {
        this.dataConfigureId = dataConfigureId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public String getFacilityStatus() {
        return facilityStatus;
    }

    public void setFacilityStatus(String facilityStatus) {
        this.facilityStatus = facilityStatus;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIfApp() {
        return ifApp;
    }

    public void setIfApp(String ifApp) {
        this.ifApp = ifApp;
    }

    public String getManagementGranularity() {
        return managementGranularity;
    }

    public void setManagementGranularity(String managementGranularity) {
        this.managementGranularity = managementGranularity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getReadonly() {
        return readonly;
    }

    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    /**
     * valueName is declared after its accessors, but it is still the last field written by
     * writeToParcel and the last read by the Parcel constructor. A new field has to be appended to
     * both methods at the same position.
     */
    private String valueName;


    /**
     * Leaves every String null and both ints 0. It has to be declared by hand because adding the
     * Parcel constructor removes the no-arg constructor Java would otherwise supply.
     */
    public DataConfigureDtoListBean(){

    }

    /**
     * Writes values in a fixed order with no names or tags, so the Parcel constructor must read
     * them back in the same sequence and with the same types. Swapping two writeString calls would
     * quietly put one field's value into another, and pairing a writeInt with a readString would
     * misread everything after it. flags goes unused because no field here is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.checkList);
        dest.writeString(this.checkMap);
        dest.writeString(this.dataConfigureId);
        dest.writeInt(this.dataType);
        dest.writeString(this.equipmentStatus);
        dest.writeString(this.facilityStatus);
        dest.writeString(this.field);
        dest.writeString(this.groupId);
        dest.writeString(this.ifApp);
        dest.writeString(this.managementGranularity);
        dest.writeString(this.name);
        dest.writeString(this.organId);
        dest.writeString(this.readonly);
        dest.writeString(this.regionId);
        dest.writeInt(this.required);
        dest.writeString(this.type);
        dest.writeString(this.value);
        dest.writeString(this.valueName);
    }

    /**
     * Reads values in the order writeToParcel wrote them. Null Strings survive the round trip
     * because Parcel.writeString and readString both accept and return null.
     */
    public DataConfigureDtoListBean(Parcel in) {
        this.checkList = in.readString();
        this.checkMap = in.readString();
        this.dataConfigureId = in.readString();
        this.dataType = in.readInt();
        this.equipmentStatus = in.readString();
        this.facilityStatus = in.readString();
        this.field = in.readString();
        this.groupId = in.readString();
        this.ifApp = in.readString();
        this.managementGranularity = in.readString();
        this.name = in.readString();
        this.organId = in.readString();
        this.readonly = in.readString();
        this.regionId = in.readString();
        this.required = in.readInt();
        this.type = in.readString();
        this.value = in.readString();
        this.valueName = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag the
     * Parcelable contract defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for a public static field named exactly CREATOR when unparceling this type.
     * createFromParcel hands off to the Parcel constructor, and newArray supplies typed arrays for
     * Parcel array reads.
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
