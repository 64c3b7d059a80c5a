/*
 * T is the row type; getActDbTableList receives a list of T that may be null.
 */
package com.qd.stat.callback

/**
 * 对外的查询/上传结果回调，调用方只实现用得到的方法
 */
interface IOutCallBack<T> {
    // 整张表的数据
    fun getActDbTableList(list: List<T>?) {}

    fun onSuccess(result: String?) {}

    fun onError(errorMsg: String?) {}
}
