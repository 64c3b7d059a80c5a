/*
 * Persists page-visit records (PageInfo) in a single SQLite table and reads them back. Every
 * statement is delegated to the CompatDao base, and each result goes to SqlCallback.onSuccess
 * before the method returns. Writes build ContentValues keyed by the companion's column names, and
 * every read path turns each cursor row back into a PageInfo through parsePage. The companion also
 * holds the table's create and drop statements, so the schema and the column names live in one
 * place and must be changed together.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor

import com.qd.stat.bean.PageInfo
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.idao.IPageDao

class PageDao(mSQLiteHelper:SQLiteHelper): CompatDao(mSQLiteHelper), IPageDao {
    companion object {
        private var PAGE_INFO_TABLE: String = "PageInfoTable"
        private var COLUMNS_ID: String = "Id"
        private var COLUMNS_PAGE_ID: String = "PageId"
        private var COLUMNS_REF_APGE_ID: String = "RefPageId"
        private var COLUMNS_REF_PAGE_OPEN_TIME: String = "RefPageOpenTime"
        private var COLUMNS_PLATFORM_CHANNEL: String = "PlatFormChannel"
        private var COLUMNS_LOG_SOURCE: String = "LogSource"
        private var COLUMNS_OPEN_TIME: String = "PageOpenTime"
        private var COLUMNS_CLOSE_TIME: String = "PageCloseTime"
        private var COLUMNS_ADDITIONAL_INFO: String = "AdditionalInfo"
        private val TABLE_COLUMNS: Array<String> = arrayOf(
                COLUMNS_ID, COLUMNS_REF_APGE_ID,
                COLUMNS_REF_PAGE_OPEN_TIME, COLUMNS_PLATFORM_CHANNEL,
                COLUMNS_LOG_SOURCE, COLUMNS_PAGE_ID,
                COLUMNS_OPEN_TIME, COLUMNS_CLOSE_TIME,
                COLUMNS_ADDITIONAL_INFO
        )
        /**
         * Id is the only key and SQLite assigns it (AUTOINCREMENT), which is why the insert and
         * update paths never put it. The three time columns are INTEGER, so they are written with
         * put(Long) and read with getLong.
         */
        var sqlCreate =
            "create table " + PAGE_INFO_TABLE + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "$COLUMNS_PAGE_ID VARCHAR(255)," +
                    "$COLUMNS_REF_APGE_ID VARCHAR(255)," +
                    "$COLUMNS_REF_PAGE_OPEN_TIME INTEGER," +
                    "$COLUMNS_PLATFORM_CHANNEL VARCHAR(255)," +
                    "$COLUMNS_LOG_SOURCE VARCHAR(255)," +
                    "$COLUMNS_OPEN_TIME INTEGER," +
                    "$COLUMNS_CLOSE_TIME INTEGER," +
                    "$COLUMNS_ADDITIONAL_INFO TEXT)"
            private set
        /**
         * "if exists" keeps the drop from failing when the table was never created.
         */
        var sqlDrop = "drop table if exists $PAGE_INFO_TABLE"
            private set
    }
     /**
      * Each column is looked up by name, so this works for any cursor over this table whatever its
      * column order. The caller must already have moved the cursor onto a row. The additional
      * field is filled from the AdditionalInfo column, which the write paths fill from
      * additionalStr.
      */
     private fun parsePage(cursor: Cursor): PageInfo {
        var pageInfo = PageInfo()
         pageInfo._id = cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))
         pageInfo.pageId = cursor.getString(cursor.getColumnIndex(COLUMNS_PAGE_ID))
         pageInfo.refPageId = cursor.getString(cursor.getColumnIndex(COLUMNS_REF_APGE_ID))
         pageInfo.refPageOpenTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_REF_PAGE_OPEN_TIME))
         pageInfo.platFormChannel = cursor.getString(cursor.getColumnIndex(COLUMNS_PLATFORM_CHANNEL))
         pageInfo.logSource = cursor.getString(cursor.getColumnIndex(COLUMNS_LOG_SOURCE))
         pageInfo.pageOpenTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_OPEN_TIME))
         pageInfo.pageCloseTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_CLOSE_TIME))
         pageInfo.additional = cursor.getString(cursor.getColumnIndex(COLUMNS_ADDITIONAL_INFO))

        return pageInfo
    }
    /**
     * Id is left out so SQLite assigns the next value. The Boolean from CompatDao.insert is passed
     * straight to the callback.
     */
    override fun addPageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>) {
        val contentValue = ContentValues()
        contentValue.put(COLUMNS_PAGE_ID,pageInfo.pageId)
        contentValue.put(COLUMNS_REF_APGE_ID,pageInfo.refPageId)
        contentValue.put(COLUMNS_REF_PAGE_OPEN_TIME,pageInfo.refPageOpenTime)
        contentValue.put(COLUMNS_PLATFORM_CHANNEL,pageInfo.platFormChannel)
        contentValue.put(COLUMNS_LOG_SOURCE,pageInfo.logSource)
        contentValue.put(COLUMNS_OPEN_TIME,pageInfo.pageOpenTime)
        contentValue.put(COLUMNS_CLOSE_TIME,pageInfo.pageCloseTime)
        contentValue.put(COLUMNS_ADDITIONAL_INFO,pageInfo.additionalStr)
        callback.onSuccess(super.insert(PAGE_INFO_TABLE,contentValue))
    }

    override fun deletePage(
        list: MutableList<PageInfo>,
        callback: SqlCallback<Boolean>
    ) {
        // Rows are picked by Id, so only PageInfo objects whose _id was set by parsePage identify
        // stored rows. An empty input list yields an empty array for delete.
        var valueList = mutableListOf<String>()
        list.forEach {
            valueList.add(it._id.toString())
        }
        return callback.onSuccess(super.delete(PAGE_INFO_TABLE,valueList.toTypedArray()))
    }

    override fun getAllPageData(callback: SqlCallback<MutableList<PageInfo>>) {
        var pageList = mutableListOf<PageInfo>()
        // parseCursor walks the rows forward from the cursor's current position. The list goes to
        // the callback right after queryTableData returns, so it holds whatever rows were parsed
        // by then.
        super.queryTableData(PAGE_INFO_TABLE,object :CompatDao.IQueryCallback{
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()){
                    pageList.add(parsePage(cursor))
                }
            }
        })
        callback.onSuccess(pageList)
    }

    override fun getPageList(
        startTime: Long,
        endTime: Long,
        callback: SqlCallback<MutableList<PageInfo>>
    ) {
        var appList = mutableListOf<PageInfo>()
        // Only the open-time column, endTime and the Id column are handed to deleteAndQueryData;
        // startTime is not forwarded.
        super.deleteAndQueryData(PAGE_INFO_TABLE,COLUMNS_OPEN_TIME,endTime,COLUMNS_ID,object :CompatDao.IQueryCallback{
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()){
                    appList.add(parsePage(cursor))
                }
            }
        })
        callback.onSuccess(appList)
    }


    override fun updatePageInfo(pageInfo: PageInfo, callback: SqlCallback<Boolean>) {
        var contentValue = ContentValues()
        contentValue.put(COLUMNS_PAGE_ID,pageInfo.pageId)
        contentValue.put(COLUMNS_REF_APGE_ID,pageInfo.refPageId)
        contentValue.put(COLUMNS_REF_PAGE_OPEN_TIME,pageInfo.refPageOpenTime)
        contentValue.put(COLUMNS_PLATFORM_CHANNEL,pageInfo.platFormChannel)
        contentValue.put(COLUMNS_LOG_SOURCE,pageInfo.logSource)
        contentValue.put(COLUMNS_OPEN_TIME,pageInfo.pageOpenTime)
        contentValue.put(COLUMNS_CLOSE_TIME,pageInfo.pageCloseTime)
        contentValue.put(COLUMNS_ADDITIONAL_INFO,pageInfo.additionalStr)

        // Rows are matched on PageOpenTime, not Id. Every row whose open time equals
        // pageInfo.pageOpenTime (e.g. 5000, bound as the string "5000") has all eight data columns
        // overwritten, while its Id stays the same.
        callback.onSuccess(super.update(PAGE_INFO_TABLE,contentValue,"$COLUMNS_OPEN_TIME=?",
        arrayOf(pageInfo.pageOpenTime.toString())))
    }

}
