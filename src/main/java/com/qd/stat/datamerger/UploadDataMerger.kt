/*
 * Implements IUploadDataMerger by plain field assignment and one serialization step, with no
 * filtering of the table lists.
 */
package com.qd.stat.datamerger

import com.qd.stat.bean.AccountInfo
import com.qd.stat.bean.ApplicationInfo
import com.qd.stat.bean.BaseInfo
import com.qd.stat.bean.EventInfo
import com.qd.stat.bean.NetworkInfo
import com.qd.stat.bean.PageInfo
import com.qd.stat.bean.PositionInfo
import com.qd.stat.datamerger.bean.DataBean
import com.qd.stat.upload.bean.RequestData
import com.qd.stat.utils.GsonToString

class UploadDataMerger : IUploadDataMerger {

    override fun getDataBean(
        baseInfo: BaseInfo?,
        applicationList: List<ApplicationInfo>?,
        pageList: List<PageInfo>?,
        eventList: List<EventInfo>?,
        positionList: List<PositionInfo>?,
        networkList: List<NetworkInfo>?,
        accountList: List<AccountInfo>?
    ): DataBean {
        // The lists are stored by reference, so a list changed before getUploadData runs is
        // serialized as changed. Note that pageList goes into the field pageInfoTable.
        val dataBean = DataBean()
        dataBean.baseInfo = baseInfo
        dataBean.applicationInfo = applicationList
        dataBean.pageInfoTable = pageList
        dataBean.eventInfo = eventList
        dataBean.positionInfo = positionList
        dataBean.networkInfo = networkList
        dataBean.accountInfo = accountList
        return dataBean
    }

    /**
     * 请求头原样带上，请求体是这批数据的 JSON
     */
    override fun getUploadData(header: Map<String, String>, dataBean: DataBean): RequestData {
        // HashMap(header) copies the map, so later edits to the caller's headers do not reach the
        // request.
        return RequestData(HashMap(header), GsonToString(dataBean))
    }
}
