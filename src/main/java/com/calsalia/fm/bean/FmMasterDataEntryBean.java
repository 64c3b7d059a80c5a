/*
 * Holds one flat record of many named fields, each with a plain getter and setter and no logic,
 * validation or cross-field rules. Numeric fields are split by type. checkoutPeriod,
 * equipmentValue, number, depreciationRate and remainingTime are doubles; editStatus, status and
 * type are ints; everything else is a String, including values named as dates or years, which stay
 * unparsed text. A new instance starts with 0.0, 0 and null, so an unset number cannot be told
 * apart from a real zero.
 */
package com.calsalia.fm.bean;

public class FmMasterDataEntryBean {
    /**
     * A public String constant with no other use inside this class; the static getter below
     * returns it unchanged.
     */
    public static  final String FMMASTERDATAINPUTBEAN="famsterdatinputbean";

    /**
     * No range or sign check is made, so any double is kept as set, and an unset value reads as
     * 0.0.
     */
    private double checkoutPeriod;//checkoutPeriod Num
    /**
     * Kept as raw text with no date parsing, so comparing two of these compares characters, not
     * dates, unless the caller parses them first.
     */
    private String contractExpireDate;//contractExpireDate Str
    private String equipmentName;//equipmentName Str
    private String groupId;//groupId Str
    private String groupName;//Str
    /**
     * An int with no defined range here: it starts at 0 and any int is accepted.
     */
    private int editStatus;// int editStatus
    private String equipmentCode;//equipmentCode Str
    private String flow;//flow str
    private double equipmentValue;//equipmentValue Num
    /**
     * facilittyStatus and facilityStatus are two separate fields with separate accessors; setting
     * one leaves the other as it was.
     */
    private String facilittyStatus;//facilittyStatus str
    private String facilityCategoryId;//facilityCategoryId str
    private String equipmentCategory;//equipmentCategory str
    /**
     * Held as a double, so a fractional value set here comes back unrounded; no rounding or
     * integer conversion happens in this class.
     */
    private double number;//number num
    private String facilityCode;//facilityCode str
    private String equipmenType;//equipmenType str
    private String inMonitor;//inMonitor str
    /**
     * Any double is accepted, including negative values or values above 1; nothing here interprets
     * its scale.
     */
    private double depreciationRate;//depreciationRate num
    private String facilityUsualName;//facilityUsualName str
    private String maintenanceCompany;//maintenanceCompany str
    private String afterSalePhone;//afterSalePhone str
    private String facilityStatus;//facilityStatus str
    private String equipmentCategoryName;//equipmentCategoryName str
    private String newFixDate;//newFixDate str
    private String power;//power str
    private String keyParameter;//keyParameter str
    /**
     * Independent of editStatus and of the String status fields; each one changes only through its
     * own setter.
     */
    private int status;//status int
    /**
     * Not tied to status: setting or clearing one does not affect the other.
     */
    private String errorMsg;//errorMsg  str
    private String superiorId;//superiorId str
    private String lastCheckDate;//lastCheckDate Str
    private String facilityId;//facilityId str
    private String enableTime;//enableTime Str
    private String supplierId;//supplierId str
    private String equipmentCategoryId;//equipmentCategoryId str
    private String lift;//lift str
    /**
     * A double with no unit defined in this class; it starts at 0.0.
     */
    private double remainingTime;//remainingTime num
    private String fixCompanyId;//fixCompanyId str
    private String managementGranularity;//managementGranularity str
    private String equipmentId;//equipmentId str
    private String facilityName;//facilityName Str
    private String userId;//userId str
    /**
     * paramValue1, paramValue2 and paramValue3 are three independent Strings; nothing here treats
     * them as a list or keeps them in order.
     */
    private String paramValue3;//paramValue3 str
    private String organId;//organId str
    private String fixYears;//fixYears str
    private String regionId;//regionId str
    private String remark;//remark str
    private String paramValue2;//paramValue2 str
    private String model;//model str
    /**
     * An int code with no mapping defined here; it starts at 0.
     */
    private int type;//type int
    /**
     * Has no trailing note like its neighbors but behaves the same way, staying null until
     * setDescription runs.
     */
    private String description;
    private String paramValue1;//paramValue1 str
    private String maintenanceFrequency;//maintenanceFrequency str
    private String phoneNumber;//phoneNumber str
    private String brand;//brand str
    private String location;//location Str
    /**
     * Plain text; no link to equipmentCode, facilityCode or any other field is enforced.
     */
    private String qrCodeRelation;//qrCodeRelation Str
    private String factoryName;//factoryName str
    private String memo;//memo str
    private String afterSale;//afterSale str
    private String equipmentStatus;//equipmentStatus Str

