/*
 * Sends one RequestData and reports the outcome through an UploadCallback.
 */
package com.qd.stat.upload

import com.qd.stat.upload.bean.RequestData

interface IUploadManager {
    fun upload(requestData: RequestData, callback: UploadCallback)
}
