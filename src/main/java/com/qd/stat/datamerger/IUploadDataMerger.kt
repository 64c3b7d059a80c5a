/*
 * Two steps in order: getDataBean groups one base info and six table lists into a DataBean, then
 * getUploadData turns that DataBean and a header map into a RequestData.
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

/**
 * 把各表的数据合成一批，再做成上传请求
 */
interface IUploadDataMerger {
    /**
     * Every input is nullable, so a batch may lack any of the tables.
     */
    fun getDataBean(
        baseInfo: BaseInfo?,
        applicationList: List<ApplicationInfo>?,
        pageList: List<PageInfo>?,
        eventList: List<EventInfo>?,
        positionList: List<PositionInfo>?,
        networkList: List<NetworkInfo>?,
        accountList: List<AccountInfo>?
    ): DataBean

    fun getUploadData(header: Map<String, String>, dataBean: DataBean): RequestData
}
