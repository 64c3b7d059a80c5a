/*
 * Holds a string-to-string map that Gson serializes under the key "AI", and exposes it as a JSON
 * string through `additional`. Reading `additional` serializes the map; writing it parses a JSON
 * string back into the map. mergeAdditional adds entries on top of the current map.
 */
package com.qd.stat.bean

import com.qd.stat.utils.GsonToMap
import com.qd.stat.utils.GsonToString
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

 open class AdditionalBean {

    @SerializedName("AI")
    @Expose
    var additionalInfo: Map<String,String> = HashMap()

     val additionalStr: String? get() {
        return additionalInfo.GsonToString()

    }

     fun mergeAdditional(additional:Map<String,String>?){
         if (additional != null) {
             // `+=` builds a new map that replaces additionalInfo, and incoming keys overwrite
             // existing ones.
             additionalInfo += additional
         }
     }

     // Kotlin gives no property syntax for get/set functions, so the callers' .additional and
     // .additionalStr are properties here
     var additional: String?
         get() = additionalStr
         set(jsonString) {
         // Null, blank or unparseable input resets the map to empty instead of throwing.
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
