/*
 * Application session row: open and close times under capitalised JSON keys, next to a local _id.
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 应用表：一次打开到关闭
 */
class ApplicationInfo : AdditionalBean() {
    var _id: Int = 0

    @SerializedName("ApplicationOpenTime") @Expose var applicationOpenTime: Long = 0
    @SerializedName("ApplicationCloseTime") @Expose var applicationCloseTime: Long = 0

    // 关闭时间在打开时与打开时间相同，onCloseApplication 之后才不同
    fun isClose(): Boolean {
        // Example: open 1000 with close 1000 gives false; close 5000 gives true.
        return applicationCloseTime != applicationOpenTime
    }
}
