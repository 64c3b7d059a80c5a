/*
 * Page visit row: this page, the page it came from and that page's open time, the channel and
 * source, and this page's own open and close times.
 */
package com.qd.stat.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 页面表：一次页面打开到关闭，带来源页面
 */
class PageInfo : AdditionalBean() {
    var _id: Int = 0

    @SerializedName("PageId") @Expose var pageId: String? = null
    @SerializedName("RefPageId") @Expose var refPageId: String? = null
    @SerializedName("RefPageOpenTime") @Expose var refPageOpenTime: Long = 0
    @SerializedName("PlatFormChannel") @Expose var platFormChannel: String? = null
    @SerializedName("LogSource") @Expose var logSource: String? = null
    @SerializedName("PageOpenTime") @Expose var pageOpenTime: Long = 0
    @SerializedName("PageCloseTime") @Expose var pageCloseTime: Long = 0

    // 关闭时间在打开时与打开时间相同，onPageEnd 之后才不同
    fun isClose(): Boolean {
        // Example: open 3000 with close 3000 gives false; close 9000 gives true.
        return pageCloseTime != pageOpenTime
    }
}
