package com.qd.stat.upload.bean

/**
 * 一次上传请求：请求头与 JSON 请求体
 */
class RequestData(var header: Map<String, String>, var body: String?)
