/*
 * Holds one flat record of sixty independent fields, mostly Strings plus a few int and double
 * values. Each field has a plain getter and setter that store and return the value unchanged. No
 * field is computed from another, and nothing checks ranges, formats or presence, so callers own
 * all validation and any required-field logic. With no declared constructor, Java supplies a
 * public no-arg one that leaves Strings null and numbers zero. The class also exposes one public
 * String constant through a static getter, and unlike DataConfigureDtoListBean it has no Parcel
 * support.
 */
package com.calsalia.property.business.offline.bean;

public class FmMasterDataEntryBean {


    private String afterSale;
    private String afterSalePhone;
    private String brand;
    /**
     * checkoutPeriod and the other double fields are primitives, so a value that was never set and
     * an explicit 0.0 look the same to callers.
     */
    private double checkoutPeriod;
    /**
     * contractExpireDate is kept as a raw String, like enableTime, lastCheckDate and newFixDate.
     * Nothing in this class parses them or checks their format.
     */
    private String contractExpireDate;
    private double depreciationRate;
    private String description;
    /**
     * editStatus, status and type are primitive ints that default to 0, so an unset record cannot
     * be told apart from one explicitly set to 0.
     */
    private int editStatus;
    private String enableTime;
    /**
     * The field and its accessors share the spelling equipmenType, so a rename has to cover all
     * three together to keep the getter and setter names consistent.
     */
    private String equipmenType;
    private String equipmentCategory;
    private String equipmentCategoryId;
    private String equipmentCategoryName;
    private String equipmentCode;
    private String equipmentId;
    private String equipmentName;
    private String equipmentStatus;
    private double equipmentValue;
    /**
     * errorMsg is just another stored String, and nothing in this class sets it except its own
     * setter.
     */
    private String errorMsg;
    /**
     * facilittyStatus and the facilityStatus field declared below are two separate fields with
     * separate accessors. Setting one leaves the other untouched.
     */
    private String facilittyStatus;
    private String factoryName;
    private String fixCompanyId;
    private String fixYears;
    private String flow;
    private String groupId;
    private String groupName;
    private String inMonitor;
    private String keyParameter;
    private String lastCheckDate;
    private String lift;
    private String location;
    private String maintenanceCompany;
    private String maintenanceFrequency;
    private String managementGranularity;
    private String memo;
    private String model;
    private String newFixDate;
    /**
     * number is a double, so whole counts come back as values such as 3.0 rather than as ints.
     */
    private double number;
    private String organId;
    /**
     * paramValue1 to paramValue3 are three independent slots, and no ordering or dependency is
     * enforced between them.
     */
    private String paramValue1;
    private String paramValue2;
    private String paramValue3;
    private String phoneNumber;
    private String power;
    private String qrCodeRelation;
    private String regionId;
    private double remainingTime;
    private String remark;
    /**
     * required is a String here, while DataConfigureDtoListBean stores its required value as an
     * int, so moving the value between the two classes needs an explicit conversion.
     */
    private String required;
    private int status;
    private String superiorId;
    private String supplierId;
    private int type;
    private String userId;
    private String facilityId;
    private String facilityCode;
    private String facilityName;
    private String facilityUsualName;
    private String facilityStatus;
    private String facilityCategoryId;

    /**
     * Declared above the constant it returns, which Java allows because method bodies may use
     * static fields declared later. It returns the same String as reading FMMASTERDATAINPUTBEAN
     * directly.
     */
    public static String getFMMASTERDATAINPUTBEAN() {
        return FMMASTERDATAINPUTBEAN;
    }

    /**
     * This is a compile-time constant, so other classes that read the field directly get its value
     * inlined when they are compiled. If the text changes, those classes must be recompiled,
     * whereas callers of the static getter pick up the new value.
     */
    public static final String FMMASTERDATAINPUTBEAN = "famsterdatinputbean";

    public String getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(String afterSale) {
        this.afterSale = afterSale;
    }

    public String getAfterSalePhone() {
        return afterSalePhone;
    }

