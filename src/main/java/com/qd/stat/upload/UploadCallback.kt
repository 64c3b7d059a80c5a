/*
 * Receives one of three upload outcomes: success, a rejection by the server, or a network failure.
 */
package com.qd.stat.upload

interface UploadCallback {
    // 服务端拒绝：HTTP 状态码与说明
    fun onError(code: Int, errMsg: String?)

    // 连不上服务端
    fun onNetWorkError(code: Int)

    fun onSuccess()
}
