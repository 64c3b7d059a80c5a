/*
 * Shrinks a DataBean until its JSON form fits under UPLOAD_DATA_SIZE bytes. halfData serializes
 * the bean with GsonToString and measures its UTF-8 byte length. When the result is too large, it
 * builds a new bean that keeps the first half, rounded up, of each non-empty list, and then
 * recurses on that bean. The halved bean holds the same BaseInfo object as the original, and its
 * lists are subList views of the original lists.
 */
package com.qd.stat.policy

import com.qd.stat.datamerger.IUploadDataMerger
import com.qd.stat.datamerger.UploadDataMerger
import com.qd.stat.datamerger.bean.DataBean
import com.qd.stat.upload.bean.RequestData
import com.qd.stat.utils.GsonToString
import com.qd.stat.utils.UPLOAD_DATA_SIZE
import com.qd.stat.utils.logD
import java.nio.charset.Charset

/**
 * @Description:上传策略
 */
class UploadPolicy {

    val TAG = "UploadPolicy"


    private var uploadDataMerger: IUploadDataMerger = UploadDataMerger()

    /**
     * 抽取对半数据
     */
    private fun encapHalfData(dataBean: DataBean): DataBean {
        // Lists that are null or empty in the source keep the new bean's default empty list.
        val newDataBean = DataBean()
        newDataBean.baseInfo = dataBean.baseInfo
        dataBean.accountInfo.let {
            if (!it.isNullOrEmpty() ){
                newDataBean.accountInfo = subHalfList(it)
            }
        }

        dataBean.applicationInfo.let {
            if (!it.isNullOrEmpty() ){
                newDataBean.applicationInfo = subHalfList(it)
            }
        }

        dataBean.pageInfoTable.let {
            if (!it.isNullOrEmpty() ){
                newDataBean.pageInfoTable = subHalfList(it)
            }
        }

        dataBean.eventInfo.let {
            if (!it.isNullOrEmpty()){
                newDataBean.eventInfo = subHalfList(it)
            }
        }

        dataBean.positionInfo.let {
            if (!it.isNullOrEmpty()){
                newDataBean.positionInfo = subHalfList(it)
            }
        }

        dataBean.networkInfo.let {
            if (!it.isNullOrEmpty()){
                newDataBean.networkInfo = subHalfList(it)
            }
        }

        return newDataBean
    }

    /**
     * 获取集合前一半的数据
     */
    private fun <T> subHalfList(list:List<T>):List<T>{
        // Example: a size of 5 gives 5/2+1 = 3 items and a size of 4 gives 2. A size of 1 gives 1,
        // so a single-element list never shrinks further.
        return list.subList(0,if (list.size %2 == 0 ) list.size / 2 else list.size / 2 +1)
    }

    /**
     * 检测要上传的数据大小是否符合条件
     */
    fun checkUpLoadSize(requestBean: RequestData): Boolean {
        requestBean.body?.let {
            val lengthUTF8 = it.toByteArray(Charset.forName("UTF-8"))
            // Returns false when the body is at or above the limit. A null body counts as fitting.
            if (lengthUTF8.size >= UPLOAD_DATA_SIZE) {
                return false
            }
        }
        return true
    }


    /**
     * 对数据进行分批上传
     */
    fun halfData(dataBean: DataBean):DataBean {
        // Halves repeatedly until the serialized UTF-8 size drops below UPLOAD_DATA_SIZE,
        // serialization returns null, or halving no longer changes the serialized data.
        val reqDataString = GsonToString(dataBean)
        if (reqDataString != null) {
            if (checkUpLoadSize(reqDataString)) {
                val halfDataBean = encapHalfData(dataBean)
                // When halving leaves the JSON unchanged, for example when every list has at most
                // one element, recursion stops and the oversized bean is returned as is.
                if (GsonToString(halfDataBean) != reqDataString) {
                    return halfData(halfDataBean)
                }
            }
        }
        // Logs the character length of the JSON, not its byte length. The value is null when
        // serialization returned null.
        logD(TAG,"${reqDataString?.length}")
        return dataBean
    }

    /**
     * Has the opposite sense to the RequestData overload: true means the string is at or above the
     * limit.
     */
    fun checkUpLoadSize(reqDataString: String):Boolean{
        val lengthUTF8 = reqDataString.toByteArray(Charset.forName("UTF-8"))
        if (lengthUTF8.size >= UPLOAD_DATA_SIZE) {
            return true
        }
        return false
    }



}
