/*
 * Converts objects to JSON and back with Gson, choosing between a Gson that keeps only @Expose
 * fields and a plain one.
 */
package com.qd.stat.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * 只序列化带 @Expose 的字段，本地的行 Id 不上传
 */
private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

private val plainGson: Gson = Gson()

/**
 * A null input gives null, not the text "null".
 */
fun GsonToString(any: Any?): String? {
    if (any == null) {
        return null
    }
    // 集合与 Map 没有注解，用不过滤的 Gson
    return if (any is Map<*, *> || any is Collection<*>) plainGson.toJson(any) else gson.toJson(any)
}

@JvmName("anyToGsonString")
fun Any.GsonToString(): String? {
    return GsonToString(this)
}

fun String.GsonToMap(): Map<String, Any>? {
    // Gson reads JSON numbers into a Map of Any as Double, so 3 comes back as 3.0.
    return plainGson.fromJson<Map<String, Any>>(this, object : TypeToken<Map<String, Any>>() {}.type)
}
