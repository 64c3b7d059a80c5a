/*
 * Position row: longitude and latitude with the time they changed.
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 位置表
 */
class PositionInfo : AdditionalBean() {
    var _id: Int = 0

    /**
     * Both coordinates are kept as strings, not numbers.
     */
    @SerializedName("Longitude") @Expose var longitude: String? = null
    @SerializedName("Latitude") @Expose var latitude: String? = null
    @SerializedName("PositionChangeTime") @Expose var positionChangeTime: Long = 0
}
