/*
 * Holds one upload payload: a single BaseInfo plus lists of application, account, page, event,
 * position and network records. Gson includes each field through @Expose and maps it to the JSON
 * key named in @SerializedName. Every list starts empty rather than null, but each field is
 * nullable and may be set to null.
 */
package com.qd.stat.datamerger.bean

import com.qd.stat.bean.AccountInfo
import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.bean.BaseInfo
import com.qd.stat.bean.EventInfo
import com.qd.stat.bean.NetworkInfo
import com.qd.stat.bean.PageInfo
import com.qd.stat.bean.PositionInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DataBean {

    @Expose
    @SerializedName("BaseInfo")
    var baseInfo: BaseInfo? = BaseInfo()

    @Expose
    @SerializedName("ApplicationInfo")
    var applicationInfo: List<ApplicationInfo>? = emptyList()

    @Expose
    @SerializedName("AccountInfo")
    var accountInfo: List<AccountInfo>? = emptyList()

    /**
     * The JSON key is PageInfo, even though the property is named pageInfoTable.
     */
    @Expose
    @SerializedName("PageInfo")
    var pageInfoTable: List<PageInfo>? = emptyList()

    @Expose
    @SerializedName("EventInfo")
    var eventInfo: List<EventInfo>? = emptyList()

    @Expose
    @SerializedName("PositionInfo")
    var positionInfo: List<PositionInfo>? = emptyList()

    @Expose
    @SerializedName("NetworkInfo")
    var networkInfo: List<NetworkInfo>? = emptyList()


}
