/*
 * Single row of user, project, application, device and system strings. Every field except _id
 * carries @Expose and a capitalised JSON key, and all the string fields start null.
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 基础信息表：应用、设备、系统与用户信息，上传时放在每批数据的 BaseInfo
 */
class BaseInfo : AdditionalBean() {
    // 本地行 Id，不上传
    var _id: Int = 0

    /**
     * Gson leaves out null fields unless serializeNulls is set. So a field that was never filled
     * is missing from the JSON instead of appearing as null.
     */
    @SerializedName("UserId") @Expose var userId: String? = null
    @SerializedName("ProjectId") @Expose var projectId: String? = null
    @SerializedName("LogSourceEnd") @Expose var logSourceEnd: String? = null
    @SerializedName("LogVersion") @Expose var logVersion: String? = null
    @SerializedName("ApplicationChannel") @Expose var applicationChannel: String? = null
    @SerializedName("ApplicationKey") @Expose var applicationKey: String? = null
    @SerializedName("ApplicationName") @Expose var applicationName: String? = null
    @SerializedName("ApplicationPackageName") @Expose var applicationPackageName: String? = null
    @SerializedName("ApplicationVersion") @Expose var applicationVersion: String? = null
    @SerializedName("RomId") @Expose var romId: String? = null
    @SerializedName("RomName") @Expose var romName: String? = null
    @SerializedName("DeviceBrand") @Expose var deviceBrand: String? = null
    @SerializedName("DeviceId") @Expose var deviceId: String? = null
    @SerializedName("DeviceModel") @Expose var deviceModel: String? = null
    @SerializedName("MobileOperator") @Expose var mobileOperator: String? = null
    /**
     * The key SDKVersion differs in case from the property sdkVersion. Renaming the property keeps
     * the key; editing the annotation changes it.
     */
    @SerializedName("SDKVersion") @Expose var sdkVersion: String? = null
    @SerializedName("SystemName") @Expose var systemName: String? = null
    @SerializedName("SystemVersion") @Expose var systemVersion: String? = null
}
