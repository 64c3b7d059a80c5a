package com.qd.stat.bean

import com.qd.stat.utils.GsonToMap
import com.qd.stat.utils.GsonToString
import com.qd.stat.utils.gson.annotations.Expose
import com.qd.stat.utils.gson.annotations.SerializedName

 open class AdditionalBean {

    @SerializedName("AI")
    @Expose
    var additionalInfo: Map<String,String> = HashMap()

     fun getAdditionalStr():String?{
        return additionalInfo.GsonToString()

    }

     fun mergeAdditional(additional:Map<String,String>?){
         if (additional != null) {
             additionalInfo += additional
         }
     }

     fun setAdditional(jsonString: String?) {
         additionalInfo = try {
             if (jsonString.isNullOrBlank()) {
                 HashMap()
             } else {
                 jsonString.GsonToMap() as Map<String, String>
             }
         } catch (e: Exception) {
             HashMap()
         }
     }
}