    /**
     * Static accessor, so the constant can be read without an instance; it returns the same String
     * object as the field.
     */
    public static String getFMMASTERDATAINPUTBEAN() {
        return FMMASTERDATAINPUTBEAN;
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

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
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

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    /**
     * Returns the raw double, so a caller that shows it as text has to choose its own rounding and
     * format.
     */
    public double getEquipmentValue() {
        return equipmentValue;
    }

    public void setEquipmentValue(double equipmentValue) {
        this.equipmentValue = equipmentValue;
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

    public String getEquipmentCategory() {
        return equipmentCategory;
    }

    public void setEquipmentCategory(String equipmentCategory) {
        this.equipmentCategory = equipmentCategory;
    }

    /**
     * A whole count set as 3 reads back as 3.0, because the value is held as a double.
     */
    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getEquipmenType() {
        return equipmenType;
    }

    public void setEquipmenType(String equipmenType) {
        this.equipmenType = equipmenType;
    }

    public String getInMonitor() {
        return inMonitor;
    }

    public void setInMonitor(String inMonitor) {
        this.inMonitor = inMonitor;
    }

    public double getDepreciationRate() {
        return depreciationRate;
    }

    public void setDepreciationRate(double depreciationRate) {
        this.depreciationRate = depreciationRate;
    }

    public String getFacilityUsualName() {
        return facilityUsualName;
    }

    public void setFacilityUsualName(String facilityUsualName) {
        this.facilityUsualName = facilityUsualName;
    }

    public String getMaintenanceCompany() {
        return maintenanceCompany;
    }

    public void setMaintenanceCompany(String maintenanceCompany) {
        this.maintenanceCompany = maintenanceCompany;
    }

    public String getAfterSalePhone() {
        return afterSalePhone;
    }

    public void setAfterSalePhone(String afterSalePhone) {
        this.afterSalePhone = afterSalePhone;
    }

    public String getFacilityStatus() {
        return facilityStatus;
    }

    public void setFacilityStatus(String facilityStatus) {
        this.facilityStatus = facilityStatus;
    }

    public String getEquipmentCategoryName() {
        return equipmentCategoryName;
    }

    public void setEquipmentCategoryName(String equipmentCategoryName) {
        this.equipmentCategoryName = equipmentCategoryName;
    }

    public String getNewFixDate() {
        return newFixDate;
    }

    public void setNewFixDate(String newFixDate) {
        this.newFixDate = newFixDate;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getKeyParameter() {
        return keyParameter;
    }

    public void setKeyParameter(String keyParameter) {
        this.keyParameter = keyParameter;
    }

    /**
     * Only this field is changed by setStatus; editStatus, equipmentStatus, facilityStatus and
     * facilittyStatus stay as they were.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    public String getLastCheckDate() {
        return lastCheckDate;
    }

    public void setLastCheckDate(String lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getEquipmentCategoryId() {
        return equipmentCategoryId;
    }

    public void setEquipmentCategoryId(String equipmentCategoryId) {
        this.equipmentCategoryId = equipmentCategoryId;
    }

    public String getLift() {
        return lift;
    }

    public void setLift(String lift) {
        this.lift = lift;
    }

    public double getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(double remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getFixCompanyId() {
        return fixCompanyId;
    }

    public void setFixCompanyId(String fixCompanyId) {
        this.fixCompanyId = fixCompanyId;
    }

    public String getManagementGranularity() {
        return managementGranularity;
    }

    public void setManagementGranularity(String managementGranularity) {
        this.managementGranularity = managementGranularity;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParamValue3() {
        return paramValue3;
    }

    public void setParamValue3(String paramValue3) {
        this.paramValue3 = paramValue3;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getFixYears() {
        return fixYears;
    }

    public void setFixYears(String fixYears) {
        this.fixYears = fixYears;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getParamValue2() {
        return paramValue2;
    }

    public void setParamValue2(String paramValue2) {
        this.paramValue2 = paramValue2;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the int code as stored, 0 if never set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public String getParamValue1() {
        return paramValue1;
    }

    public void setParamValue1(String paramValue1) {
        this.paramValue1 = paramValue1;
    }

    public String getMaintenanceFrequency() {
        return maintenanceFrequency;
    }

    public void setMaintenanceFrequency(String maintenanceFrequency) {
        this.maintenanceFrequency = maintenanceFrequency;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getQrCodeRelation() {
        return qrCodeRelation;
    }

    public void setQrCodeRelation(String qrCodeRelation) {
        this.qrCodeRelation = qrCodeRelation;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(String afterSale) {
        this.afterSale = afterSale;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    /**
     * Declared after all the accessors but works like every other field: a String that is null
     * until setRequired runs.
     */
    private String required;

    public String getRequired() {
        return required;
    }

    /**
     * Accepts any String, including null or empty, and no other field is checked against it.
     */
    public void setRequired(String required) {
        this.required = required;
    }

}
