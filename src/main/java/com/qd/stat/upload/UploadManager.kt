/*
 * Sends statistics to the configured URL over HttpURLConnection and turns the result into an
 * UploadCallback call. Every path that returns normally ends in exactly one callback:
 * onNetWorkError for a missing URL or an IOException, onSuccess for a 2xx status, and onError for
 * any other status.
 */
package com.qd.stat.upload

import com.qd.stat.upload.bean.RequestData
import com.qd.stat.utils.UPLOAD_URL
import com.qd.stat.utils.logD
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 以 POST 把请求体（JSON）发到 UPLOAD_URL（未设置时不发），请求头逐个带上；在调用线程上同步执行
 * （DataHandle 在数据库线程上调用它）。2xx 为成功。
 */
class UploadManager : IUploadManager {

    companion object {
        private const val TAG = "UploadManager"
        /**
         * Used for both the connect and the read timeout, so each can wait up to 15000 ms.
         */
        private const val TIMEOUT = 15 * 1000
        // 连接失败时 onNetWorkError 的代码
        const val NETWORK_ERROR = -1
    }

    override fun upload(requestData: RequestData, callback: UploadCallback) {
        // A missing URL is reported through onNetWorkError with the same code as a failed
        // connection, so callers cannot tell the two cases apart.
        if (UPLOAD_URL.isEmpty()) {
            logD(TAG, "no upload url, data stays in the database")
            callback.onNetWorkError(NETWORK_ERROR)
            return
        }
        var connection: HttpURLConnection? = null
        // Both values are assigned only inside try, and the catch returns, so they are always set
        // when read after finally.
        val code: Int
        val message: String?
        try {
            connection = URL(UPLOAD_URL).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            connection.doOutput = true
            // This is set before the header loop, so a header in requestData with the same key
            // replaces this Content-Type.
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            for ((key, value) in requestData.header) {
                connection.setRequestProperty(key, value)
            }
            // A null body is sent as zero bytes, and use closes the stream even if write throws.
            connection.outputStream.use { it.write((requestData.body ?: "").toByteArray(Charsets.UTF_8)) }
            // Reading responseCode waits for the server; an HTTP error status comes back here as a
            // number rather than as an exception.
            code = connection.responseCode
            message = connection.responseMessage
        } catch (e: IOException) {
            logD(TAG, "upload failed: $e")
            callback.onNetWorkError(NETWORK_ERROR)
            return
        } finally {
            // Runs on both paths, including the early return from catch.
            connection?.disconnect()
        }
        logD(TAG, "upload response: $code")
        // For example, 204 gives onSuccess, while 404 or 500 gives onError with the server's
        // reason phrase, which can be null.
        if (code in 200..299) {
            callback.onSuccess()
        } else {
            callback.onError(code, message)
        }
    }
}
