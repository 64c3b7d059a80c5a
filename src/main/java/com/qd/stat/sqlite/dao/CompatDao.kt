/*
 * Wraps SQLiteHelper with generic table operations: filtered and unfiltered reads, insert, update,
 * delete, and a prune-then-read pass. Each method except isExistData opens its own database from
 * the helper and does one operation. It then closes the cursor and the database in finally, so
 * callers never hold a connection between calls. Query results reach the caller only through
 * IQueryCallback.parseCursor, which runs while the cursor is open and is skipped when no row
 * matches. Errors are logged and swallowed: writes report a Boolean and reads just skip the
 * callback.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.utils.DAYS_AGO
import com.qd.stat.utils.ONE_DAY
import com.qd.stat.utils.logD
import com.qd.stat.utils.logE

open class CompatDao(private val mSQLiteHelper: SQLiteHelper) {

    companion object {
        private val TAG = "CompatDao"
    }

    /**
     * The cursor handed to parseCursor is closed as soon as the call returns, so an implementation
     * must copy out everything it needs before returning.
     */
    interface IQueryCallback {
        fun parseCursor(cursor: Cursor)
    }

    /**
     * 查询所有数据
     * @param selection 格式如：type=? AND time=? OR type=?
     * @param selectionArgs 格式如：arrayOf("1","2","3")
     */
    fun queryAllData(
        tableName: String,
        columns: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        iQueryCallback: IQueryCallback
    ) {

        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            db = mSQLiteHelper.readableDatabase
            // Results are sorted by the Id column descending, so the newest rows come first; any
            // table passed here must have an Id column or the query throws and is only logged.
            cursor = db!!.query(
                tableName, columns,
                selection, selectionArgs,
                null, null, "Id DESC"
            )
            if (cursor!!.count > 0) {
                iQueryCallback.parseCursor(cursor)
            }
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    /**
     * 查询最后一条数据
     * @param selection 格式如：type=? AND time=? OR type=?
     * @param selectionArgs 格式如：arrayOf("1","2","3")
     */
    fun queryLastData(
        tableName: String,
        columns: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        iQueryCallback: IQueryCallback
    ) {

        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            db = mSQLiteHelper.readableDatabase
            // The limit "1" combined with Id DESC returns only the single matching row with the
            // highest Id.
            cursor = db!!.query(
                tableName, columns, selection, selectionArgs,
                null, null, "Id DESC", "1"
            )
            if (cursor!!.count > 0) {
                iQueryCallback.parseCursor(cursor)
            }
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    /**
     * With no selection this yields the highest-Id row of the whole table.
     */
    fun queryLastData(tableName: String, columns: Array<String>, iQueryCallback: IQueryCallback) {

        queryLastData(tableName, columns, null, null, iQueryCallback)
    }

    fun queryTableData(tableName: String, iQueryCallback: IQueryCallback) {

        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            db = mSQLiteHelper.readableDatabase
            // Null columns and clauses read every column of every row with no sort order, unlike
            // the Id DESC reads above.
            cursor = db!!.query(tableName, null, null, null, null, null, null)
            if (cursor!!.count > 0) {
                iQueryCallback.parseCursor(cursor)
            }
        } catch (e: Exception) {
            logE(TAG, "select error " + e.message)
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    /**
     * 删除与查询数据
     * @param openTimeColumn 退出时间的字段名
     * @param endTime  退出时间
     * @param orderBy  排序字段
     */
    fun deleteAndQueryData(
        tableName: String,
        openTimeColumn: String,
        endTime: Long,
        orderBy: String,
        iQueryCallback: IQueryCallback
    ) {

        // The cutoff is endTime minus DAYS_AGO times ONE_DAY, so openTimeColumn must hold times in
        // the same unit as endTime and ONE_DAY.
        val startTime = endTime - DAYS_AGO * ONE_DAY
        val delSql = "delete from " + tableName + " where " +
                openTimeColumn + " <= " + startTime
        val selectSql = "select * from " + tableName + " where " +
                openTimeColumn + " <= " + endTime + " order by " +
                orderBy + " asc"
        logD(TAG, "delSql==  $delSql")
        logD(TAG, "selectSql==  $selectSql")
        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            db = mSQLiteHelper.writableDatabase
            // The delete runs before the select, so the select returns only rows whose
            // openTimeColumn lies above the cutoff and at or below endTime, in ascending orderBy
            // order; both statements share one connection.
            db!!.execSQL(delSql)
            cursor = db!!.rawQuery(selectSql, null)
            if (cursor!!.count > 0) {
                iQueryCallback.parseCursor(cursor)
            }
        } catch (e: Exception) {
            logE(TAG, e.toString())
        } finally {
            cursor?.close()
            db?.close()
        }
    }

    /**
     * 插入数据
     */
    fun insert(tableName: String, contentValues: ContentValues): Boolean {
        var isSuccess = false
        var db: SQLiteDatabase? = null
        try {
            db = mSQLiteHelper.writableDatabase
            // insertOrThrow raises SQLiteConstraintException on a constraint violation such as a
            // duplicate key. That exception is caught below and leaves the result false, and a row
            // id that is not positive also gives false.
            val rowId = db!!.insertOrThrow(tableName, null, contentValues)
            isSuccess = if (rowId > 0) true else false
        } catch (e: SQLiteConstraintException) {
            Log.e(TAG, e.toString())
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        } finally {
            db?.close()
        }

        return isSuccess
    }

    /**
     * 根据指定条件更新数据
     * @param whereClause 格式如：type=? AND time=? OR type=?
     * @param whereArgs 格式如：arrayOf("1","2","3")
     */
    fun update(
        tableName: String,
        contentValues: ContentValues,
        whereClause: String,
        whereArgs: Array<String>
    ): Boolean {
        var isSuccess = false
        var db: SQLiteDatabase? = null
        try {
            db = mSQLiteHelper.writableDatabase
            // Zero matching rows gives false even though no error occurred, so false does not
            // always mean failure.
            val rows = db!!.update(tableName, contentValues, whereClause, whereArgs)
            isSuccess = if (rows > 0) true else false
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        } finally {
            db?.close()
        }

        return isSuccess
    }

    /**
     * 根据Id删除数据
     */
    fun delete(tableName: String, ids: Array<String>): Boolean {
        var isSuccess = false
        val strIds = StringBuffer()
        // One "?" placeholder is built per id, for example three ids give "Id IN (?,?,?)", and the
        // ids bind to them in order.
        strIds.append("Id IN (")
        for ((index, _) in ids.withIndex()) {
            if (index != 0) {
                strIds.append(",")
            }
            strIds.append("?")
        }
        strIds.append(")")

        var db: SQLiteDatabase? = null
        try {
            db = mSQLiteHelper.writableDatabase
            logD(TAG, "delete:  $tableName -- $strIds")
            val rows = db!!.delete(tableName, strIds.toString(), ids)
            isSuccess = if (rows > 0) true else false
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        } finally {
            db?.close()
        }

        return isSuccess
    }

    /**
     * Removes every row of the table and reports neither a count nor success.
     */
    fun delete(tableName: String) {

        val sql = "delete from $tableName"
        var db: SQLiteDatabase? = null
        try {
            db = mSQLiteHelper.writableDatabase
            db!!.execSQL(sql)
        } catch (e: Exception) {
            logE(TAG, e.toString())
        } finally {
            db?.close()
        }
    }

    /**
     * 数据表中是否有数据
     */
    fun isExistData(db: SQLiteDatabase, tableName: String): Boolean {
        // The caller owns db and it is never closed here; only the cursor is closed.
        var flag = false
        var cursor: Cursor? = null
        try {
            // COUNT(Id) yields a single row holding the number of non-null Id values, so the
            // result is true only when that count is above zero, and false on any error.
            cursor = db.query(tableName, arrayOf("COUNT(Id)"), null, null, null, null, null)
            var countId = 0
            if (cursor!!.moveToFirst()) {
                countId = cursor.getInt(0)
            }
            if (countId > 0) {
                flag = true
            }
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        } finally {
            cursor?.close()
        }
        return flag
    }
}
