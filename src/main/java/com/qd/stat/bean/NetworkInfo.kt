/*
 * Network change row: the new network type string and the time of the change.
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 网络变化表
 */
class NetworkInfo : AdditionalBean() {
    var _id: Int = 0

    @SerializedName("NetworkType") @Expose var networkType: String? = null
    @SerializedName("NetworkChangeTime") @Expose var networkChangeTime: Long = 0
}
