/*
 * Stores sign-in records in one SQLite table, turning AccountInfo objects into rows and rows back
 * into objects. Each public method builds ContentValues or a cursor parser, passes it to a
 * CompatDao helper, and then reports the helper's result through the SqlCallback. Every read goes
 * through parseAccount, which looks columns up by name, so any query handed to it must return
 * those columns. The companion's create and drop statements define the table that the other
 * methods expect.
 */
package com.qd.stat.sqlite.dao

import android.content.ContentValues
import android.database.Cursor
import com.qd.stat.bean.AccountInfo
import com.qd.stat.sqlite.SQLiteHelper
import com.qd.stat.sqlite.SqlCallback
import com.qd.stat.sqlite.idao.IAccountDao

class AccountDao(mSQLiteHelper: SQLiteHelper) : CompatDao(mSQLiteHelper), IAccountDao{
    companion object {
        /**Account info table 账号信息表*/
        private val ACCOUNT_INFO_TABLE = "AccountInfoTable"

        private val COLUMNS_ID = "Id"
        private val COLUMNS_USER_ID = "UserID"
        private val COLUMNS_PROVIDER = "Provider"
        private val COLUMNS_SIGNIN_TIME = "SignInTime"
        private val COLUMNS_SIGNOFF_TIME = "SignOffTime"
        private val COLUMNS_ADDITIONAL_INFO = "AdditionalInfo"
        private val TABLE_COLUMNS = arrayOf(COLUMNS_ID,COLUMNS_USER_ID,
                COLUMNS_PROVIDER,COLUMNS_SIGNIN_TIME,COLUMNS_SIGNOFF_TIME,
                COLUMNS_ADDITIONAL_INFO)
        /**
         * SQLite assigns Id through AUTOINCREMENT, which is why inserts never supply it. Both
         * timestamps are stored as INTEGER and read back with getLong.
         */
        val sqlCreate = "create table " + ACCOUNT_INFO_TABLE + "(" +
                "${COLUMNS_ID} INTEGER PRIMARY KEY AUTOINCREMENT," +
                "${COLUMNS_USER_ID} VARCHAR(255)," +
                "${COLUMNS_PROVIDER} VARCHAR(255)," +
                "${COLUMNS_SIGNIN_TIME} INTEGER," +
                "${COLUMNS_SIGNOFF_TIME} INTEGER," +
                "${COLUMNS_ADDITIONAL_INFO} TEXT)"

        val sqlDrop = "drop table if exists " + ACCOUNT_INFO_TABLE
    }

    /**
     * Reads only the cursor's current row, and the caller moves the cursor. Columns are found by
     * name, so their order in the result set does not matter.
     */
    private fun parseAccount(cursor: Cursor): AccountInfo {
        val accountInfo = AccountInfo()
        accountInfo._id = cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))
        accountInfo.userID = cursor.getString(cursor.getColumnIndex(COLUMNS_USER_ID))
        accountInfo.provider = cursor.getString(cursor.getColumnIndex(COLUMNS_PROVIDER))
        accountInfo.signInTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_SIGNIN_TIME))
        accountInfo.signOffTime = cursor.getLong(cursor.getColumnIndex(COLUMNS_SIGNOFF_TIME))
        accountInfo.additional = cursor.getString(cursor.getColumnIndex(COLUMNS_ADDITIONAL_INFO))
        return accountInfo
    }

    override fun addAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>) {
        val values = ContentValues()
        values.put(COLUMNS_USER_ID, accountInfo.userID)
        values.put(COLUMNS_PROVIDER, accountInfo.provider)
        values.put(COLUMNS_SIGNIN_TIME, accountInfo.signInTime)
        values.put(COLUMNS_SIGNOFF_TIME, accountInfo.signOffTime)
        // The text column receives additionalStr, while parseAccount fills the additional property
        // from that same column.
        values.put(COLUMNS_ADDITIONAL_INFO, accountInfo.additionalStr)
        callback.onSuccess(insert(ACCOUNT_INFO_TABLE,values))
    }

    /**
     * Ids are passed as strings, so rows with Id 3 and 7 become the array ["3", "7"]. An empty
     * list passes an empty array.
     */
    override fun deleteAccount(list: List<AccountInfo>, callback: SqlCallback<Boolean>) {
        val ids = mutableListOf<String>()
        list.forEach {
            ids.add("${it._id}")
        }
        callback.onSuccess(delete(ACCOUNT_INFO_TABLE, ids.toTypedArray()))
    }

    override fun getAccountList(beginTime: Long, endTime: Long, callback: SqlCallback<List<AccountInfo>?>) {
        val list = mutableListOf<AccountInfo>()
        // The sign-in column is passed along with endTime, and Id is passed as the last column
        // argument. The list is filled inside parseCursor and read right after deleteAndQueryData
        // returns, so onSuccess gets only the rows parsed before that return.
        deleteAndQueryData(ACCOUNT_INFO_TABLE, COLUMNS_SIGNIN_TIME, endTime, COLUMNS_ID, object : IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()) {
                    list.add(parseAccount(cursor))
                }
            }
        })
        callback.onSuccess(list)
    }

    override fun getAllAccount(callback: SqlCallback<List<AccountInfo>?>) {
        val list = mutableListOf<AccountInfo>()
        queryTableData(ACCOUNT_INFO_TABLE,object : IQueryCallback {
            override fun parseCursor(cursor: Cursor) {
                while (cursor.moveToNext()) {
                    list.add(parseAccount(cursor))
                }
            }
        })
        callback.onSuccess(list)
    }

    /**
     * Only the first row of the cursor is parsed. If the cursor is empty, info stays null and
     * onSuccess receives null.
     */
    override fun getLastAccountInfo(callback: SqlCallback<AccountInfo>) {
        var info: AccountInfo? = null
        queryLastData(ACCOUNT_INFO_TABLE, TABLE_COLUMNS, object : IQueryCallback{
            override fun parseCursor(cursor: Cursor) {
                if (cursor.moveToFirst()) {
                    info = parseAccount(cursor)
                }
            }
        })
        callback.onSuccess(info)
    }

    override fun updateAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>) {
        val values = ContentValues()
        values.put(COLUMNS_USER_ID, accountInfo.userID)
        values.put(COLUMNS_PROVIDER, accountInfo.provider)
        values.put(COLUMNS_SIGNIN_TIME, accountInfo.signInTime)
        values.put(COLUMNS_SIGNOFF_TIME, accountInfo.signOffTime)
        values.put(COLUMNS_ADDITIONAL_INFO, accountInfo.additionalStr)
        // Rows are matched by sign-in time, not by Id. An account with signInTime 1000 updates
        // every row whose SignInTime equals "1000", and the sign-in time itself is rewritten with
        // the same value.
        callback.onSuccess(update(ACCOUNT_INFO_TABLE, values, "$COLUMNS_SIGNIN_TIME = ?", arrayOf(accountInfo.signInTime.toString())))
    }
}
