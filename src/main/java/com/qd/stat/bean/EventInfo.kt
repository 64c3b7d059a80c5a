/*
 * Event row: id, click area, channel and source strings plus the time the event happened, with a
 * local _id.
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 事件表
 */
class EventInfo : AdditionalBean() {
    var _id: Int = 0

    @SerializedName("EventId") @Expose var eventId: String? = null
    @SerializedName("ClickAreaID") @Expose var clickAreaID: String? = null
    @SerializedName("PlatFormChannel") @Expose var platFormChannel: String? = null
    @SerializedName("LogSource") @Expose var logSource: String? = null
    /**
     * A Long that defaults to 0, so an unset time is written as 0 rather than left out like a null
     * string.
     */
    @SerializedName("EventHappenTime") @Expose var eventHappenTime: Long = 0
}
