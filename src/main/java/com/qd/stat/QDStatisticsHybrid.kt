/*
 * Links a WebView page to QdStatistics in two directions. loadJs reads a bundled script and
 * injects it into the page. execute takes URLs of the form "qdstatistics:{json}", reads
 * functionName and arguments from the JSON, and reflectively calls the method of that name on this
 * object with the arguments array. Each handler reads values by position from that array, where
 * positions shift with the array length. It then forwards them to QdStatistics, turning an
 * optional params object into a string map. Malformed JSON or unknown function names surface as
 * exceptions from execute.
 */
package com.qd.stat

import android.content.Context
import android.webkit.WebView

import com.qd.stat.utils.logD

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import org.json.JSONArray
import org.json.JSONObject

/**
 * web 和 native交互
 */
internal object QDStatisticsHybrid {

    private val Tag = "QDStatisticsHybrid"

    private val JsPath = "QDStatistics.js"

    /**
     * The script is injected as a javascript: URL. Because assetFile2Str joins lines with no
     * separator, the script must not rely on line breaks. A trailing // comment after code on a
     * line would also hide everything that follows it. If the asset cannot be read, the !! throws
     * a NullPointerException.
     */
    fun loadJs(webView: WebView) {
        val context = webView.context
        val js = assetFile2Str(context, JsPath)
        webView.loadUrl("javascript:${js!!}")
    }


