/*
 * Adds, updates, batch-deletes and reads PageInfo records, all or within a start and end time,
 * answering through a SqlCallback; reads return a mutable list.
 */
package com.qd.stat.sqlite.idao

import com.qd.stat.bean.PageInfo
import com.qd.stat.sqlite.SqlCallback

/** 页面表 */
interface IPageDao {
    fun addPageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>)
    fun deletePage(list: MutableList<PageInfo>, callback: SqlCallback<Boolean>)
    fun getAllPageData(callback: SqlCallback<MutableList<PageInfo>>)
    fun getPageList(startTime: Long, endTime: Long, callback: SqlCallback<MutableList<PageInfo>>)
    fun updatePageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>)
}
