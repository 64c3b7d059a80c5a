/*
 * Holds one master-data archive record for equipment or facilities as a plain mutable bean. Each
 * private field has a public getter and setter that read or write it with no checks or conversion.
 * Most values are strings, including counts, dates and measurements, so callers must do any
 * parsing themselves. Only depreciationRate and equipmentValue are doubles, and editStatus,
 * required and type are ints. The contract expiry date has two accessor spellings that share one
 * field, while the two facility status fields are kept apart. Objects start empty and setters fill
 * them in any order.
 */
package com.calsalia.fm.bean;

import com.calsalia.fm.bean.fmbean.DataConfigureDtoListBean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists. A new instance therefore holds null for every
 * String and for the list, 0 for each int and 0.0 for each double, until the matching setter runs.
 */
public class FmMasterDataEntryValueNameBean {
    /**售后*/
    private String afterSale;
    /**售后电话*/
    private String afterSalePhone;
    /**品牌*/
    private String brand;
    /**检查周期*/
    private String checkoutPeriod;
    /**合同到期时间*/
    private String contractExpireDate;
    /**通用数据项*/
    private List<DataConfigureDtoListBean> dataConfigureDtoList;
    /**折旧率*/
    private double depreciationRate;
    /**备注*/
    private String description;
    /**可编辑状态*/
    private int editStatus;
    /**启用时间*/
    private String enableTime;
    /**设备类型*/
    private String equipmenType;
    /**日常叫法*/
    private String equipmentCategory;
    /**专业分类Id*/
    private String equipmentCategoryId;
    /**设备编号*/
    private String equipmentCode;
    /**设备Id*/
    private String equipmentId;
    /**设备名称*/
    private String equipmentName;
    /**设备状态*/
    private String equipmentStatus;
    /**购置价值*/
    private double equipmentValue;
    /**设施状态*/
    private String facilittyStatus;
    /**专业分类id*/
    private String facilityCategoryId;
    /**设施编号*/
    private String facilityCode;
    /**设施Id*/
    private String facilityId;
    /**设施名称*/
    private String facilityName;
    /**设施状态*/
    private String facilityStatus;
    /**日常叫法或别名*/
    private String facilityUsualName;
    /**厂家*/
    private String factoryName;
    /**维保公司Id*/
    private String fixCompanyId;
    /**固定资产使用时间*/
    private String fixYears;
    /**流量*/
    private String flow;
    /**功能区域id*/
    private String groupId;
    /**功能区域名称*/
    private String groupName;
    /**是否监控*/
    private String inMonitor;
    /**关键参数*/
    private String keyParameter;
    /**上次保养日期*/
    private String lastCheckDate;
    /**升数*/
    private String lift;
    /**位置*/
    private String location;
    /**维保公司*/
    private String maintenanceCompany;
    /**维保频次*/
    private String maintenanceFrequency;
    /**管理级别*/
    private String managementGranularity;
    /**备注1*/
    private String memo;
    /**型号*/
    private String model;
    /**新的增加的固定资产使用时间*/
    private String newFixDate;
    /**设备数量*/
    private String number;
    /**组织机构id*/
    private String organId;
    /**扩展属性1*/
    private String paramValue1;
    /**扩展属性2*/
    private String paramValue2;
    /**扩展属性3*/
    private String paramValue3;
    /**联系电话*/
    private String phoneNumber;
    /**功率*/
    private String power;
    /**设备二维码关系*/
    private String qrCodeRelation;
    /**所属区域*/
    private String regionId;
    /**剩余使用时间*/
    private String remainingTime;
    /**备注*/
    private String remark;
    /**是否必填*/
    private int required;
    /**父节点*/
    private String superiorId;
    /**供应商Id*/
    private String supplierId;
    /**档案类型*/
    private int type;
    /**保修员工id*/
    private String userId;
    /**
     * Getters return the stored value directly, so a String or list field that was never set comes
     * back as null, not as an empty value.
     */
    public String getAfterSale() {
        return afterSale;
    }

