package com.qd.stat.utils

/**
 * 统计SDK的常量与开关
 */

// 统计SDK版本，随请求头 SDKV 上传
const val SDK_VERSION = "3.2.0"

// 一天的毫秒数，所有时间都以毫秒记
const val ONE_DAY: Long = 24 * 60 * 60 * 1000L

// 超过这么多天的记录在上传查询前删除
const val DAYS_AGO: Long = 7

// 一次请求体的上限（UTF-8 字节数），超过则对半分批上传
const val UPLOAD_DATA_SIZE: Int = 100 * 1024

// 统计数据上传地址；未设置时不上传，数据留在库里
var UPLOAD_URL = ""

// 是否统计，stop() 关闭，init() 打开
var IS_EFFECTIVE = true

// 调试模式下输出日志
var IS_DEBUG = false

fun setEffective(effective: Boolean) {
    IS_EFFECTIVE = effective
}

fun setDebug(debug: Boolean) {
    IS_DEBUG = debug
}

fun getSDK_VERSON(): String {
    return SDK_VERSION
}