    /**
     * Returns the asset text with whole-line // comments removed and the remaining lines
     * concatenated without newlines. It returns null, after printing the stack trace, if opening
     * or reading fails.
     */
    private fun assetFile2Str(c: Context, urlStr: String): String? {
        var inputStream: InputStream? = null
        try {
            inputStream = c.assets.open(urlStr)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            var line: String?
            do {
                line = bufferedReader.readLine()
                // skip lines that are only "//" comments
                when {
                    // A line is dropped only when it starts with "//" after optional whitespace.
                    // For example, "  // note" is dropped, but "var a = 1; // note" is kept.
                    line != null && !line.matches("^\\s*\\/\\/.*".toRegex()) -> sb.append(line)
                }
            } while (line != null)
            bufferedReader.close()
            inputStream.close()
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This close covers the path where reading throws before the explicit close above is
            // reached.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                //ignore
            }
        }
        return null
    }

    /**
     * Only URLs with the qdstatistics: prefix are handled; all others return silently. For
     * example, qdstatistics:{"functionName":"onPageEnd","arguments":["home"]} calls
     * onPageEnd(["home"]). Parse errors, missing keys or an unknown name propagate to the caller.
     */
    @Throws(Exception::class)
    fun execute(url: String) {
        if (url.startsWith("qdstatistics:")) { //url scheme 调用

            val data = url.substring("qdstatistics:".length)
            val jsonObj = JSONObject(data)
            val functionName = jsonObj.getString("functionName")
            val jsonArray = jsonObj.getJSONArray("arguments")
            logD(Tag, "functionName:$functionName|||args:${jsonArray.toString()}")

            // The name must match a method declared on this object that takes exactly one
            // JSONArray. Exceptions thrown inside the handler arrive wrapped by reflection.
            QDStatisticsHybrid::class.java.getDeclaredMethod(
                functionName,
                JSONArray::class.java
            ).invoke(this, jsonArray)
        }
    }

    /*******************************************************************************/
    //qd methods

    private fun getValueByIndex(args: JSONArray?, index: Int): String {
        // A null array, or one too short for the index, yields "" instead of throwing.
        return if (args != null && args.length() > index) {
            args.getString(index)
        } else {
            ""
        }
    }

    /**
     * Only Int, Long, Double and Boolean values (converted to strings) and String values are
     * copied. Nested objects, arrays and JSON nulls are dropped. For example,
     * {"a":1,"b":"x","c":[1]} becomes {a="1", b="x"}. A null object gives an empty map.
     */
    private fun jsonToMap(obj: JSONObject?): HashMap<String, String> {
        val map = HashMap<String, String>()
        obj?.let {
            val iterator = it.keys()
            while (iterator?.hasNext() == true) {
                val key = iterator.next().toString()
                val value = it[key]
                when (value) {
                    is Int, is Long, is Double, is Boolean -> map[key] = value.toString()
                    is String -> map[key] = value
                }
            }
        }
        return map
    }


    /**
     * With four or more arguments the layout is [eventId, label, value, params], so params is read
     * from index 3. With two or three arguments, params is read from index 1. The literal string
     * "null" at that slot means no params.
     */
    private fun getParamsEvent(args: JSONArray?): JSONObject? {
        var params: JSONObject? = null
        if (args != null) {
            if (args.length() > 3) { //带参数
                if (args.getString(3) != "null") {
                    params = args.getJSONObject(3)
                }
            } else if (args.length() > 1) {
                if (args.getString(1) != "null") {
                    params = args.getJSONObject(1)
                }
            }
        }
        return params
    }

    private fun onEvent(args: JSONArray?) {

        logD(Tag, "onEvent  args:$args")

        // An empty or missing eventId ends the call without reporting anything.
        val eventId = getValueByIndex(args, 0).takeIf { it.isNotEmpty() } ?: return

        val eventLable: String
        val eventValue: String
        // Label and value are only read in the four-or-more layout, which matches the index choice
        // in getParamsEvent.
        if (args != null && args.length() > 3) { //带参数
            eventLable = getValueByIndex(args, 1)
            eventValue = getValueByIndex(args, 2)
        } else {
            eventLable = ""
            eventValue = ""
        }

        val params = getParamsEvent(args)

        QdStatistics.onEvent(eventId, eventLable, "1", eventValue, jsonToMap(params))
    }

    /**
     * With three or more arguments the layout is [pageId, previousPageId, params]. With exactly
     * two it is [pageId, params]. A "null" string again means no params.
     */
    private fun getParamsPageStart(args: JSONArray?): JSONObject? {
        var params: JSONObject? = null
        if (args != null) {
            if (args.length() > 2) { //带参数
                if (args.getString(2) != "null") {
                    params = args.getJSONObject(2)
                }
            } else if (args.length() > 1) {
                if (args.getString(1) != "null") {
                    params = args.getJSONObject(1)
                }
            }
        }
        return params
    }

    private fun onPageStart(args: JSONArray?) {
        logD(Tag, "onPageStart  args:$args")

        val pageId = getValueByIndex(args, 0) ?: return
        val params = getParamsPageStart(args)

        // previousPageId is only present in the three-or-more layout; otherwise it is sent as "".
        val previousPageId: String = if (args != null && args.length() > 2) {
            getValueByIndex(args, 1)
        } else {
            ""
        }
        // The referring page id and its open time come from state held by QdStatistics rather than
        // from the page's arguments.
        QdStatistics.onPageStart(pageId,
                                 QdStatistics.refPageId,
                                 QdStatistics.refPageOpenTime,
                                 "1",
                                 previousPageId,
                                 QdStatistics.now(),
                                 jsonToMap(params))
    }

    private fun onPageEnd(args: JSONArray?) {
        logD(Tag, "onPageEnd  args:$args")

        val pageId = if (args != null) {
            // An empty array makes getString(0) throw, and that exception propagates out through
            // execute.
            args.getString(0)
        } else {
            null
        }

        pageId?.let {
            QdStatistics.onPageEnd(it)
        }
    }

    private fun onUserSignIn(args: JSONArray?) {
        logD(Tag, "onUserSignIn  args:$args")

        val userId = if (args != null) {
            // As in onPageEnd, an empty array throws here instead of skipping the sign-in.
            args.getString(0)
        } else {
            null
        }

        userId?.let {
            QdStatistics.onUserSignIn(it)
        }
    }

    private fun onUserSignOff(args: JSONArray?) {
        logD(Tag, "onUserSignOff  args:$args")

        // Any arguments sent from the page are ignored.
        QdStatistics.onUserSignOff()
    }

}
