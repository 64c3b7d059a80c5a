/*
 * Account table operations, each reporting its result through SqlCallback.
 */
package com.qd.stat.sqlite.idao

import com.qd.stat.bean.AccountInfo
import com.qd.stat.sqlite.SqlCallback

/** 账户表 */
interface IAccountDao {
    fun addAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>)
    fun deleteAccount(list: List<AccountInfo>, callback: SqlCallback<Boolean>)
    /**
     * The two list reads take a callback of List<AccountInfo>?, so an implementation may report no
     * rows as null. SqliteHandle turns that null into an empty list.
     */
    fun getAccountList(beginTime: Long, endTime: Long, callback: SqlCallback<List<AccountInfo>?>)
    fun getAllAccount(callback: SqlCallback<List<AccountInfo>?>)
    fun getLastAccountInfo(callback: SqlCallback<AccountInfo>)
    fun updateAccountInfo(accountInfo: AccountInfo, callback: SqlCallback<Boolean>)
}
