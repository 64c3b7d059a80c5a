package com.qd.stat.bean

import com.qd.stat.utils.gson.annotations.Expose
import com.qd.stat.utils.gson.annotations.SerializedName

class Student(@SerializedName("name") @Expose var name: String,
               @SerializedName("age") @Expose var age: Int) {


}