    public String getAfterSalePhone() {
        return afterSalePhone;
    }

    public String getBrand() {
        return brand;
    }

    public String getCheckoutPeriod() {
        return checkoutPeriod;
    }

    /**
     * Reads the same contractExpireDate field as getContractExpireDate, so both spellings always
     * return the same value.
     */
    public String getContractExpireData() {
        return contractExpireDate;
    }

    /**
     * Returns whatever setContractExpireDate or setContractExpireData stored last, since both
     * write this one field.
     */
    public String getContractExpireDate() {
        return contractExpireDate;
    }

    /**
     * Returns the list object the bean holds rather than a copy, so adding to or removing from the
     * result changes this bean's data. It is null until setDataConfigureDtoList is called.
     */
    public List<DataConfigureDtoListBean> getDataConfigureDtoList() {
        return dataConfigureDtoList;
    }

    /**
     * No range check applies here. An unset rate reads as 0.0, which cannot be told apart from a
     * rate explicitly set to zero.
     */
    public double getDepreciationRate() {
        return depreciationRate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Int with no constraint in this class; 0 is both the default and a value a caller can store.
     */
    public int getEditStatus() {
        return editStatus;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public String getEquipmenType() {
        return equipmenType;
    }

    public String getEquipmentCategory() {
        return equipmentCategory;
    }

    public String getEquipmentCategoryId() {
        return equipmentCategoryId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    /**
     * Stored as a double with no rounding. A caller that sums values such as 0.1 and 0.2 gets
     * 0.30000000000000004 rather than 0.3.
     */
    public double getEquipmentValue() {
        return equipmentValue;
    }

    /**
     * Reads facilittyStatus, a field separate from facilityStatus. Setting one leaves the other
     * untouched, so callers must read whichever field their data source filled.
     */
    public String getFacilittyStatus() {
        return facilittyStatus;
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

    /**
     * Independent of getFacilittyStatus; no code here keeps the two in step.
     */
    public String getFacilityStatus() {
        return facilityStatus;
    }

    public String getFacilityUsualName() {
        return facilityUsualName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFixCompanyId() {
        return fixCompanyId;
    }

    public String getFixYears() {
        return fixYears;
    }

    public String getFlow() {
        return flow;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getInMonitor() {
        return inMonitor;
    }

    public String getKeyParameter() {
        return keyParameter;
    }

    public String getLastCheckDate() {
        return lastCheckDate;
    }

    public String getLift() {
        return lift;
    }

    public String getLocation() {
        return location;
    }

    public String getMaintenanceCompany() {
        return maintenanceCompany;
    }

    public String getMaintenanceFrequency() {
        return maintenanceFrequency;
    }

    public String getManagementGranularity() {
        return managementGranularity;
    }

    public String getMemo() {
        return memo;
    }

    public String getModel() {
        return model;
    }

    public String getNewFixDate() {
        return newFixDate;
    }

    /**
     * The count is kept as text, so a caller doing arithmetic must parse it and handle null or
     * non-numeric input itself.
     */
    public String getNumber() {
        return number;
    }

    public String getOrganId() {
        return organId;
    }

    public String getParamValue1() {
        return paramValue1;
    }

    public String getParamValue2() {
        return paramValue2;
    }

    public String getParamValue3() {
        return paramValue3;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPower() {
        return power;
    }

    public String getQrCodeRelation() {
        return qrCodeRelation;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Int rather than boolean, and an unset value reads as 0, the same as an explicit 0, so the
     * bean alone cannot show whether it was ever filled.
     */
    public int getRequired() {
        return required;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    /**
     * Int with no check against allowed values; any instance whose setType was never called
     * returns 0.
     */
    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store the argument as given, with no trimming, null check or validation, and a later
     * call simply overwrites the earlier value.
     */
    public void setAfterSale(String afterSale) {
        this.afterSale = afterSale;
    }

    public void setAfterSalePhone(String afterSalePhone) {
        this.afterSalePhone = afterSalePhone;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCheckoutPeriod(String checkoutPeriod) {
        this.checkoutPeriod = checkoutPeriod;
    }

    /**
     * Writes contractExpireDate, the same field as setContractExpireDate, so if both are called
     * only the later value remains.
     */
    public void setContractExpireData(String contractExpireDate) {
        this.contractExpireDate = contractExpireDate;
    }

    /**
     * Mirror of setContractExpireData; whichever of the two runs last wins.
     */
    public void setContractExpireDate(String contractExpireDate) {
        this.contractExpireDate = contractExpireDate;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getDataConfigureDtoList. Passing null clears it.
     */
    public void setDataConfigureDtoList(List<DataConfigureDtoListBean> dataConfigureDtoList) {
        this.dataConfigureDtoList = dataConfigureDtoList;
    }

    /**
     * Accepts any double, including negative values, NaN and infinities.
     */
    public void setDepreciationRate(double depreciationRate) {
        this.depreciationRate = depreciationRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public void setEquipmenType(String equipmenType) {
        this.equipmenType = equipmenType;
    }

    public void setEquipmentCategory(String equipmentCategory) {
        this.equipmentCategory = equipmentCategory;
    }

    public void setEquipmentCategoryId(String equipmentCategoryId) {
        this.equipmentCategoryId = equipmentCategoryId;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    /**
     * As with setDepreciationRate, there is no range check and the value is stored without
     * rounding.
     */
    public void setEquipmentValue(double equipmentValue) {
        this.equipmentValue = equipmentValue;
    }

    /**
     * Only changes facilittyStatus; facilityStatus keeps its previous value.
     */
    public void setFacilittyStatus(String facilittyStatus) {
        this.facilittyStatus = facilittyStatus;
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

    /**
     * Only changes facilityStatus; facilittyStatus keeps its previous value.
     */
    public void setFacilityStatus(String facilityStatus) {
        this.facilityStatus = facilityStatus;
    }

    public void setFacilityUsualName(String facilityUsualName) {
        this.facilityUsualName = facilityUsualName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFixCompanyId(String fixCompanyId) {
        this.fixCompanyId = fixCompanyId;
    }

    public void setFixYears(String fixYears) {
        this.fixYears = fixYears;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInMonitor(String inMonitor) {
        this.inMonitor = inMonitor;
    }

    public void setKeyParameter(String keyParameter) {
        this.keyParameter = keyParameter;
    }

    public void setLastCheckDate(String lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public void setLift(String lift) {
        this.lift = lift;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaintenanceCompany(String maintenanceCompany) {
        this.maintenanceCompany = maintenanceCompany;
    }

    public void setMaintenanceFrequency(String maintenanceFrequency) {
        this.maintenanceFrequency = maintenanceFrequency;
    }

    public void setManagementGranularity(String managementGranularity) {
        this.managementGranularity = managementGranularity;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNewFixDate(String newFixDate) {
        this.newFixDate = newFixDate;
    }

    /**
     * Takes the count as a String, so "3", "" and null are all stored unchanged.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    /**
     * The three extension values are separate slots; setting one never clears or shifts the
     * others.
     */
    public void setParamValue1(String paramValue1) {
        this.paramValue1 = paramValue1;
    }

    public void setParamValue2(String paramValue2) {
        this.paramValue2 = paramValue2;
    }

    public void setParamValue3(String paramValue3) {
        this.paramValue3 = paramValue3;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setQrCodeRelation(String qrCodeRelation) {
        this.qrCodeRelation = qrCodeRelation;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Any int is accepted; nothing limits it to 0 or 1.
     */
    public void setRequired(int required) {
        this.required = required;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Any int is accepted; no set of valid archive types is checked here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