    public void setAfterSalePhone(String afterSalePhone) {
        this.afterSalePhone = afterSalePhone;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public double getCheckoutPeriod() {
        return checkoutPeriod;
    }

    public void setCheckoutPeriod(double checkoutPeriod) {
        this.checkoutPeriod = checkoutPeriod;
    }

    public String getContractExpireDate() {
        return contractExpireDate;
    }

    public void setContractExpireDate(String contractExpireDate) {
        this.contractExpireDate = contractExpireDate;
    }

    public double getDepreciationRate() {
        return depreciationRate;
    }

    /**
     * depreciationRate and equipmentValue are stored separately, and no depreciated value is
     * computed from them here.
     */
    public void setDepreciationRate(double depreciationRate) {
        this.depreciationRate = depreciationRate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEditStatus() {
        return editStatus;
    }

    /**
     * Stores any int without checking it; this class does not define what particular editStatus
     * values mean.
     */
    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public String getEquipmenType() {
        return equipmenType;
    }

    public void setEquipmenType(String equipmenType) {
        this.equipmenType = equipmenType;
    }

    public String getEquipmentCategory() {
        return equipmentCategory;
    }

    public void setEquipmentCategory(String equipmentCategory) {
        this.equipmentCategory = equipmentCategory;
    }

    public String getEquipmentCategoryId() {
        return equipmentCategoryId;
    }

    public void setEquipmentCategoryId(String equipmentCategoryId) {
        this.equipmentCategoryId = equipmentCategoryId;
    }

    public String getEquipmentCategoryName() {
        return equipmentCategoryName;
    }

    public void setEquipmentCategoryName(String equipmentCategoryName) {
        this.equipmentCategoryName = equipmentCategoryName;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public double getEquipmentValue() {
        return equipmentValue;
    }

    public void setEquipmentValue(double equipmentValue) {
        this.equipmentValue = equipmentValue;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getFacilittyStatus() {
        return facilittyStatus;
    }

    public void setFacilittyStatus(String facilittyStatus) {
        this.facilittyStatus = facilittyStatus;
    }

    public String getFacilityCategoryId() {
        return facilityCategoryId;
    }

    public void setFacilityCategoryId(String facilityCategoryId) {
        this.facilityCategoryId = facilityCategoryId;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityStatus() {
        return facilityStatus;
    }

    public void setFacilityStatus(String facilityStatus) {
        this.facilityStatus = facilityStatus;
    }

    public String getFacilityUsualName() {
        return facilityUsualName;
    }

    public void setFacilityUsualName(String facilityUsualName) {
        this.facilityUsualName = facilityUsualName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFixCompanyId() {
        return fixCompanyId;
    }

    public void setFixCompanyId(String fixCompanyId) {
        this.fixCompanyId = fixCompanyId;
    }

    public String getFixYears() {
        return fixYears;
    }

    public void setFixYears(String fixYears) {
        this.fixYears = fixYears;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getInMonitor() {
        return inMonitor;
    }

    public void setInMonitor(String inMonitor) {
        this.inMonitor = inMonitor;
    }

    public String getKeyParameter() {
        return keyParameter;
    }

    public void setKeyParameter(String keyParameter) {
        this.keyParameter = keyParameter;
    }

    public String getLastCheckDate() {
        return lastCheckDate;
    }

    public void setLastCheckDate(String lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public String getLift() {
        return lift;
    }

    public void setLift(String lift) {
        this.lift = lift;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMaintenanceCompany() {
        return maintenanceCompany;
    }

    public void setMaintenanceCompany(String maintenanceCompany) {
        this.maintenanceCompany = maintenanceCompany;
    }

    public String getMaintenanceFrequency() {
        return maintenanceFrequency;
    }

    public void setMaintenanceFrequency(String maintenanceFrequency) {
        this.maintenanceFrequency = maintenanceFrequency;
    }

    public String getManagementGranularity() {
        return managementGranularity;
    }

    public void setManagementGranularity(String managementGranularity) {
        this.managementGranularity = managementGranularity;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNewFixDate() {
        return newFixDate;
    }

    public void setNewFixDate(String newFixDate) {
        this.newFixDate = newFixDate;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getParamValue1() {
        return paramValue1;
    }

    public void setParamValue1(String paramValue1) {
        this.paramValue1 = paramValue1;
    }

    public String getParamValue2() {
        return paramValue2;
    }

    public void setParamValue2(String paramValue2) {
        this.paramValue2 = paramValue2;
    }

    public String getParamValue3() {
        return paramValue3;
    }

    public void setParamValue3(String paramValue3) {
        this.paramValue3 = paramValue3;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getQrCodeRelation() {
        return qrCodeRelation;
    }

    public void setQrCodeRelation(String qrCodeRelation) {
        this.qrCodeRelation = qrCodeRelation;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public double getRemainingTime() {
        return remainingTime;
    }

    /**
     * remainingTime is stored exactly as given and is not derived from enableTime, fixYears or any
     * other field.
     */
    public void setRemainingTime(double remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequired() {
        return required;
    }

    /**
     * Accepts any String, including null or empty, and does not turn it into a flag.
     */
    public void setRequired(String required) {
        this.required = required;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites status with any int, so the last call wins. Allowed values are not enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public int getType() {
        return type;
    }

    /**
     * type is an int, while equipmenType is a separate String field, and the two are not linked.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * As with every other setter, the value is overwritten unchecked, and null is kept as null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
