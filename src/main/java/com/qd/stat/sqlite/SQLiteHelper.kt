/*
 * Opens the QDAnalytics SQLite database at schema version 2 and runs each DAO's create statement.
 * Every statement goes through onExecuteSQL, which logs and swallows exceptions, so one failed
 * CREATE or DROP does not stop the rest. On upgrade, all seven tables are dropped and recreated,
 * so stored rows are discarded instead of migrated.
 */
package com.qd.stat.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.qd.stat.sqlite.dao.AccountDao
import com.qd.stat.sqlite.dao.ApplicationDao
import com.qd.stat.sqlite.dao.BaseDao
import com.qd.stat.sqlite.dao.EventDao
import com.qd.stat.sqlite.dao.NetworkDao
import com.qd.stat.sqlite.dao.PageDao
import com.qd.stat.sqlite.dao.PositionDao
import com.qd.stat.utils.logE

class SQLiteHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {


    companion object {
        private var DB_NAME = "QDAnalytics"
        /**
         * Raising this value makes onUpgrade run on devices that hold an older database.
         */
        private var DB_VERSION = 2
        private var TAG = "SQLiteHelper"
    }

    private fun onExecuteSQL(db: SQLiteDatabase, sql: String) {
        try {
            db.execSQL(sql)
        } catch (e: Exception) {
            logE(TAG, e.toString())
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        logE(TAG, "创建数据库")

        // db!! throws if null is passed in. The later calls reuse the same non-null db.
        onExecuteSQL(db!!, BaseDao.sqlCreate)
        onExecuteSQL(db, ApplicationDao.sqlCreate)
        onExecuteSQL(db, AccountDao.sqlCreate)
        onExecuteSQL(db, PageDao.sqlCreate)
        onExecuteSQL(db, EventDao.sqlCreate)
        onExecuteSQL(db, PositionDao.sqlCreate)
        onExecuteSQL(db, NetworkDao.sqlCreate)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        logE(TAG, "onUpgrade oldVersion:$oldVersion newVersion:$newVersion")
        db?.let {
            onExecuteSQL(it, AccountDao.sqlDrop)
            onExecuteSQL(it, ApplicationDao.sqlDrop)
            onExecuteSQL(it, BaseDao.sqlDrop)
            onExecuteSQL(it, EventDao.sqlDrop)
            onExecuteSQL(it, NetworkDao.sqlDrop)
            onExecuteSQL(it, PageDao.sqlDrop)
            onExecuteSQL(it, PositionDao.sqlDrop)
            // Rebuilds the schema after the drops by reusing onCreate.
            onCreate(it)
        }
    }


}
